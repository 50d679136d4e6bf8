/*
 * Lets the user pick a place and hands it back as an Address posted on the default EventBus. There
 * are four sources. Typed text drives asynchronous input-tip queries shown in an animated card.
 * Saved history comes from AddressPresenter. The device position comes from a one-shot
 * AMapLocationClient, and the car position comes from the presenter followed by a reverse geocode.
 * Every successful path stamps the Address with mType from the launching Intent, posts it and
 * finishes the activity. isShowing and mHeight are shared by the text watcher, the layout listener
 * and the show/hide methods, so the tips card animates only when its state or target height
 * changes.
 */
package cn.welnovan.cb01.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Address;
import cn.welnovan.cb01.orm.GreenDao;
import cn.welnovan.cb01.orm.entity.ServerAddress;
import cn.welnovan.cb01.presenter.AddressPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.AddressAdapter;
import cn.welnovan.cb01.view.api.IAddressView;
import cn.welnovan.cb01.view.customview.ListDivider;
import cn.welnovan.cb01.view.customview.wrapper.WrapperView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Registered as the listener for input tips, reverse geocoding and location fixes, and as the
 * IAddressView that AddressPresenter reports back to.
 */
public class AddressActivity extends BaseActivity implements Inputtips.InputtipsListener, IAddressView, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener {

    @BindView(R.id.mBackBtn)
    ImageButton mBackBtn;
    @BindView(R.id.mAddressEdit)
    EditText mAddressEdit;
    @BindView(R.id.mDeleteBtn)
    ImageButton mDeleteBtn;
    @BindView(R.id.mLocationBtn)
    LinearLayout mLocationBtn;
    @BindView(R.id.mLocationCarBtn)
    LinearLayout mLocationCarBtn;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mClearHistoryBtn)
    TextView mClearHistoryBtn;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.activity_address)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mLocationLayout)
    LinearLayout mLocationLayout;
    @BindView(R.id.mAddressRecycler)
    RecyclerView mAddressRecycler;
    @BindView(R.id.mAddressCard)
    CardView mAddressCard;
    @BindView(R.id.mHistoryCard)
    CardView mHistoryCard;

    /**
     * Read from the "type" extra, defaulting to 0, and copied onto every Address this activity
     * posts.
     */
    private int mType;//位置类型
    /**
     * True from the moment the tips card starts opening until hideAddressCard runs; it keeps show
     * and hide from repeating and lets the layout listener resize only an open card.
     */
    private boolean isShowing;
    /**
     * Last target height in pixels given to the tips card; the layout listener compares against it
     * so the card re-animates only when the visible area changes.
     */
    private int mHeight;
    private String mVin;//当前选中车辆的vin
    /**
     * Built anew on each location request; the previous client is destroyed first, and the last
     * one is destroyed in onDestroy.
     */
    private AMapLocationClient mLocationClient;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Set once the divider has been added to the tips list, so later tip results reuse it instead
     * of stacking another.
     */
    private boolean isDrawLine;
    private AddressPresenter mPresenter;
    private AddressAdapter mHistoryAddressAdapter;
    private AddressAdapter mWindowAddressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without extras, mType is 0 and mVin is null, which getVin then returns.
        mType = intent.getIntExtra("type", 0);
        mVin = intent.getStringExtra("vin");
        // init must follow ButterKnife.bind because it configures the bound RecyclerViews;
        // bindEvent then subscribes to the edit text.
        init();
        bindEvent();
    }

    private void init() {
        // The geocoder and presenter are created before queryHistory so the presenter exists when
        // history is requested.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        mPresenter = new AddressPresenter(this);
        mAddressRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        queryHistory();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start/end and resume/pause analytics calls are paired between onResume and onPause.
        MobclickAgent.onPageStart("inputAddressActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("inputAddressActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 查询历史地点
     */
    public void queryHistory() {
        mPresenter.queryHistory();
    }

    /**
     * 绑定各种事件
     */
    private void bindEvent() {
        //搜索框内容改变
        RxTextView.textChanges(mAddressEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // RxTextView emits the current text on subscribe, so the first call sees empty
                // text and hideAddressCard does nothing while the card is closed. Each non-empty
                // change fires a new asynchronous query with the whole text, and the result
                // arrives in onGetInputtips.
                if (charSequence.length() > 0){
                    if (mDeleteBtn.getVisibility() == View.GONE){
                        mDeleteBtn.setVisibility(View.VISIBLE);
                    }
                    //根据输入的关键词显示提示的目的地
                    showAddressCard();
                    // The second argument, the city, is left null.
                    InputtipsQuery inputQuery = new InputtipsQuery(charSequence.toString(), null);
                    Inputtips inputTips = new Inputtips(AddressActivity.this, inputQuery);
                    inputTips.setInputtipsListener(AddressActivity.this);
                    inputTips.requestInputtipsAsyn();
                }else {
                    if (mDeleteBtn.getVisibility() != View.GONE){
                        mDeleteBtn.setVisibility(View.GONE);
                    }
                    hideAddressCard();
                }
            }
        });
        //监听软键盘弹起
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void  onGlobalLayout() {
                // Runs on every layout pass. Only while the card is open does it recompute the
                // target height from the visible window frame, which shrinks when the soft
                // keyboard covers the screen, and it re-animates only if that differs from
                // mHeight.
                if (isShowing){
                    Rect r = new Rect();
                    mRootLayout.getWindowVisibleDisplayFrame(r);
                    int val = (int) (r.bottom - Utils.dp2px(85, getResources().getDisplayMetrics()));
                    if (val != mHeight){
                        showAddressCard(val);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the user first taps the location button.
        if (mLocationClient != null){
            mLocationClient.onDestroy();
        }
    }

    /**
     * 隐藏输入关键词显示的提示地点列表
     */
    private void hideAddressCard() {
        // Clearing isShowing first stops the layout listener from resizing the card while it
        // collapses; WrapperView exposes the card's "height" to ObjectAnimator.
        if (isShowing){
            isShowing = false;
            WrapperView vrapperView = new WrapperView(mAddressCard);
            ObjectAnimator anim = ObjectAnimator.ofInt(vrapperView,"height",0);
            anim.setDuration(300);
            anim.setInterpolator(new FastOutSlowInInterpolator());
            anim.start();
        }
    }

    /**
     * 显示输入关键词显示的提示地点列表
     */
    private void showAddressCard() {
        // Measures only when the card is closed, so each keystroke does not restart the animation.
        // The target is the visible frame bottom minus 85 dp converted by Utils.dp2px; for
        // example, a bottom of 1920 and a converted offset of 255 give 1665 px.
        if (!isShowing){
            isShowing = true;
            Rect r = new Rect();
            mRootLayout.getWindowVisibleDisplayFrame(r);
            mHeight = (int) (r.bottom - Utils.dp2px(85, getResources().getDisplayMetrics()));
            WrapperView vrapperView = new WrapperView(mAddressCard);
            ObjectAnimator anim = ObjectAnimator.ofInt(vrapperView,"height",mHeight);
            anim.setDuration(300);
            anim.setInterpolator(new FastOutSlowInInterpolator());
            anim.start();
        }
    }

    /**
     * 显示输入关键词显示的提示地点列表
     */
    private void showAddressCard(int val) {
        // Unlike the overload above, this animates unconditionally; the layout listener calls it
        // only when val differs from mHeight.
        isShowing = true;
        mHeight = val;
        WrapperView vrapperView = new WrapperView(mAddressCard);
        ObjectAnimator anim = ObjectAnimator.ofInt(vrapperView,"height",val);
        anim.setDuration(300);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.start();
    }

    @OnClick({R.id.mBackBtn, R.id.mDeleteBtn, R.id.mLocationBtn, R.id.mLocationCarBtn, R.id.mClearHistoryBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                finish();
                break;
            case R.id.mDeleteBtn:
                // Emptying the text fires the text watcher, which hides this button and collapses
                // the tips card.
                mAddressEdit.setText("");
                break;
            case R.id.mLocationBtn:
                location();
                break;
            case R.id.mLocationCarBtn:
                locationCar();
                break;
            case R.id.mClearHistoryBtn:
                // The table is cleared before the fade. The card is hidden once the fade ends;
                // its list is left as it is.
                GreenDao.getInstance().clearTable(ServerAddress.class);
                hideHistory();
                break;
        }
    }

    /**
     * 清空搜索历史的动画
     */
    private void hideHistory() {
        // INVISIBLE rather than GONE, so the card keeps its space after fading out.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mHistoryCard,"alpha",0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mHistoryCard.setVisibility(View.INVISIBLE);
            }
        });
        anim.setDuration(400);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.start();
    }

    /**
     * 定位当前位置
     */
    private void location() {
        // Destroying the old client leaves only one listener delivering fixes. The options request
        // one high-accuracy fix with address details, which onLocationChanged reads.
        if (mLocationClient != null){
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        // With no network the client is configured but never started, and the Snackbar is the only
        // feedback.
        if (Utils.isNetworkAvailable(this)){
            mLocationClient.startLocation();
        }else{
            Snackbar.make(mRootLayout,R.string.net_disable,Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 定位车辆当前位置
     */
    private void locationCar() {
        if (Utils.isNetworkAvailable(this)){
            // The presenter answers through getCarLocationSuccess or GetCarLocationFailed.
            mPresenter.locationCar();
        }else{
            Snackbar.make(mRootLayout,R.string.net_disable,Snackbar.LENGTH_LONG).show();
        }
    }


    //搜索建议结果
    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        // Only code 1000 is handled; any other code leaves the previous list on screen.
        if (rCode == 1000){
            final List<Address> addresses = new ArrayList<>();
            for (Tip tip : tips) {
                // Tips without a point are dropped because lat/lng come from it; a null or empty
                // address gets a fixed placeholder text.
                if (tip.getPoint() != null){
                    Address address = new Address();
                    address.setName(tip.getName());
                    if (tip.getAddress() != null && !tip.getAddress().equals("")){
                        address.setAddress(tip.getAddress());
                    }else {
                        address.setAddress("未知地址");
                    }
                    address.setLat(String.valueOf(tip.getPoint().getLatitude()));
                    address.setLng(String.valueOf(tip.getPoint().getLongitude()));
                    addresses.add(address);
                }
            }
            // Each result builds a fresh adapter, replacing the previous list.
            mWindowAddressAdapter = new AddressAdapter(this, addresses,0);
            mAddressRecycler.setAdapter(mWindowAddressAdapter);
            if (!isDrawLine){
                mAddressRecycler.addItemDecoration(new ListDivider(this));
                isDrawLine = true;
            }
            mWindowAddressAdapter.setOnItemCheckedListener(new AddressAdapter.OnItemCheckedListener() {
                @Override
                public void onClick(final int position) {
                    // position indexes the filtered list. For example, with three tips where the
                    // middle one has no point, position 1 is the third tip.
                    Address address = addresses.get(position);
                    address.setType(mType);
                    EventBus.getDefault().post(address);
                    finish();
                }
            });
        }
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("正在定位");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public void getCarLocationSuccess(double lat, double lng) {
        // Reverse-geocodes the car's point with radius 200 and coordinate type "gps"; the answer
        // arrives in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(lat, lng),200,"gps");
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void GetCarLocationFailed(String msg) {
        Snackbar.make(mRootLayout,msg,Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void getHistorySuccess(final List<Address> addresses) {
        // Shown even if an earlier clear faded it out, and a new adapter replaces any previous
        // history list.
        mHistoryCard.setVisibility(View.VISIBLE);
        mHistoryAddressAdapter = new AddressAdapter(this, addresses, 1);
        mRecycler.setAdapter(mHistoryAddressAdapter);
        mRecycler.addItemDecoration(new ListDivider(this));
        mHistoryAddressAdapter.setOnItemCheckedListener(new AddressAdapter.OnItemCheckedListener() {
            @Override
            public void onClick(int position) {
                // The type is set on the list element itself before that same object is posted.
                addresses.get(position).setType(mType);
                EventBus.getDefault().post(addresses.get(position));
                finish();
            }
        });
    }

    @Override
    public void getHistoryFailed() {

    }

    @Override
    public void loggedInElsewhere() {
        // Handling is left entirely to Utils.forceLogout.
        Utils.forceLogout(this);
    }

    @Override
    public String getToken() {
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
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 1000 with a formatted address posts a result; every other case shows the same
        // Snackbar and keeps the activity open.
        if (rCode == 1000){
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null){
                String province = result.getRegeocodeAddress().getProvince();
                String district = result.getRegeocodeAddress().getDistrict();
                String addressStr = result.getRegeocodeAddress().getFormatAddress();
                String street = result.getRegeocodeAddress().getStreetNumber().getStreet();
                String township = result.getRegeocodeAddress().getTownship();
                // Removing street, province, district and township text leaves the finer remainder
                // as the name. For example, "ProvCityDistTownStreet12" becomes "City12", while the
                // full formatted address is kept as the address.
                addressStr = addressStr.replace(street, "").replace(province, "").replace(district, "").replace(township, "");
                Address information = new Address();
                information.setName(addressStr);
                // Coordinates come from the query point, the car position from the presenter, not
                // from the geocoded address.
                information.setLat(String.valueOf(result.getRegeocodeQuery().getPoint().getLatitude()));
                information.setLng(String.valueOf(result.getRegeocodeQuery().getPoint().getLongitude()));
                information.setAddress(result.getRegeocodeAddress().getFormatAddress());
                information.setType(mType);
                EventBus.getDefault().post(information);
                finish();
            }else {
                Snackbar.make(mRootLayout,"无法定位到您当前的具体位置",Snackbar.LENGTH_LONG).show();
            }
        }else{
            Snackbar.make(mRootLayout,"无法定位到您当前的具体位置",Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null){
            // Error code 0 is treated as success; the POI name becomes the Address name.
            if (aMapLocation.getErrorCode() == 0){
                Address information = new Address();
                information.setName(aMapLocation.getPoiName());
                information.setLat(String.valueOf(aMapLocation.getLatitude()));
                information.setLng(String.valueOf(aMapLocation.getLongitude()));
                information.setAddress(aMapLocation.getAddress());
                information.setType(mType);
                EventBus.getDefault().post(information);
                finish();
            }else {
                // The retry action calls location(), which discards this client and builds a new
                // one.
                Snackbar.make(mRootLayout,"定位您的位置失败",Snackbar.LENGTH_LONG).setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        location();
                    }
                }).show();
            }
        }else {
            Snackbar.make(mRootLayout,"定位您的位置失败",Snackbar.LENGTH_LONG).setAction("重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    location();
                }
            }).show();
        }
    }
}
