// Stand-in for the AMap SDK: turns map points into view pixels and back (Web Mercator, 256 px tiles, no tilt or rotation).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    static final double TILE_SIZE = 256.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
    }

    public Point toScreenLocation(LatLng point) {
        double scale = worldSize(mCamera.zoom);
        double x = (worldX(point.longitude) - worldX(mCamera.target.longitude)) * scale + mWidth / 2.0;
        double y = (worldY(point.latitude) - worldY(mCamera.target.latitude)) * scale + mHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = worldSize(mCamera.zoom);
        double x = worldX(mCamera.target.longitude) + (point.x - mWidth / 2.0) / scale;
        double y = worldY(mCamera.target.latitude) + (point.y - mHeight / 2.0) / scale;
        return new LatLng(latitude(y), longitude(x));
    }

    /** Pixels per metre on the ground at the camera's latitude. */
    double pixelsPerMetre() {
        double metresPerWorld = 2 * Math.PI * 6378137.0 * Math.cos(Math.toRadians(mCamera.target.latitude));
        return worldSize(mCamera.zoom) / metresPerWorld;
    }

    /** Width of the whole world in pixels at a zoom level. */
    static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    /** Longitude as a fraction of the world width, 0 at 180°W. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world height, 0 at the top. */
    static double worldY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitude(double worldY) {
        double n = Math.PI - 2 * Math.PI * worldY;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
