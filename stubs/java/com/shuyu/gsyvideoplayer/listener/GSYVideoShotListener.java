package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

/**
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener: receives
 * a screenshot of the video.
 */
public interface GSYVideoShotListener {
    void getBitmap(Bitmap bitmap);
}
