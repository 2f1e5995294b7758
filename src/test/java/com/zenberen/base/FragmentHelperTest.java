/*
 * Tests BaseActivity's fragment stack through a small HostActivity and page fragments that share
 * one layout. Adding a page hides the previous top page. Back removes the top page and shows the
 * one below, and back on the last page finishes the activity. An add within half a second of the
 * previous one is dropped, so tests reset mLastAddTime to 0 between adds. When a page is shown
 * again, onShow reaches only its child fragments that are not hidden.
 */
package com.zenberen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mlnx.com.zenberen.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class FragmentHelperTest {

    /**
     * Minimal host whose pages go into android.R.id.content.
     */
    public static class HostActivity extends BaseActivity {
        @Override public int getLayout() { return R.layout.stf_template; }
        @Override public int getContent() { return android.R.id.content; }
        @Override public void initParam() { }
    }

    public static class PageOne extends BaseFragment {
        @Override public int getLayout() { return R.layout.stf_template; }
        @Override public void initParam() { }
    }

    /**
     * A separate class so the top page can be told apart by type.
     */
    public static class PageTwo extends PageOne { }

    /**
     * Counts onShow calls to show which children were shown again.
     */
    public static class CountedPage extends PageOne {
        int shown;
        @Override public void onShow() { shown++; }
    }

    @Test
    public void pagesStackAndBackPopsTheTopOne() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        PageOne one = new PageOne();
        PageTwo two = new PageTwo();

        activity.add(one, null);
        // Applies the pending add before the next step, so the stack state is settled when it is
        // checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Clearing the last add time puts the next add outside the half-second window, so it is
        // not dropped.
        activity.mLastAddTime = 0;
        activity.add(two, null);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(two, activity.getTopFragment());
        assertTrue(one.isHidden());
        // findFragment looks the page up by class even while it is hidden beneath another.
        assertEquals(one, activity.findFragment(PageOne.class));

        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(one, activity.getTopFragment());
        assertFalse(two.isAdded());
        assertFalse(one.isHidden());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageShownAgainShowsOnlyTheChildrenThatAreNotHidden() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        PageOne one = new PageOne();
        activity.add(one, null);
        activity.getSupportFragmentManager().executePendingTransactions();
        CountedPage visible = new CountedPage();
        CountedPage hidden = new CountedPage();
        one.getChildFragmentManager().beginTransaction().add(visible, "visible").add(hidden, "hidden").commitNow();
        // Hides one child after both are added, so only the other should get onShow when the
        // parent page returns.
        one.getChildFragmentManager().beginTransaction().hide(hidden).commitNow();

        activity.mLastAddTime = 0;
        activity.add(new PageTwo(), null);
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(one.isHidden());
        // The pop shows page one again, which calls onShow once on the visible child and not at
        // all on the hidden one.
        assertEquals(1, visible.shown);
        assertEquals(0, hidden.shown);
    }

    @Test
    public void addWithinHalfASecondIsIgnored() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        activity.add(new PageOne(), null);
        // Comes right after the first add, inside the half-second window, so it is ignored and
        // PageOne stays on top.
        activity.add(new PageTwo(), null);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(PageOne.class, activity.getTopFragment().getClass());
    }
}
