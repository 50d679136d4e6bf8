// Stand-in for the AMap SDK: a circle drawn on the map, holding a copy of its options; remove() takes it off.
package com.amap.api.maps.model;

import java.util.List;

public final class Circle {

    private final List<Circle> mOwner;
    private LatLng mCenter;
    private final double mRadius;
    private final int mFillColor;
    private final int mStrokeColor;
    private final float mStrokeWidth;

    /** Made by AMap.addCircle; lives in the map's circle list until removed. */
    public Circle(CircleOptions options, List<Circle> owner) {
        mOwner = owner;
        mCenter = options.getCenter();
        mRadius = options.getRadius();
        mFillColor = options.getFillColor();
        mStrokeColor = options.getStrokeColor();
        mStrokeWidth = options.getStrokeWidth();
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
    }

    public double getRadius() {
        return mRadius;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void remove() {
        mOwner.remove(this);
    }
}
