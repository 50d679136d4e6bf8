// Stand-in for the AMap SDK: the answer to a walking route request (paths, start and target points).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult {

    private final RouteSearch.WalkRouteQuery mQuery;
    private final List<WalkPath> mPaths;

    WalkRouteResult(RouteSearch.WalkRouteQuery query, List<WalkPath> paths) {
        mQuery = query;
        mPaths = paths;
    }

    public List<WalkPath> getPaths() {
        return new ArrayList<>(mPaths);
    }

    public LatLonPoint getStartPos() {
        return mQuery.getFromAndTo().getFrom();
    }

    public LatLonPoint getTargetPos() {
        return mQuery.getFromAndTo().getTo();
    }
}
