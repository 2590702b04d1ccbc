/*
 * Robolectric tests for the Mine tab of the main page cover its version labels, night mode, font
 * size, the rows that open web pages, favorites and the child-mode confirmation. resetState runs
 * before each test and writes every stored value these screens read, so each test starts agreed,
 * outside audit and child mode, in day mode and at regular font size. launch() waits for the main
 * tab bar, and mine() switches to the Mine tab and returns its view binding. Tests then click
 * bound rows and read the intents started through the activity's shadow.
 */
package com.bratenor.news.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bratenor.news.core.databinding.FragmentMineBinding;
import com.bratenor.news.core.ui.activity.ChildModeActivity;
import com.bratenor.news.core.ui.activity.DetailWebActivity;
import com.bratenor.news.core.ui.activity.FavoriteActivity;
import com.bratenor.news.core.ui.activity.MainActivity;
import com.bratenor.news.core.ui.fragment.v2.MineFragment;
import com.bratenor.news.core.util.AssetFileReader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.channel.AppConfig;
import app.storage.KvStore;
import childmode.ChildModeManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    /** KvStore outlives a test in the sandbox: set every stored value these screens read. */
    static void resetState() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        // Audit mode is written false rather than removed, under the same market and version code
        // key form that the launch flow checks.
        KvStore.INSTANCE.putBoolean("STORE_AUDIT_MODE_" + AppConfig.INSTANCE.getMarket() + "_" + version, false);
        ChildModeManager.getInstance().setChildMode(false);
        // launch() depends on this agreement; without it the privacy dialog keeps the tab bar
        // hidden.
        AppConfig.PrivacyState.INSTANCE.setAgreed(true);
        AppConfig.AuditModeHolder.INSTANCE.setNightMode(false);
        AppConfig.FontSizeHolder.INSTANCE.setFontSize(CpuLpFontSize.REGULAR);
    }

    /** A launch with the privacy policy already agreed: the splash hands over to the main page. */
    static MainActivity launch() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppState.waitFor(() -> main.findViewById(R.id.main_tab_bar).getVisibility() == View.VISIBLE);
        return main;
    }

    static String asset(String name) throws Exception {
        // Reads a bundled asset as text, so tests compare against the same config file the app
        // ships with.
        return new AssetFileReader().readAssetText(RuntimeEnvironment.getApplication(), name);
    }

    private static FragmentMineBinding mine(MainActivity main) {
        main.findViewById(R.id.main_tab_mine).performClick();
        // Idling the main looper runs the posted tab switch, so the fragment tagged tab_mine
        // exists before its binding is read.
        shadowOf(getMainLooper()).idle();
        return ((MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab_mine")).getBinding();
    }

    @Before
    public void setUp() throws Exception {
        resetState();
    }

    @Test
    public void versionLabelAndNightModeSurviveARestart() throws Exception {
        MainActivity main = launch();
        FragmentMineBinding page = mine(main);
        // The version name is expected twice: bare in the version row and with a leading v in the
        // footer, e.g. 1.2.0 and v1.2.0.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals(version, page.versionNameText.getText().toString());
        assertEquals("v" + version, page.footerText.getText().toString());
        assertFalse(page.nightModeSwitch.isChecked());

        // Clicking the row, not the switch itself, toggles night mode and stores it under
        // STORE_DARK_MODE; the relaunch below reads that store to show the switch checked.
        page.nightModeRow.performClick();
        assertTrue(page.nightModeSwitch.isChecked());
        assertTrue(KvStore.INSTANCE.getBoolean("STORE_DARK_MODE", false));
        main.finish();

        assertTrue(mine(launch()).nightModeSwitch.isChecked());
    }

    @Test
    public void fontPickIsStoredAndRecreatesAnOpenWebPage() throws Exception {
        MainActivity main = launch();
        FragmentMineBinding page = mine(main);
        // The privacy row starts a DetailWebActivity, built here from that intent so a web page is
        // open when the font changes.
        page.privacyRow.performClick();
        ActivityController<DetailWebActivity> web =
                Robolectric.buildActivity(DetailWebActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        DetailWebActivity before = web.get();

        page.fontSizeRow.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View sizes = dialog.getWindow().getDecorView();
        // The dialog's radio buttons are tagged with their font size values, so a lookup by tag
        // finds the option for each size.
        assertTrue(((RadioButton) sizes.findViewWithTag(CpuLpFontSize.REGULAR)).isChecked());
        sizes.findViewWithTag(CpuLpFontSize.LARGE).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(CpuLpFontSize.LARGE, AppConfig.FontSizeHolder.INSTANCE.getFontSize());
        // The controller holding a different instance after the pick shows the open web page was
        // recreated to apply the new size.
        assertNotSame(before, web.get());
        // The recreated page is taken through pause, stop and destroy so it does not stay alive
        // after the test.
        web.pause().stop().destroy();
    }

    @Test
    public void eachUrlRowOpensItsConfiguredPage() throws Exception {
        JSONObject config = new JSONObject(asset("server_config.json"));
        MainActivity main = launch();
        FragmentMineBinding page = mine(main);
        View[] rows = {page.privacyRow, page.userAgreementRow, page.aboutRow};
        // Rows and config keys pair by index: privacy row to privatePolicy, user agreement row to
        // userAgreement, about row to url.
        String[] keys = {"privatePolicy", "userAgreement", "url"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // one its own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailWebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(config.getString(keys[i]), next.getStringExtra("mUrl"));
        }
    }

    @Test
    public void favoritesRowOpensFavorites() throws Exception {
        MainActivity main = launch();
        mine(main).favoriteRow.performClick();
        assertEquals(FavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void childModeConfirmStartsChildModeAndCancelDoesNot() throws Exception {
        MainActivity main = launch();
        FragmentMineBinding page = mine(main);
        AlertDialog ask = childModeDialog(page);
        // Cancelling must close the dialog, start nothing and leave the main page running; the
        // null next intent confirms nothing was queued.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // A fresh dialog is opened for the confirm path because the cancel dismissed the first
        // one.
        childModeDialog(page).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ChildModeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing()); // ChildModeEvent: the main page leaves for child mode
    }

    private static AlertDialog childModeDialog(FragmentMineBinding page) {
        // Each call clicks the row and idles before taking the latest dialog, so it returns the
        // dialog that click showed.
        page.childModeRow.performClick();
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
