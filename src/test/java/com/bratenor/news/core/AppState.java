package com.bratenor.news.core;

import android.content.SharedPreferences;

import java.lang.reflect.Field;

import app.storage.KvStore;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the app's key-value store outlives a test inside Robolectric's sandbox, so tests start it empty. */
final class AppState {
    private AppState() {
    }

    static void clearStore() throws Exception {
        Field storeField = KvStore.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object mmkv = storeField.get(null);
        Field prefsField = mmkv.getClass().getDeclaredField("prefs");
        prefsField.setAccessible(true);
        ((SharedPreferences) prefsField.get(mmkv)).edit().clear().commit();
    }

    /** Idles the main looper until the condition holds, for work that background threads hand back. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }
}
