/*
 * Robolectric tests of the ad detail page and the video detail page. They cover the related lists
 * both pages fill from content items queued on NativeCPUManager, how ads are mixed in and rows
 * laid out, paging, the video link, collecting into the favorites table, the per-round counters,
 * and audit mode. Each queued list answers one request, in order, so a test queues exactly the
 * pages it expects. setUp and tearDown empty the queue, and setUp also empties KvStore. openAdPage
 * and openVideoPage start a page from a throwaway Activity, and field and count read private page
 * state.
 */
package com.bratenor.news.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem;
import com.bratenor.news.core.store.AppDatabase;
import com.bratenor.news.core.ui.activity.DetailAdActivity;
import com.bratenor.news.core.ui.activity.DetailVideoActivityV2;
import com.bratenor.news.core.ui.v2.adapter.NewsListAdapterV2;
import com.bratenor.news.core.ui.v2.holder.FeedRowsKt;
import com.bratenor.news.core.ui.view.title.TitleBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.channel.AppConfig;
import app.feed.BaseFeedItem;
import app.feed.NewsItemType;
import app.model.ContentItem;
import app.storage.KvStore;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {
    private AppDatabase.FavoriteDao dao;

    @Before
    public void setUp() throws Exception {
        AppState.clearStore();
        NativeCPUManager.clearQueuedForTest();
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).favoriteDao();
    }

    @After
    public void tearDown() {
        NativeCPUManager.clearQueuedForTest();
    }

    /** A Baidu content item: the getters AdItemConverter reads, everything else empty. */
    private static IBasicCPUData cpu(String type, String title, int images) {
        // images is 1 or 3 in these tests. The expected row types follow it: 3 gives THREE_PIC,
        // and 1 gives ONE_PIC unless the type is video.
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < images; i++) urls.add("http://localhost:9/" + title + i + ".jpg");
        return (IBasicCPUData) Proxy.newProxyInstance(IBasicCPUData.class.getClassLoader(),
                new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getType": return type;
                        case "getTitle": return title;
                        case "getImageUrls": return urls;
                        // Only video items carry a play address; the ad page test expects exactly
                        // this value in the video intent.
                        case "getVUrl": return "video".equals(type) ? "https://v.example/" + title + ".mp4" : null;
                        case "getContentClickUrl": return "https://cpu.baidu.com/api/1022/" + title;
                        case "getDuration": return 75;
                    }
                    // Every other getter returns false or zero for a primitive return type and
                    // null otherwise, since a proxy returning null for a primitive throws
                    // NullPointerException on unboxing.
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? Boolean.FALSE : r == int.class ? (Object) 0
                            : r == long.class ? (Object) 0L : r == double.class ? (Object) 0d : null;
                });
    }

    private static List<String> titles(NewsListAdapterV2 adapter) {
        List<String> titles = new ArrayList<>();
        for (BaseFeedItem item : adapter.getData()) titles.add(((CpuNativeNewsListItem) item).getTitle());
        return titles;
    }

    /** Lays every row out (as scrolling through the list would) and checks each row's provider layout. */
    private static void assertRowsRendered(RecyclerView list, NewsItemType... types) {
        // An exact 1080 by 20000 pixels is tall enough for every row in these tests to be laid out
        // and bound, so each has a view holder.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        list.layout(0, 0, 1080, 20000);
        NewsListAdapterV2 adapter = (NewsListAdapterV2) list.getAdapter();
        // Indexed by NewsItemType ordinal: the view id each row type is checked for, with ordinals
        // 1 to 3 mapping to news_image, news_image_3 and news_duration.
        int[] marker = {0, R.id.news_image, R.id.news_image_3, R.id.news_duration};
        for (int i = 0; i < types.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            CpuNativeNewsListItem item = (CpuNativeNewsListItem) adapter.getData().get(i);
            assertEquals(types[i].ordinal(), adapter.getItemViewType(i));
            assertNotNull(row.findViewById(marker[types[i].ordinal()]));
            assertEquals(item.getTitle(), ((TextView) row.findViewById(R.id.news_title)).getText().toString());
            // Rows of ad items show the ad tag; all other rows hide it with GONE.
            assertEquals(item.isAd() ? View.VISIBLE : View.GONE, row.findViewById(R.id.news_ad_tag).getVisibility());
        }
    }

    private void collectAndCheckStored(TitleBar bar, ContentItem favorite) {
        bar.getFavoriteView().performClick();
        // The favorite is written on the disk executor; draining it makes the row readable, keyed
        // by the item's url.
        DetailWebFavoritesTest.drainDiskIO();
        assertNotNull(dao.getFavorite(favorite.getUrl()));
    }

    /**
     * Reads a private field declared on the object's own class; inherited fields are not found
     * this way.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /**
     * Starts the page from a throwaway Activity and builds DetailAdActivity from the intent it
     * recorded; returning the controller lets a test destroy the page.
     */
    private static ActivityController<DetailAdActivity> openAdPage(ContentItem favorite, String channel) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailAdActivity.Starter.start(host, favorite.getTitle(), favorite.getUrl(), true, favorite, channel);
        return Robolectric.buildActivity(DetailAdActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    private static DetailVideoActivityV2 openVideoPage(ContentItem video, String channel) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedRowsKt.startVideoDetail(host, video, "http://localhost:9/cover.jpg", channel);
        return Robolectric.buildActivity(DetailVideoActivityV2.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void adPageMixesRelatedNewsLoadsMorePagesAndCollects() throws Exception {
        // The first list answers the first request and the second answers load-more. Traced: the
        // non-ads news1, news2, video1 and news3 keep their order, ad1 leads, and ad2 follows
        // news2.
        NativeCPUManager.queueForTest(Arrays.asList(cpu("news", "news1", 1), cpu("ad", "ad1", 1),
                cpu("news", "news2", 3), cpu("video", "video1", 1), cpu("ad", "ad2", 3), cpu("news", "news3", 1)));
        NativeCPUManager.queueForTest(Arrays.asList(cpu("news", "news4", 1), cpu("ad", "ad3", 1)));
        ContentItem favorite = DetailWebFavoritesTest.item("ad-page", "news", "[\"http://localhost:9/p.jpg\"]");
        DetailAdActivity page = openAdPage(favorite, "1022").get();
        RecyclerView list = page.findViewById(R.id.o0000O0);
        NewsListAdapterV2 adapter = (NewsListAdapterV2) list.getAdapter();
        AppState.waitFor(() -> adapter.getItemCount() > 0);

        // FeedAdMixer: Baidu ads are cached, then mixed in ad first, one ad after every two news.
        assertEquals(Arrays.asList("ad1", "news1", "news2", "ad2", "video1", "news3"), titles(adapter));
        // Image counts give the types: ad1 and news1 have one image, news2 and ad2 have three,
        // video1 is a video and news3 has one.
        assertRowsRendered(list, NewsItemType.ONE_PIC, NewsItemType.ONE_PIC, NewsItemType.THREE_PIC,
                NewsItemType.THREE_PIC, NewsItemType.VIDEO, NewsItemType.ONE_PIC);
        // Outside audit mode, the page creates its ad loader.
        assertNotNull(field(page, "adLoader"));

        // The video row opens the video page with its play url.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(DetailVideoActivityV2.class.getName(), video.getComponent().getClassName());
        assertEquals("https://v.example/video1.mp4", video.getStringExtra("mVideoUrl"));

        // Showing the last row asked for the next page.
        AppState.waitFor(() -> adapter.getItemCount() > 6);
        // The second page, news4 and ad3, is mixed the same way and appended, with ad3 leading.
        assertEquals(Arrays.asList("ad1", "news1", "news2", "ad2", "video1", "news3", "ad3", "news4"), titles(adapter));

        collectAndCheckStored(page.findViewById(R.id.o0000Oo0), favorite);
    }

    @Test
    public void videoPagePlaysTheIntentUrlShowsRelatedNewsAndCollects() throws Exception {
        NativeCPUManager.queueForTest(Arrays.asList(cpu("news", "related1", 1), cpu("ad", "related-ad", 1)));
        ContentItem video = DetailWebFavoritesTest.item("clip", "video", "[\"http://localhost:9/c.jpg\"]");
        DetailVideoActivityV2 page = openVideoPage(video, "1022");
        StandardGSYVideoPlayer player = page.findViewById(R.id.videoPlayer);
        // The player gets the play address that item() put into content for a video.
        assertEquals("https://v.example/clip.mp4", player.getUrl());

        RecyclerView list = page.findViewById(R.id.recyclerView);
        NewsListAdapterV2 adapter = (NewsListAdapterV2) list.getAdapter();
        AppState.waitFor(() -> adapter.getItemCount() > 0);
        // The same mixing puts related-ad before related1.
        assertEquals(Arrays.asList("related-ad", "related1"), titles(adapter));
        assertRowsRendered(list, NewsItemType.ONE_PIC, NewsItemType.ONE_PIC);

        collectAndCheckStored(page.findViewById(R.id.titleBar), video);
    }

    @Test
    public void aChannelIdThatIsNoNumberStillEndsEachAdRound() throws Exception {
        DetailAdActivity adPage = openAdPage(DetailWebFavoritesTest.item("c", "news", "[]"), "x").get();
        DetailVideoActivityV2 videoPage = openVideoPage(DetailWebFavoritesTest.item("d", "video", "[]"), "x");
        // Each round waits for one message from each path; both arrive, so the counters are back at 0.
        AppState.waitFor(() -> count(adPage, "pendingCount") == 0 && count(videoPage, "handlerIndex") == 0);
        // waitFor does not fail on timeout, so the counters are asserted again here.
        assertEquals(0, count(adPage, "pendingCount"));
        assertEquals(0, count(videoPage, "handlerIndex"));
    }

    /**
     * Wraps reflection errors in AssertionError because count runs inside waitFor's
     * BooleanSupplier, which cannot throw checked exceptions.
     */
    private static int count(Object page, String name) {
        try {
            return ((AtomicInteger) field(page, name)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void auditModeCreatesNoAdLoaderAndStillCompletesBothLists() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        // Turns audit mode on for this market and the installed version code before either page
        // opens.
        KvStore.INSTANCE.putBoolean("STORE_AUDIT_MODE_" + AppConfig.INSTANCE.getMarket() + "_" + versionCode, true);

        NativeCPUManager.queueForTest(Arrays.asList(cpu("news", "audit-news", 1), cpu("ad", "audit-ad", 1)));
        ActivityController<DetailAdActivity> adController = openAdPage(DetailWebFavoritesTest.item("a", "news", "[]"), "1022");
        DetailAdActivity adPage = adController.get();
        NewsListAdapterV2 adList = (NewsListAdapterV2) ((RecyclerView) adPage.findViewById(R.id.o0000O0)).getAdapter();
        AppState.waitFor(() -> adList.getItemCount() > 0);
        // The list still fills in audit mode, mixed as before.
        assertEquals(Arrays.asList("audit-ad", "audit-news"), titles(adList));
        assertNull(field(adPage, "adLoader"));
        // Gone before the next page is queued, so no late load-more of this page takes it.
        adController.destroy();

        NativeCPUManager.queueForTest(Arrays.asList(cpu("news", "audit-video-news", 1)));
        DetailVideoActivityV2 videoPage = openVideoPage(DetailWebFavoritesTest.item("b", "video", "[]"), "1022");
        NewsListAdapterV2 videoList = (NewsListAdapterV2) ((RecyclerView) videoPage.findViewById(R.id.recyclerView)).getAdapter();
        AppState.waitFor(() -> videoList.getItemCount() > 0);
        // The video page's list holds only the one queued item, and the page has no feedAdLoader
        // either.
        assertEquals(Arrays.asList("audit-video-news"), titles(videoList));
        assertNull(field(videoPage, "feedAdLoader"));
    }
}
