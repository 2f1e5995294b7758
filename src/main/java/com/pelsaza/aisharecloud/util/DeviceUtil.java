package com.pelsaza.aisharecloud.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id of this device as the server knows it.
 */
public class DeviceUtil {

    /**
     * The system's ANDROID_ID, or, where there is none, a random id made once and kept in the
     * app's preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences("AiShare", Context.MODE_PRIVATE);
            id = prefs.getString("deviceId", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("deviceId", id).apply();
            }
        }
        return id;
    }
}
