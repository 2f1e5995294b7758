package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy: where a camera
 * capture would be stored (public or app storage, through the given FileProvider authority).
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
