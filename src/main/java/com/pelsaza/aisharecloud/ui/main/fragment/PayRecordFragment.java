/*
 * Shows recharge records loaded one page at a time through a presenter, with pull-to-refresh and
 * load-more from SmartRefreshLayout. The presenter is set in newInstance and reports back through
 * showRechargeList or showRechargeError. Those callbacks read the shared pageNumber to decide
 * whether results replace or extend the list and which indicator to finish. An empty-state view
 * appears when the list holds no records.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.RechargeContract;
import com.pelsaza.aisharecloud.presenter.RechargeListPresenterImpl;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.RechargeChild;
import com.pelsaza.aisharecloud.data.entity.RechargeList;
import com.pelsaza.aisharecloud.ui.main.adapter.RechargeRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;

/**
 * A paged list of recharge records with refresh and load-more. pageNumber is the page last
 * requested, less one after a failed load-more, and starts at 1.
 */
public class PayRecordFragment extends BaseFragment implements RechargeContract.RechargeListView {
    /**
     * This must be set before initParam runs, because initParam starts the first load; newInstance
     * does this.
     */
    private RechargeContract.RechargeLevelPresenter presenter;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<RechargeChild> records = new ArrayList<>();
    private RechargeRecordAdapter adapter;
    private int pageNumber = 1;

    public static PayRecordFragment newInstance() {
        Bundle args = new Bundle();
        PayRecordFragment fragment = new PayRecordFragment();
        // Creating the fragment any other way would leave presenter null.
        fragment.setPresenter(new RechargeListPresenterImpl(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.pay_record_iv_back)
    ImageView payRecordIvBack;
    @BindView(R.id.pay_record_tv_title)
    TextView payRecordTvTitle;
    @BindView(R.id.pay_record_rv)
    RecyclerView payRecordRv;
    @BindView(R.id.pay_record_ll_none)
    LinearLayout payRecordLlNone;
    @BindView(R.id.pay_record_srl)
    SmartRefreshLayout payRecordSrl;

    @Override
    public int getLayout() {
        return R.layout.fragment_pay_record;
    }

    @Override
    public void initParam() {
        payRecordTvTitle.setText("充值记录");

        adapter = new RechargeRecordAdapter(activity, R.layout.item_pay_record, records);
        payRecordRv.setLayoutManager(new LinearLayoutManager(activity));
        payRecordRv.setAdapter(adapter);

        payRecordSrl.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            // load the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                // The page number is raised before the request so the callback sees the page that
                // was asked for.
                pageNumber++;
                presenter.loadRechargeLevel(pageNumber);
            }

            // reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                pageNumber = 1;
                presenter.loadRechargeLevel(pageNumber);
            }
        });

        // Initial load of page 1.
        presenter.loadRechargeLevel(pageNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.pay_record_iv_back)
    public void onViewClicked() {
        activity.onBackPressed();
    }

    @Override
    public void setPresenter(@NonNull RechargeContract.RechargeLevelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRechargeList(RechargeList list) {
        // A null response or null data changes nothing.
        if (list != null && list.getData() != null) {
            // Page 1 replaces the list and later pages append. For example, a refresh after three
            // pages resets pageNumber to 1, so the result replaces all earlier rows.
            if (pageNumber == 1) {
                records.clear();
                records.addAll(list.getData());
                payRecordSrl.finishRefresh();
            } else {
                records.addAll(list.getData());
                payRecordSrl.finishLoadMore();
            }
            adapter.notifyDataSetChanged();

            // fewer than a full page: no more data to load
            if (list.getData().size() < 10) {
                payRecordSrl.finishLoadMoreWithNoMoreData();
            }

            // The empty-state view follows the total record count, not the size of the last page.
            if (records.size() > 0) {
                payRecordLlNone.setVisibility(View.GONE);
            } else {
                payRecordLlNone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showRechargeError(String error) {
        ToastUtils.showToast(error);
        // The error is handled according to the page being loaded, which pageNumber still holds.
        // A failed later page is taken back, so the next load-more asks for it again.
        if (pageNumber == 1) {
            // false marks the refresh as failed, and pageNumber stays at 1.
            payRecordSrl.finishRefresh(false);
        } else if (pageNumber > 1) {
            // For example, if page 3 fails, pageNumber drops to 2, and the next load-more raises
            // it to 3 again.
            pageNumber--;
            payRecordSrl.finishLoadMore(false);
        }
    }
}
