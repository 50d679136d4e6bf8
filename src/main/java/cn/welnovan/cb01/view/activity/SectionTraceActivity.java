/*
 * Shows one trip section on an AMap map for the time span given by the startTime and endTime
 * intent extras, along with that section's mileage, duration and consumption. onCreate reads the
 * span, then init builds the presenter, map and date format before initView starts the load.
 * TracePresenter reads the span, token, VIN and IMEI back through the ITraceView getters and
 * answers through loadTraceSuccess or loadTraceFailed. drawTrace converts the points off the main
 * thread, then draws markers and a polyline and fits the camera to bounds that the locate button
 * reuses. Map taps toggle a full-screen mode, and the share button stitches a map screenshot with
 * the date and trace card into an image.
 */
package cn.welnovan.cb01.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.DayTrace;
import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.presenter.TracePresenter;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.QuickIo;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.ITraceView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SectionTraceActivity extends BaseActivity implements ITraceView{
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mDateLayout)
    LinearLayout mDateLayout;
    @BindView(R.id.mPlusZoomBtn)
    ImageButton mPlusZoomBtn;
    @BindView(R.id.mLessenZoomBtn)
    ImageButton mLessenZoomBtn;
    @BindView(R.id.mZoomController)
    CardView mZoomController;
    @BindView(R.id.mLocationBtn)
    LinearLayout mLocationBtn;
    @BindView(R.id.mLocationLayout)
    CardView mLocationLayout;
    @BindView(R.id.mBottomSheet)
    LinearLayout mBottomSheet;
    @BindView(R.id.mMapView)
    TextureMapView mMapView;
    @BindView(R.id.mTraceCard)
    CardView mTraceCard;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mRunTimeText)
    TextView mRunTimeText;
    @BindView(R.id.mMileageText)
    TextView mMileageText;
    @BindView(R.id.mConsumptionText)
    TextView mConsumptionText;
    @BindView(R.id.mDayText)
    TextView mDayText;
    @BindView(R.id.mShareBtn)
    LinearLayout mShareBtn;


    private TracePresenter mPresenter;
    private AMap mAMap;
    /**
     * Set by map taps: true means the date, zoom and locate overlays are faded out and the bottom
     * sheet is slid down.
     */
    private boolean isFullScreen;
    private Polyline mPolyline;
    /**
     * Null until drawTrace has built bounds from at least one point. It is written on an io thread
     * and read on the main thread by the locate button and by onNext.
     */
    private LatLngBounds mBounds;
    private SimpleDateFormat mSimpleDateFormat;
    private Calendar mCalendar;
    private Marker mStartMarker;
    private Marker mEndMarker;
    /**
     * The start time as "MM月dd日 HH:mm", used in the day label, the full-screen title and the share
     * text. It stays null if parsing fails.
     */
    private String mCurrTime;
    /**
     * A long whose decimal digits are read as yyyyMMddHHmmss. For example, 20170315083000 becomes
     * "03月15日 08:30".
     */
    private long mStartTime;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_section);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mStartTime = intent.getLongExtra("startTime",0);
        mEndTime = intent.getLongExtra("endTime",0);
        // Zero is the default when an extra is absent. The activity then finishes before the map
        // view, the presenter or EventBus are set up.
        if(mStartTime ==0 || mEndTime ==0){
            Toast.makeText(this,"获取分段轨迹出现异常",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The map view gets its lifecycle onCreate before init calls getMap and before initView
        // uses mAMap.
        mMapView.onCreate(savedInstanceState);
        init();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start and wires the listeners after onCreate has built mAMap.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        MobclickAgent.onPageStart("SectionTraceActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPageEnd("SectionTraceActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The progress dialog may still be showing if the activity goes away mid-load or
        // mid-share.
        if(mDialogManager!=null){
            mDialogManager.dismissAll();
        }
        // The presenter is null when onCreate took the early finish path.
        if(mPresenter != null){
            mPresenter.unSubscriber();
        }
        // Registration happens only in init, which the early finish path skips. The catch keeps
        // onDestroy from failing on that path.
        try{
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView(){
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        try {
            // Parses the decimal digits of mStartTime and reformats them. On a ParseException,
            // mCurrTime stays null and the day label shows nothing.
            mCurrTime = mSimpleDateFormat.format(new SimpleDateFormat("yyyyMMddHHmmss").parse(String.valueOf(mStartTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDayText.setText(mCurrTime);
        loadTrace();
    }

    private void init(){
        mPresenter = new TracePresenter(this);
        mCalendar = Calendar.getInstance();
        mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        mAMap = mMapView.getMap();
        mSimpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        // This registration lets loggedInElseWhereEvent receive events. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void bindEvent(){
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locate button does nothing until a trace has produced bounds.
                if (mBounds != null) {
                    // Fits the route into the map width and the map height less 186dp, with 20 px
                    // padding, the same framing drawTrace uses.
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds,mMapView.getWidth(),
                            (int) (mMapView.getHeight()- Utils.dp2px(186,getResources().getDisplayMetrics())),20));
                }
            }
        });

        // throttleFirst keeps only the first tap in any one-second window, so a double tap takes
        // one screenshot and opens one dialog.
        RxView.clicks(mShareBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(SectionTraceActivity.this,"_trackSectionShare");
                // This dialog is dismissed in share, once the image file has been written.
                mDialogManager.showCircleProgressDialog("请稍后");
                mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        // The composite bitmap is built in this callback. Only the file write is
                        // moved to the io scheduler, and the result comes back to the main thread
                        // for share.
                        Bitmap traceBitmap = linkBitmap(bitmap);
                        Observable.just(traceBitmap).map(new Func1<Bitmap, Uri>() {
                            @Override
                            public Uri call(Bitmap map) {
                                // QuickIo writes the bitmap under DAY_TRACE_PATH and returns the
                                // Uri that share puts in EXTRA_STREAM.
                                return QuickIo.getInstance().writeImg(map, new File(ConstantContainer.DAY_TRACE_PATH));
                            }
                        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new Action1<Uri>() {
                                    @Override
                                    public void call(Uri imgUrl) {
                                        share(imgUrl);
                                    }
                                });
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int i) {

                    }
                });
            }
        });

        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Each tap flips the mode. Leaving full screen fades the overlays in, slides the
                // sheet back and restores the title. Entering it does the reverse, with a title
                // such as "03月15日 08:30的行驶轨迹".
                if(isFullScreen){
                    showWidget();
                    showInfoCard();
                    mToolbar.setTitle(R.string.current_day_trace);
                    isFullScreen = false;
                }else{
                    hideWidget();
                    hideInfoCard();
                    mToolbar.setTitle(mCurrTime + "的行驶轨迹");
                    isFullScreen = true;
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loggedInElseWhereEvent(LoggedInElsewhereEvent event) {
        finish();
    }

    private void hideInfoCard(){
        // Moves the bottom sheet 200dp down from its laid-out position, with overshoot over 600
        // ms. showInfoCard returns it to translation 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomSheet,"translationY",Utils.dp2px(200,getResources().getDisplayMetrics()) );
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(600);
        animator.start();
    }

    private void hideWidget(){
        AnimatorSet widgetAnimator = new AnimatorSet();
        // ObjectAnimator finds setAlpha through the "Alpha" property name. All three overlays fade
        // together, and showWidget animates them back to 1.
        ObjectAnimator dateAnimator = ObjectAnimator.ofFloat(mDateLayout,"Alpha",0);
        ObjectAnimator zoomAnimator = ObjectAnimator.ofFloat(mZoomController,"Alpha",0);
        ObjectAnimator locationAnimator = ObjectAnimator.ofFloat(mLocationLayout,"Alpha",0);
        widgetAnimator.playTogether(dateAnimator,zoomAnimator,locationAnimator);
        widgetAnimator.setDuration(600);
        widgetAnimator.setInterpolator(new OvershootInterpolator());
        widgetAnimator.start();
    }

    private void showInfoCard(){
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomSheet,"translationY",0);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(600);
        animator.start();
    }

    private void showWidget(){
        AnimatorSet widgetAnimator = new AnimatorSet();
        ObjectAnimator dateAnimator = ObjectAnimator.ofFloat(mDateLayout,"Alpha",1);
        ObjectAnimator zoomAnimator = ObjectAnimator.ofFloat(mZoomController,"Alpha",1);
        ObjectAnimator locationAnimator = ObjectAnimator.ofFloat(mLocationLayout,"Alpha",1);
        widgetAnimator.playTogether(dateAnimator,zoomAnimator,locationAnimator);
        widgetAnimator.setDuration(600);
        widgetAnimator.setInterpolator(new OvershootInterpolator());
        widgetAnimator.start();
    }

    /**
     * Stacks the map screenshot above the trace card and overlays the date bar. For example, a
     * 1080×1500 map and a 400 px tall card give a 1080×1900 image. The date bar is centred 16dp
     * from the top, and the card is centred horizontally starting at y=1500.
     */
    private Bitmap linkBitmap(Bitmap mapBitmap) {
        mDateLayout.setDrawingCacheEnabled(true);
        mDateLayout.buildDrawingCache();
        Bitmap dateBitmap = mDateLayout.getDrawingCache();
        mTraceCard.setDrawingCacheEnabled(true);
        mTraceCard.buildDrawingCache();
        Bitmap traceBitmap = mTraceCard.getDrawingCache();
        int mapBitmapWidth = mapBitmap.getWidth();
        int mapBitmapHeight = mapBitmap.getHeight();
        int traceBitmapHeight = traceBitmap.getHeight();
        Bitmap bmp = Bitmap.createBitmap(mapBitmapWidth, mapBitmapHeight + traceBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // The white fill shows wherever the centred card is narrower than the map.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(mapBitmap, 0, 0, null);
        canvas.drawBitmap(dateBitmap, (mapBitmapWidth / 2 - dateBitmap.getWidth() / 2), Utils.dp2px(16,getResources().getDisplayMetrics()), null);
        canvas.drawBitmap(traceBitmap, (mapBitmapWidth / 2 - traceBitmap.getWidth() / 2), mapBitmapHeight, null);
        return bmp;
    }


    private void share(Uri img){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM,img);
        // The "Kdescription" extra carries the share caption built from mCurrTime.
        intent.putExtra("Kdescription","来看看我的爱车" + mCurrTime +"的行驶轨迹吧！");
        // This closes the dialog opened by the share button before the chooser appears.
        mDialogManager.dismissAll();
        startActivity(Intent.createChooser(intent, "分享轨迹"));
    }


    private void loadTrace(){
        // Without a network the load is not attempted at all; only a toast is shown.
        if(Utils.isNetworkAvailable(this)){
            // The sheet is slid away while loading. loadTraceFailed and the drawTrace callbacks
            // slide it back.
            hideInfoCard();
            mPresenter.loadTrace();
        }else{
            Toast.makeText(this,R.string.net_disable,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @OnClick({R.id.mPlusZoomBtn, R.id.mLessenZoomBtn})
    public void onClick(View view) {
        // The check uses the zoom before this tap's animation. For example, with a maximum of 19
        // and a current zoom of 18.5, the plus icon switches to its disabled image.
        if(mAMap.getCameraPosition().zoom >= mAMap.getMaxZoomLevel() - 1)  {
            mPlusZoomBtn.setImageResource(R.mipmap.ic_zoom_plus_disable_24dp);
        }
        if(mAMap.getCameraPosition().zoom <= mAMap.getMinZoomLevel() + 1)  {
            mLessenZoomBtn.setImageResource(R.mipmap.ic_zoom_lessen_disable_24dp);
        }
        // Zooming one way restores the normal icon of the opposite button, since there is room to
        // go back again.
        switch (view.getId()) {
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
    public void loggedInElsewhere() {
        Utils.forceLogout(this);
    }

    @Override
    public String getToken() {
        return mSimpleIO.getString("token");
    }

    @Override
    public int getIfDay() {
        return 0;
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(this);
    }

    @Override
    public String getVin() {
        return mSimpleIO.getString("vin");
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("正在获取轨迹");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public void loadTraceSuccess(DayTrace.TraceInfo traceInfo, List<DayTrace.TracePoint> tracePoints) {
        // The text fields are filled first. The progress dialog is hidden only when drawTrace's
        // subscriber reaches onNext or onError.
        mountTraceInfo(traceInfo);
        drawTrace(tracePoints);
    }

    private void drawTrace(List<DayTrace.TracePoint> points) {
        if(points != null){
            // Coordinate conversion and bounds building run on an io thread. Drawing on the map
            // happens in the subscriber on the main thread.
            Observable.just(points).map(new Func1<List<DayTrace.TracePoint>, List<LatLng>>() {
                @Override
                public List<LatLng> call(List<DayTrace.TracePoint> tracePoints) {
                    List<LatLng> latLngs = constructPoints(tracePoints);
                    mBounds = constructProperCamera(latLngs);
                    return latLngs;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<LatLng>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A conversion failure, such as a non-numeric coordinate, still brings
                            // back the sheet and closes the dialog.
                            e.printStackTrace();
                            showInfoCard();
                            hideProgress();
                        }

                        @Override
                        public void onNext(List<LatLng> latLngs) {
                            // A repeat load replaces the previous route. The markers are always
                            // created in the same pass as the polyline, so they are non-null
                            // whenever it is.
                            if (mPolyline != null) {
                                mPolyline.remove();
                                mStartMarker.remove();
                                mEndMarker.remove();
                            }
                            // One options object is reused: the start marker is added first, then
                            // its position and icon are overwritten for the end marker.
                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.position(latLngs.get(0));
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pin_trace_begin)));
                            mStartMarker = mAMap.addMarker(markerOption);
                            markerOption.position(latLngs.get(latLngs.size() - 1));
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pin_trace_end)));
                            mEndMarker = mAMap.addMarker(markerOption);
                            PolylineOptions options = new PolylineOptions();
                            options.color(getResources().getColor(R.color.map_line_color));
                            options.width(Utils.dp2px(6, getResources().getDisplayMetrics()));
                            options.addAll(latLngs);
                            mPolyline = mAMap.addPolyline(options);
                            // The camera uses the same framing as the locate button, so the whole
                            // route fits above the bottom 186dp of the map.
                            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds,mMapView.getWidth(),
                                    (int) (mMapView.getHeight()- Utils.dp2px(186,getResources().getDisplayMetrics())),20));
                            showInfoCard();
                            hideProgress();
                        }
                    });
        }
    }

    /**
     * Returns null for a null or empty list, since LatLngBounds needs at least one point. Callers
     * must check for null.
     */
    public LatLngBounds constructProperCamera(List<LatLng> latLngs) {
        LatLngBounds bounds = null;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (latLngs != null && latLngs.size() != 0) {
            for (LatLng item : latLngs) {
                builder.include(item);
            }
            bounds = builder.build();
        }
        return bounds;
    }


    private List<LatLng> constructPoints(List<DayTrace.TracePoint> items) {
        List<LatLng> latLngs = new ArrayList<>();
        for (DayTrace.TracePoint item : items) {
            // Each point is read as raw GPS coordinates and converted into the map's coordinate
            // system. Latitude comes first and longitude second, both parsed from strings.
            CoordinateConverter coordinateConverter = new CoordinateConverter(this);
            coordinateConverter.from(CoordinateConverter.CoordType.GPS);
            coordinateConverter.coord(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())));
            LatLng latLng = coordinateConverter.convert();
            latLngs.add(latLng);
        }
        return latLngs;
    }

    private void mountTraceInfo(DayTrace.TraceInfo traceInfo) {
        if(traceInfo!=null){
            // Concatenating with "" passes text to setText, so a number is never taken as a string
            // resource id.
            mMileageText.setText(traceInfo.getDriveMileage()+"");
            mRunTimeText.setText(traceInfo.getDriveDuration()+"");
            mConsumptionText.setText(traceInfo.getDriveWaste()+"");
        }else{
            // When there is no trace summary, all three figures show 0.
            mMileageText.setText("0");
            mRunTimeText.setText("0");
            mConsumptionText.setText("0");
        }

    }

    @Override
    public void loadTraceFailed(String msg) {
        // The sheet hidden by loadTrace is brought back so the previous or empty figures stay
        // visible.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        showInfoCard();
    }

    @Override
    public long getStartTime() {
        return mStartTime;
    }

    @Override
    public long getEndTime() {
        return mEndTime;
    }

}
