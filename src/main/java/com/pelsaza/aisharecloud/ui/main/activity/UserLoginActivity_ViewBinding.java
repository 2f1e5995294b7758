/*
 * Binds the five views of UserLoginActivity to its fields. Clicks on the close, code and login
 * views go to onViewClicked, and afterTextChanged from the mobile and code fields goes to their
 * own handlers. The text watchers are kept in fields because removeTextChangedListener needs the
 * same instance that was added. unbind clears the target's fields first, then detaches each
 * listener and watcher, and throws if it is called twice.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  private View viewClose;

  private View viewMobile;

  private View viewVerifyInput;

  private View viewVerifyButton;

  private View viewLogin;

  /**
   * Stored so unbind can pass this exact instance to removeTextChangedListener; a new watcher
   * would not match the one that was added.
   */
  private TextWatcher viewMobileTextWatcher;

  private TextWatcher viewVerifyInputTextWatcher;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_login_iv_close, "field 'userLoginIvClose' and method 'onViewClicked'");
    target.userLoginIvClose = Utils.castView(view, R.id.user_login_iv_close, "field 'userLoginIvClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_user_et_mobile, "field 'loginUserEtMobile' and method 'onAfterTextChanged'");
    target.loginUserEtMobile = Utils.castView(view, R.id.login_user_et_mobile, "field 'loginUserEtMobile'", EditText.class);
    viewMobile = view;
    // Only afterTextChanged is forwarded, passing the Editable after the edit has been applied;
    // the other two callbacks are left empty.
    viewMobileTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(viewMobileTextWatcher);
    // The mobile field feeds onAfterTextChanged and this code field feeds onAfterPTextChanged;
    // swapping them would resize the wrong field.
    view = Utils.findRequiredView(source, R.id.login_user_et_verify, "field 'loginUserEtVerify' and method 'onAfterPTextChanged'");
    target.loginUserEtVerify = Utils.castView(view, R.id.login_user_et_verify, "field 'loginUserEtVerify'", EditText.class);
    viewVerifyInput = view;
    viewVerifyInputTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterPTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(viewVerifyInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_user_tv_verify, "field 'loginUserTvVerify' and method 'onViewClicked'");
    target.loginUserTvVerify = Utils.castView(view, R.id.login_user_tv_verify, "field 'loginUserTvVerify'", TextView.class);
    viewVerifyButton = view;
    // The code and login buttons share onViewClicked with the close icon, and that method switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_user_tv_login, "field 'loginUserTvLogin' and method 'onViewClicked'");
    target.loginUserTvLogin = Utils.castView(view, R.id.login_user_tv_login, "field 'loginUserTvLogin'", TextView.class);
    viewLogin = view;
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
    UserLoginActivity target = this.target;
    // As in the other bindings, a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLoginIvClose = null;
    target.loginUserEtMobile = null;
    target.loginUserEtVerify = null;
    target.loginUserTvVerify = null;
    target.loginUserTvLogin = null;

    // Stored views are nulled only after their listeners are removed, because those calls need the
    // references.
    viewClose.setOnClickListener(null);
    viewClose = null;
    ((TextView) viewMobile).removeTextChangedListener(viewMobileTextWatcher);
    // The watcher is removed on the line above before this field is cleared; in the reverse order
    // null would be passed and the original watcher would stay attached.
    viewMobileTextWatcher = null;
    viewMobile = null;
    ((TextView) viewVerifyInput).removeTextChangedListener(viewVerifyInputTextWatcher);
    viewVerifyInputTextWatcher = null;
    viewVerifyInput = null;
    viewVerifyButton.setOnClickListener(null);
    viewVerifyButton = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
