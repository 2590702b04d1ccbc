package com.bratenor.news.core;

import android.app.AlertDialog;
import android.app.Dialog;

import com.bratenor.news.core.ui.activity.MainActivity;
import com.bratenor.news.core.ui.fragment.v1.SplashInitFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Test
    public void firstLaunchShowsSplashWithPrivacyDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.getApplication() instanceof NewsApplication);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashInitFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("同意", ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
