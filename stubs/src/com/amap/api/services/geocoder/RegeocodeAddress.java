// Stand-in for the AMap SDK: the address found for a point; parts the stand-in cannot know are empty texts.
package com.amap.api.services.geocoder;

/**
 * Carries only these six parts, each fixed when built, unlike the AMap SDK class, which also gives
 * the POIs, roads and crossroads near the point.
 */
public class RegeocodeAddress {

    private final String mFormatAddress;
    private final String mProvince;
    private final String mCity;
    private final String mDistrict;
    private final String mTownship;
    private final StreetNumber mStreetNumber;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String township,
            StreetNumber streetNumber) {
        mFormatAddress = formatAddress;
        mProvince = province;
        mCity = city;
        mDistrict = district;
        mTownship = township;
        mStreetNumber = streetNumber;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getTownship() {
        return mTownship;
    }

    public StreetNumber getStreetNumber() {
        return mStreetNumber;
    }
}
