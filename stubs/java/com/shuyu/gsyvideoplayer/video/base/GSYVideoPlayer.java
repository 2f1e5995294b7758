/*
 * Moves the playing video into a second player laid over the activity and back again. Unlike the
 * library, startWindowFullscreen ignores its actionBar argument and applies only the status bar
 * flag, while the library hides the activity's support action bar when actionBar is true.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer: a video view
 * that can go fullscreen. startWindowFullscreen builds a second player of the same class with its
 * (Context, Boolean) constructor, lays it over the activity's content and moves the video to it;
 * onBackFullscreen (also the fullscreen and back buttons, and GSYVideoManager.backFromWindowFull)
 * moves the video back and removes it.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    /** The id of the fullscreen player in the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private GSYVideoPlayer mFullPlayer;
    private GSYVideoPlayer mSmallPlayer;
    private boolean mStatusBarHidden;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        onBackFullscreen();
                    } else {
                        startWindowFullscreen(getContext(), true, true);
                    }
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        onBackFullscreen();
                    }
                }
            });
        }
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        full.mSmallPlayer = this;
        full.mStatusBarHidden = statusBar;
        mFullPlayer = full;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cloneParams(this, full);
        handOver(full);
        setVisible(full.mLockScreen, full.mNeedLockFull);
        if (mLockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Ends this fullscreen player, giving the video back to the player it came from. */
    public void onBackFullscreen() {
        GSYVideoPlayer small = mSmallPlayer;
        Activity activity = scanForActivity(getContext());
        ((ViewGroup) getParent()).removeView(this);
        if (mStatusBarHidden) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mLockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        small.mFullPlayer = null;
        small.cloneParams(this, small);
        handOver(small);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, small);
        }
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullPlayer;
    }

    /** Landscape shows the video fullscreen, portrait ends the fullscreen player. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && mFullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mFullPlayer != null) {
            mFullPlayer.onBackFullscreen();
        }
    }
}
