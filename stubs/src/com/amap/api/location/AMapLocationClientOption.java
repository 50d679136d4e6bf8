// Stand-in for the AMap SDK: how a location client locates (single fix, address wanted; mode and interval are taken and not used).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean mOnceLocation;
    private boolean mNeedAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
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
