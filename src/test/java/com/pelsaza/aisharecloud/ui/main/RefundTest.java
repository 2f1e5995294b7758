/*
 * Drives the refund screens through the real main activity under Robolectric, against a test
 * server started once for the class. openFilledForm walks from the fourth main tab through the
 * mine page to the empty refund list and then to the apply form. It fills every field except the
 * reason, so one test can add a reason and submit while another submits with the reason blank. The
 * third test first seeds eleven refunds through the repository. A recreated list must then show a
 * first page of ten, and it must fetch the eleventh after one load-more fails offline.
 */
package com.pelsaza.aisharecloud.ui.main;

import static com.pelsaza.aisharecloud.ui.main.activity.RechargeTest.text;
import static com.pelsaza.aisharecloud.ui.main.activity.RechargeTest.until;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.UserRefund;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /**
     * Runs once for the class, so every test here shares one server.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** Mine tab -> refund records (empty for a new user) -> the refund form, filled but for the reason. */
    private static MainPageActivity openFilledForm() throws Exception {
        // Bound before the activity is built, so the screen uses the test server from its first
        // request.
        TestServer.bindServices();
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // Lets the main screen's start-up requests finish before the tab is tapped.
        TestServer.pass(1000);
        ((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.main_page_tab)).getChildAt(0)).getChildAt(3).performClick();
        // The mine page's views may not exist right after the tap, so the test polls for its entry
        // view instead of reading it at once.
        until(() -> main.findViewById(R.id.mine_ll_c) != null);
        main.findViewById(R.id.mine_ll_c).performClick();
        until(() -> main.findViewById(R.id.refund_refund_ll_none) != null);
        TestServer.pass(1000);
        // Holds only while this user has no refunds. The blank-reason test relies on this check to
        // read its later count of zero as "nothing was sent".
        assertEquals(View.VISIBLE, main.findViewById(R.id.refund_refund_ll_none).getVisibility());
        main.findViewById(R.id.refund_tv_refund).performClick();
        until(() -> main.findViewById(R.id.apply_rebound_et_name) != null);
        ((TextView) main.findViewById(R.id.apply_rebound_et_name)).setText("张三");
        ((TextView) main.findViewById(R.id.apply_rebound_et_phone)).setText("13800000009");
        ((TextView) main.findViewById(R.id.apply_rebound_et_account)).setText("zs@example.com");
        ((TextView) main.findViewById(R.id.apply_rebound_et_money)).setText("30");
        return main;
    }

    @Test
    public void aFilledRefundIsSentAndListed() throws Exception {
        MainPageActivity main = openFilledForm();
        ((TextView) main.findViewById(R.id.apply_rebound_et_reason)).setText("误购");
        main.findViewById(R.id.apply_rebound_tv_sure).performClick();
        until(() -> main.findViewById(R.id.item_pay_refund_tv_status) != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The form's views are gone after a successful submit, which shows the screen has left the
        // form.
        assertEquals(null, main.findViewById(R.id.apply_rebound_et_name));
        assertEquals("审核中", text(main, R.id.item_pay_refund_tv_status));
        // Entered as "30", shown with two decimals.
        assertEquals("30.00", text(main, R.id.item_pay_refund_tv_money));
        assertEquals("误购", text(main, R.id.item_pay_refund_tv_reason));
        // With one record listed, the empty view is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.refund_refund_ll_none).getVisibility());
    }

    @Test
    public void aRecreatedListLoadsAndAFailedNextPageIsAskedForAgain() throws Exception {
        // Eleven is one more than the page size of ten asserted below, so exactly one record is
        // left for page two.
        for (int i = 0; i < 11; i++) {
            TestServer.Answer<String> sent = new TestServer.Answer<>();
            RepositoryFactory.getLoginUserRepository().userRefund("张三", "13800000009", "zs@example.com", "30", "误购", sent);
            sent.await();
        }
        TestServer.bindServices();
        ActivityController<MainPageActivity> controller = Robolectric.buildActivity(MainPageActivity.class).setup();
        TestServer.pass(1000);
        ((ViewGroup) ((CommonTabLayout) controller.get().findViewById(R.id.main_page_tab)).getChildAt(0)).getChildAt(3).performClick();
        until(() -> controller.get().findViewById(R.id.mine_ll_c) != null);
        controller.get().findViewById(R.id.mine_ll_c).performClick();
        until(() -> controller.get().findViewById(R.id.refund_refund_rv) != null);
        // Rebuilds the activity while the refund list is open. The list is then looked up on the
        // new instance, because the old instance's views are no longer shown.
        controller.recreate();
        MainPageActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.refund_refund_rv);
        // After recreation the first page must still arrive: ten of the eleven records.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // With the server offline the load-more request fails. The second load-more, made once the
        // server is online, must ask for page two again, and the count of eleven proves that it
        // did.
        TestServer.offline();
        ((SmartRefreshLayout) main.findViewById(R.id.refund_refund_srl)).autoLoadMore();
        TestServer.pass(1000);
        TestServer.online();
        ((SmartRefreshLayout) main.findViewById(R.id.refund_refund_srl)).autoLoadMore();
        until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aRefundWithAnEmptyFieldIsNotSent() throws Exception {
        MainPageActivity main = openFilledForm();
        // openFilledForm left the reason blank, so the form's own check must refuse this tap.
        main.findViewById(R.id.apply_rebound_tv_sure).performClick();
        assertEquals("请完整输入内容", ShadowToast.getTextOfLatestToast());
        TestServer.Answer<UserRefund> refunds = new TestServer.Answer<>();
        // Asks the server directly for page one, ten to a page. The list was empty before, so zero
        // records means the blank form sent no request.
        RepositoryFactory.getLoginUserRepository().userRefundList(1, 10, refunds);
        assertEquals(0, refunds.await().value.getData().size());
    }
}
