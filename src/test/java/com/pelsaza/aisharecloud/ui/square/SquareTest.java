/*
 * Tests the square feed and the recommend tab of MainPageActivity against TestServer, and holds
 * the helpers SearchTest reuses: openTab, loadMoreOffline, row and text. openTab keeps its
 * ActivityController in the static controller so another case can recreate the screen. Pages load
 * ten works; load more and refresh are driven through SmartRefreshLayout's autoLoadMore and
 * autoRefresh, each followed by a pause. Cases that upload works delete them in finally blocks so
 * the feed keeps the content the other cases expect.
 */
package com.pelsaza.aisharecloud.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.config.AppPrefs;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.UploadIndex;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.ui.main.UploadTest;
import com.pelsaza.aisharecloud.ui.main.MainPageActivity;
import com.pelsaza.aisharecloud.ui.main.activity.ImagePreviewActivity;
import com.pelsaza.aisharecloud.ui.main.fragment.RecommendFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.SearchIndexFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.UserDetailFragment;
import com.pelsaza.aisharecloud.ui.main.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** The square tab (feed, hot words) and the recommend tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareTest {

    /**
     * Started once per class; openTab binds the services again for each case.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The main screen openTab started last. */
    static ActivityController<MainPageActivity> controller;

    /** Starts the main screen and taps tab i (0 square, 4 recommend). */
    static MainPageActivity openTab(int i) throws Exception {
        TestServer.bindServices();
        // setup takes the activity through create, start and resume before the first pause.
        controller = Robolectric.buildActivity(MainPageActivity.class).setup();
        MainPageActivity main = controller.get();
        // After the first load, the tab layout's first child holds the tab views in order, and
        // child i is clicked to switch tabs.
        TestServer.pass(1000);
        ((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.main_page_tab)).getChildAt(0)).getChildAt(i).performClick();
        TestServer.pass(1500);
        return main;
    }

    /** Asks for the next page while no server answers, as with a lost network. */
    static void loadMoreOffline(SmartRefreshLayout refresh) throws Exception {
        // Back online in finally, so a failed assertion or pause cannot leave later cases without
        // a server.
        TestServer.offline();
        try {
            assertTrue(refresh.autoLoadMore());
            TestServer.pass(1000);
        } finally {
            TestServer.online();
        }
    }

    static View row(RecyclerView list, int position) {
        // Null for a position that is not laid out, such as a row scrolled off screen.
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View row, int id) {
        // Fails if the row is null or the id is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedLoadsTenWorksAPageNewestFirstAndStopsAfterTheLastPage() throws Exception {
        MainPageActivity main = openTab(0);
        RecyclerView list = main.findViewById(R.id.home_square_rv);
        SmartRefreshLayout refresh = main.findViewById(R.id.square_index_srl);
        // The first page holds ten works, newest first.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("画室里的少年", text(row(list, 0), R.id.item_sq_article_tv_content));
        assertTrue(refresh.autoLoadMore());
        TestServer.pass(1000);
        assertTrue(refresh.autoLoadMore());
        TestServer.pass(1000);
        // Two more pages give 10 + 10 + 7 = 27 works, after which a third load-more is refused and
        // a refresh goes back to the first ten.
        assertEquals(27, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        TestServer.pass(1000);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgainInTheFeedAndOnAUserPage() throws Exception {
        MainPageActivity main = openTab(0);
        RecyclerView list = main.findViewById(R.id.home_square_rv);
        SmartRefreshLayout refresh = main.findViewById(R.id.square_index_srl);
        loadMoreOffline(refresh);
        // The failed load keeps 10; the retry adds page two, giving 20 and not a skipped page
        // three.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        TestServer.pass(1000);
        assertEquals(20, list.getAdapter().getItemCount());
        // Titles Page0 to Page10, each approved as soon as it is uploaded.
        List<String> works = new ArrayList<>(); // 11 works of this device's user: two pages on its page
        try {
            for (int i = 0; i < 11; i++) {
                works.add(UploadTest.uploadWork("Page" + i, 20));
                TestServer.start().approveWork(works.get(i));
            }
            // The refresh brings the new works to the top, so row 0's author is this device's
            // user.
            assertTrue(refresh.autoRefresh());
            TestServer.pass(1000);
            row(list, 0).findViewById(R.id.item_sq_article_rel_pic).performClick();
            TestServer.pass(1000);
            View page = main.findFragment(UserDetailFragment.class).getView();
            RecyclerView own = page.findViewById(R.id.user_detail_rv);
            SmartRefreshLayout pageRefresh = page.findViewById(R.id.user_detail_srl);
            loadMoreOffline(pageRefresh);
            // One head row plus the first ten works; the retried page two brings 1 + 11.
            assertEquals(1 + 10, own.getAdapter().getItemCount());
            assertTrue(pageRefresh.autoLoadMore());
            TestServer.pass(1000);
            assertEquals(1 + 11, own.getAdapter().getItemCount());
        } finally {
            // Deletes by comma-joined ids even when a step failed; if an upload failed part way,
            // only the works made so far are in the list.
            RepositoryFactory.getLoginUserRepository().userDel(String.join(",", works), new TestServer.Answer<>());
            TestServer.pass(500);
        }
    }

    @Test
    public void aPictureOpensThePreviewAtItAVideoItsPlayerAndTheAuthorTheUserPage() throws Exception {
        MainPageActivity main = openTab(0);
        RecyclerView list = main.findViewById(R.id.home_square_rv);
        ViewGroup pictures = row(list, 0).findViewById(R.id.item_sq_article_ng_pic);
        // The first row shows three pictures; the second one opens the preview at index 1.
        assertEquals(3, pictures.getChildCount());
        pictures.getChildAt(1).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra(ImagePreviewActivity.CURRENT_ITEM, -1));
        row(list, 2).findViewById(R.id.item_sq_article_jump).performClick(); // work 25, a video
        assertEquals("25", shadowOf(main).getNextStartedActivity().getBundleExtra("value").getString("wid"));
        // The author area opens the user page inside the activity.
        row(list, 0).findViewById(R.id.item_sq_article_rel_pic).performClick();
        TestServer.pass(1000);
        assertNotNull(main.findFragment(UserDetailFragment.class));
    }

    /** Uploads and approves a picture work of this device's user ("|": no pictures); its id. */
    private static String approvedWork(String title, String pictures) throws Exception {
        // The upload is awaited before the index is read, and the first entry of the upload index
        // is taken as the new work's id before it is approved.
        LoginUserRepository repository = RepositoryFactory.getLoginUserRepository();
        TestServer.Answer<String> work = new TestServer.Answer<>();
        repository.userUploadWork(title, TestServer.start().baseUrl() + "media/pic1.png", pictures, 1, work);
        work.await();
        TestServer.Answer<UploadIndex> index = new TestServer.Answer<>();
        repository.userUploadIndex(index);
        String id = "" + index.await().value.getData().get(0).getId();
        TestServer.start().approveWork(id);
        return id;
    }

    @Test
    public void aWorkWithoutPicturesShowsNoneOfThePicturesItsRecycledRowShowed() throws Exception {
        String lake = approvedWork("Lake", TestServer.start().baseUrl() + "media/pic2.png");
        // Stays null until Blank exists, so finally deletes only what was made.
        String blank = null;
        try {
            MainPageActivity main = openTab(0);
            RecyclerView feed = main.findViewById(R.id.home_square_rv);
            // Lake has one picture, so the top feed row shows one picture child.
            assertEquals(1, ((ViewGroup) row(feed, 0).findViewById(R.id.item_sq_article_ng_pic)).getChildCount());
            row(feed, 0).findViewById(R.id.item_sq_article_rel_pic).performClick();
            TestServer.pass(1500);
            View page = main.findFragment(UserDetailFragment.class).getView();
            RecyclerView works = page.findViewById(R.id.user_detail_rv);
            // Row 1 on the user page, since row 0 is the head.
            assertEquals(1, ((ViewGroup) row(works, 1).findViewById(R.id.item_sq_article_ng_pic)).getChildCount());
            blank = approvedWork("Blank", "|");
            ((SmartRefreshLayout) page.findViewById(R.id.user_detail_srl)).autoRefresh();
            // After the refresh the row that showed Lake's picture now holds Blank and must show
            // no picture children.
            TestServer.pass(1000);
            assertEquals("Blank", text(row(works, 1), R.id.item_sq_article_tv_content));
            assertEquals(0, ((ViewGroup) row(works, 1).findViewById(R.id.item_sq_article_ng_pic)).getChildCount());
            main.onBackPressed();
            TestServer.pass(500);
            ((SmartRefreshLayout) main.findViewById(R.id.square_index_srl)).autoRefresh();
            // The same check in the feed after back and a refresh.
            TestServer.pass(1000);
            assertEquals("Blank", text(row(feed, 0), R.id.item_sq_article_tv_content));
            assertEquals(0, ((ViewGroup) row(feed, 0).findViewById(R.id.item_sq_article_ng_pic)).getChildCount());
        } finally { // the feed as the other cases know it
            TestServer.Answer<String> deleted = new TestServer.Answer<>();
            // Only Lake if Blank was never made, otherwise both ids joined by a comma.
            RepositoryFactory.getLoginUserRepository().userDel(blank == null ? lake : lake + "," + blank, deleted);
            deleted.await();
        }
    }

    @Test
    public void aListVideoPlaysInTheMiddleBandOnlyOnWifiByDefaultAndStopsOutsideIt() throws Exception {
        // The auto-play preference is set before the screen opens.
        AppPrefs.setAutoPlayVideo(0);
        // ShadowMediaPlayer needs media info for the data source: 6000 ms long with no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServer.start().baseUrl() + "media/video2.mp4"),
                new ShadowMediaPlayer.MediaInfo(6000, 0));
        MainPageActivity main = openTab(0);
        RecyclerView list = main.findViewById(R.id.home_square_rv);
        // The video player of row 2.
        GSYBaseVideoPlayer player = row(list, 2).findViewById(R.id.item_sq_article_sgv);
        // the band is the screen middle (640px) +- 180dp (360px)
        list.smoothScrollBy(0, centreY(player) - 640);
        TestServer.pass(1000);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState()); // mobile data
        // From here the active network is Wi-Fi.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A 20 px scroll keeps the centre at 620 px, still inside 280 to 1000 px, and lets
        // scrolling check the player again.
        list.smoothScrollBy(0, 20);
        TestServer.pass(1000);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // The centre moves to 200 px, above the band's top at 280 px, so the player goes back to
        // normal.
        list.smoothScrollBy(0, centreY(player) - 200);
        TestServer.pass(1000);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
    }

    /**
     * Screen y of the view's vertical centre: the top from getLocationOnScreen plus half the
     * height, so a top of 500 and a height of 200 give 600.
     */
    private static int centreY(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1] + view.getHeight() / 2;
    }

    @Test
    public void theSearchBarFlipsThroughTheHotWordsAndATapOnOneOpensSearch() throws Exception {
        MainPageActivity main = openTab(0);
        UPMarqueeView words = main.findViewById(R.id.square_umr_search);
        // Four hot words are shown, and the second one is checked by its text.
        assertEquals(4, words.getChildCount());
        assertEquals("海边", ((TextView) words.getChildAt(1)).getText().toString());
        int shown = words.getDisplayedChild();
        TestServer.pass(3000);
        // Within 3000 ms the marquee advances one word, wrapping from the fourth to the first.
        assertEquals((shown + 1) % 4, words.getDisplayedChild());
        // Tapping the word shown opens the search page.
        words.getCurrentView().performClick();
        TestServer.pass(1000);
        assertTrue(main.findFragment(SearchIndexFragment.class).isVisible());
    }

    @Test
    public void theRecommendTabShowsABannerAndTwoTitledSectionsInTwoColumns() throws Exception {
        // the page's fixed image addresses go to a closed local port, never out of this machine
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
        MainPageActivity main = openTab(4);
        assertTrue(main.findFragment(RecommendFragment.class).isVisible());
        // The banner holds two real items.
        assertEquals(2, ((Banner) main.findViewById(R.id.banner)).getRealCount());
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Ten items in two columns: head rows at 0 and 5, each followed by four works.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("热门推荐", text(row(grid, 0), R.id.tv_item_head));
        assertEquals("杂七杂八", text(row(grid, 5), R.id.tv_item_head));
        // A head row spans both columns, so it is wider than twice an item less 20 px of spacing,
        // and items 1 and 2 share one row.
        assertTrue(row(grid, 0).getWidth() > 2 * row(grid, 1).getWidth() - 20);
        assertEquals(row(grid, 1).getTop(), row(grid, 2).getTop());
    }
}
