package com.scwang.smartrefresh.layout.listener;

/**
 * Stand-in for SmartRefreshLayout 1.x: the listener of all refresh events (here refresh and load
 * more).
 */
public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {
}
