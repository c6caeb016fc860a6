/*
 * Static helpers: two public readers resolve a path to a File and share one private reader that
 * returns the whole file as a String, turning any IOException into an empty string. The permission
 * helpers check and request Constants.storagePermissions, and the dialog requests them again after
 * a denial.
 */
package com.dradenex.algorithmsapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File reading and storage-permission helpers shared by the activities and fragments.
 */
public class GlobalMethods {

    /**
     * Text of a user's algorithm file, "<external storage>/code/<fileName>".
     */
    public static String readExternalFile(String fileName) {
        return readFile(new File(Environment.getExternalStorageDirectory() + "/code/", fileName));
    }

    /**
     * Text of the file at path. A file that can't be read gives "".
     */
    public static String readFile(Context context, String path) {
        return readFile(new File(path));
    }

    private static String readFile(File file) {
        try {
            // Decoded with the platform default charset; because an empty file also gives "",
            // callers can't tell a failed read from an empty file.
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True only when every listed permission is granted; the first missing one returns false at
     * once, and an empty list gives true.
     */
    public static boolean hasStoragePermission(Context context) {
        for (String permission : Constants.storagePermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with this same requestCode.
     */
    public static void requestStoragePermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, Constants.storagePermissions, requestCode);
    }

    /**
     * Tells that storage permission was denied. Retry asks again with the same request code.
     */
    public static void permissionDeniedAlertDialog(Activity activity, int requestCode) {
        new AlertDialog.Builder(activity)
                .setTitle("Permission denied")
                .setMessage("Storage permission is needed to share and keep algorithms.")
                .setPositiveButton("Retry", (dialogInterface, i) -> requestStoragePermission(activity, requestCode))
                .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
    }
}
