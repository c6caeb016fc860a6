/*
 * Lists the algorithms of one category in a two-column grid and opens ItemActivity for a tapped
 * item. The category comes from the "category" argument set by MainActivity, or defaults to
 * Searching. setCategory maps it to an asset index file, readFromFile parses that file into
 * listModel, and the shared Adapter is told to redraw. A tap passes the item's category, name and
 * file name on as intent extras.
 */
package com.dradenex.algorithmsapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HelloFragment extends Fragment implements ItemListener {

    private String category;
    private Context thisContext;
    private Adapter adapter;
    private RecyclerView recyclerView;
    List<AlgorithmModel> listModel = new ArrayList<>();

    public HelloFragment() {
        category = "Searching";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hello, container, false);

        // The adapter is built before setCategory runs, because readFromFile returns without
        // reading while adapter is null.
        adapter = new Adapter(listModel, this);
        thisContext = getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(thisContext, 2));
        recyclerView.setAdapter(adapter);
        if (getArguments() != null) {
            setCategory(getArguments().getString("category"));
        } else {
            setCategory("Searching");
        }
        return rootView;
    }

    @Override
    public void onItemClick(AlgorithmModel item, int position) {
        Intent intent = new Intent(thisContext, ItemActivity.class);
        intent.putExtra(Constants.CATEGORY, item.getCategory());
        intent.putExtra(Constants.ITEM_NAME, item.getAlgoName());
        intent.putExtra(Constants.FILE_NAME, item.getFileName());

        startActivityForResult(intent, Constants.REQUEST_CODE_ITEM_CLICK);
    }

    /**
     * Each asset line is split on '-' into name, file and image name. For example, "Binary
     * Search-BinarySearch.java-b_letter" gives three fields. Text after a third '-' is dropped.
     */
    public void readFromFile(String fileName) {
        if (adapter == null) {
            return;
        }
        // Cleared first so that switching category replaces the rows instead of appending to them.
        listModel.clear();
        String line;

        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getActivity().getAssets().open(fileName)))) {
            line = reader.readLine();
            while (line != null) {
                // A line with fewer than two '-' makes strArray[2] throw
                // ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
                String[] strArray = line.split("-");
                String algoName = strArray[0];
                String file_name = strArray[1];
                String imageName = strArray[2];

                // The stored category is the display name, e.g. "Sorting", which ItemActivity and
                // CodeFragment later use as the asset folder.
                listModel.add(new AlgorithmModel(algoName, file_name, category, imageName));
                line = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after a read failure too, showing whatever rows were added before it.
        adapter.notifyDataSetChanged();

    }

    public void setCategory(String category) {
        this.category = category;
        // Any other non-null name stores the category but leaves the list as it was. A null
        // category throws NullPointerException here.
        if (category.equals("Searching")) {
            readFromFile("searching.txt");
        } else if (category.equals("Sorting")) {
            readFromFile("sorting.txt");
        } else if (category.equals("Graphs")) {
            readFromFile("graphs.txt");
        } else if (category.equals("RecursiveBacktracking")) {
            readFromFile("RecursiveBacktracking.txt");
        }
    }
}
