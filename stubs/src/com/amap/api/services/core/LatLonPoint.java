// Stand-in for the AMap SDK: a latitude/longitude point used by the search services.
package com.amap.api.services.core;

public class LatLonPoint {

    /**
     * Both fields are final, so points cannot change in this stub. The SDK's LatLonPoint also
     * offers setLatitude and setLongitude.
     */
    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLonPoint)) {
            return false;
        }
        LatLonPoint other = (LatLonPoint) o;
        return Double.compare(mLatitude, other.mLatitude) == 0 && Double.compare(mLongitude, other.mLongitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.valueOf(mLatitude).hashCode() + Double.valueOf(mLongitude).hashCode();
    }

    @Override
    public String toString() {
        return mLatitude + "," + mLongitude;
    }
}
