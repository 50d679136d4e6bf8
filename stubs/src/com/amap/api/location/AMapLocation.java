// Stand-in for the AMap SDK: one location fix with its address parts and error code (0 = success).
package com.amap.api.location;

import android.location.Location;

/**
 * Holds only an error code and four address strings. The address strings start as empty strings
 * rather than null.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;

    private int mErrorCode = LOCATION_SUCCESS;
    private String mProvince = "";
    private String mCity = "";
    private String mAddress = "";
    private String mPoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getPoiName() {
        return mPoiName;
    }

    public void setPoiName(String poiName) {
        mPoiName = poiName;
    }
}
