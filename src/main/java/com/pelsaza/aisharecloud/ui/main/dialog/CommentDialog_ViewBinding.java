/*
 * Fills CommentDialog's one bound field, the RecyclerView, from the inflated layout. It sets no
 * click listeners, so unbind only clears that field and the target, and throws if run twice.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  @UiThread
  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.popRvComment = Utils.findRequiredViewAsType(source, R.id.pop_rv_comment, "field 'popRvComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popRvComment = null;
  }
}
