/*
 * Empty activity whose behavior comes entirely from WXCallbackActivity.
 */
package com.pelsaza.aisharecloud.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity  extends WXCallbackActivity implements IWXAPIEventHandler {

}
