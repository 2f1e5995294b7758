/*
 * Presents the recharge and payment screen using the login user repository. rechargeSub yields an
 * OderSn, and loadRechargeVip and loadOrder each take an order number string to fetch Alipay or
 * WeChat payment data. requestWxPay sends a payment failure back for an order. Each method is one
 * repository call whose callback hands the result to its own view method, logging failures through
 * ErrorLogger first. Each method's comment names the repository request it makes.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.RechargeContract;
import com.pelsaza.aisharecloud.data.entity.AliSign;
import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.OderSn;
import com.pelsaza.aisharecloud.data.entity.Recharge;
import com.pelsaza.aisharecloud.data.entity.WxPayBean;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class PayPresenter  implements RechargeContract.RechargePresenter {

    private RechargeContract.RechargeView view;

    private LoginUserRepository   repository;

    public PayPresenter(RechargeContract.RechargeView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    /**
     * Refreshes the login user and reports it through showRefreshLoginUser. loadRechargeInfo
     * instead reads the user without refreshing and uses showLoginUser; both share
     * getLoginUserError.
     */
    @Override public void loadLoginUser() {

       repository.refreshLoginUser(new HttpCallbacks.Callback<LoginUser>() {
           @Override
           public void onSuccess(LoginUser loginUser) {
               view.showRefreshLoginUser(loginUser);
           }

           @Override
           public void onError(Throwable e, String errorCode, String msg) {
               ErrorLogger.log(e, errorCode, msg);
               view.getLoginUserError(msg);
           }
       });
    }

    /**
     * Sends the order number to userAliPayment and passes the returned AliSign to showAliPay.
     */
    @Override public void loadRechargeVip(@NonNull String orderSn) {
        repository.userAliPayment(orderSn, new HttpCallbacks.Callback<AliSign>() {
            @Override
            public void onSuccess(AliSign sign) {
                view.showAliPay(sign);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.getAliError(msg);
            }
        });

    }

    /**
     * Sends the order number to userWXPayment and passes the returned WxPayBean to showWxPay.
     */
    @Override public void loadOrder(@NonNull String orderSn) {
        repository.userWXPayment(orderSn, new HttpCallbacks.Callback<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean bean) {
                view.showWxPay(bean);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.getWxPayError(msg);
            }
        });
    }

    /**
     * Makes the userRecharge request. The Recharge goes to showRechargeVip and an error message to
     * getRechargeVip.
     */
    @Override public void refreshLoginUser() {
        repository.userRecharge(new HttpCallbacks.Callback<Recharge>() {
            @Override
            public void onSuccess(Recharge recharge) {
                view.showRechargeVip(recharge);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);
                view.getRechargeVip(msg);
            }
        });
    }

    /**
     * Submits recharge id, quantity and payment id, in that order, to userRechargeSub; the
     * returned OderSn reaches rechargeSubSuccess.
     */
    @Override public void rechargeSub(@NonNull int rechargeId, @NonNull int quantity, @NonNull int payment_id) {
        repository.userRechargeSub(rechargeId, quantity, payment_id, new HttpCallbacks.Callback<OderSn>() {
            @Override
            public void onSuccess(OderSn sn) {
                view.rechargeSubSuccess(sn);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.rechargeSubError(msg);
            }
        });
    }

    @Override public void loadRechargeInfo() {
        repository.getLoginUser(new HttpCallbacks.Callback<LoginUser>() {
            @Override public void onSuccess(LoginUser loginUser) {
                view.showLoginUser(loginUser);
            }

            @Override public void onError(Throwable e, String errorCode, String msg) {

                ErrorLogger.log(e, errorCode, msg);
                view.getLoginUserError(msg);
            }
        });
    }

    /**
     * Fetches app info by title through getAPPInfoByTitle; the result goes to showAppInfo.
     */
    @Override public void requestAlipay(@NonNull String title) {
        repository.getAPPInfoByTitle(title, new HttpCallbacks.Callback<AppInfo>() {
            @Override
            public void onSuccess(AppInfo info) {
                view.showAppInfo(info);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.getAppInfoError(msg);
            }
        });

    }

    /**
     * Reports a payment failure for order number no, with the error text, through userAliPayError.
     * Success is ignored and a failure is only logged, so the view is never told either way.
     */
    @Override public void requestWxPay(@NonNull String no, @NonNull String error) {
        repository.userAliPayError(no, error, new HttpCallbacks.Callback<String>() {
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
