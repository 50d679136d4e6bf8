// Stand-in for the AMap SDK: draws a walking path on an AMap (line, start/end pins, step pins) and fits the camera to it.
package com.amap.api.maps.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteOverlay {

    private static final float ROUTE_WIDTH = 18f;
    private static final int SPAN_PADDING = 50;

    protected Marker startMarker;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final AMap mAMap;
    private final List<Marker> stationMarkers = new ArrayList<>();
    private final List<Polyline> allPolyLines = new ArrayList<>();
    private boolean nodeIconVisible = true;

    private final WalkPath mWalkPath;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        mAMap = amap;
        mWalkPath = path;
        startPoint = toLatLng(start);
        endPoint = toLatLng(target);
    }

    /**
     * Adds one pin per step (at the step's start, titled with its instruction), the start and end
     * pins, and one line from the start through every step point to the end.
     */
    public void addToMap() {
        PolylineOptions options = new PolylineOptions();
        options.color(getWalkColor()).width(ROUTE_WIDTH);
        addPoint(options, startPoint);
        if (mWalkPath != null) {
            for (WalkStep step : mWalkPath.getSteps()) {
                List<LatLonPoint> points = step.getPolyline();
                if (points.isEmpty()) {
                    continue;
                }
                stationMarkers.add(mAMap.addMarker(new MarkerOptions()
                        .position(toLatLng(points.get(0)))
                        .title(step.getInstruction())
                        .visible(nodeIconVisible)
                        .icon(getWalkBitmapDescriptor())));
                for (LatLonPoint point : points) {
                    addPoint(options, toLatLng(point));
                }
            }
        }
        addPoint(options, endPoint);
        addStartAndEndMarker();
        addPolyLine(options);
    }

    /** Moves the camera so the start, the end and every line point fit in the map view. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean any = false;
        if (startPoint != null) {
            builder.include(startPoint);
            any = true;
        }
        if (endPoint != null) {
            builder.include(endPoint);
            any = true;
        }
        for (Polyline polyline : allPolyLines) {
            for (LatLng point : polyline.getPoints()) {
                builder.include(point);
                any = true;
            }
        }
        if (any) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
        }
    }

    /** Shows or hides the step pins, now and for a later addToMap. */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    protected void addStartAndEndMarker() {
        if (startPoint != null) {
            startMarker = mAMap.addMarker(new MarkerOptions()
                    .position(startPoint)
                    .title("起点")
                    .icon(getStartBitmapDescriptor()));
        }
        if (endPoint != null) {
            mAMap.addMarker(new MarkerOptions()
                    .position(endPoint)
                    .title("终点")
                    .icon(getEndBitmapDescriptor()));
        }
    }

    protected void addPolyLine(PolylineOptions options) {
        if (options == null) {
            return;
        }
        allPolyLines.add(mAMap.addPolyline(options));
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    }

    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
    }

    protected int getWalkColor() {
        return Color.parseColor("#6DB74D");
    }

    /** Adds a point to the line unless it is null or repeats the last one (steps share their ends). */
    private static void addPoint(PolylineOptions options, LatLng point) {
        List<LatLng> points = options.getPoints();
        if (point != null && (points.isEmpty() || !points.get(points.size() - 1).equals(point))) {
            options.add(point);
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
