/*
 * Connects VideoPlayActivity's view fields and click handler to its layout, in the form
 * ButterKnife expects. The constructor looks up each view by id under a source view (the decor
 * view by default), casts it and assigns it to the activity's field. It attaches a debouncing
 * click listener to each of the five clickable views, and each listener forwards to onViewClicked.
 * References to those five views are kept so unbind can null the activity's fields and detach the
 * listeners.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.ui.main.view.AiNormalGSYVideoPlayer;

/**
 * One instance per bound activity; the target is cleared by unbind.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View backView;
  private View feedView;
  private View relPicView;
  private View commentView;
  private View showView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // By default, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.video_play_iv_back, "field 'videoPlayIvBack' and method 'onViewClicked'");
    target.videoPlayIvBack = Utils.castView(view, R.id.video_play_iv_back, "field 'videoPlayIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_iv_feed, "field 'videoPlayIvFeed' and method 'onViewClicked'");
    target.videoPlayIvFeed = Utils.castView(view, R.id.video_play_iv_feed, "field 'videoPlayIvFeed'", ImageView.class);
    feedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are looked up and cast in one step, with no listener.
    target.videoPlayIvPic = Utils.findRequiredViewAsType(source, R.id.video_play_iv_pic, "field 'videoPlayIvPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_play_rel_pic, "field 'videoPlayRelPic' and method 'onViewClicked'");
    target.videoPlayRelPic = Utils.castView(view, R.id.video_play_rel_pic, "field 'videoPlayRelPic'", RelativeLayout.class);
    relPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoPlayIvVip = Utils.findRequiredViewAsType(source, R.id.video_play_iv_vip, "field 'videoPlayIvVip'", ImageView.class);
    target.videoPlayTvName = Utils.findRequiredViewAsType(source, R.id.video_play_tv_name, "field 'videoPlayTvName'", TextView.class);
    // The layout view must be an AiNormalGSYVideoPlayer, or the cast fails.
    target.videoPlayNgv = Utils.findRequiredViewAsType(source, R.id.video_play_ngv, "field 'videoPlayNgv'", AiNormalGSYVideoPlayer.class);
    target.videoPlayTitle = Utils.findRequiredViewAsType(source, R.id.video_play_title, "field 'videoPlayTitle'", TextView.class);
    target.videoPlayTime = Utils.findRequiredViewAsType(source, R.id.video_play_time, "field 'videoPlayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_play_iv_comment, "field 'videoPlayIvComment' and method 'onViewClicked'");
    target.videoPlayIvComment = Utils.castView(view, R.id.video_play_iv_comment, "field 'videoPlayIvComment'", ImageView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_iv_show, "field 'videoPlayIvShow' and method 'onViewClicked'");
    target.videoPlayIvShow = Utils.castView(view, R.id.video_play_iv_show, "field 'videoPlayIvShow'", ImageView.class);
    showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayIvBack = null;
    target.videoPlayIvFeed = null;
    target.videoPlayIvPic = null;
    target.videoPlayRelPic = null;
    target.videoPlayIvVip = null;
    target.videoPlayTvName = null;
    target.videoPlayNgv = null;
    target.videoPlayTitle = null;
    target.videoPlayTime = null;
    target.videoPlayIvComment = null;
    target.videoPlayIvShow = null;

    // Removing each listener drops the views' references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    feedView.setOnClickListener(null);
    feedView = null;
    relPicView.setOnClickListener(null);
    relPicView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    showView.setOnClickListener(null);
    showView = null;
  }
}
