package com.dradenex.algorithmsapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** What the tests need from the device around the app: another app that takes shared files. */
class TestApps {

    static void registerShareReceiver(String mimeType) throws IntentFilter.MalformedMimeTypeException {
        ComponentName receiver = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(receiver);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, mimeType);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(receiver, filter);
    }
}
