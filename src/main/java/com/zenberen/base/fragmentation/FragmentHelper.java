package com.zenberen.base.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import com.zenberen.base.BaseFragment;
import com.zenberen.base.FragmentAnim;

/**
 * A page stack of BaseFragments in one container of an activity. Each page started is added on
 * top of the one it came from and put on the back stack under its class name, so back (or a pop)
 * takes it off and shows the page below again.
 */
public class FragmentHelper {
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentHelper(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    private FragmentTransaction begin(FragmentAnim anim) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (anim != null) {
            ft.setCustomAnimations(anim.enterAnim, anim.exitAnim, anim.popEnterAnim, anim.popExitAnim);
        }
        return ft;
    }

    /**
     * Shows {@code to} over {@code from} and puts it on the back stack. When {@code from} is a
     * child page, the page of this manager that holds it is hidden.
     */
    public void startFragment(BaseFragment from, BaseFragment to, FragmentAnim anim) {
        FragmentTransaction ft = begin(anim);
        ft.add(containerId, to, to.TAG);
        Fragment shown = from;
        while (shown != null && shown.getParentFragment() != null && !fragmentManager.getFragments().contains(shown)) {
            shown = shown.getParentFragment();
        }
        if (shown != null) {
            ft.hide(shown);
        }
        ft.addToBackStack(to.TAG).commitAllowingStateLoss();
    }

    /** Shows {@code to} in place of {@code from}, which is closed. */
    public void replaceFragment(BaseFragment from, BaseFragment to, FragmentAnim anim) {
        FragmentTransaction ft = begin(anim);
        if (from != null) {
            ft.remove(from);
        }
        ft.add(containerId, to, to.TAG).commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseFragment> T findFragment(Class<T> fragmentClass, FragmentManager fm) {
        return (T) fm.findFragmentByTag(fragmentClass.getName());
    }

    /** The last added page of {@code fm} that is showing, or null. */
    public BaseFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    public void popAll(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Pops the pages above the one of {@code fragmentClass}, and that one too if includeSelf. */
    public void popTo(Class<?> fragmentClass, boolean includeSelf, FragmentManager fm) {
        fm.popBackStack(fragmentClass.getName(), includeSelf ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    public void addFragment(Fragment to, boolean addToBack, FragmentAnim anim) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = begin(anim).add(containerId, to, tag);
        if (addToBack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    public void showHideFragment(BaseFragment from, BaseFragment to, FragmentAnim anim) {
        FragmentTransaction ft = begin(anim);
        if (from != null && from != to) {
            ft.hide(from);
        }
        if (!to.isAdded()) {
            ft.add(containerId, to, to.TAG);
        }
        ft.show(to).commitAllowingStateLoss();
    }

    /** Closes a page: a page on top of the back stack is popped, any other is removed. */
    public void removeFragment(Fragment fragment) {
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0 && fragment.getTag() != null
                && fragment.getTag().equals(fragmentManager.getBackStackEntryAt(count - 1).getName())) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
