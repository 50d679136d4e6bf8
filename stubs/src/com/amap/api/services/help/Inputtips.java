// Stand-in for the AMap SDK: input tips worked out locally, a few places named from the keyword and city around the configured area.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalArea;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    // Offsets in degrees (latitude, longitude) of the suggested places from the area's centre.
    private static final double[][] OFFSETS = {{0, 0}, {0.004, 0.006}, {-0.005, 0.003}};

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    /**
     * Answers the listener on the main looper. For keyword K in city C (the query's, or the
     * configured city when none is given) the tips are "K", "K C" and "C K附近", each near the
     * configured area with an address built from its point. A blank keyword fails with code 1901.
     */
    public void requestInputtipsAsyn() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                String keyword = mQuery == null ? null : mQuery.getKeyword();
                if (keyword == null || keyword.trim().isEmpty()) {
                    mListener.onGetInputtips(new ArrayList<Tip>(), AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                keyword = keyword.trim();
                String city = mQuery.getCity();
                if (city == null || city.trim().isEmpty()) {
                    city = LocalArea.city();
                }
                String[] names = {keyword, keyword + " " + city, city + " " + keyword + "附近"};
                LatLonPoint center = LocalArea.center();
                List<Tip> tips = new ArrayList<>();
                for (int i = 0; i < names.length; i++) {
                    double lat = center.getLatitude() + OFFSETS[i][0];
                    double lng = center.getLongitude() + OFFSETS[i][1];
                    tips.add(new Tip(names[i], city + LocalArea.describe(lat, lng), new LatLonPoint(lat, lng)));
                }
                mListener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
