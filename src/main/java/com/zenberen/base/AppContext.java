/*
 * Application subclass that keeps a static reference to the first instance created, tracks open
 * activities in a list that BaseActivity adds to in onCreate and removes from in onDestroy, and
 * listens for connectivity broadcasts from onCreate onward. On each connectivity change the
 * receiver passes the current network availability to startEmptyThread, which subclasses may
 * override.
 */
package com.zenberen.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.multidex.MultiDex;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.Utils.NetworkUtils;
import mlnx.com.zenberen.Utils.ToastUtils;

public class AppContext extends Application {
    /**
     * Set in onCreate, so getInstance() returns null until the application has been created.
     */
    private static AppContext sInstance;

    protected List<Activity> mActivities = new ArrayList<>();

    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Logger.info("NetChageReceiver :" + NetworkUtils.isNetworkAvailable());

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                startEmptyThread(NetworkUtils.isNetworkAvailable());
            }
        }
    };

    @SuppressWarnings("unchecked")
    public static <T extends AppContext> T getInstance() {
        // Unchecked cast: the caller chooses T, and a mismatch surfaces as a ClassCastException at
        // the caller's assignment, not here.
        return (T) sInstance;
    }

    public void addActivity(Activity activity) {
        // Removing first moves an already registered activity to the end, so each activity appears
        // at most once and the most recently added is last.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Called in onCreate, so the app receives connectivity changes from its start.
     */
    protected void registerNetworkReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver, mFilter);// 广播注册
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (null == sInstance) {
            sInstance = this;
        }

        ToastUtils.init(this);
        registerNetworkReceiver();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ToastUtils.showToast("当前应用已经内存不足，请注意。。。");
    }
    //=================================== activity 管理 ===============================

    public List<Activity> getActivities() {
        // Returns the live list, so changes made by the caller affect the tracked activities.
        return mActivities;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // The list is not cleared here; BaseActivity removes each activity when its onDestroy
        // runs.
        for (Activity activity : mActivities) {
            activity.finish();
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        mActivities.remove(activity);
        activity.finish();
    }

    protected void startEmptyThread(boolean netState){
        // Only a true network state starts a thread.
        if (netState)
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
}
