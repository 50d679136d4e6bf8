/*
 * Settings screen built from a preference XML, with push switches, an update check, cache clearing
 * and logout. init looks up each preference by its key constant and registers this fragment as its
 * change or click listener, and both callbacks then switch on the key. Switch changes turn the
 * push SDK on or off and send open or close analytics events. Logout goes through
 * SettingsPresenter, and its success callback clears the stored session and local database, then
 * moves to the login screen.
 */
package cn.welnovan.cb01.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.widget.Toast;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.orm.GreenDao;
import cn.welnovan.cb01.presenter.SettingsPresenter;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.activity.LoginAndRegisterActivity;
import cn.welnovan.cb01.view.api.ISettingsView;
import cn.welnovan.cb01.view.dialog.DialogManager;
import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, ISettingsView {

    /**
     * Host activity, set in init and cleared in onDestroy.
     */
    private Context mContext;
    private SwitchPreference mPushPreference;
    private SwitchPreference mReportPreference;
    private PreferenceScreen mVerifyUpdatePreference;
    private PreferenceScreen mLogoutPreference;
    private PreferenceScreen mClearCachePreference;

    private DialogManager mDialogManager;
    private QuickSimpleIO mSimpleIO;
    private SettingsPresenter mPresenter;


    /**
     * Keys must match the preference XML; the casts in init expect PUSH and REPORT_PUSH to be
     * SwitchPreference entries and VERIFY_UPDATE, LOGOUT and CLEAR_CACHE to be PreferenceScreen
     * entries.
     */
    public static final String PUSH = "push";
    public static final String REPORT_PUSH = "reportPush";
    public static final String CUSTOM_ALARM_TIME = "customAlarmTime";
    public static final String VERIFY_UPDATE = "verifyUpdate";
    public static final String LOCK_PATTERN = "lockPattern";
    public static final String AUTO_CLOSE_WINDOW = "autoCloseWindow";
    public static final String CLEAR_CACHE = "clearCache";
    public static final String LOGOUT = "logout";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML must be loaded before init, since findPreference returns null for keys that are
        // not yet present.
        addPreferencesFromResource(R.xml.preference);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
    }

    private void init() {
        mContext = getActivity();
        mPresenter = new SettingsPresenter(this);
        mSimpleIO = QuickSimpleIO.getInstance();
        mDialogManager = new DialogManager(mContext);
        mPushPreference = (SwitchPreference) findPreference(PUSH);
        mReportPreference = (SwitchPreference) findPreference(REPORT_PUSH);
        mVerifyUpdatePreference = (PreferenceScreen) findPreference(VERIFY_UPDATE);
        mVerifyUpdatePreference.setSummary("当前版本" + Utils.getVersion(mContext));
        mLogoutPreference = (PreferenceScreen) findPreference(LOGOUT);
        mClearCachePreference = (PreferenceScreen) findPreference(CLEAR_CACHE);

        bindEvent();
    }

    private void bindEvent() {
        mPushPreference.setOnPreferenceChangeListener(this);
        mReportPreference.setOnPreferenceChangeListener(this);
        mVerifyUpdatePreference.setOnPreferenceClickListener(this);
        mLogoutPreference.setOnPreferenceClickListener(this);
        mClearCachePreference.setOnPreferenceClickListener(this);
    }

    /**
     * =================================================================================================
     * Preference.OnPreferenceChangeListener接口的方法
     * =================================================================================================
     */

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // onPreferenceChange runs before the new value is stored, so isChecked() still returns the
        // old state and "checked" means the user is switching it off. Example: with push on, a tap
        // stops the push SDK, unchecks the driving-data switch and sends two close events.
        switch (preference.getKey()) {
            case PUSH:
                if (mPushPreference.isChecked()) {
                    JPushInterface.stopPush(mContext.getApplicationContext());
                    // Toggling push also sets the driving-data switch to match.
                    mReportPreference.setChecked(false);
                    countData("close", "_push"); //统计--推送设置（关闭）
                    countData("close", "_settingDriveData"); //统计--行车数据推送（关闭）
                } else {
                    mReportPreference.setChecked(true);
                    JPushInterface.resumePush(mContext);
                    countData("open", "_push"); //统计--推送设置（开启）
                    countData("open", "_settingDriveData"); //统计--行车数据推送（开启）
                }
                break;
            case REPORT_PUSH:
                // This case only records analytics; it does not touch the push SDK.
                if (mReportPreference.isChecked()) {
                    countData("close", "_settingDriveData"); //统计--行车数据推送（关闭）
                } else {
                    countData("open", "_settingDriveData"); //统计--行车数据推送（开启）
                }
                break;
            default:
                break;
        }
        // Returning true lets each change be saved.
        return true;
    }


    /*
    * 统计
    * */
    private void countData(String value, String eventId) {
        // Each event carries a single attribute, status, set to "open" or "close".
        HashMap<String, String> map = new HashMap<>();
        map.put("status", value);
        MobclickAgent.onEvent(mContext, eventId, map);
    }


    /**
     * =================================================================================================
     * Preference.OnPreferenceClickListener接口的方法
     * =================================================================================================
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case VERIFY_UPDATE://检查更新
                // The "already latest" toast appears only when getUpgradeInfo() returns null right
                // after the check call.
                Beta.checkUpgrade(true, false);//手动检查更新
                UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
                if (upgradeInfo == null) {
                    Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
                break;
            case LOGOUT://退出登录
                logout();
                break;
            case CLEAR_CACHE:
                // Only the external cache directory is deleted, and getExternalCacheDir() can
                // return null. The summary is reset to 0MB even when nothing was deleted.
                File externalCacheDir = mContext.getExternalCacheDir();
                if (externalCacheDir != null) {
                    Utils.deleteFolderFile(externalCacheDir.toString(), true);
                }
                mClearCachePreference.setSummary("0MB");
                Toast.makeText(mContext, "缓存清除完毕", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Offline, logout is not attempted and only a toast appears.
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.logout();
        } else {
            Toast.makeText(mContext, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 获取文件夹大小
     */
    public long getFolderSize(File file) throws Exception {
        // Recursive: a subdirectory adds its own total and a file adds its length, so a folder
        // with a 2048-byte file and a subfolder holding 3072 bytes gives 5120. If listFiles
        // returns null, the resulting exception is caught and the size gathered so far is
        // returned.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * =================================================================================================
     * 实现ISettingsView接口的方法
     * =================================================================================================
     */
    @Override
    public void logoutSuccess() {
        // The session keys are removed before the login screen starts, so it finds no token.
        // Finishing the host activity takes the settings screen out of the back stack.
        JPushInterface.stopPush(mContext.getApplicationContext());//关闭极光推送
        mSimpleIO.remove("token");
        mSimpleIO.remove("password");
        mSimpleIO.remove("vin");
        mSimpleIO.remove("username");
        mSimpleIO.remove("userImg");
        mSimpleIO.remove("aliasStatus");
        GreenDao.getInstance().clearAllDb();
        EventBus.getDefault().post(new LoggedInElsewhereEvent());//通知主页面
        MobclickAgent.onProfileSignOff();//统计退出登录
        startActivity(new Intent(mContext, LoginAndRegisterActivity.class));
        getActivity().finish();
    }

    @Override
    public void logoutFailed(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(getActivity());
    }

    @Override
    public String getToken() {
        return mSimpleIO.getString("token");

    }

    @Override
    public String getImei() {
        // This view supplies neither IMEI nor vin to the presenter; only the token is read from
        // storage.
        return null;
    }

    @Override
    public String getVin() {
        return null;
    }
}
