/*
 * Shared string keys, category names, request codes and permission values used across the
 * activities and fragments.
 */
package com.dradenex.algorithmsapplication;

import android.Manifest;

public class Constants {

    public static String CATEGORY_MY_ALGORITHM = "My Algorithms";
    public static String SEARCHING = "searching";
    public static String SORTING = "sorting";
    public static String GRAPHS = "graphs";
    public static String RECURSIVE_BACKTRACKING = "recursive Backtracking";

    /**
     * Intent extra keys that HelloFragment writes and ItemActivity reads.
     */
    public static String CATEGORY = "category";
    public static String ITEM_NAME = "item name";
    public static String FILE_NAME = "file name";

    public static int REQUEST_CODE_ITEM_CLICK = 101;
    public static int REQUEST_CODE_REPO_ITEM_CLICK = 102;

    /**
     * Authority passed to FileProvider.getUriForFile when ItemActivity shares files.
     */
    public static final String PROVIDER_AUTHORITY = "com.example.algorithmsapplication.fileprovider";

    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * These match PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, the values found in
     * grantResults.
     */
    public static final int GRANTED = 0;
    public static final int DENIED = -1;
}
