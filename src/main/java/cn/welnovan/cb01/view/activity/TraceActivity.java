/*
 * Shows one vehicle's driving trace for a single day on an AMap map, with the day's trip
 * statistics in a bottom sheet. The activity serves as the ITraceView of a TracePresenter. init or
 * the day buttons set mStartTime and mEndTime as yyyyMMddHHmmss numbers, and getLine asks the
 * presenter to load; the getters below expose the vin, token, device id and time window for that
 * request. loadTraceSuccess fills the statistic texts, converts the points to map coordinates on
 * an IO thread, then draws start and end markers and a polyline and fits the camera. In report
 * mode the day is fixed by intent extras; otherwise the user steps between today and six days
 * back. Map taps toggle a full-screen view, and sharing joins a map screenshot with the date and
 * stats card into one image.
 */
package cn.welnovan.cb01.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TraceActivity extends BaseActivity implements ITraceView {

    /**
     * Intent extra keys. TYPE is a boolean that turns on report mode. In that mode VIN gives the
     * vehicle id and DATE gives a dash-separated year-month-day string, which init splits on "-"
     * and expects to have exactly three parts.
     */
    public static final String TYPE = "type";
    public static final String VIN = "vin";

    public static final String DATE = "date";
    /**
     * mDateDisplayFormat is for the day label and share text. mDateParameter gives the compact day
     * prefix, and appending six time digits to it gives a 14-digit yyyyMMddHHmmss value.
     */
    private String mDateDisplayFormat = "MM月dd日";
    private String mDateParameter = "yyyyMMdd";
    /**
     * The day currently viewed in normal mode. The previous and next buttons move it by one
     * DAY_OF_YEAR, and resetTimeLayout and loadTrace read it.
     */
    private Calendar mCalendar;
    private SimpleDateFormat mSimpleDateFormat;
    private SimpleDateFormat mDateParameterFormat;
    private TracePresenter mPresenter;
    private DialogManager mDialogManager;
    /**
     * Window bounds stored as decimal yyyyMMddHHmmss digits in a long, not epoch milliseconds.
     * They are passed to the presenter through getStartTime/getEndTime and to the section list as
     * extras.
     */
    private long mStartTime;
    private long mEndTime;

    private Polyline mPolyline;
    private Marker mEndMarker;
    private Marker mStartMarker;
    /**
     * Bounds of the last drawn trace. drawTrace's background step writes them. They stay null
     * until a trace has been drawn, so the location button does nothing before then.
     */
    private LatLngBounds mBounds;
    /**
     * Today's DAY_OF_YEAR, taken once in init. It is the upper limit of the browsable range, and
     * the value six less is the lower limit.
     */
    private int mCurrentDay;
    /**
     * True while the side widgets are faded out and the info card is slid away after a map tap.
     */
    private boolean isFullScreen;
    private BottomSheetBehavior mBottomSheetBehavior;
    private String mCurrentDateStr;
    /**
     * mReportDate, mVin and mIsReport come from the launching intent in report mode. mVin comes
     * from stored preferences otherwise.
     */
    private String mReportDate;
    private String mVin;
    private boolean mIsReport;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mMapView)
    TextureMapView mMapView;

    //buttons
    @BindView(R.id.mPreviousDayBtn)
    ImageButton mPreviousDayBtn;
    @BindView(R.id.mNextDayBtn)
    ImageButton mNextDayBtn;
    @BindView(R.id.mLocationBtn)
    LinearLayout mLocationBtn;
    @BindView(R.id.mHideSheetBtn)
    LinearLayout mHideSheetBtn;
    @BindView(R.id.mShareBtn)
    LinearLayout mShareBtn;
    @BindView(R.id.mMoreBtn)
    RelativeLayout mMoreBtn;

    @BindView(R.id.mLessenZoomBtn)
    ImageButton mLessenZoomBtn;
    @BindView(R.id.mPlusZoomBtn)
    ImageButton mPlusZoomBtn;

    @BindView(R.id.mDateLayout)
    LinearLayout mDateLayout;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;

    @BindView(R.id.mBottomSheet)
    LinearLayout mBottomSheet;

    private AMap mAMap;
    @BindView(R.id.mDayText)
    TextView mDayText;
    @BindView(R.id.mMileageText)
    TextView mMileageText;
    @BindView(R.id.mRunTimeText)
    TextView mRunTimeText;
    @BindView(R.id.mConsumptionText)
    TextView mConsumptionText;

    @BindView(R.id.mAvgSpeedText)
    TextView mAvgSpeedText;
    @BindView(R.id.mMaxSpeedText)
    TextView mMaxSpeedText;
    @BindView(R.id.mAvgConsumptionText)
    TextView mAvgConsumptionText;
    @BindView(R.id.mMaxRpmText)
    TextView mMaxRpmText;

    @BindView(R.id.mTraceInfoRootLayout)
    LinearLayout mTraceInfoRootLayout;
    @BindView(R.id.mTraceCard)
    CardView mTraceCard;
    @BindView(R.id.mZoomController)
    CardView mZoomController;
    @BindView(R.id.mLocationLayout)
    CardView mLocationLayout;
    @BindView(R.id.mSpeedUpText)
    TextView mSpeedUpText;
    @BindView(R.id.mSpeedDownText)
    TextView mSpeedDownText;
    @BindView(R.id.mTurnText)
    TextView mTurnText;
    @BindView(R.id.mRunTimeLayout)
    LinearLayout mRunTimeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind first, because mMapView is a bound field. The map view must get
        // onCreate before init calls getMap on it.
        setContentView(R.layout.activity_trace);
        ButterKnife.bind(this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        init();
        // Registered after init so that a LoggedInElsewhereEvent arriving now finds a set-up
        // activity. The unregister in onDestroy is wrapped in a try.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached here rather than in onCreate. They rely on mBottomSheetBehavior
        // and mAMap, which init has already assigned.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must follow the activity's resume and pause. Page timing is reported to
        // Umeng analytics alongside.
        mMapView.onResume();
        MobclickAgent.onPageStart(TraceActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPageEnd(TraceActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Both helpers are created in init, so the null checks only matter if onCreate did not
        // reach init.
        if (mDialogManager != null) {
            mDialogManager.dismissAll();
        }
        if (mPresenter != null) {
            mPresenter.unSubscriber();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // Creates helpers and formatters, records today's day, configures the map UI, then
        // branches on report mode to start the first load.
        mPresenter = new TracePresenter(this);
        mDialogManager = new DialogManager(this);
        mCalendar = Calendar.getInstance();
        // Built-in zoom controls are turned off; the custom plus and minus buttons handled in
        // onClick replace them.
        mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        mAMap = mMapView.getMap();
        mSimpleDateFormat = new SimpleDateFormat(mDateDisplayFormat);
        mDateParameterFormat = new SimpleDateFormat(mDateParameter);
        mCurrentDay = mCalendar.get(Calendar.DAY_OF_YEAR);
        mToolbar.inflateMenu(R.menu.trace_menu);
        View bottomSheet = findViewById(R.id.mBottomSheet);
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        Intent intent = getIntent();

        // Report mode: the DATE string, with its dashes removed, gives the day digits. Start is
        // those digits plus "000000" and end is those digits plus "220000". The label is built by
        // joining the three parts with the year, month and day characters.
        mIsReport = intent.getBooleanExtra(TYPE, false);
        if (mIsReport) {
            mVin = intent.getStringExtra(VIN);
            mReportDate = intent.getStringExtra(DATE);
            String[] split = mReportDate.split("-");
            mCurrentDateStr = split[0] + "年" + split[1] + "月" + split[2] + "日";
            mDayText.setText(mCurrentDateStr);
            mStartTime = Long.valueOf(mReportDate.replace("-", "") + "000000");
            mEndTime = Long.valueOf(mReportDate.replace("-", "") + "220000");
            // Day navigation is hidden, so mCalendar is never moved. getLine is called directly
            // instead of loadTrace, so the window just computed is not overwritten from the
            // calendar.
            mNextDayBtn.setVisibility(View.GONE);
            mPreviousDayBtn.setVisibility(View.GONE);
            getLine();
        } else {
            // Normal mode starts at today. loadTrace derives the window from mCalendar and
            // refreshes the label and buttons.
            mVin = mSimpleIO.getString("vin");
            mCurrentDateStr = mSimpleDateFormat.format(mCalendar.getTime());
            mDayText.setText(mCurrentDateStr);
            loadTrace();
        }
    }

    private void bindEvent() {
        RxView.clicks(mNextDayBtn)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // resetTimeLayout disables this button on the current day, so no click
                        // arrives past today. The previous button is likewise disabled six days
                        // back.
                        mCalendar.set(Calendar.DAY_OF_YEAR, mCalendar.get(Calendar.DAY_OF_YEAR) + 1);
                        loadTrace();
                    }
                });
        RxView.clicks(mPreviousDayBtn)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mCalendar.set(Calendar.DAY_OF_YEAR, mCalendar.get(Calendar.DAY_OF_YEAR) - 1);
                        loadTrace();
                    }
                });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only the expanded state is reported to analytics. Other state changes and slides are
        // ignored.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        MobclickAgent.onEvent(TraceActivity.this, "_trackDataView");
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // throttleFirst drops repeated taps within one second, so a double tap gives one action.
        RxView.clicks(mHideSheetBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                });
        RxView.clicks(mMoreBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(TraceActivity.this, SectionTraceListActivity.class);
                        // The section list gets the same yyyyMMddHHmmss window as the day view, so
                        // it covers the same period.
                        intent.putExtra("startTime", mStartTime);
                        intent.putExtra("endTime", mEndTime);
                        startActivity(intent);
                    }
                });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.history: {
                        startActivity(new Intent(TraceActivity.this, HistoryTravelActivity.class));
                        break;
                    }
                }
                return true;
            }
        });

        mLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBounds != null) {
                    // This value is used as the height argument of newLatLngBounds(bounds, width,
                    // height, padding), not as padding. The trace is fitted into the map area
                    // above the card plus 40dp, with 20px of edge padding. For example, a 1600px
                    // map with a 100dp card at density 3 gives 1600 - 420 = 1180.
                    int padding = (int) (mMapView.getHeight() - Utils.dp2px(ConstantContainer.TRACE_INFO_CARD_HEIGHT + 40, getResources().getDisplayMetrics()));
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds, mMapView.getWidth(), padding, 20));
                }

            }
        });
        RxView.clicks(mShareBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(TraceActivity.this, "_trackShare");
                        // The progress dialog stays up through the screenshot and file write.
                        // share dismisses it.
                        mDialogManager.showCircleProgressDialog("请稍后");

                        // The screenshot arrives asynchronously, and only the one-argument
                        // callback is handled. The combined bitmap is written to DAY_TRACE_PATH on
                        // the IO scheduler, and the resulting Uri goes to share on the main
                        // thread.
                        mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                            @Override
                            public void onMapScreenShot(Bitmap bitmap) {
                                Bitmap traceBitmap = linkBitmap(bitmap);
                                Observable<Uri> observable = Observable.just(traceBitmap)
                                        .map(new Func1<Bitmap, Uri>() {
                                            @Override
                                            public Uri call(Bitmap bitmap) {
                                                return QuickIo.getInstance().writeImg(bitmap, new File(ConstantContainer.DAY_TRACE_PATH));
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .unsubscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread());
                                observable.subscribe(new Action1<Uri>() {
                                    @Override
                                    public void call(Uri uri) {
                                        share(uri);
                                    }
                                });
                            }

                            @Override
                            public void onMapScreenShot(Bitmap bitmap, int i) {
                            }
                        });
                    }
                });
        // Tapping the card toggles the sheet between collapsed and expanded. Taps during dragging
        // or settling match no case and do nothing.
        RxView.clicks(mTraceInfoRootLayout)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switch (mBottomSheetBehavior.getState()) {
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                break;
                            case BottomSheetBehavior.STATE_EXPANDED:
                                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                break;
                        }
                    }
                });
        // A map tap first closes an expanded sheet. Only when the sheet is not expanded does it
        // toggle full screen, which fades the widgets, slides the card and changes the toolbar
        // title.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    if (isFullScreen) {
                        showWidget();
                        showInfoCard();
                        mToolbar.setTitle(R.string.current_day_trace);
                        isFullScreen = false;
                    } else {
                        hideWidget();
                        hideInfoCard();
                        mToolbar.setTitle(mCurrentDateStr + "的行驶轨迹");
                        isFullScreen = true;
                    }
                }

            }
        });
    }

    /**
     * Delivered on the main thread by EventBus, so finish is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loggedInElseWhereEvent(LoggedInElsewhereEvent event) {
        finish();
    }

    private void hideInfoCard() {
        // Slides the sheet down by the card height in pixels. translationY is absolute, so
        // repeated calls leave the sheet at the same offset.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomSheet, "translationY",
                Utils.dp2px(ConstantContainer.TRACE_INFO_CARD_HEIGHT, getResources().getDisplayMetrics()));
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(600);
        animator.start();
    }

    private void hideWidget() {
        AnimatorSet animatorSet = new AnimatorSet();
        // "Alpha" resolves to setAlpha by reflection. Only opacity changes; the views keep their
        // layout and visibility.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mDateLayout, "Alpha", 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mZoomController, "Alpha", 0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mLocationLayout, "Alpha", 0f);
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.start();
    }

    private void showInfoCard() {
        // Returns the sheet to translation 0. The listener is added after start, but the end
        // callback still fires later on this thread.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomSheet, "translationY", 0f);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(600);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The FirstOpenTrace flag makes the novice guide appear only the first time the
                // card finishes showing. After that the flag is stored as true.
                if (!mSimpleIO.getBoolean("FirstOpenTrace")) {
                    showNoviceGuide();
                    mSimpleIO.setBoolean("FirstOpenTrace", true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void showWidget() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mDateLayout, "Alpha", 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mZoomController, "Alpha", 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mLocationLayout, "Alpha", 1f);
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.start();
    }

    private Bitmap linkBitmap(Bitmap mapBitmap) {
        // The drawing caches of the date layout and the stats card supply bitmaps of those views
        // as they are currently drawn.
        mDateLayout.setDrawingCacheEnabled(true);
        mDateLayout.buildDrawingCache();
        Bitmap dateBitmap = mDateLayout.getDrawingCache();

        mTraceCard.setDrawingCacheEnabled(true);
        mTraceCard.buildDrawingCache();
        Bitmap traceInfoBitmap = mTraceCard.getDrawingCache();

        int width = mapBitmap.getWidth();
        // The result is as wide as the map and as tall as the map plus the card. For example, a
        // 1080x1600 map and a 1000x400 card give 1080x2000, with the card drawn at x = 540 - 500 =
        // 40, y = 1600. The date layout is centered over the map 16dp from the top.
        int height = mapBitmap.getHeight() + traceInfoBitmap.getHeight();

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(mapBitmap, 0, 0, null);
        canvas.drawBitmap(dateBitmap, width / 2 - dateBitmap.getWidth() / 2, Utils.dp2px(16, getResources().getDisplayMetrics()), null);
        canvas.drawBitmap(traceInfoBitmap, width / 2 - traceInfoBitmap.getWidth() / 2, mapBitmap.getHeight(), null);
        return result;
    }

    private void share(Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The share text uses the date of mCalendar. The dialog opened by the share click is
        // closed before the chooser starts.
        shareIntent.putExtra("Kdescription", "来看看我的爱车" + mSimpleDateFormat.format(mCalendar.getTime()) + "的行驶轨迹吧！");
        mDialogManager.dismissAll();
        startActivity(Intent.createChooser(shareIntent, "分享轨迹"));
    }

    private void loadTrace() {
        // The label and buttons are refreshed for the new day before the request. The window then
        // runs from midnight of that day.
        resetTimeLayout();
        mStartTime = Long.valueOf(mDateParameterFormat.format(mCalendar.getTime()) + "000000");
        // On today's day the end is the current moment, formatted to the second. On earlier days
        // it is the day's digits plus "235959".
        if (mCalendar.get(Calendar.DAY_OF_YEAR) == mCurrentDay) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            mEndTime = Long.valueOf(simpleDateFormat.format(mCalendar.getTime()));
        } else {
            mEndTime = Long.valueOf(mDateParameterFormat.format(mCalendar.getTime()) + "235959");
        }
        getLine();
    }

    private void getLine() {
        // Without a network only a toast is shown, and the card is left as it is. With a network
        // the card slides away until drawTrace or loadTraceFailed shows it again.
        if (Utils.isNetworkAvailable(this)) {
            hideInfoCard();
            mPresenter.loadTrace();
        } else {
            Toast.makeText(this, R.string.net_disable, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @OnClick({R.id.mPlusZoomBtn, R.id.mLessenZoomBtn})
    public void onClick(View view) {
        // Icons are chosen from the zoom before this step. For example, with a max of 19 and a
        // zoom of 18, plus shows its disabled image and then zooms to 19. Pressing one button
        // restores the other's normal image. The buttons are never disabled, only re-imaged.
        if (mAMap.getCameraPosition().zoom >= mAMap.getMaxZoomLevel() - 1) {
            mPlusZoomBtn.setImageResource(R.mipmap.ic_zoom_plus_disable_24dp);
        }
        if (mAMap.getCameraPosition().zoom <= mAMap.getMinZoomLevel() + 1) {
            mLessenZoomBtn.setImageResource(R.mipmap.ic_zoom_lessen_disable_24dp);
        }
        switch (view.getId()) {
            case R.id.mPlusZoomBtn:
                mAMap.animateCamera(CameraUpdateFactory.zoomIn());
                mLessenZoomBtn.setImageResource(R.drawable.zoom_lessen_bg);
                break;
            case R.id.mLessenZoomBtn:
                mAMap.animateCamera(CameraUpdateFactory.zoomOut());
                mPlusZoomBtn.setImageResource(R.drawable.zoom_plus_bg);
                break;
            default:
                break;
        }
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(this);
    }

    @Override
    public String getToken() {
        // The token is read from the same store that supplies the vin in normal mode.
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(this);
    }

    @Override
    public String getVin() {
        return mVin;
    }

    @Override
    public long getStartTime() {
        return mStartTime;
    }

    @Override
    public long getEndTime() {
        return mEndTime;
    }

    @Override
    public int getIfDay() {
        // Always returns 1 for this screen.
        return 1;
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
        // In normal mode the label and buttons are refreshed again once data arrives. In report
        // mode they keep the report date.
        if (!mIsReport) {
            resetTimeLayout();
        }
        mountTraceInfo(traceInfo);
        drawTrace(tracePoints);
    }

    private void showNoviceGuide() {
        // The guide highlights the run-time layout with a 60-unit target radius; the local named
        // transparentTarget only holds that radius.
        int outerCircleColor = R.color.colorPrimary;
        int targetCircleColor = R.color.light;
        int transparentTarget = 60;
        int txtColor = R.color.light;
        String title = "向上滑动或点击卡片\n可查看更多( ´･ᴗ･` )";
        TapTargetView.showFor(this, TapTarget.forView(mRunTimeLayout, title)
                .outerCircleColor(outerCircleColor)
                .targetCircleColor(targetCircleColor)
                .titleTextSize(20)
                .titleTextColor(txtColor)
                .textColor(txtColor)
                .drawShadow(true)
                .cancelable(true)
                .tintTarget(true)
                .transparentTarget(false)
                .targetRadius(transparentTarget)
        );
    }

    private void resetTimeLayout() {
        // Both buttons are re-enabled and then disabled at the edges. With today at day 100, next
        // is off on day 100 and previous is off on day 94, which gives a seven-day range.
        mCurrentDateStr = mSimpleDateFormat.format(mCalendar.getTime());
        mDayText.setText(mCurrentDateStr);
        mNextDayBtn.setEnabled(true);
        mNextDayBtn.setImageResource(R.mipmap.ic_trace_next_enable_24dp);
        mPreviousDayBtn.setEnabled(true);
        mPreviousDayBtn.setImageResource(R.mipmap.ic_trace_previous_enable_24dp);
        int time = mCalendar.get(Calendar.DAY_OF_YEAR);
        if (time == mCurrentDay) {
            mNextDayBtn.setEnabled(false);
            mNextDayBtn.setImageResource(R.mipmap.ic_trace_next_disable_24dp);
        }
        if (time == mCurrentDay - 6) {
            mPreviousDayBtn.setEnabled(false);
            mPreviousDayBtn.setImageResource(R.mipmap.ic_trace_previous_disable_24dp);
        }
    }

    private void drawTrace(List<DayTrace.TracePoint> tracePoints) {
        // A null or empty list clears any old trace, closes the progress dialog and shows a
        // no-trace toast; the card is not shown again in that case.
        if (tracePoints != null && tracePoints.size() > 0) {
            Observable<List<LatLng>> observable = Observable.just(tracePoints)
                    .map(new Func1<List<DayTrace.TracePoint>, List<LatLng>>() {
                        @Override
                        public List<LatLng> call(List<DayTrace.TracePoint> tracePoints) {
                            // Coordinate conversion and bounds building run on the IO scheduler.
                            // Marker, polyline and camera work happens in the subscriber on the
                            // main thread.
                            List<LatLng> points = constructPoints(tracePoints);
                            mBounds = constructProperCamera(points);
                            return points;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Action1<List<LatLng>>() {
                @Override
                public void call(List<LatLng> points) {
                    // The previous day's trace is removed first, so only one trace is on the map.
                    resetMarker();
                    MarkerOptions markerOptions = new MarkerOptions();
                    // One MarkerOptions is reused, and its position and icon are overwritten
                    // between the two addMarker calls. A single-point list puts both markers on
                    // the same spot.
                    markerOptions.position(points.get(0));
                    Bitmap beginBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pin_trace_begin);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(beginBitmap));
                    mStartMarker = mAMap.addMarker(markerOptions);
                    markerOptions.position(points.get(points.size() - 1));
                    Bitmap endBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pin_trace_end);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(endBitmap));
                    mEndMarker = mAMap.addMarker(markerOptions);

                    PolylineOptions options = new PolylineOptions();
                    options.color(getResources().getColor(R.color.map_line_color));
                    options.width(Utils.dp2px(6, getResources().getDisplayMetrics()));
                    options.addAll(points);
                    mPolyline = mAMap.addPolyline(options);
                    int padding = (int) (mMapView.getHeight() - Utils.dp2px(ConstantContainer.TRACE_INFO_CARD_HEIGHT + 40, getResources().getDisplayMetrics()));
                    // This is the same above-the-card fit as the location button, using the bounds
                    // just stored in mBounds.
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds, mMapView.getWidth(), padding, 20));
                    showInfoCard();
                    hideProgress();
                }
            }, new Action1<Throwable>() {
                // Exceptions thrown in the map step, such as a NumberFormatException from a
                // malformed coordinate string, arrive here and end in an error toast.
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    hideProgress();
                    Toast.makeText(TraceActivity.this, "获取轨迹错误", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            hideProgress();
            resetMarker();
            Toast.makeText(TraceActivity.this, "当天无行驶轨迹", Toast.LENGTH_SHORT).show();
        }
    }

    private void resetMarker() {
        // drawTrace assigns the polyline after both markers, so a non-null mPolyline means all
        // three map objects were created.
        if (mPolyline != null) {
            mPolyline.remove();
            mStartMarker.remove();
            mEndMarker.remove();
        }
    }

    /**
     * Builds bounds enclosing all <code>latLngs</code>, or null when there are none.
     */
    public LatLngBounds constructProperCamera(List<LatLng> latLngs) {
        // drawTrace calls this on the IO thread, and the result becomes mBounds.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        LatLngBounds bounds = null;
        if (latLngs != null && latLngs.size() != 0) {
            for (LatLng latLng : latLngs) {
                boundsBuilder.include(latLng);
            }
            bounds = boundsBuilder.build();
        }
        return bounds;
    }

    private List<LatLng> constructPoints(List<DayTrace.TracePoint> tracePoints) {
        // Each point's latitude and longitude strings are parsed and converted from GPS
        // coordinates to the map's coordinate system, in input order. The output list has one
        // entry per input point.
        List<LatLng> latLngs = new ArrayList<>();
        for (DayTrace.TracePoint tracePoint : tracePoints) {
            CoordinateConverter converter = new CoordinateConverter(TraceActivity.this);
            converter.from(CoordinateConverter.CoordType.GPS);
            try {
                converter.coord(new LatLng(Double.parseDouble(tracePoint.getLatitude()),
                        Double.parseDouble(tracePoint.getLongitude())));
            } catch (NullPointerException e) {
                e.printStackTrace();
                mDialogManager.dismissAll();
                Snackbar.make(mRootLayout, "该车暂时没有任何轨迹数据", Snackbar.LENGTH_SHORT).show();
            }
            LatLng desLatLng = converter.convert();
            latLngs.add(desLatLng);
        }
        return latLngs;
    }

    private void mountTraceInfo(DayTrace.TraceInfo traceInfo) {
        if (traceInfo != null) {
            mMileageText.setText(traceInfo.getDriveMileage() + "");
            // Durations under 60 are shown with one decimal through keepOneDecimal. Larger ones
            // use Math.floor, which returns a double, so 75.6 is shown as "75.0".
            if (traceInfo.getDriveDuration() < 60) {
                mRunTimeText.setText(Utils.keepOneDecimal(traceInfo.getDriveDuration()) + "");
            } else {
                mRunTimeText.setText(Math.floor(traceInfo.getDriveDuration()) + "");
            }
            mConsumptionText.setText(traceInfo.getDriveWaste() + "");

            mAvgSpeedText.setText(traceInfo.getAverageSpeed() + "");
            mMaxSpeedText.setText(traceInfo.getMaxSpeed() + "");

            mAvgConsumptionText.setText(traceInfo.getAverageWaste() + "");
            mMaxRpmText.setText(traceInfo.getMaxRotation() + "");

            mSpeedUpText.setText(traceInfo.getRapidSpeedupNum() + "");
            mSpeedDownText.setText(traceInfo.getRapidSpeeddownNum() + "");
            mTurnText.setText(traceInfo.getRapidSwerveNum() + "");
        } else {
            mMileageText.setText("0");
            mRunTimeText.setText("0");
            mConsumptionText.setText("0");

            mAvgSpeedText.setText("0");
            mMaxSpeedText.setText("0");

            mAvgConsumptionText.setText("0");
            mMaxRpmText.setText("0");

            mSpeedUpText.setText("0");
            mSpeedDownText.setText("0");
            mTurnText.setText("0");
        }
    }

    @Override
    public void loadTraceFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // The card was slid away by getLine before the request, so it is brought back even on
        // failure.
        showInfoCard();
    }
}
