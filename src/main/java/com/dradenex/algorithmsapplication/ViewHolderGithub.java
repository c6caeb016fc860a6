/*
 * Holds one repository row and writes a Repos object's owner, name, star count and language into
 * its text views.
 */
package com.dradenex.algorithmsapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderGithub extends RecyclerView.ViewHolder {

    private TextView textViewUsername;
    private TextView textViewRepoName;
    /**
     * The star and language icons are looked up in the constructor, but bindData leaves them as
     * the layout defines them.
     */
    private ImageView imageViewStarIcon;
    private TextView textViewStarCount;
    private ImageView imageViewLanguageIcon;
    private TextView textViewLanguage;
    private View view;


    public ViewHolderGithub(View itemView) {
        super(itemView);
        textViewUsername = itemView.findViewById(R.id.username);
        textViewRepoName = itemView.findViewById(R.id.repoName);
        imageViewStarIcon = itemView.findViewById(R.id.star_icon);
        textViewStarCount = itemView.findViewById(R.id.star_count);
        imageViewLanguageIcon = itemView.findViewById(R.id.language_icon);
        textViewLanguage = itemView.findViewById(R.id.language);
        view = itemView;
    }

    public View getView() {
        return view;
    }

    /**
     * Called on each rebind, so every text view is overwritten and no value from a previously
     * shown repo remains.
     */
    public void bindData(Repos repo) {
        textViewUsername.setText(repo.getOwner());
        textViewRepoName.setText(repo.getRepoName());
        textViewStarCount.setText(repo.getStargazers_count());
        textViewLanguage.setText(repo.getLanguage());
    }


}
