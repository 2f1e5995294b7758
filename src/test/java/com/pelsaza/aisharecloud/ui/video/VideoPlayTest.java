/*
 * Tests VideoPlayActivity under Robolectric against the stub server from TestServer, covering
 * playback, the comment overlay, VIP gating, casting, screenshots and reports. Before each test
 * the server is started and both stub videos are registered with ShadowMediaPlayer, so the player
 * can play them for a set length. open() launches the activity with a work id and moves the clock
 * on until the work's title has loaded. Tests then click, advance time with TestServer.pass so
 * replies and scheduled UI work land, and look up dialog contents by exact text through dialogView
 * and find. Tests that need a user call signIn before open, so the activity starts with that user
 * saved.
 */
package com.pelsaza.aisharecloud.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.TestServer.Answer;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.OderSn;
import com.pelsaza.aisharecloud.data.entity.UserInfo;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.ui.main.MainPageActivity;
import com.pelsaza.aisharecloud.ui.main.activity.RechargeActivity;
import com.pelsaza.aisharecloud.ui.main.activity.VideoPlayActivity;
import com.pelsaza.aisharecloud.ui.main.view.AiNormalGSYVideoPlayer;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.StorageHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    private static StubServer server;
    /**
     * Kept so a test can drive the activity through pause, stop and destroy itself.
     */
    private ActivityController<VideoPlayActivity> controller;
    private VideoPlayActivity activity;

    @Before
    public void startServer() {
        server = TestServer.start();
        // Registers 60000 ms for both videos, long enough that no test reaches the end unless it
        // calls play with a shorter length.
        play(60000);
    }

    /**
     * Registers the given duration for both stub video URLs. A later call replaces the earlier
     * one, so play(2000) inside a test makes either video end after 2 s.
     */
    private static void play(int millis) {
        for (String video : new String[]{"media/video1.mp4", "media/video2.mp4"}) {
            // The second MediaInfo argument is the preparation delay, so the player gets a zero
            // delay and prepares at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + video), new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
    }

    /** A ButterKnife click turns clicks off until the main looper runs again: let it run. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts the work id in a Bundle under the "value" extra, then waits for the details to arrive,
     * using a filled title as the signal.
     */
    private AiNormalGSYVideoPlayer open(String wid) throws Exception {
        Bundle value = new Bundle();
        value.putString("wid", wid);
        controller = Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("value", value)).setup();
        activity = controller.get();
        TextView title = activity.findViewById(R.id.video_play_title);
        // Polls in 100 ms steps for at most 5000 ms. For example, if the title fills after 300 ms,
        // the loop stops after three steps; the 500 ms that follow let work scheduled after the
        // details run.
        for (int waited = 0; waited < 5000 && title.getText().length() == 0; waited += 100) {
            TestServer.pass(100);
        }
        TestServer.pass(500);
        return activity.findViewById(R.id.video_play_ngv);
    }

    /**
     * Clicks a view of the activity, then passes 300 ms so a request it starts or a dialog it
     * opens can land.
     */
    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        TestServer.pass(300);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text. The first match in
     * child order wins, and it returns null when none matches. Buttons extend TextView, so they
     * are found too.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Looks only in the latest dialog and returns null when there is none or it is no longer
     * showing. That lets assertNull(dialogView(...)) also confirm that a dialog has closed.
     */
    static View dialogView(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
    }

    /**
     * Asks the stub server for an SMS code, reads the code the server recorded for that number,
     * logs in with it and saves the returned user on the application. Each step waits on its
     * Answer before the next one starts.
     */
    static void signIn(String mobile) throws Exception {
        LoginUserRepository repository = RepositoryFactory.getLoginUserRepository();
        Answer<String> sms = new Answer<>();
        repository.getVerify(mobile, sms);
        sms.await();
        Answer<UserInfo> login = new Answer<>();
        repository.userLogin(mobile, server.lastSmsCode(mobile), login);
        AiShareApplication.getInstance().saveUserInfo(login.await().value);
    }

    @Test
    public void playsTheWorkAndBackLeavesFullScreenFirst() throws Exception {
        AiNormalGSYVideoPlayer player = open("25");
        assertEquals("山川", ((TextView) activity.findViewById(R.id.video_play_tv_name)).getText().toString());
        assertEquals("日落时的微笑", ((TextView) activity.findViewById(R.id.video_play_title)).getText().toString());
        // Checks the VIP badge by the resource its drawable was created from.
        assertEquals(R.mipmap.ico_zi, shadowOf(((ImageView) activity.findViewById(R.id.video_play_iv_vip)).getDrawable()).getCreatedFromResId());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Opening fullscreen creates a second player. The first back press must only close that
        // player and leave the activity running.
        player.getFullscreenButton().performClick();
        AiNormalGSYVideoPlayer full = (AiNormalGSYVideoPlayer) player.getFullWindowPlayer();
        assertNotNull(full);
        activity.onBackPressed();
        assertNull(player.getFullWindowPlayer());
        // Records where the removed fullscreen player's comment list stood, so the next check
        // shows that its scrolling timer has stopped.
        int scrolledTo = full.getCommentPos();
        TestServer.pass(4500); // the removed fullscreen player's comments scroll no more
        assertEquals(scrolledTo, full.getCommentPos());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Destroying the activity must clear the listener it set on the shared GSYVideoManager.
        controller.pause().stop().destroy();
        assertNull(GSYVideoManager.instance().listener());
    }

    @Test
    public void commentsScrollOverTheVideoAndTheEyeHidesThem() throws Exception {
        open("25");
        RecyclerView list = activity.findViewById(R.id.video_play_detail_rv);
        // The comment list is filled from the server before any scrolling is checked.
        assertNotNull(find(list, "已收藏，感谢分享"));
        // Adapter position of the first visible row, compared after time passes to show that the
        // list moved.
        int first = list.getChildAdapterPosition(list.getChildAt(0));
        TestServer.pass(4000); // a step every 2 s, the first ones reach rows already shown
        assertTrue(list.getChildAdapterPosition(list.getChildAt(0)) > first);
        // The eye button toggles the overlay between INVISIBLE and VISIBLE on each click.
        click(R.id.video_play_iv_show);
        assertEquals(View.INVISIBLE, list.getVisibility());
        click(R.id.video_play_iv_show);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void vipUserPostsAPresetCommentThatThenShows() throws Exception {
        // Signs in before the activity opens; the test expects this account to be allowed to
        // comment.
        signIn("13900000001");
        AiNormalGSYVideoPlayer player = open("8");
        assertNull(find(player, "求原图"));
        click(R.id.video_play_iv_comment);
        ((View) dialogView("求原图").getParent()).performClick();
        TestServer.pass(1500);
        // The new comment shows inside the player together with the commenter's name.
        assertNotNull(find(player, "求原图"));
        assertNotNull(find(player, "山川"));
    }

    @Test
    public void userWithoutVipGetsTheOrderDialogInsteadOfComments() throws Exception {
        // With no user signed in, the comment button must open the order dialog and not the preset
        // comment list.
        open("25");
        click(R.id.video_play_iv_comment);
        assertNotNull(dialogView("开通VIP才可以评论哟"));
        assertNull(dialogView("太美了！"));
    }

    @Test
    public void playerExtras() throws Exception {
        // Runs the application setup that normally follows granted permissions before the activity
        // opens.
        AiShareApplication.getInstance().initAfterPermission();
        AiNormalGSYVideoPlayer player = open("25");
        // The speed button shows the speed panel. Picking an option colors it with colorWerPink.
        click(R.id.play_video_tv_speed);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_speed_ll).getVisibility());
        TextView twice = activity.findViewById(R.id.play_speed_tv_e);
        twice.performClick();
        assertEquals(activity.getColor(R.color.colorWerPink), twice.getCurrentTextColor());

        // Casting writes the URL it hands over to the log under the LelinkPlayer tag; the first
        // entry must name the video being played.
        click(R.id.play_video_iv_dlna);
        assertTrue(ShadowLog.getLogsForTag("LelinkPlayer").get(0).msg.contains(server.baseUrl() + "media/video2.mp4"));

        player.getFullscreenButton().performClick();
        GSYBaseVideoPlayer full = player.getFullWindowPlayer();
        View bottom = full.findViewById(R.id.layout_bottom);
        // With the screen locked, the bottom bar is hidden and a tap on the video surface must not
        // bring it back.
        full.findViewById(R.id.lock_screen).performClick();
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        full.findViewById(R.id.surface_container).performClick();
        assertEquals(View.INVISIBLE, bottom.getVisibility());

        // The screenshot button opens a share dialog after 300 ms. Choosing the first share entry
        // leaves a dialog showing, and choosing save shows a toast and writes exactly one file
        // into the save path.
        full.findViewById(R.id.shot_screen).performClick();
        TestServer.pass(300);
        ((View) dialogView("微信").getParent()).performClick();
        TestServer.pass(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((View) dialogView("保存").getParent()).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(StorageHelper.getInstance().getSavePath()).list().length);
    }

    @Test
    public void theCastButtonHandsTheVideoOverWhenPhoneStateWasRefused() throws Exception {
        // MainPageActivity asks for READ_PHONE_STATE first. The test refuses it and then checks
        // that casting from the player still hands the video URL over.
        TestServer.bindServices();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        open("25");
        click(R.id.play_video_iv_dlna);
        assertTrue(ShadowLog.getLogsForTag("LelinkPlayer").get(0).msg.contains(server.baseUrl() + "media/video2.mp4"));
    }

    @Test
    public void limitedVideoEndsInTheOrderDialogThatOpensRechargeAndComingBackReloads() throws Exception {
        // Shortens both videos to 2 s, so after 2000 ms of playback the non-VIP gate dialog
        // appears.
        play(2000);
        AiNormalGSYVideoPlayer player = open("25");
        TestServer.pass(2000);
        assertNotNull(dialogView("非VIP仅可试看3秒，开通VIP观看完整视频"));
        // The gate's open button must start RechargeActivity.
        dialogView("去开通").performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        Answer<String> posted = new Answer<>();
        // Posts a comment on work 25 while the recharge screen is up, so a reload on return has
        // something new to show.
        RepositoryFactory.getSquareUserRepository().subComment("25", "4", posted);
        posted.await();
        // Returns from recharge with ActivityNavigator.REQUEST_CODE_RECHARGE as the result code.
        // After 1000 ms the reloaded comments must include the new one.
        shadowOf(activity).receiveResult(recharge, ActivityNavigator.REQUEST_CODE_RECHARGE, null);
        TestServer.pass(1000);
        assertNotNull(find(player, "这段视频好有感觉"));
    }

    @Test
    public void afterAPaidRechargeTheWholeVideoPlaysWhileACancelledOneKeepsTheGate() throws Exception {
        signIn("13900000021");
        play(2000);
        AiNormalGSYVideoPlayer player = open("25");
        TestServer.pass(2000);
        String gate = "非VIP仅可试看3秒，开通VIP观看完整视频";
        dialogView("去开通").performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        // A cancelled result leaves the gate in place: playing again for 3 s, past the 2 s length,
        // brings the dialog back.
        shadowOf(activity).receiveResult(recharge, Activity.RESULT_CANCELED, null);
        player.getStartButton().performClick(); // watched once more, to the end
        TestServer.pass(3000);
        assertNotNull(dialogView(gate));
        dialogView("去开通").performClick();
        recharge = shadowOf(activity).getNextStartedActivity();
        Answer<OderSn> order = new Answer<>();
        // Creates an order through the repository and marks it paid on the stub server before the
        // recharge result comes back. After the reload, a full 3 s replay must end without the
        // gate.
        RepositoryFactory.getLoginUserRepository().userRechargeSub(1, 2, 2, order);
        server.markOrderPaid(order.await().value.getOrder_sn());
        shadowOf(activity).receiveResult(recharge, ActivityNavigator.REQUEST_CODE_RECHARGE, null);
        TestServer.pass(3000);
        player.getStartButton().performClick();
        TestServer.pass(3000);
        assertNull(dialogView(gate));
    }

    @Test
    public void aReportIsSentOnlyWithAReason() throws Exception {
        open("25");
        // Submitting with no reason selected shows a toast and keeps the dialog open. After a
        // reason is selected, the submit succeeds and the dialog closes.
        click(R.id.video_play_iv_feed);
        dialogView("提交").performClick();
        TestServer.pass(1000);
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        dialogView("侵犯版权").performClick();
        dialogView("提交").performClick();
        TestServer.pass(1000);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        assertNull(dialogView("提交"));
    }
}
