/*
 * Holds one algorithm list row and fills its text and round image from an AlgorithmModel.
 */
package com.dradenex.algorithmsapplication;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Это вью-холдер для каждого элемента списка
 */

public class ViewHolder extends RecyclerView.ViewHolder {

    private View view;
    private TextView textView;
    private ImageView algoImage;
    /**
     * Used to look up drawables by name in this app's package.
     */
    private Context context;

    public ViewHolder(View itemView, Context context) {
        super(itemView);
        this.view = itemView;
        this.context = context;
        this.textView = itemView.findViewById(R.id.textview);
        this.algoImage = itemView.findViewById(R.id.algoImage);
    }

    public View getView() {
        return view;
    }

    public void bindData(AlgorithmModel algorithmModel) {
        textView.setText(algorithmModel.getAlgoName());

        // The drawable is found by its name at bind time; getIdentifier returns 0 when no drawable
        // has that name. Glide then crops the image to a circle.
        Glide.with(itemView)
                .load(context.getResources()
                        .getIdentifier(algorithmModel.getImageName(), "drawable", context.getPackageName()))
                .apply(RequestOptions.circleCropTransform())
                .into(algoImage);
    }

}
