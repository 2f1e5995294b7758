/*
 * Shows one user's profile page: a header with avatar, name and level above a refreshable, paged
 * list of that user's articles and videos, with a top bar that fades in as the list scrolls. Every
 * load goes through the presenter with the uid from the arguments. Results come back to
 * showUserWordCenter or getUserWordCenterError, which read the shared page counter to tell a
 * refresh from a load-more. The report button loads complaint types and shows a dialog, and the
 * dialog's choice returns through onFragmentInteraction to submit the complaint. Video playback is
 * paused, released or taken out of full screen as the fragment pauses, dies or handles back.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mlnx.com.zenberen.Utils.DisplayUtils;
import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.presenter.UserWordCenterPresenterImpl;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.ArticleVisibilityHelper;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.SquareArticle;
import com.pelsaza.aisharecloud.data.entity.UserBean;
import com.pelsaza.aisharecloud.data.entity.UserComplain;
import com.pelsaza.aisharecloud.data.entity.UserWordCenter;
import com.pelsaza.aisharecloud.ui.main.adapter.SquareVideoAdapter;
import com.pelsaza.aisharecloud.ui.main.dialog.UserOpinionDialog;
import com.pelsaza.aisharecloud.ui.main.view.UserDetailHead;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.adapter.recycler.MultiItemSupport;
import mlnx.com.zenberen.recycler.wrapper.HeaderFooterAdapter;

/**
 * Serves both as the complaint view its presenter reports to and as the interaction listener
 * handed to the list adapter and the opinion dialog, so child items and the dialog call back here.
 */
public class UserDetailFragment extends BaseFragment implements SearchContract.ComplainView, OnFragmentInteractionListener {

    @BindView(R.id.user_detail_rv)
    RecyclerView userDetailRv;
    @BindView(R.id.user_detail_srl)
    SmartRefreshLayout userDetailSrl;
    /**
     * Wraps squareAdapter and is the adapter attached to the RecyclerView, so list changes are
     * announced through it, not through squareAdapter.
     */
    private HeaderFooterAdapter headerAdapter;
    private UserDetailHead headView;

    private SquareVideoAdapter squareAdapter;
    private String uid;
    /**
     * Handed to squareAdapter; showUserWordCenter clears and appends to this list rather than
     * replacing it, then notifies headerAdapter.
     */
    private List<SquareArticle> articles = new ArrayList<>();
    /**
     * Number of the last page requested, starting at 1; a value of 1 marks the current request as
     * a refresh.
     */
    int page = 1;

    @BindView(R.id.user_detail_iv_back)
    ImageView userDetailIvBack;
    @BindView(R.id.user_detail_iv_pic_s)
    ImageView userDetailIvPicS;
    @BindView(R.id.user_detail_tv_name_s)
    TextView userDetailTvNameS;
    @BindView(R.id.user_detail_iv_feed)
    ImageView userDetailIvFeed;
    @BindView(R.id.user_detail_rel)
    RelativeLayout userDetailRel;
    @BindView(R.id.user_detail_iv_back_top)
    ImageView userDetailIvBackTop;
    @BindView(R.id.user_detail_iv_feed_top)
    ImageView userDetailIvFeedTop;
    @BindView(R.id.user_detail_rel_top)
    RelativeLayout userDetailRelTop;

    /**
     * Stays null until a load returns a user; the report buttons check it before asking for
     * complaint types.
     */
    private UserBean user;
    private UserWordCenter wordCenter;
    LinearLayoutManager layoutManager;
    boolean scrollHelperPaused = false;
    /**
     * Running sum of vertical scroll deltas in pixels since the list was set up; it drives the top
     * bar's alpha.
     */
    private int scrollDistance = 0;
    private ArticleVisibilityHelper articleVisibilityHelper;

    public static UserDetailFragment newInstance(String uid) {
        Bundle args = new Bundle();
        UserDetailFragment fragment = new UserDetailFragment();
        // The uid goes into the arguments bundle, so a fragment the system recreates keeps it.
        args.putString("uid", uid);
        // The presenter holds this fragment as its view, so its results arrive in the show and
        // error methods below.
        fragment.setPresenter(new UserWordCenterPresenterImpl(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    private void setupHeadView() {
        View headView = LayoutInflater.from(activity).inflate(R.layout.head_user_detail, null);
        this.headView = new UserDetailHead(activity, headView);

        // Needs squareAdapter to exist already, which is why initParam builds it before calling
        // this method.
        headerAdapter = new HeaderFooterAdapter<>(squareAdapter);
        headerAdapter.addHeaderView(headView);
    }

    /**
     * 显示用户信息
     */
    private void bindUserInfo() {

        // Fills both the small avatar and name in the top bar and the large ones in the scrolling
        // header.
        ImageLoader.loadImage(user.getHead_img(), userDetailIvPicS);
        userDetailTvNameS.setText(user.getNick_name());

        ImageLoader.loadImage(user.getHead_img(), headView.headUserIvPic);
        headView.headUserTvName.setText(user.getNick_name());
        headView.headUserTvVip.setText(user.getLevel_name());
        if (wordCenter != null) {
            // Shows the total in brackets, for example a total of 25 becomes "(25)".
            headView.headUserTvNum.setText("(" + wordCenter.getTotal() + ")");
        }
        // Level 0 clears the icon with resource 0, and levels 1 to 3 each pick an icon; any other
        // level leaves the previous icon in place.
        if (user.getLevel() == 0) {
            headView.headUserIvVip.setImageResource(0);
        } else if (user.getLevel() == 1) {
            headView.headUserIvVip.setImageResource(R.mipmap.ico_lv);
        } else if (user.getLevel() == 2) {
            headView.headUserIvVip.setImageResource(R.mipmap.ico_huang);
        } else if (user.getLevel() == 3) {
            headView.headUserIvVip.setImageResource(R.mipmap.ico_zi);
        }
    }

    /**
     * 获取用户投诉类型错误
     *
     * @param message 错误提示
     */
    @Override
    public void getUserComplainError(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * 获取用户文章列表失败
     */
    @Override
    public void getUserWordCenterError(String message) {
        ToastUtils.showToast(message);
        // For example, if loading page 3 fails, the footer closes with failure and page drops to
        // 2, so the next load-more asks for page 3 again.
        if (page == 1) {
            userDetailSrl.finishRefresh(false);
        } else if (page > 1) {
            userDetailSrl.finishLoadMore(false);
            page--;
        }
    }

    @Override
    public void initParam() {
        // A fragment the system recreated has no presenter yet: it builds one as newInstance does.
        if (presenter == null) {
            setPresenter(new UserWordCenterPresenterImpl(this, RepositoryFactory.getLoginUserRepository()));
        }
        // Relies on the "uid" argument that newInstance stores.
        uid = getArguments().getString("uid");
        // The fragment is passed as listener, so items report jumps to videos or other users
        // through onFragmentInteraction.
        squareAdapter = new SquareVideoAdapter(activity, articles, new MultiItemSupport<SquareArticle>() {
            @Override
            public int getItemViewType(int layoutPosition, SquareArticle articleSquareListItem) {
                return articleSquareListItem.getType();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Type 1 uses the article layout; every other type uses the video layout.
                if (viewType == 1) {
                    return R.layout.item_square_article_user;
                } else {
                    return R.layout.item_square_video_user;
                }
            }
        }, this);
        setupHeadView();
        layoutManager = new LinearLayoutManager(activity);
        userDetailRv.setLayoutManager(layoutManager);
        userDetailRv.setAdapter(headerAdapter);
        userDetailSrl.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request; the error handler uses it to decide which
                // footer or header to close, then rolls it back so a retry asks for the same page.
                page = page + 1;
                presenter.loadUserWordCenter(uid, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 1 makes showUserWordCenter replace the list instead of appending.
                page = 1;
                presenter.loadUserWordCenter(uid, page);
            }
        });

        // The band runs from half the screen height minus 220dp to half the screen height plus
        // 220dp; on a 1080x1920 screen at density 3 that is 960-660 = 300 and 960+660 = 1620.
        int beginY = DisplayUtils.getDisplayMetrics(activity).heightPixels / 2 - DisplayUtils.dp2px(activity, 220.0F);
        int endY = DisplayUtils.getDisplayMetrics(activity).heightPixels / 2 + DisplayUtils.dp2px(activity, 220.0F);
        // The helper gets the item view id to look for and the vertical band computed above.
        articleVisibilityHelper = new ArticleVisibilityHelper(R.id.item_sq_article_sgv, beginY, endY);
        userDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisiblePosition;
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                articleVisibilityHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                // the top bar fades in over the first 700px of scrolling
                float alpha = (float) (scrollDistance * 1.0 / 700);
                Logger.debug("dx:" + dx + "dy:" + dy + "distance:" + scrollDistance + "alpha:" + alpha);
                // At the top the bar is fully transparent and its two buttons are made
                // unclickable; any scroll below the top turns them back on.
                if (alpha > 0) {
                    userDetailIvFeedTop.setClickable(true);
                    userDetailIvBackTop.setClickable(true);
                } else {
                    userDetailIvFeedTop.setClickable(false);
                    userDetailIvBackTop.setClickable(false);
                }
                userDetailRelTop.setAlpha(alpha);
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (!scrollHelperPaused) {
                    // Passes the visible range and its span, for example positions 2 to 5 give a
                    // span of 3; position 0 is the header view.
                    articleVisibilityHelper.handleScrolled(recyclerView, firstVisiblePosition, lastVisiblePosition, lastVisiblePosition - firstVisiblePosition);
                }
            }
        });
        // First load with page still at 1.
        presenter.loadUserWordCenter(uid, page);
    }


    @Override
    public boolean onBackPressedSupport() {
        // If the player was in full screen, that press only leaves full screen and returns false
        // without going to the base class.
        if (GSYVideoManager.backFromWindowFull(activity)) {
            return false;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler on the view the base class
        // inflates.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video player when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses video playback while the fragment is paused.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 举报该用户或者跳转
     *
     * @param bundle
     */
    @Override
    public void onFragmentInteraction(Bundle bundle) {
        // The "type" entry picks the action; any other type does nothing.
        switch (bundle.getString("type")) {
            case "commit":
                // Reports the shown user with an empty second argument and the reason chosen in
                // the dialog.
                presenter.submitComplaint(user.getUid(), "", bundle.getString("value"));
                break;
            case "jumpVideo":
                ActivityNavigator.openVideoPlay(activity, bundle);
                break;
            case "jumpUserDetail":
                // Opens another instance of this page for the uid the item passed.
                add(newInstance(bundle.getString("uid")), null);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_user_detail;
    }

    @OnClick({R.id.user_detail_iv_back, R.id.user_detail_iv_feed, R.id.user_detail_iv_back_top, R.id.user_detail_iv_feed_top})
    public void onViewClicked(View view) {
        // Back buttons in the header row and the faded top bar behave the same, and so do the two
        // report buttons.
        switch (view.getId()) {
            case R.id.user_detail_iv_back:
            case R.id.user_detail_iv_back_top:
                activity.onBackPressed();
                break;
            case R.id.user_detail_iv_feed:
            case R.id.user_detail_iv_feed_top:
                if (user != null)
                    presenter.loadComplaint(user.getUid());
                break;
        }
    }


    @Override
    public void showUserComplain(UserComplain complain) {
        // The dialog gets this fragment as listener, so the chosen reason returns as a "commit"
        // interaction.
        UserOpinionDialog.show(activity, complain, this);
    }

    /**
     * 显示列表
     */
    @Override
    public void showUserWordCenter(UserWordCenter center) {
        wordCenter = center;
        // A null result or null data list changes nothing, and the refresh header or load-more
        // footer is not closed.
        if (wordCenter != null && wordCenter.getData() != null) {
            if (center.getUser() != null) {
                user = center.getUser();
                bindUserInfo();
            }
            if (page == 1) {
                articles.clear();
                articles.addAll(center.getData());
                userDetailSrl.finishRefresh();
            } else {
                articles.addAll(center.getData());
                userDetailSrl.finishLoadMore();
            }
            headerAdapter.notifyDataSetChanged();
            // fewer than a full page means there is nothing more to load
            if (center.getData().size() < 10) {
                userDetailSrl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void submitError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showToast("投诉成功");
        // Closes the opinion dialog once the complaint is accepted.
        UserOpinionDialog.dismissCurrent();
    }

    /**
     * Set by newInstance, or by initParam when a recreated fragment has none.
     */
    private SearchContract.ComplainPresenter presenter;

    @Override
    public void setPresenter(@NonNull SearchContract.ComplainPresenter presenter) {
        this.presenter = presenter;
    }
}
