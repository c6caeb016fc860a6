/*
 * Shows one algorithm in two tabs, its code and its explanation, and shares the file behind the
 * visible tab. onCreate reads category, name and file name from the intent, derives the .txt share
 * name and the .pdf asset path, and passes them to CodeFragment and ExplanationFragment as
 * arguments. The share button first checks that storage permission is held. It then copies the
 * asset to a share folder on external storage and sends it through FileProvider with a chooser.
 * When permission has to be requested, onRequestPermissionsResult clicks the button again once it
 * is granted.
 */
package com.dradenex.algorithmsapplication;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ItemActivity extends AppCompatActivity {

    private CodeFragment codeFragment = new CodeFragment();
    private ExplanationFragment explanationFragment = new ExplanationFragment();
    private String txtFileName, algoName, fileName, category, pdfFile;
    private Button buttonShare;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Non-null because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        buttonShare = toolbar.findViewById(R.id.buttonShare);

        // Order matters: index 0 is the code page and index 1 the explanation, which the share
        // listener tests with getCurrentItem. The titles follow the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(codeFragment);
        fragmentList.add(explanationFragment);

        List<String> fragmentTitle = new ArrayList<>();
        fragmentTitle.add("Code");
        fragmentTitle.add("Explanation");

        viewPager = findViewById(R.id.viewPager);
        TabLayout tabs = findViewById(R.id.tabLayout);
        tabs.setupWithViewPager(viewPager);

        Intent intent = getIntent();
        algoName = intent.getStringExtra(Constants.ITEM_NAME);
        category = intent.getStringExtra(Constants.CATEGORY);
        fileName = intent.getStringExtra(Constants.FILE_NAME);
        // For example, "BinarySearch.java" in category "Searching" gives txtFileName
        // "BinarySearch.txt" and pdfFile "Searching/BinarySearch.pdf".
        txtFileName = fileName.replace(".java", ".txt");
        pdfFile = category + "/" + fileName.replace(".java", ".pdf");

        // Arguments are set only on first creation; after recreation the new fragment instances
        // made with this activity receive none here.
        if (savedInstanceState == null) {
            Bundle bundleCode = new Bundle();
            bundleCode.putString("Category", category);
            bundleCode.putString("Algo name", algoName);
            bundleCode.putString("File name", fileName);
            codeFragment.setArguments(bundleCode);

            Bundle bundlePdf = new Bundle();
            bundlePdf.putString("pdf", pdfFile);
            explanationFragment.setArguments(bundlePdf);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, fragmentTitle);
        viewPager.setAdapter(adapter);

        setupButtonShareListener();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow behaves like back, and every item, this one or not, is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // if permission are granted perform the click
        boolean isGranted = true;
        // An empty grantResults, as when the request is cancelled, leaves isGranted true, so the
        // click is retried.
        for (int i : grantResults) {
            if (i != Constants.GRANTED) {
                isGranted = false;
                break;
            }
        }

        if (isGranted) {
            // Re-runs the share listener, which now passes the permission check and shares the
            // current tab.
            buttonShare.performClick();
        } else {
            GlobalMethods.permissionDeniedAlertDialog(this, requestCode);
        }
    }

    private void setupButtonShareListener() {
        buttonShare.setOnClickListener(view -> {
            // Below Android M permissions are granted at install, so no runtime check is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!GlobalMethods.hasStoragePermission(this)) {
                    // onRequestPermissionsResult does not check the request code and handles every
                    // result the same way.
                    GlobalMethods.requestStoragePermission(this, 101);

                    // Returns so nothing is shared until the permission result arrives.
                    return;
                }
            }
            // check which item is selected in viewPager

                //code
            if (viewPager.getCurrentItem() == 0) {
                if (moveFileToExternalDirectory()) {
                    shareFile(txtFileName);
                }
                //explanation
            } else if (viewPager.getCurrentItem() == 1) {
                if (copyAssets()) {
                    sharePDF();
                }
            }

        });
    }

    /**
     * Writes the asset source to share/<name>.txt on external storage. mkdir creates only the last
     * directory level. Returns false when the file could not be written.
     */
    private boolean moveFileToExternalDirectory() {

        try {
            String directoryName = Environment.getExternalStorageDirectory() + "/share/";
            File dir = new File(directoryName);
            if (!dir.exists()) {
                // The result is ignored. If the folder is still missing, creating the file below
                // throws and false is returned.
                dir.mkdir();
            }

            String outputFileName = directoryName + txtFileName;
            File file = new File(outputFileName);
            // Returns false when the file already exists; the FileWriter below truncates it either
            // way, so old content is replaced.
            file.createNewFile();

            // readAsset gives "" on failure, so an empty file is written and true is still
            // returned.
            String mytext = readAsset();
            try (BufferedWriter out = new BufferedWriter(new FileWriter(file))) {
                out.write(mytext);
                out.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads category/fileName from assets, the same path CodeFragment shows, and ends every line
     * with "\n".
     */
    private String readAsset() {
        String line;
        String assetPath = category +  "/" + fileName;
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(assetPath)))) {
            line = reader.readLine();
            while (line != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
                line = reader.readLine();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return stringBuilder.toString();
    }

    private void shareFile(String sharedFileName) {
        String sdCard = Environment.getExternalStorageDirectory().toString();
        // Must match the path that moveFileToExternalDirectory wrote.
        String shareFileName = sdCard + "/share/" + sharedFileName;
        File file = new File(shareFileName);

        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        Uri fileUri = FileProvider.getUriForFile(this,
                Constants.PROVIDER_AUTHORITY,
                file);

        Intent intentShareFile = ShareCompat.IntentBuilder.from(this)
                .setStream(fileUri)
                .setType("text/x-java")
                .getIntent();
        intentShareFile.setAction(Intent.ACTION_SEND);
        // Lets the receiving app read the content URI without holding storage permission itself.
        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // When no app can take the intent, nothing is shown.
        if (intentShareFile.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intentShareFile, "Share Code"));
        }
    }

    private void sharePDF() {
        String sdCard = Environment.getExternalStorageDirectory().toString();
        // Same name that copyAssets gives its output, e.g. "BinarySearch.pdf".
        String shareFileName = sdCard + "/share/" + fileName.replace(".java", ".pdf");
        File file = new File(shareFileName);

        Uri fileUri = FileProvider.getUriForFile(this,
                Constants.PROVIDER_AUTHORITY,
                file);

        Intent intentShareFile = ShareCompat.IntentBuilder.from(this)
                .setStream(fileUri)
                .setType("application/pdf")
                .getIntent();
        intentShareFile.setAction(Intent.ACTION_SEND);
        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (intentShareFile.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intentShareFile, "Share Code"));
        }
    }

    // Returns false when the PDF could not be copied whole.
    private boolean copyAssets() {
        AssetManager assetManager = getAssets();
        String directoryName = Environment.getExternalStorageDirectory() + "/share/";
        File dir = new File(directoryName);
        if (!dir.exists()) {
            dir.mkdir();
        }

        // The asset's category folder is dropped here: "Searching/BinarySearch.pdf" is copied to
        // share/BinarySearch.pdf.
        String outputFileName = directoryName + fileName.replace(".java", ".pdf");
        try (InputStream in = assetManager.open(pdfFile);
             OutputStream out = new FileOutputStream(outputFileName)) {
            // A failed copy throws out of copyFile, and both streams are closed either way.
            copyFile(in, out);
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies in 1024-byte chunks and writes only the bytes each read returned, so the last short
     * chunk is not padded. It stops when read returns -1 at end of stream.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
