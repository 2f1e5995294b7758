/*
 * Pops up a list of UserComment items in a dialog placed at a given offset from the screen's
 * top-left corner. Tapping an item sends that item's config id to the
 * OnFragmentInteractionListener under type "subComment" and closes the tracked dialog. A static
 * field holds the one dialog opened through showNew. Unlike the nickname and phone dialogs, it
 * takes a Context rather than an Activity and closes on an outside touch.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.UserComment;
import com.pelsaza.aisharecloud.ui.main.adapter.UserCommentAdapter;

import java.util.List;

import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import com.zenberen.base.OnFragmentInteractionListener;

public class CommentDialog {


    @BindView(R.id.pop_rv_comment)
    RecyclerView popRvComment;

    private OnFragmentInteractionListener listener;
    /**
     * The same list the adapter was built with. Item clicks index into it by adapter position, so
     * both must keep the same order and size.
     */
    private List<UserComment> comments;
    private Dialog dialog;
    private UserCommentAdapter adapter;
    /**
     * Changed only in showNew and in dismissCurrent, including the dismissCurrent call that an
     * item tap makes.
     */
    private static CommentDialog instance;

    public static void showNew(Context context, List<UserComment> comments, int x,int y,OnFragmentInteractionListener listener){
        dismissCurrent();
        instance = new CommentDialog(context, comments,x,y, listener);
        instance.show();
    }

    public static void dismissCurrent(){
        if(instance!=null)
            instance.dismiss();
        instance=null;
    }
    public CommentDialog(Context context, List<UserComment> comments, int x, int y, OnFragmentInteractionListener listener) {
        final LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_window_conment, null);
        ButterKnife.bind(this,inflate);
        this.listener=listener;
        this.comments = comments;
        adapter=new UserCommentAdapter(context,R.layout.item_pop_conmment,comments);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle=new Bundle();
                bundle.putString("type","subComment");
                // position is the adapter position, and the id of the item at that position
                // becomes value. For example, a tap on the third row sends
                // comments.get(2).getConfig_id().
                bundle.putString("value", CommentDialog.this.comments.get(position).getConfig_id());
                listener.onFragmentInteraction(bundle);
                // Closes through the static instance, not through this object, so it closes this
                // dialog only when it was opened by showNew.
                dismissCurrent();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reports the long press as not handled.
                return false;
            }
        });
        popRvComment.setLayoutManager(new LinearLayoutManager(context));
        popRvComment.setAdapter(adapter);
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // wl is the window's attributes object. x and y are set on it after the gravity, then
        // written back with setAttributes.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP|Gravity.LEFT);
        // With gravity TOP|LEFT, x and y are pixel offsets from the top-left. For example, x=100
        // and y=300 place the dialog's corner 100 px right of and 300 px below that corner.
        wl.x = x;
        wl.y = y;
        window.setAttributes(wl);
        // Shown only after the window has been sized and positioned.
        dialog.show();
    }
    public void show(){
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
