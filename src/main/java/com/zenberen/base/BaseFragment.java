/*
 * Base fragment that inflates its layout once per instance, runs initParam on the first resume
 * after each view creation, and navigates through a FragmentHelper taken from the host
 * BaseActivity. onAttach stores the activity and onActivityCreated reads the helper from it, so
 * addWithFinish, getTopFragment, getTopChildFragment and back handling need that step done first.
 * Child fragments are added, replaced, switched or hidden in single transactions on the child
 * manager, back presses go to the top child first, and hide/show changes are passed down to
 * visible children. It also consumes touches on its root view and offers status bar colouring
 * helpers.
 */
package com.zenberen.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.Utils.ToastUtils;
import mlnx.com.zenberen.base.fragment.helper.FragmentationNullException;
import com.zenberen.base.fragmentation.FragmentHelper;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {
    protected BaseActivity activity;
    /**
     * The constructor sets it to the runtime class name; it prefixes log lines and is the tag in
     * replaceAllFragment and switchBrotherChildFragment.
     */
    public String TAG = "BaseFragment";
    public boolean debug = true;
    protected FragmentHelper fragmentation;
    protected boolean viewCreated; //view是否已经加载标记
    /**
     * False after each onCreateView until onResume has called initParam.
     */
    protected boolean paramsInited;
    /**
     * Kept across onDestroyView, so onCreateView returns the same inflated tree for the life of
     * this instance.
     */
    private ViewGroup rootView = null;
    /**
     * Time of the last accepted add; it starts at 0, so the first add always proceeds.
     */
    protected long lastStartTime;
    protected OnFragmentInteractionListener listener;

    public BaseFragment() {
        this.TAG = this.getClass().getName();
    }

    /**
     * Returns null when not nested and throws ClassCastException if the parent is not a
     * BaseFragment.
     */
    public BaseFragment getMyParentFragment() {
        return (BaseFragment) super.getParentFragment();
    }

    /**
     * Called from onHiddenChanged when this fragment, or an ancestor passing the change down,
     * becomes visible.
     */
    public void onShow() {

    }

    protected void onHidden() {

    }

    public View getStfView() {//stublayout fragment
        return null;
    }

    public View getContantView() {
        return null;
    }

    /**
     * Reads the platform dimen status_bar_height; v must already carry layout params, such as a
     * view inflated inside a parent.
     */
    protected void setStatusBarView(View v, int color) {//设置虚拟状态栏的颜色
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int height = activity.getResources().getDimensionPixelSize(resourceId);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
        v.setBackgroundColor(color);
    }

    /**
     * Layout id inflated into the root view after the main layout; -1 means none.
     */
    public int getStf() {
        return -1;
    }

    /**
     * Both this and showStfView dereference getStfView and getContantView, so a subclass calling
     * them must override both to return non-null views.
     */
    protected void showContent() {
        getStfView().setVisibility(View.GONE);
        getContantView().setVisibility(View.VISIBLE);
    }

    protected void showStfView() {
        getStfView().setVisibility(View.VISIBLE);
        getContantView().setVisibility(View.GONE);
    }

    protected void setStatusBarColor(int color, boolean lightBg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags let content lay out under the status bar.
            int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (lightBg) {
                // setStatusBarColor only takes effect with this window flag, and here it is added
                // only when lightBg is true.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // A light background gets dark status bar icons via
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
                options = options | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(options);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public void setStatusBarFontColor(boolean full) {//设置状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int p = activity.getWindow().getDecorView().getSystemUiVisibility();
            // full=true clears the light-status-bar flag, giving light icons; false sets it for
            // dark icons. Other bits in p are kept.
            activity.getWindow().getDecorView().setSystemUiVisibility(full ? p & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : p | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Accepts a call only if more than 500 ms passed since the last accepted one, e.g. taps at
     * 1000 ms and 1300 ms start only one fragment.
     */
    public void add(BaseFragment targetFragmet, FragmentAnim anim) {
        if (System.currentTimeMillis() - lastStartTime > 500) {
            fragmentation.startFragment(this, targetFragmet, anim);
            lastStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Hides the top child and adds or re-shows target in one transaction, returning early if
     * target is already visible; throws FragmentationNullException before onActivityCreated. Only
     * enter and exit animations are used, and the class name serves as tag and back-stack name.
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
        ft.commitAllowingStateLoss();
    }

    /**
     * Asks fragmentation to put target in place of this fragment; throws
     * FragmentationNullException before onActivityCreated.
     */
    public void addWithFinish(BaseFragment targetFragmet, FragmentAnim anim) {
        if (fragmentation != null) {
            fragmentation.replaceFragment(this, targetFragmet, anim);
        } else {
            throw new FragmentationNullException("startWithFinish()");
        }
    }

    /**
     * The tag argument is not used: the class name becomes the tag, and with no anim the open
     * transition applies.
     */
    @Deprecated
    public void replaceFragment(int mContainerId, Fragment targetFragmet,
                                String tag, boolean addToBacksTack) {
        replaceChildFragment(mContainerId, targetFragmet, addToBacksTack, null);
    }

    /**
     * Runs in the manager holding this fragment, so replace removes everything in mContainerId at
     * that level, this fragment included if it sits there.
     */
    public void replaceBrotherFragment(int mContainerId, BaseFragment targetFragmet,
                                       boolean addToBacksTack, FragmentAnim anim) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (anim != null) {
            ft.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.replace(mContainerId, targetFragmet, targetFragmet.getClass().getName()).show(targetFragmet);
        if (addToBacksTack) {
            ft.addToBackStack(targetFragmet.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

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
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides every other child fragment, whatever its container, then adds or shows target, leaving
     * target the only visible child; returns early if it is already visible.
     */
    public void replaceAllFragment(int mContainerId, BaseFragment targetFragmet, FragmentAnim anim) {
        if (targetFragmet.isVisible())
            return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (anim != null) {
            ft.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment != targetFragmet) {
                    ft.hide(fragment);
                }
            }
        }
        if (!targetFragmet.isAdded()) {
            ft.add(mContainerId, targetFragmet, targetFragmet.TAG).show(targetFragmet).commitAllowingStateLoss();
        } else {
            ft.show(targetFragmet).commitAllowingStateLoss();
        }

    }

    /**
     * When nested, removes this from the parent's child manager and pops the parent's back stack;
     * at top level it delegates to fragmentation, which must already be set.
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

    public void switchBrotherChildFragment(int mContainerId, BaseFragment fromFragment, BaseFragment to, FragmentAnim anim) {
        if (to.isVisible())
            return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (anim != null) {
            ft.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        } else {
            // With no anim the switch happens without any transition animation.
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        }
        if (fromFragment != null)
            ft.hide(fromFragment);
        if (!to.isAdded()) {
            ft.add(mContainerId, to, to.TAG).show(to).commitAllowingStateLoss();
        } else {
            ft.show(to).commitAllowingStateLoss();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstancestate) {
        super.onActivityCreated(savedInstancestate);
        fragmentation = activity.getFragmentation();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (debug)
            Logger.debug(TAG + " onAttach");
        // Throws ClassCastException if the host is not a BaseActivity.
        this.activity = (BaseActivity) activity;

    }

    /**
     * Casts the helper's top child to BaseFragment; throws while fragmentation is still null.
     */
    public BaseFragment getTopChildFragment() {
        if (fragmentation != null) {
            return (BaseFragment) fragmentation.getTopFragment(getChildFragmentManager());
        } else {
            throw new FragmentationNullException("getTopFragment()");
        }
    }

    /**
     * Same lookup in the manager that holds this fragment instead of its child manager.
     */
    public BaseFragment getTopFragment() {
        if (fragmentation != null) {
            return (BaseFragment) fragmentation.getTopFragment(getFragmentManager());
        } else {
            throw new FragmentationNullException("getTopFragment()");
        }
    }

    /**
     * Recurses down through each top child, so the deepest one decides first; returns false when
     * there is no child, leaving back handling to the caller.
     */
    public boolean onBackPressedSupport() {
        Logger.info("onBackPressed:" + getClass().getName());
        BaseFragment topChildFragment = getTopChildFragment();

        if (topChildFragment != null) {
            return topChildFragment.onBackPressedSupport();
        } else {

            return false;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewCreated = false;
        if (debug)
            Logger.debug(TAG + " onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (debug) {
            Logger.info(TAG + " onCreateView");
        }
        // Inflated only on the first call; later calls after onDestroyView reuse this tree without
        // inflating again.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(getLayout(), container, false);
            if (getStf() != -1) {
                // attachToRoot true appends the extra layout as the last child of rootView.
                inflater.inflate(getStf(), rootView, true);
            }
        }
        // Cleared on each view creation so the next onResume runs initParam for this view.
        paramsInited = false;
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (debug)
            Logger.debug(TAG + " onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (debug)
            Logger.debug(TAG + " onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Passes the hidden state on to every child not hidden by its own transaction, so nested
        // fragments also get onShow and onHidden.
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment != null && !fragment.isHidden()) {
                    fragment.onHiddenChanged(hidden);
                }
            }
        }
        if (hidden) {
            onHidden();
            Logger.info(TAG + " 隐藏");
        } else {
            onShow();
            Logger.info(TAG + " 显示");
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch reaching the root view registered in onViewCreated,
        // so touches that no child handles stop here.
        return true;
    }

    @Override
    public void onPause() {
        Logger.debug(TAG + " onPause");
        super.onPause();
    }

    public abstract int getLayout();

    public abstract void initParam();

    @Override
    public void onResume() {
        super.onResume();
        if (debug)
            Logger.debug(TAG + " onResume");
        if (!paramsInited) {
            initParam();
        }
        paramsInited = true;

    }

    public boolean returnRefresh() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
    }

    @Deprecated
    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }


    /**
     * Delegates to fragmentation using the manager that holds this fragment; includeSelf is passed
     * through unchanged.
     */
    public void popTo(Class<?> target, boolean includeSelf) {
        fragmentation.popTo(target, includeSelf,
                getFragmentManager());
    }

    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }
}
