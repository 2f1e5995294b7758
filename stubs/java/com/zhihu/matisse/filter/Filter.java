package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for Matisse's com.zhihu.matisse.filter.Filter: decides whether a picked item may be
 * chosen.
 */
public abstract class Filter {
    /**
     * Returns the reason the item at uri can't be chosen (shown to the user), or null when it can.
     */
    public abstract String filter(Context context, Uri uri);
}
