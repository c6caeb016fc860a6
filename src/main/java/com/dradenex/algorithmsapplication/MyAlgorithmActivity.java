/*
 * Editor for creating or changing one of the user's algorithms, which are stored as .txt files in
 * a "code" folder on external storage. When the launching intent carries a "fileName" extra, that
 * file is loaded and its title is prefilled. Save checks the title, removes the file being edited,
 * writes the text as title + ".txt", and returns name, fileName, imageName and category to the
 * caller. Close and Back both return RESULT_CANCELED.
 */
package com.dradenex.algorithmsapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class MyAlgorithmActivity extends AppCompatActivity {
    private EditText editTextTitle;
    private EditText editTextCode;
    private Button buttonClose;
    private Button buttonSave;
    /**
     * Null while creating a new entry. When editing, it holds the name taken from the intent, with
     * its extension, and it decides whether Save deletes an existing file first.
     */
    private String fileName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_algorithm);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        editTextTitle = findViewById(R.id.editTextTitle);
        editTextCode = findViewById(R.id.editTextCode);
        buttonClose = findViewById(R.id.buttonClose);
        buttonSave = findViewById(R.id.buttonSave);

        setButtonSaveListener();
        setButtonCancelListener();

        handleIntent();
    }

    private void handleIntent() {
        if (getIntent() != null && getIntent().hasExtra("fileName")) {
            fileName = getIntent().getStringExtra("fileName");
            String code = GlobalMethods.readExternalFile(fileName);
            // The title shown is the text before the first dot. For example, "bubble.sort.txt"
            // shows as "bubble".
            editTextTitle.setText(fileName.split("\\.")[0]);
            editTextCode.setText(code);
        }
    }

    private void setButtonSaveListener() {
        buttonSave.setOnClickListener(view -> {
            String title = getText(editTextTitle);
            // An invalid title makes the click do nothing, with no message to the user.
            if (!isValidTitle(title)) {
                return;
            }

            final String code = getText(editTextCode);
            // A failed write throws out of saveCode, so no result is returned and the editor stays
            // open with the user's text.
            try {
                if (fileName != null) {
                    // remove the edited file before saving it under the new title
                    File file = new File(Environment.getExternalStorageDirectory() + "/code/", fileName);
                    file.delete();
                }
                fileName = title;
                saveCode(code, fileName + ".txt");

                // isValidTitle guarantees the first character is a–z, so "Quick" gives "q_letter".
                String imageName = title.toLowerCase().charAt(0) + "_letter";

                Intent returnIntent = new Intent();
                returnIntent.putExtra("name", title);
                returnIntent.putExtra("fileName", title + ".txt");
                returnIntent.putExtra("imageName", imageName);
                // Tells the caller this entry is one of the user's own algorithms.
                returnIntent.putExtra("category", Constants.CATEGORY_MY_ALGORITHM);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not save the file", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //It will save the entered code as txt file in code folder inside external storage
    private void saveCode(String code, String fileName) throws IOException {
        String filePath = Environment.getExternalStorageDirectory() + "/code/";
        File dir = new File(filePath);
        if (!dir.exists()) {
            // mkdir creates only the final "code" level under the external storage root.
            dir.mkdir();
        }
        File file = new File(dir, fileName);
        // FileWriter replaces any existing file with the same name. try-with-resources closes the
        // writer even when the write throws.
        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
            bufferedWriter.write(code);
            bufferedWriter.flush();
        }
    }

    private void setButtonCancelListener() {
        buttonClose.setOnClickListener(view -> {
            // Lets the caller's onActivityResult ignore this closing.
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    private String getText(EditText editText) {
        // Trimmed so surrounding spaces neither save nor fail validation. For example, "  heap "
        // becomes "heap".
        return editText.getText().toString().trim();
    }

    /**
     * Accepts only a non-empty title whose first character, after lowercasing, is an ASCII letter.
     * "9sort" and "" are rejected; "Merge" is accepted.
     */
    private boolean isValidTitle(String title) {
        if (title.length() == 0) {
            return false;
        }

        char firstLetter = title.toLowerCase().charAt(0);
        return firstLetter >= 'a' && firstLetter <= 'z';
    }
}
