/*
 * Shows the user's profile page. This covers avatar, nickname, level badge, remaining member days,
 * scrolling per-level price rows and an optional ad banner, and each tapped entry opens another
 * fragment, an activity or a web page. Data comes from a UserContract.IndexPresenter that
 * newInstance installs. The presenter answers through the show* and *Error callbacks, which store
 * the latest LoginUser and UserIndex and redraw the views. ButterKnife binding in onCreateView
 * must come before initParam and onResume use the views. Pull-to-refresh, onResume and the
 * "refreshUser" interaction message all ask the presenter to fetch again.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.AppInfoTitle;
import com.pelsaza.aisharecloud.data.entity.AppSetting;
import com.pelsaza.aisharecloud.data.entity.LevelInfoBean;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.UserIndex;
import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.presenter.MainPresenter;
import com.pelsaza.aisharecloud.ui.main.activity.RechargeActivity;
import com.pelsaza.aisharecloud.ui.main.view.UPMarqueeView;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

public class MineFragment extends BaseFragment implements UserContract.IndexView,
    OnFragmentInteractionListener {
  /**
   * Set only through setPresenter. Every request and refresh path goes through it.
   */
  private UserContract.IndexPresenter presenter;
  @BindView(R.id.mine_iv_setting)
  ImageView mineIvSetting;
  @BindView(R.id.mine_vip_recharge)
  LinearLayout mineVipRecharge;
  @BindView(R.id.mine_ll_a)
  LinearLayout mineLlA;
  @BindView(R.id.mine_ll_b)
  LinearLayout mineLlB;
  @BindView(R.id.mine_ll_c)
  LinearLayout mineLlC;
  @BindView(R.id.mine_ll_d)
  LinearLayout mineLlD;
  @BindView(R.id.mine_ll_e)
  LinearLayout mineLlE;
  @BindView(R.id.mine_ll_f)
  LinearLayout mineLlF;
  @BindView(R.id.mine_ll_g)
  LinearLayout mineLlG;
  @BindView(R.id.mine_ll_h)
  LinearLayout mineLlH;
  @BindView(R.id.mine_tv_vip_left)
  TextView mineTvVipLeft;
  @BindView(R.id.mine_user_iv_pic)
  ImageView mineUserIvPic;
  @BindView(R.id.mine_user_iv_vip)
  ImageView mineUserIvVip;
  @BindView(R.id.mine_user_tv_name)
  TextView mineUserTvName;
  @BindView(R.id.mine_user_tv_vip)
  TextView mineUserTvVip;
  @BindView(R.id.mine_iv_ad)
  ImageView mineIvAd;
  @BindView(R.id.mine_srl)
  SmartRefreshLayout mineSrl;
  @BindView(R.id.mine_umr_vip)
  UPMarqueeView mineUmrVip;
  @BindView(R.id.mine_umr_vip_day)
  UPMarqueeView mineUmrVipDay;
  @BindView(R.id.mine_umr_vip_per_day)
  UPMarqueeView mineUmrVipPerDay;

  /**
   * Latest values from the presenter. onViewClicked reads userIndex to decide what an ad tap does,
   * and loginUser feeds refreshUserInfo.
   */
  private LoginUser loginUser;
  private UserIndex userIndex;

  /**
   * Creates the fragment together with a MainPresenter that is built on the login-user repository
   * and handed to setPresenter. Callers therefore receive a fragment that can already request
   * data.
   */
  public static MineFragment newInstance() {
    Bundle args = new Bundle();

    MineFragment fragment = new MineFragment();
    MainPresenter mainPresenter = new MainPresenter(fragment, RepositoryFactory
        .getLoginUserRepository());
    fragment.setPresenter(mainPresenter);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void getAppInfoError(String error) {
    ToastUtils.showToast(error);
  }

  @Override
  public void getAppSettingError(String error) {
    ToastUtils.showToast(error);
  }

  @Override
  public void getLoginUserError(String error) {
    ToastUtils.showToast(error);
  }

  /**
   * Unlike the other error callbacks, this one also ends the pull-to-refresh spinner, with false
   * marking the refresh as failed.
   */
  @Override
  public void getUserIndexError(String error) {
    ToastUtils.showToast(error);
    mineSrl.finishRefresh(false);
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_mine;
  }

  /**
   * A pull-to-refresh re-requests both the user index and the login user. Only the user-index
   * response (showUserIndex or getUserIndexError) calls finishRefresh, so the spinner's end
   * depends on that request alone.
   */
  @Override
  public void initParam() {
    mineSrl.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (presenter != null) {
          presenter.requestUserIndex();
          presenter.refreshLoginUser();
        }
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    ButterKnife.bind(this, view);

    return view;
  }

  /**
   * Only the "refreshUser" type does anything: it reloads the login user. Any other type is
   * ignored.
   */
  @Override
  public void onFragmentInteraction(Bundle bundle) {
    String type = bundle.getString("type");
    switch (type) {
      case "refreshUser":
        presenter.requestLoginUser();
        break;
    }

  }

  @Override
  public void onResume() {
    super.onResume();

    // paramsInited comes from BaseFragment. Together with the null check, it keeps requests from
    // being made before the views and the refresh listener have been set up.
    if (paramsInited && presenter != null) {
      presenter.requestUserIndex();
      presenter.requestLoginUser();
    }
  }

  /**
   * Dispatches on the tapped view's id. Most rows push a fragment onto the host activity or start
   * RechargeActivity, while the two presenter-backed rows get their answer later through
   * showAppInfo or showAppSetting.
   */
  @OnClick({R.id.mine_iv_setting, R.id.mine_vip_recharge, R.id.mine_ll_a,R.id.mine_ll_b,
      R.id.mine_ll_c,
      R.id.mine_ll_d, R.id.mine_ll_e, R.id.mine_ll_f, R.id.mine_ll_g, R.id.mine_ll_h, R.id
      .mine_iv_ad})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mine_iv_setting:
        activity.add(SettingFragment.newInstance(this), null);
        break;
      case R.id.mine_vip_recharge:
        startActivity(new Intent(activity, RechargeActivity.class));
        break;
      case R.id.mine_ll_a:
        activity.add(MyFileFragment.newInstance(), null);
        break;
      case R.id.mine_ll_b:
        activity.add(PayRecordFragment.newInstance(), null);
        break;
      case R.id.mine_ll_c:
        activity.add(RefundFragment.newInstance(), null);
        break;
      case R.id.mine_ll_d:
        activity.add(CheckUpdateFragment.newInstance(), null);
        break;
      case R.id.mine_ll_e:
        // The page opens asynchronously: the presenter fetches the info for the DISCLAIMER title
        // and showAppInfo then opens its content as a URL.
        presenter.requestAppInfoByTitle(AppInfoTitle.DISCLAIMER.getTitle());
        break;
      case R.id.mine_ll_f:
        presenter.loadData();
        break;
      case R.id.mine_ll_g:
        activity.add(AboutUsFragment.newInstance(), null);
        break;
      case R.id.mine_iv_ad:
        // The ad action depends on the stored user index. Link type 1 opens the ad URL in a web
        // page, but only if the URL is non-empty. Link type 2 starts RechargeActivity, but only
        // when app_identification equals "jump_recharge". Any other type does nothing.
        if (userIndex != null) {
          if (userIndex.getAd().getLink_type() == 1) {
            if (!TextUtils.isEmpty(userIndex.getAd().getUrl())) {
              Bundle bundle = new Bundle();
              bundle.putString("url", userIndex.getAd().getUrl());
              ActivityNavigator.openWebPage(activity, bundle);
            }
          } else if (userIndex.getAd().getLink_type() == 2) {
            if ("jump_recharge".equals(userIndex.getAd().getApp_identification())) {
              startActivity(new Intent(activity, RechargeActivity.class));
            }
          }
        } else {
          // No user index has arrived yet, so a fixed toast is shown instead of acting on the ad.
          ToastUtils.showToast("活动暂未开放哦");
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void setPresenter(@NonNull Object presenter) {
    // Unchecked cast: passing any object that is not a UserContract.IndexPresenter throws
    // ClassCastException.
    this.presenter = (UserContract.IndexPresenter) presenter;
  }

  /**
   * The app info's content field is used directly as the URL of the web page to open.
   */
  @Override
  public void showAppInfo(AppInfo appInfo) {
    Bundle bundle = new Bundle();
    bundle.putString("url", appInfo.getContent());
    ActivityNavigator.openWebPage(activity, bundle);
  }

  /**
   * Opens the setting's service_img value as the web page URL.
   */
  @Override
  public void showAppSetting(AppSetting appSetting) {
    Bundle bundle = new Bundle();
    bundle.putString("url", appSetting.getService_img());
    ActivityNavigator.openWebPage(activity, bundle);
  }

  /**
   * The stored user is replaced even when null, but the views are redrawn only for a non-null
   * user, so a null result leaves the last shown profile on screen.
   */
  @Override
  public void showLoginUser(LoginUser loginUser) {
    this.loginUser = loginUser;
    if (loginUser != null) {
      refreshUserInfo();
    }
  }

  @Override
  public void showUserIndex(UserIndex userIndex) {
    this.userIndex = userIndex;
    // The spinner is finished before the null check, so a null index still ends the refresh.
    mineSrl.finishRefresh();
    if (this.userIndex != null) {
      if (this.userIndex.getLevel_info() != null) {
        buildLevelViews(this.userIndex.getLevel_info());
      }

      // The banner shows only when is_show is exactly the string "1". Otherwise, including when
      // there is no ad, it is GONE and takes no space.
      if (this.userIndex.getAd() != null && "1".equals(this.userIndex.getAd().getIs_show())) {
        mineIvAd.setVisibility(View.VISIBLE);
        ImageLoader.load(this.userIndex.getAd().getImg(), mineIvAd, new CenterCrop());
      } else {
        mineIvAd.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Copies the stored loginUser's avatar, nickname and level name into the header. Callers must
   * make sure loginUser is non-null.
   */
  private void refreshUserInfo() {
    ImageLoader.load(loginUser.getHead_img(), mineUserIvPic);
    mineUserTvName.setText(loginUser.getNick_name());
    mineUserTvVip.setText(loginUser.getLevel_name());

    // Resource 0 clears the badge for level 0. Levels 1 to 3 each get their own icon, and any
    // other level leaves whatever badge was last shown.
    if (loginUser.getLevel() == 0) {
      mineUserIvVip.setImageResource(0);
    } else if (loginUser.getLevel() == 1) {
      mineUserIvVip.setImageResource(R.mipmap.ico_lv);
    } else if (loginUser.getLevel() == 2) {
      mineUserIvVip.setImageResource(R.mipmap.ico_huang);
    } else if (loginUser.getLevel() == 3) {
      mineUserIvVip.setImageResource(R.mipmap.ico_zi);
    }

    // For example, days = 5 shows the remaining-days text with 5 in it. Zero or fewer hides the
    // text as INVISIBLE, so the header layout keeps its space.
    if (loginUser.getDays() > 0) {
      mineTvVipLeft.setVisibility(View.VISIBLE);
      mineTvVipLeft.setText("会员剩余" + loginUser.getDays() + "天");
    } else {
      mineTvVipLeft.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Builds three parallel view lists from the level entries, all in the same order, so index i of
   * each marquee belongs to the same level. For example, three entries give three views in each
   * list. Each call replaces the marquees' views entirely.
   */
  private void buildLevelViews(List<LevelInfoBean> levelInfo) {
    List<View> levelViews = new ArrayList<>();
    List<View> dayViews = new ArrayList<>();
    List<View> dayPriceViews = new ArrayList<>();
    for (LevelInfoBean levelInfoBean : levelInfo) {
      // Inflated with a null parent, so the item root's layout_* attributes are not applied until
      // the marquee adds the view.
      LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout
          .item_mine_umr_vip, null);

      TextView textView = linearLayout.findViewById(R.id.mine_tv_vip);
      ImageView imageView = linearLayout.findViewById(R.id.mine_iv_vip_small);
      textView.setText(levelInfoBean.getTitle());
      // Levels outside 1 to 3 leave the small icon as the layout defines it.
      if (levelInfoBean.getLevel() == 1) {
        imageView.setImageResource(R.mipmap.ico_lv);
      } else if (levelInfoBean.getLevel() == 2) {
        imageView.setImageResource(R.mipmap.ico_huang);
      } else if (levelInfoBean.getLevel() == 3) {
        imageView.setImageResource(R.mipmap.ico_zi);
      }

      levelViews.add(linearLayout);

      textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_mine_urm_view,
          null);
      textView.setText(levelInfoBean.getDays());
      dayViews.add(textView);

      textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_mine_urm_view,
          null);
      textView.setText(levelInfoBean.getDay_price());
      dayPriceViews.add(textView);
    }

    // All three marquees get the same 3000 flip interval.
    mineUmrVip.setViews(levelViews);
    mineUmrVip.setFlipInterval(3000);

    mineUmrVipDay.setViews(dayViews);
    mineUmrVipDay.setFlipInterval(3000);

    mineUmrVipPerDay.setViews(dayPriceViews);
    mineUmrVipPerDay.setFlipInterval(3000);
  }
}
