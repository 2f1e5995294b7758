/*
 * Checks that the splash screen hands over to the main screen only after a delay and finishes
 * itself, and that each of the main screen's four tabs shows its own page. Visible pages are found
 * by scanning the support fragment manager for fragments hosted in the main ViewPager, asserting
 * that exactly one is visible at a time.
 */
package com.pelsaza.aisharecloud.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.ui.main.activity.SplashActivity;
import com.pelsaza.aisharecloud.ui.main.fragment.CircleFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.MineFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.SquareFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.UploadFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void splashOpensTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 1000 ms no activity has started yet; after a further 2000 ms, 3000 ms in all, the
        // main screen has, so the hand-over comes between those two points.
        TestServer.pass(1000);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        TestServer.pass(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        // Called before the main screen is built, as mineTab in AccountTest also does.
        TestServer.bindServices();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        TestServer.pass(1500);
        // The main screen opens on the Circle page, the second tab, not the first.
        assertEquals(CircleFragment.class, shownPage(main).getClass());
        Class<?>[] pages = {SquareFragment.class, CircleFragment.class, UploadFragment.class, MineFragment.class};
        ViewGroup tabs = (ViewGroup) ((CommonTabLayout) main.findViewById(R.id.main_page_tab)).getChildAt(0);
        // Going from the last tab down to the first makes each tap a change of page: from Circle
        // the taps go to Mine (3), Upload (2), Circle (1) and then Square (0).
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            TestServer.pass(500);
            assertEquals(pages[i], shownPage(main).getClass());
        }
    }

    /**
     * A fragment counts only if its container id is the main ViewPager and it is visible; a second
     * match fails the assert and no match returns null.
     */
    private static Fragment shownPage(MainPageActivity main) {
        Fragment shown = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.main_page_vp && page.isVisible()) {
                assertEquals(null, shown);
                shown = page;
            }
        }
        return shown;
    }
}
