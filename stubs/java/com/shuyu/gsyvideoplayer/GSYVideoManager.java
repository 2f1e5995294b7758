package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: the one engine all
 * player views share, so one video plays at a time, and the player view that shows it (the
 * listener), with that video's play tag and list position.
 */
public class GSYVideoManager {
    private static GSYVideoManager manager;
    private final Exo2PlayerManager player = new Exo2PlayerManager();
    private GSYBaseVideoPlayer listener;
    private String playTag = "";
    private int playPosition = -1;

    public static synchronized GSYVideoManager instance() {
        if (manager == null) {
            manager = new GSYVideoManager();
        }
        return manager;
    }

    public Exo2PlayerManager getPlayer() {
        return player;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
        player.setListener(listener);
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Stops the playing video and puts its player view back to its start state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYBaseVideoPlayer last = manager.listener;
        manager.setListener(null);
        manager.player.release();
        manager.playTag = "";
        manager.playPosition = -1;
        if (last != null) {
            last.onVideoReset();
        }
    }

    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    /** Ends the fullscreen player shown in context's activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = GSYVideoPlayer.scanForActivity(context);
        View full = activity == null ? null : activity.findViewById(GSYVideoPlayer.FULLSCREEN_ID);
        if (full instanceof GSYVideoPlayer) {
            ((GSYVideoPlayer) full).onBackFullscreen();
            return true;
        }
        return false;
    }
}
