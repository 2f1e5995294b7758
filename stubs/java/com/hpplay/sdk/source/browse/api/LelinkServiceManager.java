// Stand-in for the Lelink screen-cast SDK (not served): it finds no TV here, so its settings change
// nothing.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;

public class LelinkServiceManager implements ILelinkServiceManager {
    private static LelinkServiceManager instance;

    public static synchronized ILelinkServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new LelinkServiceManager();
        }
        return instance;
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public void setLelinkSetting(LelinkSetting setting) {
    }

    @Override
    public void setOption(int option, Object... values) {
    }
}
