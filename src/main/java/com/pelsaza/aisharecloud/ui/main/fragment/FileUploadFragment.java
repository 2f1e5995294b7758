/*
 * Lists the user's uploaded works page by page, with pull-to-refresh and load-more, and deletes
 * one or several of them. pageIndex is shared by the refresh listener, showFile and the error
 * handler: page 1 replaces the list, later pages append, and a failed later page is taken back.
 * Ids chosen through "delMore" events are collected and sent joined by commas. After a successful
 * delete, the selection is cleared and page 1 is reloaded. A download request from a row goes to
 * the parent listener with the entry attached, and the parent is also told through "upNull"
 * whether the list is empty.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.UserUpload;
import com.pelsaza.aisharecloud.data.entity.UserUploadData;
import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.presenter.UserUploadPresenterImpl;
import com.pelsaza.aisharecloud.ui.main.adapter.UserUploadEditAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

public class FileUploadFragment extends BaseFragment implements UserContract.UploadView, OnFragmentInteractionListener {
    @BindView(R.id.file_upload_rv)
    RecyclerView fileUploadRv;
    @BindView(R.id.file_upload_tv_chose)
    TextView fileUploadTvChose;
    private UserUploadEditAdapter uploadAdapter;
    @BindView(R.id.file_upload_tv_del)
    TextView fileUploadTvDel;
    @BindView(R.id.file_upload_rel_none)
    LinearLayout fileUploadRelNone;
    @BindView(R.id.file_upload_srl)
    SmartRefreshLayout fileUploadSrl;

    private UserContract.UploadPresenter presenter;
    @BindView(R.id.file_upload_ll_del)
    LinearLayout fileUploadLlDel;
    private boolean uploadSelecting;
    boolean allSelected;
    /**
     * uploadAdapter is given this same list object, so changes here are followed by a notify.
     */
    private List<UserUploadData> uploadedFiles = new ArrayList<>();
    /**
     * 1-based. It is incremented before a load-more request and set to 1 on refresh or after a
     * delete.
     */
    private int pageIndex = 1;
// A set, so a work reported twice (select all, then its row's check box) is sent once.
private     Set<String> selectedIds=new LinkedHashSet<>();
    /**
     * Sets the listener and presenter before the fragment is attached. The presenter reports back
     * through the UploadView methods.
     */
    public static FileUploadFragment newInstance(OnFragmentInteractionListener listener) {
        Bundle args = new Bundle();
        FileUploadFragment fragment = new FileUploadFragment();
        fragment.listener = listener;
        fragment.setPresenter(new UserUploadPresenterImpl(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void getUploadFileError(String message) {
        ToastUtils.showToast(message);
        // Page 1 and later pages report the failure through different calls. A failed later page
        // is taken back, so the next load-more asks for it again.
        if(pageIndex==1){
            fileUploadSrl.finishRefresh(false);
        }else if(pageIndex>1) {
            pageIndex--;
            fileUploadSrl.finishLoadMore(false);
        }
        }

    /**
     * The adapter is given this fragment as its listener, and the first page is requested at once.
     */
    @Override
    public void initParam() {
        uploadAdapter = new UserUploadEditAdapter(activity, R.layout.item_file_upload, uploadedFiles, this);
        fileUploadRv.setLayoutManager(new LinearLayoutManager(activity));
        fileUploadRv.setAdapter(uploadAdapter);
        fileUploadSrl.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request so that showFile sees the page being loaded and
                // appends. For example, after page 1 the next load asks for 2.
                pageIndex++;
                presenter.requestUploadList(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageIndex = 1;
                presenter.requestUploadList(pageIndex);
            }
        });
        presenter.requestUploadList(pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_file_upload;
    }


    @Override
    public void onFragmentInteraction(Bundle bundle) {
        switch (bundle.getString("type")) {
            case "download":
                // Replaces the int index stored under "value" with the entry itself and forwards
                // the same bundle upward. For example, value 2 becomes uploadedFiles.get(2).
                bundle.putSerializable("value",uploadedFiles.get(bundle.getInt("value")));
                listener.onFragmentInteraction(bundle);
                break;
            case "delSingle":
                // "value" here is already an id string, passed to the presenter as is.
                presenter.deleteUpload(bundle.getString("value"));
                break;
            case "delMore":
                // isSel true adds the id and false removes it.
                if(bundle.getBoolean("isSel")){
                    selectedIds.add(bundle.getString("value"));
                }else
                selectedIds.remove(bundle.getString("value"));
                break;
        }
    }

    @OnClick({R.id.file_upload_tv_chose, R.id.file_upload_tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.file_upload_tv_chose:
                // The adapter gets the new state while allSelected still holds the old one. The
                // label is chosen from the old value, and the flag flips last.
                uploadAdapter.setAllSelected(!allSelected);
                if (!allSelected) {
                    fileUploadTvChose.setText("取消全选");
                } else
                    fileUploadTvChose.setText("全选");
                allSelected = !allSelected;
                break;
            case R.id.file_upload_tv_del:
                if (selectedIds.size() > 0) {
                    // Joins the ids and drops the trailing comma. For example, {"7","9"} becomes
                    // "7,9," and then "7,9". An empty set shows a toast instead.
                    String ids = "";
                    for (String id : selectedIds
                            ) {
                        ids += id + ",";
                    }
                    presenter.deleteUpload(ids.substring(0, ids.length() - 1));
                } else
                    ToastUtils.showToast("请至少选择一项");
                break;
        }
    }

    public void selUpload(boolean selecting) {
        uploadSelecting = selecting;
        // The delete bar shows only while selecting and when there is at least one entry.
        if (uploadedFiles.size() > 0 && selecting) {
            fileUploadLlDel.setVisibility(View.VISIBLE);
        } else
            fileUploadLlDel.setVisibility(View.GONE);
        uploadAdapter.setEditMode(selecting);

    }

    @Override
    public void showFile(UserUpload files) {
        // A null body or a null data list changes nothing.
        if (files != null && files.getData() != null) {
            // Page 1 replaces the list and ends the refresh. A later page appends and ends the
            // load-more.
            if (pageIndex == 1) {
                uploadedFiles.clear();
                uploadedFiles.addAll(files.getData());
                fileUploadSrl.finishRefresh();
            }else {
                uploadedFiles.addAll(files.getData());
                fileUploadSrl.finishLoadMore();
            }
            uploadAdapter.notifyDataSetChanged();
// Any page with fewer than 10 entries, including an empty one, calls finishLoadMoreWithNoMoreData().
if(files.getData().size()<10)
    fileUploadSrl.finishLoadMoreWithNoMoreData();
            // An empty list shows the empty view, hides the delete bar and tells the parent there
            // are no files.
            if (uploadedFiles.size() == 0) {
                fileUploadRelNone.setVisibility(View.VISIBLE);
                fileUploadLlDel.setVisibility(View.GONE);
                notifyUploadState(false);
            } else{
                notifyUploadState(true);
                fileUploadRelNone.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public void userDelError(String message) {
ToastUtils.showToast(message);
    }

    @Override
    public void userDelSuccess() {
        // Clears the selection and reloads from page 1. Because pageIndex is 1, showFile then
        // replaces the whole list.
        selectedIds.clear();
        pageIndex = 1;
        presenter.requestUploadList(1);

    }

    @Override
    public void setPresenter(@NonNull UserContract.UploadPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reports to the parent with type "upNull". hasFiles is false only when the list is empty.
     */
    private void notifyUploadState(boolean hasFiles) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "upNull");
        bundle.putBoolean("value", hasFiles);
        listener.onFragmentInteraction(bundle);
    }
}
