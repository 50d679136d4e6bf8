// Stand-in for the AMap SDK: one leg of a walking path (its points, length, time and instruction).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkStep {

    private final List<LatLonPoint> mPolyline;
    private final float mDistance;
    private final float mDuration;
    private final String mInstruction;

    WalkStep(List<LatLonPoint> polyline, float distance, float duration, String instruction) {
        mPolyline = polyline;
        mDistance = distance;
        mDuration = duration;
        mInstruction = instruction;
    }

    public List<LatLonPoint> getPolyline() {
        return new ArrayList<>(mPolyline);
    }

    /** Length in metres. */
    public float getDistance() {
        return mDistance;
    }

    /** Time in seconds. */
    public float getDuration() {
        return mDuration;
    }

    public String getInstruction() {
        return mInstruction;
    }
}
