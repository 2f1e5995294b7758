package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils: turns the
 * activity between portrait and landscape, on a click or, while enabled, when the device is
 * turned into another position.
 */
public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /** The device position last sensed, so that only a turn of the device rotates the screen. */
    private int sensed = -1;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                int position = -1;
                if (rotation >= 240 && rotation <= 300) {
                    position = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (rotation >= 60 && rotation <= 120) {
                    position = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (rotation >= 0 && (rotation <= 30 || rotation >= 330)) {
                    position = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                if (position != -1 && position != sensed) {
                    sensed = position;
                    setOrientation(position);
                }
            }
        };
    }

    private void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            activity.setRequestedOrientation(orientation);
        }
    }

    public void setEnable(boolean enable) {
        if (enable) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    /** The fullscreen button: portrait turns to landscape, landscape back to portrait. */
    public void resolveByClick() {
        setOrientation(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void releaseListener() {
        listener.disable();
    }
}
