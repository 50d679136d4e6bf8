/*
 * Performs process-start setup for the app's libraries and local storage. onCreate configures
 * Bugly with its Beta upgrade settings, Retrofit, the QuickSimpleIO key-value store, GreenDao, the
 * GalleryFinal image picker and Umeng analytics, then starts a thread that opens the SQLite
 * database and creates its tables once, gated by a flag kept in QuickSimpleIO. The Unicorn SDK is
 * set up last through options() and a SevenImageLoader. The private init methods are called from
 * onCreate or initDB and share the mSimpleIO and mSqLite fields.
 */
package cn.welnovan.cb01.application;

import android.os.Environment;
import android.support.multidex.MultiDexApplication;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.biz.assist.SQLite;
import cn.welnovan.cb01.orm.GreenDao;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.GlideImageLoader;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.SevenImageLoader;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.activity.MainActivity;
import cn.welnovan.cb01.view.activity.OnlineServiceActivity;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class MyApplication extends MultiDexApplication {


    /**
     * App key handed to Unicorn.init in initSevenFish.
     */
    private static final String SEVEN_FISH_KEY = "YOUR_QIYU_APP_KEY";
    /**
     * Assigned in onCreate only in the main process; initDB reads it on the background thread, so
     * it must be assigned before that thread starts, which the order in onCreate ensures.
     */
    private QuickSimpleIO mSimpleIO;
    /**
     * Set by initDB on the background thread and then used by initTable.
     */
    private SQLite mSqLite;

    @Override
    public void onCreate() {
        super.onCreate();


        // Processes other than the main one skip everything in this block, including the database
        // setup, but still reach initSevenFish below.
        if (Utils.inMainProcess(this)) {
            //初始化Bugly
            initBugly();

            //初始化Retrofit配置
            RetrofitManager.getInstance().createRetrofit(this);

            //初始化Sp
            mSimpleIO = QuickSimpleIO.getInstance();

            // Must run before any setBoolean or getBoolean call on mSimpleIO, including the one
            // initDB makes later on its thread.
            mSimpleIO.createSimpleIo(this);

            //初始化GreenDao配置
            GreenDao.getInstance().init(getApplicationContext());

            //初始化推送设置项
            mSimpleIO.setBoolean("push", true);
            // Together with the line above, these keys are written true on every main-process
            // start, so any value stored earlier is replaced at launch.
            mSimpleIO.setBoolean("reportPush", true);

            // 初始化GalleryFinal
            initImagePicker();

            // 友盟统计
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

            // 关闭友盟默认的页面统计
            MobclickAgent.openActivityDurationTrack(false);

            // 初始化数据库配置
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Database creation runs off the main thread, and onCreate returns without
                    // waiting for it to finish.
                    initDB();
                }
            }).start();

        }

        // Placed outside the main-process check, so it runs in every process the app starts.
        initSevenFish();
    }

    private void initSevenFish() {
        Unicorn.init(this, SEVEN_FISH_KEY, options(), new SevenImageLoader(getApplicationContext()));
    }

    /**
     * Notifications use the ic_online_service icon with OnlineServiceActivity as their entrance,
     * and a default-constructed SavePowerConfig is attached.
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        statusBarNotificationConfig.notificationSmallIconId = R.mipmap.ic_online_service;
        statusBarNotificationConfig.notificationEntrance = OnlineServiceActivity.class;
        options.statusBarNotificationConfig = statusBarNotificationConfig;

        options.savePowerConfig = new SavePowerConfig();

        return options;
    }

    /**
     * The Beta fields are all assigned before Bugly.init is called, so they are in place when the
     * SDK starts; initDelay is 3 * 1000 = 3000, and downloads go to the public Downloads
     * directory.
     */
    private void initBugly() {
        //更新弹窗延迟时间
        Beta.initDelay = 3 * 1000;
        //通知栏大图标
        Beta.largeIconId = R.mipmap.ic_notification;
        //设置支持显示弹窗的Activity
        Beta.canShowUpgradeActs.add(MainActivity.class);
        //设置下载成功后通知小图标
        Beta.smallIconId = R.drawable.ic_cloud_download_black_24dp;
        //设置弹窗的Layout文件
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        //自定义SDK下载存储的根目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        //Bugly对应的Appid，true，开启Log打印
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

    }


    /**
     * Camera and preview are off, while editing, rotation and cropping are on, with a forced
     * square crop of 400 by 400. Edited photos are cached under ConstantContainer.CACHE_PATH.
     */
    private void initImagePicker() {
        //设置主题
        ThemeConfig theme = new ThemeConfig.Builder().setFabNornalColor(getResources().getColor(R.color.colorPrimary))
                .setFabPressedColor(getResources().getColor(R.color.colorPrimaryDark))
                .setTitleBarBgColor(getResources().getColor(R.color.colorPrimary))
                .setCropControlColor(getResources().getColor(R.color.colorPrimary))
                .build();

        /**
         * 初始化功能配置项
         */
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)         // 拍照
                .setEnableEdit(true)            // 编辑
                .setEnableCrop(true)            // 裁剪
                .setEnableRotate(true)          // 旋转
                .setCropSquare(true)            // 是否正方形
                .setForceCrop(true)             // 强制裁剪
                .setCropWidth(400)
                .setCropHeight(400)
                .setEnablePreview(false)        // 大图浏览
                .build();
        ImageLoader imageLoader = new GlideImageLoader();

        CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setNoAnimcation(true)
                .setEditPhotoCacheFolder(new File(ConstantContainer.CACHE_PATH))
                .build();

        // Runs last because it takes the CoreConfig built from the theme, the function config and
        // the Glide loader above.
        GalleryFinal.init(coreConfig);

    }

    /**
     * 初始化DB表结构
     */
    private void initDB() {
        mSqLite = SQLite.getInstance();
        // createDB is called on the same SQLite instance before initTable uses it.
        mSqLite.createDB("welnovan.db", this);

        // Despite its name, a true isFirstRun means the tables were already created. Tables are
        // made only while the flag reads false; setting it afterwards makes later launches skip
        // initTable.
        if (!mSimpleIO.getBoolean("isFirstRun")) {
            initTable();
            mSimpleIO.setBoolean("isFirstRun", true);
        }

    }

    /**
     * Reached only through the isFirstRun check in initDB, so these three create calls run once
     * per stored flag.
     */
    private void initTable() {
        mSqLite.createCarsTable();
        mSqLite.createServerAddressTable();
        mSqLite.createOtherCarTable();
    }

}
