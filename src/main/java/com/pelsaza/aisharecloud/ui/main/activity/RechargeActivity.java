/*
 * Shows the membership recharge screen, with the user's current level, the plans on offer and a
 * benefits table, and starts payment by WeChat or Alipay. A pay tap is debounced and gated on the
 * agreement checkbox and the phone-state permission, after which the presenter is asked for the
 * login user. The showRefreshLoginUser callback submits an order for selectedLevel and payType,
 * and rechargeSubSuccess then requests payment data by order number. A WeChat payment sets
 * payPending so that the next onResume reloads the recharge info. Alipay runs on a worker thread
 * and reports back through payHandler, which on success sets paid so that showLoginUser can close
 * the screen.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.AliSign;
import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.AppInfoTitle;
import com.pelsaza.aisharecloud.data.entity.LeOptionBean;
import com.pelsaza.aisharecloud.data.entity.LevelAuthBean;
import com.pelsaza.aisharecloud.data.entity.LevelBean;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.OderSn;
import com.pelsaza.aisharecloud.data.entity.PayResult;
import com.pelsaza.aisharecloud.data.entity.RecUser;
import com.pelsaza.aisharecloud.data.entity.Recharge;
import com.pelsaza.aisharecloud.data.entity.VipInfo;
import com.pelsaza.aisharecloud.data.entity.WxPayBean;
import com.pelsaza.aisharecloud.contract.RechargeContract;
import com.pelsaza.aisharecloud.presenter.PayPresenter;
import com.pelsaza.aisharecloud.ui.main.adapter.VipLevelAdapter;
import com.pelsaza.aisharecloud.ui.main.adapter.VipBenefitAdapter;
import com.pelsaza.aisharecloud.ui.main.dialog.BindPhoneDialog;
import com.pelsaza.aisharecloud.ui.main.fragment.PayRecordFragment;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.pelsaza.aisharecloud.util.PermissionHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseActivity;
import com.zenberen.base.OnFragmentInteractionListener;

public class RechargeActivity extends BaseActivity implements RechargeContract.RechargeView, OnFragmentInteractionListener {
    @BindView(R.id.recharge_main)
    RelativeLayout rechargeMain;
    @BindView(R.id.recharge_tv_name)
    TextView rechargeTvName;
    @BindView(R.id.recharge_tv_vip)
    TextView rechargeTvVip;
    @BindView(R.id.recharge_tv_day)
    TextView rechargeTvDay;
    @BindView(R.id.recharge_tv_title)
    TextView rechargeTvTitle;
    @BindView(R.id.recharge_tv_record)
    TextView rechargeTvRecord;
    @BindView(R.id.recharge_iv_pic)
    ImageView rechargeIvPic;
    @BindView(R.id.recharge_iv_vip)
    ImageView rechargeIvVip;
    @BindView(R.id.recharge_iv_wx)
    ImageView rechargeIvWx;
    @BindView(R.id.recharge_iv_zfb)
    ImageView rechargeIvZfb;
    @BindView(R.id.recharge_iv_zfb_line)
    ImageView rechargeIvZfbLine;
    @BindView(R.id.recharge_iv_wx_line)
    ImageView rechargeIvWxLine;
    @BindView(R.id.recharge_vip_rv)
    RecyclerView rechargeVipRv;
    @BindView(R.id.recharge_ll_day)
    LinearLayout rechargeLlDay;
    @BindView(R.id.recharge_tv_level1)
    TextView rechargeTvLevel1;
    @BindView(R.id.recharge_tv_level2)
    TextView rechargeTvLevel2;
    @BindView(R.id.recharge_tv_level3)
    TextView rechargeTvLevel3;
    @BindView(R.id.recharge_tv_level4)
    TextView rechargeTvLevel4;
    @BindView(R.id.recharge_lev_rv)
    RecyclerView rechargeLevRv;
    @BindView(R.id.recharge_tv_pay)
    TextView rechargeTvPay;
    @BindView(R.id.recharge_iv_back)
    ImageView rechargeIvBack;
    @BindView(R.id.recharge_tv_chose)
    TextView rechargeTvChose;
    @BindView(R.id.recharge_cb_chose)
    CheckBox rechargeCbChose;
    @BindView(R.id.recharge_ll_title)
    LinearLayout rechargeLlTitle;
    @BindView(R.id.recharge_rel_pay)
    RelativeLayout rechargeRelPay;

    /**
     * Passed to vipAdapter in initParam and refilled in place by showRechargeVip before
     * notifyDataSetChanged is called.
     */
    private List<LevelBean> levelList = new ArrayList<>();
    private RechargeContract.RechargePresenter presenter;
    private VipLevelAdapter vipAdapter;
    private VipBenefitAdapter payLevelAdapter;
    private int payType = 2; //1 支付宝 2微信
    /**
     * Plan id sent with the order. 0 means no plan has been chosen yet, which lets showRechargeVip
     * pick a default. onFragmentInteraction also updates it.
     */
    private int selectedLevel = 0;
    /**
     * One row per benefit title, rebuilt by updateLevelAuth and shown by payLevelAdapter.
     */
    private List<VipInfo> vipInfoList = new ArrayList<>();
    /**
     * Time of the last accepted pay tap. Because it starts at 0, the first tap always passes the
     * interval check.
     */
    private long lastClickTime = 0;
    private boolean pendingFlag = false;
    private OderSn order;
    /**
     * Set when the WeChat request is sent. The next onResume reloads the recharge info once and
     * then clears it.
     */
    private boolean payPending;
    /**
     * Order number of the latest submitted order, read by payHandler and emptied after each Alipay
     * result.
     */
    private String pendingOrderSn;
    /**
     * Set when Alipay answers 9000: the screen closes once the refreshed user arrives.
     */
    private boolean paid;

    /**
     * Minimum gap, in milliseconds, between accepted pay taps.
     */
    public static final long TIME_INTERVAL = 1500L;

    @Override
    public int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public int getContent() {
        return R.id.recharge_main;
    }

    @Override
    public void initParam() {
        rechargeTvTitle.setText("充值");
        vipAdapter = new VipLevelAdapter(this, R.layout.item_charge_vip, levelList, this);
        rechargeVipRv.setLayoutManager(new LinearLayoutManager(this));
        rechargeVipRv.setNestedScrollingEnabled(false);
        rechargeVipRv.setAdapter(vipAdapter);
        payLevelAdapter = new VipBenefitAdapter(this, R.layout.item_pay_level, vipInfoList);
        rechargeLevRv.setLayoutManager(new LinearLayoutManager(this));
        rechargeLevRv.setAdapter(payLevelAdapter);
        // The agreement starts accepted, so a first pay tap is not blocked by the agreement check.
        rechargeCbChose.setChecked(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setStatusBarColor(0,true);
        setPresenter(new PayPresenter(this, RepositoryFactory.getLoginUserRepository()));
        // FLAG_SECURE keeps this window out of screenshots and screen recordings and off displays
        // that are not secure.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        String type = bundle.getString("type");
        // Only the choseLev message is acted on. It stores the plan id, or 0 if none is given, and
        // the next showRechargeVip then replaces 0 with the default plan.
        switch (type) {
            case "choseLev":
                selectedLevel = bundle.getInt("value", 0);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // vipAdapter is created in initParam, so this reload runs only after the views have been
        // set up.
        if (vipAdapter != null) {
            // Despite its name this reloads the recharge info (/user/recharge) into
            // showRechargeVip.
            presenter.refreshLoginUser();
        }
        if (payPending) {
            presenter.loadRechargeInfo();
            // Cleared after one reload so that later resumes do not repeat it.
            payPending = false;
        }
    }

    @OnClick({R.id.recharge_iv_back, R.id.recharge_iv_wx, R.id.recharge_iv_zfb, R.id.recharge_ll_sign, R.id.recharge_tv_chose, R.id.recharge_tv_pay, R.id.recharge_tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_iv_back:
                finish();
                break;
            case R.id.recharge_iv_wx:
                switchPayType(2);
                break;
            case R.id.recharge_iv_zfb:
                switchPayType(1);
                break;
            case R.id.recharge_ll_sign:
                // Asks the presenter for content, using the recharge-sign title as the key.
                presenter.requestAlipay(AppInfoTitle.RECHARGE_SIGN.getTitle());
                break;
            case R.id.recharge_tv_chose:
                rechargeCbChose.setChecked(!rechargeCbChose.isChecked());
                break;
            case R.id.recharge_tv_pay:
                long currentTimeMillis = System.currentTimeMillis();
                // Example: after a tap accepted at t, a tap at t+1000 is refused with a toast and
                // leaves lastClickTime at t, so a tap at t+1600 goes through. An accepted tap
                // updates lastClickTime even when the agreement is unchecked.
                if (currentTimeMillis - lastClickTime > TIME_INTERVAL) {
                    if (rechargeCbChose.isChecked()) {
                        // READ_PHONE_STATE must be granted before the device id is refreshed and
                        // the user is reloaded; if it is denied, only a toast appears and nothing
                        // else happens.
                        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback(){
                            @Override
                            public void onGranted() {
                                AiShareApplication.getInstance().refreshDeviceId();
                                presenter.loadLoginUser();
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showToast("防止账户被盗,请授权手机/电话权限");
                            }
                        }, Manifest.permission.READ_PHONE_STATE);
                    } else {
                        ToastUtils.showToast("请先同意充值协议");
                    }
                    lastClickTime = currentTimeMillis;
                } else {
                    Toast.makeText(this, "不要重复点击", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.recharge_tv_record:
                add(PayRecordFragment.newInstance(), null);
                break;
        }
    }

    @Override
    public void getAppInfoError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void showAppInfo(AppInfo bean) {
        Bundle bundle = new Bundle();
        bundle.putString("url", bean.getContent());
        ActivityNavigator.openWebPage(this, bundle);
    }

    @Override
    public void getAliError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Tags the message that the Alipay worker posts, so payHandler can recognise it.
     */
    private final int aliPayCode = 1;
    @Override
    public void showAliPay(AliSign aliSignBean) {
        final AliSign sign = aliSignBean;
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map is posted to payHandler to be read back on the handler's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(RechargeActivity.this);
                Map<String, String> result = aliPay.payV2(sign.getAlipay_sign(), true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = aliPayCode;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread alipayThread = new Thread(payRunnable);
        alipayThread.start();
    }

    @Override
    public void getLoginUserError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoginUser(LoginUser loginUser) {
        if (loginUser != null) {
            // A user with no mobile number is asked to bind one; after a paid order a user with a
            // number goes back to the caller.
            if (TextUtils.isEmpty(loginUser.getMobile())) {
                BindPhoneDialog.show(this, this);
            } else if (paid) {
                finish();
            }
        }
    }

    @Override
    public void showRefreshLoginUser(LoginUser loginUser) {
        // The user passed in is not read. The call submits an order for the current plan and pay
        // type, with the last argument fixed at 2.
        presenter.rechargeSub(selectedLevel, payType, 2);
    }

    @Override
    public void getRechargeVip(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showRechargeVip(Recharge recharge) {
        // Each part of the response is applied only when it is present, so a partial response
        // updates just the matching views.
        if (recharge != null) {
            if (recharge.getUser() != null) {
                updateUserInfo(recharge.getUser());
            }
            if (recharge.getLevel() != null) {
                levelList.clear();
                levelList.addAll(recharge.getLevel());
                // This uses the second entry's id as the default choice, so the level list must
                // hold at least two entries or get(1) throws. A reload on resume keeps the plan
                // the user tapped, which the adapter still shows selected.
                if (selectedLevel == 0) {
                    selectedLevel = levelList.get(1).getId();
                }
                vipAdapter.notifyDataSetChanged();
            }
            if (recharge.getLevel_auth() != null) {
                updateLevelAuth(recharge.getLevel_auth());
            }
        }
    }

    /**
     * Levels 1, 2 and 3 each get their own badge and text colour. Any other level, such as 0,
     * clears the badge, hides the expiry row and uses the plain text colour.
     */
    private void updateUserInfo(RecUser userBean) {
        ImageLoader.loadImage(userBean.getHead_img(), rechargeIvPic);
        rechargeTvName.setText(userBean.getNick_name());
        rechargeTvVip.setText(userBean.getLevel_name());
        rechargeTvDay.setText(userBean.getExpired());
        // The expiry row is made visible first and hidden again only in the final branch.
        rechargeLlDay.setVisibility(View.VISIBLE);
        if (userBean.getLevel() == 1) {
            rechargeIvVip.setImageResource(R.mipmap.ico_lv);
            rechargeTvVip.setTextColor(ContextCompat.getColor(this, R.color.colorVipGreen));
            rechargeTvDay.setTextColor(ContextCompat.getColor(this, R.color.colorVipGreen));
        } else if (userBean.getLevel() == 2) {
            rechargeIvVip.setImageResource(R.mipmap.ico_huang);
            rechargeTvVip.setTextColor(ContextCompat.getColor(this, R.color.colorVipYe));
            rechargeTvDay.setTextColor(ContextCompat.getColor(this, R.color.colorVipYe));
        } else if (userBean.getLevel() == 3) {
            rechargeIvVip.setImageResource(R.mipmap.ico_zi);
            rechargeTvVip.setTextColor(ContextCompat.getColor(this, R.color.colorVipZi));
            rechargeTvDay.setTextColor(ContextCompat.getColor(this, R.color.colorVipZi));
        } else {
            rechargeIvVip.setImageResource(0);
            rechargeLlDay.setVisibility(View.GONE);
            rechargeTvVip.setTextColor(ContextCompat.getColor(this, R.color.color33));
            rechargeTvDay.setTextColor(ContextCompat.getColor(this, R.color.color33));
        }
    }

    /**
     * Builds the benefits table with one row per title, then fills column i of each row from
     * option i. Example: 3 titles and 4 options of 3 entries each give 3 rows with normal, lv, ye
     * and zi set, and the four level labels show the option names. An option with more entries
     * than there are titles throws IndexOutOfBoundsException. Options after the fourth are
     * skipped, and an option with no entries leaves its label unchanged.
     */
    private void updateLevelAuth(LevelAuthBean bean) {
        // Rows are rebuilt from scratch, so a reload never appends to the old rows.
        vipInfoList.clear();
        for (int i = 0; i < bean.getTitle().getContent().size(); i++) {
            VipInfo vipInfo = new VipInfo();
            vipInfo.setTitle(bean.getTitle().getContent().get(i));
            vipInfoList.add(vipInfo);
        }
        for (int i = 0; i < bean.getOption().size(); i++) {
            for (int j = 0; j < bean.getOption().get(i).getContent().size(); j++) {
                switch (i) {
                    case 0:
                        rechargeTvLevel1.setText(bean.getOption().get(i).getName());
                        vipInfoList.get(j).setNormal(bean.getOption().get(i).getContent().get(j));
                        break;
                    case 1:
                        rechargeTvLevel2.setText(bean.getOption().get(i).getName());
                        vipInfoList.get(j).setLv(bean.getOption().get(i).getContent().get(j));
                        break;
                    case 2:
                        rechargeTvLevel3.setText(bean.getOption().get(i).getName());
                        vipInfoList.get(j).setYe(bean.getOption().get(i).getContent().get(j));
                        break;
                    case 3:
                        rechargeTvLevel4.setText(bean.getOption().get(i).getName());
                        vipInfoList.get(j).setZi(bean.getOption().get(i).getContent().get(j));
                        break;
                }
            }
        }
        payLevelAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the method and moves the underline to its icon. A value other than 1 or 2 is stored
     * but leaves both underlines as they were.
     */
    private void switchPayType(int payType) {
        this.payType = payType;
        if (payType == 2) {
            rechargeIvWxLine.setVisibility(View.VISIBLE);
            rechargeIvZfbLine.setVisibility(View.GONE);
        } else if (payType == 1) {
            rechargeIvWxLine.setVisibility(View.GONE);
            rechargeIvZfbLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getWxPayError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showWxPay(final WxPayBean wxPayBean) {
        // 请求微信支付
        payPending = true;
        // The SDK object is created and registered with the app id from the server response before
        // the request is sent.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wxPayBean.getAppid());
        msgApi.registerApp(wxPayBean.getAppid()); //注册微信支付appid
        PayReq req = new PayReq();
        req.appId = wxPayBean.getAppid(); //为微信支付appid
        req.partnerId = wxPayBean.getPartnerid(); //为商户号
        req.prepayId = wxPayBean.getPrepayid(); //为预支付交单号
        req.packageValue = wxPayBean.getPackageX(); //为扩展字段
        req.nonceStr = wxPayBean.getNoncestr(); //为随机字符串
        req.timeStamp = String.valueOf(wxPayBean.getTimestamp()); //为时间戳
        req.sign = wxPayBean.getSign(); //为签名
        msgApi.sendReq(req);
    }

    @Override
    public void rechargeSubError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void rechargeSubSuccess(OderSn rechargeIdBean) {
        order = rechargeIdBean;
        // The order number is kept for payHandler. A payType of 1 then leads to loadRechargeVip
        // and 2 to loadOrder; any other value requests no payment.
        pendingOrderSn = rechargeIdBean.getOrder_sn();
        if (order != null) {
            if (payType == 1) {
                presenter.loadRechargeVip(order.getOrder_sn());
            } else if (payType == 2) {
                presenter.loadOrder(order.getOrder_sn());
            }
        }
    }

    @Override
    public void setPresenter(@NonNull RechargeContract.RechargePresenter rechargePresenter) {
        presenter = rechargePresenter;
    }

    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == aliPayCode) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // paid makes the next showLoginUser with a bound phone number finish the
                    // screen, and the caller receives the result code set here.
                    paid = true;
                    presenter.refreshLoginUser();
                    presenter.loadRechargeInfo();
                    setResult(ActivityNavigator.REQUEST_CODE_RECHARGE);
                    // showLoginUser finishes once the refreshed user has arrived.
                } else {
                    presenter.requestWxPay(resultInfo, pendingOrderSn);
                }
                // Emptied after every Alipay result so that this order number does not carry over
                // to a later payment.
                pendingOrderSn = "";
            }
        }
    };
}
