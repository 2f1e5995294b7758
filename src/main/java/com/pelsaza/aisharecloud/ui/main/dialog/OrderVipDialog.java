/*
 * Shows a centered confirmation popup with a notice text and cancel and order buttons. Choosing
 * order closes the popup and passes the listener a Bundle whose "type" is "order". show()
 * dismisses any tracked popup before it creates the new one, so the static field holds one popup
 * at a time.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;

import com.zenberen.base.OnFragmentInteractionListener;

public class OrderVipDialog {
    private Dialog dialog;

    /**
     * Receives the order callback; it must be non-null whenever the order button can be pressed.
     */
    private OnFragmentInteractionListener listener;
    private static OrderVipDialog instance;
    @BindView(R.id.order_vip_tv_cancel)
    TextView orderVipTvCancel;
    @BindView(R.id.order_vip_tv_order)
    TextView orderVipTvOrder;
    @BindView(R.id.order_vip_tv_notice)
    TextView orderVipTvNotice;

    public OrderVipDialog(Activity context,String notice,OnFragmentInteractionListener listener) {
        LinearLayout root = (LinearLayout) LayoutInflater
                .from(context).inflate(R.layout.dialog_order_vip, null);
        ButterKnife.bind(this, root);
        this.listener=listener;
        // Depends on the binding above, because orderVipTvNotice is null until then.
        orderVipTvNotice.setText(notice);
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * 展示对话框
     *
     * @param context
     * @param notice
     */
    public static void show(Activity context, String notice, OnFragmentInteractionListener listener) {
        dismissCurrent();
        instance = new OrderVipDialog(context,notice,listener);
        instance.display();
    }

    /**
     * 销毁正在显示的对话框
     */
    public static void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
        }
        instance = null;
    }


    public void display() {
        dialog.show();
    }


    /**
     * Both buttons share this handler, which branches on the id of the clicked view.
     */
    @OnClick({R.id.order_vip_tv_cancel, R.id.order_vip_tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_vip_tv_cancel:
                dismiss();
                break;
            case R.id.order_vip_tv_order:
                // Closes the popup first, then hands the listener a Bundle with type "order"; the
                // dialog itself starts no order.
                dismiss();
                Bundle bd=new Bundle();
                bd.putString("type","order");
                listener.onFragmentInteraction(bd);
                break;
        }
    }

    public void dismiss() {
        // Any exception thrown while dismissing is printed and swallowed, so dismissCurrent()
        // still resets instance to null.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
