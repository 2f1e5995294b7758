package com.pelsaza.aisharecloud.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaza.aisharecloud.config.AppPrefs;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Auto-play of the list videos: when the list comes to rest, the first visible row whose player
 * (view id playId) has its centre inside the band [rangeTop, rangeBottom] of screen y starts
 * playing, if the auto-play setting allows it (0 Wi-Fi only, 1 always, 2 never). A playing video
 * that is scrolled out of the band is released.
 */
public class ArticleVisibilityHelper {
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int visibleCount;
    private StandardGSYVideoPlayer videoPlayer;

    public ArticleVisibilityHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    /**
     * visibleCount is last minus first visible position, so the rows on screen are the layout
     * manager's children 0 to visibleCount.
     */
    public void handleScrolled(RecyclerView view, int firstVisible, int lastVisible, int visibleCount) {
        this.visibleCount = visibleCount;
        if (videoPlayer != null && !inBand(videoPlayer)) {
            GSYVideoManager.releaseAllVideos();
            videoPlayer = null;
        }
    }

    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && autoPlayAllowed(view.getContext())) {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            for (int i = 0; i <= visibleCount; i++) {
                View child = layoutManager.getChildAt(i);
                View player = child == null ? null : child.findViewById(playId);
                if (player instanceof StandardGSYVideoPlayer && inBand(player)) {
                    if (player != videoPlayer) {
                        videoPlayer = (StandardGSYVideoPlayer) player;
                        videoPlayer.startPlayLogic();
                    }
                    return;
                }
            }
        }
    }

    /**
     * The player started last, or null when none plays.
     */
    public StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    private boolean inBand(View player) {
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        int centerY = location[1] + player.getHeight() / 2;
        return centerY >= rangeTop && centerY <= rangeBottom;
    }

    private boolean autoPlayAllowed(Context context) {
        int mode = AppPrefs.getAutoPlayVideo();
        if (mode == 0) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return mode == 1;
    }
}
