/*
 * Shows a web page in a WebView whose URL comes from the launching intent, with the page title
 * copied into the header once loading finishes. Before loading, it configures the WebView and
 * replaces all cookies with the user's account and token for that URL. In onCreate it sizes a
 * bottom spacer to the navigation bar height. A layout listener then collapses the spacer to zero
 * whenever the visible frame shrinks, such as when the soft keyboard opens. Helper methods find
 * the navigation bar height and presence through reflection and system resources.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.config.UserPrefs;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;

import com.zenberen.base.BaseActivity;

public class AiWebActivity extends BaseActivity {

    @BindView(R.id.ai_web_iv_back)
    ImageView aiWebIvBack;
    @BindView(R.id.ai_web_tv_title)
    TextView aiWebTvTitle;
    @BindView(R.id.ai_webview)
    WebView aiWebview;
    @BindView(R.id.view_bottom)
    View viewBottom;

    private String url;

    /**
     * Both enabled and disabled modes hide the navigation bar with sticky immersive layout.
     * Enabling also requests dark status-bar icons and lets the window draw the system bar
     * backgrounds. On Lollipop and later the status bar is made transparent.
     */
    public void setImmersiveMode(boolean enable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiFlags = View.VISIBLE;
            if (enable) {
                uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {

                uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            getWindow().getDecorView().setSystemUiVisibility(uiFlags);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            }
        }
    }

    /**
     * Returns the real screen height minus the usable display height. For example, 2340 real
     * pixels minus 2214 usable pixels gives 126. If the reflective call fails, it logs the error
     * and returns 0.
     */
    public int getNavigationBarHeight(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics point = new DisplayMetrics();
        int navigationBarHeight = 0;
        try {

            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, point);


            navigationBarHeight = point.heightPixels - windowManager.getDefaultDisplay().getHeight();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ai_web;
    }

    @Override
    public void initParam() {
        // The URL must be read before initWebSettings, because syncCookies sets cookies for this
        // URL. Without a "value" bundle, url stays null.
        if (getIntent() != null && getIntent().getBundleExtra("value") != null) {
            url = getIntent().getBundleExtra("value").getString("url");
        }
        initWebSettings();
        aiWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                aiWebTvTitle.setText(webView.getTitle());

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // Cancelling the handler stops loading on any certificate error instead of showing
                // the page.
                sslErrorHandler.cancel();
            }
        });
        aiWebview.loadUrl(url);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and ButterKnife.bind must come before the viewBottom code below, which
        // uses the bound views.
        setContentView(R.layout.activity_ai_web);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        SoftInputAdjuster.assistActivity(AiWebActivity.this);
        setStatusBarColor(0, true);

        // With a navigation bar, the spacer starts at the bar's height so the page content ends
        // above the bar.
        if (hasNavigationBar(this)) {
            final int height = getNavigationBarHeight(this);

            DisplayMetrics dm = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);

            final int width = dm.widthPixels;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                    height);
            viewBottom.setLayoutParams(params);
            // Runs on every layout pass. With the keyboard hidden, screenHeight minus r.bottom
            // equals the bar height, for example 2340 - 2214 - 126 = 0, and the spacer keeps its
            // height. With the keyboard open r.bottom drops, for example to 1400, giving 814, and
            // the spacer collapses to 0.
            viewBottom.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //获取当前界面可视部分
                            Rect r = new Rect();
                            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                            //获取屏幕的高度
                            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                            //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                            int heightDifference = screenHeight - r.bottom - height;
                            if (heightDifference == 0) {

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                                        height);
                                viewBottom.setLayoutParams(params);

                            } else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                                        0);
                                viewBottom.setLayoutParams(params);
                            }

                        }
                    });

        } else {
            // Without a navigation bar the spacer is given zero height and never changes.
            DisplayMetrics dm = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);

            final int width = dm.widthPixels;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                    0);

            this.viewBottom.setLayoutParams(params);
        }
    }

    @OnClick(R.id.ai_web_iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Pinch zoom is enabled while the on-screen zoom buttons stay hidden. Wide viewport with
     * overview mode fits the page to the screen width. JavaScript and DOM storage are on for
     * script-driven pages.
     */
    protected void initWebSettings() {
        WebSettings settings = aiWebview.getSettings();
        //支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);//设置H5的缓存打开,默认关闭
        settings.setMediaPlaybackRequiresUserGesture(false); //播放的时候是否需要用户做事，默认是需要,否则视频或者音频无法播放
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);// 是否使用地理位置
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置支持插件
        settings.setBlockNetworkImage(false); // 关闭webview中阻塞图片加载
        //5.0以上禁止https页面加载http资源(不安全的脚本可注入页面、窃取登录cookie)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //允许通过file域加载资源(解决file域加载不了本地资源的问题)
        settings.setAllowFileAccess(true);
        // Local files may load, but a file URL can neither read other files nor reach other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Cookies are set last, after the settings are in place and just before initParam loads
        // the URL.
        syncCookies();
    }

    /**
     * Removes every existing cookie, then sets uid, isapp=1 and token for the current url. With a
     * null or changed URL, these cookies are not tied to the page that is loaded. Before Lollipop
     * the cookies are written out with CookieSyncManager.sync, and on later versions with
     * CookieManager.flush.
     */
    protected void syncCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        UserPrefs.getAccount();
        cookieManager.setCookie(url, "uid=" + UserPrefs.getAccount());
        cookieManager.setCookie(url, "isapp=1");
        cookieManager.setCookie(url, "token=" + UserPrefs.getToken());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Starts from the system bool config_showNavigationBar, or false if that resource is absent.
     * The system property qemu.hw.mainkeys then overrides it: "1" means hardware keys and no bar,
     * "0" forces a bar. Any other value, or a reflection failure, leaves the resource value.
     */
    public boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }
}
