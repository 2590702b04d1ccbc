// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not the real library: the player is not served
// here and nothing is decoded. The player callbacks the app's SampleVideoCallBack overrides; objects are
// (title, player) as in the real library.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
