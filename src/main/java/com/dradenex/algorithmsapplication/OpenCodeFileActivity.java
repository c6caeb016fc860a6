/*
 * Opens a code file passed as the intent's data URI, reads it with GlobalMethods.readFile using
 * the URI path, and shows it with Java syntax highlighting. Save writes the text into the
 * app-private "code" directory under the shown file name with ".java" added, then closes. Without
 * data, the activity finishes at once.
 */
package com.dradenex.algorithmsapplication;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.kbiakov.codeview.CodeView;
import io.github.kbiakov.codeview.adapters.Options;
import io.github.kbiakov.codeview.highlight.ColorTheme;

import java.io.File;
import java.io.FileOutputStream;

public class OpenCodeFileActivity extends AppCompatActivity {

    private CodeView codeView;
    private Button buttonClose;
    private Button buttonSave;
    private String code;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_code_file);

        codeView = findViewById(R.id.codeView);
        buttonClose = findViewById(R.id.buttonClose);
        buttonSave = findViewById(R.id.buttonSave);

        handleIntent();
        setButtonCloseListener();
        setButtonSaveListener();
    }

    private void setButtonCloseListener() {
        buttonClose.setOnClickListener(view -> finish());
    }

    private void setButtonSaveListener() {
        buttonSave.setOnClickListener(view -> {
            try {
                // getDir creates the private directory when needed. fileName still has its
                // original extension, so "Sort.java" is saved as "Sort.java.java".
                File file = new File(getDir("code", Context.MODE_PRIVATE), fileName + ".java");
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // getBytes uses the platform's default charset.
                    fileOutputStream.write(code.getBytes());
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not save the file", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleIntent() {
        if (getIntent() == null) {
            finish();
            return;
        }
        if (getIntent().getData() == null) {
            finish();
            return;
        }

        Uri uri = getIntent().getData();
        // Keeps only the last path segment. For example, ".../algos/Heap.java" gives "Heap.java".
        fileName = new File(uri.getPath()).getName();
        code = GlobalMethods.readFile(this, uri.getPath());

        codeView.setOptions(Options.Default.get(this)
                .withLanguage("java")
                .withCode(code)
                .withTheme(ColorTheme.DEFAULT));
    }
}
