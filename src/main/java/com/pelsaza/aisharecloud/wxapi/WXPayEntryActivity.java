/*
 * Shows the outcome of a WeChat payment. onCreate binds the views, creates the WeChat API with the
 * app id and passes it the launching intent; onNewIntent does the same for later intents, and the
 * SDK reports back through onResp. A successful pay response shows success and counts down three
 * seconds on a Handler before closing, while a failed one shows failure texts. Either back control
 * closes the screen, and onDestroy clears the handler's pending posts.
 */
package com.pelsaza.aisharecloud.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.config.ConstantConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.zenberen.base.BaseActivity;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI                 wxApi;
    Handler handler = new Handler();
    /**
     * Seconds shown before the screen closes itself; the success runnable decrements it and
     * nothing resets it.
     */
    private int countdownSeconds = 3;

    @BindView(R.id.pay_iv_top_back)
    ImageView payIvTopBack;
    @BindView(R.id.pay_tv_title)
    TextView payTvTitle;
    @BindView(R.id.pay_iv_res)
    ImageView payIvRes;
    @BindView(R.id.pay_tv_res)
    TextView payTvRes;
    @BindView(R.id.pay_tv_tip)
    TextView payTvTip;
    @BindView(R.id.pay_iv_back)
    TextView payIvBack;

    @Override
    public int getLayout() {
        return R.layout.pay_result;
    }

    @Override
    public void initParam() {
        payTvTitle.setText(getString(R.string.pay_res));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout and bindings are set up here, before any callback from handleIntent can reach
        // the view fields in onResp.
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);

        wxApi = WXAPIFactory.createWXAPI(this, ConstantConfig.WEIXIN_APP_ID.getValue());
        // handleIntent reads the WeChat payload from the intent and dispatches it to onReq or
        // onResp on this handler.
        wxApi.handleIntent(this.getIntent(), this);

        setStatusBarColor(Color.TRANSPARENT, false);
    }

    @Override
    protected void onDestroy() {
        // Removes the self-reposting countdown runnable, which would otherwise keep rescheduling
        // itself after finish().
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent() calls return this newer intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored and leave the layout's default content on
        // screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is the SDK's success code; every other value, a user cancel included,
            // takes the failure branch.
            if (resp.errCode == 0) {
                payIvRes.setImageResource(R.mipmap.ico_success);
                payTvRes.setText(getString(R.string.pay_success));
                // The first run happens at once and shows 3, later runs show 2 and then 1 a second
                // apart, and at three seconds countdownSeconds is 0, so finish() is called.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdownSeconds > 0) {
                            payTvTip.setText(String.format(getString(R.string.pay_return), countdownSeconds));
                        } else {
                            finish();
                        }
                        countdownSeconds--;
                        handler.postDelayed(this, 1000);
                    }
                });

            } else {
                payIvRes.setImageResource(R.mipmap.ico_false);
                payTvRes.setText(getString(R.string.pay_fail));
                payTvTip.setText(getString(R.string.pay_sorry));
            }
        }
    }

    @OnClick({R.id.pay_iv_top_back, R.id.pay_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_iv_top_back:
            case R.id.pay_iv_back:
                finish();
                break;
        }
    }
}
