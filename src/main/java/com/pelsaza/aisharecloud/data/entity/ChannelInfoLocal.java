/*
 * Record of one channel: a numeric id, a channel name and a map of extra key-value strings, with a
 * getter and setter for each.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.Map;

/**
 * 渠道信息表
 */
public class ChannelInfoLocal {

    private long id;
    private String channel;

    /**
     * Public as well as reachable through getExtraInfo and setExtraInfo, so it can be changed
     * without going through the setter.
     */
    public Map<String, String> extraInfo;

    public ChannelInfoLocal(long id, String channel, Map<String, String> extraInfo) {
        this.id = id;
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    /**
     * Leaves id at 0 and both references null.
     */
    public ChannelInfoLocal() {
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public long getId() {
        return id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setId(long id) {
        this.id = id;
    }


}
