// Stand-in for the Lelink screen-cast SDK (not served): what to cast, as the player is given it.
package com.hpplay.sdk.source.api;

public class LelinkPlayerInfo {
    private int type;
    private String url;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOption(int option, Object... values) {
    }

    public String getUrl() {
        return url;
    }
}
