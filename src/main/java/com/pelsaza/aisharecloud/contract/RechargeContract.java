/*
 * MVP contracts for recharging. RechargePresenter loads recharge info, the login user, VIP levels
 * and orders, submits a recharge order, and requests Ali or Wx pay data, and RechargeView has a
 * success and an error callback for most of these. RechargeLevelPresenter and RechargeListView
 * page through the recharge list.
 */
package com.pelsaza.aisharecloud.contract;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.data.entity.AliSign;
import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.OderSn;
import com.pelsaza.aisharecloud.data.entity.Recharge;
import com.pelsaza.aisharecloud.data.entity.RechargeList;
import com.pelsaza.aisharecloud.data.entity.WxPayBean;
import com.pelsaza.aisharecloud.presenter.BasePresenter;
import com.pelsaza.aisharecloud.presenter.BaseView;

public interface RechargeContract {
    interface RechargePresenter extends BasePresenter {
        void loadRechargeInfo();

        /**
         * Takes the same three ints as UserApi.rechargeSub, and the view declares
         * rechargeSubSuccess to receive the resulting OderSn.
         */
        void rechargeSub(@NonNull int level_id, @NonNull int pay_type, @NonNull int environment);

        void requestAlipay(@NonNull String desc);

        /**
         * environment is a String here, while rechargeSub takes it as an int.
         */
        void requestWxPay(@NonNull String desc, @NonNull String environment);

        void loadLoginUser();

        void loadRechargeVip(@NonNull String type);

        void loadOrder(@NonNull String order_sn);

        void refreshLoginUser();

    }


    interface RechargeView extends BaseView<RechargePresenter> {
        void showRefreshLoginUser(LoginUser loginUser);

        void showLoginUser(LoginUser loginUser);

        void getLoginUserError(String msg);

        /**
         * Despite the parameter name, this receives a Recharge, not an OderSn.
         */
        void showRechargeVip(Recharge oderSn);

        void getRechargeVip(String msg);

        void rechargeSubSuccess(OderSn oderSn);

        void rechargeSubError(String msg);

        void showAliPay(AliSign aliSign);

        void getAliError(String msg);

        void showWxPay(WxPayBean wxPayBean);

        void getWxPayError(String msg);

        void showAppInfo(AppInfo appInfo);

        void getAppInfoError(String msg);

    }


    interface RechargeLevelPresenter extends BasePresenter {
        void loadRechargeLevel(int page);
    }


    interface RechargeListView extends BaseView<RechargeLevelPresenter> {
        void showRechargeList(RechargeList rechargeList);

        void showRechargeError(String msg);
    }

}
