// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not the real library: the player is not served
// here and nothing is decoded. Keeps which player is in (window) fullscreen and in which activity.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public final class GSYVideoManager {
    private static GSYBaseVideoPlayer fullscreenPlayer;
    private static Context fullscreenActivity;

    private GSYVideoManager() {
    }

    /**
     * Leaves fullscreen if a player of this context's activity is in it, reporting onQuitFullscreen.
     * Returns false when there was nothing to leave.
     */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player;
        synchronized (GSYVideoManager.class) {
            if (fullscreenPlayer == null || activityOf(context) != fullscreenActivity) {
                return false;
            }
            player = fullscreenPlayer;
            fullscreenPlayer = null;
            fullscreenActivity = null;
        }
        player.onQuitFullscreen();
        return true;
    }

    /** Called by the player's startWindowFullscreen. */
    public static synchronized void enterFullscreen(GSYBaseVideoPlayer player, Context context) {
        fullscreenPlayer = player;
        fullscreenActivity = activityOf(context);
    }

    public static synchronized boolean isFullscreen(GSYBaseVideoPlayer player) {
        return fullscreenPlayer == player;
    }

    /** Called by the player's release: a released player is no longer fullscreen. */
    public static synchronized void releaseFullscreen(GSYBaseVideoPlayer player) {
        if (fullscreenPlayer == player) {
            fullscreenPlayer = null;
            fullscreenActivity = null;
        }
    }

    private static Context activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        return c;
    }
}
