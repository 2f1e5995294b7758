/*
 * Shows a centered dialog with a user's avatar, nickname and a two-column grid of options, all
 * taken from a UserComplain. The grid's adapter gets this dialog as its listener, and its "sel"
 * and "unsel" bundles add or remove option values in selectedOptions. Submit joins that list into
 * one comma-separated "value" and sends it to the host as "commit". The static show() dismisses
 * the instance it last created and shows a new one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.pelsaza.aisharecloud.data.entity.UserComplain;
import com.pelsaza.aisharecloud.ui.main.adapter.OpinionOptionAdapter;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.OnFragmentInteractionListener;

public class UserOpinionDialog implements OnFragmentInteractionListener{
    @BindView(R.id.user_opinion_iv_close)
    ImageView userOpinionIvClose;
    @BindView(R.id.user_opinion_iv_pic)
    ImageView userOpinionIvPic;
    @BindView(R.id.user_opinion_tv_name)
    TextView userOpinionTvName;
    @BindView(R.id.user_opinion_rv_op)
    RecyclerView userOpinionRvOp;
    @BindView(R.id.user_opinion_tv_sure)
    TextView userOpinionTvSure;

    private Dialog dialog;

    /**
     * Last instance made by the static show(); dismissCurrent clears it.
     */
    private static UserOpinionDialog currentDialog;

    public static void dismissCurrent() {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }
    /**
     * Values in the order they were selected. Because this is a List, a repeated "sel" for one
     * value stores it twice.
     */
    private List<String> selectedOptions=new ArrayList<>();

    /**
     * Returns nothing, so callers reach the instance only through dismissCurrent.
     */
    public static void show(Activity activity, UserComplain complain , OnFragmentInteractionListener listener) {
        dismissCurrent();
        currentDialog = new UserOpinionDialog(activity,complain,listener);
        currentDialog.show();
    }
    private OnFragmentInteractionListener listener;
    private OpinionOptionAdapter opinionAdapter;

    /**
     * complain and its user are dereferenced directly, so both must be non-null.
     */
    public UserOpinionDialog(Activity activity, UserComplain complain , OnFragmentInteractionListener listener) {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_user_opition, null);
        ButterKnife.bind(this, rootView);
        this.listener=listener;
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER); //设置窗口居中显示
        // The header is filled after show(), from the complaint's user.
        ImageLoader.load(complain.getUser().getHead_img(),userOpinionIvPic);
        userOpinionTvName.setText(complain.getUser().getNick_name());
        // Passing this as the listener is how option taps reach selectedOptions.
        opinionAdapter = new OpinionOptionAdapter(activity,R.layout.item_user_oponion ,complain.getOptions(),this);
        userOpinionRvOp.setLayoutManager(new GridLayoutManager(activity,2));
        userOpinionRvOp.setAdapter(opinionAdapter);
    }



    public void dismiss() {
        dialog.dismiss();
    }


    public void show() {
        dialog.show();
    }

    @OnClick({R.id.user_opinion_iv_close, R.id.user_opinion_tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_opinion_iv_close:
                dismiss();
                break;
            case R.id.user_opinion_tv_sure:
                // With nothing selected, only a toast is shown and nothing is sent.
                if (selectedOptions.size()>0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "commit");
                    // Join example: ["a","b"] builds "a,b,", and the substring drops the trailing
                    // comma to give "a,b". The size check keeps vs non-empty, so the cut is valid.
                    String vs="";
                    for (String s : selectedOptions) {
                        vs+=s+",";
                    }
                    vs=vs.substring(0,vs.length()-1);
                    bundle.putString("value",vs);
                    // The dialog is not dismissed here.
                    listener.onFragmentInteraction(bundle);
                }else {
                    ToastUtils.showToast("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u9879");
                }
                break;
        }
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        // A bundle without "type" makes the switch throw NullPointerException; other types are
        // ignored.
        switch (bundle.getString("type")){
            case "sel":
                selectedOptions.add(bundle.getString("value"));
                break;
            case "unsel":
                // remove(Object) drops only the first equal value and does nothing when the value
                // is absent.
                selectedOptions.remove(bundle.getString("value"));
                break;
        }
    }
}
