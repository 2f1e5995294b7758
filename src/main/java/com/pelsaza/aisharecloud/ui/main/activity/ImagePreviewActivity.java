/*
 * Shows a work's pictures full screen in a swipeable pager, zooming each picture in from its
 * thumbnail's on-screen rectangle and back out to it. initParam reads the thumbnail list and start
 * index from the intent and asks the presenter for the work's detail and comments. showWordDetail
 * then rebuilds the list from the work's image URLs and calls setupViewPager, which registers
 * onPreDraw to run the zoom-in once. Back presses run finishActivityAnim, the reverse animation,
 * which finishes the activity when it ends. A save request from the pager adapter passes a storage
 * permission check, then downloads through Glide on an IO thread and copies the file into a
 * "share" folder under the public Pictures directory.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.presenter.UserComplainPresenterImpl;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.HashUtils;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.ArticleComment;
import com.pelsaza.aisharecloud.data.entity.ImageInfo;
import com.pelsaza.aisharecloud.data.entity.UserComplain;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.ui.main.adapter.HackyViewPager;
import com.pelsaza.aisharecloud.ui.main.adapter.PreviewPagerAdapter;
import com.pelsaza.aisharecloud.ui.main.dialog.OrderVipDialog;
import com.pelsaza.aisharecloud.ui.main.dialog.UserOpinionDialog;
import com.pelsaza.aisharecloud.ui.main.fragment.UserDetailFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.DisplayUtils;
import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseActivity;
import com.zenberen.base.OnFragmentInteractionListener;

/**
 * 图片查看
 **/
public class ImagePreviewActivity extends BaseActivity implements
        SearchContract.CommentView, ViewTreeObserver.OnPreDrawListener, OnFragmentInteractionListener {
    /**
     * Length in milliseconds of both the zoom-in (onPreDraw) and the zoom-out
     * (finishActivityAnim).
     */
    public static final int ANIMATE_DURATION = 200;
    /**
     * Intent extra holding the index of the picture to open first; initParam falls back to 0 when
     * it is absent.
     */
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    /**
     * Intent extra holding a serializable List of ImageInfo; initParam casts it straight to that
     * type, and each entry carries the thumbnail's position and size on the calling screen.
     */
    public static final String IMAGE_INFO = "IMAGE_INFO";

    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_pager)
    TextView tvPager;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    @BindView(R.id.pic_play_tv_title)
    TextView picPlayTvTitle;
    @BindView(R.id.pic_play_tv_name)
    TextView picPlayTvName;
    @BindView(R.id.pic_play_tv_time)
    TextView picPlayTvTime;
    @BindView(R.id.pic_play_rel_pic)
    RelativeLayout picPlayRelPic;
    @BindView(R.id.pic_play_iv_vip)
    ImageView picPlayIvVip;
    @BindView(R.id.pic_play_iv_feed)
    ImageView picPlayIvFeed;
    @BindView(R.id.pic_play_iv_back)
    ImageView picPlayIvBack;
    @BindView(R.id.pic_play_iv_pic)
    ImageView picPlayIvPic;
    @BindView(R.id.pic_play_iv_arrow)
    ImageView picPlayIvArrow;


    private PreviewPagerAdapter pagerAdapter;
    /**
     * Holds the intent's thumbnails until showWordDetail replaces its contents with the work's
     * images; currentPosition and the animations index into it.
     */
    private List<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * Moved by onPageSelected; the zoom animations and both last-page checks (arrow click, swipe)
     * read it.
     */
    private int currentPosition; //当前列表项
    private boolean animationPending;
    /**
     * Width and height the current picture takes on screen when fitted; computeImageScale writes
     * both just before each animation reads them.
     */
    private int scaledWidth;
    private int scaledHeight;
    private File saveDirectory; //保存图片的目录
    private SearchContract.CommentPresenter presenter;
    private String wordId;
    private UserComplain userComplain;
    /**
     * Null until showWordDetail succeeds, which is why the click and swipe handlers check it
     * before use.
     */
    private WordDetail wordDetail;
    /**
     * Kept across the permission request so onRequestPermissionsResult can save the URL that
     * started it.
     */
    private String pendingSaveUrl;

    @Override
    public int getContent() {
        return R.id.rootView;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_preview;
    }

    @Override
    public void setPresenter(@NonNull SearchContract.CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initParam() {
        // The save folder is created up front so saveImage can write into it without checking
        // again.
        File directory = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsoluteFile();
        saveDirectory = new File(directory, "share");
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        Intent intent = getIntent();
        imageInfos = (List<ImageInfo>) intent.getSerializableExtra(IMAGE_INFO);
        currentPosition = intent.getIntExtra(CURRENT_ITEM, 0);
        // Detail and comments load only when at least one thumbnail was passed, since the work id
        // comes from the first entry; with an empty list the pager is never set up and back simply
        // finishes.
        if(imageInfos.size() > 0){
            wordId = imageInfos.get(0).getWordId();
            presenter.loadComments(wordId);
            presenter.loadWordDetail(wordId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setPresenter(new UserComplainPresenterImpl(this, RepositoryFactory.getLoginUserRepository()));
        // FLAG_SECURE keeps the window's content out of screenshots and out of non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setStatusBarColor(Color.TRANSPARENT, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The recharge screen returns the same constant as its result code. After a recharge, the
        // comments and the work (its pictures follow the user's VIP level) are reloaded.
        if(requestCode == ActivityNavigator.REQUEST_CODE_RECHARGE && resultCode == ActivityNavigator.REQUEST_CODE_RECHARGE){
            presenter.loadComments(wordId);
            presenter.loadWordDetail(wordId);
        }
    }

    /**
     * Dialogs report back through a Bundle whose "type" picks the action: "order" opens recharge
     * for a result handled in onActivityResult, and "commit" sends a complaint with the author's
     * uid, the work id as a string and the text under "value".
     */
    @Override
    public void onFragmentInteraction(Bundle data) {
        String type = data.getString("type");
        switch (type) {
            case "order":
                ActivityNavigator.startRechargeActivityForResult(this);
                break;
            case "commit":
                presenter.submitComplaint(wordDetail.getUser().getUid(), wordDetail.getWorks().getId()+"", data.getString("value"));
                break;
        }
    }

    /**
     * Closes the opinion dialog only once the complaint has been accepted, so a failure leaves it
     * open for another try.
     */
    @Override
    public void submitSuccess() {
        ToastUtils.showToast("投诉成功");
        UserOpinionDialog.dismissCurrent();
    }

    @Override
    public void submitError(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(value = {R.id.pic_play_iv_feed, R.id.pic_play_iv_back, R.id.pic_play_rel_user, R.id.pic_play_iv_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pic_play_iv_feed://意见反馈
                // The author's report reasons load first; showUserComplain opens the dialog once
                // they arrive.
                if (wordDetail != null) {
                    presenter.loadUserComplain(wordDetail.getUser().getUid());
                }
                break;
            case R.id.pic_play_iv_back:
                onBackPressed();
                break;
            case R.id.pic_play_rel_user://用户详情页
                if (wordDetail != null)
                    add(UserDetailFragment.newInstance(wordDetail.getUser().getUid()), null);
                break;
            case R.id.pic_play_iv_arrow://点击箭头
                if(wordDetail == null){
                    break;
                }else if(currentPosition == imageInfos.size()-1 && wordDetail.getWorks().getMore_imgs() > 0){
                    OrderVipDialog.show(this, wordDetail.getWorks().getNotice(), this);
                }else if(currentPosition < imageInfos.size() - 1){
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }else{
                    ToastUtils.showToast("没有更多了哦~");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish with the zoom-out, whose end listener finishes the activity.
        finishActivityAnim();
    }

    /**
     * Attached to the zoom-out: on start the background turns transparent (the update listener
     * then repaints it each frame), and on end the activity finishes with
     * overridePendingTransition(0, 0) so no window exit animation plays after the zoom.
     */
    private void addFinishListener(ValueAnimator valueAnimator) {
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                rootView.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Attached to the zoom-in: only clears the background at start, after which each frame paints
     * the fade from transparent to black.
     */
    private void addClearBackgroundListener(ValueAnimator valueAnimator) {
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                rootView.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Linear interpolation between two numbers. Example: fraction 0.5 from 1 to 0.4 gives 1 + 0.5
     * × (0.4 − 1) = 0.7.
     */
    public Float evaluateFloat(float fraction, Number startValue, Number endValue) {

        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);

    }

    /**
     * Linear interpolation whose result the cast truncates toward zero. Example: fraction 0.5 from
     * 0 to 101 gives 50.
     */
    public Integer evaluateInt(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return (int) (startInt + fraction * (endValue - startInt));
    }

    /**
     * Interpolates each 8-bit channel of two ARGB colors separately and packs them back together.
     * Example: from Color.BLACK (0xFF000000) to Color.TRANSPARENT (0x00000000) at 0.5, alpha is
     * 255 + (int)(0.5 × −255) = 128, the color channels stay 0, giving 0x80000000, a
     * half-transparent black.
     */
    public int evaluateArgb(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }

    public void finishActivityAnim() {
        // pagerAdapter is only created in setupViewPager, so before the work loads there is
        // nothing to zoom out.
        if (pagerAdapter == null) { // the work has not loaded yet: nothing to zoom out
            finish();
            return;
        }
        final View view = pagerAdapter.getCurrentView();
        final ImageView imageView = pagerAdapter.getCurrentImageView();
        computeImageScale(imageView);
        final ImageInfo imageInfo = imageInfos.get(currentPosition);
        // The end scale shrinks the fitted picture to the thumbnail's size. Example: a thumbnail
        // 270 px wide against a fitted width of 1080 gives scalex 0.25.
        final float scalex = imageInfo.imageViewWidth * 1f / scaledWidth;
        final float scaley = imageInfo.imageViewHeight * 1f / scaledHeight;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long duration = valueAnimator.getDuration();
                long playTime = valueAnimator.getCurrentPlayTime();
                // The fraction comes from play time over duration rather than the animated value;
                // a zero duration counts as finished, and the clamp holds the last frame at the
                // end values.
                float fraction = duration > 0 ? (float) playTime / duration : 1f;
                if (fraction > 1) fraction = 1;

                // The end offset moves the view's centre onto the thumbnail's centre. Example:
                // thumbnail x 100, width 270 and an image view 1080 wide give 100 + 135 − 540 =
                // −305 px.
                view.setTranslationX(evaluateInt(fraction, 0, imageInfo.imageViewX + imageInfo.imageViewWidth / 2 - imageView.getWidth() / 2));
                view.setTranslationY(evaluateInt(fraction, 0, imageInfo.imageViewY + imageInfo.imageViewHeight / 2 - imageView.getHeight() / 2));
                view.setScaleX(evaluateFloat(fraction, 1, scalex));
                view.setScaleY(evaluateFloat(fraction, 1, scaley));
                view.setAlpha(1 - fraction);

                rootView.setBackgroundColor(evaluateArgb(fraction, Color.BLACK, Color.TRANSPARENT));

            }
        });
        addFinishListener(valueAnimator);
        valueAnimator.setDuration(ANIMATE_DURATION);
        valueAnimator.start();
    }

    /**
     * Runs on every successful showWordDetail, including the reload after a recharge, and builds a
     * new adapter over the current imageInfos each time.
     */
    void setupViewPager() {
        pagerAdapter = new PreviewPagerAdapter(this, imageInfos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // onPreDraw starts the zoom-in once the pager's first frame is about to draw.
        viewPager.getViewTreeObserver().addOnPreDrawListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The counter shows a 1-based index and the total through the R.string.select
                // format.
                tvPager.setText(String.format(getString(R.string.select), currentPosition + 1, imageInfos.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter.setOnSavePicListener(new PreviewPagerAdapter.OnSavePicListener() {
            @Override
            public void onSavePic(String url) {
                // The URL is stored before the check so the permission callback can reach it;
                // request code 1101 is matched in onRequestPermissionsResult.
                pendingSaveUrl = url;
                if (ContextCompat.checkSelfPermission(ImagePreviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ImagePreviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1101);
                } else {
                    saveImage(pendingSaveUrl);
                }
            }
        });
        //已看过此人最后一张图
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // downX of 0 means no start point has been recorded for the current gesture; ACTION_UP
            // resets it.
            float downX;
            float upX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        //记录开始滑动时的x
                        if (downX == 0) {
                            downX = event.getX();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        //获取松开时的x
                        upX = event.getX();
                        //在最后一张继续左滑超过指定距离时提示
                        if (currentPosition == imageInfos.size() - 1 && (downX - upX) > 50) {
                            if (wordDetail != null && wordDetail.getWorks().getMore_imgs() > 0) {
                                OrderVipDialog.show(ImagePreviewActivity.this, wordDetail.getWorks().getNotice(), ImagePreviewActivity.this);
                            }else{
                                ToastUtils.showToast("没有更多了哦~");
                            }
                        }
                        downX = 0;
                        break;
                }

                // Returning false lets the pager still handle the swipe itself.
                return false;
            }
        });
        pagerAdapter.notifyDataSetChanged();
        // setCurrentItem ran before the page listener was added, so the counter for the starting
        // page is set here.
        tvPager.setText(String.format(getString(R.string.select), currentPosition + 1, imageInfos.size()));
    }

    @Override
    public boolean onPreDraw() {
        if (imageInfos.size() > 0) {
            rootView.getViewTreeObserver().removeOnPreDrawListener(this);

            final View view = pagerAdapter.getCurrentView();
            final ImageView imageView = pagerAdapter.getCurrentImageView();
            computeImageScale(imageView);
            final ImageInfo imageInfo = imageInfos.get(currentPosition);
            final float scalex = imageInfo.imageViewWidth * 1f / scaledWidth;
            final float scaley = imageInfo.imageViewHeight * 1f / scaledHeight;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    long duration = valueAnimator.getDuration();
                    long playTime = valueAnimator.getCurrentPlayTime();
                    float fraction = duration > 0 ? (float) playTime / duration : 1f;
                    if (fraction > 1) fraction = 1;

                    view.setTranslationX(evaluateInt(fraction, imageInfo.imageViewX + imageInfo.imageViewWidth / 2 - imageView.getWidth() / 2, 0));
                    view.setTranslationY(evaluateInt(fraction, imageInfo.imageViewY + imageInfo.imageViewHeight / 2 - imageView.getHeight() / 2, 0));
                    view.setScaleX(evaluateFloat(fraction, scalex, 1));
                    view.setScaleY(evaluateFloat(fraction, scaley, 1));
                    view.setAlpha(fraction);

                    rootView.setBackgroundColor(evaluateArgb(fraction, Color.TRANSPARENT, Color.BLACK));

                }
            });
            addClearBackgroundListener(valueAnimator);
            valueAnimator.setDuration(ANIMATE_DURATION);
            valueAnimator.start();
        }
        return true;
    }

    /**
     * Fits the drawable inside the screen using the smaller of the height and width ratios, kept
     * in scaleH for both sides; without a drawable it assumes 1080 × 1920. Example: on a 1080 ×
     * 2160 screen a 2000 × 1000 picture gives ratios 2.16 and 0.54, so 0.54 applies and the fitted
     * size is 1080 × 540.
     */
    private void computeImageScale(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();

        int intrinsicHeight = 1920;
        int intrinsicWidth = 1080;
        if (drawable != null) {
            intrinsicHeight = drawable.getIntrinsicHeight();
            intrinsicWidth = drawable.getIntrinsicWidth();
        }
        float scaleH = DisplayUtils.getDisplayMetrics(this).heightPixels * 1f / intrinsicHeight;
        float scaleW = DisplayUtils.getDisplayMetrics(this).widthPixels * 1f / intrinsicWidth;

        scaleH = scaleH > scaleW ? scaleW : scaleH;


        scaledHeight = (int) (intrinsicHeight * scaleH);
        scaledWidth = (int) (intrinsicWidth * scaleH);
    }

    /**
     * The file name is the MD5 of the URL plus its extension, so the same URL maps to the same
     * file and a second save only reports the existing copy. Glide's submit().get() blocks, which
     * is why the chain subscribes on the IO scheduler and only the result handlers run on the main
     * thread. Exceptions thrown while building the name are caught and printed.
     */
    private synchronized void saveImage(String url) {
        try {
            String suffix = HashUtils.getFileExtension(url);
            final File newFile = new File(saveDirectory, HashUtils.md5(url) + "." + suffix);
            if (!newFile.exists()) {
                Observable.just(url)
                        .map(new Function<String, File>() {
                            @Override
                            public File apply(String url) throws Exception {
                                return Glide.with(ImagePreviewActivity.this)
                                        .asFile()
                                        .load(url)
                                        .submit()
                                        .get();
                            }
                        })
                        .map(new Function<File, Boolean>() {
                            @Override
                            public Boolean apply(File fileOri) throws Exception {
                                HashUtils.copyFile(fileOri, newFile);
                                return true;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSuccess) throws Exception {
                                Toast.makeText(ImagePreviewActivity.this, "文件已保存至" + saveDirectory.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                //最后通知图库更新
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                                AlertDialog saveDialog = pagerAdapter.getSaveDialog();
                                if (saveDialog != null && saveDialog.isShowing()) {
                                    saveDialog.cancel();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed download or copy (no network, full storage) is shown,
                                // and a partly written file is removed so a new try saves it again.
                                newFile.delete();
                                Toast.makeText(ImagePreviewActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                Toast.makeText(ImagePreviewActivity.this, "文件已保存至" + saveDirectory, Toast.LENGTH_SHORT).show();
                pagerAdapter.getSaveDialog().cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array means the request was cancelled and is treated like a
        // denial, which also closes the save dialog.
        if (requestCode == 1101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户允许该权限
                saveImage(pendingSaveUrl);
            } else {
                Toast.makeText(ImagePreviewActivity.this, "没有权限无法保存图片", Toast.LENGTH_SHORT).show();
                AlertDialog saveDialog = pagerAdapter.getSaveDialog();
                if (saveDialog != null && saveDialog.isShowing()) {
                    saveDialog.cancel();
                }
            }
        }
    }

    @Override
    public void userWorkLookSuccess() {

    }

    @Override
    public void userWorkLookError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Runs when the feedback icon has loaded the author's report reasons.
     */
    @Override
    public void showUserComplain(UserComplain userComplain) {
        // This activity is passed as the listener, so the dialog's commit comes back through
        // onFragmentInteraction.
        this.userComplain = userComplain;
        UserOpinionDialog.show(this, userComplain, this);
    }

    @Override
    public void getUserComplainError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showWordDetail(WordDetail wordDetail) {
        // A null detail is ignored, leaving the screen as it was.
        if (wordDetail != null) {
            this.wordDetail = wordDetail;
            bindWordDetail(wordDetail);
            if(this.wordDetail.getWorks() != null){
                // The intent's list is replaced by the work's image URLs, with the same URL used
                // for the thumbnail and the large image. currentPosition still holds the index
                // from the intent and is applied to this new list. Each picture keeps the
                // geometry of its thumbnail (or of the last one) for the zoom animations.
                List<ImageInfo> thumbnails = new ArrayList<>(imageInfos);
                imageInfos.clear();
                for (String image : wordDetail.getWorks().getImgs()) {
                    // Pictures beyond the thumbnail list reuse the last thumbnail's geometry.
                    // Example: 2 thumbnails and 4 images take geometry from entries 0, 1, 1, 1.
                    ImageInfo thumbnail = thumbnails.get(Math.min(imageInfos.size(), thumbnails.size() - 1));
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(image);
                    imageInfo.setBigImageUrl(image);
                    imageInfo.setImageViewX(thumbnail.getImageViewX());
                    imageInfo.setImageViewY(thumbnail.getImageViewY());
                    imageInfo.setImageViewWidth(thumbnail.getImageViewWidth());
                    imageInfo.setImageViewHeight(thumbnail.getImageViewHeight());
                    imageInfos.add(imageInfo);
                }
                // The pager is built only here, after the list holds the work's images.
                setupViewPager();
            }
        }
    }

    @Override
    public void getWordDetailError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Fills the header with the author's avatar, name and the work's title and time. Level 0
     * clears the badge with resource 0, levels 1 to 3 pick a badge, and any other level leaves the
     * previous image.
     */
    private void bindWordDetail(WordDetail wordDetail) {
        ImageLoader.load(wordDetail.getUser().getHead_img(), picPlayIvPic);
        picPlayTvName.setText(wordDetail.getUser().getNick_name());
        picPlayTvTitle.setText(wordDetail.getWorks().getTitle());
        picPlayTvTime.setText(wordDetail.getWorks().getTime());
        if (wordDetail.getUser().getLevel() == 0) {
            picPlayIvVip.setImageResource(0);
        } else if (wordDetail.getUser().getLevel() == 1) {
            picPlayIvVip.setImageResource(R.mipmap.ico_lv);
        } else if (wordDetail.getUser().getLevel() == 2) {
            picPlayIvVip.setImageResource(R.mipmap.ico_huang);
        } else if (wordDetail.getUser().getLevel() == 3) {
            picPlayIvVip.setImageResource(R.mipmap.ico_zi);
        }
    }

    @Override
    public void showComments(ArticleComment comment) {
    }

    @Override
    public void getCommentError(String msg) {

    }

    @Override
    public void subCommentSuccess() {

    }

    @Override
    public void subCommentError(String msg) {

    }

}
