/*
 * Shows the driving sections inside a time window that arrives in the launch intent, and opens a
 * detail screen for a tapped section. onCreate binds the views, creates the presenter and
 * subscription holder, and registers on EventBus and RxBus before requesting data. The presenter
 * reports back through this view's progress, success and failure methods and reads the token, vin
 * and imei getters. loadTraceSuccess turns each raw record into display data on an io thread, with
 * blocking reverse geocoding. It sets the adapter only if every record converts. onDestroy
 * releases the subscriptions, the presenter and the EventBus registration.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.SectionTraceList;
import cn.welnovan.cb01.entity.SectionTraceShowData;
import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.event.SectionTraceItemEvent;
import cn.welnovan.cb01.presenter.SectionTraceListPresenter;
import cn.welnovan.cb01.tools.RxBus;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.SectionTraceListAdapter;
import cn.welnovan.cb01.view.api.ISectionTraceListView;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SectionTraceListActivity extends BaseActivity implements ISectionTraceListView {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTraceList)
    RecyclerView mRecyclerView;
    @BindView(R.id.mProgress)
    ProgressBar mProgress;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;

    /**
     * Holds the RxBus item subscription and each load's conversion subscription; all are cancelled
     * together in onDestroy.
     */
    private CompositeSubscription mSubscription;
    private SectionTraceListPresenter mPresenter;
    private SectionTraceListAdapter mAdapter;
    /**
     * Display rows, rebuilt on every successful load; item-event positions index into this list,
     * so it must stay the same list the adapter shows.
     */
    private List<SectionTraceShowData> mTraceLists;
    /**
     * Window bounds from the intent, 0 when absent; constructTrace reads mStartTime's leading
     * decimal digits as yyyyMMdd, so it needs at least 8 digits or substring throws.
     */
    private long mStartTime,mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_trace_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mStartTime = intent.getLongExtra("startTime",0l);
        mEndTime = intent.getLongExtra("endTime",0l);
        // init must come before bindEvent and loadSectionTraceData, since both use mSubscription
        // and mPresenter.
        init();
        initView();
        // Registration lets loggedInElseWhereEvent receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        bindEvent();
        loadSectionTraceData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SectionTraceListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SectionTraceListActivity");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(manager);
    }

    private void init() {
        mSubscription = new CompositeSubscription();
        mPresenter = new SectionTraceListPresenter(this);

    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Item taps arrive as RxBus events; keeping the subscription in mSubscription stops
        // delivery once the screen is destroyed.
        mSubscription.add(RxBus.getInstance()
                .toObservable(SectionTraceItemEvent.class)
                .subscribe(new Action1<SectionTraceItemEvent>() {
                    @Override
                    public void call(SectionTraceItemEvent itemEvent) {
                        int position = itemEvent.getPosition();
                        Intent intent = new Intent(SectionTraceListActivity.this,SectionTraceActivity.class);
                        // The detail screen gets the tapped section's own fire and misfire times,
                        // not this screen's window.
                        intent.putExtra("startTime",mTraceLists.get(position).getStartTime());
                        intent.putExtra("endTime",mTraceLists.get(position).getEndTime());
                        startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loggedInElseWhereEvent(LoggedInElsewhereEvent message) {
        // Any login-elsewhere event closes this screen on the main thread.
        finish();
    }

    private void loadSectionTraceData() {
        // With no network, no request is made and only a snackbar is shown.
        if (Utils.isNetworkAvailable(SectionTraceListActivity.this)) {
            mPresenter.loadSectionTraceList();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void loadTraceSuccess(List<SectionTraceList> traceLists) {
        // A fresh list per call keeps a retry from appending to rows from an earlier load.
        mTraceLists = new ArrayList<>();
        // Each record is emitted in turn and converted by constructTrace on the io scheduler,
        // because geocoding blocks. A null result throws, which ends the stream in onError. So one
        // bad record fails the whole load and no adapter is set.
        Subscription subscription = Observable.from(traceLists)
                .map(new Func1<SectionTraceList, SectionTraceShowData>() {
                    @Override
                    public SectionTraceShowData call(SectionTraceList sectionTraceList) {
                        SectionTraceShowData traceShowData = constructTrace(sectionTraceList);
                        if (traceShowData == null) {
                            // runs on the io thread; the progress bar is hidden in onError
                            throw new RuntimeException("获取数据失败，请重试");
                        }
                        return traceShowData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SectionTraceShowData>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // The adapter is created only after all records convert, so the list
                        // appears at once; an empty input comes straight here and shows an empty
                        // list.
                        mAdapter = new SectionTraceListAdapter(SectionTraceListActivity.this,mTraceLists);
                        mRecyclerView.setAdapter(mAdapter);
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // For a failed conversion, the snackbar text is the RuntimeException's
                        // message thrown in map.
                        loadTraceFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(SectionTraceShowData sectionTraceShowData) {
                        Log.d("traceShowData",""+sectionTraceShowData.getBeginPoi());
                        if (sectionTraceShowData != null) {
                            mTraceLists.add(sectionTraceShowData);
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    private SectionTraceShowData constructTrace(SectionTraceList sectionTraceList) {
        // Coordinates arrive as strings; a non-numeric one throws NumberFormatException, which is
        // not caught here and so also reaches onError through map.
        double fireLat = Double.parseDouble(sectionTraceList.getFireLatitude());
        double fireLng = Double.parseDouble(sectionTraceList.getFireLongitude());
        double misFireLat = Double.parseDouble(sectionTraceList.getMisfireLatitude());
        double misfireLng = Double.parseDouble(sectionTraceList.getMisfireLongitude());
        SectionTraceShowData traceData = new SectionTraceShowData();
        GeocodeSearch mapSearch = new GeocodeSearch(this);
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(fireLat, fireLng));
        converter.coord(new LatLng(misFireLat, misfireLng));
        //设置行驶里程
        double distance = sectionTraceList.getTheDriveMileage();
        // Mileage is shown with one decimal via Utils.keepOneDecimal, followed by " km".
        traceData.setDistance(Utils.keepOneDecimal(distance) + " km");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // The date label comes from the screen's mStartTime, not from the record. If its first 8
        // digits equal today's yyyyMMdd, the today label is used. Otherwise the label is digits
        // 4–6 as the month and 6–8 as the day, with Chinese unit characters.
        String endDate = String.valueOf(mStartTime).substring(0,8);
        if (endDate.equals(simpleDateFormat.format(new Date()))) {
            traceData.setDate("今天");
        } else {
            traceData.setDate(String.valueOf(mStartTime).substring(4,6) + "月" + String.valueOf(mStartTime).substring(6,8) + "日");
        }
        long fireTime = sectionTraceList.getFireTime();
        long misFireTime = sectionTraceList.getMisfireTime();
        traceData.setStartTime(fireTime);
        traceData.setEndTime(misFireTime);
        // Fire and misfire times are longs whose digits are parsed as yyyyMMddHHmmss and
        // reformatted as HH:mm; a parse failure returns null and so fails the load.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
        try {
            //设置时间
            Date fireDate = format.parse(String.valueOf(fireTime));
            String fireData = simpleDateFormat1.format(fireDate);
            Date misFireDate = format.parse(String.valueOf(misFireTime));
            String misFireData = simpleDateFormat1.format(misFireDate);
            // The morning or afternoon prefix depends only on the start hour. For example, a 13:05
            // start takes the afternoon prefix and an 11:59 start the morning one, whatever the
            // end time.
            int time = Integer.parseInt(fireData.split(":")[0]);
            if (time >= 12) {
                traceData.setTime("下午"+fireData+" - "+misFireData);
            } else {
                traceData.setTime("上午"+fireData+" - "+misFireData);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        try {
        // The reverse-geocoding query passes the raw coordinates with radius 50 and type "gps";
        // getFromLocation is a blocking call, which is why this method must run off the main
        // thread.
        RegeocodeQuery beginQuery = new RegeocodeQuery(new LatLonPoint(fireLat,fireLng),50,"gps");
        //逆地理编码，获取详细地址信息,设置起点地址
        RegeocodeAddress beginAddress = mapSearch.getFromLocation(beginQuery);
            // A missing address, or one without a formatted address, yields the unknown-place
            // label rather than failing the row.
            if (beginAddress != null) {
                if (beginAddress.getFormatAddress() != null) {
                    traceData.setBeginPoi(beginAddress.getFormatAddress());
                } else {
                    traceData.setBeginPoi("未知地点");
                }
            } else {
                traceData.setBeginPoi("未知地点");
            }
            //设置结束地址
            RegeocodeQuery endQuery = new RegeocodeQuery(new LatLonPoint(misFireLat,misfireLng),50,"gps");
            //逆地理编码，获取详细地址信息
            RegeocodeAddress endAddress = mapSearch.getFromLocation(endQuery);
            if (endAddress != null) {
                if (endAddress.getFormatAddress() != null) {
                    traceData.setEndPoi(endAddress.getFormatAddress());
                } else {
                    traceData.setEndPoi("未知地点");
                }
            } else {
                traceData.setEndPoi("未知地点");
            }
        } catch (Exception e) {
            e.printStackTrace();
            traceData = null;
        }
        return traceData;
    }

    @Override
    public void loadTraceFailed(String message) {
        // Progress is hidden before the snackbar appears; its retry action reruns
        // loadSectionTraceData, including the network check.
        hideProgress();
        Snackbar.make(mRootLayout,message,Snackbar.LENGTH_SHORT)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadSectionTraceData();
                    }
                })
                .show();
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
    public void loggedInElsewhere() {
        Utils.forceLogout(SectionTraceListActivity.this);
    }

    @Override
    public String getToken() {
        // mSimpleIO is inherited from BaseActivity; token and vin are read from it on each call.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the item-event and conversion subscriptions, then lets the presenter cancel its
        // own requests; EventBus unregistration is wrapped so an exception there is only printed.
        if (mSubscription != null)
            mSubscription.unsubscribe();
        mPresenter.unSubscriber();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
