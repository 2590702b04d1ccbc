// Stand-in for the Baidu content/ad SDK (com.baidu.mobads.sdk.api), not the real library: the SDK is not
// served here and its service is not rebuilt. The content-feed view: an empty FrameLayout;
// requestData loads nothing and calls no listener. Test hooks: getParamForTest, isPausedForTest,
// getListenerForTest, getRequestCountForTest.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;
    private boolean paused;
    private int requests;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
            CpuAdViewInternalStatusListener listener) {
        super(context);
        this.param = param;
        this.listener = listener;
    }

    public CPUWebAdRequestParam getParamForTest() {
        return param;
    }

    public boolean isPausedForTest() {
        return paused;
    }

    public CpuAdViewInternalStatusListener getListenerForTest() {
        return listener;
    }

    public int getRequestCountForTest() {
        return requests;
    }

    /** Loads nothing: no content service here, so no listener is called. */
    public void requestData() {
        requests++;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        removeAllViews();
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String msg);

        void onAdClick();

        void onAdImpression(String impression);

        void onContentClick();

        void onContentImpression(String impression);

        void onExitLp();

        @SuppressWarnings("rawtypes")
        void onLpContentStatus(Map data);
    }
}
