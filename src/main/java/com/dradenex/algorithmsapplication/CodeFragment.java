/*
 * Shows one algorithm's source in a highlighted CodeView, read from the app's assets at
 * category/fileName. The category and file name come from the arguments bundle that ItemActivity
 * fills under "Category" and "File name". The text is read line by line into a builder and handed
 * to the CodeView in one call.
 */
package com.dradenex.algorithmsapplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.github.kbiakov.codeview.CodeView;
import io.github.kbiakov.codeview.adapters.Options;
import io.github.kbiakov.codeview.highlight.ColorTheme;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CodeFragment extends Fragment {

    String category = "";
    String algoName = "";
    String fileName = "";

    /**
     * Held on the fragment, not the call, so each onCreateView appends to whatever it already
     * contains.
     */
    StringBuilder stringBuilder = new StringBuilder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_code, container, false);
        CodeView codeView = rootView.findViewById(R.id.code_view);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            category = bundle.getString("Category");
            algoName = bundle.getString("Algo name");
            fileName = bundle.getString("File name");
        }
        String line = null;
        // For example, category "Sorting" and file "BubbleSort.java" give
        // "Sorting/BubbleSort.java". With no arguments both parts are empty and the path is "/".
        String assetPath = category +  "/" + fileName;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getActivity().getAssets().open(assetPath)))) {
            line = reader.readLine();
            while (line != null) {
                stringBuilder.append(line).append("\n");
                line = reader.readLine();
            }
            codeView.setOptions(Options.Default.get(getActivity())
                    .withLanguage("java")
                    .withCode(stringBuilder.toString())
                    .withTheme(ColorTheme.DEFAULT));
        } catch (IOException e) {
            // On a failed read the CodeView stays unconfigured and the inflated layout is still
            // returned.
            e.printStackTrace();
        }
        return rootView;
    }


}
