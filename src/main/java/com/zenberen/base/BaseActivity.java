/*
 * Abstract base activity that builds its content by inflating the subclass layout into a shared
 * template root, creates a FragmentHelper bound to the container id from getContent(), registers
 * itself with AppContext and, after recreation, shows only the most recent restored fragment.
 * initParam() is deferred to the first onResume. Navigation methods either delegate to the
 * FragmentHelper or build FragmentManager transactions directly, and onBackPressed lets the top
 * fragment consume the event before popping the back stack or closing the activity. Resources are
 * forced to the default font scale.
 */
package com.zenberen.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import mlnx.com.zenberen.Utils.Logger;
import com.zenberen.base.fragmentation.FragmentHelper;

import mlnx.com.zenberen.R;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Time of the last accepted add(), in milliseconds, used to drop repeated calls within 500 ms.
     */
    protected long mLastAddTime;
    public String TAG = "BaseFragment";
    private boolean mLogEnabled = true; // 控制生命周期日志输出开关
    private boolean mInitPending; // 首次 onResume 时调用 initParam()

    /**
     * Created in onCreate; methods that delegate to it need onCreate to have run first.
     */
    protected FragmentHelper mFragmentation;

    protected void setStatusBarColor(int color, boolean lightBg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // These two flags let content draw behind the status bar whatever lightBg is; lightBg
            // only adds the light-status-bar flag for dark icons.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (lightBg) {

                // setStatusBarColor takes effect only while the window draws system bar
                // backgrounds. This flag is added only when lightBg is true, though the color is
                // set in both cases.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 布局延伸到状态栏，且状态栏字体深色
                option = option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // This replaces all system UI flags on the decor view rather than adding to them.
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(color);
        }
    }

    public void add(BaseFragment mBaseFragment, FragmentAnim fragmentAnim) {
        // Debounce: with the last accepted add at 1000 ms, a call at 1300 ms (difference 300) is
        // ignored and one at 1600 ms (difference 600) goes through; ignored calls do not move the
        // timestamp.
        if ((System.currentTimeMillis() - mLastAddTime) > 500) {
            mFragmentation.startFragment(getTopFragment(), mBaseFragment, fragmentAnim);
            mLastAddTime = System.currentTimeMillis();
        }

    }

    public void addWithFinish(BaseFragment mBaseFragment, FragmentAnim fragmentAnim) {
        // Unlike add(), this has no debounce.
        mFragmentation.replaceFragment(getTopFragment(), mBaseFragment, fragmentAnim);
    }

    /**
     * 查找Fragment.
     */
    public <T extends BaseFragment> T findFragment(Class<T> fragmentClass) {
        return mFragmentation.findFragment(fragmentClass, getSupportFragmentManager());
    }

    /**
     * Layout resource inflated into the template root in onCreate.
     */
    public abstract int getLayout();

    /**
     * Fragment所在的容器id
     */
    public int getContent() {
        // Subclasses that host fragments return the container id used by FragmentHelper and by the
        // overloads of replace and switchContent that take no id.
        return 0;
    }

    public FragmentHelper getFragmentation() {
        return mFragmentation;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Any non-default scale, e.g. 1.3 from the system font setting, is replaced by a fresh
        // default Configuration with scale 1.0, so text ignores the user's font size; every other
        // field of that configuration is at its default too.
        if (config.fontScale != 1) {//非默认值
            config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    public BaseFragment getTopFragment() {
        return mFragmentation.getTopFragment(getSupportFragmentManager());
    }

    /**
     * Called once, at the first onResume after onCreate, when the layout and restored fragments
     * are already in place.
     */
    public abstract void initParam();

    protected void closeActivity() {
        finish();
    }

    protected void setFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Replaces all system UI flags instead of adding to them, so flags set by
            // setStatusBarColor are cleared.
            int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
    }
    /**
     * @param containerId 容器id
     */
    @Deprecated
    public void replace(int containerId, BaseFragment to, String tag, boolean addToBack, FragmentAnim fragmentAnim) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The class name serves as both fragment tag and back-stack name, which is what lets
        // printStackFragments find each entry by tag.
        String toName = to.getClass().getName();
        if (fragmentAnim != null) {
            ft.setCustomAnimations(fragmentAnim.enterAnim, fragmentAnim.exitAnim);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.replace(containerId, to, toName);
        if (addToBack) {
            ft.addToBackStack(toName);
        }
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        Logger.info("onBackPressed:" + getClass().getName());
        // Order matters: the top fragment may consume the event first, then the back stack is
        // popped, and only then is the activity closed.
        BaseFragment topFragment = getTopFragment();

        if (null != topFragment && topFragment.onBackPressedSupport()) {
            return;
        }

        // With more than one back-stack entry, the default handling pops the latest one.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            // Counts non-null fragments; with at most one the activity is closed instead, so with
            // one entry holding one fragment, Back finishes the activity rather than popping that
            // fragment.
            int count = 0;
            if (null != getSupportFragmentManager().getFragments()){
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (null != fragment) {
                        count++;
                    }
                }
            }

            if (count <= 1) {
                closeActivity();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) { // 非默认值
            // getResources() resets the font scale before the new configuration is passed on.
            this.getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mLogEnabled) {
            Logger.info(getLocalClassName() + "  onCreate");
        }

        // requestWindowFeature must come before setContentView, which Android enforces by throwing
        // otherwise.
        if (!showTitle()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // The template is inflated without a parent; the subclass layout is then attached inside
        // it.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.stf_template, null);
        LayoutInflater.from(this).inflate(getLayout(), rootView, true);
        setContentView(rootView);
        mInitPending = true;
        // getContent() is read once here, so an override must not depend on state set later.
        mFragmentation = new FragmentHelper(getSupportFragmentManager(), getContent());
        // Relies on the application class being AppContext or a subclass, since getInstance() is
        // set in its onCreate.
        AppContext.getInstance().addActivity(this);
        restoreFragments(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mLogEnabled) {
            Logger.info(getLocalClassName() + "  onDestroy");
        }
        // Pairs with addActivity in onCreate so the activity list drops this instance.
        AppContext.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mLogEnabled) {
            Logger.info(getLocalClassName() + "  onPause");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mLogEnabled) {
            Logger.info(getLocalClassName() + "  onResume");
        }

        if (mInitPending) {
            // Cleared before the call so initParam() runs only once per instance, not on every
            // resume.
            mInitPending = false;
            initParam();
        }

    }

    public void pop() {
        mFragmentation.popAll(getSupportFragmentManager());
    }

    public void popTo(Class<?> fragmentClass, final boolean includeSelf) {
        mFragmentation.popTo(fragmentClass, includeSelf, getSupportFragmentManager());
    }

    public void popTo(Class<?> fragmentClass, final boolean includeSelf, Runnable afterPopTransactionRunnable) {
        mFragmentation.popTo(fragmentClass, includeSelf, getSupportFragmentManager());
    }

    /**
     * Logs each top-level fragment's class name, then the child fragments of each below it through
     * logChildFragments starting at one dash.
     */
    public void printAllFragment() {
        Logger.info("----------printAllFragment--------------");
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment == null) {
                Logger.info("null");
                continue;
            }
            String tag = fragment.getClass()
                    .getName();
            Logger.info(tag);
            if (fragment.getChildFragmentManager().getFragments() != null)
                for (Fragment m_fragment :
                        fragment.getChildFragmentManager().getFragments()) {
                    if (m_fragment == null) continue;
                    logChildFragments(m_fragment, 1);
                }
        }
    }

    public void printStackFragments() {
        // Entry i is looked up by its back-stack name as a tag and indented with i dashes, e.g.
        // the third entry gets "--"; entries whose name matches no tag are skipped.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        Logger.info("----------printStackFragments--------------count:" + count);
        for (int i = 0; i < count; i++) {
            String name = getSupportFragmentManager().getBackStackEntryAt(i).getName();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
            if (null != fragment) {
                StringBuilder span = new StringBuilder();
                for (int j = 0; j < i; j++) {
                    span.append("-");
                }
                Logger.info(span.toString() + fragment.getClass().getName());
                logFragmentTree(fragment);
            }
        }
    }

    @Deprecated
    public void replace(BaseFragment from, String tag, boolean addToBack, FragmentAnim fragmentAnim) {
        replace(getContent(), from, tag, addToBack, fragmentAnim);
    }

    public void replace(Fragment to, boolean addToBack, FragmentAnim fragmentAnim) {
        mFragmentation.addFragment(to, addToBack, fragmentAnim);
    }

    public void replaceAllFragment(int containerId, BaseFragment to, FragmentAnim fragmentAnim) {
        // Returns early when the target is already visible, so repeated calls do nothing.
        if (to.isVisible()) return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragmentAnim != null) {
            ft.setCustomAnimations(fragmentAnim.enterAnim, fragmentAnim.exitAnim);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        }

        // Every other fragment in the manager is hidden in the same transaction, so only the
        // target stays visible.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (null != fragmentList) {
            for (final Fragment fragment : fragmentList) {
                if (fragment != null && fragment != to) {
                    ft.hide(fragment);
                }
            }
        }

        // Added with its own TAG the first time and only shown afterwards; commitAllowingStateLoss
        // lets this run after state is saved, at the cost of losing the change if the activity is
        // restored.
        if (!to.isAdded()) {
            ft.add(containerId, to, to.TAG).show(to).commitAllowingStateLoss();
        } else {
            ft.show(to).commitAllowingStateLoss();
        }
    }

    protected void removeFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // commit() throws IllegalStateException if called after the activity has saved its state.
        ft.remove(fragment).commit();
    }

    /**
     * 设置状态栏字体颜色：true-字体白色，false-字体深色
     */
    public void setStatusBarFontColor(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reads the current flags and flips only the light-status-bar bit, so flags set by
            // setStatusBarColor or setFullScreen are kept.
            int flag = getWindow().getDecorView().getSystemUiVisibility();
            if (dark) {
                // 设置状态栏字体白色
                flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // 设置状态栏字体深色
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }

    public void switchContent(BaseFragment from, BaseFragment to, boolean addToBack, FragmentAnim fragmentAnim) {
        switchContent(getContent(), from, to, addToBack, fragmentAnim);
    }

    public void switchContent(int containerId, BaseFragment from, BaseFragment to, boolean addToBack, FragmentAnim fragmentAnim) {

        // The switch itself is done by FragmentHelper.showHideFragment with from and to.
        mFragmentation.showHideFragment(from, to, fragmentAnim);
    }

    protected void restoreFragments(Bundle savedInstanceState) {
        // Runs only on recreation, when the fragment manager has already restored its fragments.
        if (savedInstanceState != null) {
            List<Fragment> mFragments = getSupportFragmentManager().getFragments();
            if (mFragments != null && mFragments.size() > 0) {
                boolean shown = false;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Walks from the end so the last non-null fragment is shown and all others hidden;
                // e.g. [A, null, B] shows B and hides A.
                for (int i = mFragments.size() - 1; i >= 0; i--) {
                    if (mFragments.get(i) != null) {
                        if (!shown) {
                            transaction.show(mFragments.get(i));
                            shown = true;
                        } else transaction.hide(mFragments.get(i));
                    }
                }
                transaction.commit();
            }
        }
    }

    public boolean showTitle() {
        // Returning false makes onCreate request FEATURE_NO_TITLE.
        return false;
    }

    /**
     * Recurses through child back stacks; indentation reflects the entry index within one child
     * manager, not the nesting depth, and an entry with no fragment under its name logs "null".
     */
    private void logFragmentTree(Fragment fragment) {
        int count = fragment.getChildFragmentManager().getBackStackEntryCount();
        Logger.info("count:" + count);
        StringBuilder span = new StringBuilder();
        for (int i = 0; i < count; i++) {
            String name = fragment.getChildFragmentManager().getBackStackEntryAt(i).getName();
            final Fragment m_fragment = fragment.getChildFragmentManager().findFragmentByTag(name);
            if (m_fragment != null) {
                span = new StringBuilder();
                for (int j = 0; j < i; j++) {
                    span.append("-");
                }
                Logger.info(span.toString() + m_fragment.getClass().getName());

                logFragmentTree(m_fragment);
            } else {
                span = new StringBuilder();
                for (int j = 0; j < i; j++) {
                    span.append("-");
                }
                Logger.info(span.toString() + "null");
            }
        }

    }

    private void logChildFragments(Fragment fragment, int level) {
        List<Fragment> childFragList = fragment.getChildFragmentManager().getFragments();
        // A fragment with children is logged through its children, each with level dashes and
        // recursing at level + 1; a fragment without children logs its own name at level.
        if (childFragList != null && fragment.getChildFragmentManager().getFragments().size() > 0) {
            // fragment包含childFragment
            for (final Fragment m_fragment : fragment.getChildFragmentManager().getFragments()) {
                if (m_fragment != null) {
                    StringBuilder span = new StringBuilder();
                    for (int i = 0; i < level; i++) {
                        span.append("-");
                    }

                    Logger.info(span.toString() + m_fragment.getClass().getName());
                    logChildFragments(m_fragment, level + 1);
                } else {
                    StringBuilder span = new StringBuilder();
                    for (int i = 0; i < level; i++) {
                        span.append("-");
                    }

                    Logger.info(span.toString() + "null");
                }
            }

        } else {
            // fragment中不包含childfragment
            StringBuilder span = new StringBuilder();
            for (int i = 0; i < level; i++) {
                span.append("-");
            }

            Logger.info(span.toString() + fragment.getClass().getName());
        }
    }
}
