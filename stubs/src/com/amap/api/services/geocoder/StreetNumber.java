// Stand-in for the AMap SDK: the street part of a reverse-geocoded address.
package com.amap.api.services.geocoder;

public class StreetNumber {

    private final String mStreet;

    StreetNumber(String street) {
        mStreet = street;
    }

    public String getStreet() {
        return mStreet;
    }
}
