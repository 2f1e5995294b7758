/*
 * Reads and writes single keys in the SharedPreferences that the application object hands out.
 * Each setter opens an editor, puts one value and calls apply(), so a later read in the same
 * process sees the value at once while the disk write happens in the background. Of these keys,
 * only autoPlayVideo is read here; the others are only written.
 */
package com.pelsaza.aisharecloud.config;

import android.content.SharedPreferences;

import com.pelsaza.aisharecloud.app.AiShareApplication;

/**
 * The app's settings and the profile values shown before the server answers, kept in the app's
 * preferences.
 */
public class AppPrefs {

    /**
     * Fetched anew on every call, so each accessor depends on AiShareApplication.getInstance()
     * being available when it runs.
     */
    private static SharedPreferences prefs() {
        return AiShareApplication.getInstance().getSharedPrefs();
    }

    /**
     * 0 plays videos on Wi-Fi only (the default), 1 always, 2 never.
     */
    public static int getAutoPlayVideo() {
        return prefs().getInt("autoPlayVideo", 0);
    }

    /**
     * Stores the mode exactly as given, with no range check on the int.
     */
    public static void setAutoPlayVideo(int mode) {
        prefs().edit().putInt("autoPlayVideo", mode).apply();
    }

    public static void setNoticeAllowPlay(boolean allow) {
        prefs().edit().putBoolean("noticeAllowPlay", allow).apply();
    }

    public static void setGoLogin(boolean goLogin) {
        prefs().edit().putBoolean("goLogin", goLogin).apply();
    }

    public static void setHeadImg(String headImg) {
        prefs().edit().putString("headImg", headImg).apply();
    }

    public static void setName(String name) {
        prefs().edit().putString("name", name).apply();
    }

    public static void setPhone(String phone) {
        prefs().edit().putString("phone", phone).apply();
    }

    public static void setWeixinOrQq(String weixinOrQq) {
        prefs().edit().putString("weixinOrQq", weixinOrQq).apply();
    }

    public static void setNetEaseToken(String netEaseToken) {
        prefs().edit().putString("netEaseToken", netEaseToken).apply();
    }
}
