/*
 * Holds a reset-password view and the login user repository for the login base presenter contract;
 * neither of its methods issues a repository request.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.AppInfoContract;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;

public class ResetPasswordPresenter implements AppInfoContract.LoginBasePresenter {

    private AppInfoContract.LoginBaseView     view;

    private LoginUserRepository repository;

    public ResetPasswordPresenter(AppInfoContract.LoginBaseView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override public void sendVerifyCode(String phone) {

    }

    @Override
    public void start() {

    }
}
