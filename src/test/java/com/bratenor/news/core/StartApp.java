/*
 * Launches MainActivity under Robolectric with native graphics and points it at a local backend
 * through a system property. It captures the first-launch screen with the privacy dialog, clicks
 * the dialog's positive button, gives the app time to settle, and captures the main screen. Each
 * capture goes through write, which turns the visible view tree into indented text with the
 * recursive dump and also tries to draw a PNG. The backend is stopped in a finally block whether
 * or not the captures succeed.
 */
package com.bratenor.news.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratenor.news.core.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import newsapp.backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (excluded from the test run): launches the Application and MainActivity from the manifest
 * against the backend stand-in, agrees to the privacy dialog, and writes each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        // Set before the activity is built, so anything that reads the property while the activity
        // is created gets this server's base URL.
        System.setProperty(BackendServer.PROPERTY, backend.baseUrl());
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Runs the tasks posted during setup, so a dialog shown from them exists before
            // getLatestDialog is read.
            shadowOf(getMainLooper()).idle();
            Dialog privacy = ShadowDialog.getLatestDialog();
            write("first-launch", controller.get().getWindow().getDecorView(), privacy);
            ((AlertDialog) privacy).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Fifty rounds of idling with 20 ms sleeps take about one second of wall time, so work
            // on other threads has a chance to post back to the main looper before the main screen
            // is captured.
            for (int i = 0; i < 50; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            write("main", controller.get().getWindow().getDecorView(), null);
        } finally {
            backend.stop();
        }
    }

    private static void write(String name, View screen, Dialog dialog) throws IOException {
        // mkdirs returns false when target already exists, and that result is ignored, so later
        // runs overwrite the files.
        new java.io.File("target").mkdirs();
        StringBuilder text = new StringBuilder();
        dump(screen, 0, text);
        // The main capture passes null, and a dialog that has already been dismissed is skipped
        // too.
        if (dialog != null && dialog.isShowing()) {
            text.append("--- dialog ---\n");
            dump(dialog.getWindow().getDecorView(), 0, text);
        }
        try (FileWriter out = new FileWriter("target/screen-" + name + ".txt")) {
            out.write(text.toString());
        }
        System.out.println("=== screen " + name + " ===\n" + text);
        try {
            // createBitmap rejects a zero width or height, which a view without a layout pass
            // would report, so each side is at least 1 px.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            screen.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            // Any failure while drawing or compressing is only printed, so the text capture
            // already written still stands.
            System.out.println("no PNG: " + e);
        }
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Indents two spaces per level: a view two levels below the decor view starts its line
        // with four spaces.
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        // TextViews with empty text show only their class and id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so the text follows the drawing order of siblings.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, out);
        }
    }
}
