package com.shuyu.gsyvideoplayer.builder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder: collects a
 * video's options and gives them to a player with build(). One builder may be reused; build()
 * copies the options into the player. The stand-in has no touch gestures, seek/volume dialogs,
 * cache, animations or automatic rotation, so those options are taken and not used.
 * The public fields are read by the player.
 */
public class GSYVideoOptionBuilder {
    public String url;
    public String videoTitle;
    public View thumbImageView;
    public boolean lockLand;
    public boolean needLockFull;
    public String playTag = "";
    public int playPosition = -1;
    public GSYSampleCallBack videoAllCallBack;
    public LockClickListener lockClickListener;
    public GSYVideoProgressListener progressListener;
    public Drawable bottomProgressDrawable;
    public Drawable bottomShowProgressDrawable;
    public Drawable bottomShowProgressThumbDrawable;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    /** Fullscreen turns the screen to landscape, and back to portrait when it ends. */
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    /** Fullscreen shows a button that locks the controls. */
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /** The thin progress line shown while the controls are hidden. */
    public GSYVideoOptionBuilder setBottomProgressBarDrawable(Drawable drawable) {
        this.bottomProgressDrawable = drawable;
        return this;
    }

    /** The seek bar of the controls and its thumb. */
    public GSYVideoOptionBuilder setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        this.bottomShowProgressDrawable = drawable;
        this.bottomShowProgressThumbDrawable = thumb;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        return this;
    }

    public GSYVideoOptionBuilder setSetUpLazy(boolean setUpLazy) {
        return this;
    }

    public GSYVideoOptionBuilder setDialogVolumeProgressBar(Drawable drawable) {
        return this;
    }

    public GSYVideoOptionBuilder setDialogProgressBar(Drawable drawable) {
        return this;
    }

    public void build(GSYBaseVideoPlayer player) {
        player.applyOptions(this);
    }
}
