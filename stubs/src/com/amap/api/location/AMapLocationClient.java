// Stand-in for the AMap SDK: a location client that reports the fix configured in Java system properties (LocalArea), on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalArea;

/**
 * Each startLocation() reports one fix, read from LocalArea when it is delivered. A latitude or
 * longitude that is not a number in range gives a fix with error code 6. stopLocation() and
 * onDestroy() drop a fix not yet delivered.
 */
public class AMapLocationClient {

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
        LatLonPoint fix = LocalArea.fix();
        if (fix == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return location;
        }
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setAccuracy(30f);
        if (option.isNeedAddress()) {
            String place = LocalArea.describe(fix.getLatitude(), fix.getLongitude());
            location.setProvince(LocalArea.province());
            location.setCity(LocalArea.city());
            location.setPoiName(place);
            location.setAddress(LocalArea.region() + place);
        }
        return location;
    }
}
