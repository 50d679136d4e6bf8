/*
 * Shows the selected car's position on an AMap map and lets the user toggle the traffic layer,
 * zoom, open the trace screen and share the position. A fix is requested through location(), which
 * runs from lazyLoad or a CarSelectEvent and checks the network and stored vin before asking
 * PositionPresenter. A fix arrives through locationCarSuccess or an EventBus LocationEvent.
 * handlerLocation converts it, moves the marker and camera, stores mCurrentPoi and starts a
 * reverse geocode whose answer onRegeocodeSearched posts on RxBus. QuickSimpleIO is the shared
 * store for vin, license, token, zoom level and traffic flag. Views are bound and the map is
 * created in onCreateView; listeners are attached in onStart.
 */
package cn.welnovan.cb01.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.CarSelectEvent;
import cn.welnovan.cb01.event.LocationEvent;
import cn.welnovan.cb01.event.RegeocodeEvent;
import cn.welnovan.cb01.presenter.PositionPresenter;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.RxBus;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.activity.TraceActivity;
import cn.welnovan.cb01.view.api.IPositionView;
import cn.welnovan.cb01.view.customview.LazyFragment;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 定位页面
 */

public class PositionFragment extends LazyFragment implements IPositionView,
        GeocodeSearch.OnGeocodeSearchListener
{
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.mMapView)
    TextureMapView mMapView;
    @BindView(R.id.mPlusZoomBtn)
    ImageButton mPlusZoomBtn;
    @BindView(R.id.mLessenZoomBtn)
    ImageButton mLessenZoomBtn;
    @BindView(R.id.mLocationBtn)
    LinearLayout mLocationBtn;
    @BindView(R.id.mRouteStatusBtn)
    LinearLayout mRouteStatusBtn;
    @BindView(R.id.mShareBtn)
    LinearLayout mShareBtn;
    @BindView(R.id.mRouteStatusImg)
    ImageView mRouteStatusImg;

    /**
     * Key in QuickSimpleIO for the traffic layer on/off flag, read in initView and written by the
     * traffic button.
     */
    public static final String ROUTE = "route";
    /**
     * Key in QuickSimpleIO for the last camera zoom, restored in onCreateView and written by the
     * camera listener and the zoom buttons.
     */
    public static final String ZOOM = "zoom";

    /**
     * The same id is passed to createWXAPI and to registerApp.
     */
    private static final String WECHAT_ID = "YOUR_WECHAT_APP_ID";
    private View mRootLayout;

    private PositionPresenter mPresenter;
    private Context mContext;
    private AMap mAMap;
    private Marker mMarker;
    private QuickSimpleIO mSimpleIO;
    /**
     * Position given to the previous addMarker call, compared against to skip moving the marker to
     * the same place.
     */
    private LatLng mOldPoint;
    /**
     * Converted map coordinate of the latest fix; null until the first fix, and used by the
     * location button, the share URL and RegeocodeEvent.
     */
    private LatLng mCurrentPoi;
    /**
     * In-memory copy of the ROUTE flag; it starts false, which is why initView's off branch does
     * not assign it.
     */
    private boolean mRouteStatusIsOpen;
    /**
     * Returned by getVin to the presenter; starts from the stored "vin" and is replaced by each
     * CarSelectEvent.
     */
    private String mCurrentVin;
    private String mCurrLicense;
    private DialogManager mDialogManager;
    private GeocodeSearch mGeocodeSearch;
    private IWXAPI mWxApi;
    private Circle mCircle;
    private boolean isFirstLocation = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        // mMapView.onCreate needs the bound view, and init calls getMap after it, so binding, map
        // creation and init must run in this order.
        mRootLayout = inflater.inflate(R.layout.fragment_position, container, false);
        ButterKnife.bind(this, mRootLayout);
        mMapView.onCreate(savedInstanceState);
        init();
        registerWeChat();
        initView();
        // onCreateView can run again for the same fragment while unregistering happens only in
        // onDestroy, so registering is skipped when already done.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        // Restores the zoom saved under ZOOM; it needs mAMap, so it must come after init.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(mSimpleIO.getFloat(ZOOM)));
        return mRootLayout;
    }

    /**
     * 初始化
     */
    private void init()
    {
        // The host activity, used for toasts, dialogs and the SDK objects; cleared in onDestroy.
        mContext = getActivity();
        mSimpleIO = QuickSimpleIO.getInstance();
        mCurrentVin = mSimpleIO.getString("vin");
        mCurrLicense = mSimpleIO.getString("license");
        mAMap = mMapView.getMap();
        mPresenter = new PositionPresenter(this);
        mDialogManager = new DialogManager(mContext);
        mGeocodeSearch = new GeocodeSearch(mContext);
        // Routes reverse-geocode results to onRegeocodeSearched.
        mGeocodeSearch.setOnGeocodeSearchListener(this);
                                                  
    }

    /**
     * 初始化视图
     */
    private void initView()
    {

        // When Utils.supportMaterial is false, the status bar placeholder view is hidden.
        if (!Utils.supportMaterial())
        {
            mStatusView.setVisibility(View.GONE);

        }
        
        mToolbar.inflateMenu(R.menu.position_menu);

        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        // The map's own zoom controls are off because mPlusZoomBtn and mLessenZoomBtn take their
        // place.
        uiSettings.setZoomControlsEnabled(false);


        if (mSimpleIO.getBoolean(ROUTE))
        {
            mAMap.setTrafficEnabled(true);
            mRouteStatusIsOpen = true;
            mRouteStatusImg.setBackgroundResource(R.mipmap.ic_route_status_open);
        }
        else
        {
            mAMap.setTrafficEnabled(false);
            mRouteStatusImg.setBackgroundResource(R.mipmap.ic_route_status);
        }
    }

    /**
     * Locates only when the network is up and a vin is stored. The check reads "vin" from
     * mSimpleIO, while the presenter gets mCurrentVin through getVin, so after a CarSelectEvent
     * the two may differ.
     */
    private void location()
    {
        if (Utils.isNetworkAvailable(mContext))
        {
            if (mSimpleIO.getString("vin")==null||mSimpleIO.getString("vin").equals(""))
            {
                Toast.makeText(mContext,"暂无车辆",Toast.LENGTH_SHORT).show();
            }
            else {
                mPresenter.locationCar();
            }
        }
        else
        {
            Toast.makeText(mContext, R.string.net_disable, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        bindEvent();
    }

    private void bindEvent()
    {
        //路况开关
        RxView.clicks(mRouteStatusBtn)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>()
                {
                    @Override
                    public void call(Void aVoid)
                    {
                        // throttleFirst drops clicks that come within 200 ms of the last accepted
                        // one.
                        MobclickAgent.onEvent(mContext,
                                "_traffic");
                        if (mRouteStatusIsOpen)
                        {
                            mAMap.setTrafficEnabled(false);
                            mRouteStatusIsOpen = false;
                            mRouteStatusImg.setBackgroundResource(R.mipmap.ic_route_status);
                        }
                        else
                        {
                            mAMap.setTrafficEnabled(true);
                            mRouteStatusIsOpen = true;
                            mRouteStatusImg.setBackgroundResource(R.mipmap.ic_route_status_open);
                        }
                        // Persisted so that initView restores the same traffic state the next time
                        // the view is created.
                        mSimpleIO.setBoolean(ROUTE, mRouteStatusIsOpen);
                    }
                });

        //定位
        mLocationBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Flies to the last converted fix at zoom level 18, the same level handlerLocation
                // uses.
                mAMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(mCurrentPoi, 18));
            }
        });

        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener()
        {
            @Override
            public void onCameraChange(CameraPosition cameraPosition)
            {
                // Saved on every camera step, animations included, so ZOOM ends at the final
                // level.
                mSimpleIO.setFloat(ZOOM, cameraPosition.zoom);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition)
            {

            }
        });


        //轨迹
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                switch (item.getItemId())
                {
                    case R.id.trace:
                        // Only the trace item starts an activity; every item click is reported as
                        // handled.
                        startActivity(new Intent(mContext, TraceActivity.class));
                        break;
                }
                return true;
            }
        });

        //分享
        RxView.clicks(mShareBtn)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>()
                {
                    @Override
                    public void call(Void aVoid)
                    {
                        MobclickAgent.onEvent(mContext,
                                "_share");
                        // Sharing does nothing until a fix has set mCurrentPoi.
                        if (mCurrentPoi == null)
                        {
                            return;
                        }
                        // The URL carries the converted coordinates, the current time in
                        // milliseconds and mCurrLicense, URL-encoded so that non-ASCII plate
                        // characters become percent escapes.
                        final String url = "http://share.example/share.html?lat=" +
                                mCurrentPoi.latitude
                                + "&lng=" + mCurrentPoi.longitude +
                                "&time=" + System.currentTimeMillis() +
                                "&carBrandNum=" + URLEncoder.encode(mCurrLicense);
                        mDialogManager.shareDialog(new DialogManager.OnSelectItemListener()
                        {
                            @Override
                            public void select(int position)
                            {
                                // Dialog positions 0 and 1 go to WeChat as chat and timeline; 2
                                // opens the system chooser; other positions do nothing.
                                switch (position)
                                {
                                    case 0:
                                        weChatShare(0, url);
                                        break;
                                    case 1:
                                        weChatShare(1, url);
                                        break;
                                    case 2://分享
                                        share(url);
                                        break;
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Errors in the share click stream are only printed, not shown to the
                        // user.
                        throwable.printStackTrace();
                    }
                });


        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener()
        {
            @Override
            public boolean onMarkerClick(Marker marker)
            {
                // Toggles the info window; returning true consumes the click, so the map's default
                // marker handling does not run.
                if (marker.isInfoWindowShown())
                {
                    marker.hideInfoWindow();
                }
                else
                {
                    marker.showInfoWindow();
                }
                return true;
            }
        });

    }

    private void registerWeChat()
    {
        // The handle is created and registered each time the view is created, before any share can
        // use it.
        mWxApi = WXAPIFactory.createWXAPI(mContext, WECHAT_ID, true);
        mWxApi.registerApp(WECHAT_ID);
    }

    /**
     * 用其他应用来分享
     *
     * @param url
     */
    private void share(String url)
    {
        // The chooser text uses the license stored under "license" in mSimpleIO, not mCurrLicense.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "车辆位置");//设置分享主题
        shareIntent.putExtra(Intent.EXTRA_TEXT, "来看看我的爱车\"" +
                mSimpleIO.getString("license") +
                "\"现在的位置吧！" + url);
        startActivity(Intent.createChooser(shareIntent, "分享车辆位置"));
    }

    /**
     * WeChatShare
     * @param flag 0位好友，1为朋友圈
     * @param url
     */
    private void weChatShare(int flag, String url)
    {
        // Without WeChat installed the user only gets a toast and no request is built.
        if (!mWxApi.isWXAppInstalled())
        {
            Toast.makeText(mContext, "您暂未安装微信应用，无法分享到微信", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Log.d("PositionFragment", "分享");
            final WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "车辆当前位置";
            msg.description = "来看看我的爱车\"" + mSimpleIO.getString("license") + "\"现在的位置吧！";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_notification);
            msg.thumbData = Utils.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current millisecond time is used as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // For example, weChatShare(0, url) sends to a chat session and weChatShare(1, url) to
            // the timeline; any nonzero flag means timeline.
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            // The send result is only logged.
            boolean result = mWxApi.sendReq(req);
            Log.d("PositionFragment", "result:" + result);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pausing cancels the presenter's subscriptions, so a request in flight delivers no fix
        // after this point.
        isFirstLocation = true;
        mPresenter.unSubscriber();
        mMapView.onPause();
        MobclickAgent.onPageEnd("PositionFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (mMapView != null)
        {
            mMapView.onSaveInstanceState(outState);
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // isVisible comes from LazyFragment; when the page is visible on resume, a new fix is
        // requested.
        if (isVisible)
        {
            lazyLoad();
        }

        mMapView.onResume();
        MobclickAgent.onPageStart("PositionFragment");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mContext = null;
        // Matches the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        if (mPresenter!=null)
        {
            mPresenter.unSubscriber();
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The marker and circle belong to the destroyed map, so they are dropped; the next
        // addMarker creates new ones on the new map.
        mDialogManager.dismissAll();
        mPresenter.unSubscriber();
        if (mMapView != null)
        {
            mMapView.onDestroy();
        }
        mMarker = null;
        mCircle = null;
    }

    @OnClick({R.id.mPlusZoomBtn, R.id.mLessenZoomBtn})
    public void onClick(View view)
    {
        // Icons are set from the zoom before this click's animation. For example, with a maximum
        // of 20 and a zoom of 19.5, the plus button shows its disabled icon. Pressing one button
        // restores the other's normal drawable.
        if (mAMap.getCameraPosition().zoom >= mAMap.getMaxZoomLevel() - 1)
        {
            mPlusZoomBtn.setImageResource(R.mipmap.ic_zoom_plus_disable_24dp);
        }
        if (mAMap.getCameraPosition().zoom <= mAMap.getMinZoomLevel() + 1)
        {
            mLessenZoomBtn.setImageResource(R.mipmap.ic_zoom_lessen_disable_24dp);
        }
        switch (view.getId())
        {
            case R.id.mPlusZoomBtn:

                mAMap.animateCamera(CameraUpdateFactory.zoomIn());
                mLessenZoomBtn.setImageResource(R.drawable.zoom_lessen_bg);
                break;
            case R.id.mLessenZoomBtn:
                mAMap.animateCamera(CameraUpdateFactory.zoomOut());
                mPlusZoomBtn.setImageResource(R.drawable.zoom_plus_bg);
                break;
        }

        // animateCamera has only started at this point, so this stores the level from before the
        // animation; the camera listener overwrites it as the camera moves.
        mSimpleIO.setFloat(ZOOM, mAMap.getCameraPosition().zoom);
    }

    @Override
    public void locationCarSuccess(double lat, double lng)
    {
        // Both the presenter callback and the EventBus path share handlerLocation.
        handlerLocation(lat, lng);
    }

    /**
     * Delivered on the main thread because handlerLocation changes the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(LocationEvent locationEvent)
    {
        handlerLocation(locationEvent.getLat(), locationEvent.getLng());
    }

    /**
     * With no thread mode, EventBus delivers on the posting thread.
     */
    @Subscribe
    public void carSelectEvent(CarSelectEvent carSelectEvent)
    {
        mCurrentVin = carSelectEvent.getVin();
        mCurrLicense = carSelectEvent.getCarBrandNum();
        location();
        // Removing the old car's marker makes the next addMarker build a fresh one with the new
        // snippet at the new position.
        if (mMarker!=null)
        {
            mCircle.remove();
            mCircle = null;
            mMarker.remove();
            mMarker = null;
        }

    }

    /**
     * 处理定位
     *
     * @param lat
     * @param lng
     */
    private void handlerLocation(double lat, double lng)
    {
        // The incoming fix is treated as raw GPS and converted to the map's coordinate system
        // before it is drawn.
        CoordinateConverter converter = new CoordinateConverter(mContext);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(lat, lng));
        LatLng poi = converter.convert();
        addMarker(poi);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(poi, 18));

        mCurrentPoi = poi;

        // The reverse geocode sends the unconverted coordinates with type "gps" and a 20 m radius.
        // The result arrives asynchronously in onRegeocodeSearched, which pairs it with
        // mCurrentPoi as it is at that moment.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery
                (new LatLonPoint(lat, lng), 20, "gps");

        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * The first call creates the marker and a 35 m circle; later calls only move them, and only
     * when the point changed.
     */
    public void addMarker(LatLng poi)
    {
        if (mMarker == null)
        {
            mMarker = mAMap.addMarker(
                    new MarkerOptions()
                            .position(poi)
                            .title("当前位置")
                            .snippet(mSimpleIO.getString("carType") + "-" + mSimpleIO
                                    .getString(
                                            "license"))
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R
                                            .mipmap.pin_map_car))));

            // The circle is filled and has no outline, centered on the marker.
            mCircle = mAMap.addCircle(new CircleOptions()
                    .center(poi)
                    .radius(35)
                    .fillColor(Color.parseColor("#3015A1DD"))
                    .strokeWidth(0));

        }
        else
        {
            // The doubles are compared exactly. mOldPoint was set by the call that created the
            // marker, so it is non-null here.
            if (poi.latitude != mOldPoint.latitude || poi.longitude != mOldPoint.longitude)
            {
                mMarker.setPosition(poi);
                mCircle.setCenter(poi);
            }
        }
        mOldPoint = poi;
    }

    @Override
    public void locationCarFailed(String msg)
    {
        // Shows the failure text the presenter passes in.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loggedInElsewhere()
    {
        // Handed to Utils.forceLogout when the presenter reports a login on another device.
        Utils.forceLogout(getActivity());
    }

    @Override
    public String getToken()
    {
        // Token from QuickSimpleIO, read by the presenter for its requests.
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei()
    {
        // Device identifier built by Utils for the presenter.
        return Utils.getDeviceImeiAndUserNo(mContext);
    }

    @Override
    public String getVin()
    {
        // The presenter locates this vin, which follows the last CarSelectEvent.
        return mCurrentVin;
    }



    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode)
    {

        // 1000 是高德接口的成功返回码
        if (rCode == 1000)
        {
            // A formatted address must be present; otherwise the fallback text is posted.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null)
            {

                String province = result.getRegeocodeAddress().getProvince();
                String district = result.getRegeocodeAddress().getDistrict();
                String address = result.getRegeocodeAddress().getFormatAddress();
                String street = result.getRegeocodeAddress().getStreetNumber().getStreet();

                // Strips street, province and district out of the formatted address. For example,
                // "P-Prov D-Dist S-Street 5" with those three parts gives roughly "  5".
                address = address.replace(street, "")
                        .replace(province, "")
                        .replace(district, "");


                // Listeners on RxBus get the short address together with the converted point.
                RxBus.getInstance().post(new RegeocodeEvent(address, mCurrentPoi));

            }
            else
            {
                // Posted when the search succeeds but returns no formatted address.
                RxBus.getInstance().post(new RegeocodeEvent("无当前位置具体信息", mCurrentPoi));
            }

        }
        else
        {
            // Posted on any return code other than success.
            RxBus.getInstance().post(new RegeocodeEvent("无法获取当前位置信息", mCurrentPoi));
        }

    }

    /**
     * Forward geocoding is never requested, so this callback has nothing to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode)
    {

    }

    @Override
    protected void lazyLoad()
    {
        // Only null is rejected here; location() also rejects an empty vin.
        if (mSimpleIO.getString("vin")!=null)
        {
            location();
        }
    }

    @Override
    protected void inVisible()
    {
        // Called by LazyFragment when the page is hidden; it resets the same flag as onPause.
        isFirstLocation = true;
    }
}
