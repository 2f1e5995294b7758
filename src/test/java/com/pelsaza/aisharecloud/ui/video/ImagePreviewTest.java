/*
 * Tests ImagePreviewActivity, started with an intent carrying a list of ImageInfo and the index to
 * show. open waits in 100 ms steps until the pager label has text or 5000 ms have passed, and the
 * label reads position/count. arrow taps the next-arrow and waits, dialogs are found through
 * VideoPlayTest.dialogView, and the main looper is idled after each case. The cases cover the
 * free-picture limit and a VIP recharge, the back animation, and saving a picture to shared
 * storage.
 */
package com.pelsaza.aisharecloud.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.ImageInfo;
import com.pelsaza.aisharecloud.data.entity.OderSn;
import com.pelsaza.aisharecloud.ui.main.activity.ImagePreviewActivity;
import com.pelsaza.aisharecloud.ui.main.activity.RechargeTest;
import com.pelsaza.aisharecloud.ui.main.adapter.HackyViewPager;
import com.pelsaza.aisharecloud.ui.main.adapter.PreviewPagerAdapter;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.HashUtils;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    /**
     * Set by open; the helpers and checks read views from it.
     */
    private ImagePreviewActivity activity;

    @After
    public void idle() {
        // Runs the tasks still queued on the main looper before the next case.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A single ImageInfo with only a work id, shown from index 0.
     */
    private TextView open(String wordId) throws Exception {
        ArrayList<ImageInfo> infos = new ArrayList<>();
        infos.add(new ImageInfo());
        infos.get(0).setWordId(wordId);
        return open(infos, 0);
    }

    private TextView open(ArrayList<ImageInfo> infos, int current) throws Exception {
        // There is no class-level setup here, so each open starts the server.
        TestServer.start();
        activity = Robolectric.buildActivity(ImagePreviewActivity.class, new Intent()
                .putExtra(ImagePreviewActivity.IMAGE_INFO, infos).putExtra(ImagePreviewActivity.CURRENT_ITEM, current)).setup().get();
        TextView pager = activity.findViewById(R.id.tv_pager);
        // At most 50 waits; it stops as soon as the label is filled.
        for (int waited = 0; waited < 5000 && pager.getText().length() == 0; waited += 100) {
            TestServer.pass(100);
        }
        return pager;
    }

    private void arrow() throws Exception {
        activity.findViewById(R.id.pic_play_iv_arrow).performClick();
        TestServer.pass(500);
    }

    @Test
    public void backWithoutTheWorkLoadedCloses() throws Exception {
        open("999");
        // The arrow is tapped and back pressed with no pause, and the activity must still finish.
        activity.findViewById(R.id.pic_play_iv_arrow).performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFeedbackIconOpensTheReportReasons() throws Exception {
        open("7");
        activity.findViewById(R.id.pic_play_iv_feed).performClick();
        TestServer.pass(500);
        assertNotNull(VideoPlayTest.dialogView("侵犯版权"));
    }

    @Test
    public void theArrowStopsAtTheFreePictures() throws Exception {
        TextView pager = open("7");
        // Work 7 shows three free pictures; two arrows reach 3/3.
        assertEquals("1/3", pager.getText().toString());
        arrow();
        arrow();
        assertEquals("3/3", pager.getText().toString());
        arrow();
        // A third arrow stays on index 2, the third picture, and shows a dialog offering VIP.
        assertEquals(2, ((HackyViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertNotNull(VideoPlayTest.dialogView("还有3张图片，开通VIP即可查看全部"));
    }

    @Test
    public void afterAPaidRechargeAllPicturesShowWhileACancelledOneChangesNothing() throws Exception {
        RechargeTest.signIn("13900000022");
        TextView pager = open("7");
        arrow();
        arrow();
        arrow();
        // The dialog's button starts the recharge screen, whose intent is used to deliver both
        // results.
        VideoPlayTest.dialogView("去开通").performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(recharge, Activity.RESULT_CANCELED, null);
        TestServer.pass(1000);
        // A cancelled result leaves the count at three.
        assertEquals("3/3", pager.getText().toString());
        TestServer.Answer<OderSn> order = new TestServer.Answer<>();
        RepositoryFactory.getLoginUserRepository().userRechargeSub(1, 2, 2, order);
        // An order is created and marked paid on the server before the second result is delivered.
        TestServer.start().markOrderPaid(order.await().value.getOrder_sn());
        shadowOf(activity).receiveResult(recharge, ActivityNavigator.REQUEST_CODE_RECHARGE, null);
        TestServer.pass(1000);
        // Once paid, all six pictures of the work can be viewed.
        assertEquals("3/6", pager.getText().toString());
    }

    @Test
    public void backShrinksOntoTheThumbnailOfThePictureShown() throws Exception {
        ArrayList<ImageInfo> thumbnails = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageInfo thumbnail = new ImageInfo();
            thumbnail.setWordId("1");
            // Two 217 px thumbnails side by side at x 28 and 258, both at y 798.
            thumbnail.setImageViewX(28 + 230 * i);
            thumbnail.setImageViewY(798);
            thumbnail.setImageViewWidth(217);
            thumbnail.setImageViewHeight(217);
            thumbnails.add(thumbnail);
        }
        // Opened at the second thumbnail.
        open(thumbnails, 1);
        activity.onBackPressed();
        TestServer.pass(500);
        View page = ((PreviewPagerAdapter) ((HackyViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getCurrentView();
        // The page's centre is moved onto the second thumbnail's centre: x 258 + 108 and y 798 +
        // 108, less half the page size.
        assertEquals(258 + 108 - page.getWidth() / 2, page.getTranslationX(), 0.5f);
        assertEquals(798 + 108 - page.getHeight() / 2, page.getTranslationY(), 0.5f);
        // After 500 ms the scale is still above 0.1.
        assertTrue(page.getScaleX() > 0.1f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteItsFileIsShownAsFailed() throws Exception {
        open("1");
        File share = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share");
        // share is replaced with a plain file of that name, so no folder can be made there; both
        // steps must succeed.
        assertTrue(share.delete() && share.createNewFile()); // the pictures folder can't be written
        // Granted up front, so the save goes ahead without asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HackyViewPager viewPager = activity.findViewById(R.id.viewPager);
        // The long click opens a list dialog, and its item 0 starts the save.
        viewPager.getChildAt(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestServer.pass(2000);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastPictureSavedAfterAskingForStorageThenBackZoomsOut() throws Exception {
        TextView pager = open("1");
        arrow();
        // Work 1 has two pictures; an arrow past the last shows a toast and does not move.
        assertEquals("2/2", pager.getText().toString());
        arrow();
        assertEquals("没有更多了哦~", ShadowToast.getTextOfLatestToast());

        HackyViewPager viewPager = activity.findViewById(R.id.viewPager);
        viewPager.getChildAt(viewPager.getChildCount() - 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Without the permission the save asks for storage first.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        shadowOf(activity.getApplication()).grantPermissions(asked);
        // The grant is delivered by hand with result 0, which is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1101, asked, new int[]{0});
        TestServer.pass(2000);

        String url = TestServer.start().baseUrl() + "media/pic2.png";
        // The file is named by the MD5 of the picture's URL, with a .png suffix, under
        // Pictures/share.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share/" + HashUtils.md5(url) + ".png");
        assertTrue(saved.length() > 0);
        // The first broadcast asks the media scanner to scan that file.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());

        // Back then finishes the activity.
        activity.onBackPressed();
        TestServer.pass(500);
        assertTrue(activity.isFinishing());
    }
}
