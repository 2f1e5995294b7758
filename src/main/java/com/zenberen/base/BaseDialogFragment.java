/*
 * Base dialog fragment that inflates a subclass layout, sizes its window and manages nested child
 * fragments. onAttach stores the host as a BaseActivity and onActivityCreated takes the
 * FragmentHelper from it, so any child navigation that calls getTopChildFragment works only after
 * that step. The view is inflated again on each onCreateView, which clears paramsInited so the
 * next onResume calls initParam once before resizing the window. Each add, replace or switch
 * builds one transaction on the child fragment manager.
 */
package com.zenberen.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import mlnx.com.zenberen.Utils.DisplayUtils;
import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.base.fragment.helper.FragmentationNullException;
import com.zenberen.base.fragmentation.FragmentHelper;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onAttach; onResume, runOnUi and findFragmentByTag read it, and onResume and
     * findFragmentByTag dereference it.
     */
    protected BaseActivity activity;
    public String tag = "BaseFragment";
    public boolean debug = true;
    protected boolean viewCreated; //view是否已经加载标记
    protected FragmentHelper fragmentation;
    /**
     * False after each onCreateView until the following onResume has run initParam.
     */
    protected boolean paramsInited;

    /**
     * Hides the current top child and adds or re-shows target in mContainerId in one transaction,
     * returning early if target is already visible. Only enter and exit animations are applied, so
     * the pop pair in anim is unused here. Because it calls getTopChildFragment, it throws
     * FragmentationNullException before onActivityCreated. The class name is both tag and
     * back-stack name, so two instances of one class share a tag.
     */
    public void addChildFragment(int mContainerId, Fragment targetFragmet,
                                 boolean addToBacksTack, FragmentAnim anim) {
        if (targetFragmet.isVisible())
            return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (anim != null) {
            ft.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        BaseFragment topChildFragment = getTopChildFragment();
        if (topChildFragment != null) {
            if (debug) {
                Logger.info("addChildFragment hide top: " + topChildFragment.getClass().getName());
            }
            ft.hide(topChildFragment);
        } else {
            if (debug) {
                Logger.info("addChildFragment no topfragment: ");
            }
        }
        if (!targetFragmet.isAdded()) {
            ft.add(mContainerId, targetFragmet, targetFragmet.getClass().getName()).show(targetFragmet);
        } else {
            ft.show(targetFragmet);
        }
        if (addToBacksTack) {
            ft.addToBackStack(targetFragmet.getClass().getName());
        }
        // Unlike commit(), this does not throw when run after the host has saved its state, but
        // such a change can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstancestate) {
        super.onActivityCreated(savedInstancestate);
        // Needs activity from onAttach; every child lookup through fragmentation depends on this
        // assignment.
        fragmentation = activity.getFragmentation();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity) activity;
    }

    /**
     * Casts the helper's top child to BaseFragment, so a child of another type causes
     * ClassCastException; throws while fragmentation is still null.
     */
    public BaseFragment getTopChildFragment() {
        if (fragmentation != null) {
            return (BaseFragment) fragmentation.getTopFragment(getChildFragmentManager());
        } else {
            throw new FragmentationNullException("getTopFragment()");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which happens after onCreate; theme 0
        // keeps the default theme for the style.
        setStyle(STYLE_NO_TITLE, 0);
        viewCreated = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.info(tag + " onCreateView");
        View view = inflater.inflate(getLayout(), container, false);
        viewCreated = true;
        // A fresh view needs initParam again, so the next onResume runs it.
        paramsInited = false;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!paramsInited) {
            initParam();
        }
        paramsInited = true;
        // Resizes the window to 60% by 90% of the screen on every resume, e.g. 1080x1920 gives
        // 648x1728. If setBottomDialogSize ran before this, its width and height are replaced here
        // while its gravity stays.
        DisplayMetrics d = activity.getResources().getDisplayMetrics();
        getDialog().getWindow().setLayout((int) (d.widthPixels*0.6f), (int) (d.heightPixels*0.9f));
    }

    public abstract void initParam();

    public abstract int getLayout();

    public void popChildBackStack() {
        // The pop is asynchronous; the top child remains until the manager runs pending
        // operations.
        getChildFragmentManager().popBackStack();
    }

    /**
     * When nested, removes this from the parent's child manager and also pops the parent's back
     * stack, dropping the entry an earlier add with addToBacksTack created. At top level it hands
     * off to fragmentation, which must already be set.
     */
    public void removeSelf(FragmentAnim anim) {
        if (getParentFragment() != null) {
            FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
            if (anim != null) {
                ft.setCustomAnimations(anim.enterAnim, anim.exitAnim, anim.popEnterAnim, anim.popExitAnim);
            } else {
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            }
            ft.remove(this).commitAllowingStateLoss();
            getParentFragment().getChildFragmentManager().popBackStack();
        } else {
            fragmentation.removeFragment(this);
        }
    }

    /**
     * replace removes every fragment in mContainerId before adding target. It uses commit(), which
     * throws if called after the host has saved its state.
     */
    public void replaceChildFragment(int mContainerId, Fragment targetFragmet,
                                     boolean addToBacksTack, FragmentAnim anim) {

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (anim != null) {
            ft.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.replace(mContainerId, targetFragmet, targetFragmet.getClass().getName()).show(targetFragmet);
        if (addToBacksTack) {
            ft.addToBackStack(targetFragmet.getClass().getName());
        }
        ft.commit();
    }

    /**
     * Hides fromFragment when it is non-null and adds or shows to under its TAG; returns early
     * when to is already visible.
     */
    public void switchBrotherChildFragment(int mContainerId, BaseFragment fromFragment, BaseFragment to, FragmentAnim anim) {
        if (to.isVisible())
            return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (anim != null) {
            ft.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        if (fromFragment != null)
            ft.hide(fromFragment);
        if (!to.isAdded()) {
            ft.add(mContainerId, to, to.TAG).show(to).commitAllowingStateLoss();
        } else {
            ft.show(to).commitAllowingStateLoss();
        }

    }

    public void runOnUi(Runnable runnable) {
        // Before onAttach, activity is null and the runnable is dropped without running.
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }

    }
    /**
     * Docks the window at the bottom, full width and 60% of screen height, e.g. 1920 px tall gives
     * 1152. getDialog() must be non-null, so call it from onResume or later.
     */
    protected void setBottomDialogSize()
    {
        DisplayMetrics d = DisplayUtils.getDisplayMetrics(activity);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) (d.heightPixels*0.6f);
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * Searches the activity's top-level manager, so fragments added to this dialog's child manager
     * are not found here.
     */
    public Fragment findFragmentByTag(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
