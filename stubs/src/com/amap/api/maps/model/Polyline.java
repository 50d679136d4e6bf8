// Stand-in for the AMap SDK: a line drawn on the map, holding a copy of its options; remove() takes it off.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> mOwner;
    private final List<LatLng> mPoints;
    private final int mColor;
    private final float mWidth;

    /** Made by AMap.addPolyline; lives in the map's polyline list until removed. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        mOwner = owner;
        mPoints = new ArrayList<>(options.getPoints());
        mColor = options.getColor();
        mWidth = options.getWidth();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(mPoints);
    }

    public int getColor() {
        return mColor;
    }

    public float getWidth() {
        return mWidth;
    }

    public void remove() {
        mOwner.remove(this);
    }
}
