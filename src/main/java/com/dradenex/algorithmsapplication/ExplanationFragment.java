/*
 * Renders a PDF from the app's assets as a vertical stack of images: onCreateView reads the asset
 * path from its arguments, copies the asset to the cache directory, opens it with PdfRenderer and
 * adds one bitmap per page to pdfPages. Everything runs synchronously while the view is created.
 * An IOException is printed, and the pages added before it stay on screen.
 */
package com.dradenex.algorithmsapplication;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Shows every page of the PDF asset named by the "pdf" argument, one image a page.
 */
public class ExplanationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_explanation, container, false);
        LinearLayout pdfPages = rootView.findViewById(R.id.pdfPages);
        // Requires arguments holding a "pdf" asset path; without them this line or the File below
        // throws NullPointerException.
        String pdf = getArguments().getString("pdf");

        // PdfRenderer needs a seekable file, so the asset is copied to the cache dir first.
        File file = new File(requireContext().getCacheDir(), new File(pdf).getName());
        try (InputStream in = requireContext().getAssets().open(pdf)) {
            // Only the name part of the asset path names the copy, so REPLACE_EXISTING lets a
            // later open overwrite the file from an earlier one with the same name.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                // A new ARGB_8888 bitmap starts transparent, so it is filled white to keep the
                // page background white.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();

                ImageView imageView = new ImageView(requireContext());
                // Keeps each image's height in proportion as it is scaled to the layout's width.
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pdfPages.addView(imageView);
            }
            renderer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
