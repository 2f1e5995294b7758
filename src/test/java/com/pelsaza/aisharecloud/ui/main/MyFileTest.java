/*
 * Covers the My files page under Robolectric against TestServer, using UploadTest's helpers to
 * upload works (uploadWork returns the work's id as a string) and to open tabs, tap and read text.
 * Uploaded works are listed newest first; the test approves some on the server before downloading
 * them. The page has an uploads list with an edit mode for selecting and deleting works, and a
 * downloads list whose header holds the running downloads and whose rows after it are finished
 * ones. Finished downloads are checked three ways: the DAO row keyed by the work id, a folder
 * named id plus title under StorageHelper's download dir, and the list on screen.
 */
package com.pelsaza.aisharecloud.ui.main;

import static com.pelsaza.aisharecloud.ui.main.UploadTest.open;
import static com.pelsaza.aisharecloud.ui.main.UploadTest.tap;
import static com.pelsaza.aisharecloud.ui.main.UploadTest.text;
import static com.pelsaza.aisharecloud.ui.main.UploadTest.uploadWork;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.arialyy.aria.util.CommonUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.ui.main.activity.RechargeActivity;
import com.pelsaza.aisharecloud.util.StorageHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My files: the uploaded works and the downloads. */
@RunWith(RobolectricTestRunner.class)
public class MyFileTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void uploadedWorksAreDeletedInEditModeAndDownloaded() throws Exception {
        // Only Lake is approved; Hill, uploaded later, stays unapproved and is listed first.
        TestServer.start().approveWork(uploadWork("Lake", 20));
        uploadWork("Hill", 20);
        MainPageActivity main = myFiles();
        // The page has two tabs: uploads and downloads.
        assertEquals(2, ((CommonTabLayout) main.findViewById(R.id.my_file_ctl)).getTabCount());
        RecyclerView uploads = main.findViewById(R.id.file_upload_rv);
        assertEquals("Hill", text(uploads.getChildAt(0).findViewById(R.id.item_file_upload_tv_title)));
        tap(main.findViewById(R.id.my_file_tv_edit));
        // Edit mode turns the edit label into its cancel text.
        assertEquals("取消", text(main.findViewById(R.id.my_file_tv_edit)));
        tap(uploads.getChildAt(0).findViewById(R.id.item_file_upload_cb_chose));
        tap(main.findViewById(R.id.file_upload_tv_del));
        TestServer.pass(1000);
        // Deleting the checked Hill leaves only Lake.
        assertEquals(1, uploads.getAdapter().getItemCount());
        tap(uploads.getChildAt(0).findViewById(R.id.item_file_upload_iv_down));
        // Starting a download switches the pager to page 1, the downloads page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.my_file_vp)).getCurrentItem());
        TestServer.pass(3000);
        // Child 0 of the downloads list is the header, so the first finished work is child 1.
        assertEquals("Lake", text(finished(main).getChildAt(1).findViewById(R.id.item_file_download_tv_title)));
    }

    @Test
    public void aCheckedWorkThatARefreshShowsUncheckedIsNotDeleted() throws Exception {
        // Neither work is approved here; checking and deleting in the list works without approval.
        uploadWork("Lake", 20);
        uploadWork("Hill", 20);
        MainPageActivity main = myFiles();
        RecyclerView uploads = main.findViewById(R.id.file_upload_rv);
        tap(main.findViewById(R.id.my_file_tv_edit));
        tap(uploads.getChildAt(0).findViewById(R.id.item_file_upload_cb_chose)); // Hill
        // Tree is uploaded after Hill was checked, so the refresh lists Tree, Hill, Lake and moves
        // Hill to index 1.
        uploadWork("Tree", 20);
        ((SmartRefreshLayout) main.findViewById(R.id.file_upload_srl)).autoRefresh();
        TestServer.pass(1000);
        assertEquals("Hill", text(uploads.getChildAt(1).findViewById(R.id.item_file_upload_tv_title)));
        // The refreshed row for Hill comes back unchecked, so the earlier check is dropped.
        assertFalse(((CheckBox) uploads.getChildAt(1).findViewById(R.id.item_file_upload_cb_chose)).isChecked());
        int listed = uploads.getAdapter().getItemCount();
        tap(main.findViewById(R.id.file_upload_tv_del));
        TestServer.pass(1000);
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        // With nothing checked, delete shows the select-at-least-one toast and removes nothing.
        assertEquals(listed, uploads.getAdapter().getItemCount());
    }

    @Test
    public void selectAllTakesEveryListedWorkAndUnselectAllNone() throws Exception {
        for (int i = 0; i < 12; i++) {
            uploadWork("Work" + i, 4);
        }
        MainPageActivity main = myFiles();
        RecyclerView uploads = main.findViewById(R.id.file_upload_rv);
        // The first load-more fails while the server is offline; the second, once online, has to
        // fetch the same page again for all 12 works to be listed.
        TestServer.offline(); // page 2 fails, and is asked for again
        ((SmartRefreshLayout) main.findViewById(R.id.file_upload_srl)).autoLoadMore();
        TestServer.pass(1000);
        TestServer.online();
        ((SmartRefreshLayout) main.findViewById(R.id.file_upload_srl)).autoLoadMore();
        TestServer.pass(1000);
        assertEquals(12, uploads.getAdapter().getItemCount());
        // Fewer row views than items, so select-all has to mark works whose rows are not on
        // screen.
        assertTrue(uploads.getChildCount() < 12);
        tap(main.findViewById(R.id.my_file_tv_edit));
        // Select-all is a toggle: the first tap selects every work and the second clears them, so
        // the delete that follows finds none.
        tap(main.findViewById(R.id.file_upload_tv_chose));
        tap(main.findViewById(R.id.file_upload_tv_chose));
        tap(main.findViewById(R.id.file_upload_tv_del));
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        // A third tap selects all again, and deleting then empties the list.
        tap(main.findViewById(R.id.file_upload_tv_chose));
        tap(main.findViewById(R.id.file_upload_tv_del));
        TestServer.pass(1000);
        assertEquals(0, uploads.getAdapter().getItemCount());
    }

    @Test
    public void aDownloadedWorkIsNotQueuedAgain() throws Exception {
        String id = uploadWork("Lake", 20);
        TestServer.start().approveWork(id);
        MainPageActivity main = downloaded();
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // The downloads table is keyed by the work id, read as a Long.
        DownloadFile row = AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().load(Long.valueOf(id));
        assertEquals(1, row.getDownStatus());
        // The download folder is named id followed by title and holds exactly one file.
        assertEquals(1, new File(StorageHelper.getInstance().downloadDir, id + "Lake").list().length);
        tap(((RecyclerView) main.findViewById(R.id.file_upload_rv)).getChildAt(0).findViewById(R.id.item_file_upload_iv_down));
        TestServer.pass(1000);
        assertEquals("文件已下载，可直接查看", ShadowToast.getTextOfLatestToast());
        // A second download tap on a finished work shows the already-downloaded toast and queues
        // nothing, so the downloading section stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.head_download_file_ll_downloading).getVisibility());
    }

    @Test
    public void deletingAFinishedDownloadRemovesItsRowAndFiles() throws Exception {
        String id = uploadWork("Lake", 20);
        TestServer.start().approveWork(id);
        MainPageActivity main = downloaded();
        // Child 1 is the only finished row, right after the header.
        tap(finished(main).getChildAt(1).findViewById(R.id.item_file_download_iv_del));
        TestServer.pass(500);
        assertNull(AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().load(Long.valueOf(id)));
        assertFalse(new File(StorageHelper.getInstance().downloadDir, id + "Lake").exists());
        // With nothing running or finished, the empty view shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.file_download_rel_none).getVisibility());
    }

    @Test
    public void aRunningDownloadIsPausedAndCancelled() throws Exception {
        String id = uploadWork("Sea", 90);
        TestServer.start().approveWork(id);
        MainPageActivity main = myFiles();
        // Tapping the VIP banner's close control starts RechargeActivity.
        tap(main.findViewById(R.id.head_download_file_rek_vip_close));
        assertEquals(RechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(((RecyclerView) main.findViewById(R.id.file_upload_rv)).getChildAt(0).findViewById(R.id.item_file_upload_iv_down));
        TestServer.pass(1000);
        assertEquals("正在下载(1)", text(main.findViewById(R.id.head_download_file_tv_ing_num)));
        RecyclerView running = main.findViewById(R.id.head_download_file_downloading_rv);
        tap(running.getChildAt(0).findViewById(R.id.item_file_downloading_iv_pause));
        TestServer.pass(500);
        File folder = new File(StorageHelper.getInstance().downloadDir, id + "Sea");
        // Sums the lengths of every file in the work's folder after the pause has had 500 ms to
        // take effect.
        long paused = Arrays.stream(folder.listFiles()).mapToLong(File::length).sum();
        TestServer.pass(1500);
        // Between 0 and 30000 bytes means the download had started but not finished when paused.
        assertTrue(paused > 0 && paused < 30000);
        // The size is unchanged 1500 ms later, so nothing was written while paused.
        assertEquals(paused, Arrays.stream(folder.listFiles()).mapToLong(File::length).sum());
        tap(running.getChildAt(0).findViewById(R.id.item_file_downloading_iv_del));
        // Cancelling asks for confirmation in a dialog; the confirm tap removes the download,
        // empties the running list and deletes its folder.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.del_download_tv_order));
        TestServer.pass(1000);
        assertEquals(0, running.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.file_download_rel_none).getVisibility());
        assertFalse(folder.exists());
    }

    @Test
    public void pausedDownloadsResumeOneByOneAndAllTogetherToCompleteFiles() throws Exception {
        // Sky is uploaded after Sea, so Sky is listed first at index 0 and Sea at index 1.
        String[][] works = {{uploadWork("Sea", 120), "Sea"}, {uploadWork("Sky", 120), "Sky"}};
        TestServer.start().approveWork(works[0][0]);
        TestServer.start().approveWork(works[1][0]);
        MainPageActivity main = myFiles();
        RecyclerView uploads = main.findViewById(R.id.file_upload_rv);
        RecyclerView running = main.findViewById(R.id.head_download_file_downloading_rv);
        tap(uploads.getChildAt(0).findViewById(R.id.item_file_upload_iv_down)); // Sky
        TestServer.pass(1000);
        // The pause control toggles: the first tap pauses Sky and the second, 1500 ms later,
        // resumes it.
        tap(running.getChildAt(0).findViewById(R.id.item_file_downloading_iv_pause));
        TestServer.pass(1500);
        tap(running.getChildAt(0).findViewById(R.id.item_file_downloading_iv_pause));
        TestServer.pass(500);
        tap(uploads.getChildAt(1).findViewById(R.id.item_file_upload_iv_down)); // Sea
        TestServer.pass(1000);
        assertEquals("正在下载(2)", text(main.findViewById(R.id.head_download_file_tv_ing_num)));
        // The all-pause control also toggles: one tap pauses both running downloads and the next
        // resumes both.
        tap(main.findViewById(R.id.head_download_file_tv_all_pause));
        TestServer.pass(1000);
        tap(main.findViewById(R.id.head_download_file_tv_all_pause));
        // Waits in 200 ms steps until no download is running, at most 30000 ms, which is 150
        // steps.
        for (int waited = 0; waited < 30000 && running.getAdapter().getItemCount() > 0; waited += 200) {
            TestServer.pass(200);
        }
        assertEquals("已下载(2)", text(main.findViewById(R.id.head_download_file_tv_finish_num)));
        for (String[] work : works) {
            DownloadFile row = AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().load(Long.valueOf(work[0]));
            assertEquals(1, row.getDownStatus());
            File[] files = new File(StorageHelper.getInstance().downloadDir, work[0] + work[1]).listFiles();
            assertEquals(1, files.length);
            // The test treats the cache file named by the lower-cased title with .png as the bytes
            // that were sent, and requires the downloaded file to match them byte for byte.
            byte[] sent = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), work[1].toLowerCase() + ".png").toPath());
            assertArrayEquals(sent, Files.readAllBytes(files[0].toPath()));
            // The stored size text must equal Aria's formatFileSize of the sent length.
            assertEquals(CommonUtil.formatFileSize(sent.length), row.getFSize());
        }
    }

    /** My files, opened from its row on the "mine" tab. */
    static MainPageActivity myFiles() throws Exception {
        // open(3) opens the fourth tab, the mine tab, from which the first menu row leads to My
        // files.
        MainPageActivity main = open(3);
        tap(main.findViewById(R.id.mine_ll_a));
        TestServer.pass(1000);
        return main;
    }

    /** My files after downloading the newest of the uploaded works. */
    static MainPageActivity downloaded() throws Exception {
        MainPageActivity main = myFiles();
        // Child 0 is the newest uploaded work, which the helper downloads.
        tap(((RecyclerView) main.findViewById(R.id.file_upload_rv)).getChildAt(0).findViewById(R.id.item_file_upload_iv_down));
        // Allows 3000 ms for the download to finish; the next line fails if it has not.
        TestServer.pass(3000);
        assertEquals("已下载(1)", text(main.findViewById(R.id.head_download_file_tv_finish_num)));
        return main;
    }

    /** The list of downloads: the header, then the finished works. */
    static RecyclerView finished(MainPageActivity main) {
        return main.findViewById(R.id.file_download_rv);
    }
}
