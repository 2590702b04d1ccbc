/*
 * Robolectric tests of custom activation: a config fetch that fills the store, the first
 * activation once the foreground timer reaches the served ti, retention reports on later days, and
 * a refused request. The app finds its backend through the BackendServer.PROPERTY system property,
 * so each test sets it before calling ChannelInitializer or ActivationManager, and tearDown
 * restores it. setUp resets state that outlives a test in the process: the KvStore contents, the
 * recorded MobclickAgent events and ActivationManager's static cachedOaid.
 */
package com.bratenor.news.core;

import android.app.Application;
import android.view.View;

import com.bratenor.news.core.ui.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import app.activation.ActivationManager;
import app.channel.AppConfig;
import app.channel.ChannelHolder;
import app.initializer.ChannelInitializer;
import app.storage.KvStore;
import newsapp.backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    private static final String FIRST = "STORE_FIRST_CUSTOM_ACTIVE_DATE", LAST = "STORE_LAST_CUSTOM_ACTIVE_DATE";
    private final KvStore store = KvStore.INSTANCE;
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    /**
     * Read when the test instance is built, before any test changes the property, so tearDown can
     * restore it.
     */
    private final String oldBackend = System.getProperty(BackendServer.PROPERTY);
    private final Locale oldLocale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        AppState.clearStore();
        MobclickAgent.EVENTS.clear();
        // The oaid is cached in a static field, which lives as long as the class; setting it to
        // null keeps a value read in an earlier test out of this one.
        Field oaid = ActivationManager.class.getDeclaredField("cachedOaid");
        oaid.setAccessible(true);
        oaid.set(null, null);
    }

    /** Not for the config test: its own answer must be the only one the app can reach. */
    private void startBackend() throws Exception {
        backend = BackendServer.start();
        System.setProperty(BackendServer.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.setProperty(BackendServer.PROPERTY, oldBackend);
        Locale.setDefault(oldLocale);
        // The config test never calls startBackend, so backend is still null there.
        if (backend != null) backend.stop();
    }

    /**
     * Today shifted by offset days, as eight digits: year, then month, then day. BASIC_ISO_DATE
     * writes ASCII digits whatever the default locale, so it is a fixed reference for what the app
     * stores.
     */
    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    @Test
    public void configFetchStoresActiveTimeAndTheAuditFlagOfThisMarketAndVersion() throws Exception {
        long vc = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        // oppo lists the installed version with au 0; vivo lists the next version with au 0 and
        // the installed one with au 1. isAuditMode can only be true if the app reads the vivo
        // market and picks the entry whose vc equals the installed version, not the first entry.
        String cas = "[{'ch':'oppo','vs':[{'vc':" + vc + ",'au':0}]},{'ch':'vivo','vs':[{'vc':" + (vc + 1)
                + ",'au':0},{'vc':" + vc + ",'au':1}]}]";
        // Written with single quotes, which are turned into double quotes here; ti 5 should become
        // the stored active time and cs names one channel, A.
        byte[] body = ("{'errorCode':0,'data':{'co':7,'cs':[{'cc':'1','cn':'A'}],'ti':5,'ve':'1','cas':" + cas + "}}")
                .replace('\'', '"').getBytes("UTF-8");
        HttpServer config = SdkLayerTest.serve(exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // This is not a BackendServer address, so the values asserted below come from body alone.
        System.setProperty(BackendServer.PROPERTY, "http://localhost:" + config.getAddress().getPort() + "/");
        ChannelInitializer.INSTANCE.init(app);
        config.stop(0);
        assertEquals(5, store.getInt("STORE_SERVER_CONFIG_ACTIVE_TIME"));
        assertTrue(AppConfig.ConfigStore.INSTANCE.isAuditMode());
        assertEquals("[A]", AppConfig.AuditModeHolder.INSTANCE.getChannelTitles().toString());
        // The market read above loaded ChannelHolder before its Channel enum.
        assertEquals(ChannelHolder.Channel.VIVO, ChannelHolder.Channel.Companion.getDefault());
    }

    @Test
    public void timerFiresAfterTiResumedSecondsAndTheFirstActivationSendsDataType1() throws Exception {
        startBackend();
        ChannelInitializer.INSTANCE.init(app); // ti 60
        AppConfig.PrivacyState.INSTANCE.setAgreed(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppState.waitFor(() -> main.get().findViewById(R.id.main_tab_bar).getVisibility() == View.VISIBLE);

        // the first tick counts at once: 59 seconds, then a long pause counts nothing
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(58));
        main.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(100));
        // Gives a request from a background thread time to reach the backend before the empty
        // check.
        Thread.sleep(500);
        assertTrue(backend.activations().isEmpty());

        // Resuming supplies the missing 60th second, which triggers the first activation.
        main.resume();
        AppState.waitFor(() -> MobclickAgent.EVENTS.contains("CUSTOM_ACTIVE_OK:自定义激活成功"));
        assertTrue(MobclickAgent.EVENTS.contains("CUSTOM_ACTIVE_OK:自定义激活成功"));
        assertEquals(1, backend.activations().size());
        BackendServer.Request sent = backend.activations().get(0);
        assertEquals("/retrieval/jrtxs_honor_retrieval", sent.path);
        assertEquals("1", sent.params.get("dataType"));
        assertEquals("101", sent.params.get("channel"));
        assertEquals(day(0), store.getString(FIRST, null));
    }

    @Test
    public void retentionDayNSendsDataTypeNPlus1OnceThatDayAndNothingFromDaySeven() throws Exception {
        startBackend();
        Locale.setDefault(Locale.forLanguageTag("ar")); // a locale that writes dates in its own digits
        for (int n = 1; n <= 6; n++) {
            store.putString(FIRST, day(-n));
            store.putString(LAST, day(-1));
            ActivationManager.INSTANCE.launchCustomActivation();
            AppState.waitFor(() -> day(0).equals(store.getString(LAST, null)));
            assertEquals(day(0), store.getString(LAST, null)); // stored so that daysSince can read it back
            assertEquals(n, backend.activations().size());
            assertEquals(String.valueOf(n + 1), backend.activations().get(n - 1).params.get("dataType"));
            assertEquals(day(-n), store.getString(FIRST, null));
        }
        // After round 6, LAST is today, so a second launch on the same day must send nothing.
        ActivationManager.INSTANCE.launchCustomActivation();
        Thread.sleep(500);
        store.putString(FIRST, day(-7));
        store.putString(LAST, null);
        ActivationManager.INSTANCE.launchCustomActivation();
        Thread.sleep(500);
        assertEquals(6, backend.activations().size());
        assertNull(store.getString(LAST, null));
        assertFalse(MobclickAgent.EVENTS.contains("CUSTOM_ACTIVE_FAILED"));
    }

    @Test
    public void backendRefusalReportsFailureAndStoresNoDate() throws Exception {
        startBackend();
        store.putString("STORE_OAID", "");
        ActivationManager.INSTANCE.launchCustomActivation();
        AppState.waitFor(() -> MobclickAgent.EVENTS.contains("CUSTOM_ACTIVE_FAILED"));
        assertEquals(Integer.valueOf(1), backend.activations().get(0).ret);
        assertEquals("-1", MobclickAgent.LAST_ATTRIBUTES.get("CUSTOM_ACTIVE_FAILED").get("failReasonCode"));
        assertNull(store.getString(FIRST, null));
        assertNull(store.getString(LAST, null));
    }
}
