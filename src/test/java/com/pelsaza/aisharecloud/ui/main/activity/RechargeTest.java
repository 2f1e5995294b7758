/*
 * Tests the recharge screen against the test server under Robolectric: the user's name, the plans
 * and the benefit tiers, the agreement check, and the pay records with their paging. It also
 * covers how the screen reacts to Alipay results delivered to its pay handler, and how
 * WXPayEntryActivity shows a WeChat answer sent through the WeChat SDK. Paid-order tests first
 * mark the order paid on the server and only then deliver the success result, because the screen's
 * reaction depends on what the server reports next. signIn, until and text are public helpers that
 * other test classes import.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.OderSn;
import com.pelsaza.aisharecloud.data.entity.UserInfo;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Runs once for the class, so all tests share one server.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** Signs a new user in with an SMS code, as the login screen does. */
    public static void signIn(String mobile) throws Exception {
        LoginUserRepository repository = RepositoryFactory.getLoginUserRepository();
        TestServer.Answer<String> sms = new TestServer.Answer<>();
        repository.getVerify(mobile, sms);
        sms.await();
        TestServer.Answer<UserInfo> login = new TestServer.Answer<>();
        repository.userLogin(mobile, TestServer.start().lastSmsCode(mobile), login);
        AiShareApplication.getInstance().saveUserInfo(login.await().value);
    }

    /**
     * Checks up to 150 times with pass(100) between checks, then asserts. A condition that is
     * never met fails the test instead of hanging it.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            TestServer.pass(100);
        }
        assertTrue(done.getAsBoolean());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ActivityController<RechargeActivity> open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class).setup();
        RecyclerView plans = screen.get().findViewById(R.id.recharge_vip_rv);
        // The screen is treated as ready once its three plans are laid out.
        until(() -> plans.getChildCount() == 3);
        return screen;
    }

    /** Pays with Alipay; the SDK answers "not paid" here, and the app reports it. */
    private static String payWithAlipay(RechargeActivity screen) throws Exception {
        // Clears the log, so the wait below sees only the msp entries written by this payment.
        ShadowLog.clear();
        // Selects Alipay before paying.
        screen.findViewById(R.id.recharge_iv_zfb).performClick();
        TestServer.pass(100);
        screen.findViewById(R.id.recharge_tv_pay).performClick();
        // A log entry under tag msp is the sign that the payment call has run.
        until(() -> !ShadowLog.getLogsForTag("msp").isEmpty());
        TestServer.pass(500);
        // The order number is held only in the screen's private order field, so it is read by
        // reflection.
        Field order = RechargeActivity.class.getDeclaredField("order");
        order.setAccessible(true);
        return ((OderSn) order.get(screen)).getOrder_sn();
    }

    /** The login user as the app's callers get it (cached while fresh). */
    private static LoginUser user() throws Exception {
        TestServer.Answer<LoginUser> user = new TestServer.Answer<>();
        RepositoryFactory.getLoginUserRepository().getLoginUser(user);
        return user.await().value;
    }

    private static void deliverAlipay9000(RechargeActivity screen) {
        // Sends a message with what 1 and a resultStatus of 9000 straight to the screen's pay
        // handler, skipping the SDK. The tests below send it only after marking the order paid on
        // the server.
        screen.payHandler.sendMessage(screen.payHandler.obtainMessage(1, Collections.singletonMap("resultStatus", "9000")));
    }

    @Test
    public void showsUserPlansAndBenefitsAndPaysTheChosenPlanByWechat() throws Exception {
        ActivityController<RechargeActivity> controller = open();
        RechargeActivity screen = controller.get();
        // This test does not sign in, so the name shows the prefix the screen gives such a user.
        assertTrue(text(screen, R.id.recharge_tv_name).startsWith("游客"));
        RecyclerView benefits = screen.findViewById(R.id.recharge_lev_rv);
        // The third benefit row is download space. gbs joins its four tier cells.
        ViewGroup space = (ViewGroup) benefits.getChildAt(2);
        assertEquals("下载空间", ((TextView) space.findViewById(R.id.item_pay_level_tv_title)).getText());
        assertEquals("1GB5GB20GB100GB", gbs(space));
        ((RecyclerView) screen.findViewById(R.id.recharge_vip_rv)).getChildAt(2).performClick();
        screen.findViewById(R.id.recharge_ll_sign).performClick();
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The agreement page's address arrives in the started intent's bundle extra named value.
        Bundle page = shadowOf(screen).getNextStartedActivity().getBundleExtra("value");
        assertTrue(page.getString("url").endsWith("pages/recharge-sign.html"));
        // Returning from the agreement page as the user would: pause, then resume.
        controller.pause().resume();
        TestServer.pass(1000);
        screen.findViewById(R.id.recharge_tv_pay).performClick();
        TestServer.pass(1500);
        // In this test the pay tap starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.recharge_tv_record).performClick();
        until(() -> screen.findViewById(R.id.item_pay_record_tv_vip) != null);
        assertEquals("紫钻会员", text(screen, R.id.item_pay_record_tv_vip));
        assertEquals("未支付", text(screen, R.id.item_pay_record_tv_status));
    }

    /**
     * Joins the tier cells in the fixed order normal, lv, ye, zi, so the assertion reads the tiers
     * from lowest to highest.
     */
    private static String gbs(ViewGroup row) {
        StringBuilder all = new StringBuilder();
        for (int id : new int[]{R.id.item_pay_level_tv_normal, R.id.item_pay_level_tv_lv, R.id.item_pay_level_tv_ye, R.id.item_pay_level_tv_zi}) {
            all.append(((TextView) row.findViewById(id)).getText());
        }
        return all.toString();
    }

    @Test
    public void payingWithoutTheAgreementIsRefused() throws Exception {
        RechargeActivity screen = open().get();
        // After this tap the agreement is not accepted, so paying is refused with a toast before
        // any order is made, and the record list stays empty.
        screen.findViewById(R.id.recharge_tv_chose).performClick();
        TestServer.pass(100);
        screen.findViewById(R.id.recharge_tv_pay).performClick();
        assertEquals("请先同意充值协议", ShadowToast.getTextOfLatestToast());
        TestServer.pass(1000);
        screen.findViewById(R.id.recharge_tv_record).performClick();
        until(() -> screen.findViewById(R.id.pay_record_ll_none) != null);
        TestServer.pass(1000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_record_ll_none).getVisibility());
    }

    @Test
    public void anUnpaidAlipayPaymentLeavesTheUserWithoutVip() throws Exception {
        RechargeActivity screen = open().get();
        payWithAlipay(screen);
        // The unpaid result leaves the screen open, and the user's level stays 0.
        assertFalse(screen.isFinishing());
        assertEquals(0, user().getLevel());
        screen.findViewById(R.id.recharge_tv_record).performClick();
        until(() -> screen.findViewById(R.id.item_pay_record_tv_status) != null);
        assertEquals("黄钻会员", text(screen, R.id.item_pay_record_tv_vip));
        assertEquals("未支付", text(screen, R.id.item_pay_record_tv_status));
    }

    @Test
    public void aPaidOrderRefreshesTheUserAndReturnsToTheCaller() throws Exception {
        // This user has a phone number, unlike the user in the bind test, so the paid path can
        // close the screen.
        signIn("13811110001");
        RechargeActivity screen = open().get();
        // The order is marked paid on the server before the handler gets the answer.
        TestServer.start().markOrderPaid(payWithAlipay(screen));
        deliverAlipay9000(screen);
        until(screen::isFinishing);
        // The screen finishes with REQUEST_CODE_RECHARGE as its result code for the caller.
        assertEquals(ActivityNavigator.REQUEST_CODE_RECHARGE, shadowOf(screen).getResultCode());
        // Level 2 comes back through the repository, so the paid order refreshed the cached user.
        assertEquals(2, user().getLevel());
    }

    @Test
    public void aPaidUserWithoutPhoneIsAskedToBindOne() throws Exception {
        // No signIn here, so the user has no phone number and the paid order asks to bind one
        // instead of closing the screen.
        RechargeActivity screen = open().get();
        TestServer.start().markOrderPaid(payWithAlipay(screen));
        deliverAlipay9000(screen);
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bind_phone_et_phone).isShown());
        // The VIP label still updates to the paid plan while the bind dialog is shown.
        until(() -> "黄钻会员".equals(text(screen, R.id.recharge_tv_vip)));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void payRecordsLoadTheNextPageOnLoadMore() throws Exception {
        RechargeActivity screen = open().get();
        // Eleven orders, one more than the page of ten checked below.
        for (int i = 0; i < 11; i++) {
            TestServer.Answer<OderSn> order = new TestServer.Answer<>();
            RepositoryFactory.getLoginUserRepository().userRechargeSub(1, 2, 2, order);
            order.await();
        }
        screen.findViewById(R.id.recharge_tv_record).performClick();
        until(() -> screen.findViewById(R.id.pay_record_rv) != null);
        RecyclerView records = screen.findViewById(R.id.pay_record_rv);
        until(() -> records.getAdapter().getItemCount() == 10);
        TestServer.offline(); // page 2 fails, and is asked for again
        ((SmartRefreshLayout) screen.findViewById(R.id.pay_record_srl)).autoLoadMore();
        TestServer.pass(1000);
        // Back online, the next load-more must ask for page two again.
        TestServer.online();
        ((SmartRefreshLayout) screen.findViewById(R.id.pay_record_srl)).autoLoadMore();
        until(() -> records.getAdapter().getItemCount() == 11);
    }

    private static WXPayEntryActivity wechatAnswers(int errCode) {
        // Packs a PayResp with the given code into the bundle of a WeChat reply and sends it
        // through the SDK, which starts WXPayEntryActivity. The intent it started is read from the
        // application and used to build that activity.
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = extras;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
    }

    @Test
    public void wechatSuccessCountsDownAndCloses() throws Exception {
        WXPayEntryActivity result = wechatAnswers(0);
        assertEquals("支付成功", text(result, R.id.pay_tv_res));
        // A success counts down one second at a time from 3 and finishes only after the third
        // second.
        assertEquals("3秒后自动返回", text(result, R.id.pay_tv_tip));
        TestServer.pass(1000);
        assertEquals("2秒后自动返回", text(result, R.id.pay_tv_tip));
        TestServer.pass(1000);
        assertEquals("1秒后自动返回", text(result, R.id.pay_tv_tip));
        assertFalse(result.isFinishing());
        TestServer.pass(1000);
        assertTrue(result.isFinishing());
    }

    @Test
    public void wechatFailureShowsTheFailure() throws Exception {
        // A failure code shows the failure text and a retry tip, and the screen stays open even
        // after 3.5 seconds.
        WXPayEntryActivity result = wechatAnswers(-2);
        assertEquals("支付失败", text(result, R.id.pay_tv_res));
        assertEquals("很抱歉，本次支付未完成，请重试", text(result, R.id.pay_tv_tip));
        TestServer.pass(3500);
        assertFalse(result.isFinishing());
    }
}
