// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not the real library: the player is not served
// here and nothing is decoded. Listener of the (absent) screen-lock button.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
