package app.player

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/** A player callback that does nothing by default; pages override what they need. */
open class SampleVideoCallBack : VideoAllCallBack {
    override fun onPrepared(url: String?, vararg objects: Any) {}

    override fun onPlayError(url: String?, vararg objects: Any) {}

    override fun onQuitFullscreen(url: String?, vararg objects: Any) {}
}
