package com.pelsaza.aisharecloud.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelsaza.aisharecloud.ui.main.MainPageActivity;
import com.pelsaza.aisharecloud.ui.main.activity.AiWebActivity;
import com.pelsaza.aisharecloud.ui.main.activity.RechargeActivity;
import com.pelsaza.aisharecloud.ui.main.activity.UserLoginActivity;
import com.pelsaza.aisharecloud.ui.main.activity.VideoPlayActivity;

/**
 * Starts the app's screens. Extras go as one Bundle under "value", where the activities read them.
 */
public class ActivityNavigator {
    /**
     * The recharge screen also answers with this code as its result code.
     */
    public static final int REQUEST_CODE_RECHARGE = 1001;
    public static final int REQUEST_CODE_LOGIN = 1002;

    public static void openMain(Context context) {
        context.startActivity(new Intent(context, MainPageActivity.class));
    }

    /**
     * The bundle holds the page's "url".
     */
    public static void openWebPage(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, AiWebActivity.class).putExtra("value", bundle));
    }

    /**
     * The bundle holds the work id as "wid".
     */
    public static void openVideoPlay(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("value", bundle));
    }

    public static void startRechargeActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RechargeActivity.class), REQUEST_CODE_RECHARGE);
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static void startRechargeForResult(Context context, Fragment fragment) {
        fragment.startActivityForResult(new Intent(context, RechargeActivity.class), REQUEST_CODE_RECHARGE);
    }

    public static void startLoginForResult(Context context, Fragment fragment) {
        fragment.startActivityForResult(new Intent(context, UserLoginActivity.class), REQUEST_CODE_LOGIN);
    }
}
