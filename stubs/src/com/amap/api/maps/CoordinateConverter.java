// Stand-in for the AMap SDK: coordinate conversion into the map's system; here the point passes through unchanged.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private LatLng mPoint;

    public CoordinateConverter(Context context) {
    }

    /** Every supported source system is converted as the identity. */
    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        mPoint = point;
        return this;
    }

    /** The last point given to coord(), or null when none was given. */
    public LatLng convert() {
        if (mPoint == null) {
            return null;
        }
        return new LatLng(mPoint.latitude, mPoint.longitude);
    }
}
