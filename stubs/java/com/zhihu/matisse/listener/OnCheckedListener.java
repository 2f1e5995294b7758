package com.zhihu.matisse.listener;

/**
 * Stand-in for Matisse's com.zhihu.matisse.listener.OnCheckedListener: told when the "original
 * image" option is checked or unchecked.
 */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
