package cn.welnovan.cb01.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 读写. Uses the application's default preferences, the same file the settings
 * screen's switches ("push", "reportPush") write to. createSimpleIo must run once (MyApplication)
 * before any read or write. A missing key reads as null, false, 0 or 0f.
 */

public class QuickSimpleIO {

    private static QuickSimpleIO mInstance;
    private SharedPreferences mSp;

    private QuickSimpleIO() {

    }

    public static QuickSimpleIO getInstance() {
        if (mInstance == null) {
            synchronized (QuickSimpleIO.class) {
                if (mInstance == null) {
                    mInstance = new QuickSimpleIO();
                }
            }
        }
        return mInstance;
    }

    public void createSimpleIo(Context context) {
        mSp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public String getString(String key) {
        return mSp.getString(key, null);
    }

    public void setString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mSp.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return mSp.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public float getFloat(String key) {
        return mSp.getFloat(key, 0f);
    }

    public void setFloat(String key, float value) {
        mSp.edit().putFloat(key, value).apply();
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
