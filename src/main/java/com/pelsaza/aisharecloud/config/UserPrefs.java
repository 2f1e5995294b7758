/*
 * Keeps the signed-in user's account, token, channel and level as four string keys in the
 * application's shared preferences. Each setter writes through its own editor with apply(), so a
 * read right after a set sees the new value.
 */
package com.pelsaza.aisharecloud.config;

import android.content.SharedPreferences;

import com.pelsaza.aisharecloud.app.AiShareApplication;

/**
 * The signed-in user's values, kept in the app's preferences; each getter gives "" when unset.
 */
public class UserPrefs {

    private static SharedPreferences prefs() {
        return AiShareApplication.getInstance().getSharedPrefs();
    }

    public static String getAccount() {
        return prefs().getString("account", "");
    }

    public static void setAccount(String account) {
        prefs().edit().putString("account", account).apply();
    }

    /**
     * HttpConfig puts this value into the token header of every call, so before sign-in that
     * header is empty.
     */
    public static String getToken() {
        return prefs().getString("token", "");
    }

    public static void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public static String getChannel() {
        return prefs().getString("channel", "");
    }

    public static void setChannel(String channel) {
        prefs().edit().putString("channel", channel).apply();
    }

    /**
     * The VIP level name; "" means no VIP.
     */
    public static String getLevel() {
        return prefs().getString("level", "");
    }

    public static void setLevel(String level) {
        prefs().edit().putString("level", level).apply();
    }
}
