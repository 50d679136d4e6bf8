// Stand-in for the AMap SDK (helper of the location and search stand-ins): the configured home area and place texts built from a point.
package com.amap.api.services.core;

import java.util.Locale;

/**
 * The area the services answer for, read from the Java system properties amap.latitude,
 * amap.longitude, amap.province and amap.city (defaults: central Beijing).
 */
public final class LocalArea {

    public static final double DEFAULT_LATITUDE = 39.9087;
    public static final double DEFAULT_LONGITUDE = 116.3975;
    public static final String DEFAULT_PROVINCE = "北京市";
    public static final String DEFAULT_CITY = "北京市";

    private LocalArea() {
    }

    public static LatLonPoint center() {
        LatLonPoint fix = fix();
        return fix != null ? fix : new LatLonPoint(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
    }

    /** The configured point, or null when amap.latitude or amap.longitude is no number in range. */
    public static LatLonPoint fix() {
        double latitude = number("amap.latitude", DEFAULT_LATITUDE);
        double longitude = number("amap.longitude", DEFAULT_LONGITUDE);
        if (Double.isNaN(latitude) || Double.isNaN(longitude) || Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return null;
        }
        return new LatLonPoint(latitude, longitude);
    }

    public static String province() {
        return System.getProperty("amap.province", DEFAULT_PROVINCE);
    }

    public static String city() {
        return System.getProperty("amap.city", DEFAULT_CITY);
    }

    /** Province and city as one text, the city left out when it is the province (as for 北京市). */
    public static String region() {
        String province = province();
        String city = city();
        return province.equals(city) ? province : province + city;
    }

    /** A place description of a point, e.g. "纬度39.90870 经度116.39750附近". */
    public static String describe(double latitude, double longitude) {
        return String.format(Locale.US, "纬度%.5f 经度%.5f附近", latitude, longitude);
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double r = 6371008.8;
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double number(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
