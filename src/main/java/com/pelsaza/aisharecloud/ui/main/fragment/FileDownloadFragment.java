/*
 * Shows the user's downloads in one pull-to-refresh list: finished files as the main rows, and
 * in-progress items in a nested list inside a header view that a HeaderFooterAdapter places above
 * those rows. initParam starts and binds DownloadFileService. Once it connects, the fragment
 * registers itself as the service callback, loads the service's current items and asks the
 * presenter for finished files. A download asked for before binding is held until then. Adapters,
 * the header and the delete dialog are given this fragment as their listener, and it acts on each
 * bundle by its "type" string. It also tells its parent listener, through "downNull", whether any
 * file remains.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.UserUploadData;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.presenter.LocalDownloadPresenter;
import com.pelsaza.aisharecloud.ui.main.adapter.DownloadFileAdapter;
import com.pelsaza.aisharecloud.ui.main.adapter.DownloadingFileAdapter;
import com.pelsaza.aisharecloud.ui.main.dialog.DelDownloadDialog;
import com.pelsaza.aisharecloud.ui.main.service.DownloadCallback;
import com.pelsaza.aisharecloud.ui.main.service.DownloadFileService;
import com.pelsaza.aisharecloud.ui.main.view.DownloadFileHead;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.PermissionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import mlnx.com.zenberen.recycler.wrapper.HeaderFooterAdapter;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

public class FileDownloadFragment extends BaseFragment implements UserContract.DownloadView, OnFragmentInteractionListener, DownloadCallback {

    /**
     * The bound views below stay null until onCreateView calls ButterKnife.bind, so nothing may
     * touch them before that.
     */
    @BindView(R.id.file_download_rv)
    RecyclerView fileDownloadRv;
    @BindView(R.id.file_download_rel_none)
    LinearLayout fileDownloadRelNone;
    @BindView(R.id.file_download_srl)
    SmartRefreshLayout fileDownloadSrl;
    @BindView(R.id.file_download_tv_chose)
    TextView fileDownloadTvChose;
    @BindView(R.id.file_download_tv_del)
    TextView fileDownloadTvDel;
    @BindView(R.id.file_download_ll_del)
    LinearLayout fileDownloadLlDel;
    private UserContract.DownloadPresenter presenter;
    /**
     * downloadAdapter is given this same list object, so it is always changed in place and then
     * followed by a notify on headerAdapter. It holds only entries whose getDownStatus() is 1.
     */
    private List<DownloadFile> finishedFiles = new ArrayList<>();
    private DownloadFileAdapter downloadAdapter;
    /**
     * This list is shared in place with downloadingAdapter. Its order is the order the service's
     * index refers to in showPercent.
     */
    private List<WordDetail> downloadingItems = new ArrayList<>();
    private DownloadingFileAdapter downloadingAdapter;
    private HeaderFooterAdapter headerAdapter;
    private DownloadFileHead downloadFileHead;
    private boolean downloadSelecting;
    /**
     * allSelected drives the label of the choose button. visible follows onShow and onHidden.
     */
    boolean allSelected, visible;
    /**
     * Filled and emptied by "delMore" events and sent as one batch by the delete button.
     */
    private List<DownloadFile> selectedFiles = new ArrayList<>();

    /**
     * Replaces the contents rather than the list object, because the adapter keeps the reference.
     * The empty state and the count text are computed after the swap, so they see the new size.
     */
    private void refreshDownloading(List<WordDetail> details) {
        downloadingItems.clear();
        downloadingItems.addAll(details);
        updateEmptyState();
        downloadingAdapter.notifyDataSetChanged();
        downloadFileHead.headDownloadFileTvIngNum.setText(String.format(getString(R.string.download_num), downloadingItems.size()));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets the listener and presenter before the fragment is attached. The presenter gets this
     * fragment as its view, so its results come back through the DownloadView methods below.
     */
    public static FileDownloadFragment newInstance(OnFragmentInteractionListener listener) {
        Bundle args = new Bundle();
        FileDownloadFragment fragment = new FileDownloadFragment();
        fragment.listener = listener;
        fragment.setPresenter(new LocalDownloadPresenter(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_file_download;
    }

    /**
     * The message is ignored and a fixed toast is shown.
     */
    @Override
    public void delLocalError(String message) {
        ToastUtils.showToast("删除失败");
    }

    @Override
    public void delLocalMoreSuccess(List<DownloadFile> selectedFiles) {
        finishedFiles.removeAll(selectedFiles);
        headerAdapter.notifyDataSetChanged();
        downloadFileHead.headDownloadFileTvFinishNum.setText(String.format(getString(R.string.download_finish), finishedFiles.size()));
        ToastUtils.showToast("删除成功");
        updateEmptyState();

    }

    @Override
    public void delLocalSuccess(DownloadFile file) {
        finishedFiles.remove(file);
        headerAdapter.notifyDataSetChanged();
        downloadFileHead.headDownloadFileTvFinishNum.setText(String.format(getString(R.string.download_finish), finishedFiles.size()));
        ToastUtils.showToast("删除成功");
        updateEmptyState();
        if (finishedFiles.size() > 0 || downloadingItems.size() > 0) {
            notifyDownState(true);
        } else
            notifyDownState(false);
    }

    /**
     * Asks for storage read and write permission first. The download only starts from onGranted,
     * and a denial does nothing.
     */
    public void downLoadFile(UserUploadData upload) {

        PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // Not bound yet: onServiceConnected starts it.
                if (downloadService == null) {
                    // Only one id is held, so a second request before binding replaces the first.
                    // onServiceConnected replays the id only when it is above 0.
                    pendingDownloadId = upload.getId();
                    return;
                }
                downloadService.loadDownloadList(upload.getId());
            }

            @Override
            public void onDenied() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void downSuccess(List<WordDetail> details) {
        // Same order as in onServiceConnected: fill the list, then call requestDownloadFiles.
        refreshDownloading(details);
        presenter.requestDownloadFiles();
    }

    @Override
    public void getDownloadFileError(String message) {
        // Stops the refresh indicator on failure, so the pull-to-refresh spinner does not keep
        // turning.
        fileDownloadSrl.finishRefresh();
        updateEmptyState();
    }

    @Override
    public void getLoginUserError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void initParam() {
        // downloadAdapter must exist before setupHeader, which wraps it in headerAdapter.
        downloadAdapter = new DownloadFileAdapter(activity, R.layout.item_file_download, finishedFiles, this);
        setupHeader();
        fileDownloadRv.setLayoutManager(new LinearLayoutManager(activity));
        fileDownloadRv.setAdapter(headerAdapter);
        // Only onRefresh is overridden, so a pull reloads the finished files and load-more does
        // nothing here.
        fileDownloadSrl.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.refreshDownloadFiles();
            }
        });
        // Starting the service as well as binding to it keeps the service alive under Android's
        // rules after unbindService in onDestroy.
        Intent intent = new Intent(activity, DownloadFileService.class);
        activity.startService(intent);
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The user's level decides, in showLoginUser, whether the header's VIP view is shown.
        presenter.requestLoginUser();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        visible = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads the user only when both requestCode and resultCode equal REQUEST_CODE_RECHARGE,
        // which lets the VIP view update after a recharge.
        if (requestCode == ActivityNavigator.REQUEST_CODE_RECHARGE && resultCode == ActivityNavigator.REQUEST_CODE_RECHARGE) {
            presenter.refreshLoginUser();
        }
    }

    /**
     * Kept so that showPercent can reach row views of the nested downloading list directly.
     */
    private LinearLayoutManager downloadingLayoutManager;

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // From here on, downloadService is non-null. Actions that need the service depend on
            // this.
            downloadService = ((DownloadFileService.DownloadBinder) service).getService();
            downloadService.setCallback(FileDownloadFragment.this);

            // The binder's current items are shown before finished files are requested, and any
            // pending download starts last. Its id is then reset to 0 so it is not started again.
            refreshDownloading(((DownloadFileService.DownloadBinder) service).getDetails());
            presenter.requestDownloadFiles();
            if (pendingDownloadId > 0) {
                downloadService.loadDownloadList(pendingDownloadId);
                pendingDownloadId = 0;
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Builds the header view, which holds the nested downloading list, and creates headerAdapter
     * so that this header sits before the finished rows. It needs downloadAdapter to exist
     * already.
     */
    private void setupHeader() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.head_download_file, null);
        downloadFileHead = new DownloadFileHead(activity, headerView, this);
        downloadingAdapter = new DownloadingFileAdapter(activity, R.layout.item_file_downloading, downloadingItems, this);
        downloadingLayoutManager = new LinearLayoutManager(activity);
        downloadFileHead.headDownloadFileDownloadingRv.setLayoutManager(downloadingLayoutManager);
        downloadFileHead.headDownloadFileDownloadingRv.setAdapter(downloadingAdapter);
        headerAdapter = new HeaderFooterAdapter(downloadAdapter);
        headerAdapter.addHeaderView(headerView);

    }

    @Override
    public void onDestroy() {
        // Clears the callback before unbinding so the service stops calling into this fragment.
        // downloadService is set only once the service connected.
        if (downloadService != null) {
            downloadService.setCallback(null);
        }
        activity.unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        int index;
        // Dispatches on the "type" string set by the sender, and "value" means something different
        // in each case. Unknown types are ignored.
        switch (bundle.getString("type")) {
            case "delLocal":
                index = bundle.getInt("value");
                // The index is bounds-checked, so a stale index past the end deletes nothing.
                if (finishedFiles.size() > index) {
                    presenter.deleteDownload(finishedFiles.get(index));

                }
                break;
            case "toPause":
                int wid = bundle.getInt("wid");
                // true pauses item wid and false resumes it.
                if (bundle.getBoolean("value")) {
                    downloadService.stopDownload(wid);
                } else {
                    downloadService.resumeDownload(wid);
                }
                break;
            case "allPause":

                // Marks every row paused or running in the adapter, then passes 0 as the id to the
                // service.
                if (bundle.getBoolean("value")) {
                    downloadingAdapter.setAllPaused(true);
                    downloadService.stopDownload(0);
                } else {
                    downloadingAdapter.setAllPaused(false);
                    downloadService.resumeDownload(0);
                }
                break;
            case "delDownloading":
                // Only stores the item and opens the confirm dialog, which is given this fragment
                // as its listener. Cancelling happens in "delDownload".
                pendingDeleteItem=downloadingItems.get(bundle.getInt("value"));
                DelDownloadDialog.showNew(activity, this);

                break;
            case "delDownload":

                // The stored item is cleared after cancelling, so a repeated confirm does nothing.
                if(pendingDeleteItem!=null) {
                    downloadService.cancelDownload(pendingDeleteItem);
                    pendingDeleteItem=null;
                }
                break;
            case "goCharge":
                ActivityNavigator.startRechargeForResult(activity, this);
                break;
            case "delMore":
                // isSel true adds the file at the given index and false removes it by equality.
                if (bundle.getBoolean("isSel")) {
                    selectedFiles.add(finishedFiles.get(bundle.getInt("value")));
                } else {
                    selectedFiles.remove(finishedFiles.get(bundle.getInt("value")));
                }
                break;
        }
    }

    /**
     * Reports to the parent with type "downNull". hasFiles is true when either list has entries.
     */
    private void notifyDownState(boolean hasFiles) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "downNull");
        bundle.putBoolean("value", hasFiles);
        listener.onFragmentInteraction(bundle);
    }

    private WordDetail pendingDeleteItem;

    @Override
    public void onShow() {
        super.onShow();
        visible = true;
    }

    @Override
    public void showLoginUser(LoginUser loginUser) {
        // Level 0 shows the header's VIP view, and any other level hides it.
        if (loginUser.getLevel() == 0) {
            downloadFileHead.headDownloadFileRekVipClose.setVisibility(View.VISIBLE);

        } else {
            downloadFileHead.headDownloadFileRekVipClose.setVisibility(View.GONE);


        }

    }

    @Override
    public void showDownloadFiles(List<DownloadFile> files) {
        // A null or empty result changes nothing, so the previous list and the refresh indicator
        // stay as they were.
        if (files != null && files.size() > 0) {
            finishedFiles.clear();
            for (DownloadFile file : files) {
                // Only status 1 is kept. For example, statuses 1, 0, 1 give two finished rows.
                if (file.getDownStatus() == 1) {
                    finishedFiles.add(file);
                }
            }
            if (finishedFiles.size() > 0 || downloadingItems.size() > 0) {
                notifyDownState(true);
            } else
                notifyDownState(false);
            headerAdapter.notifyDataSetChanged();
            downloadFileHead.headDownloadFileTvFinishNum.setText(String.format(getString(R.string.download_finish), finishedFiles.size()));
            fileDownloadSrl.finishRefresh();
            updateEmptyState();
        }
    }

    @Override
    public void showList(List<WordDetail> details) {

        refreshDownloading(details);
    }

    @Override
    public void showPercent(int index, int per, String total, String speed) {
        // An index outside the current list is ignored, since the service may report an item that
        // has already been removed here.
        if (downloadingItems.size() > 0 && index < downloadingItems.size()) {

            //不通知adapter刷新，直接获取itemview赋值
            if (getUserVisibleHint())

                try {
                    View view = downloadingLayoutManager.getChildAt(index);
                    ProgressBar bar = view.findViewById(R.id.item_file_downloading_progress);
                    bar.setProgress(per);
                    TextView totalView = view.findViewById(R.id.item_file_downloading_tv_total);
                    totalView.setText(total);
                    TextView speedView = view.findViewById(R.id.item_file_downloading_tv_speed);
                    speedView.setText(speed);
                    // The count text is refreshed on each progress tick as well.
                    downloadFileHead.headDownloadFileTvIngNum.setText(String.format(getString(R.string.download_num), downloadingItems.size()));

                } catch (Exception e) {
                    e.printStackTrace();
                }

        }

    }

    /**
     * Null until onServiceConnected sets it. onDestroy checks it before clearing the callback.
     */
    private DownloadFileService downloadService;
    /**
     * 0 means no download is waiting for the service to connect.
     */
    private int pendingDownloadId;

    @Override
    public void setPresenter(@NonNull UserContract.DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    private void updateEmptyState() {
        // With both lists empty, only the empty view is shown. Otherwise each header section is
        // shown only when its own list has entries.
        if (finishedFiles.size() == 0 && downloadingItems.size() == 0) {
            fileDownloadRelNone.setVisibility(View.VISIBLE);
        } else {
            fileDownloadRelNone.setVisibility(View.GONE);
            if (finishedFiles.size() > 0) {
                downloadFileHead.headDownloadFileTvFinishNum.setVisibility(View.VISIBLE);
            } else
                downloadFileHead.headDownloadFileTvFinishNum.setVisibility(View.GONE);
            if (downloadingItems.size() > 0) {
                downloadFileHead.headDownloadFileLlDownloading.setVisibility(View.VISIBLE);
            } else
                downloadFileHead.headDownloadFileLlDownloading.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.file_download_tv_chose, R.id.file_download_tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.file_download_tv_chose:

                // The adapter gets the new state while allSelected still holds the old one. The
                // label is chosen from the old value, and the flag flips last.
                downloadAdapter.setAllSelected(!allSelected);
                headerAdapter.notifyDataSetChanged();
                if (!allSelected) {
                    fileDownloadTvChose.setText("取消全选");
                } else
                    fileDownloadTvChose.setText("全选");
                allSelected = !allSelected;
                break;
            case R.id.file_download_tv_del:
                // Deletes nothing when no file is selected. The result comes back in
                // delLocalMoreSuccess or delLocalError.
                if (selectedFiles.size() > 0) {
                    presenter.deleteDownloads(selectedFiles);
                }
                break;
        }
    }

    /**
     * The delete bar shows only while selecting and when at least one list has entries. The
     * adapter's select mode is switched and the whole wrapper is redrawn.
     */
    public void selDownload(boolean selecting) {

        downloadSelecting = selecting;
        if (selecting && (finishedFiles.size() > 0 || downloadingItems.size() > 0)) {
            fileDownloadLlDel.setVisibility(View.VISIBLE);
        } else
            fileDownloadLlDel.setVisibility(View.GONE);
        downloadAdapter.setSelectMode(selecting);
        headerAdapter.notifyDataSetChanged();

    }
}
