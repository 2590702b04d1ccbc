/*
 * Robolectric tests of the SDK layer under the app cover the HTTP requester with its resend,
 * status and network rules, statistics reporting, device-id lookup and persistence, the file
 * cache, the startup device-id task, and helpers for ciphers, encodings, hashes, query strings and
 * coroutines. HttpRequester refuses to be built before SdkManager.init, so the network tests call
 * initSdk first. tearDown resets the init flag by reflection, turns debug logging off and sets the
 * stored device id back to null, so the next test starts uninitialised. Requests report through
 * Recorder, whose events are read once AppState.waitFor sees the expected entry. Tests needing
 * particular statuses or delays run a loopback HttpServer.
 */
package com.bratenor.news.core;

import android.app.Application;
import android.content.Intent;
import android.content.pm.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cache.FileCache;
import app.cast.CastKtKt;
import app.coroutine.CoroutinesKtKt;
import app.deviceid.*;
import app.http.*;
import app.sdk.*;
import app.settings.NpthSettings;
import app.storage.KvStore;
import app.util.*;
import app.util2.*;
import app.util3.StartupTask;
import core.WorkerThread;
import kotlin.coroutines.*;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import newsapp.backend.BackendServer;
import oauth.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the requester reports; enabled = delivered on the worker thread. */
    static final class Recorder extends Callback {
        /**
         * A copy-on-write list is used because results arrive on the worker thread while the test
         * thread polls and reads the list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        Recorder() { super(true); }
        /**
         * Results are recorded as code then body, e.g. 200 ok, and failures keep only the error
         * number, e.g. failure -201, so assertions compare the whole list as a string.
         */
        @Override protected void handleResult(int code, String result) { events.add(code + " " + result); }
        @Override protected void onFailure(Throwable e, int errorNo, String msg) { events.add("failure " + errorNo); }
    }

    /** A loopback server for answers the backend stand-in does not give. */
    static HttpServer serve(HttpHandler handler) throws IOException {
        // Port 0 lets the system choose a free port, which the tests read back from getAddress()
        // to build URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One context at the root sends every path to the handler, which reads the path itself.
        server.createContext("/", handler);
        server.start();
        return server;
    }

    private void initSdk() {
        SdkManager.init(new AppInfo(app, "app-key", "newsapp://oauth"));
    }

    @After
    public void tearDown() throws Exception {
        Field instance = SdkManager.class.getDeclaredField("instance"), initialized = SdkManager.class.getDeclaredField("initialized");
        instance.setAccessible(true);
        initialized.setAccessible(true);
        // SdkManager keeps a static instance with an initialized flag; setting the flag back to
        // false lets a later test hit the uninitialised case and call init again.
        initialized.set(instance.get(null), false);
        DebugLog.enabled = false;
        NpthSettings.getSettingsManager().updateDeviceId(null);
    }

    @Test
    public void okResponseReachesOnSuccessWithBodyAndCommonParams() throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Package info is edited before init so the common parameters pick up version 2.5 and a
        // signature of bytes 1, 2, 3, whose SHA-1 hex is expected as cuid.
        info.versionName = "2.5";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        initSdk();
        BackendServer backend = BackendServer.start();
        Recorder recorder = new Recorder();
        new HttpRequester().get(backend.baseUrl() + "channels.txt", new RequestBase(), recorder);
        AppState.waitFor(() -> !recorder.events.isEmpty());
        backend.stop();
        assertTrue(recorder.events.get(0).startsWith("200 {\"errorCode\":0"));
        // The backend records each request's parameters, so the test sees that the app key,
        // version and signature hash were added to a request built from an empty RequestBase.
        Map<String, String> sent = backend.requests().get(0).params;
        assertEquals("app-key", sent.get("app_key"));
        assertEquals("2.5", sent.get("app_version"));
        assertEquals(OauthUtils.sha1Hex(new byte[] {1, 2, 3}, false), sent.get("cuid"));
    }

    @Test
    public void failureIsResentOnceThenReportedAs201ButA304IsNotResent() throws Exception {
        initSdk();
        Map<String, Integer> hits = new ConcurrentHashMap<>();
        HttpServer server = serve(exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            // Answers with the status named by the path, e.g. /500 gives 500 and /304 gives 304,
            // sends no body (length -1), and counts hits per path.
            exchange.sendResponseHeaders(Integer.parseInt(path.substring(1)), -1);
            exchange.close();
        });
        for (String status : new String[] {"500", "304"}) {
            Recorder recorder = new Recorder();
            new HttpRequester().get("http://localhost:" + server.getAddress().getPort() + "/" + status, new RequestBase(), recorder);
            AppState.waitFor(() -> recorder.events.contains("failure -201"));
            assertEquals("[failure -201]", recorder.events.toString());
            // A 500 is resent once, so the server sees two hits; a 304 is not resent and sees one;
            // both end as a single failure -201 with no success event.
            assertEquals(status.equals("500") ? 2 : 1, (int) hits.get("/" + status));
        }
        server.stop(0);
    }

    @Test
    public void retriesAreNotTakenAsATimeout() throws Exception {
        initSdk();
        HttpServer server = serve(exchange -> {
            // Each answer is held back 250 ms; with the 2 passed to send below, the request must
            // still end as one 200 ok rather than as a failure.
            try { Thread.sleep(250); } catch (InterruptedException e) { throw new IOException(e); }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes("UTF-8"));
            exchange.close();
        });
        Recorder recorder = new Recorder();
        new HttpRequester().send("http://localhost:" + server.getAddress().getPort() + "/", new RequestBase(), null, null, null, 2, recorder);
        AppState.waitFor(() -> !recorder.events.isEmpty());
        server.stop(0);
        assertEquals("[200 ok]", recorder.events.toString());
    }

    @Test
    public void noNetworkReports203AndAnUninitialisedSdkRefuses() {
        // Building a requester before init throws, which is why the network tests call initSdk
        // first.
        assertThrows(RuntimeException.class, HttpRequester::new);
        initSdk();
        // A null active network makes the request fail with -203, and the events are read right
        // after get without waiting, so that failure must be recorded before get returns.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Recorder recorder = new Recorder();
        new HttpRequester().get("http://localhost:1/", new RequestBase(), recorder);
        assertEquals("[failure -203]", recorder.events.toString());
    }

    @Test
    public void statReportSendsNothingWithoutANameAndElseEndsInTheBlankHostRefusal() {
        initSdk();
        DebugLog.enabled = true;
        // With debug logging on, an empty event name must log nothing under PASSPORT, while a
        // named event is expected to log exactly twice.
        StatReporter.report("", new HashMap<>());
        assertTrue(ShadowLog.getLogsForTag("PASSPORT").isEmpty());
        StatReporter.report("open", new HashMap<>(Map.of("from", "push")));
        // refused, resent once, refused again; the silent callback ends it
        assertEquals(2, ShadowLog.getLogsForTag("PASSPORT").size());
    }

    @Test
    public void persistedIdIsReadBackFromThePrivateFileAndARecordFromSettings() {
        CuidManager manager = new CuidManager(app, new LegacyIdSource());
        Settings.System.putString(app.getContentResolver(), "com.baidu.deviceid", "SETTINGS-ID");
        Settings.System.putString(app.getContentResolver(), "bd_setting_i", "42");
        // With no id file yet, the id comes from the two system settings values: the id string and
        // the secondary number 42.
        DeviceIdRecord record = manager.getDeviceId("");
        assertEquals("SETTINGS-ID 42", record.deviceId + " " + record.secondaryId);

        manager.persistId(DeviceIdRecord.create("FILE-ID", null));
        // persistId must not leave the id as plain text in libcuid.so in the app's files
        // directory.
        assertFalse(IoUtils.readFile(new File(app.getFilesDir(), "libcuid.so")).contains("FILE-ID"));
        // an app sharing the id (its receiver declares the action) whose data dir holds that file
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.applicationInfo = new ApplicationInfo();
        sharer.activityInfo.applicationInfo.packageName = "com.example.sharer";
        // Pointing the sharer's data dir at the app's own lets the lookup find the file written
        // above.
        sharer.activityInfo.applicationInfo.dataDir = app.getFilesDir().getParent();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("app.deviceid.action.SHARED_ID"), sharer);
        record = manager.getDeviceId("");
        // The persisted id now wins over the settings values, and its secondary id, created as
        // null, reads back as 0.
        assertEquals("FILE-ID 0", record.deviceId + " " + record.secondaryId);
    }

    @Test
    public void fileCacheReadsBackAndEncryptsOnDisk() {
        FileCache.CacheDir dir = new FileCache(app).getCacheDir().child("t");
        // true writes ciphertext, so the raw file no longer contains the word, and reading with
        // true decrypts it; false leaves the file as plain text.
        assertTrue(dir.writeString("secret", "top secret", true));
        assertTrue(dir.writeString("plain", "open text", false));
        assertEquals("top secret", dir.readString("secret", true));
        assertFalse(IoUtils.readFile(dir.getFile("secret")).contains("secret"));
        assertEquals("open text", IoUtils.readFile(dir.getFile("plain")));
    }

    @Test
    public void deviceIdTaskRetriesUntilAnIdExistsThenStoresIt() {
        Looper worker = WorkerThread.getHandler().getLooper();
        // Pending worker messages are dropped so that only the scheduled startup task runs on the
        // worker looper.
        WorkerThread.getHandler().removeCallbacksAndMessages(null);
        StartupTask.schedule(app);
        shadowOf(worker).idle();
        KvStore.INSTANCE.putString("STORE_OAID", "oaid-7");
        // The first idle runs the task before any OAID is stored; the id is still unset after 14
        // more seconds but set after 15, so the retry falls due between 14 and 15 seconds after
        // that first run.
        shadowOf(worker).idleFor(Duration.ofSeconds(14));
        assertNull(NpthSettings.getDeviceId());
        shadowOf(worker).idleFor(Duration.ofSeconds(1));
        assertEquals("oaid-7", NpthSettings.getDeviceId());
    }

    @Test
    public void helperRules() throws Exception {
        // AES pads with spaces to whole 16-byte blocks (a whole extra block when already whole); empty is refused
        String key = "0123456789abcdef";
        // abc is 3 bytes and rounds up to one 16-byte block; the 16-character key used as
        // plaintext is already whole, so it grows to 32.
        assertEquals(16, new AesCipher().encrypt("abc", key, key).length);
        assertEquals(32, new AesCipher().encrypt(key, key, key).length);
        assertThrows(Exception.class, () -> new AesCipher().encrypt("", key, key));
        // only masked bits are copied; the answer says whether the value changed
        MaskedLong masked = new MaskedLong(0b1010);
        // Worked example: 1010 takes the low two bits of 0101 under mask 0011, giving 1001, a
        // change, so true; then 1111 under mask 1000 only sets the top bit, which is already 1, so
        // false.
        assertTrue(masked.setMasked(0b0101, 0b0011));
        assertFalse(masked.setMasked(0b1111, 0b1000));
        // The parser reads after the question mark and drops pairs with no equals sign or with
        // more than one, so bad and k=a=b are missing from the result.
        assertEquals(Map.of("code", "42", "state", "x"), OauthUtils.parseQueryString("app://cb?code=42&state=x&bad&k=a=b"));
        // Entries with an empty key or an empty value are dropped, so only a=1 remains.
        assertEquals("a=1", OauthUtils.toQueryString(new HashMap<>(Map.of("a", "1", "b", "", "", "2"))));
        // RFC 4648 vectors
        Base32Encoder base32 = new Base32Encoder("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567", true, false);
        assertEquals("MY======MZXW6YQ=MZXW6YTBOI======",
                base32.encode("f".getBytes()) + base32.encode("foob".getBytes()) + base32.encode("foobar".getBytes()));
        // Base64 here uses the standard alphabet with padding: bytes 0xFF, 0xFE give //4=, so
        // slash is not swapped for a URL-safe character.
        assertEquals("Zg==Zm8=Zm9vYmE=//4=", OauthUtils.base64Encode("f".getBytes()) + OauthUtils.base64Encode("fo".getBytes())
                + OauthUtils.base64Encode("fooba".getBytes()) + OauthUtils.base64Encode(new byte[] {-1, -2}));
        // The same false argument yields upper-case hex from sha1Hex and lower-case hex from
        // md5Hex.
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", OauthUtils.sha1Hex("abc".getBytes(), false));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Helper.md5Hex("abc".getBytes(), false));
        // The result intent carries the code as JSON in the extra_oauth_result_json extra.
        assertEquals("{\"code\":-201}", OauthResults.createResult(-201).getStringExtra("extra_oauth_result_json"));
        // castTo returns the value when it is an instance of the class and throws
        // ClassCastException otherwise.
        assertEquals("s", CastKtKt.castTo(JvmClassMappingKt.getKotlinClass(String.class), "s"));
        assertThrows(ClassCastException.class, () -> CastKtKt.castTo(JvmClassMappingKt.getKotlinClass(Integer.class), "s"));
        // coroutines: the block runs at once; its throw ends as the failure result, not out of the call
        List<Object> results = new ArrayList<>();
        // Records each resumeWith result, so both the value and the failure can be checked after
        // the calls return.
        Continuation<Object> done = new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { results.add(result); }
        };
        CoroutinesKtKt.runCoroutine((r, c) -> r + "!", "go", done);
        CoroutinesKtKt.runCoroutine((r, c) -> { throw new IllegalStateException("boom"); }, "go", done);
        assertEquals("go!", results.get(0));
        // The failure result's string form includes the exception message, so finding boom shows
        // the throw reached resumeWith.
        assertTrue(results.get(1).toString().contains("boom"));
        // runInScope returns the block's value directly, e.g. go becomes go?, but unlike
        // runCoroutine it lets the block's exception escape the call.
        assertEquals("go?", CoroutinesKtKt.runInScope(new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, done), "go", (r, c) -> r + "?"));
        assertThrows(IllegalStateException.class, () -> CoroutinesKtKt.runInScope(
                new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, done), "go", (r, c) -> { throw new IllegalStateException(); }));
    }
}
