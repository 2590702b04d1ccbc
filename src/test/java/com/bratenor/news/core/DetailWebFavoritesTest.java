/*
 * Robolectric tests of DetailWebActivity and FavoriteActivity. They cover collecting and
 * uncollecting a page, the font size added to landing-page addresses, the favorites list with its
 * row holders, opening rows and confirmed deletes, and the WebView script cache. That cache serves
 * from file, then from memory, and never serves a cut-off download. Favorites live in a
 * process-wide database written on the disk executor, so setUp deletes every row, and tests call
 * drainDiskIO before checking stored state. item() and drainDiskIO() are also used by
 * DetailPagesTest.
 */
package com.bratenor.news.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bratenor.news.core.store.AppDatabase;
import com.bratenor.news.core.ui.activity.DetailWebActivity;
import com.bratenor.news.core.ui.activity.FavoriteActivity;
import com.bratenor.news.core.ui.child.holder.OnePicViewHolder;
import com.bratenor.news.core.ui.child.holder.ThreePicViewHolder;
import com.bratenor.news.core.ui.child.holder.VideoPicViewHolder;
import com.bratenor.news.core.ui.view.title.TitleBar;
import com.bratenor.news.core.util.AppExecutors;
import com.bratenor.news.core.util.WebViewHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.channel.AppConfig;
import app.model.ContentItem;
import kotlin.Unit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailWebFavoritesTest {
    private AppDatabase.FavoriteDao dao;

    @Before
    public void setUp() throws Exception {
        AppState.clearStore();
        // The database is a process-wide singleton: earlier tests' rows are still in it.
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).favoriteDao();
        for (ContentItem item : dao.getAll()) dao.deleteByUrl(item.getUrl());
    }

    static ContentItem item(String headline, String type, String images) {
        ContentItem item = new ContentItem();
        // The headline goes into url, the key that getFavorite and deleteByUrl look up. title gets
        // a landing-page-like address made from the headline's hashCode, and the collect test
        // opens that address. description holds the image addresses as a JSON array, and content
        // holds a play address for videos only.
        item.setUrl(headline);
        item.setTitle("https://cpu.baidu.com/api/1022/" + headline.hashCode() + "?im=0");
        item.setType(type);
        item.setDescription(images);
        item.setContent("video".equals(type) ? "https://v.example/" + headline + ".mp4" : null);
        item.setTag("1022");
        return item;
    }

    private static DetailWebActivity open(String url, ContentItem favorite) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the page through its companion starter from a throwaway Activity, then builds it
        // from the recorded intent. Draining disk IO lets the collected state read from the
        // database reach the title bar before the caller checks it.
        DetailWebActivity.Companion.start(host, url, "t", true, favorite, "1022");
        Intent intent = shadowOf(host).getNextStartedActivity();
        DetailWebActivity page = Robolectric.buildActivity(DetailWebActivity.class, intent).setup().get();
        drainDiskIO();
        return page;
    }

    /** The disk executor is one thread: once a marker ran, every earlier task did; then their UI posts run. */
    static void drainDiskIO() {
        CountDownLatch done = new CountDownLatch(1);
        // runOnDiskIO takes a Kotlin function, hence the Unit.INSTANCE return; the await fails the
        // test if the marker has not run within 5 seconds.
        AppExecutors.INSTANCE.runOnDiskIO(() -> {
            done.countDown();
            return Unit.INSTANCE;
        });
        try {
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(getMainLooper()).idle();
    }

    private static WebView webView(DetailWebActivity page) {
        return (WebView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
    }

    @Test
    public void collectThenReopenShowsSelectedAndUncollectClearsIt() {
        ContentItem news = item("headline-a", "news", "[\"http://localhost:9/a.jpg\"]");
        DetailWebActivity page = open(news.getTitle(), news);
        TitleBar bar = page.findViewById(R.id.titleBar);
        // A fresh item starts uncollected. Collecting stores it and reopening shows it selected.
        // Uncollecting clears both the icon and the row, which a third open confirms.
        assertFalse(bar.getFavoriteView().isSelected());

        bar.getFavoriteView().performClick();
        drainDiskIO();
        assertNotNull(dao.getFavorite("headline-a"));

        TitleBar reopened = open(news.getTitle(), news).findViewById(R.id.titleBar);
        assertTrue(reopened.getFavoriteView().isSelected());
        reopened.getFavoriteView().performClick();
        drainDiskIO();
        assertFalse(reopened.getFavoriteView().isSelected());
        assertNull(dao.getFavorite("headline-a"));
        assertFalse(((TitleBar) open(news.getTitle(), news).findViewById(R.id.titleBar)).getFavoriteView().isSelected());
    }

    @Test
    public void baiduLandingPageGetsTheStoredFontSize() {
        AppConfig.FontSizeHolder.INSTANCE.setFontSize(CpuLpFontSize.LARGE);
        String withQuery = "https://cpu.baidu.com/api/1022/abc?im=0";
        // LARGE is sent as prefersfontsize=lrg, joined with & when the address already has a query
        // and with ? when it has none.
        assertEquals(withQuery + "&prefersfontsize=lrg", shadowOf(webView(open(withQuery, null))).getLastLoadedUrl());
        String bare = "https://cpu.baidu.com/api/1022/abc";
        assertEquals(bare + "?prefersfontsize=lrg", shadowOf(webView(open(bare, null))).getLastLoadedUrl());
    }

    @Test
    public void favoritesListShowsHolderPerTypeOpensRowAndDeletesOnlyWhenConfirmed() throws Exception {
        dao.insert(item("video", "video", "[\"http://localhost:9/v.jpg\"]"));
        dao.insert(item("three", "news", "[\"http://localhost:9/1.jpg\",\"http://localhost:9/2.jpg\",\"http://localhost:9/3.jpg\"]"));
        dao.insert(item("one", "news", "[\"http://localhost:9/1.jpg\"]"));
        // Inserted as video, three, one; the list shows them in reverse as one, three, video, each
        // with the holder its type and image count pick.
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        drainDiskIO();
        RecyclerView list = favorites.findViewById(R.id.favorite_list);
        // Measured, then laid out at 1080 by 4000, so all three rows have view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof OnePicViewHolder);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof ThreePicViewHolder);
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof VideoPicViewHolder);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(favorites).getNextStartedActivity();
        assertEquals(DetailWebActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a row opens DetailWebActivity with the stored item as the "favorite" extra.
        assertEquals("one", ((ContentItem) detail.getSerializableExtra("favorite")).getUrl());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fav_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Declining keeps both the row and the stored item.
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(dao.getFavorite("three"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fav_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming removes the row and the stored item, leaving two.
        AppState.waitFor(() -> list.getAdapter().getItemCount() < 3);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(dao.getFavorite("three"));
        assertEquals(2, dao.getAll().size());

        // Two deletions confirmed one after the other, before the first row has gone.
        for (int i = 0; i < 2; i++) {
            // Both remaining rows are tapped, at positions 0 and 1, while both are still listed;
            // afterwards both must be gone from the list and from the table.
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.fav_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        AppState.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, dao.getAll().size());
    }

    @Test
    public void cachedScriptIsServedFromCacheFileThenMemory() throws Exception {
        DetailWebActivity page = open("https://example.org/page", null);
        // nanoTime keeps the address unique, so no earlier test has left it in the in-memory
        // cache.
        String script = "https://static.example/lib-" + System.nanoTime() + ".js";
        // The cache file is named by the MD5 of the address as 32 hex digits, and %032x keeps the
        // leading zeros BigInteger would drop. The file sits in js-cache under the page's cache
        // dir with a .js suffix.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(script.getBytes(StandardCharsets.UTF_8))));
        File cached = new File(new File(page.getCacheDir(), "js-cache"), md5 + ".js");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "var cached = 1;".getBytes(StandardCharsets.UTF_8));

        WebView web = webView(page);
        // A request that answers only getUrl; every other method returns null.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> "getUrl".equals(m.getName()) ? Uri.parse(script) : null);
        for (int round = 0; round < 2; round++) {
            WebResourceResponse response = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request);
            assertEquals("application/javascript", response.getMimeType());
            assertEquals("var cached = 1;", new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
            // The second round has no file: the first read put the script into JsCache.
            assertTrue(cached.delete() || round == 1);
        }
    }

    @Test
    public void scriptDownloadCutOffMidwayIsNeverServed() throws Exception {
        Semaphore cut = new Semaphore(0);
        HttpServer server = SdkLayerTest.serve(exchange -> {
            // Length 0 means a chunked body of unknown length, so only the broken connection tells
            // the client the script is incomplete.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("var partial = ".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseBody().flush();
            // Released after the partial bytes are flushed; the handler then throws, which cuts
            // the connection.
            cut.release();
            throw new IOException("connection lost"); // the rest of the script never comes
        });
        // The detail page and the channel pages' WebViewHelper each cache scripts.
        for (WebView web : new WebView[]{webView(open("https://example.org/page", null)), new WebViewHelper().getWebView()}) {
            String script = "http://localhost:" + server.getAddress().getPort() + "/lib-" + System.nanoTime() + ".js";
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> "getUrl".equals(m.getName()) ? Uri.parse(script) : null);
            WebViewClient client = shadowOf(web).getWebViewClient();
            assertNull(client.shouldInterceptRequest(web, request)); // not cached: the download starts
            assertTrue(cut.tryAcquire(5, TimeUnit.SECONDS));
            // Gives the failed download time to end on its own thread before the second lookup.
            Thread.sleep(300);
            // Still not served, so the cut-off bytes were not kept as the cached script.
            assertNull(client.shouldInterceptRequest(web, request));
        }
        server.stop(0);
    }
}
