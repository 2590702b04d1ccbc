package app.video

import android.app.Activity
import com.shuyu.gsyvideoplayer.GSYVideoManager

object FullscreenVideoManager {
    /** Leaves the player's window fullscreen if it is showing; true when back was used for that. */
    fun handleBackFromFullscreen(activity: Activity): Boolean = GSYVideoManager.backFromWindowFull(activity)
}
