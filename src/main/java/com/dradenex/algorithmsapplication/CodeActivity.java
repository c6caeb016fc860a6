/*
 * Displays Java source with syntax highlighting. The "fileName" extra from the launching intent
 * goes to GlobalMethods.readExternalFile, and the returned text is shown in the CodeView with the
 * Java language and the default color theme.
 */
package com.dradenex.algorithmsapplication;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.kbiakov.codeview.CodeView;
import io.github.kbiakov.codeview.adapters.Options;
import io.github.kbiakov.codeview.highlight.ColorTheme;

public class CodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);

        Intent intent = getIntent();
        String fileName = intent.getStringExtra("fileName");


        // The file is read on the main thread, during onCreate, before the view is configured.
        String code = GlobalMethods.readExternalFile(fileName);
        CodeView codeView = findViewById(R.id.codeView);
        codeView.setOptions(Options.Default.get(this)
                .withLanguage("java")
                .withCode(code)
                .withTheme(ColorTheme.DEFAULT));


    }
}
