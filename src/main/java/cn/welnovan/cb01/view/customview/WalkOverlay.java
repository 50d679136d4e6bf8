/*
 * Customises AMap's walking route overlay with a user pin at the start, a car pin at the end and a
 * fixed colour for the route line. Everything else is passed to the base class. updateStartPoint
 * moves the existing start marker, so the start can follow the user without the route being
 * rebuilt.
 */
package cn.welnovan.cb01.view.customview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import cn.welnovan.cb01.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

public class WalkOverlay extends WalkRouteOverlay {

    /**
     * Used only to decode the marker bitmaps from the app's resources.
     */
    private Context mContext;

    public WalkOverlay(Context context, AMap amap, WalkPath path, LatLonPoint startPoint, LatLonPoint endPoint) {
        super(context, amap, path, startPoint, endPoint);
        mContext = context;
    }

    @Override
    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return super.getWalkBitmapDescriptor();
    }

    @Override
    protected void addStartAndEndMarker() {
        super.addStartAndEndMarker();
    }

    /**
     * Does nothing while the base class's startMarker is null. Only the marker's position moves;
     * the drawn route line stays where it is.
     */
    public void updateStartPoint(LatLng start){
        if (startMarker != null){
            startMarker.setPosition(start);
        }
    }

    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        // Decodes the resource into a new bitmap each time it is called.
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.pin_map_car));
    }

    @Override
    protected int getWalkColor() {
        // parseColor turns a #RRGGBB string into an opaque ARGB int for the route line.
        return Color.parseColor("#06ADF5");
    }

    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.pin_map_user));
    }

    @Override
    protected void addPolyLine(PolylineOptions options) {
        super.addPolyLine(options);
    }
}
