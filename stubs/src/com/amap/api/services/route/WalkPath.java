// Stand-in for the AMap SDK: a walking path made of steps, with its whole length and time.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkPath {

    private final List<WalkStep> mSteps;
    private final float mDistance;
    private final long mDuration;

    WalkPath(List<WalkStep> steps, float distance, long duration) {
        mSteps = steps;
        mDistance = distance;
        mDuration = duration;
    }

    public List<WalkStep> getSteps() {
        return new ArrayList<>(mSteps);
    }

    /** Length in whole metres. */
    public float getDistance() {
        return mDistance;
    }

    /** Time in seconds. */
    public long getDuration() {
        return mDuration;
    }
}
