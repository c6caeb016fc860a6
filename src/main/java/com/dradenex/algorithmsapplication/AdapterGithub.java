/*
 * Binds a list of Repos to a RecyclerView using repos_list_row rows. A tap on a row goes to the
 * RepoListener's openRepo with that repo and its position. The list passed to the constructor is
 * kept by reference.
 */
package com.dradenex.algorithmsapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AdapterGithub extends RecyclerView.Adapter {

    /**
     * The constructor replaces this empty ArrayList with its own list argument.
     */
    private List<Repos> reposList = new ArrayList<>();
    private RepoListener repoListener;

    public AdapterGithub(List<Repos> reposList, RepoListener repoListener) {
        this.reposList = reposList;
        this.repoListener = repoListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.repos_list_row, parent, false);
        return new ViewHolderGithub(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderGithub viewHolderGithub = (ViewHolderGithub) holder;
        viewHolderGithub.bindData(reposList.get(position));
        viewHolderGithub.getView().setOnClickListener(view -> {
            // Uses the position captured at bind time, which changes only when the row is bound
            // again.
            repoListener.openRepo(reposList.get(position), position);
        });

    }

    @Override
    public int getItemCount() {
        return reposList.size();
    }
}
