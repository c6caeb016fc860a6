/*
 * Static helpers that tests share: one reads a bundled asset and the other makes Robolectric's
 * package manager report an extra app that can receive shared files.
 */
package com.dradenex.algorithmsapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/** What the tests need around the app: its assets, and another app that takes shared files. */
class TestApps {

    static String asset(String path) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // new String(bytes) decodes with the platform default charset.
            return new String(in.readAllBytes());
        }
    }

    static void registerShareReceiver(String mimeType) throws IntentFilter.MalformedMimeTypeException {
        // FileProvider keeps the roots it resolved in a static cache; each test has its own storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ComponentName receiver = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // addActivityIfNotPresent lets a test call this more than once without adding the activity
        // twice.
        packageManager.addActivityIfNotPresent(receiver);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, mimeType);
        // Implicit intents started with startActivity are matched only against filters that
        // include CATEGORY_DEFAULT, so without it the share would find no receiver.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(receiver, filter);
    }
}
