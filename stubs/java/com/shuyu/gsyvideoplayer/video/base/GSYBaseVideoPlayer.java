/*
 * Shows a video from the shared engine, with the cover, start, loading and progress views
 * following the state. Unlike the library's player, it has no buffering state. It also has no
 * swipe gestures for seeking, volume or brightness: a tap only toggles the controls.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelsaza.aisharecloud.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.io.IOException;
import java.util.Locale;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer: a video
 * view. It inflates getLayoutId() and uses the views of the standard ids it holds:
 * surface_container (required: the video shows in it; a tap toggles the controls), thumb (the
 * cover, shown until the video plays), start, loading, layout_top with back and title,
 * layout_bottom with current, progress (a SeekBar), total and fullscreen, bottom_progressbar
 * (shown while the controls are hidden) and lock_screen (fullscreen only). The video plays on the
 * engine of GSYVideoManager, shared by all players, so starting one stops the one before.
 * Subclasses are built with init(context) from each constructor.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mLockLand;
    protected boolean mNeedLockFull;
    protected boolean mPauseBeforePrepared;
    protected String mUrl;
    protected String mTitle;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected float mSpeed = 1f;
    protected int mBufferPercent;
    protected int mEnlargeImageRes = android.R.drawable.ic_menu_zoom;
    protected int mShrinkImageRes = android.R.drawable.ic_menu_zoom;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected Surface mSurface;

    protected ViewGroup mTextureViewContainer;
    protected TextureView mTextureView;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mStartButton;
    protected ProgressBar mLoadingProgressBar;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    private boolean mTouchingProgressBar;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING || !isCurrent()) {
                return;
            }
            Exo2PlayerManager player = getGSYVideoManager().getPlayer();
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
            if (mProgressBar != null && !mTouchingProgressBar) {
                mProgressBar.setProgress(progress);
                mProgressBar.setSecondaryProgress(mBufferPercent);
            }
            if (mBottomProgressBar != null) {
                mBottomProgressBar.setProgress(progress);
            }
            if (mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(stringForTime(position));
                mTotalTimeTextView.setText(stringForTime(duration));
            }
            if (mGSYVideoProgressListener != null) {
                mGSYVideoProgressListener.onProgress(progress, mBufferPercent, position, duration);
            }
            postDelayed(this, 500);
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mStartButton = findViewById(R.id.start);
        mLoadingProgressBar = findViewById(R.id.loading);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mBackButton = findViewById(R.id.back);
        mTitleTextView = findViewById(R.id.title);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mProgressBar = findViewById(R.id.progress);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mLockScreen = findViewById(R.id.lock_screen);

        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                mSurface = new Surface(surfaceTexture);
                if (isCurrent()) {
                    getGSYVideoManager().getPlayer().setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (isCurrent()) {
                    getGSYVideoManager().getPlayer().setSurface(null);
                }
                mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        mTextureViewContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUiToggle();
            }
        });
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lockTouchLogic();
                    if (mLockClickListener != null) {
                        mLockClickListener.onClick(v, mLockCurScreen);
                    }
                }
            });
        }
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mTouchingProgressBar = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mTouchingProgressBar = false;
                    if (isCurrent() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                        Exo2PlayerManager player = getGSYVideoManager().getPlayer();
                        player.seekTo((long) seekBar.getProgress() * player.getDuration() / 100);
                    }
                }
            });
        }
        setVisible(mBottomProgressBar, false);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Takes the options collected by a GSYVideoOptionBuilder. */
    public void applyOptions(GSYVideoOptionBuilder options) {
        mUrl = options.url;
        mTitle = options.videoTitle;
        mLockLand = options.lockLand;
        mNeedLockFull = options.needLockFull;
        mPlayTag = options.playTag;
        mPlayPosition = options.playPosition;
        mVideoAllCallBack = options.videoAllCallBack;
        mLockClickListener = options.lockClickListener;
        mGSYVideoProgressListener = options.progressListener;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        if (options.thumbImageView != null && mThumbImageViewLayout != null) {
            if (options.thumbImageView.getParent() != null) {
                ((ViewGroup) options.thumbImageView.getParent()).removeView(options.thumbImageView);
            }
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(options.thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (options.bottomProgressDrawable != null && mBottomProgressBar != null) {
            mBottomProgressBar.setProgressDrawable(options.bottomProgressDrawable);
        }
        if (options.bottomShowProgressDrawable != null && mProgressBar != null) {
            mProgressBar.setProgressDrawable(options.bottomShowProgressDrawable);
            mProgressBar.setThumb(options.bottomShowProgressThumbDrawable);
        }
    }

    /** Copies the video and its options from one player to the other (on a fullscreen switch). */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mLockLand = from.mLockLand;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mSpeed = from.mSpeed;
        to.mBufferPercent = from.mBufferPercent;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(to.mTitle);
        }
    }

    /** Passes the playing video from this player to another (on a fullscreen switch). */
    protected void handOver(GSYBaseVideoPlayer to) {
        if (isCurrent()) {
            to.becomeCurrent();
        }
        to.setStateAndUi(mCurrentState);
    }

    protected boolean isCurrent() {
        return getGSYVideoManager().listener() == this;
    }

    private void becomeCurrent() {
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().getPlayer().setSurface(mSurface);
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Plays the url set by the options from its start, stopping any other video. */
    public void startPlayLogic() {
        GSYVideoManager.releaseAllVideos();
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        mPauseBeforePrepared = false;
        becomeCurrent();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        try {
            getGSYVideoManager().getPlayer().prepare(getContext(), mUrl);
        } catch (IOException | RuntimeException e) {
            Debuger.printfError("can't play " + mUrl + ": " + e);
            onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mPauseBeforePrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            getGSYVideoManager().getPlayer().start(mSpeed);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Debuger.printfError("play error " + what + " " + extra + " of " + mUrl);
        getGSYVideoManager().getPlayer().release();
        setStateAndUi(CURRENT_STATE_ERROR);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercent = percent;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING && isCurrent()) {
            getGSYVideoManager().getPlayer().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * seek is ignored here, so playing goes on from where it paused; in the library, true makes it
     * seek back to the saved position before starting.
     */
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrent()) {
            getGSYVideoManager().getPlayer().start(mSpeed);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops the video if this player shows it. */
    public void release() {
        if (isCurrent()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /** Back to the start state, after another video took the engine. */
    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * soundTouch is ignored here and only the speed reaches the engine; in the library it asks the
     * engine to keep the pitch at the new speed.
     */
    public void setSpeed(float speed, boolean soundTouch) {
        mSpeed = speed;
        if (mCurrentState == CURRENT_STATE_PLAYING && isCurrent()) {
            getGSYVideoManager().getPlayer().setSpeed(speed);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
        }
        setVisible(mLoadingProgressBar, state == CURRENT_STATE_PREPAREING);
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes);
        }
        removeCallbacks(progressTask);
        if (state == CURRENT_STATE_PLAYING) {
            post(progressTask);
        }
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mCurrentState == CURRENT_STATE_ERROR && mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    /** A tap on the video shows or hides the controls; while locked only the lock button. */
    protected void onClickUiToggle() {
        if (mLockCurScreen) {
            setVisible(mLockScreen, mLockScreen.getVisibility() != VISIBLE);
            return;
        }
        boolean show = mBottomContainer == null || mBottomContainer.getVisibility() != VISIBLE;
        setVisible(mTopContainer, show);
        setVisible(mBottomContainer, show);
        setVisible(mStartButton, show);
        setVisible(mLockScreen, show && mIfCurrentIsFullscreen && mNeedLockFull);
        setVisible(mBottomProgressBar, !show);
    }

    /** The lock button: locking hides the controls and keeps taps from showing them. */
    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
        if (mLockCurScreen) {
            setVisible(mTopContainer, false);
            setVisible(mBottomContainer, false);
            setVisible(mStartButton, false);
        }
    }

    protected static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    private static String stringForTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Gives listener the current frame, or a drawing of the view when no frame is shown. */
    public void taskShotPic(GSYVideoShotListener listener) {
        Bitmap bitmap = mTextureView.isAvailable() ? mTextureView.getBitmap() : null;
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
        }
        listener.getBitmap(bitmap);
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public void setEnlargeImageRes(int resId) {
        mEnlargeImageRes = resId;
        setStateAndUi(mCurrentState);
    }

    public void setShrinkImageRes(int resId) {
        mShrinkImageRes = resId;
        setStateAndUi(mCurrentState);
    }
}
