package compat.install;

import android.content.Context;

/**
 * The install hook the app runs when its base context is attached, before onCreate. Nothing needs
 * installing there yet.
 */
public class AppContextInstaller {
    public static void install(Context context) {
    }
}
