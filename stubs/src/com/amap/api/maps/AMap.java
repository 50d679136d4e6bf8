// Stand-in for the AMap SDK: the map controller, keeping markers, lines, circles, camera, traffic flag, settings and listeners in memory.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers, lines, circles and the camera in memory and draws them itself on a plain
 * background with no map tiles. The AMap SDK renders real map data under them. setTrafficEnabled
 * only stores the flag, so no traffic layer is ever drawn.
 */
public class AMap {

    private static final float MAX_ZOOM = 19f;
    private static final float MIN_ZOOM = 3f;
    private static final int BACKGROUND = 0xFFF2EFE9;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final TextureMapView mMapView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    // Opens on central Beijing at city zoom, like a fresh map.
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private boolean mTrafficEnabled;
    private OnCameraChangeListener mOnCameraChangeListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;

    AMap(TextureMapView mapView) {
        mMapView = mapView;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mPolylines);
        mPolylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, mCircles);
        mCircles.add(circle);
        return circle;
    }

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Gives every added marker, including hidden ones and ones outside the camera's view. The
        // AMap SDK gives only the markers inside the visible screen area.
        return new ArrayList<>(mMarkers);
    }

    /** Removes every marker, line and circle. */
    public void clear() {
        for (Marker marker : new ArrayList<>(mMarkers)) {
            marker.remove();
        }
        mPolylines.clear();
        mCircles.clear();
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** Moves at once: there is no animation to watch, so the listener hears the end straight away. */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        CameraPosition next = update.applyTo(mCameraPosition, mMapView.getWidth(), mMapView.getHeight(), MAX_ZOOM);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        mCameraPosition = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCameraPosition);
            mOnCameraChangeListener.onCameraChangeFinish(mCameraPosition);
        }
        mMapView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public Projection getProjection() {
        return new Projection(mCameraPosition, mMapView.getWidth(), mMapView.getHeight());
    }

    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return mTrafficEnabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    /**
     * A tap at view pixel (x, y): the top visible marker whose icon covers the point gets the
     * marker click (with no listener, or one that returns false, its info window opens); a tap
     * elsewhere is a map click at the point under the finger.
     */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        for (int i = mMarkers.size() - 1; i >= 0; i--) {
            Marker marker = mMarkers.get(i);
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            Bitmap icon = iconOf(marker);
            Point anchor = projection.toScreenLocation(marker.getPosition());
            float left = anchor.x - icon.getWidth() / 2f;
            float top = anchor.y - icon.getHeight();
            if (x >= left && x <= left + icon.getWidth() && y >= top && y <= anchor.y) {
                if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /**
     * Answers on the main looper with a picture of the map view's size (at least 1x1): plain
     * background with the circles, lines and markers drawn where the camera puts them.
     */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mMapView.getWidth()),
                        Math.max(1, mMapView.getHeight()), Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    /** Draws the map's content on a canvas of the map view's size. */
    void draw(Canvas canvas) {
        Projection projection = getProjection();
        canvas.drawColor(BACKGROUND);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        double pixelsPerMetre = projection.pixelsPerMetre();
        for (Circle circle : mCircles) {
            if (circle.getCenter() == null) {
                continue;
            }
            Point c = projection.toScreenLocation(circle.getCenter());
            float r = (float) (circle.getRadius() * pixelsPerMetre);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, r, paint);
            if (circle.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circle.getStrokeWidth());
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(c.x, c.y, r, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : mPolylines) {
            Path path = new Path();
            boolean first = true;
            for (LatLng point : polyline.getPoints()) {
                if (point == null) {
                    continue;
                }
                Point p = projection.toScreenLocation(point);
                if (first) {
                    path.moveTo(p.x, p.y);
                    first = false;
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
        for (Marker marker : mMarkers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            Bitmap icon = iconOf(marker);
            Point p = projection.toScreenLocation(marker.getPosition());
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
        }
    }

    private static Bitmap iconOf(Marker marker) {
        List<BitmapDescriptor> icons = marker.getIcons();
        BitmapDescriptor icon = icons.isEmpty() ? BitmapDescriptorFactory.defaultMarker() : icons.get(0);
        return icon.getBitmap();
    }
}
