/*
 * Collects a refund request from five text fields and submits it through the presenter. Each
 * field's text watcher stores the trimmed text in a matching field and recolours the submit
 * button: pink when all five are non-empty, grey otherwise. The submit click checks the same
 * condition again before calling submitRefund, or else toasts a prompt. On success the presenter
 * calls showRefundSubmitSuccess, which hands the listener a "subSuccess" bundle and goes back;
 * failures arrive as a toast.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.presenter.RefundSubmitPresenterImpl;
import com.pelsaza.aisharecloud.data.RepositoryFactory;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

public class ApplyReboundFragment extends BaseFragment implements UserContract.RefundSubmitView {

    @BindView(R.id.apply_rebound_iv_back)
    ImageView applyReboundIvBack;
    @BindView(R.id.apply_rebound_tv_title)
    TextView applyReboundTvTitle;
    @BindView(R.id.apply_rebound_et_name)
    EditText applyReboundEtName;
    @BindView(R.id.apply_rebound_et_phone)
    EditText applyReboundEtPhone;
    @BindView(R.id.apply_rebound_et_account)
    EditText applyReboundEtAccount;
    @BindView(R.id.apply_rebound_et_money)
    EditText applyReboundEtMoney;
    @BindView(R.id.apply_rebound_et_reason)
    EditText applyReboundEtReason;
    @BindView(R.id.apply_rebound_tv_sure)
    TextView applyReboundTvSure;

    private UserContract.RefundSubmitPresenter presenter;
    /**
     * Hold the trimmed text of the five inputs. Each is null until its field first changes, and
     * TextUtils.isEmpty treats null like an empty string.
     */
    private String name;
    private String phone;
    private String account;
    private String money;
    private String reason;

    public static ApplyReboundFragment newInstance(OnFragmentInteractionListener listener) {
        Bundle args = new Bundle();

        ApplyReboundFragment fragment = new ApplyReboundFragment();
        // The listener receives the success bundle later, in showRefundSubmitSuccess.
        fragment.listener = listener;
        fragment.setPresenter(new RefundSubmitPresenterImpl(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull UserContract.RefundSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_apply_rebound;
    }

    @Override
    public void showRefundSubmitError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void initParam() {
        applyReboundTvTitle.setText(getText(R.string.refund));
    }


    @Override
    public void showRefundSubmitSuccess() {
        ToastUtils.showToast("提交成功");
        Bundle bundle = new Bundle();
        // The listener gets a bundle whose type is subSuccess, and then the screen is closed
        // through the activity's back handling.
        bundle.putString("type", "subSuccess");
        listener.onFragmentInteraction(bundle);
        activity.onBackPressed();

    }

    @OnTextChanged(R.id.apply_rebound_et_account)
    void onAccountChange(Editable editable) {
        // Trimmed, so a field holding only spaces counts as empty for both the button colour and
        // the submit check.
        account = editable.toString().trim();
        updateSubmitButton();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnTextChanged(R.id.apply_rebound_et_money)
    void onMoneyChange(Editable editable) {
        money = editable.toString().trim();
        updateSubmitButton();

    }

    @OnTextChanged(R.id.apply_rebound_et_name)
    void onNameChange(Editable editable) {
        name = editable.toString().trim();
        updateSubmitButton();

    }

    @OnTextChanged(R.id.apply_rebound_et_phone)
    void onPhoneChange(Editable editable) {
        phone = editable.toString().trim();
        updateSubmitButton();

    }

    @OnTextChanged(R.id.apply_rebound_et_reason)
    void onReasonChange(Editable editable) {
        reason = editable.toString().trim();
        updateSubmitButton();

    }

    @OnClick({R.id.apply_rebound_iv_back, R.id.apply_rebound_tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_rebound_iv_back:
                activity.onBackPressed();
                break;
            case R.id.apply_rebound_tv_sure:
                // Same five-field test as updateSubmitButton. The button stays clickable while
                // grey, so this check is what keeps incomplete input from reaching the presenter.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(money) && !TextUtils.isEmpty(reason)) {

                    presenter.submitRefund(name, phone, account, money, reason);
                } else {
                    ToastUtils.showToast("请完整输入内容");
                }
                break;
            default:
                break;

        }
    }

    public void updateSubmitButton() {

        // Example: name, phone, account and money are filled but reason holds only spaces. The
        // trimmed reason is then empty, so the grey background is used.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(money)
                && !TextUtils.isEmpty(reason)) {
            applyReboundTvSure.setBackgroundResource(R.drawable.bg_za_ze_pink_25_corners);
        } else {
            applyReboundTvSure.setBackgroundResource(R.drawable.bg_d8_24_corners);
        }

    }
}
