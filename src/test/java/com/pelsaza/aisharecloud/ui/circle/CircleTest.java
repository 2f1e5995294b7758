/*
 * Starts MainPageActivity against the test server with its services bound and lets 2.5 s pass for
 * the circle tab to load. The tests then check the tab strip, the label pages in the ViewPager,
 * paging and refresh, video auto-play by scroll position, the user page and the report dialog. App
 * time moves only through TestServer.pass, which sleeps and idles the main looper in 50 ms slices,
 * so each interaction is followed by a pass long enough for server answers and UI delays. The
 * expected counts come from the server's data: three labels, ten works per page and fifteen works
 * in the first label.
 */
package com.pelsaza.aisharecloud.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.config.AppPrefs;
import com.pelsaza.aisharecloud.ui.main.MainPageActivity;
import com.pelsaza.aisharecloud.ui.main.activity.VideoPlayActivity;
import com.pelsaza.aisharecloud.ui.main.fragment.UserDetailFragment;
import com.pelsaza.aisharecloud.ui.main.view.CusSlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The circle tab (shown first on the main screen), its label lists, the user page and reporting a user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleTest {
    /**
     * Set by startMain, which each test calls, directly or through openUserPage, before using
     * these fields.
     */
    private ActivityController<MainPageActivity> controller;
    private MainPageActivity main;
    private ViewPager pager;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private void startMain() throws Exception {
        TestServer.bindServices();
        controller = Robolectric.buildActivity(MainPageActivity.class).setup();
        main = controller.get();
        // Gives the labels and the first pages time to arrive before the pager is looked up.
        TestServer.pass(2500);
        pager = main.findViewById(R.id.circle_vp);
    }

    /** The root view of the list page of label index i. */
    private View page(int i) {
        // Reads label i's fragment through the pager's adapter; its view must already exist for
        // the finds that follow.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void eachLabelIsATabAndTheSelectedTitleIsLarger() throws Exception {
        startMain();
        CusSlidingTabLayout tabs = main.findViewById(R.id.circle_tab);
        // The server sends three labels; index 2 is the third one.
        assertEquals(3, tabs.getTabCount());
        assertEquals("手绘", tabs.getTitleView(2).getText().toString());
        ((View) tabs.getTitleView(1).getParent()).performClick();
        TestServer.pass(500);
        assertEquals(1, pager.getCurrentItem());
        // The selected title is drawn larger than the others.
        assertTrue(tabs.getTitleView(1).getTextSize() > tabs.getTitleView(0).getTextSize());
    }

    @Test
    public void aLabelWithoutWorksShowsTheEmptyView() throws Exception {
        startMain();
        // Selecting the third label creates its page and starts loading its works.
        pager.setCurrentItem(2);
        TestServer.pass(1500);
        // The third label has no works, so its page shows the empty view, while the first label's
        // page keeps it hidden.
        assertEquals(View.VISIBLE, page(2).findViewById(R.id.circle_child_ll_none).getVisibility());
        assertEquals(View.GONE, page(0).findViewById(R.id.circle_child_ll_none).getVisibility());
    }

    @Test
    public void theListLoadsTenAPageAndStopsAfterTheLastPage() throws Exception {
        startMain();
        RecyclerView list = page(0).findViewById(R.id.circle_child_rv);
        SmartRefreshLayout refresh = page(0).findViewById(R.id.circle_child_srl);
        // The first page brings ten works.
        assertEquals(10, list.getAdapter().getItemCount());
        TestServer.offline(); // page 2 fails, and is asked for again
        // autoLoadMore returns true when it starts a load; this first attempt fails because the
        // app is offline.
        assertTrue(refresh.autoLoadMore());
        TestServer.pass(1500);
        TestServer.online();
        assertTrue(refresh.autoLoadMore());
        TestServer.pass(1500);
        // The retried page adds the remaining five works, fifteen in all, and it is the last page.
        assertEquals(15, list.getAdapter().getItemCount());
        // There are no more pages, so autoLoadMore refuses to start a load.
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        TestServer.pass(1500);
        // A refresh reloads only the first page, so the list is back to ten.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void listsRecreatedByTheSystemLoadTheirLabelAndRefresh() throws Exception {
        startMain();
        // Recreation tears the activity down and rebuilds it, with the system restoring its
        // fragments.
        controller.recreate();
        main = controller.get();
        TestServer.pass(2500);
        int lists = 0;
        for (Fragment circle : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : circle.getChildFragmentManager().getFragments()) {
                RecyclerView list = child.getView().findViewById(R.id.circle_child_rv);
                assertTrue(list.getAdapter().getItemCount() > 0);
                assertTrue(((SmartRefreshLayout) child.getView().findViewById(R.id.circle_child_srl)).autoRefresh());
                lists++;
            }
        }
        TestServer.pass(1500);
        assertEquals(4, lists); // labels 风景 and 人物 of the restored page and of the new one
    }

    @Test
    public void aListVideoPlaysInTheMiddleBandAndStopsOutsideIt() throws Exception {
        // Turns auto-play on and registers a 6000 ms media source, so the shadow media player can
        // prepare the video.
        AppPrefs.setAutoPlayVideo(1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServer.start().baseUrl() + "media/video2.mp4"),
                new ShadowMediaPlayer.MediaInfo(6000, 0));
        startMain();
        RecyclerView list = page(0).findViewById(R.id.circle_child_rv);
        list.scrollToPosition(5); // work 16, the first video of label 风景
        TestServer.pass(300);
        View row = list.getLayoutManager().findViewByPosition(5);
        GSYBaseVideoPlayer player = row.findViewById(R.id.item_sq_article_sgv);
        // Scrolls until the player's centre sits at y 640, the middle of the 1280px-high xhdpi
        // screen.
        list.smoothScrollBy(0, centreY(player) - 640);
        TestServer.pass(1500);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Switching to another label's page pauses the playing video.
        pager.setCurrentItem(1);
        TestServer.pass(500);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        pager.setCurrentItem(0);
        TestServer.pass(500);
        // centre at y 100: above the band, which starts 220dp (440px) above the middle (640px)
        list.smoothScrollBy(0, centreY(player) - 100);
        TestServer.pass(1500);
        // Outside the band, the player goes back to its normal, not-playing state.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        row.findViewById(R.id.item_sq_article_jump).performClick();
        // The jump button starts VideoPlayActivity rather than playing in the row.
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static int centreY(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The screen y of the view's vertical centre.
        return at[1] + view.getHeight() / 2;
    }

    /** Taps the author of the first work of label 风景 (小禾, 9 works). */
    private UserDetailFragment openUserPage() throws Exception {
        startMain();
        RecyclerView list = page(0).findViewById(R.id.circle_child_rv);
        // Tapping the picture of the first work opens its author's page.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_sq_article_rel_pic).performClick();
        TestServer.pass(1500);
        UserDetailFragment user = main.findFragment(UserDetailFragment.class);
        assertEquals("小禾", ((TextView) user.getView().findViewById(R.id.head_user_tv_name)).getText().toString());
        return user;
    }

    @Test
    public void theAuthorOpensTheUserPageWhoseTopBarFadesInAndBackClosesIt() throws Exception {
        UserDetailFragment user = openUserPage();
        View page = user.getView();
        // The header shows the author's number of works.
        assertEquals("(9)", ((TextView) page.findViewById(R.id.head_user_tv_num)).getText().toString());
        RecyclerView list = page.findViewById(R.id.user_detail_rv);
        assertEquals(10, list.getAdapter().getItemCount()); // header and 9 works
        assertEquals(0f, page.findViewById(R.id.user_detail_rel_top).getAlpha(), 0f);
        // Scrolling 350px brings the top bar from fully transparent to half opacity.
        list.scrollBy(0, 350);
        assertEquals(0.5f, page.findViewById(R.id.user_detail_rel_top).getAlpha(), 0.01f);
        page.findViewById(R.id.user_detail_iv_back_top).performClick();
        TestServer.pass(500);
        // Back removes the fragment, so the activity no longer finds it.
        assertEquals(null, main.findFragment(UserDetailFragment.class));
    }

    @Test
    public void aReportIsSentOnlyWithAReason() throws Exception {
        UserDetailFragment user = openUserPage();
        user.getView().findViewById(R.id.user_detail_iv_feed).performClick();
        TestServer.pass(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView reasons = dialog.findViewById(R.id.user_opinion_rv_op);
        // The dialog offers five reasons.
        assertEquals(5, reasons.getAdapter().getItemCount());
        dialog.findViewById(R.id.user_opinion_tv_sure).performClick();
        TestServer.pass(500);
        // With no reason ticked, the confirm button only shows the hint toast, and the dialog
        // stays open.
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Ticking the first reason's checkbox is enough for the report to be sent.
        reasons.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_user_oponion_cb).performClick();
        dialog.findViewById(R.id.user_opinion_tv_sure).performClick();
        TestServer.pass(1000);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        // A successful report closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
