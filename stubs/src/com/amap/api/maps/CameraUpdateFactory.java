// Stand-in for the AMap SDK: makes the camera changes the map applies (move, zoom, fit bounds).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(CameraUpdate.NEW_LAT_LNG_ZOOM, latLng, zoom, null, 0, 0, 0);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraUpdate.ZOOM_TO, null, zoom, null, 0, 0, 0);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(CameraUpdate.ZOOM_BY, null, 1, null, 0, 0, 0);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(CameraUpdate.ZOOM_BY, null, -1, null, 0, 0, 0);
    }

    /** Fits the bounds into the map view, keeping padding pixels free on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdate.NEW_LAT_LNG_BOUNDS, null, 0, bounds, 0, 0, padding);
    }

    /** Fits the bounds into a width x height area, keeping padding pixels free on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(CameraUpdate.NEW_LAT_LNG_BOUNDS_RECT, null, 0, bounds, width, height, padding);
    }
}
