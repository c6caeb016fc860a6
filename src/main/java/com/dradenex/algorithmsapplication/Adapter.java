/*
 * Binds a list of AlgorithmModel items to a RecyclerView. Each row is inflated from
 * recyclerview_row and filled through the ViewHolder, and a tap on it goes to the ItemListener
 * given at construction. The adapter keeps the caller's list reference, so the owner changes that
 * list and then calls notifyDataSetChanged.
 */
package com.dradenex.algorithmsapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Adapter extends RecyclerView.Adapter {

    private List<AlgorithmModel> listModel;
    private ItemListener itemListener;

    public Adapter(List<AlgorithmModel> listModel, ItemListener itemListener) {
        this.listModel = listModel;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row, parent, false);
        return new ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(listModel.get(position));
        viewHolder.getView().setOnClickListener(view -> {
            // Reads getLayoutPosition when the tap happens, not the bound position, so the item
            // sent matches where the row sits at that moment.
            itemListener.onItemClick(listModel.get(viewHolder.getLayoutPosition()), viewHolder.getLayoutPosition());
        });

    }

    @Override
    public int getItemCount() {
        return listModel.size();
    }

}
