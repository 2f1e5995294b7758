/*
 * Shows a paged list of refund records in a pull-to-refresh list. initParam sets up the adapter
 * and the refresh callbacks, then asks the presenter for a page, and the presenter answers through
 * showRefundList or getRefundListError. The page field is the state those callbacks share: a
 * pull-down refresh or a "subSuccess" interaction sets it to 1, so the reply replaces the list,
 * while a pull-up raises it, so the reply is appended. The refund button opens
 * ApplyReboundFragment and passes this fragment as its interaction listener.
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
import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.presenter.RefundListPresenter;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.RebundBean;
import com.pelsaza.aisharecloud.data.entity.UserRefund;
import com.pelsaza.aisharecloud.ui.main.adapter.RefundAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

public class RefundFragment extends BaseFragment implements UserContract.RefundView, OnFragmentInteractionListener {


    @BindView(R.id.refund_iv_back)
    ImageView refundIvBack;
    @BindView(R.id.refund_tv_title)
    TextView refundTvTitle;
    @BindView(R.id.refund_tv_refund)
    TextView refundTvRefund;
    @BindView(R.id.refund_refund_rv)
    RecyclerView refundRefundRv;
    @BindView(R.id.refund_refund_srl)
    SmartRefreshLayout refundRefundSrl;
    @BindView(R.id.refund_refund_ll_none)
    LinearLayout refundRefundLlNone;
    private RefundAdapter adapter;

    /**
     * Handed to the adapter at construction; showRefundList only changes it in place with clear
     * and addAll and then calls notifyDataSetChanged, never assigning a new list.
     */
    private List<RebundBean> refundList = new ArrayList<>();
    /**
     * Set by newInstance, or by initParam when still null; every list request goes through it.
     */
    private UserContract.RefundPresenter presenter;

    /**
     * Page last requested, less one after a failed load-more. 1 means the response replaces the
     * list, anything higher means it is appended.
     */
    private int page = 1;


    /**
     * The presenter is attached here; an instance recreated by the system builds its own in
     * initParam.
     */
    public static RefundFragment newInstance( ) {
        Bundle args = new Bundle();
        RefundFragment fragment = new RefundFragment();
        fragment.setPresenter(new RefundListPresenter(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int getLayout() {
        return R.layout.fragment_refund;
    }


    @Override
    public void initParam() {
        if (presenter == null) {
            setPresenter(new RefundListPresenter(this, RepositoryFactory.getLoginUserRepository()));
        }
        refundTvTitle.setText(getString(R.string.refund_record));
        adapter = new RefundAdapter(activity, R.layout.item_pay_refund, refundList);
        refundRefundRv.setLayoutManager(new LinearLayoutManager(activity));
        refundRefundRv.setAdapter(adapter);

        // Both callbacks change page before the request: pull-down sets it to 1, and pull-up
        // advances it by one, for example from 2 to 3, so the reply to page 3 is appended.
        refundRefundSrl.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                page++;
                presenter.requestRefundList(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                page = 1;
                presenter.requestRefundList(page);
            }
        });
        // Requests whatever page holds; on a fresh instance that is 1, so the reply fills an empty
        // list.
        presenter.requestRefundList(page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler against the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onFragmentInteraction(Bundle bundle) {
        // The "type" string picks the action; any other non-null type passes through the switch
        // with no effect.
        String type = bundle.getString("type");
        switch (type) {
            case "subSuccess":
                // Resetting to 1 makes showRefundList replace the whole list rather than append to
                // it.
                page = 1;
                presenter.requestRefundList(page);
                break;
        }
    }

    /**
     * page decides which refresh state to end: 1 for a first-page request, above 1 for an appended
     * one, which is taken back so the next load-more asks for it again.
     */
    @Override
    public void getRefundListError(String msg) {
        ToastUtils.showToast(msg);
        if (page == 1) {
            refundRefundSrl.finishRefresh(false);
        } else if (page > 1) {
            page--;
            refundRefundSrl.finishLoadMore(false);
        }
    }


    @Override
    public void showRefundList(UserRefund refundsBean) {
        // If the response or its data list is null, the list, the empty view and the refresh
        // indicators are left as they were.
        if (refundsBean != null && refundsBean.getData() != null) {
            // Page 1 swaps the contents, so 10 old rows and 4 new ones leave 4; any later page
            // adds to them, giving 14.
            if (page == 1) {
                refundList.clear();
                refundList.addAll(refundsBean.getData());
                refundRefundSrl.finishRefresh();
            } else {
                refundList.addAll(refundsBean.getData());
                refundRefundSrl.finishLoadMore();
            }
            adapter.notifyDataSetChanged();
            // Fewer than 10 rows in this response triggers finishLoadMoreWithNoMoreData(). For
            // example, 7 rows on page 3 calls it, but exactly 10 does not.
            if (refundsBean.getData().size() < 10) {
                refundRefundSrl.finishLoadMoreWithNoMoreData();
            }
            // The empty view follows the accumulated list, not this response, so an empty page 3
            // after earlier rows keeps it hidden.
            if (refundList.size() > 0) {
                refundRefundLlNone.setVisibility(View.GONE);
            } else {
                refundRefundLlNone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPresenter(@NonNull UserContract.RefundPresenter presenter) {
        this.presenter = presenter;
    }


    @OnClick({R.id.refund_iv_back, R.id.refund_tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_iv_back:
                activity.onBackPressed();
                break;
            case R.id.refund_tv_refund:
                // This fragment implements OnFragmentInteractionListener, which is what the new
                // fragment is given here.
                activity.add(ApplyReboundFragment.newInstance(this), null);
                break;
        }
    }
}
