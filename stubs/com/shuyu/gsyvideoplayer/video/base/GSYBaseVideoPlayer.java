// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not the real library: the player is not served
// here and nothing is decoded. A FrameLayout holding url and title with a back and a fullscreen
// ImageView; startPlayLogic reports onPrepared (or onPlayError for a missing url) through the callback;
// fullscreen is a flag kept by GSYVideoManager, and leaving it reports onQuitFullscreen.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class GSYBaseVideoPlayer extends FrameLayout {
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;
    private String title;
    private VideoAllCallBack videoAllCallBack;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.TOP));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        return true;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    /** "Prepares" the url on the main looper: onPrepared for a url, onPlayError without one. */
    public void startPlayLogic() {
        final String playUrl = url;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (videoAllCallBack == null) {
                return;
            }
            if (TextUtils.isEmpty(playUrl)) {
                videoAllCallBack.onPlayError(playUrl, title, this);
            } else {
                videoAllCallBack.onPrepared(playUrl, title, this);
            }
        });
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYVideoManager.enterFullscreen(this, context);
        return this;
    }

    /** Called by GSYVideoManager when fullscreen is left. */
    public void onQuitFullscreen() {
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Landscape enters fullscreen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
            boolean hideActionBar, boolean hideStatusBar) {
        boolean full = GSYVideoManager.isFullscreen(this);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !full) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && full) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Nothing plays here, so there is nothing to pause or resume. */
    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void release() {
        GSYVideoManager.releaseFullscreen(this);
    }
}
