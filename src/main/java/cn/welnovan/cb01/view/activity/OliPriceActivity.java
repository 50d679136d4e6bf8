/*
 * Shows fuel prices for the province the device is in. On create it starts a one-shot,
 * high-accuracy AMap location request with address lookup. The location callback strips the
 * province name and calls getOliPrice. That method fills the four price texts from the key-value
 * store when the stored year, day and province match, or otherwise asks OliPricePresenter to
 * fetch. Results come back through the IOliPriceView methods, and getOliPriceSuccess writes both
 * the screen and the store, so a later visit on the same day in the same province skips the
 * network. Network checks guard the location and fetch requests, and failures offer a retry
 * through a Snackbar.
 */
package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.OliPrice;
import cn.welnovan.cb01.presenter.OliPricePresenter;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IOliPriceView;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * description: 实时油价
 */
public class OliPriceActivity extends AppCompatActivity implements AMapLocationListener, IOliPriceView {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mPriceText1)
    TextView mPriceText1;
    @BindView(R.id.mPriceText2)
    TextView mPriceText2;
    @BindView(R.id.mPriceText3)
    TextView mPriceText3;
    @BindView(R.id.mPriceText4)
    TextView mPriceText4;
    @BindView(R.id.mProvinceText)
    TextView mProvinceText;
    @BindView(R.id.mUpdateDateText)
    TextView mUpdateDateText;
    @BindView(R.id.activity_oli_price)
    LinearLayout mRootLayout;

    /**
     * Built with this activity, which implements IOliPriceView, so fetch progress and results come
     * back through the view methods below.
     */
    private OliPricePresenter mPresenter;
    private DialogManager mDialogManager;
    /**
     * Owned by this activity: created in init and released in onDestroy.
     */
    private AMapLocationClient mLocationClient;

    // 所在省
    private String mProvince;

    // 今天是本年度的第几天（本地缓存）
    private int mDay;

    // 今年的年份（本地缓存）
    private int mYear;

    // 存到本地文件的键值对
    private QuickSimpleIO mSimpleIO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_oli_price);

        ButterKnife.bind(this);

        init();
    }

    /**
     * The presenter, store and dialog manager must exist before location() runs, because a
     * location result leads to getOliPrice, which uses all three.
     */
    private void init() {
        mPresenter = new OliPricePresenter(this);
        mSimpleIO = QuickSimpleIO.getInstance();
        mDialogManager = new DialogManager(this);

        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per startLocation call, so each retry through location() asks for a new single
        // fix instead of leaving updates running.
        option.setOnceLocation(true);
        // Address lookup is needed so the result carries the province name that onLocationChanged
        // reads.
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);

        // 启动定位
        location();
    }

    /**
     * 启动定位
     */
    private void location() {
        // Without network no fix is requested and only a short notice is shown; that notice has no
        // retry action.
        if (Utils.isNetworkAvailable(this)) {
            mLocationClient.startLocation();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start; setting the navigation listener again just replaces the earlier
        // one.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 页面统计开始
        MobclickAgent.onPageStart("OliPriceActivity");
        // 统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 页面统计结束
        MobclickAgent.onPageEnd("OliPriceActivity");
        // 结束统计时长
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the request first, then releases the client; the client is not used after this.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 is the AMap success value. Any other code, like a null result,
            // shows the same failure Snackbar, whose retry runs location() again, including its
            // network check.
            if (aMapLocation.getErrorCode() == 0) {
                // 省信息
                mProvince = aMapLocation.getProvince().replace("省", "");

                // mProvince now holds the name without 省, e.g. 广东省 gives 广东; this is the value
                // compared with the stored province and returned by getProvince.
                getOliPrice();
            } else {
                Snackbar.make(mRootLayout, "定位您的位置失败", Snackbar.LENGTH_LONG)
                        .setAction("重试", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 重新定位
                                location();
                            }
                        }).show();
            }
        } else {
            Snackbar.make(mRootLayout, "定位您的位置失败", Snackbar.LENGTH_LONG)
                    .setAction("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 重新定位
                            location();
                        }
                    }).show();
        }
    }

    /**
     * 如果本地缓存的 day 是今天且省份与当前省份相同，直接显示缓存的油价；
     * 否则检测网络连接并请求数据
     */
    private void getOliPrice() {
        // DAY_OF_YEAR runs from 1 to 366, so a stored "day" of 0 never matches a real day and
        // always counts as no cache. The cache is used only when the year, the day and the
        // province all match.
        Calendar now = Calendar.getInstance();
        // Kept in fields so that getOliPriceSuccess stores the day and year this lookup was made
        // for, not the moment the response arrives.
        mDay = now.get(Calendar.DAY_OF_YEAR);
        mYear = now.get(Calendar.YEAR);
        if (mSimpleIO.getInt("day") != 0 && (mSimpleIO.getInt("day") == mDay)
                && mSimpleIO.getInt("year") == mYear) {
            // Same day but a different province means the cached prices belong elsewhere, so a
            // fresh fetch is made.
            if (!mSimpleIO.getString("province").equals(mProvince)) {
                if (Utils.isNetworkAvailable(this)) {
                    mPresenter.getOliPrice();
                } else {
                    Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_SHORT).show();
                }
            } else {
                // Cache hit: no request is made. The texts are not in order: mPriceText4 shows p0,
                // while mPriceText1 to mPriceText3 show p90, p93 and p97.
                mPriceText4.setText("￥ " + mSimpleIO.getString("p0"));
                mPriceText1.setText("￥ " + mSimpleIO.getString("p90"));
                mPriceText2.setText("￥ " + mSimpleIO.getString("p93"));
                mPriceText3.setText("￥ " + mSimpleIO.getString("p97"));
                // The stored province lacks 省, so appending 省油价 rebuilds the full label, e.g. 广东
                // gives 油价来源：广东省油价.
                mProvinceText.setText("油价来源：" + mSimpleIO.getString("province") + "省油价");
                mUpdateDateText.setText("更新时间：" + mSimpleIO.getString("oliTime"));
            }
        } else {
            if (Utils.isNetworkAvailable(this)) {
                mPresenter.getOliPrice();
            } else {
                Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public String getProvince() {
        return mProvince;
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("正在查询");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public void getOliPriceSuccess(OliPrice oliPrice) {
        // 先更新 day 和 province 本地存储
        mSimpleIO.setInt("day", mDay);
        // Day, year and province are written together, matching the three keys getOliPrice checks
        // before it uses the cached prices.
        mSimpleIO.setInt("year", mYear);
        mSimpleIO.setString("province", mProvince);

        // p0 填充
        if (oliPrice.getP0() != 0.0) {
            // A price of exactly 0.0 counts as no quote. Any other value is shown and cached as
            // Utils.keepOneDecimal text. The same rule repeats for p90, p93 and p97.
            mPriceText4.setText("￥ " + Utils.keepOneDecimal(oliPrice.getP0()));
            mSimpleIO.setString("p0", Utils.keepOneDecimal(oliPrice.getP0()));
        } else {
            mPriceText4.setText("暂无报价");
            mSimpleIO.setString("p0", "暂无报价");
        }

        // p90 填充
        if (oliPrice.getP90() != 0.0) {
            mPriceText1.setText("￥ " + Utils.keepOneDecimal(oliPrice.getP90()));
            mSimpleIO.setString("p90", Utils.keepOneDecimal(oliPrice.getP90()));
        } else {
            mPriceText1.setText("暂无报价");
            mSimpleIO.setString("p90", "暂无报价");
        }

        // p93 填充
        if (oliPrice.getP93() != 0.0) {
            mPriceText2.setText("￥ " + Utils.keepOneDecimal(oliPrice.getP93()));
            mSimpleIO.setString("p93", Utils.keepOneDecimal(oliPrice.getP93()));
        } else {
            mPriceText2.setText("暂无报价");
            mSimpleIO.setString("p93", "暂无报价");
        }

        // p97 填充
        if (oliPrice.getP97() != 0.0) {
            mPriceText3.setText("￥ " + Utils.keepOneDecimal(oliPrice.getP97()));
            mSimpleIO.setString("p97", Utils.keepOneDecimal(oliPrice.getP97()));
        } else {
            mPriceText3.setText("暂无报价");
            mSimpleIO.setString("p97", "暂无报价");
        }

        // Reads back the province stored at the top of this method, so it equals mProvince.
        mProvinceText.setText("油价来源：" + mSimpleIO.getString("province") + "省油价");
        // 更新时间只保留年、月、日
        if (oliPrice.getCt() == null || oliPrice.getCt().equals("")) {
            mUpdateDateText.setText("更新时间：未获取到数据");
            mSimpleIO.setString("oliTime", "未获取到数据");
        } else {
            // Keeps only the first ten characters of ct for display and cache; when ct begins with
            // a yyyy-MM-dd date, that is the year-month-day part.
            String time = oliPrice.getCt().substring(0, 10);
            mUpdateDateText.setText("更新时间：" + time);
            mSimpleIO.setString("oliTime", time);
        }
    }

    @Override
    public void getOliPriceFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("重新获取", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry reruns the cache check with the province from the last fix; it
                        // does not request a new location.
                        getOliPrice();
                    }
                }).show();
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(this);
    }

    @Override
    public String getToken() {
        // The token here, and the IMEI and vin below, are read from the store or the device for
        // the presenter to fetch through IOliPriceView.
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
