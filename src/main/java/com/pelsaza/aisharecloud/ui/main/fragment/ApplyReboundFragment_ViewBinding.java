/*
 * Connects ApplyReboundFragment to its layout. Each required view is looked up by id and stored on
 * the fragment. The back icon and the submit text get click listeners that call onViewClicked, and
 * each of the five edit texts gets a TextWatcher that forwards to its change handler. Every
 * listener is kept in a field next to its view so unbind can detach it. unbind may run once: it
 * clears the fragment's view fields, removes each watcher and click listener, and drops its own
 * references.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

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

public class ApplyReboundFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private ApplyReboundFragment target;

  private View backView;

  private View nameView;

  /**
   * Each watcher is stored because removeTextChangedListener needs the same instance that was
   * added.
   */
  private TextWatcher nameTextWatcher;

  private View phoneView;

  private TextWatcher phoneTextWatcher;

  private View accountView;

  private TextWatcher accountTextWatcher;

  private View moneyView;

  private TextWatcher moneyTextWatcher;

  private View reasonView;

  private TextWatcher reasonTextWatcher;

  private View sureView;

  @UiThread
  public ApplyReboundFragment_ViewBinding(final ApplyReboundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated layout; the description
    // string only labels that error.
    view = Utils.findRequiredView(source, R.id.apply_rebound_iv_back, "field 'applyReboundIvBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the given label if it is
    // not.
    target.applyReboundIvBack = Utils.castView(view, R.id.apply_rebound_iv_back, "field 'applyReboundIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.applyReboundTvTitle = Utils.findRequiredViewAsType(source, R.id.apply_rebound_tv_title, "field 'applyReboundTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_rebound_et_name, "field 'applyReboundEtName' and method 'onNameChange'");
    target.applyReboundEtName = Utils.castView(view, R.id.apply_rebound_et_name, "field 'applyReboundEtName'", EditText.class);
    nameView = view;
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Forwards from onTextChanged, so the handler runs on every edit with the field's current
        // text; castParam casts the CharSequence to the Editable the handler expects.
        target.onNameChange(Utils.castParam(text, "onTextChanged", 0, "onNameChange", 0, Editable.class));
      }

      // The before and after callbacks are empty because only onTextChanged is bound.
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    // The phone, account, money and reason fields below repeat the name pattern, each with its own
    // watcher and handler.
    view = Utils.findRequiredView(source, R.id.apply_rebound_et_phone, "field 'applyReboundEtPhone' and method 'onPhoneChange'");
    target.applyReboundEtPhone = Utils.castView(view, R.id.apply_rebound_et_phone, "field 'applyReboundEtPhone'", EditText.class);
    phoneView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onPhoneChange(Utils.castParam(text, "onTextChanged", 0, "onPhoneChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.apply_rebound_et_account, "field 'applyReboundEtAccount' and method 'onAccountChange'");
    target.applyReboundEtAccount = Utils.castView(view, R.id.apply_rebound_et_account, "field 'applyReboundEtAccount'", EditText.class);
    accountView = view;
    accountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onAccountChange(Utils.castParam(text, "onTextChanged", 0, "onAccountChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(accountTextWatcher);
    view = Utils.findRequiredView(source, R.id.apply_rebound_et_money, "field 'applyReboundEtMoney' and method 'onMoneyChange'");
    target.applyReboundEtMoney = Utils.castView(view, R.id.apply_rebound_et_money, "field 'applyReboundEtMoney'", EditText.class);
    moneyView = view;
    moneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onMoneyChange(Utils.castParam(text, "onTextChanged", 0, "onMoneyChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(moneyTextWatcher);
    view = Utils.findRequiredView(source, R.id.apply_rebound_et_reason, "field 'applyReboundEtReason' and method 'onReasonChange'");
    target.applyReboundEtReason = Utils.castView(view, R.id.apply_rebound_et_reason, "field 'applyReboundEtReason'", EditText.class);
    reasonView = view;
    reasonTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onReasonChange(Utils.castParam(text, "onTextChanged", 0, "onReasonChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(reasonTextWatcher);
    // The submit text is both a field and a click target, so it is cast and also given a listener.
    view = Utils.findRequiredView(source, R.id.apply_rebound_tv_sure, "field 'applyReboundTvSure' and method 'onViewClicked'");
    target.applyReboundTvSure = Utils.castView(view, R.id.apply_rebound_tv_sure, "field 'applyReboundTvSure'", TextView.class);
    sureView = view;
    // doClick passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyReboundFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first. The listeners are then removed through this
    // binding's own view fields, which stay set until each is nulled below.
    target.applyReboundIvBack = null;
    target.applyReboundTvTitle = null;
    target.applyReboundEtName = null;
    target.applyReboundEtPhone = null;
    target.applyReboundEtAccount = null;
    target.applyReboundEtMoney = null;
    target.applyReboundEtReason = null;
    target.applyReboundTvSure = null;

    backView.setOnClickListener(null);
    backView = null;
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    // Set to null after removal, so this binding no longer holds the watcher or the target it
    // captured.
    nameTextWatcher = null;
    nameView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) accountView).removeTextChangedListener(accountTextWatcher);
    accountTextWatcher = null;
    accountView = null;
    ((TextView) moneyView).removeTextChangedListener(moneyTextWatcher);
    moneyTextWatcher = null;
    moneyView = null;
    ((TextView) reasonView).removeTextChangedListener(reasonTextWatcher);
    reasonTextWatcher = null;
    reasonView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
