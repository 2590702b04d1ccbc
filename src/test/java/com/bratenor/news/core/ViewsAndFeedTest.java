/*
 * Exercises the app's custom views, adapters and feed helpers on Robolectric, building each view
 * by hand inside a bare Activity. Callbacks under test append a tag to the calls list through
 * record, and the tests assert the exact sequence of tags. The idle, tap and drag helpers advance
 * the main looper and send synthetic touch streams. The cpu helper builds Baidu SDK items as
 * dynamic proxies that answer named methods, and item turns them into rows; feed and news assemble
 * titled rows, and order reads their arrangement back as a compact string. Only the merge test
 * starts a local backend, which tearDown stops after restoring the earlier backend property.
 */
package com.bratenor.news.core;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bratenor.news.core.entity.CuVideoItem;
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem;
import com.bratenor.news.core.ui.adapter.ChannelManageAdapter;
import com.bratenor.news.core.ui.adapter.HotListAdapter;
import com.bratenor.news.core.ui.holder.SuggestionViewHolder;
import com.bratenor.news.core.ui.v2.adapter.NewsListAdapterV2;
import com.bratenor.news.core.ui.view.NestedScrollingParent2LayoutImpl2;
import com.bratenor.news.core.ui.view.RefreshAndLoadMoreView;
import com.bratenor.news.core.ui.view.title.TitleBar;
import com.bratenor.news.core.util.AdItemConverter;
import com.bratenor.news.core.util.BdCpuUtils;
import com.bratenor.news.core.util.FeedItemConverter;
import com.bratenor.news.core.util.ImageSizeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.FeedAdMixer;
import app.search.HotSearchItem;
import app.feed.AdFeedItem;
import app.feed.BaseFeedItem;
import app.feed.NewsItemType;
import app.model.ContentItem;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import newsapp.backend.BackendServer;
import suggestion.InstalledApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewsAndFeedTest {
    /**
     * A plain Activity that gives each test its context and a window to host views.
     */
    private Activity activity;
    private BackendServer backend;
    /**
     * Read when the test instance is built, before any test changes the property, so tearDown can
     * put the earlier value back.
     */
    private final String oldBackend = System.getProperty(BackendServer.PROPERTY);
    /**
     * The ordered log of recorded callbacks. JUnit builds a fresh instance for each test, so every
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() drives the Activity through create, start and resume, so views placed in it get
        // attached and laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.setProperty(BackendServer.PROPERTY, oldBackend);
        // backend is only assigned in the merge test, and stays null in all the others.
        if (backend != null) backend.stop();
    }

    @Test
    public void titleBarReadsItsAttributesAndFiresEachCallback() {
        // The attribute set gives the bar its title text and turns on R.attr.OooOoOO, which the
        // asserts below show as the settings and favorite views being visible.
        TitleBar bar = new TitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.OooOoo0, "要闻").addAttribute(R.attr.OooOoOO, "true").build());
        View settings = bar.findViewById(R.id.o000oOoO);
        assertEquals("要闻", bar.getTitle());
        assertEquals(View.VISIBLE, settings.getVisibility());
        assertEquals(View.VISIBLE, bar.getFavoriteView().getVisibility());
        // Inflated from a layout without those attributes, the favorite view stays GONE, which is
        // the contrast to the bar above.
        TitleBar plain = LayoutInflater.from(activity).inflate(R.layout.oooo, null).findViewById(R.id.o0000Oo0);
        assertEquals(View.GONE, plain.getFavoriteView().getVisibility());

        bar.setOnSettingInvoke(() -> record("settings"));
        bar.setOnCollectInvoke(v -> record(v == bar.getFavoriteView() ? "collect" : "?"));
        bar.setOnBackInvoke(() -> record(activity.isFinishing() ? "?" : "back"));
        settings.performClick();
        bar.getFavoriteView().performClick();
        bar.findViewById(R.id.OoooO).performClick();
        assertEquals(Arrays.asList("settings", "collect", "back"), calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadButtonShowsTheStatusAndPausesOrHandsOnTheTap() throws Exception {
        // A one-element array lets the handlers below change the status that the proxy's
        // getDownloadStatus reports.
        int[] status = {-1};
        IBasicCPUData data = cpu("getType", "ad", "getActionType", 2, "getVUrl", "v.mp4",
                "getDownloadStatus", (InvocationHandler) (p, m, a) -> status[0],
                "pauseAppDownload", (InvocationHandler) (p, m, a) -> { status[0] = 102; return record("pause"); },
                "handleCreativeView", (InvocationHandler) (p, m, a) -> record("creative"),
                "registerViewForInteraction", (InvocationHandler) (p, m, a) -> { // the SDK's click handling
                    // a[2] is the clickViews argument. Giving each of those views a listener that
                    // records "click" lets the second tap below prove that the download button was
                    // registered as a click view.
                    for (Object v : (List<?>) a[2]) ((View) v).setOnClickListener(x -> record("click"));
                    return null;
                });
        RecyclerView list = linear(new RecyclerView(activity));
        activity.setContentView(list);
        list.setAdapter(new NewsListAdapterV2(activity, new ArrayList<>(Arrays.asList(item(data))), null));
        idle();
        // With the starting status of -1, the button draws the plain download label from
        // resources.
        assertEquals(activity.getString(R.string.lists_download), drawnText(list.findViewById(R.id.news_download)));

        status[0] = 45; // the download runs; the row is bound again
        list.getAdapter().notifyItemChanged(0);
        idle();
        View button = list.findViewById(R.id.news_download);
        assertNull(drawnText(button)); // the progress form draws its text only inside the bar
        // At status 45 a tap pauses the download: the handler records "pause" and moves the status
        // to 102.
        tap(button);
        assertEquals(Arrays.asList("pause"), calls);
        // At 102 the tap reaches the listener set through registerViewForInteraction. The expected
        // list shows that this runs before handleCreativeView.
        tap(button);
        assertEquals(Arrays.asList("pause", "click", "creative"), calls);
        // After the status moves to 104, a tap leaves the button drawing a plain label again.
        // Calls are not checked here.
        status[0] = 104;
        tap(button);
        assertEquals("重新下载", drawnText(button));
    }

    @Test
    public void refreshAndLoadMoreViewLoadsAtTheEndAndRefreshesOnPull() throws Exception {
        RefreshAndLoadMoreView view = new RefreshAndLoadMoreView(activity);
        view.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
            public void showBackToTop() { record("show"); }
            public void hideBackToTop() { record("hide"); }
            public void onRefresh() { record("refresh"); }
            public void loadMore() { record("loadMore"); }
        });
        linear(view.getListView()).setAdapter(rows(20));
        activity.setContentView(view);
        idle();
        // Drops any show or hide callbacks produced by the first layout, so only the pull is
        // checked.
        calls.clear();
        // Pulls down 350 px in 10 px steps from near the top of a list that is already at its
        // start.
        drag(view, 50, 400);
        idle();
        // The spinner reports the finished pull from View.onAnimationEnd, which only a real draw
        // pass calls (Robolectric's legacy animations end without it): call it as that pass would.
        ViewGroup swipe = (ViewGroup) view.getChildAt(0);
        // Reflection is needed because View.onAnimationEnd is protected. It is called on every
        // child of the swipe layout except the list itself.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) != view.getListView()) animationEnd.invoke(swipe.getChildAt(i));
        }
        assertEquals(Arrays.asList("refresh"), calls);

        // Ends the refresh first, so the scroll below can report loadMore without a refresh still
        // running.
        view.stopRefreshing();
        calls.clear();
        // Twenty rows of 50 px make a 1000 px list. Scrolling to the last row passes the end,
        // which is expected to report both show and loadMore.
        view.getListView().smoothScrollToPosition(19);
        idle();
        assertTrue(calls.toString(), calls.contains("show") && calls.contains("loadMore") && !calls.contains("refresh"));
        // Back at the start, the last callback must be hide.
        view.scrollToTop();
        idle();
        assertEquals("hide", calls.get(calls.size() - 1));
    }

    @Test
    public void nestedLayoutScrollsTheHeaderAwayBeforeTheList() {
        View header = new View(activity);
        header.setId(R.id.header_view);
        RecyclerView list = linear(new RecyclerView(activity));
        list.setId(R.id.recycler_view);
        list.setAdapter(rows(30));
        NestedScrollingParent2LayoutImpl2 layout = new NestedScrollingParent2LayoutImpl2(activity) {{
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 100));
            addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            onFinishInflate(); // as inflation does once the children are in
        }};
        activity.setContentView(layout);
        idle();

        // Drags up 60 px. The first touch-slop pixels are spent before any scrolling starts, so
        // the header moves by 60 minus the slop while the list stays at offset 0.
        drag(layout, 400, 340);
        assertEquals(60 - ViewConfiguration.get(activity).getScaledTouchSlop(), layout.getScrollY());
        assertEquals(0, list.computeVerticalScrollOffset());
        // Another 300 px up goes past the 100 px header: the layout's scroll stops at the header
        // height and the rest scrolls the list.
        drag(layout, 400, 100);
        assertEquals(100, layout.getScrollY());
        assertTrue(list.computeVerticalScrollOffset() > 0);
    }

    @Test
    public void onlyWideBaiduImagesAreNarrowedToTheScreen() {
        // The limit is the screen width minus 20 dp, rounded; for example, a 1080 px screen at
        // density 3.0 gives 1080 - 60 = 1020.
        int max = activity.getResources().getDisplayMetrics().widthPixels
                - Math.round(20 * activity.getResources().getDisplayMetrics().density);
        String wide = "https://pics.baidu.com/feed/a.jpeg@w_1080,h_720";
        String narrow = "https://pics.baidu.com/feed/a.jpeg@w_" + (max - 1) + ",h_100";
        String other = "https://img.example.com/a.jpeg@w_1080,h_720";
        // A pics.baidu.com image wider than the limit is rewritten to the limit's width, and its
        // height suffix is dropped.
        assertEquals("https://pics.baidu.com/feed/a.jpeg@w_" + max, ImageSizeUtils.INSTANCE.adjustImageUrl(activity, wide, false));
        // An image one pixel under the limit, or one from another host, is returned unchanged.
        assertEquals(narrow, ImageSizeUtils.INSTANCE.adjustImageUrl(activity, narrow, false));
        assertEquals(other, ImageSizeUtils.INSTANCE.adjustImageUrl(activity, other, false));
    }

    @Test
    public void mixFeedOrdersAdsAndNews() {
        FeedAdMixer mixer = new FeedAdMixer(activity);
        // Four news rows and two ads: by default the ads go first and after every second news row.
        // mixFeed with false instead starts with one news row.
        assertEquals("A n1 n2 A n3 n4", order(mixer.mixFeedWithDefault(feed(4, 0, 2))));
        assertEquals("n1 A n2 n3 A n4", order(mixer.mixFeed(feed(4, 0, 2), false)));
        // Five news rows, four novel rows and one ad: a single ad leads, and only three of the
        // four novel rows come out, after the news.
        assertEquals("A n1 n2 n3 n4 n5 v1 v2 v3", order(mixer.mixFeedWithDefault(feed(5, 4, 1))));
        // Twelve rows in and ten out: the ads keep their places and the last two news rows are
        // left off. In the next case eleven go in and nine come out.
        assertEquals("A n1 n2 A n3 n4 n5 n6 n7 n8", order(mixer.mixFeedWithDefault(feed(10, 0, 2))));
        assertEquals("A n1 n2 A n3 n4 A n5 n6", order(mixer.mixFeedWithDefault(feed(8, 0, 3)))); // Baidu trim
    }

    @Test
    public void mergeWithVideosDropsRepeatsAndTopsUpWithBackendVideos() throws Exception {
        backend = BackendServer.start();
        System.setProperty(BackendServer.PROPERTY, backend.baseUrl());
        FeedAdMixer mixer = new FeedAdMixer(activity);
        List<BaseFeedItem> shown = Arrays.asList(news("a", "news"), news("b", "news"));
        List<BaseFeedItem> page = Arrays.asList(news("b", "news"), news("c", "news"), news("d", "novel"), news("e", "ad"));

        // runBlocking drives the suspend function from Java. The lambda receives the Continuation
        // and passes it as the last argument, the form in which Kotlin suspend functions reach
        // Java.
        List<?> merged = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> mixer.mergeWithVideos(shown, page, 4, cont));
        assertEquals(7, merged.size()); // c and the backend's 6 videos
        assertEquals("c", ((CpuNativeNewsListItem) merged.get(0)).getTitle());
        assertEquals("江边晨雾", ((CuVideoItem) merged.get(1)).getTitle());
        assertEquals("3", backend.requests().get(0).params.get("page"));
        // With a target of 1, the rows kept from the page are enough, so the result has one row
        // and the backend gets no further request.
        List<?> enough = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> mixer.mergeWithVideos(shown, page, 1, cont));
        assertEquals(1, enough.size());
        assertEquals(1, backend.requests().size()); // enough rows kept: no video request
    }

    @Test
    public void rowTypesAndSavedFieldsFollowTheContent() {
        // Plain video rows and ads with a video URL map to VIDEO. Three large images give
        // THREE_PIC, one small image gives ONE_PIC, and two large images fall to OTHER.
        assertEquals(Arrays.asList(NewsItemType.VIDEO, NewsItemType.VIDEO, NewsItemType.THREE_PIC, NewsItemType.ONE_PIC,
                NewsItemType.OTHER), Arrays.asList(item(cpu("getType", "video")).getItemType(),
                item(cpu("getType", "ad", "getVUrl", "v.mp4")).getItemType(),
                item(cpu("getType", "news", "getImageUrls", urls(3))).getItemType(),
                item(cpu("getType", "news", "getSmallImageUrls", urls(1))).getItemType(),
                item(cpu("getType", "news", "getImageUrls", urls(2))).getItemType()));

        FeedItemConverter converter = new FeedItemConverter();
        // Three small image URLs against one large one: the description is the JSON array of the
        // small ones, and the view type read back from it is THREE_PIC.
        ContentItem three = converter.convertNews(item(cpu("getType", "news", "getTitle", "t",
                "getContentClickUrl", "https://c", "getSmallImageUrls", urls(3), "getImageUrls", urls(1))));
        assertEquals(Arrays.asList("https://c", "t", "[\"u0\",\"u1\",\"u2\"]"),
                Arrays.asList(three.getTitle(), three.getUrl(), three.getDescription()));
        assertEquals(NewsItemType.THREE_PIC, BdCpuUtils.INSTANCE.getViewType(three));
        // With no image lists, the thumbnail alone fills the description array and gives ONE_PIC.
        ContentItem thumb = converter.convertNews(item(cpu("getType", "news", "getThumbUrl", "th")));
        assertEquals("[\"th\"]", thumb.getDescription());
        assertEquals(NewsItemType.ONE_PIC, BdCpuUtils.INSTANCE.getViewType(thumb));
        ContentItem video = converter.convertVideo(new CuVideoItem("cover", null, 62, Arrays.asList("p1", "p2"), "v"));
        assertEquals(Arrays.asList("p1", "v"), Arrays.asList(video.getContent(), video.getUrl()));
        assertEquals(NewsItemType.VIDEO, BdCpuUtils.INSTANCE.getViewType(video));
        // An empty list in the fourth constructor argument gives empty content instead of its
        // first entry.
        assertEquals("", converter.convertVideo(new CuVideoItem("cover", null, 62, new ArrayList<>(), "v")).getContent());
    }

    @Test
    public void hotSuggestionAndChannelRowsShowTheirContent() {
        List<HotSearchItem> hot = new ArrayList<>();
        for (int i = 1; i <= 4; i++) hot.add(new HotSearchItem(i, "hot" + i, new ArrayList<>()));
        RecyclerView list = linear(new RecyclerView(activity));
        activity.setContentView(list);
        list.setAdapter(new HotListAdapter(hot));
        idle();
        for (int i = 0; i < 4; i++) {
            // For position i the rank reads i + 1. This also equals the number passed as the
            // item's first argument.
            TextView rank = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_rank);
            assertEquals(String.valueOf(i + 1), rank.getText().toString());
        }
        list.setAdapter(new ChannelManageAdapter()); // nothing gives it channels: an empty list
        idle();
        assertEquals(0, list.getChildCount());

        RelativeLayout area = new RelativeLayout(activity);
        area.setId(R.id.rl_area);
        TextView name = new TextView(activity);
        name.setId(R.id.tv_name);
        ImageView icon = new ImageView(activity);
        icon.setId(R.id.iv_icon);
        area.addView(name);
        area.addView(icon);
        ColorDrawable drawable = new ColorDrawable(Color.RED);
        // The holder is given a hand-built tree carrying the three ids it looks up, so no layout
        // needs inflating.
        new SuggestionViewHolder(area, app -> record(app.getPackageName())).bind(new InstalledApp("com.example.app", "Example", drawable));
        assertEquals("Example", name.getText().toString());
        // The bound icon must be the very drawable the InstalledApp carries.
        assertSame(drawable, icon.getDrawable());
        area.performClick();
        assertEquals(Arrays.asList("com.example.app"), calls);
    }

    /**
     * Returns Unit so that the same method can be the body of Kotlin function-type lambdas, such
     * as the title bar callbacks.
     */
    private Unit record(String call) {
        calls.add(call);
        return Unit.INSTANCE;
    }

    private static void idle() {
        // Moves the paused main looper's clock 3 s ahead, running delayed tasks such as smooth
        // scrolls and animations that fall due in that window.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private RecyclerView linear(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        return list;
    }

    private RecyclerView.Adapter<RecyclerView.ViewHolder> rows(int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(activity);
                // Each row is full width and 50 px tall, so a row count times 50 gives the list's
                // content height.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(row) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return count; }
        };
    }

    private static void tap(View v) {
        // DOWN and then UP 10 ms later at (5, 5), inside the view, with no movement, so the view
        // treats it as a click.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static void drag(View v, int fromY, int toY) {
        // 10 px per move, downward when toY is greater. For example, 400 to 340 sends moves at
        // 390, 380, ..., 340 and then UP at 340.
        int step = toY > fromY ? 10 : -10;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // The product stays non-negative until y passes toY. When the distance is not a multiple
        // of 10, the last move falls short of toY and only the UP reaches it.
        for (int y = fromY + step; (toY - y) * step >= 0; y += step) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** The last text the view draws straight onto its canvas. */
    private static String drawnText(View v) throws Exception {
        Canvas canvas = new Canvas();
        // Calls the view's own onDraw on a bare Canvas, not draw, so its background and children
        // are not drawn. Invoking the View method still runs the subclass override.
        Method onDraw = View.class.getDeclaredMethod("onDraw", Canvas.class);
        onDraw.setAccessible(true);
        onDraw.invoke(v, canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // ShadowCanvas records each drawText call. The last one is returned, or null when the view
        // drew no text.
        return shadow.getTextHistoryCount() == 0 ? null : shadow.getDrawnTextEvent(shadow.getTextHistoryCount() - 1).text;
    }

    private static List<BaseFeedItem> feed(int n, int v, int a) {
        List<BaseFeedItem> items = new ArrayList<>();
        for (int i = 1; i <= n; i++) items.add(news("n" + i, "news"));
        for (int i = 1; i <= v; i++) items.add(news("v" + i, "novel"));
        // Ads carry only nulls, and they always follow the news and novel rows, so the mixer
        // decides where they end up.
        for (int i = 0; i < a; i++) items.add(new AdFeedItem(null, null, null));
        return items;
    }

    private static String order(List<BaseFeedItem> items) {
        StringBuilder out = new StringBuilder();
        for (BaseFeedItem item : items) {
            // Only ads and CpuNativeNewsListItem rows are expected; any other row type fails the
            // cast.
            out.append(item instanceof AdFeedItem ? " A" : " " + ((CpuNativeNewsListItem) item).getTitle());
        }
        return out.toString().trim();
    }

    /** A Baidu row; "novel" is a news row whose click url is on the novel site. */
    private static CpuNativeNewsListItem news(String title, String type) {
        boolean novel = type.equals("novel");
        // A novel row is still of type news and differs only in the host of its click URL.
        return item(cpu("getType", novel ? "news" : type, "getTitle", title,
                "getContentClickUrl", (novel ? "https://boxnovel.baidu.com/" : "https://cpu.baidu.com/") + title));
    }

    private static List<String> urls(int count) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) urls.add("u" + i);
        return urls;
    }

    /** The row BaiduAdManager makes of an SDK item. */
    private static CpuNativeNewsListItem item(IBasicCPUData data) {
        return new AdItemConverter().convert(data);
    }

    /** An SDK item answering the named methods with a value or an InvocationHandler. */
    private static IBasicCPUData cpu(Object... answers) {
        Map<String, Object> map = new HashMap<>();
        // Arguments come as name-and-answer pairs, so an odd count fails on the missing answer.
        for (int i = 0; i < answers.length; i += 2) map.put((String) answers[i], answers[i + 1]);
        return (IBasicCPUData) Proxy.newProxyInstance(IBasicCPUData.class.getClassLoader(),
                new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) -> {
                    // An InvocationHandler answer is run with the call's arguments, so it can
                    // record the call, change state or return a value that changes over time.
                    Object answer = map.get(method.getName());
                    if (answer instanceof InvocationHandler) return ((InvocationHandler) answer).invoke(proxy, method, args);
                    Class<?> type = method.getReturnType();
                    // An unanswered method returns null for object types but false, 0L, 0.0 or 0
                    // for primitives, because null cannot be unboxed into a primitive return
                    // value.
                    return answer != null || !type.isPrimitive() ? answer
                            : type == boolean.class ? (Object) false : type == long.class ? (Object) 0L
                            : type == double.class ? (Object) 0.0 : (Object) 0;
                });
    }
}
