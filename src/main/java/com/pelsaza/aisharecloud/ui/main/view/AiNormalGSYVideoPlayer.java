/*
 * Extends the GSY standard player with a five-rate speed panel, a comment list that scrolls
 * itself, a screenshot button that opens a share dialog, a button that sends the current URL to
 * the Lelink player, and separate icons and layouts for fullscreen. initViews wires all views when
 * init runs, and initMarqueeView starts the comment scroll that onDetachedFromWindow stops. When
 * the player is copied, such as into fullscreen, cloneParams carries the comments, scroll position
 * and comment visibility across, and notifyComment applies them to the new views.
 */
package com.pelsaza.aisharecloud.ui.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.data.entity.CommentChat;
import com.pelsaza.aisharecloud.ui.main.adapter.CommentAdapter;
import com.pelsaza.aisharecloud.ui.main.adapter.SmoothScrollLayoutManager;
import com.pelsaza.aisharecloud.ui.main.dialog.ShotShareDialog;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.OnFragmentInteractionListener;

public class AiNormalGSYVideoPlayer extends StandardGSYVideoPlayer implements GSYVideoShotListener, OnFragmentInteractionListener {
    LinearLayout speedLayout;

    TextView speedText;

    TextView speedOptionA;

    TextView speedOptionB;

    TextView speedOptionC;

    TextView speedOptionD;

    TextView speedOptionE;

    NoTouchRecyclerView commentList;
    TextView buyVipText;
    private Context context;
    private boolean speedPanelVisible;
    /**
     * Holds the option views in the same order as speedValues, so index i in one matches index i
     * in the other.
     */
    private TextView[] speedOptionViews;
    /**
     * Slowest first; index 1 is 1x, matching the default selected index.
     */
    private float[] speedValues = new float[]{0.75f, 1f, 1.25f, 1.5f, 2f};
    //当前选中的倍速下标
    private int selectedSpeed = 1;
    private boolean showFlag = false;

    //滚动位置
    int commentPos = 3;

    private CommentAdapter commentAdapter;

    /**
     * Flipped by toggleComments and reapplied, without flipping, by notifyComment in fullscreen.
     */
    private boolean showComment = true;

    ImageView commentButton;

    ImageView shotButton;


    RelativeLayout playLayout;

    ImageView dlnaButton;




    /**
     * initMarqueeView replaces this with the list bound to the adapter; setComments swaps in
     * another list, which reaches the adapter only through notifyComment.
     */
    private List<CommentChat> comments = new ArrayList<>();

    public List<CommentChat> getComments() {
        return comments;
    }

    public void setComments(List<CommentChat> comments_list) {
        this.comments = comments_list;
    }

    Handler scrollHandler;

    /**
     * Hands the current list to the adapter and, 500 ms later, jumps to commentPos without
     * animation. In fullscreen it also wires the comment button and sets its icon and the list
     * visibility from showComment.
     */
    public void notifyComment() {
        commentAdapter.setData(comments);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentList.scrollToPosition(commentPos);
            }
        }, 500);

        if (mIfCurrentIsFullscreen) {
            commentButton = findViewById(R.id.play_video_iv_comment);

            commentButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleComments();
                }
            });
            if (showComment) {
                commentButton.setImageResource(R.mipmap.pinglun_open);
                showComment();
            } else {
                commentButton.setImageResource(R.mipmap.pinglun_close);
                hideComment();
            }
        }
    }

    /**
     * The icon and visibility follow the old value before the flag flips, so a true flag hides the
     * list and then becomes false.
     */
    private void toggleComments() {
        if ((showComment)) {
            commentButton.setImageResource(R.mipmap.pinglun_close);
            hideComment();
        } else {
            commentButton.setImageResource(R.mipmap.pinglun_open);
            showComment();
        }
        showComment = !showComment;
    }

    /**
     * cloneParams moves state between players through these accessors.
     */
    public int getCommentPos() {
        return commentPos;
    }

    public void setCommentPos(int commentPos) {
        this.commentPos = commentPos;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }


    @Override
    public void getBitmap(Bitmap bitmap) {
        // Receives the frame captured by taskShotPic and opens the share dialog with the context
        // saved in init.
        ShotShareDialog.show(context, bitmap, this);
    }

    @Override
    public void onFragmentInteraction(Bundle data) {

    }

    public AiNormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AiNormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public AiNormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        this.context = context;
        initViews();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // The casts require both players to be this class.
        super.cloneParams(from, to);
        AiNormalGSYVideoPlayer fromPlayer = (AiNormalGSYVideoPlayer) from;
        AiNormalGSYVideoPlayer toPlayer = (AiNormalGSYVideoPlayer) to;
        toPlayer.setCommentPos(fromPlayer.getCommentPos());
        // Only the list reference is copied, so both players read the same comments.
        toPlayer.setComments(fromPlayer.getComments());
        toPlayer.setShowComment(fromPlayer.isShowComment());
        // Applies the copied state to the target's views; in fullscreen this sets the comment
        // button icon and list visibility.
        toPlayer.notifyComment();
    }

    /**
     * Pause icon while playing, play icon in error and every other state; mipmap icons in
     * fullscreen, selectors otherwise.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                if (mIfCurrentIsFullscreen) {
                    imageView.setImageResource(R.mipmap.ico_djzt);
                } else {
                    imageView.setImageResource(R.drawable.play_video_click_pause_selector);
                }
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                if (mIfCurrentIsFullscreen) {
                    imageView.setImageResource(R.mipmap.ico_djbf);
                } else {
                    imageView.setImageResource(R.drawable.play_video_click_play_slector);
                }
            } else {
                if (mIfCurrentIsFullscreen) {
                    imageView.setImageResource(R.mipmap.ico_djbf);
                } else {
                    imageView.setImageResource(R.drawable.play_video_click_play_slector);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // initViews looks up its views in whichever layout this returns, so both layouts are used
        // with the same ids.
        if (mIfCurrentIsFullscreen) {
            return R.layout.ai_video_layout_land;
        } else {
            return R.layout.ai_video_layout_normal;
        }
    }


    @Override
    public View getStartButton() {
        return super.getStartButton();
    }

    @Override
    protected void lockTouchLogic() {
        // The icon follows mLockCurScreen as the super call left it.
        super.lockTouchLogic();
        if (!mLockCurScreen) {
            mLockScreen.setImageResource(R.mipmap.ic_lock);
        } else {
            mLockScreen.setImageResource(R.mipmap.ico_jiesuo);
        }
    }

    private void initViews() {
        playLayout = findViewById(R.id.play_video_rel_play);
        shotButton = findViewById(R.id.shot_screen);
        dlnaButton = findViewById(R.id.play_video_iv_dlna);
        speedText = findViewById(R.id.play_video_tv_speed);
        speedLayout = findViewById(R.id.play_speed_ll);
        speedOptionA = findViewById(R.id.play_speed_tv_a);
        speedOptionB = findViewById(R.id.play_speed_tv_b);
        speedOptionC = findViewById(R.id.play_speed_tv_c);
        speedOptionD = findViewById(R.id.play_speed_tv_d);
        speedOptionE = findViewById(R.id.play_speed_tv_e);
        commentList = findViewById(R.id.video_play_detail_rv);

        // Runs after the lookups above because it needs commentList.
        initMarqueeView();
        // The comment button is only looked up and wired in fullscreen; the toggle flips
        // showComment once at set-up, and cloneParams later sets the copied value, which
        // notifyComment reapplies.
        if(mIfCurrentIsFullscreen)
        {
            commentButton = findViewById(R.id.play_video_iv_comment);
            commentButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleComments();
                }
            });
            toggleComments();
        }


        speedOptionViews = new TextView[5];
        speedOptionViews[0] = speedOptionA;
        speedOptionViews[1] = speedOptionB;
        speedOptionViews[2] = speedOptionC;
        speedOptionViews[3] = speedOptionD;
        speedOptionViews[4] = speedOptionE;
        buyVipText = findViewById(R.id.play_speed_tv_buy_vip);
        shotButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screenshots are only taken while playing or paused; the frame then arrives in
                // getBitmap.
                if(getCurrentState() == CURRENT_STATE_PLAYING || getCurrentState() == CURRENT_STATE_PAUSE)
                    taskShotPic(AiNormalGSYVideoPlayer.this);
                else
                    ToastUtils.showToast("当前无法截屏哦");
            }
        });

        speedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On opening, setSpeedText re-highlights the stored rate so the panel shows the
                // current choice.
                if (speedPanelVisible) {
                    speedLayout.setVisibility(GONE);
                } else {
                    speedLayout.setVisibility(View.VISIBLE);
                    setSpeedText(selectedSpeed);
                }
                speedPanelVisible = !speedPanelVisible;
            }
        });
        dlnaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Sends this player's current URL to the application's Lelink player and
                    // starts it.
                    LelinkPlayerInfo info = new LelinkPlayerInfo();
                    info.setType(102);
                    info.setUrl(mUrl);
                    String pwd = "";

                    info.setOption(65542, pwd);
                    AiShareApplication.getInstance().getLelinkPlayer().setDataSource(info);
                    AiShareApplication.getInstance().getLelinkPlayer().start();
            }
        });
        // Each listener keeps its own final index, so option 3 sets speedValues[3], 1.5x, and
        // highlights itself.
        for (int index = 0; index < speedOptionViews.length; index++) {
            final int speedIndex = index;
            speedOptionViews[index].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSpeed(speedValues[speedIndex], true);
                    setSpeedText(speedIndex);
                }
            });
        }

    }

    //隐藏评论
    public void hideComment() {
        // INVISIBLE keeps the list's space in the layout, unlike GONE.
        commentList.setVisibility(INVISIBLE);
    }

    //显示评论
    public void showComment() {
        commentList.setVisibility(VISIBLE);
    }


    public void setDismiss() {
    }

    public void setShow() {
    }

    /**
     * Colors option pos pink and the rest white, then stores pos; pos 2 highlights the third
     * option, 1.25x.
     */
    private void setSpeedText(int pos) {
        for (int index = 0; index < speedOptionViews.length; index++) {
            if (pos == index) {
                speedOptionViews[index].setTextColor(ContextCompat.getColor(getContext(), R.color.colorWerPink));
            } else {
                speedOptionViews[index].setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
        selectedSpeed = pos;
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        // Toggling the player's controls also closes an open speed panel and clears its flag,
        // keeping the flag in step with the view.
        if (speedPanelVisible) {
            speedLayout.setVisibility(GONE);
            speedPanelVisible = !speedPanelVisible;
        }

    }

    /**
     * Binds a fresh list to a new adapter, then starts the auto-scroll: the first move after 1
     * second, later ones every 2 seconds.
     */
    public void initMarqueeView() {
        try {
            comments = new ArrayList<>();
            commentAdapter = new CommentAdapter(context, R.layout.item_video_comment, comments);
            commentList.setLayoutManager(new SmoothScrollLayoutManager(context));
            commentList.setAdapter(commentAdapter);
            scrollHandler = new Handler();
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Positions advance one per tick from commentPos, so from the start value 3
                    // the list moves to 3, then 4, then 5.
                    commentList.smoothScrollToPosition(commentPos);
                    commentPos++;
                    // Schedules itself again, so the scroll keeps running every 2 seconds until
                    // the player leaves the window (onDetachedFromWindow).
                    scrollHandler.postDelayed(this, 2000);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A player removed from the window (the fullscreen one on exit, or any at destroy) stops
        // its comment scroll, which would otherwise keep it and its views alive.
        scrollHandler.removeCallbacksAndMessages(null);
    }
}
