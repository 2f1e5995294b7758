// Stand-in for the Lelink screen-cast SDK (not served): a player that casts to the TVs connected
// to it. No TV is found here, so none is connected unless code connects one, and start() then casts
// nothing.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkPlayer {
    private final List<LelinkServiceInfo> connected = new ArrayList<>();
    private LelinkPlayerInfo dataSource;

    public LelinkPlayer(Context context) {
    }

    public void connect(LelinkServiceInfo info) {
        connected.add(info);
    }

    public boolean disConnect(LelinkServiceInfo info) {
        return connected.remove(info);
    }

    public void setDataSource(LelinkPlayerInfo info) {
        dataSource = info;
    }

    public void start() {
        Log.i("LelinkPlayer", "cast " + (dataSource == null ? null : dataSource.getUrl()) + " to " + connected.size() + " TV(s)");
    }
}
