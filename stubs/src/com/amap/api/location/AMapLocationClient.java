// Stand-in for the AMap SDK: a location client that reports the fix configured in Java system properties, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * Each startLocation() reports one fix, read when it is delivered from the system properties
 * amap.latitude, amap.longitude, amap.province and amap.city (defaults 39.9087, 116.3975,
 * 北京市, 北京市). A latitude or longitude that is not a number in range gives a fix with error
 * code 6. stopLocation() and onDestroy() drop a fix not yet delivered.
 */
public class AMapLocationClient {

    private static final double DEFAULT_LATITUDE = 39.9087;
    private static final double DEFAULT_LONGITUDE = 116.3975;
    private static final String DEFAULT_PROVINCE = "北京市";
    private static final String DEFAULT_CITY = "北京市";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            AMapLocation location = locate(mOption);
            if (mOption.isOnceLocation()) {
                mStarted = false;
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        mStarted = true;
        mMainHandler.removeCallbacks(mReport);
        mMainHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mMainHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation locate(AMapLocationClientOption option) {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        Double latitude = number("amap.latitude", DEFAULT_LATITUDE);
        Double longitude = number("amap.longitude", DEFAULT_LONGITUDE);
        if (latitude == null || longitude == null || Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("定位失败: amap.latitude/amap.longitude 不是有效坐标");
            return location;
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(30f);
        if (option.isNeedAddress()) {
            String province = System.getProperty("amap.province", DEFAULT_PROVINCE);
            String city = System.getProperty("amap.city", DEFAULT_CITY);
            String place = String.format(Locale.US, "纬度%.5f 经度%.5f附近", latitude, longitude);
            location.setProvince(province);
            location.setCity(city);
            location.setPoiName(place);
            location.setAddress((province.equals(city) ? province : province + city) + place);
        }
        return location;
    }

    /** The property as a number, its default when unset, or null when it is not a number. */
    private static Double number(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            double d = Double.parseDouble(value.trim());
            return Double.isNaN(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
