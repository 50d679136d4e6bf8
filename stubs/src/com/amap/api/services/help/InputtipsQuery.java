// Stand-in for the AMap SDK: an input-tips request (keyword typed so far, city to search in or null).
package com.amap.api.services.help;

public class InputtipsQuery {

    private final String mKeyword;
    private final String mCity;

    public InputtipsQuery(String keyword, String city) {
        mKeyword = keyword;
        mCity = city;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getCity() {
        return mCity;
    }
}
