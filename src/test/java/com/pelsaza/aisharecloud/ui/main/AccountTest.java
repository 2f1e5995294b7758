/*
 * Drives the sign-in screen, the main screen's mine tab and its settings page under Robolectric
 * against TestServer, checking both the screens and what the server then holds. The static helpers
 * are shared with MineTabTest: newMobile hands out unused numbers, signIn types a number and the
 * SMS code the server recorded, click taps and then lets time pass, and mineTab opens the main
 * screen on its fourth tab. mineTab stores its ActivityController in the static controller so a
 * test can recreate the screen and then read the new instance. Before each test the login-user
 * repository is emptied, so every test begins signed out.
 */
package com.pelsaza.aisharecloud.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.config.AppPrefs;
import com.pelsaza.aisharecloud.config.UserPrefs;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.ui.main.activity.UserLoginActivity;
import com.pelsaza.aisharecloud.ui.main.dialog.ChangeNicknameDialog;
import com.pelsaza.aisharecloud.ui.main.dialog.ChangePhoneDialog;
import com.pelsaza.aisharecloud.ui.main.fragment.SettingFragment;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.reflect.Field;
import java.awt.image.BufferedImage;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in, sign-out and the settings page, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Seeded from the clock so that separate runs start at different numbers in 0..99999, and
     * incremented on each newMobile call so numbers never repeat within one run.
     */
    private static int next = (int) (System.currentTimeMillis() % 100000);

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in this class, so the server is up before the first screen
        // asks it for anything.
        TestServer.start();
    }

    @Before
    public void freshStart() {
        // The repositories are process-wide singletons: a new app process starts with none cached.
        RepositoryFactory.getLoginUserRepository().clearAll();
    }

    /** A mobile number no other test has used. */
    static String newMobile() {
        // Worked example: with next at 12345 the sum is 500012345, formatted to nine digits,
        // giving "13500012345", eleven digits in all; tests later take substring(7), the last four
        // digits "2345", for the default nickname.
        return "13" + String.format("%09d", 500000000 + next++);
    }

    /** Signs in on the sign-in screen opened with the given intent. */
    static UserLoginActivity signIn(Intent intent, String mobile) throws Exception {
        // setup() takes the activity through create, start, resume and visible. The intent may be
        // null when a test signs in directly rather than from a screen that started the sign-in.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.login_user_et_mobile)).setText(mobile);
        // The verify tap makes the server issue a code; click's wait lets that happen before
        // lastSmsCode reads the code back on the next line.
        click(login.findViewById(R.id.login_user_tv_verify));
        ((TextView) login.findViewById(R.id.login_user_et_verify)).setText(TestServer.start().lastSmsCode(mobile));
        click(login.findViewById(R.id.login_user_tv_login));
        // The screen is returned so callers can check its result code and finishing state, or use
        // it as the context for opening other screens.
        return login;
    }

    /** Taps a view and lets the answer arrive (also ends ButterKnife's one-tap-at-a-time pause). */
    static void click(View view) throws Exception {
        view.performClick();
        TestServer.pass(800);
    }

    /** The main screen mineTab started last. */
    static ActivityController<MainPageActivity> controller;

    /** The main screen on its mine tab. */
    static MainPageActivity mineTab() throws Exception {
        TestServer.bindServices();
        // Kept in the static field so a test can call recreate() and then get() the rebuilt
        // activity, which is a different instance from the one returned here.
        controller = Robolectric.buildActivity(MainPageActivity.class).setup();
        MainPageActivity main = controller.get();
        // Gives the main screen's first loads time to answer before a tab is tapped.
        TestServer.pass(1000);
        // The tab layout's first child is the row of tab views; child 3 is the fourth tab, which
        // AppStartTest maps to MineFragment in the order Square, Circle, Upload, Mine.
        click(((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.main_page_tab)).getChildAt(0)).getChildAt(3));
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A non-null set is typed into the field first and the field's content is then returned; a
     * null set only reads, which is how the countdown label of a dialog is checked.
     */
    static String text(Dialog dialog, int id, String set) {
        TextView view = dialog.findViewById(id);
        if (set != null) {
            view.setText(set);
        }
        return view.getText().toString();
    }

    /**
     * While signed out, the settings page's sign-out row shows the sign-in label and starts the
     * sign-in screen; once signed in, the page and then the mine tab show the new user's default
     * nickname.
     */
    @Test
    public void signInFromSettingsShowsTheUser() throws Exception {
        MainPageActivity main = mineTab();
        click(main.findViewById(R.id.mine_iv_setting));
        assertEquals("登录", text(main, R.id.setting_tv_logout));
        click(main.findViewById(R.id.setting_tv_logout));
        // The intent the settings page started is used to build the sign-in screen, so that
        // screen's result belongs to that request.
        Intent login = shadowOf(main).getNextStartedActivity();
        String mobile = newMobile();
        UserLoginActivity screen = signIn(login, mobile);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertFalse(UserPrefs.getToken().isEmpty());
        // Robolectric does not carry the sign-in screen's result back by itself; receiveResult
        // hands it to main so the settings page reloads the user.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        TestServer.pass(800);
        // For the mobile "13500012345" the expected nickname is the fixed prefix followed by
        // "2345".
        String nick = "用户" + mobile.substring(7);
        assertEquals(nick, text(main, R.id.setting_tv_nick_name));
        assertEquals("退出登录", text(main, R.id.setting_tv_logout));
        // Going back closes the settings page; the mine tab then has to show the same nickname, so
        // it too reloaded the user.
        main.onBackPressed();
        TestServer.pass(800);
        assertEquals(nick, text(main, R.id.mine_user_tv_name));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessageAndTheCountdownReenablesTheButton() throws Exception {
        // Built without any intent, so the screen is opened directly rather than for a result.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.login_user_tv_verify);
        // Tapping sign-in with no number typed shows the missing-number toast first.
        click(login.findViewById(R.id.login_user_tv_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.login_user_et_mobile)).setText("1390000");
        click(getCode);
        assertEquals("手机号格式不正确: 1390000", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", getCode.getText().toString());
        String mobile = newMobile();
        ((TextView) login.findViewById(R.id.login_user_et_mobile)).setText(mobile);
        click(getCode);
        // A valid number starts the countdown, whose label starts with the retry prefix and whose
        // button cannot be tapped again meanwhile.
        assertTrue(getCode.getText().toString().startsWith("重新获取("));
        assertFalse(getCode.isClickable());
        String code = TestServer.start().lastSmsCode(mobile);
        ((TextView) login.findViewById(R.id.login_user_et_verify)).setText(code.equals("1000") ? "1001" : "1000");
        click(login.findViewById(R.id.login_user_tv_login));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused code leaves the screen open and no token stored.
        assertEquals("", UserPrefs.getToken());
        // Advancing the main looper's clock by 60 seconds runs the countdown's ticks; by then it
        // has ended and the button is back to its label and clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void signOutShowsTheGuest() throws Exception {
        // Signing in before building the main screen makes the mine tab open already signed in.
        signIn(null, newMobile());
        MainPageActivity main = mineTab();
        String guest = text(main, R.id.mine_user_tv_name);
        click(main.findViewById(R.id.mine_iv_setting));
        // A tap while signed in signs out straight away, with no confirmation step: the label
        // flips back, the nickname empties and the token becomes "".
        click(main.findViewById(R.id.setting_tv_logout));
        assertEquals("登录", text(main, R.id.setting_tv_logout));
        assertEquals("", text(main, R.id.setting_tv_nick_name));
        assertEquals("", UserPrefs.getToken());
        main.onBackPressed();
        TestServer.pass(800);
        // Back on the mine tab, the name shows the guest prefix instead of the user's nickname.
        assertTrue(text(main, R.id.mine_user_tv_name).startsWith("游客"));
    }

    @Test
    public void settingsChangeNicknamePhoneAndAutoPlay() throws Exception {
        String mobile = newMobile();
        // A second call gives a different number, because next was incremented by the first call.
        String newMobile = newMobile();
        signIn(null, mobile);
        MainPageActivity main = mineTab();
        click(main.findViewById(R.id.mine_iv_setting));

        click(main.findViewById(R.id.setting_rel_nick_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The name is typed with spaces around it; the settings page shows it trimmed.
        text(dialog, R.id.dialog_change_nickname_et_name, " 晚风 ");
        click(dialog.findViewById(R.id.dialog_change_nickname_sure));
        assertEquals("晚风", text(main, R.id.setting_tv_nick_name));
        // The dialog class's static instance is null after confirming, so it no longer holds the
        // dialog or its Activity.
        assertNull(tracked(ChangeNicknameDialog.class));

        assertEquals("更换", text(main, R.id.setting_tv_phone));
        click(main.findViewById(R.id.setting_rel_phone));
        dialog = ShadowDialog.getLatestDialog();
        text(dialog, R.id.dialog_change_phone_et_old_phone, mobile);
        text(dialog, R.id.dialog_change_phone_et_new_phone, newMobile);
        click(dialog.findViewById(R.id.dialog_change_phone_tv_get_verify));
        assertTrue(text(dialog, R.id.dialog_change_phone_tv_get_verify, null).startsWith("重新获取("));
        // The code is the one sent to the new number, which is where get-verify sent it.
        text(dialog, R.id.dialog_change_phone_et_verify, TestServer.start().lastSmsCode(newMobile));
        click(dialog.findViewById(R.id.dialog_change_phone_tv_sure));
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        // Read back from the server through user(), so this checks the change was saved, not only
        // shown.
        assertEquals(newMobile, user().getMobile());
        assertNull(tracked(ChangePhoneDialog.class));

        click(main.findViewById(R.id.setting_rel_video));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_auto_play_ll_never));
        click(dialog.findViewById(R.id.dialog_auto_play_tv_sure));
        // Choosing the never row stores 2 and the settings row shows the matching string resource.
        assertEquals(2, AppPrefs.getAutoPlayVideo());
        assertEquals(main.getString(R.string.auto_play_video_never), text(main, R.id.setting_tv_video));
    }

    @Test
    public void settingsComeBackWhenTheSystemRecreatesTheScreenAndCloseAgain() throws Exception {
        String mobile = newMobile();
        signIn(null, mobile);
        click(mineTab().findViewById(R.id.mine_iv_setting));
        // recreate() destroys and rebuilds the activity, as a configuration change does; main must
        // be read from the controller afterwards to reach the new instance.
        controller.recreate();
        TestServer.pass(1000);
        MainPageActivity main = controller.get();
        // The settings page has to be restored by the fragment manager, so its views are read
        // through the restored fragment.
        View settings = main.findFragment(SettingFragment.class).getView();
        assertEquals("用户" + mobile.substring(7), ((TextView) settings.findViewById(R.id.setting_tv_nick_name)).getText().toString());
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.setting_tv_logout)).getText().toString());
        click(settings.findViewById(R.id.setting_iv_back));
        // The back arrow removes the restored fragment rather than leaving it behind.
        assertNull(main.findFragment(SettingFragment.class));
    }

    @Test
    public void settingsUploadsThePictureThePickerGave() throws Exception {
        signIn(null, newMobile());
        MainPageActivity main = mineTab();
        click(main.findViewById(R.id.mine_iv_setting));
        click(main.findViewById(R.id.setting_iv_pic));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picture is written as a real PNG with the desktop JVM's ImageIO, which Robolectric
        // tests can use.
        File picked = new File(main.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", picked);
        // The picker's answer is a file Uri to that PNG, as a content picker would hand back.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestServer.pass(300);
        // The crop screen (uCrop) writes the cropped picture where it was asked to.
        Intent crop = shadowOf(main).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Moving the file to the crop screen's output path plays the crop screen's part; the
        // assert makes a failed move stop the test here.
        assertTrue(picked.renameTo(new File(cropped.getPath())));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Gives the app time to upload the cropped file and update the user before the server is
        // asked for the head image.
        TestServer.pass(1500);
        assertTrue(user().getHead_img().contains("/uploads/"));
    }

    /** The dialog that a dialog class still holds (with its Activity) for its next showNew. */
    static Object tracked(Class<?> dialogClass) throws Exception {
        // getDeclaredField throws if the class has no field named instance, and get(null) reads it
        // as a static field.
        Field instance = dialogClass.getDeclaredField("instance");
        instance.setAccessible(true);
        return instance.get(null);
    }

    /** The signed-in user as the server now has it. */
    static LoginUser user() throws Exception {
        // The repository answers through a callback; Answer collects it and await() returns once
        // the value has arrived.
        TestServer.Answer<LoginUser> answer = new TestServer.Answer<>();
        RepositoryFactory.getLoginUserRepository().refreshLoginUser(answer);
        return answer.await().value;
    }
}
