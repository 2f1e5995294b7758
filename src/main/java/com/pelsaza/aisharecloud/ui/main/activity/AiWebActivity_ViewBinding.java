/*
 * Connects AiWebActivity's view fields to views found by id and routes back-button clicks to
 * onViewClicked. The back view is kept in its own field so unbind can detach its listener. unbind
 * clears every field and can run only once.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;
import com.tencent.smtt.sdk.WebView;

public class AiWebActivity_ViewBinding implements Unbinder {
  private AiWebActivity target;

  private View backView;

  @UiThread
  public AiWebActivity_ViewBinding(AiWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiWebActivity_ViewBinding(final AiWebActivity target, View source) {
    this.target = target;

    View view;
    // The back button is looked up once and serves both the field and the click handler, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.ai_web_iv_back, "field 'aiWebIvBack' and method 'onViewClicked'");
    target.aiWebIvBack = Utils.castView(view, R.id.ai_web_iv_back, "field 'aiWebIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so one burst of taps calls
    // onViewClicked, and with it finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.aiWebTvTitle = Utils.findRequiredViewAsType(source, R.id.ai_web_tv_title, "field 'aiWebTvTitle'", TextView.class);
    target.aiWebview = Utils.findRequiredViewAsType(source, R.id.ai_webview, "field 'aiWebview'", WebView.class);
    // findRequiredView only checks that the view exists, since viewBottom is declared as a plain
    // View.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AiWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiWebIvBack = null;
    target.aiWebTvTitle = null;
    target.aiWebview = null;
    target.viewBottom = null;

    // The listener holds a reference to the activity, so it is removed here as well as nulling the
    // view reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
