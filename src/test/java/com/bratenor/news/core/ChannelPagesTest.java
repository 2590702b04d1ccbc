/*
 * Robolectric tests of the main page's news tab, the settings header, the video tab and the local
 * news page. One BackendServer serves the whole class; it is started, and the app pointed at it,
 * before the Application exists, and the old address is restored after the class. Before each
 * test, MinePageTest.resetState runs. newsPage waits until the app's cached channel titles match
 * the served list before it launches. pageWebView finds a pager page's WebView in the fragment
 * tree.
 */
package com.bratenor.news.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bratenor.news.core.business.localnews.LNewsActivity;
import com.bratenor.news.core.databinding.FragmentSettingBinding;
import com.bratenor.news.core.ui.activity.MainActivity;
import com.bratenor.news.core.ui.activity.SettingActivity;
import com.bratenor.news.core.ui.fragment.v1.SettingFragment;
import com.bratenor.news.core.ui.fragment.v2.VideoFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.channel.AppConfig;
import newsapp.backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static com.bratenor.news.core.MinePageTest.asset;
import static com.bratenor.news.core.MinePageTest.launch;
import static com.bratenor.news.core.AppState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelPagesTest {
    private static BackendServer backend;
    private static String oldBackend;

    /** Before the Application starts, so its channel fetch reaches the stand-in backend. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
        oldBackend = System.getProperty(BackendServer.PROPERTY);
        System.setProperty(BackendServer.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.setProperty(BackendServer.PROPERTY, oldBackend);
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        MinePageTest.resetState();
    }

    /** The main page's news tab, once the channel list the server sent is cached (as after an earlier launch). */
    private static Fragment newsPage(List<String> channels) throws Exception {
        JSONArray served = new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/newsapp/backend/data/channels.txt")), "UTF-8")).getJSONObject("data").getJSONArray("cs");
        // Appends each served cn, in order, to the caller's list; the list must arrive empty, or
        // it can never equal the cached titles.
        for (int i = 0; i < served.length(); i++) channels.add(served.getJSONObject(i).getString("cn"));
        // waitFor stops after 250 rounds of 20 ms without failing, so a channel list that never
        // arrives shows up in the later asserts rather than here.
        waitFor(() -> channels.equals(AppConfig.AuditModeHolder.INSTANCE.getChannelTitles()));
        return launch().getSupportFragmentManager().findFragmentByTag("tab_news");
    }

    /** The WebView of the pager's page at position (FragmentPagerAdapter tags its pages by pager id and position). */
    private static WebView pageWebView(Fragment news, int position) {
        ViewPager pager = news.requireView().findViewById(R.id.o00oO0o);
        // Pages are found by tag: pager id 42 at position 1 gives "android:switcher:42:1". The
        // WebView is the first child of the page's R.id.OooOo0o container.
        Fragment page = news.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return (WebView) ((ViewGroup) page.requireView().findViewById(R.id.OooOo0o)).getChildAt(0);
    }

    @Test
    public void channelPageShowsOneWebPagePerConfiguredChannel() throws Exception {
        List<String> channels = new ArrayList<>();
        Fragment news = newsPage(channels);
        SlidingTabLayout tabs = news.requireView().findViewById(R.id.o0000o0);
        String site = new JSONObject(asset("server_config.json")).getString("url");
        // There is one tab per cached channel. For each one, clicking the title's parent selects
        // it and moves the pager to that position. The page's WebView has then loaded an address
        // under the configured site, with the channel's title as its channel query parameter.
        assertEquals(channels.size(), tabs.getTabCount());
        for (int i = 0; i < channels.size(); i++) {
            assertEquals(channels.get(i), tabs.getTitleView(i).getText().toString());
            ((View) tabs.getTitleView(i).getParent()).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(i, ((ViewPager) news.requireView().findViewById(R.id.o00oO0o)).getCurrentItem());
            String url = shadowOf(pageWebView(news, i)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(site));
            assertEquals(channels.get(i), Uri.parse(url).getQueryParameter("channel"));
        }
    }

    @Test
    public void channelPageOpensDialLinksOutsideAndAdLinksInPlace() throws Exception {
        WebView web = pageWebView(newsPage(new ArrayList<>()), 0);
        // Gives the WebView the hit-test result of a tapped link before the client is asked about
        // each address.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
        WebViewClient client = shadowOf(web).getWebViewClient();

        // true means the WebView does not load the address itself, yet it is the last loaded
        // address, so the client loaded the ad link in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://cpro.baidu.com/ad?id=1"));
        assertEquals("https://cpro.baidu.com/ad?id=1", shadowOf(web).getLastLoadedUrl());
        // A tel: link is also taken over, and handed out as an ACTION_VIEW intent carrying that
        // address.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void headerOpensTheSettingsPage() throws Exception {
        MainActivity main = launch();
        // Clicking the header R.id.OooOOo0 must start SettingActivity; the recorded intent is then
        // used to build it.
        main.findViewById(R.id.OooOOo0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        FragmentSettingBinding page = ((SettingFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.setting_container)).getBinding();
        assertTrue(page.fontSizeRow.isShown());
        // Concatenating both texts checks at once that the version line and the cache size line
        // are blank.
        assertEquals("", page.versionText.getText().toString() + page.cacheSizeText.getText()); // no invented figures
    }

    @Test
    public void videoTabBuildsItsContentFromStoredSettingsAndPausesWhenHidden() throws Exception {
        // Both settings are stored before launch; the CpuAdView the video tab builds must carry
        // LARGE and dark mode in its parameters.
        AppConfig.FontSizeHolder.INSTANCE.setFontSize(CpuLpFontSize.LARGE);
        AppConfig.AuditModeHolder.INSTANCE.setNightMode(true);
        MainActivity main = launch();
        main.findViewById(R.id.main_tab_video).performClick();
        shadowOf(getMainLooper()).idle();
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("tab_video");
        assertEquals(1, video.getBinding().contentFrame.getChildCount());
        CpuAdView content = (CpuAdView) video.getBinding().contentFrame.getChildAt(0);
        assertEquals(CpuLpFontSize.LARGE, content.getParamForTest().getLpFontSize());
        assertTrue(content.getParamForTest().isLpDarkMode());
        assertFalse(content.isPausedForTest());

        // Switching to the mine tab hides the video tab, which pauses its content; switching back
        // resumes it.
        main.findViewById(R.id.main_tab_mine).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(content.isPausedForTest());
        main.findViewById(R.id.main_tab_video).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(content.isPausedForTest());
    }

    @Test
    public void videoPageShownBeforeItsViewPlaysRetriesAfterAPauseAndRebuildsADestroyedView() {
        // The fragment sits in a bare FragmentActivity, away from MainActivity's tab handling.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment video = new VideoFragment();
        video.setUserVisibleHint(true); // the hint arrives before the view exists
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
        CpuAdView content = (CpuAdView) video.getBinding().contentFrame.getChildAt(0);
        // The content is not paused once the view exists, so the visibility hint given earlier was
        // kept and applied.
        assertFalse(content.isPausedForTest());

        int asked = content.getRequestCountForTest();
        // A load error requests nothing at once; the retry comes as one more request within 3
        // seconds of main-looper time.
        content.getListenerForTest().loadDataError("offline");
        assertEquals(asked, content.getRequestCountForTest());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(asked + 1, content.getRequestCountForTest());

        host.getSupportFragmentManager().beginTransaction().detach(video).commitNow(); // its view is destroyed
        // Detaching destroyed the view, so the next visible hint must build a new CpuAdView rather
        // than reuse the old one.
        video.setUserVisibleHint(true);
        assertNotSame(content, video.getBinding().contentFrame.getChildAt(0));
    }

    @Test
    public void localNewsAnswersTheArticleRequestWithRenderArticle() throws Exception {
        LNewsActivity activity = Robolectric.buildActivity(LNewsActivity.class, new Intent()).setup().get();
        WebView web = (WebView) activity.getBinding().webContainer.getChildAt(0);
        assertEquals("file:///android_asset/local_news.html", shadowOf(web).getLastLoadedUrl());
        // the page's script calls the bridge on a background thread
        Thread page = new Thread(((LNewsActivity.ArticleBridge) shadowOf(web).getJavascriptInterface("AndroidBridge"))::requestArticleData);
        // The bridge call runs on its own thread and is joined; idling afterwards lets the
        // main-thread work it queued run before the script is read.
        page.start();
        page.join();
        shadowOf(getMainLooper()).idle();

        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("renderArticle(") && js.endsWith(")"));
        // substring(14) drops "renderArticle(", which is 14 characters, and the final character
        // drops ")". Both sides go through JSONObject.toString, so spacing does not affect the
        // comparison.
        assertEquals(new JSONObject(asset("local_news_article.json")).toString(),
                new JSONObject(js.substring(14, js.length() - 1)).toString());
    }
}
