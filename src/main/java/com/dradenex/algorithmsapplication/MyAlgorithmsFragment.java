/*
 * Shows the user's own algorithms, read from the external "code" folder, in a two-column grid, or
 * shows a fading message when there are none. Listing waits for storage permission, and
 * onRequestPermissionsResult either resumes the listing or finishes a pending share. Tapping an
 * item opens a circular menu with view, edit, delete and share actions. Add and edit go through
 * MyAlgorithmActivity, and onActivityResult applies what it returns to listModel. handleListSize
 * runs after each change to switch between the empty message and the grid.
 */
package com.dradenex.algorithmsapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ramotion.circlemenu.CircleMenuView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyAlgorithmsFragment extends Fragment implements ItemListener {
    private TextView textView;
    private RecyclerView recyclerViewMyAlgo;
    private FloatingActionButton floatingActionButton;

    private Adapter adapter;
    /**
     * This list object is shared with the Adapter, so each change here is followed by
     * notifyDataSetChanged.
     */
    private List<AlgorithmModel> listModel = new ArrayList<>();
    private final int ADD_ALGORITHM_REQUEST_CODE = 100;
    private final int EDIT_ALGORITHM_REQUEST_CODE = 101;
    /**
     * Used both by this fragment's own permission request and by the one made when sharing.
     */
    private final int PERMISSION_REQUEST_CODE = 102;
    /**
     * The menu that is currently shown; it is hidden before another item's menu opens, so at most
     * one is visible.
     */
    private CircleMenuView currentCircleMenuView;
    /**
     * Set on every item click. The edit result updates this object, and once it is non-null, a
     * later permission grant is treated as a share of this item rather than a reload of the list.
     */
    private AlgorithmModel selectedAlgorithmModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_algorithms, container, false);
        textView = view.findViewById(R.id.textViewMyAlgorithms);
        recyclerViewMyAlgo = view.findViewById(R.id.recyclerViewMyAlgo);
        floatingActionButton = view.findViewById(R.id.floatingActionButton);

        //it will open activity to add a new algorithm of user's own
        floatingActionButton.setOnClickListener(view1 -> startActivityForResult(new Intent(getActivity(), MyAlgorithmActivity.class), ADD_ALGORITHM_REQUEST_CODE));
        // listModel may still be empty at this point, so the empty message shows until
        // onViewCreated fills the list and checks again.
        handleListSize();

        adapter = new Adapter(listModel, this);
        recyclerViewMyAlgo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerViewMyAlgo.setAdapter(adapter);

        addChildAttachedListener();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here rather than in onCreateView so the permission check and loading happen after
        // the views exist, since handleListSize uses those views.
        populateList();
        handleListSize();
    }

    private void handleListSize() {
        if(listModel.size() == 0){
            recyclerViewMyAlgo.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            // The empty-state message fades in over 2000 ms.
            YoYo.with(Techniques.FadeIn).duration(2000).playOn(textView);
        }
        else{
            textView.setVisibility(View.GONE);
            recyclerViewMyAlgo.setVisibility(View.VISIBLE);
        }
    }

    //populating algorithms written by user in recycler view
    //here user's algorithms stored as txt file in code folder inside external storage
    private void populateList() {
        // Runtime storage permission applies only from API 23 (M). Without permission the list
        // stays empty until the grant comes back through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!GlobalMethods.hasStoragePermission(getActivity())) {
                requestPermissions(Constants.storagePermissions, PERMISSION_REQUEST_CODE);
                return;
            }
        }
        // A list that already holds items is not scanned again. Without this, recreating the view
        // would add every file a second time.
        if (listModel.size() > 0) {
            return;
        }
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            File dir = new File(path, "code");
            if (!dir.exists()) {
                return;
            }
            // Every name in the folder becomes one grid item, in the order the file system returns
            // them.
            String[] fileNames = dir.list();
            for (int i = 0; i < fileNames.length; i++) {
                String fileName = fileNames[i];
                // For example, "Heap.txt" becomes the name "Heap" with image "h_letter".
                String imageName = fileName.toLowerCase().charAt(0) + "_letter";
                AlgorithmModel algorithmModel = new AlgorithmModel(fileName.split("\\.")[0], fileName, Constants.CATEGORY_MY_ALGORITHM, imageName);
                listModel.add(algorithmModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Close and Back in the editor return RESULT_CANCELED, so data is only read for saved
        // results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String name = data.getStringExtra("name");
        String fileName = data.getStringExtra("fileName");
        String category = data.getStringExtra("category");
        String imageName = data.getStringExtra("imageName");

        if (requestCode == ADD_ALGORITHM_REQUEST_CODE) {
            AlgorithmModel algorithmModel = new AlgorithmModel(name, fileName, category, imageName);
            listModel.add(algorithmModel);
            adapter.notifyDataSetChanged();
        } else if (requestCode == EDIT_ALGORITHM_REQUEST_CODE) {
            // The edited model is found by identity or equals, changed in place, and written back
            // at the same position.
            int position = listModel.indexOf(selectedAlgorithmModel);
            selectedAlgorithmModel.setFileName(fileName);
            selectedAlgorithmModel.setAlgoName(name);
            selectedAlgorithmModel.setImageName(imageName);
            listModel.set(position, selectedAlgorithmModel);
            adapter.notifyDataSetChanged();
        }
        handleListSize();
    }

    private void addChildAttachedListener() {
        recyclerViewMyAlgo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Hides the menu on a row that scrolls off screen, so a recycled row does not
                // reappear with an open menu.
                view.findViewById(R.id.circleMenuView).setVisibility(View.INVISIBLE);
            }
        });
    }

    //user can choose to: view | edit | delete | share code app by clicking algorithm's image
    @Override
    public void onItemClick(final AlgorithmModel model, final int position) {
        // Stopping the scroll keeps the clicked row laid out, so findViewByPosition can still find
        // it below.
        recyclerViewMyAlgo.stopScroll();
        selectedAlgorithmModel = model;
        if (currentCircleMenuView != null) {
            currentCircleMenuView.setVisibility(View.INVISIBLE);
        }

        currentCircleMenuView = recyclerViewMyAlgo.getLayoutManager().findViewByPosition(position).findViewById(R.id.circleMenuView);
        currentCircleMenuView.setVisibility(View.VISIBLE);
        currentCircleMenuView.open(true);
        currentCircleMenuView.setEventListener(new CircleMenuView.EventListener() {
            @Override
            public void onMenuCloseAnimationEnd(CircleMenuView view) {
                super.onMenuCloseAnimationEnd(view);
                currentCircleMenuView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onButtonClickAnimationEnd(CircleMenuView view, int index) {
                String fileName = model.getFileName();
                String filePath = Environment.getExternalStorageDirectory() + "/code/" + fileName;
                File file = new File(filePath);
                // Button order in the menu is 0 view, 1 edit, 2 delete, 3 share.
                if (index == 0) {
                    Intent intent = new Intent(getActivity(), CodeActivity.class);
                    intent.putExtra("fileName", fileName);
                    startActivity(intent);
                } else if (index == 1) {
                    Intent intent = new Intent(getActivity(), MyAlgorithmActivity.class);
                    intent.putExtra("fileName", fileName);
                    startActivityForResult(intent, EDIT_ALGORITHM_REQUEST_CODE);
                } else if (index == 2) {
                    alertDelete(file, fileName, position);
                } else if (index == 3) {
                    shareFile(model.getFileName());
                }
                // The menu is hidden after any button, whatever action ran.
                currentCircleMenuView.setVisibility(View.INVISIBLE);
            }
        });
    }

    //alert to inform user that he/she is about to delete the file

    private void alertDelete(final File file, String fileName, final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete " + fileName + " file")
                .setPositiveButton("Delete", ((dialogInterface, i) -> {
                    // Removes the item at the position captured when the menu was opened, then
                    // deletes the file and updates the empty state.
                    listModel.remove(position);
                    adapter.notifyDataSetChanged();
                    file.delete();
                    handleListSize();
                }))
                .setNegativeButton("Cancel", ((dialogInterface, i) -> dialogInterface.dismiss()))
                .create()
                .show();
    }

    private void shareFile(String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!GlobalMethods.hasStoragePermission(getActivity())) {
                // Share stops here until permission is granted; afterwards selectedAlgorithmModel
                // lets onRequestPermissionsResult try the share again.
                GlobalMethods.requestStoragePermission(getActivity(), PERMISSION_REQUEST_CODE);
                return;
            }
        }
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path + "/code/", fileName);
        // Wraps the file in a content URI from the app's FileProvider so the receiving app can
        // read it without a raw file path; the authority must match the provider declared for the
        // app.
        Uri uri = FileProvider.getUriForFile(getActivity(), Constants.PROVIDER_AUTHORITY, file);
        Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity()).setStream(uri).setType("text/x-java").getIntent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Gives the chosen app temporary access to the URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no installed app accepts the intent, nothing happens.
        if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent, "Share Code"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isPermissionGranted = true;
            // A single denied permission marks the whole request as denied.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false;
                    break;
                }
            }
            if (isPermissionGranted) {
                if (selectedAlgorithmModel != null) {
                    shareFile(selectedAlgorithmModel.getFileName());
                } else {
                    populateList();
                    handleListSize();
                    // populateList fills listModel directly, so the adapter must be told
                    // afterwards.
                    adapter.notifyDataSetChanged();
                }
            } else {
                GlobalMethods.permissionDeniedAlertDialog(getActivity(), requestCode);
            }
        }
    }


}
