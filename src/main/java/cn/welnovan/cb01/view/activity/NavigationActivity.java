package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.WalkOverlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.umeng.analytics.MobclickAgent;

/**
 * 步行导航: walking route from the user to the car. FindCarActivity passes the two points as
 * LatLng extras "startPoi" (the user's last fix) and "endPoi" (the car). The route comes from a
 * RouteSearch walk query and is drawn with WalkOverlay; the text below the map gives its distance
 * and walking time. There is no ViewBinding for this screen, so views are looked up directly.
 */
public class NavigationActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    private Toolbar mToolbar;
    private TextureMapView mMapView;
    private TextView mRouteInfoText;
    private AMap mAMap;
    private LatLng mStartPoi;
    private LatLng mEndPoi;
    private WalkOverlay mWalkOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mMapView = (TextureMapView) findViewById(R.id.mMapView);
        mRouteInfoText = (TextView) findViewById(R.id.mRouteInfoText);
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        Intent intent = getIntent();
        mStartPoi = intent.getParcelableExtra("startPoi");
        mEndPoi = intent.getParcelableExtra("endPoi");
        // FindCarActivity sends a null start point when no location fix has arrived yet.
        if (mStartPoi == null || mEndPoi == null) {
            Toast.makeText(this, "暂未获取到您的位置，请稍后再试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mEndPoi, 16));
        searchWalkRoute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        MobclickAgent.onPageStart("NavigationActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPageEnd("NavigationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mDialogManager != null) {
            mDialogManager.dismissAll();
        }
    }

    private void searchWalkRoute() {
        mDialogManager.showCircleProgressDialog("正在规划步行路线");
        RouteSearch routeSearch = new RouteSearch(this);
        // Walk mode 0, from the user to the car, as FindCarActivity plans it.
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(
                new LatLonPoint(mStartPoi.latitude, mStartPoi.longitude),
                new LatLonPoint(mEndPoi.latitude, mEndPoi.longitude)), 0);
        routeSearch.setRouteSearchListener(this);
        routeSearch.calculateWalkRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        mDialogManager.dismissAll();
        // 1000 is the route search success code.
        if (i != 1000) {
            mRouteInfoText.setText("路线规划失败");
            Toast.makeText(this, "路线规划失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (walkRouteResult == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().size() == 0) {
            mRouteInfoText.setText("该路线没有可用路线方案");
            return;
        }
        WalkPath walkPath = walkRouteResult.getPaths().get(0);
        mWalkOverlay = new WalkOverlay(this, mAMap, walkPath, walkRouteResult.getStartPos(),
                walkRouteResult.getTargetPos());
        mWalkOverlay.addToMap();
        mWalkOverlay.zoomToSpan();
        mWalkOverlay.setNodeIconVisibility(false);
        // Duration is in seconds; a started minute counts as a whole one.
        long minutes = (walkPath.getDuration() + 59) / 60;
        mRouteInfoText.setText("全程" + (int) walkPath.getDistance() + "米，步行约" + minutes + "分钟");
    }
}
