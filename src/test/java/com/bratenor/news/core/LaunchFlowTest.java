/*
 * Robolectric tests drive the app's launch from MainActivity through the privacy dialog into the
 * main tabs, basic mode, child mode or the local audit page. Each test starts from reset state,
 * sets any flags it needs before launch() builds the activity, and waits on AppState.waitFor for
 * the asynchronous splash work before asserting. The first test launches twice in one sandbox, so
 * the second launch sees the agreement and activation date that the first one stored.
 */
package com.bratenor.news.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.news.core.ui.activity.ChildModeActivity;
import com.bratenor.news.core.ui.activity.MainActivity;
import com.bratenor.news.core.ui.activity.SimpleModeActivity;
import com.bratenor.news.core.ui.fragment.v1.LocalAuditModeFragment;
import com.bratenor.news.core.ui.fragment.v1.SplashInitFragment;
import com.bratenor.news.core.ui.fragment.v1.WebAuditModeFragment;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.channel.AppConfig;
import app.storage.KvStore;
import childmode.ChildModeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Before
    public void setUp() throws Exception {
        // Resets stored state so each test sees a first launch, and empties the recorded analytics
        // events so the count of one activation event in the first test starts from zero.
        AppState.clearStore();
        MobclickAgent.EVENTS.clear();
    }

    private static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns once the built activity is neither destroyed nor has saved its fragment state,
        // so fragment transactions can still be committed when the test acts on it.
        AppState.waitFor(() -> false == activity.isDestroyed() && activity.getSupportFragmentManager().isStateSaved() == false);
        return activity;
    }

    private static boolean mainShown(MainActivity activity) {
        // The main page counts as shown once the tab bar is visible; while the privacy dialog is
        // up the first test expects it to be hidden.
        return activity.findViewById(R.id.main_tab_bar).getVisibility() == View.VISIBLE;
    }

    @Test
    public void firstLaunchAgreeShowsMainPageAndSecondLaunchSkipsDialog() throws Exception {
        MainActivity first = launch();
        assertTrue(first.getApplication() instanceof NewsApplication);
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashInitFragment);
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertFalse(mainShown(first));

        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Agreeing works asynchronously, so the wait needs both the visible tab bar and the
        // activation event, since either may arrive first.
        AppState.waitFor(() -> mainShown(first) && MobclickAgent.EVENTS.contains("SYS_ACTIVE_OK"));
        assertTrue(mainShown(first));
        // After agreement the news tab holds the web audit fragment; the audit-mode test below
        // expects the local one instead.
        assertTrue(first.getSupportFragmentManager().findFragmentByTag("tab_news") instanceof WebAuditModeFragment);
        assertTrue(AppConfig.PrivacyState.INSTANCE.isAgreed());
        // Agreeing is expected to mark the policy agreed, make the ad SDK ready and store an
        // activation date.
        assertTrue(TTAdSdk.isSdkReady());
        String activeDate = KvStore.INSTANCE.getString("STORE_SYS_ACTIVE_DATE", null);
        assertNotNull(activeDate);
        assertTrue(MobclickAgent.EVENTS.contains("SYS_ACTIVE_OK"));

        MainActivity second = launch();
        AppState.waitFor(() -> mainShown(second));
        // The latest dialog still being the first launch's privacy dialog shows that the second
        // launch, which sees the stored agreement, opened no new one.
        assertSame(privacy, ShadowDialog.getLatestDialog());
        assertTrue(mainShown(second));
        // the system activation is reported once
        assertEquals(activeDate, KvStore.INSTANCE.getString("STORE_SYS_ACTIVE_DATE", null));
        assertEquals(1, MobclickAgent.EVENTS.stream().filter("SYS_ACTIVE_OK"::equals).count());
    }

    @Test
    public void disagreeOffersBasicModeWithItsList() throws Exception {
        MainActivity main = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppState.waitFor(() -> true);
        // Declining is expected to replace the privacy dialog with an options dialog whose neutral
        // button picks basic mode.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppState.waitFor(() -> true);

        assertTrue(main.isFinishing());
        assertFalse(AppConfig.PrivacyState.INSTANCE.isAgreed());
        // getNextStartedActivity hands back the intent the main page started, so the next activity
        // can be built from it and its list checked for items and laid-out rows.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleModeActivity.class.getName(), next.getComponent().getClassName());
        SimpleModeActivity simple = Robolectric.buildActivity(SimpleModeActivity.class, next).setup().get();
        RecyclerView list = simple.findViewById(R.id.simple_mode_list);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void childModeOpensChildModeActivity() throws Exception {
        // Child mode is set before launch, so the launch should finish the main page and start
        // child mode with no privacy dialog; a null latest dialog passes as well as a hidden one.
        ChildModeManager.getInstance().setChildMode(true);
        MainActivity main = launch();

        assertTrue(main.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChildModeActivity.class.getName(), next.getComponent().getClassName());
        ChildModeActivity child = Robolectric.buildActivity(ChildModeActivity.class, next).setup().get();
        RecyclerView list = child.findViewById(R.id.child_mode_list);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void auditModeShowsTheLocalAuditPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        // The audit flag key combines the market and the installed version code, e.g. market M and
        // version 7 give STORE_AUDIT_MODE_M_7, so the flag applies only to this build; agreement
        // is preset so the launch reaches the tabs directly.
        KvStore.INSTANCE.putBoolean("STORE_AUDIT_MODE_" + AppConfig.INSTANCE.getMarket() + "_" + versionCode, true);
        AppConfig.PrivacyState.INSTANCE.setAgreed(true);

        MainActivity main = launch();
        AppState.waitFor(() -> mainShown(main));
        assertTrue(mainShown(main));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab_news") instanceof LocalAuditModeFragment);
    }
}
