// Stand-in for the AMap SDK: reverse geocoding worked out locally, the address text built from the point and the configured province/city.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalArea;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /**
     * The address of the query's point, e.g. formatted "北京市纬度39.90870 经度116.39750附近"
     * with province and city from the configured area.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException",
                    AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        LatLonPoint point = query.getPoint();
        if (Double.isNaN(point.getLatitude()) || Double.isNaN(point.getLongitude())
                || Math.abs(point.getLatitude()) > 90 || Math.abs(point.getLongitude()) > 180) {
            throw new AMapException("无效的参数 - IllegalArgumentException",
                    AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        String formatted = LocalArea.region() + LocalArea.describe(point.getLatitude(), point.getLongitude());
        return new RegeocodeAddress(formatted, LocalArea.province(), LocalArea.city(), "", "",
                new StreetNumber(""));
    }

    /** Answers the listener on the main looper: code 1000 with the address, or the failure code. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                try {
                    RegeocodeAddress address = getFromLocation(query);
                    mListener.onRegeocodeSearched(new RegeocodeResult(query, address),
                            AMapException.CODE_AMAP_SUCCESS);
                } catch (AMapException e) {
                    mListener.onRegeocodeSearched(null, e.getErrorCode());
                }
            }
        });
    }
}
