// Stand-in for the install hook the app runs when its base context is attached (not served): there
// is nothing to install here.
package compat.install;

import android.content.Context;

public class AppContextInstaller {
    public static void install(Context context) {
    }
}
