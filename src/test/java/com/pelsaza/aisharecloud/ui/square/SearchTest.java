/*
 * Drives the search page against the test server: each case opens the square tab through
 * SquareTest.openTab, taps the search bar, then types into the search field or presses its IME
 * search key and reads back the adapters of the title, result and history lists. The helpers share
 * the main and field fields, so openSearch must run first in every case. Saved search words are
 * counted from the app's DAO session, which is how a case checks that a repeated word is stored
 * once. The one case that zeroes the timeout puts it back before it asserts anything.
 */
package com.pelsaza.aisharecloud.ui.square;

import static com.pelsaza.aisharecloud.ui.square.SquareTest.row;
import static com.pelsaza.aisharecloud.ui.square.SquareTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.config.TimeoutConfig;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.ImageInfo;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.ui.main.MainPageActivity;
import com.pelsaza.aisharecloud.ui.main.activity.ImagePreviewActivity;
import com.pelsaza.aisharecloud.ui.main.fragment.SearchIndexFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.UserDetailFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The search page opened from the square tab's search bar: typing, searching and the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    /**
     * Set by openSearch; every lookup and found() reads views from this activity.
     */
    private MainPageActivity main;
    /**
     * Null until openSearch runs, so search() can only be called after it.
     */
    private EditText field;

    /**
     * The server starts once per class; openTab still binds services again for each case.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * The field is looked up only after the click and the pause, once the search page is on
     * screen.
     */
    private void openSearch() throws Exception {
        main = SquareTest.openTab(0);
        main.findViewById(R.id.square_ll_search).performClick();
        TestServer.pass(1000);
        field = main.findViewById(R.id.search_index_et_search);
    }

    /**
     * Setting text alone already fills the title list (see the first case), so the 500 ms pause
     * lets that settle before the search key runs the full search and the 1000 ms pause lets the
     * results arrive.
     */
    private void search(String word) throws Exception {
        field.setText(word);
        TestServer.pass(500);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.pass(1000);
    }

    /**
     * Throws a NullPointerException if the result list has not been shown yet, as it hasn't after
     * an empty search.
     */
    private int found() {
        return ((RecyclerView) main.findViewById(R.id.search_res_rv)).getAdapter().getItemCount();
    }

    /**
     * Rows in the local search-key table, the words this device has saved.
     */
    private long savedWords() {
        return AiShareApplication.getInstance().getDaoSession().getSearchKeyDao().count();
    }

    @Test
    public void typingListsTheMatchingTitlesAndATapOpensThatWork() throws Exception {
        openSearch();
        // No search key is pressed here: typing one character is enough for the matching titles to
        // be listed.
        field.setText("海");
        TestServer.pass(1000);
        RecyclerView titles = main.findViewById(R.id.search_time_rv);
        assertEquals(4, titles.getAdapter().getItemCount());
        assertEquals("海边日出", text(row(titles, 0), R.id.item_search_time_tv_tag));
        row(titles, 0).performClick();
        // A picture work starts the preview with a list of ImageInfo, and the first entry carries
        // the work id.
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("22", ((List<ImageInfo>) preview.getSerializableExtra(ImagePreviewActivity.IMAGE_INFO)).get(0).getWordId());
        row(titles, 2).performClick(); // 海浪, a video
        // A video row starts a different activity, and its work id travels in the "value" bundle
        // under "wid".
        assertEquals("8", shadowOf(main).getNextStartedActivity().getBundleExtra("value").getString("wid"));
    }

    @Test
    public void theSearchKeyShowsTheMatchingWorksAndARepeatedWordIsStoredOnce() throws Exception {
        openSearch();
        // The search key on an empty field shows no result list at all.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.pass(500);
        assertNull(main.findViewById(R.id.search_res_rv));
        search("海");
        assertEquals(4, found());
        // Searching the same word again keeps the same 4 results and adds no second saved word.
        search("海");
        assertEquals(4, found());
        assertEquals(1, savedWords());
    }

    @Test
    public void anAuthorInTheResultsOpensTheirPageAndBackReturnsToTheResults() throws Exception {
        openSearch();
        search("微笑");
        RecyclerView results = main.findViewById(R.id.search_res_rv);
        // Kept so that after back the first row can be checked against it.
        String title = text(row(results, 0), R.id.item_sq_article_tv_content);
        // The author area of a result row opens UserDetailFragment inside the same activity.
        row(results, 0).findViewById(R.id.item_sq_article_rel_pic).performClick();
        TestServer.pass(1500);
        View page = main.findFragment(UserDetailFragment.class).getView();
        assertEquals("山川", text(page, R.id.head_user_tv_name));
        // The list counts one head row plus the works (compare 1 + 9 below), so more than one item
        // means at least one work loaded.
        assertTrue(((RecyclerView) page.findViewById(R.id.user_detail_rv)).getAdapter().getItemCount() > 1);
        assertTrue(page.isShown());
        assertFalse(results.isShown());
        // Back pops the author page and the result list shows again with the same first title.
        main.onBackPressed();
        TestServer.pass(500);
        assertNull(main.findFragment(UserDetailFragment.class));
        assertTrue(results.isShown());
        assertEquals(title, text(row(results, 0), R.id.item_sq_article_tv_content));
    }

    @Test
    public void anUnknownWordShowsTheEmptyView() throws Exception {
        openSearch();
        search("海");
        // After a hit the empty view is hidden, so the VISIBLE below can only come from the
        // unknown word.
        assertEquals(View.GONE, main.findViewById(R.id.search_res_rel_none).getVisibility());
        search("没有这个词");
        assertEquals(0, found());
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_res_rel_none).getVisibility());
    }

    @Test
    public void aFailedLoadMoreOfTheResultsAsksForThatPageAgain() throws Exception {
        openSearch();
        search("的"); // 11 titles: two pages
        SmartRefreshLayout refresh = main.findViewById(R.id.search_res_srl);
        // The offline load-more fails and leaves the first ten; the retry must fetch page two
        // again, giving 10 + 1 = 11 rather than asking for a third page.
        SquareTest.loadMoreOffline(refresh);
        assertEquals(10, found());
        assertTrue(refresh.autoLoadMore());
        TestServer.pass(1000);
        assertEquals(11, found());
    }

    @Test
    public void theAuthorsPageComesBackWhenTheSystemRecreatesTheScreen() throws Exception {
        openSearch();
        search("微笑");
        row(main.findViewById(R.id.search_res_rv), 0).findViewById(R.id.item_sq_article_rel_pic).performClick();
        TestServer.pass(1500);
        // recreate builds a new activity, so the page is looked up through controller.get() and
        // not the old main.
        SquareTest.controller.recreate();
        TestServer.pass(1500);
        View page = SquareTest.controller.get().findFragment(UserDetailFragment.class).getView();
        assertEquals("山川", text(page, R.id.user_detail_tv_name_s));
        // One head row plus nine works.
        assertEquals(1 + 9, ((RecyclerView) page.findViewById(R.id.user_detail_rv)).getAdapter().getItemCount());
    }

    @Test
    public void historyTagsSearchAgainTheDeleteIconClearsThemBackAndCancelReturn() throws Exception {
        openSearch();
        search("海");
        // Back from the results shows the history, which holds the one word searched.
        main.findViewById(R.id.search_index_iv_back).performClick();
        TestServer.pass(1000);
        RecyclerView tags = main.findViewById(R.id.search_his_rv);
        assertEquals(1, tags.getAdapter().getItemCount());
        // Tapping a history tag runs that search again, giving the same 4 results.
        row(tags, 0).performClick();
        TestServer.pass(1000);
        assertEquals(4, found());
        main.findViewById(R.id.search_index_iv_back).performClick();
        TestServer.pass(1000);
        View delete = main.findViewById(R.id.search_his_iv_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // The timeout is put back before any assertion, so a failing check below cannot leave it
        // at zero for later cases.
        long cached = TimeoutConfig.timeoutMillis;
        TimeoutConfig.timeoutMillis = 0; // the cached answers of the server have run out
        delete.performClick();
        TestServer.pass(1000);
        TimeoutConfig.timeoutMillis = cached;
        assertEquals(0, savedWords());
        assertEquals(View.GONE, delete.getVisibility());
        // with no saved words the server's history shows
        TestServer.Answer<SearchIndex> server = new TestServer.Answer<>();
        // The expected history is read from the repository directly and compared with the tags in
        // list order.
        RepositoryFactory.getSquareUserRepository().getSearchKey(server);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getAdapter().getItemCount(); i++) {
            shown.add(text(row(tags, i), R.id.item_search_history_tv_tag));
        }
        assertEquals(server.await().value.getHistory(), shown);
        assertEquals("海", shown.get(0));
        // Cancel closes the search page entirely, not just the history.
        main.findViewById(R.id.search_index_tv_cancel).performClick();
        TestServer.pass(500);
        assertNull(main.findFragment(SearchIndexFragment.class));
    }
}
