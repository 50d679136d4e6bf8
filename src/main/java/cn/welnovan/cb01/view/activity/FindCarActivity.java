/*
 * Shows a walking route from the user's current location to the parked car on an AMap map, and
 * lets the user send whistle or light commands to the car or start navigation to it. onCreate
 * reads the car position and address from the launching Intent, then init starts periodic location
 * updates. Until a route overlay exists, each fix requests a walk route; the first path returned
 * is drawn once in onWalkRouteSearched, and later fixes only move the overlay's start point.
 * Whistle and light clicks set mAction before calling the presenter, which reads it back through
 * getAction along with the token, IMEI and VIN and reports through the IFindCarView callbacks. Any
 * failed fix or route search shows a toast and closes the screen.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.presenter.FindCarPresenter;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IFindCarView;
import cn.welnovan.cb01.view.customview.WalkOverlay;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FindCarActivity extends BaseActivity implements AMapLocationListener, RouteSearch.OnRouteSearchListener, IFindCarView {
  @BindView(R.id.mToolbar) Toolbar mToolbar;
  @BindView(R.id.mMapView) TextureMapView mMapView;
  @BindView(R.id.mPlusZoomBtn) ImageButton mPlusZoomBtn;
  @BindView(R.id.mLessenZoomBtn) ImageButton mLessenZoomBtn;
  @BindView(R.id.mDistanceText) TextView mDistanceText;
  @BindView(R.id.mCarPositionText) TextView mCarPositionText;
  @BindView(R.id.mNaviBtn) LinearLayout mNaviBtn;
  @BindView(R.id.mWhistleBtn) LinearLayout mWhistleBtn;
  @BindView(R.id.mLightBtn) LinearLayout mLightBtn;
  @BindView(R.id.activity_find_car) LinearLayout mRootLayout;
  /**
   * Car position from the "carPoi" extra, used as the initial camera centre, the route target and
   * the navigation end point.
   */
  private LatLng mCarPoi;
  /**
   * Latest successful fix; it stays null until the first fix arrives.
   */
  private LatLng mUserPoi;
  private String mCarAddress;
  private AMapLocationClient mLocationClient;
  private AMap mAMap;
  /**
   * Lets only the first successful route result be drawn, because several searches can be in
   * flight before the overlay exists.
   */
  private boolean isFirst = true;
  private FindCarPresenter mPresenter;
  private WalkOverlay mWalkOverlay;
  /**
   * Which command the presenter should send; it is overwritten each time the whistle or light
   * dialog is opened.
   */
  private String mAction;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_car);
    ButterKnife.bind(this);
    // TextureMapView needs each lifecycle event forwarded (create, resume, pause, destroy, save
    // state, low memory) to manage its map.
    mMapView.onCreate(savedInstanceState);
    Intent i = getIntent();
    mCarPoi = i.getParcelableExtra("carPoi");
    mCarAddress = i.getStringExtra("carAddress");
    // init must run before initView because initView reads mAMap, which init obtains.
    init();
    initView();
  }

  @Override
  protected void onStart() {
    super.onStart();
    bindEvent();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mMapView.onResume();
    MobclickAgent.onPageStart("FindCarActivity");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    mMapView.onPause();
    MobclickAgent.onPageEnd("FindCarActivity");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mMapView != null) {
      mMapView.onDestroy();
    }
    if (mDialogManager != null) {
      mDialogManager.dismissAll();
      mDialogManager = null;
    }
    // Stops the periodic fixes so that no location callback arrives after the activity is gone.
    mLocationClient.stopLocation();
    mLocationClient = null;
  }

  private void init() {
    // This dialog stays up until the first route is drawn in onWalkRouteSearched.
    mDialogManager.showCircleProgressDialog("正在为您规划寻车路线,请稍后");
    mAMap = mMapView.getMap();
    mPresenter = new FindCarPresenter(this);
    //移动到车停在的位置
    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCarPoi, 10));
    //初始化定位
    mLocationClient = new AMapLocationClient(this);
    mLocationClient.setLocationListener(this);
    //设置定位参数
    AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    mLocationOption.setInterval(ConstantContainer.USER_LOCATION_REFRESH_TIME);//2秒定位一次
    mLocationClient.setLocationOption(mLocationOption);
    // Without a network, location is never started, so no route is planned and only a toast
    // appears.
    if (Utils.isNetworkAvailable(this)) {
      mLocationClient.startLocation();
    } else {
      Toast.makeText(this, R.string.net_disable, Toast.LENGTH_SHORT).show();
    }
  }

  private void initView() {
    mCarPositionText.setText(mCarAddress);
    //设置地图控件
    UiSettings settings = mAMap.getUiSettings();
    settings.setCompassEnabled(true);
    settings.setScaleControlsEnabled(true);
    settings.setZoomControlsEnabled(false);
  }

  private void bindEvent() {
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    //鸣笛
    RxView.clicks(mWhistleBtn)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            MobclickAgent.onEvent(FindCarActivity.this, "_wistle");
            // The stored "started" flag blocks the command: when it is true, only a toast is
            // shown.
            if (!mSimpleIO.getBoolean("started")) {
              mAction = ConstantContainer.WHISTLE;
              mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
                @Override
                public void onConfirm() {
                  // The presenter reads mAction through getAction to decide between whistle and
                  // light.
                  mPresenter.whistleAndLight();
                }

                @Override
                public void onCancel() {

                }
              }, "提示", "您确定要鸣笛吗？", "取消", "确定");
            } else {
              Toast.makeText(FindCarActivity.this, "车辆行驶过程中无法鸣笛", Toast.LENGTH_SHORT).show();
            }
          }
        });
    //闪灯
    RxView.clicks(mLightBtn)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            MobclickAgent.onEvent(FindCarActivity.this, "_light");
            if (!mSimpleIO.getBoolean("started")) {
              mAction = ConstantContainer.LIGHT;
              mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
                @Override
                public void onConfirm() {
                  mPresenter.whistleAndLight();
                }

                @Override
                public void onCancel() {

                }
              }, "提示", "您确定要闪灯吗？", "取消", "确定");
            } else {
              Toast.makeText(FindCarActivity.this, "车辆行驶过程中无法闪灯", Toast.LENGTH_SHORT).show();
            }
          }
        });
    //导航
    RxView.clicks(mNaviBtn)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            MobclickAgent.onEvent(FindCarActivity.this, "_navigation");
            if (Utils.isNetworkAvailable(FindCarActivity.this)) {
              Intent intent = new Intent(FindCarActivity.this, NavigationActivity.class);
              // mUserPoi is passed as stored, so it is null if no fix has arrived yet.
              intent.putExtra("startPoi", mUserPoi);
              intent.putExtra("endPoi", mCarPoi);
              startActivity(intent);
            } else {
              Toast.makeText(FindCarActivity.this, R.string.net_disable, Toast.LENGTH_SHORT).show();
            }
          }
        });
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mMapView != null) {
      mMapView.onSaveInstanceState(outState);
    }
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mMapView.onLowMemory();
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    if (aMapLocation != null) {
      // An error code other than 0 closes the screen, even on a later fix after the route is
      // already drawn.
      if (aMapLocation.getErrorCode() == 0) {
        //定位成功
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        mUserPoi = latLng;
        if (mWalkOverlay != null) {
          // Once the overlay exists, new fixes only move its start marker; no new search is made.
          mWalkOverlay.updateStartPoint(latLng);
        } else {
          // Until the first route result is drawn, every fix starts another search; extra results
          // are ignored through isFirst.
          pathPlanning(mCarPoi, latLng);
        }

      } else {
        Toast.makeText(this, "定位您的位置失败", Toast.LENGTH_SHORT).show();
        finish();
      }
    } else {
      Toast.makeText(this, "定位您的位置失败", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  private void pathPlanning(LatLng carPoi, LatLng userPoi) {
    RouteSearch routeSearch = new RouteSearch(this);
    RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(
        new LatLonPoint(userPoi.latitude, userPoi.longitude),
        new LatLonPoint(carPoi.latitude, carPoi.longitude)), 0);
    routeSearch.setRouteSearchListener(this);
    routeSearch.calculateWalkRouteAsyn(query);
  }

  @OnClick({R.id.mPlusZoomBtn, R.id.mLessenZoomBtn})
  public void onClick(View v) {
    // The check uses the zoom before this click's animation: with a maximum of 19 and a current
    // zoom of 18.5, 18.5 >= 18 shows the disabled plus icon. The pressed button then restores the
    // opposite button's normal icon.
    if (mAMap.getCameraPosition().zoom >= mAMap.getMaxZoomLevel() - 1) {
      mPlusZoomBtn.setImageResource(R.mipmap.ic_zoom_plus_disable_24dp);
    }
    if (mAMap.getCameraPosition().zoom <= mAMap.getMinZoomLevel() + 1) {
      mLessenZoomBtn.setImageResource(R.mipmap.ic_zoom_lessen_disable_24dp);
    }
    switch (v.getId()) {
      case R.id.mPlusZoomBtn:
        mAMap.animateCamera(CameraUpdateFactory.zoomIn());
        mLessenZoomBtn.setImageResource(R.drawable.zoom_lessen_bg);
        break;
      case R.id.mLessenZoomBtn:
        mAMap.animateCamera(CameraUpdateFactory.zoomOut());
        mPlusZoomBtn.setImageResource(R.drawable.zoom_plus_bg);
        break;
    }
  }

  @Override
  public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

  }

  @Override
  public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

  }

  @Override
  public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    // 1000 is the route search success code
    if (i == 1000) {
      if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
        if (walkRouteResult.getPaths().size() > 0) {
          final WalkPath mWalkPath = walkRouteResult.getPaths().get(0);
          // mDialogManager is set to null in onDestroy, so a result that arrives after destruction
          // is not drawn.
          if (isFirst && mDialogManager != null) {
            // getDistance is in metres and goes straight into the label.
            mDistanceText.setText("距离" + mWalkPath.getDistance() + "米");
            mDialogManager.dismissAll();
            mWalkOverlay = new WalkOverlay(this, mAMap, mWalkPath, walkRouteResult.getStartPos(),
                walkRouteResult.getTargetPos());
            mWalkOverlay.addToMap();
            mWalkOverlay.zoomToSpan();
            // Hides the intermediate step icons and leaves the start and end markers.
            mWalkOverlay.setNodeIconVisibility(false);
            isFirst = false;
          }
        } else {
          Toast.makeText(this, "该路线没有可用路线方案", Toast.LENGTH_SHORT).show();
          finish();
        }
      } else {
        Toast.makeText(this, "该路线没有可用路线方案", Toast.LENGTH_SHORT).show();
        finish();
      }
    } else {
      Toast.makeText(this, "路线规划失败", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  /*************************
   * Presenter
   ***************************/
  @Override
  public void whistleSuccess() {
    Toast.makeText(this, "鸣笛成功", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void whistleFailed(String msg) {
    // The presenter's message is shown unchanged.
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void lightSuccess() {
    Toast.makeText(this, "闪灯成功", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void lightFailed(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public String getAction() {
    return mAction;
  }

  @Override
  public void loggedInElsewhere() {
    // Called when the presenter reports that the session was taken over by another login.
    Utils.forceLogout(this);
  }

  @Override
  public String getToken() {
    // Token and VIN are read from the shared mSimpleIO store under the keys "token" and "vin".
    return mSimpleIO.getString("token");
  }

  @Override
  public String getImei() {
    return Utils.getDeviceImeiAndUserNo(this);
  }

  @Override
  public String getVin() {
    return mSimpleIO.getString("vin");
  }
}
