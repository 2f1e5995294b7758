package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA: the platforms shared to.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
