/*
 * Connects UserDetailFragment to its views: the constructor looks up each required view by id in
 * the source, stores it in the fragment's matching field, and gives the four buttons click
 * listeners that call onViewClicked. Those four views are also kept here so unbind can detach
 * their listeners. unbind clears the fragment's fields and these references and can run only once.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private UserDetailFragment target;

  private View backView;

  private View feedView;

  private View backTopView;

  private View feedTopView;

  @UiThread
  public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.userDetailRv = Utils.findRequiredViewAsType(source, R.id.user_detail_rv, "field 'userDetailRv'", RecyclerView.class);
    target.userDetailSrl = Utils.findRequiredViewAsType(source, R.id.user_detail_srl, "field 'userDetailSrl'", SmartRefreshLayout.class);
    // Looked up and cast in two steps because the same view is both a field and a click source,
    // and it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.user_detail_iv_back, "field 'userDetailIvBack' and method 'onViewClicked'");
    target.userDetailIvBack = Utils.castView(view, R.id.user_detail_iv_back, "field 'userDetailIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener guards against rapid repeated clicks before passing the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userDetailIvPicS = Utils.findRequiredViewAsType(source, R.id.user_detail_iv_pic_s, "field 'userDetailIvPicS'", ImageView.class);
    target.userDetailTvNameS = Utils.findRequiredViewAsType(source, R.id.user_detail_tv_name_s, "field 'userDetailTvNameS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_detail_iv_feed, "field 'userDetailIvFeed' and method 'onViewClicked'");
    target.userDetailIvFeed = Utils.castView(view, R.id.user_detail_iv_feed, "field 'userDetailIvFeed'", ImageView.class);
    feedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userDetailRel = Utils.findRequiredViewAsType(source, R.id.user_detail_rel, "field 'userDetailRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_detail_iv_back_top, "field 'userDetailIvBackTop' and method 'onViewClicked'");
    target.userDetailIvBackTop = Utils.castView(view, R.id.user_detail_iv_back_top, "field 'userDetailIvBackTop'", ImageView.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_detail_iv_feed_top, "field 'userDetailIvFeedTop' and method 'onViewClicked'");
    target.userDetailIvFeedTop = Utils.castView(view, R.id.user_detail_iv_feed_top, "field 'userDetailIvFeedTop'", ImageView.class);
    feedTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userDetailRelTop = Utils.findRequiredViewAsType(source, R.id.user_detail_rel_top, "field 'userDetailRelTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userDetailRv = null;
    target.userDetailSrl = null;
    target.userDetailIvBack = null;
    target.userDetailIvPicS = null;
    target.userDetailTvNameS = null;
    target.userDetailIvFeed = null;
    target.userDetailRel = null;
    target.userDetailIvBackTop = null;
    target.userDetailIvFeedTop = null;
    target.userDetailRelTop = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    feedView.setOnClickListener(null);
    feedView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    feedTopView.setOnClickListener(null);
    feedTopView = null;
  }
}
