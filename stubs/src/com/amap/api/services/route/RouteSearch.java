// Stand-in for the AMap SDK: walking routes worked out locally, a straight path between the two points.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalArea;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint mFrom;
        private final LatLonPoint mTo;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            mFrom = from;
            mTo = to;
        }

        public LatLonPoint getFrom() {
            return mFrom;
        }

        public LatLonPoint getTo() {
            return mTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo mFromAndTo;
        private final int mMode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            mFromAndTo = fromAndTo;
            mMode = mode;
        }

        public FromAndTo getFromAndTo() {
            return mFromAndTo;
        }

        public int getMode() {
            return mMode;
        }
    }

    /** Walking speed used for the durations, metres per second. */
    private static final double WALK_SPEED = 1.2;
    /** Longest step of the path, metres; longer walks are cut into equal steps. */
    private static final double STEP_LENGTH = 500;
    private static final int MAX_STEPS = 20;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener mListener;

    /**
     * The context is ignored in this stub, whereas the AMap SDK's RouteSearch uses it to reach its
     * online routing service; no key or network is used here.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        mListener = listener;
    }

    /**
     * Answers onWalkRouteSearched on the main looper with one path: the straight line from start to
     * target cut into equal steps, its length by the haversine formula (whole metres) and its time
     * at 1.2 m/s. A query without both points fails with code 1901 and no result.
     */
    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (query == null || query.getFromAndTo() == null
                        || query.getFromAndTo().getFrom() == null || query.getFromAndTo().getTo() == null) {
                    mListener.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                List<WalkPath> paths = new ArrayList<>();
                paths.add(straightPath(query.getFromAndTo().getFrom(), query.getFromAndTo().getTo()));
                mListener.onWalkRouteSearched(new WalkRouteResult(query, paths), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * Every step points in the one compass direction taken from the whole line, and its
     * instruction gives only that direction and a length, whereas AMap's walking steps follow the
     * road network with their own turns.
     */
    private static WalkPath straightPath(LatLonPoint from, LatLonPoint to) {
        double total = LocalArea.distance(from, to);
        int count = (int) Math.max(1, Math.min(MAX_STEPS, Math.ceil(total / STEP_LENGTH)));
        String direction = direction(from, to);
        List<WalkStep> steps = new ArrayList<>();
        LatLonPoint previous = from;
        for (int i = 1; i <= count; i++) {
            double f = (double) i / count;
            LatLonPoint next = i == count ? to : new LatLonPoint(
                    from.getLatitude() + (to.getLatitude() - from.getLatitude()) * f,
                    from.getLongitude() + (to.getLongitude() - from.getLongitude()) * f);
            double length = LocalArea.distance(previous, next);
            List<LatLonPoint> line = new ArrayList<>();
            line.add(previous);
            line.add(next);
            String instruction = i == count
                    ? String.format(Locale.US, "向%s步行%d米到达终点", direction, Math.round(length))
                    : String.format(Locale.US, "向%s步行%d米", direction, Math.round(length));
            steps.add(new WalkStep(line, Math.round(length), Math.round(length / WALK_SPEED), instruction));
            previous = next;
        }
        float distance = Math.round(total);
        return new WalkPath(steps, distance, Math.round(total / WALK_SPEED));
    }

    /** Compass direction (8 points) of the initial bearing from one point to another. */
    private static String direction(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        return DIRECTIONS[(int) Math.round(bearing / 45) % 8];
    }
}
