/*
 * Holds four animation resource ids for fragment transactions: enter, exit, pop-enter and
 * pop-exit. The no-argument constructor, and the boolean one with true, keep the field defaults.
 */
package com.zenberen.base;

import mlnx.com.zenberen.R;

public class FragmentAnim {
    public int enterAnim = R.anim.in_right_anim;
    public int exitAnim = R.anim.out_left_anim;
    public int popEnterAnim = R.anim.in_left_anim;
    public int popExitAnim = R.anim.out_right_anim;

    public FragmentAnim(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
    }

    /**
     * With false, enter and exit take the default pop pair and the pop pair takes the default
     * enter and exit.
     */
    public FragmentAnim(boolean forward) {
        if (!forward) {
            enterAnim = R.anim.in_left_anim;
            exitAnim = R.anim.out_right_anim;
            popEnterAnim = R.anim.in_right_anim;
            popExitAnim = R.anim.out_left_anim;
        }
    }

    public FragmentAnim() {
    }
}
