// Stand-in for the AMap SDK: one change of the map camera, worked out against the camera it is applied to.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Works out the new camera position on the caller's side, from a type code and its arguments. Tilt
 * and bearing always carry over unchanged from the current camera. A bounds fit can give a
 * fractional zoom.
 */
public final class CameraUpdate {

    static final int NEW_LAT_LNG_ZOOM = 1;
    static final int ZOOM_TO = 2;
    static final int ZOOM_BY = 3;
    static final int NEW_LAT_LNG_BOUNDS = 4;
    static final int NEW_LAT_LNG_BOUNDS_RECT = 5;

    private final int mType;
    private final LatLng mTarget;
    private final float mZoom;
    private final LatLngBounds mBounds;
    private final int mWidth;
    private final int mHeight;
    private final int mPadding;

    CameraUpdate(int type, LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        mType = type;
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mWidth = width;
        mHeight = height;
        mPadding = padding;
    }

    /**
     * The camera after this update, before zoom limits. A null target keeps the current one;
     * bounds are fitted into the given size (or the map view's size) less the padding on each side.
     */
    CameraPosition applyTo(CameraPosition current, int viewWidth, int viewHeight, float maxZoom) {
        LatLng target = current.target;
        float zoom = current.zoom;
        switch (mType) {
            case NEW_LAT_LNG_ZOOM:
                if (mTarget != null) {
                    target = mTarget;
                }
                zoom = mZoom;
                break;
            case ZOOM_TO:
                zoom = mZoom;
                break;
            case ZOOM_BY:
                zoom = current.zoom + mZoom;
                break;
            case NEW_LAT_LNG_BOUNDS:
            case NEW_LAT_LNG_BOUNDS_RECT:
                if (mBounds != null) {
                    int width = mType == NEW_LAT_LNG_BOUNDS ? viewWidth : mWidth;
                    int height = mType == NEW_LAT_LNG_BOUNDS ? viewHeight : mHeight;
                    double west = Projection.worldX(mBounds.southwest.longitude);
                    double east = Projection.worldX(mBounds.northeast.longitude);
                    double north = Projection.worldY(mBounds.northeast.latitude);
                    double south = Projection.worldY(mBounds.southwest.latitude);
                    target = new LatLng(Projection.latitude((north + south) / 2),
                            Projection.longitude((west + east) / 2));
                    double usableWidth = Math.max(1, width - 2 * mPadding);
                    double usableHeight = Math.max(1, height - 2 * mPadding);
                    double fit = maxZoom;
                    if (east - west > 0) {
                        fit = Math.min(fit, log2(usableWidth / ((east - west) * Projection.TILE_SIZE)));
                    }
                    if (south - north > 0) {
                        fit = Math.min(fit, log2(usableHeight / ((south - north) * Projection.TILE_SIZE)));
                    }
                    zoom = (float) fit;
                }
                break;
            default:
                break;
        }
        return new CameraPosition(target, zoom, current.tilt, current.bearing);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
