/*
 * Shows a bottom sheet where the user types a title and builds a grid of picked images, then hands
 * both to the host listener. The dialog sends the host two requests: "sel" asks for pictures and
 * "upPic" submits. The host answers through refreshPic, setReClick, dismiss or show.
 * SelectedPicAdapter reports taps back through onFragmentInteraction as "chose" or "close", so
 * picPaths is state shared by the adapter, the host calls and the submit path. The static show()
 * dismisses the instance it last created before making a new one.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.ui.main.adapter.SelectedPicAdapter;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.OnFragmentInteractionListener;

public class UploadPicDialog implements OnFragmentInteractionListener {

    @BindView(R.id.dialog_upload_pic_ll_close)
    LinearLayout dialogUploadPicLlClose;
    @BindView(R.id.dialog_upload_pic_et_input)
    EditText dialogUploadPicEtInput;
    @BindView(R.id.dialog_upload_pic_rv)
    RecyclerView dialogUploadPicRv;
    @BindView(R.id.dialog_upload_pic_tv_sure)
    TextView dialogUploadPicTvSure;
    private SelectedPicAdapter picAdapter;


    /**
     * Paths shown in the grid, with the empty add slot always appended at the end. The same list
     * object is given to SelectedPicAdapter and later put in the submit bundle, so it is changed
     * in place and never reassigned.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    private Dialog dialog;
    private OnFragmentInteractionListener listener;

    /**
     * Instance made by the last static show(); dismissCurrent() clears it, so the static methods
     * act on one dialog at a time.
     */
    private static UploadPicDialog currentDialog;

    public static void dismissCurrent() {
        // With no instance, this only leaves the field null.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }

    /**
     * The constructor already shows the dialog, so the returned instance is visible, and any
     * earlier one from this method has been dismissed.
     */
    public static UploadPicDialog show(Activity activity, OnFragmentInteractionListener listener) {
        dismissCurrent();
        currentDialog = new UploadPicDialog(activity, listener);
        return currentDialog;
    }

    public UploadPicDialog(Activity activity, OnFragmentInteractionListener listener) {
        // Inflated with a null parent, so the root's own layout params are not applied; the window
        // size is set after show() instead.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_upload_pic, null);
        // Binds the annotated fields and the click handler before the constructor uses them; the
        // layout must contain every bound id or binding throws.
        ButterKnife.bind(this, rootView);
        this.listener=listener;
        // an empty entry acts as the "add picture" slot
        picPaths.add("");
        picAdapter = new SelectedPicAdapter(activity, R.layout.item_sel_pic, picPaths, this);
        // Three columns, so a full set of 9 entries fills three rows.
        dialogUploadPicRv.setLayoutManager(new GridLayoutManager(activity, 3));
        dialogUploadPicRv.setAdapter(picAdapter);
        dialog = new Dialog(activity, R.style.MyDialogStyleBottom);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM); //设置窗口显示在底部
    }



    public void dismiss() {
        dialog.dismiss();
    }


    public void show() {
        dialog.show();
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        switch (bundle.getString("type")) {
            case "chose":
                // A "chose" event becomes a "sel" request to the host; this dialog never adds
                // picture paths itself, only refreshPic does.
                Bundle data=new Bundle();
                data.putString("type","sel");
                listener.onFragmentInteraction(data);
                break;
            case "close":
                // Removes the entry at "value" when it is below the size. Example: ["a","b",""]
                // with 0 gives ["b",""]; removing the slot itself at 2 gives ["a","b"], and the
                // check below puts the slot back.
                int po = bundle.getInt("value");
                if (po < picPaths.size()) {
                    picPaths.remove(po);
                    // a full grid of 9 had no add slot; one less brings it back
                    if (!picPaths.contains("")) {
                        picPaths.add("");
                    }
                    picAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @OnClick({R.id.dialog_upload_pic_ll_close, R.id.dialog_upload_pic_tv_sure})
    public void onViewClicked(View view) {
        // Ids arrive from the ButterKnife binding for the close row and the submit text.
        switch (view.getId()) {
            case R.id.dialog_upload_pic_ll_close:
                dismiss();
                break;
            case R.id.dialog_upload_pic_tv_sure:
                // The title must be non-blank after trimming, and the same trimmed text is what
                // gets sent.
                if (TextUtils.isEmpty(dialogUploadPicEtInput.getText().toString().trim())) {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u6807\u9898");
                    return;
                }
                // The add slot is counted here. One picture plus the slot (size 2) passes, while
                // the slot alone (size 1) does not.
                if (picPaths.size()<2){
                    ToastUtils.showToast("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u5f20\u56fe\u7247");
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("type","upPic");
                bundle.putString("title",dialogUploadPicEtInput.getText().toString().trim());
                // drop the empty "add picture" slot, if present
                if (TextUtils.isEmpty(picPaths.get(picPaths.size()-1))) {
                    picPaths.remove(picPaths.size()-1);
                    picAdapter.notifyDataSetChanged();
                }
                // The list itself goes into the bundle after the slot is gone, so "pics" holds
                // only picture paths.
                bundle.putStringArrayList("pics",picPaths);
                listener.onFragmentInteraction(bundle);
                // Submit stays disabled until the host calls setReClick, so repeat taps cannot
                // send another "upPic" before then.
                dialogUploadPicTvSure.setClickable(false);
                break;
        }
    }

    /**
     * Shows the dialog and replaces the grid contents in place. Example: 4 paths give 5 entries
     * with the slot at the end, and 9 paths give 9 entries with no slot. addAll copies the
     * elements, so later changes to paths do not reach the grid.
     */
    public void refreshPic(List<String> paths) {
        show();
        picPaths.clear();
        picPaths.addAll(paths);
        if (picPaths.size()<9) {
            picPaths.add("");
        }
        picAdapter.notifyDataSetChanged();


    }
    /**
     * Re-enables submit so the user can try the upload again.
     */
    public void setReClick(){
        dialogUploadPicTvSure.setClickable(true);
        // the submit dropped the add slot; a retry needs it back, as the "at least one" check counts it
        if (picPaths.size() < 9 && !picPaths.contains("")) {
            picPaths.add("");
        }
        picAdapter.notifyDataSetChanged();
    }
}
