/*
 * Binds views of an ImagePreviewActivity's layout to that activity's fields and sends clicks on
 * four of them to its onViewClicked method. The constructor looks each view up by id under a root
 * view and stores it on the activity. It keeps the four clickable views in its own fields. unbind
 * reverses this by nulling the activity fields and detaching those listeners, and it may run only
 * once.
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
import com.pelsaza.aisharecloud.ui.main.adapter.HackyViewPager;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind call is detected.
   */
  private ImagePreviewActivity target;

  /**
   * The clickable views are held here so unbind can reach all four, including the user row, which
   * has no field on the activity.
   */
  private View ivBackView;
  private View ivFeedView;
  private View ivArrowView;
  private View relUserView;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    // The window's decor view is the search root, so every id looked up below must exist in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only feeds that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pic_play_iv_back, "field 'picPlayIvBack' and method 'onViewClicked'");
    target.picPlayIvBack = Utils.castView(view, R.id.pic_play_iv_back, "field 'picPlayIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_play_iv_feed, "field 'picPlayIvFeed' and method 'onViewClicked'");
    target.picPlayIvFeed = Utils.castView(view, R.id.pic_play_iv_feed, "field 'picPlayIvFeed'", ImageView.class);
    ivFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.picPlayIvPic = Utils.findRequiredViewAsType(source, R.id.pic_play_iv_pic, "field 'picPlayIvPic'", ImageView.class);
    target.picPlayRelPic = Utils.findRequiredViewAsType(source, R.id.pic_play_rel_pic, "field 'picPlayRelPic'", RelativeLayout.class);
    target.picPlayIvVip = Utils.findRequiredViewAsType(source, R.id.pic_play_iv_vip, "field 'picPlayIvVip'", ImageView.class);
    target.picPlayTvName = Utils.findRequiredViewAsType(source, R.id.pic_play_tv_name, "field 'picPlayTvName'", TextView.class);
    target.picPlayTvTitle = Utils.findRequiredViewAsType(source, R.id.pic_play_tv_title, "field 'picPlayTvTitle'", TextView.class);
    target.picPlayTvTime = Utils.findRequiredViewAsType(source, R.id.pic_play_tv_time, "field 'picPlayTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pic_play_iv_arrow, "field 'picPlayIvArrow' and method 'onViewClicked'");
    target.picPlayIvArrow = Utils.castView(view, R.id.pic_play_iv_arrow, "field 'picPlayIvArrow'", ImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // This row is only a click target: it is looked up and wired, but it is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.pic_play_rel_user, "method 'onViewClicked'");
    relUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvPager = null;
    target.picPlayIvBack = null;
    target.picPlayIvFeed = null;
    target.picPlayIvPic = null;
    target.picPlayRelPic = null;
    target.picPlayIvVip = null;
    target.picPlayTvName = null;
    target.picPlayTvTitle = null;
    target.picPlayTvTime = null;
    target.picPlayIvArrow = null;
    target.rootView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFeedView.setOnClickListener(null);
    ivFeedView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    relUserView.setOnClickListener(null);
    relUserView = null;
  }
}
