/*
 * Exercises the mine tab under Robolectric, reusing the sign-in and navigation helpers from
 * AccountTest against TestServer: user name and VIP display after a paid order and a pull to
 * refresh, the menu rows and the pages or web screens they open, the web screen's settings and
 * cookies, the about-us page and the check-update page. mineTab stores its controller in
 * AccountTest.controller, which the about-us test uses to recreate the screen. Before each test
 * the login-user repository is emptied so tests start signed out.
 */
package com.pelsaza.aisharecloud.ui.main;

import static com.pelsaza.aisharecloud.ui.main.AccountTest.click;
import static com.pelsaza.aisharecloud.ui.main.AccountTest.mineTab;
import static com.pelsaza.aisharecloud.ui.main.AccountTest.newMobile;
import static com.pelsaza.aisharecloud.ui.main.AccountTest.signIn;
import static com.pelsaza.aisharecloud.ui.main.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.config.UserPrefs;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.OderSn;
import com.pelsaza.aisharecloud.ui.main.activity.AiWebActivity;
import com.pelsaza.aisharecloud.ui.main.activity.RechargeActivity;
import com.pelsaza.aisharecloud.ui.main.activity.UserLoginActivity;
import com.pelsaza.aisharecloud.ui.main.fragment.AboutUsFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.CheckUpdateFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.MineFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.MyFileFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.PayRecordFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.RefundFragment;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab, its menu, the web page, about us and check update.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void freshStart() {
        // Each test starts with no signed-in user, so tests that need one must call signIn
        // themselves.
        RepositoryFactory.getLoginUserRepository().clearAll();
    }

    @Test
    public void mineTabShowsTheUserTheVipLevelsAndTheAd() throws Exception {
        String mobile = newMobile();
        signIn(null, mobile);
        MainPageActivity main = mineTab();
        // The default nickname is the fixed prefix plus the last four digits of the number.
        assertEquals("用户" + mobile.substring(7), text(main, R.id.mine_user_tv_name));
        // With no membership yet, the remaining-days line is kept INVISIBLE rather than shown.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mine_tv_vip_left).getVisibility());
        // Each of the three flippers holds three children.
        for (int id : new int[]{R.id.mine_umr_vip, R.id.mine_umr_vip_day, R.id.mine_umr_vip_per_day}) {
            assertEquals(3, ((ViewFlipper) main.findViewById(id)).getChildCount());
        }
        // The user pays for level 3 (the payment provider is played by the server's hook); a pull
        // to refresh shows it.
        TestServer.Answer<OderSn> order = new TestServer.Answer<>();
        // The order is created through the repository, not through the recharge screen; the server
        // then marks its order_sn as paid.
        RepositoryFactory.getLoginUserRepository().userRechargeSub(3, 1, 1, order);
        TestServer.start().markOrderPaid(order.await().value.getOrder_sn());
        ((SmartRefreshLayout) main.findViewById(R.id.mine_srl)).autoRefresh();
        TestServer.pass(800);
        assertEquals("紫钻会员", text(main, R.id.mine_user_tv_vip));
        // The remaining-days text gives 365 days for the paid level.
        assertEquals("会员剩余365天", text(main, R.id.mine_tv_vip_left));
        assertNotNull(((ImageView) main.findViewById(R.id.mine_user_iv_vip)).getDrawable());
        // The server's ad leads in-app to recharge (link_type 2, "jump_recharge").
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_iv_ad).getVisibility());
        click(main.findViewById(R.id.mine_iv_ad));
        // Tapping the ad starts RechargeActivity inside the app rather than a web page.
        assertEquals(RechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuRowsOpenTheirPages() throws Exception {
        // No sign-in here: the menu rows open their pages while signed out.
        MainPageActivity main = mineTab();
        // Rows and pages pair up by index; rows e and f open web pages and are checked after the
        // loop.
        int[] rows = {R.id.mine_ll_a, R.id.mine_ll_b, R.id.mine_ll_c, R.id.mine_ll_d, R.id.mine_ll_g};
        Class<?>[] pages = {MyFileFragment.class, PayRecordFragment.class, RefundFragment.class,
                CheckUpdateFragment.class, AboutUsFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(pages[i], main.getTopFragment().getClass());
            // Going back must leave MineFragment on top again, so the next row is tapped from the
            // mine tab.
            main.onBackPressed();
            TestServer.pass(300);
            assertEquals(MineFragment.class, main.getTopFragment().getClass());
        }
        click(main.findViewById(R.id.mine_vip_recharge));
        assertEquals(RechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.mine_ll_e));
        assertTrue(web(shadowOf(main).getNextStartedActivity()).endsWith("/pages/disclaimer.html"));
        click(main.findViewById(R.id.mine_ll_f));
        assertTrue(web(shadowOf(main).getNextStartedActivity()).endsWith("/media/service.png"));
    }

    /**
     * Fails unless the intent targets AiWebActivity, then reads url from the bundle extra named
     * value; a missing bundle throws.
     */
    private static String web(Intent intent) {
        assertEquals(AiWebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("value").getString("url");
    }

    @Test
    public void webPageLoadsWithTheUsersCookiesAndShowsItsTitle() throws Exception {
        // The returned sign-in screen is used only as the context that opens the web page; signing
        // in is what gives the cookies a token.
        UserLoginActivity login = signIn(null, newMobile());
        Bundle bundle = new Bundle();
        // The page path is appended directly, so baseUrl is expected to end with a slash.
        String url = TestServer.start().baseUrl() + "pages/disclaimer.html";
        bundle.putString("url", url);
        ActivityNavigator.openWebPage(login, bundle);
        // Only create() runs here, so the page-load callbacks can be fired before start, resume
        // and visible.
        ActivityController<AiWebActivity> controller = Robolectric.buildActivity(AiWebActivity.class,
                shadowOf(login).getNextStartedActivity()).create();
        WebView web = controller.get().findViewById(R.id.ai_webview);
        // Robolectric's WebView loads nothing; it calls the page-load callbacks when asked to, and
        // gives the URL as the page's title.
        shadowOf((android.webkit.WebView) web.getView()).performSuccessfulPageLoadClientCallbacks();
        controller.start().resume().visible();
        assertEquals(url, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        // The web screen sets mixed content to never allowed.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The cookie string for the page URL must read exactly "uid=<account>; isapp=1;
        // token=<token>", from the values UserPrefs holds after sign-in.
        assertEquals("uid=" + UserPrefs.getAccount() + "; isapp=1; token=" + UserPrefs.getToken(),
                CookieManager.getInstance().getCookie(url));
        // The title bar shows the WebView's title, checked against whatever getTitle() returns.
        assertEquals(web.getTitle(), text(controller.get(), R.id.ai_web_tv_title));
        click(controller.get().findViewById(R.id.ai_web_iv_back));
        // The back arrow finishes the web screen.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aboutUsShowsVersionEmailAndOnQuickTapsTheChannel() throws Exception {
        MainPageActivity main = mineTab();
        click(main.findViewById(R.id.mine_ll_g));
        assertEquals("当前版本：V1.0.0", text(main, R.id.about_us_tv_version));
        assertEquals("联系邮箱：service@aishare.example", text(main, R.id.about_us_tv_email));
        // Seven taps, 50 ms apart (350 ms in all), bring up the channel toast.
        for (int i = 0; i < 7; i++) {
            main.findViewById(R.id.ll_get_channel).performClick();
            TestServer.pass(50);
        }
        assertEquals("当前渠道：AiShare", ShadowToast.getTextOfLatestToast());
        AccountTest.controller.recreate(); // the system recreates the screen: about us loads again
        TestServer.pass(1000);
        // After recreation the about-us page has loaded its email again from the server.
        assertEquals("联系邮箱：service@aishare.example", text(AccountTest.controller.get(), R.id.about_us_tv_email));
    }

    @Test
    public void checkUpdateAsksBugly() throws Exception {
        // Robolectric's process (pid 0) has no /proc entry, so Bugly would not know it runs in the
        // app's process and would skip its init: tell it.
        Beta.initProcessName = String.valueOf(Process.myPid());
        // Bugly's process name must be set before the main screen is built, since building it is
        // what runs Bugly's init.
        MainPageActivity main = mineTab();
        click(main.findViewById(R.id.mine_ll_d));
        assertEquals("当前版本：V1.0.0", text(main, R.id.check_update_tv_version));
        click(main.findViewById(R.id.check_update_tv_check));
        // Leaves 500 ms for the check to start before reading the latest toast.
        TestServer.pass(500);
        // Bugly shows that it checks, then (on its own thread, when its server doesn't answer) an
        // error or "latest version": each shows the check was asked for.
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast is passed as the failure message, and String.valueOf turns a null toast into
        // "null" there.
        assertTrue(String.valueOf(toast), Beta.strToastCheckingUpgrade.equals(toast)
                || Beta.strToastYourAreTheLatestVersion.equals(toast) || Beta.strToastCheckUpgradeError.equals(toast));
    }
}
