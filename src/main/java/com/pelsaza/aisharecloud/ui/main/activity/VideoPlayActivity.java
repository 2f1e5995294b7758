package com.pelsaza.aisharecloud.ui.main.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.SeekParameters;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.config.UserPrefs;
import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.presenter.UserComplainPresenterImpl;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.ArticleComment;
import com.pelsaza.aisharecloud.data.entity.UserComment;
import com.pelsaza.aisharecloud.data.entity.UserComplain;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.data.entity.WordInfo;
import com.pelsaza.aisharecloud.data.entity.WorkUser;
import com.pelsaza.aisharecloud.ui.main.dialog.CommentDialog;
import com.pelsaza.aisharecloud.ui.main.dialog.OrderVipDialog;
import com.pelsaza.aisharecloud.ui.main.dialog.UserOpinionDialog;
import com.pelsaza.aisharecloud.ui.main.fragment.UserDetailFragment;
import com.pelsaza.aisharecloud.ui.main.view.AiNormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.DisplayUtils;
import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseActivity;
import com.zenberen.base.OnFragmentInteractionListener;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Implements the comment contract so the presenter can push results here, and the fragment
 * listener so dialogs can send bundles back. Its screenshot callback, getBitmap, does nothing.
 */
public class VideoPlayActivity extends BaseActivity implements
        SearchContract.CommentView, OnFragmentInteractionListener, GSYVideoShotListener {

    @BindView(R.id.video_play_iv_back)
    ImageView videoPlayIvBack;
    @BindView(R.id.video_play_iv_feed)
    ImageView videoPlayIvFeed;
    @BindView(R.id.video_play_iv_pic)
    ImageView videoPlayIvPic;
    @BindView(R.id.video_play_rel_pic)
    RelativeLayout videoPlayRelPic;
    @BindView(R.id.video_play_iv_vip)
    ImageView videoPlayIvVip;
    @BindView(R.id.video_play_tv_name)
    TextView videoPlayTvName;
    @BindView(R.id.video_play_ngv)
    AiNormalGSYVideoPlayer videoPlayNgv;
    @BindView(R.id.video_play_title)
    TextView videoPlayTitle;
    @BindView(R.id.video_play_time)
    TextView videoPlayTime;
    @BindView(R.id.video_play_iv_comment)
    ImageView videoPlayIvComment;
    @BindView(R.id.video_play_iv_show)
    ImageView videoPlayIvShow;

    /**
     * Each entry is disconnected from the application's Lelink player in onDestroy.
     */
    private List<LelinkServiceInfo> lelinkServices = new ArrayList<>();
    /**
     * Filled from the work's comment list in showWordDetail and handed to CommentDialog; it is
     * cleared first, so a reload replaces the entries rather than appending to them.
     */
    private List<UserComment> comments = new ArrayList<>();
    /**
     * Latest presenter result; its list feeds the comments drawn over the video.
     */
    private ArticleComment articleComment;
    private boolean commentsEnabled = true;
    private String wordId;

    /**
     * Returns the full-window player while one exists, so pause, resume and release reach
     * whichever player is on screen.
     */
    private GSYVideoPlayer getCurrentPlayer() {
        if (videoPlayNgv.getFullWindowPlayer() != null) {
            return videoPlayNgv.getFullWindowPlayer();
        }
        return videoPlayNgv;
    }

    @Override
    public int getContent() {
        return R.id.video_main;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_play;
    }

    /**
     * Null until bindWordInfo runs, hence the null checks in back, destroy and the fullscreen
     * callbacks.
     */
    private OrientationUtils orientationUtils;
    private WordDetail wordDetail;

    private UserComplain userComplain;

    /**
     * Set once the video is prepared; before that, configuration changes are ignored and onDestroy
     * does not release the player.
     */
    private boolean started;
    /**
     * Set after onPause and cleared after onResume, so rotation handling is skipped while the
     * screen is in the background.
     */
    private boolean paused;

    boolean seekPending;

    /**
     * Anchors the dialog left of the comment icon. With the icon at x 900, width 60 and 12dp at
     * 36px, xPos = 900 − 30 − 36 = 834.
     */
    private void showCommentDialog() {
        int[] location = new int[2];
        videoPlayIvComment.getLocationOnScreen(location);
        int xPos = location[0] - videoPlayIvComment.getWidth() / 2 - DisplayUtils.dp2px(this, 12.0F);

        // When the stored level is empty, the VIP order dialog opens instead of the comment
        // dialog.
        if (UserPrefs.getLevel().equals("")) {
            OrderVipDialog.show(this, "开通VIP才可以评论哟", this);
        } else {
            CommentDialog.showNew(this, comments, xPos, DisplayUtils.dp2px(this, 190.0F), this);
        }
    }

    @Override
    public void getBitmap(Bitmap bitmap) {
    }


    @Override
    public void getUserComplainError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void getWordDetailError(String msg) {
        ToastUtils.showToast(msg);
    }


    /**
     * Expects a "value" bundle extra holding "wid"; without it, getString is called on null. The
     * three requests run independently, and each result arrives through its own callback.
     */
    @Override
    public void initParam() {
        if (null != getIntent()) {
            wordId = getIntent().getBundleExtra("value").getString("wid");
            presenter.loadComments(wordId);
            presenter.loadWordDetail(wordId);
            presenter.markWorkLook(wordId);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is also compared against resultCode, so only a recharge screen that
        // returns this same code triggers the reload. The work is reloaded too, since its limit
        // follows the user's VIP level.
        if (requestCode == ActivityNavigator.REQUEST_CODE_RECHARGE && resultCode == ActivityNavigator.REQUEST_CODE_RECHARGE) {
            presenter.loadComments(wordId);
            presenter.loadWordDetail(wordId);
            OrderVipDialog.dismissCurrent();
        }
    }


    /**
     * Returns the player to portrait first; if GSY was showing a full window, leaving it uses up
     * the back press and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The player reacts to rotation only after prepare and only while the activity is not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!started) {
            return;
        }
        if (!paused) {
            videoPlayNgv.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * The presenter is created here, and initParam's load calls depend on it. FLAG_SECURE blocks
     * screenshots and the display of the window on non-secure screens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setPresenter(new UserComplainPresenterImpl(this, RepositoryFactory.getLoginUserRepository()));
        setStatusBarColor(0, false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onDestroy() {
        // Releases the current player only after it was prepared, which includes the full-window
        // player when one is showing.
        if (started) {
            getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();

        for (LelinkServiceInfo lelinkServiceInfo : lelinkServices) {
            AiShareApplication.getInstance().getLelinkPlayer().disConnect(lelinkServiceInfo);
        }
        super.onDestroy();
    }

    /**
     * Routes dialog results by their "type" value; a null type throws in the string switch, and
     * unknown types are ignored. "commit" and "subComment" read wordDetail, so they need the
     * detail to be loaded.
     */
    @Override
    public void onFragmentInteraction(Bundle data) {
        switch (data.getString("type")) {
            case "commit":
                // The work id is turned into a string by concatenating it with "".
                presenter.submitComplaint(wordDetail.getUser().getUid(), wordDetail.getWorks().getId() + "", data.getString("value"));
                break;
            case "order":
                ActivityNavigator.startRechargeActivityForResult(this);
                break;
            case "subComment":
                presenter.subComment(wordDetail.getWorks().getId() + "", data.getString("value"));
                break;
        }
    }

    @Override
    protected void onPause() {
        // Pauses the visible player before the superclass pause, then marks the activity as
        // paused.
        getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    @OnClick({R.id.video_play_iv_back, R.id.video_play_iv_feed, R.id.video_play_rel_pic, R.id.video_play_iv_comment, R.id.video_play_iv_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_play_iv_back:
                finish();
                break;
            case R.id.video_play_iv_feed:
                // The complaint lookup and the author page do nothing until the work detail has
                // arrived.
                if (null != wordDetail)
                    presenter.loadUserComplain(wordDetail.getUser().getUid());
                break;
            case R.id.video_play_rel_pic:
                // Playback is paused before the author's profile fragment is added on top.
                getCurrentPlayer().onVideoPause();
                if (null != wordDetail)
                    add(UserDetailFragment.newInstance(wordDetail.getUser().getUid()), null);
                break;
            case R.id.video_play_iv_comment:
                showCommentDialog();
                break;
            case R.id.video_play_iv_show:
                // The icon and the player's show flag are switched together, so a later fullscreen
                // exit can restore the matching state.
                if (videoPlayNgv.isShowComment()) {
                    videoPlayIvShow.setImageResource(R.mipmap.pinglun_close);
                    videoPlayNgv.hideComment();
                    videoPlayNgv.setShowComment(false);
                } else {
                    videoPlayIvShow.setImageResource(R.mipmap.pinglun_open);
                    videoPlayNgv.showComment();
                    videoPlayNgv.setShowComment(true);
                }
                break;
        }
    }

    /**
     * Splits list into chunks of n, as subList views of the original list. For size 7 and n 3:
     * remainder 1, quotient 2, giving [0,3), [3,6) and [6,7). A null list or an n of 0 returns
     * null.
     */
    public <T> List<List<T>> partList(List<T> list, int n) {
        if (list == null) {
            return null;
        }

        if (n == 0) {
            return null;
        }

        List<List<T>> result = new ArrayList<>();
        int size = list.size();
        int yushu = size % n;
        System.out.println("余数:" + yushu);
        int shang = size / n;
        System.out.println("商:" + shang);
        for (int i = 0; i < shang; i++) {
            result.add(list.subList(i * n, (i + 1) * n));
        }
        if (yushu > 0) {
            result.add(list.subList(size - yushu, size));
        }

        return result;
    }


    @Override
    public void getCommentError(String msg) {
    }


    @Override
    public void showComments(ArticleComment data) {
        articleComment = data;
        // The player is updated only when there is a comment list and the player view is still
        // bound.
        if (null != articleComment && null != articleComment.getList()) {
            if (null != videoPlayNgv) {
                videoPlayNgv.setComments(articleComment.getList());
                videoPlayNgv.notifyComment();
            }
        }
    }

    @Override
    public void showUserComplain(UserComplain data) {
        userComplain = data;
        // The result is kept and the opinion dialog opens; its submission comes back as a "commit"
        // interaction.
        UserOpinionDialog.show(this, data, this);
    }


    @Override
    public void showWordDetail(WordDetail worksInfo) {
        // A null detail is ignored. The author is bound before the works check, so the author
        // shows even when works is missing.
        if (null != worksInfo) {
            wordDetail = worksInfo;
            bindUser(worksInfo.getUser());
            if (null != worksInfo.getWorks()) {
                bindWordInfo(worksInfo.getWorks());
                comments.clear();
                comments.addAll(worksInfo.getWorks().getComments_list());
            }
        }
    }

    @Override
    public void subCommentError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void subCommentSuccess() {
        // Reloads the comments so the newly posted one appears on the video.
        presenter.loadComments(wordId);
    }

    @Override
    public void submitError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showToast("投诉成功");
        // Closes the opinion dialog only after the complaint was accepted.
        UserOpinionDialog.dismissCurrent();
    }

    @Override
    public void userWorkLookError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void userWorkLookSuccess() {

    }

    private SearchContract.CommentPresenter presenter;

    @Override
    public void setPresenter(@NonNull SearchContract.CommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 发表作品的用户信息
     */
    private void bindUser(WorkUser user) {
        ImageLoader.loadAvatar(user.getHead_img(), videoPlayIvPic);
        videoPlayTvName.setText(user.getNick_name());
        if (user.getLevel() == 0) {
            videoPlayIvVip.setImageResource(0);
        } else if (user.getLevel() == 1) {
            videoPlayIvVip.setImageResource(R.mipmap.ico_lv);
        } else if (user.getLevel() == 2) {
            videoPlayIvVip.setImageResource(R.mipmap.ico_huang);
        } else if (user.getLevel() == 3) {
            videoPlayIvVip.setImageResource(R.mipmap.ico_zi);
        }
    }

    /**
     * 作品信息
     */
    private void bindWordInfo(WordInfo wordInfo) {
        videoPlayTitle.setText(wordInfo.getTitle());
        videoPlayTime.setText(wordInfo.getTime());
        //初始化封面图
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(wordInfo.getCover_img(), imageView);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        //初始化方向控制器
        orientationUtils = new OrientationUtils(this, videoPlayNgv);

        //不需要屏幕旋转
        orientationUtils.setEnable(false);
        // Sets the colour of the progress dialog's bar.
        videoPlayNgv.setDialogProgressColor(ContextCompat.getColor(this, R.color.colorJerPink), -1);

        // Configures the inline player: gestures on, no automatic rotation or landscape lock, a
        // lock button in fullscreen, custom progress drawables, and the video URL, cached while it
        // plays.
        gsyVideoOption.setThumbImageView(imageView)
                .setVideoTitle(wordInfo.getTitle())
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(wordInfo.getVideo())
                .setDialogVolumeProgressBar(ContextCompat.getDrawable(this, R.drawable.play_video_volume_progress_bg))
                .setDialogProgressBar(ContextCompat.getDrawable(this, R.drawable.play_video_progress))
                .setBottomProgressBarDrawable(ContextCompat.getDrawable(this, R.drawable.play_video_progress))
                .setBottomShowProgressBarDrawable(ContextCompat.getDrawable(this, R.drawable.play_video_progress),
                        ContextCompat.getDrawable(this, R.drawable.play_video_progress))
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String s, Object... objects) {
                        super.onAutoComplete(s, objects);
                        // When the work reports a limit above 0, the VIP dialog opens with the
                        // work's notice once playback ends. wordDetail is always set here, because
                        // bindWordInfo only runs from showWordDetail after the assignment.
                        if (wordDetail.getWorks().getLimit() > 0) {
                            OrderVipDialog.show(VideoPlayActivity.this, wordDetail.getWorks().getNotice(), VideoPlayActivity.this);
                        }
                    }

                    @Override
                    public void onClickStartError(String s, Object... objects) {
                        super.onClickStartError(s, objects);
                    }


                    @Override
                    public void onEnterFullscreen(String s, Object... objects) {
                        super.onEnterFullscreen(s, objects);
                        // Both this callback and onQuitFullscreen call setDismiss on the player view.
                        videoPlayNgv.setDismiss();

                    }

                    @Override
                    public void onPrepared(String s, Object... objects) {
                        super.onPrepared(s, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Once this is set, rotation handling runs and onDestroy releases the
                        // player.
                        started = true;
                        // With the ExoPlayer backend, seeks snap to the next sync frame after the
                        // requested position.
                        if (videoPlayNgv.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                            ((Exo2PlayerManager) (videoPlayNgv.getGSYVideoManager().getPlayer())).setSeekParameter(SeekParameters.NEXT_SYNC);
                            Debuger.printfError("***** setSeekParameter **** ");
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String s, Object... objects) {
                        super.onQuitFullscreen(s, objects);
                        videoPlayNgv.setDismiss();
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }

                        // After leaving fullscreen, the overlay state stored on the player is
                        // reapplied, and the toggle icon is set to match it.
                        if (videoPlayNgv.isShowComment()) {
                            videoPlayIvShow.setImageResource(R.mipmap.pinglun_open);
                            videoPlayNgv.showComment();
                            videoPlayNgv.setShowComment(true);
                        } else {
                            videoPlayIvShow.setImageResource(R.mipmap.pinglun_close);
                            videoPlayNgv.hideComment();
                            videoPlayNgv.setShowComment(false);
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    // Progress updates are received but not used.
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                    }
                })
                .build(videoPlayNgv);

        // The fullscreen button rotates through OrientationUtils first, then opens the full-window
        // player that getCurrentPlayer will return from then on.
        if (videoPlayNgv.getFullscreenButton() != null) {
            videoPlayNgv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                    videoPlayNgv.startWindowFullscreen(VideoPlayActivity.this, true, true);
                }
            });
        }
        // Playback starts as soon as the player is built.
        videoPlayNgv.startPlayLogic();
        videoPlayNgv.getTitleTextView().setVisibility(View.GONE);
        videoPlayNgv.getBackButton().setVisibility(View.GONE);
        videoPlayNgv.getFullscreenButton().setImageResource(R.mipmap.ico_qieping);
        // Fullscreen, enlarge and shrink all use the same icon.
        videoPlayNgv.setEnlargeImageRes(R.mipmap.ico_qieping);
        videoPlayNgv.setShrinkImageRes(R.mipmap.ico_qieping);
    }
}
