/*
 * Serves as the app-wide context and initialises shared services at startup. onCreate first
 * publishes the static instance, then in order sets up the device id, storage, image loading and
 * the local database, then resolves the distribution channel, which in turn starts analytics.
 * After that it sets the grid image loader, starts the download service, prepares the web kernel
 * and crash/upgrade reporting, and creates the storage client on a background thread. The user
 * session kept in UserPrefs and AppPrefs is written by saveUserInfo and reset by clearUserData.
 */
package com.pelsaza.aisharecloud.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;
import com.pelsaza.aisharecloud.BuildConfig;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.config.AppPrefs;
import com.pelsaza.aisharecloud.config.ConstantConfig;
import com.pelsaza.aisharecloud.config.UserPrefs;
import com.pelsaza.aisharecloud.database.greenDao.db.AppDaoMaster;
import com.pelsaza.aisharecloud.database.greenDao.db.DatabaseSession;
import com.pelsaza.aisharecloud.util.DeviceUtil;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.pelsaza.aisharecloud.util.StorageHelper;
import com.pelsaza.aisharecloud.data.entity.ChannelInfoLocal;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.UserInfo;
import com.pelsaza.aisharecloud.ui.main.service.DownloadFileService;
import com.pelsaza.aisharecloud.ui.main.view.NineGridImageLoader;
import com.pelsaza.aisharecloud.ui.main.view.NineGridView;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import ext.storage.core.api.StorageService;
import mlnx.com.zenberen.Utils.Logger;
import com.zenberen.base.AppContext;
import org.greenrobot.greendao.database.Database;

/**
 * 描述：全局Application
 */
public class AiShareApplication extends AppContext {

    /**
     * Assigned at the start of onCreate. Code that runs earlier than that sees null.
     */
    private static AiShareApplication sInstance;
    private ChannelInfo channelInfo;
    private DatabaseSession daoSession;
    private String deviceId;
    private String appLabel;

    private ILelinkServiceManager lelinkServiceManager;
    private LelinkPlayer lelinkPlayer;

    /**
     * Set on a background thread in onCreate, so getStorageClient may return null until that
     * thread has finished.
     */
    private volatile StorageService.Client storageClient;

    /**
     * Hides AppContext's generic getInstance, so that getInstance().x() finds this class's members.
     */
    public static AiShareApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before onCreate.
        MultiDex.install(this);
    }

    /**
     * Also empties the channel, which initChannel writes again on the next startup.
     */
    public void clearUserData() {
        UserPrefs.setChannel("");
        UserPrefs.setLevel("");
        UserPrefs.setAccount("");
        UserPrefs.setToken("");

        AppPrefs.setGoLogin(false);
        AppPrefs.setHeadImg("");
        AppPrefs.setName("");
        AppPrefs.setPhone("");
        AppPrefs.setWeixinOrQq("");
        AppPrefs.setNetEaseToken("");
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * Requires sInstance and daoSession to be set first, which onCreate does before calling this.
     */
    void initChannel() {
        channelInfo = WalleChannelReader.getChannelInfo(getInstance());

        // With no channel in the package, the first stored row is used. If there is none, the
        // default "AiShare" is used, so channelInfo is never null after this block.
        if (channelInfo == null) {
            List<ChannelInfoLocal> list = getInstance().getDaoSession().getChannelInfoLocalDao().queryBuilder().list();
            if (list.size() > 0) {
                channelInfo = new ChannelInfo(list.get(0).getChannel(), list.get(0).getExtraInfo());
            } else {
                channelInfo = new ChannelInfo("AiShare", null);
            }
        } else {
            // A channel read from the package is stored under the fixed id 1, so later starts
            // without package channel info can fall back to it.
            ChannelInfoLocal channelLocal = new ChannelInfoLocal();
            channelLocal.setId(1L);
            channelLocal.setChannel(channelInfo.getChannel());
            channelLocal.setExtraInfo(channelInfo.getExtraInfo());
            daoSession.getChannelInfoLocalDao().insertOrReplace(channelLocal);
        }

        UserPrefs.setChannel(channelInfo.getChannel());
        Log.d("initUMengChannel", "initUMengChannel : " + channelInfo.getChannel());

        // Analytics is started here because it needs the resolved channel.
        initUMeng();
    }

    public DatabaseSession getDaoSession() {
        return daoSession;
    }

    public StorageService.Client getStorageClient() {
        return storageClient;
    }

    /**
     * Not getDeviceId: that name is Context's (API 34+) and returns an int.
     */
    public String getAppDeviceId() {
        return deviceId;
    }

    /**
     * The seed of the key that decrypts encrypted answers (AesDecodeCallBack).
     */
    public String getKeySeed() {
        return getPackageName();
    }

    public PackageInfo getPackageInfo() throws Exception {
        return getPackageManager().getPackageInfo(getPackageName(), 0);
    }

    /**
     * Always opens the private "AiShare" preferences file through the static instance.
     */
    public SharedPreferences getSharedPrefs() {
        return AiShareApplication.getInstance().getSharedPreferences("AiShare", Context.MODE_PRIVATE);
    }

    public LelinkPlayer getLelinkPlayer() {
        return lelinkPlayer;
    }

    public ILelinkServiceManager getLelinkServiceManager() {
        return this.lelinkServiceManager;
    }

    /**
     * Sets up the screen-casting manager with the app id and key from ConstantConfig before
     * creating the player. The player depends on that manager being configured.
     */
    public void initLelink() {
        LelinkSetting setting = new LelinkSetting.LelinkSettingBuilder(ConstantConfig.LE_APP_ID.getValue(),
                ConstantConfig.LE_APP_KEY.getValue()).build();
        lelinkServiceManager = LelinkServiceManager.getInstance(this);
        lelinkServiceManager.setDebug(true);
        lelinkServiceManager.setLelinkSetting(setting);
        lelinkServiceManager.setOption(65541, false);

        lelinkPlayer = new LelinkPlayer(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before initChannel, which reads the instance through getInstance.
        sInstance = this;
        /*
         *得到当前设备唯一表示Id
         **/
        this.deviceId = DeviceUtil.getDeviceId(this);

        StorageHelper.getInstance().init(this);
        ImageLoader.init(this);

        // The database session has to exist before initChannel, which reads and writes channel
        // rows.
        AppDaoMaster.UpgradeOpenHelper helper = new AppDaoMaster.UpgradeOpenHelper(this, "notes-db");
        Database db = helper.getWritableDb();
        daoSession = new AppDaoMaster(db).newSession();

        initChannel();

        // 初始化状态图片加载器
        NineGridView.setImageLoader(new NineGridImageLoader());

        startService(new Intent(AiShareApplication.this, DownloadFileService.class));

        initX5();

        // These are set before Bugly.init so they are already in place when it runs.
        Beta.autoInit = false;
        Beta.upgradeDialogLayoutId = R.layout.dialog_ai_bugly_update;
        Bugly.init(getApplicationContext(), ConstantConfig.BUGLY_ID.getValue(), BuildConfig.DEBUG);

        // Creating the storage client happens off the main thread. Callers must handle a null
        // client until it is ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                storageClient = StorageService.create(AiShareApplication.this);
            }
        }).start();
    }

    /**
     * Debug logging is switched on here no matter what BuildConfig.DEBUG says.
     */
    void initUMeng() {
        /*
         *  输出Debug日志
         */
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, ConstantConfig.UMENG_KEY.getValue(), channelInfo.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void initX5() {
        // Preloading runs only when the core is not yet initialised. Environment initialisation
        // always runs, with the same logging callback.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), preInitCallback);// 内核预加载
        }
        //X5内核过程回调接口
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }

    /**
     * Created as a field initializer, so it is already set when onCreate calls initX5.
     */
    QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

        @Override
        public void onCoreInitFinished() {
            Logger.debug("------onCoreInitFinished");
        }

        @Override
        public void onViewInitFinished(boolean isX5Core) {
            Logger.debug("------onViewInitFinished" + isX5Core);
        }
    };

    /**
     * Reads the id again, for cases where it may have changed since onCreate.
     */
    public void refreshDeviceId() {
        deviceId = DeviceUtil.getDeviceId(this);
    }

    /**
     * Runs once the phone-state permission is granted: the device id can be read, and screen
     * casting set up.
     */
    public void initAfterPermission() {
        refreshDeviceId();
        initLelink();
    }

    /**
     * Keeps the current user's VIP level name ("" for none), as the server last reported it.
     */
    public void setLoginUser(LoginUser loginUser) {
        UserPrefs.setLevel(loginUser.getLevel_name());
    }

    /**
     * Stores the level, the uid as the account and the access token. The go-login flag is set to
     * true, which clearUserData sets back to false.
     */
    public void saveUserInfo(UserInfo userInfo) {
        UserPrefs.setLevel(userInfo.getLevel_name());
        UserPrefs.setAccount(userInfo.getUid());
        UserPrefs.setToken(userInfo.getAccess_token());
        AppPrefs.setGoLogin(true);
    }
}
