// Stand-in for the AMap SDK: how a location client locates (mode, interval, single fix, address wanted).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private long mInterval = 2000;
    private boolean mOnceLocation;
    private boolean mNeedAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return mLocationMode;
    }

    public AMapLocationClientOption setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        mOnceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return mOnceLocation;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return mNeedAddress;
    }
}
