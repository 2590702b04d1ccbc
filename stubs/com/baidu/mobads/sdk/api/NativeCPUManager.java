// Stand-in for the Baidu content/ad SDK (com.baidu.mobads.sdk.api), not the real library: the SDK is not
// served here and its service is not rebuilt. It serves no content: each loadAd answers on the main
// looper with onAdLoaded, whose list is empty unless a test queued a page with queueForTest.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    /** Pages queued by tests; each loadAd call takes the oldest one. */
    private static final Deque<List<IBasicCPUData>> QUEUED_PAGES = new ArrayDeque<>();

    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    /** Test hook: the next loadAd call (of any manager) answers with this page. */
    public static void queueForTest(List<IBasicCPUData> page) {
        synchronized (QUEUED_PAGES) {
            QUEUED_PAGES.addLast(new ArrayList<>(page));
        }
    }

    /** Test hook: drops pages that no loadAd took. */
    public static void clearQueuedForTest() {
        synchronized (QUEUED_PAGES) {
            QUEUED_PAGES.clear();
        }
    }

    /** The request settings are taken and not kept: there is no service to send them to. */
    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    public void setPageSize(int size) {
    }

    public void loadAd(int page, int channelId, boolean needAd) {
        List<IBasicCPUData> result;
        synchronized (QUEUED_PAGES) {
            List<IBasicCPUData> queued = QUEUED_PAGES.pollFirst();
            result = queued != null ? queued : new ArrayList<>();
        }
        final List<IBasicCPUData> answer = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(answer);
            }
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);

        void onDisLikeAdClick(int position, String reason);

        void onExitLp();
    }

    /** Type only: the app receives it and never calls it. */
    public interface DataPostBackListener {
    }
}
