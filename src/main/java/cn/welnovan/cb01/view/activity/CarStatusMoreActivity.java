/*
 * Displays a car's current condition, fetched through CarStatusPresenter: total mileage, remaining
 * fuel percentage, interior temperature, average consumption, battery voltage, service lamp,
 * fault-code count and engine fault lamp. The activity acts as the presenter's view. It supplies
 * the token, device identifier and VIN through its getters and receives the progress, success and
 * failure callbacks. Loading starts once from onCreate and again on each pull-to-refresh or
 * Snackbar retry, always through getCarStatus, which checks the network first. The VIN is read
 * from mSimpleIO under "vin", not from the launching intent.
 */
package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.CarStatus;
import cn.welnovan.cb01.presenter.CarStatusPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.ICarStatusMoreView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 车况更多信息
 */
public class CarStatusMoreActivity extends BaseActivity implements ICarStatusMoreView {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mMileageText)
    TextView mMileageText;
    @BindView(R.id.mConsumptionText)
    TextView mConsumptionText;
    @BindView(R.id.mTemText)
    TextView mTemText;
    @BindView(R.id.mAvgConsumptionText)
    TextView mAvgConsumptionText;
    @BindView(R.id.mBvText)
    TextView mBvText;
    @BindView(R.id.mBvImg)
    ImageView mBvImg;
    @BindView(R.id.mTroubleLightText)
    TextView mTroubleLightText;
    @BindView(R.id.mTroubleLightImg)
    ImageView mTroubleLightImg;
    @BindView(R.id.mDTCText)
    TextView mDTCText;
    @BindView(R.id.mDTCImg)
    ImageView mDTCImg;
    @BindView(R.id.mSIIText)
    TextView mSIIText;
    @BindView(R.id.mSIIImg)
    ImageView mSIIImg;
    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mRootLayout)
    LinearLayout mRootView;
    @BindView(R.id.mDTCLayout)
    RelativeLayout mDTCLayout;
    private CarStatusPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_status_more);
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void onStart() {
        super.onStart();
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CarStatusMoreActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CarStatusMoreActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        // The refresh spinner cycles through these four colors while it is active.
        mRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.google_red,
                R.color.google_yellow,
                R.color.google_green
        );
        mPresenter = new CarStatusPresenter(this);
        // The first load starts here, before the refresh listener exists; bindEvent adds that
        // listener in onStart.
        getCarStatus();
    }

    private void getCarStatus() {
        // Without a network the presenter is never called, so no progress callbacks follow; the
        // Snackbar appears and any refresh spinner is stopped here.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.loadCarStatus();
        } else {
            mRefreshLayout.setRefreshing(false);
            Snackbar.make(mRootView, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCarStatus();
            }
        });
    }

    @OnClick(R.id.mDTCLayout)
    public void onClick() {
    }

    @Override
    public void showProgress() {
        // The same refresh spinner is the progress indicator for both the first load and
        // pull-to-refresh.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadCarStatusSuccess(CarStatus carStatus) {
        // These values go through Utils.keepOneDecimal before the unit is appended; the fuel
        // percentage is shown as returned, without formatting.
        mMileageText.setText(Utils.keepOneDecimal(carStatus.getTotalMileage()) + " km");
        mConsumptionText.setText(carStatus.getRemanentOilmass() + " %");
        mTemText.setText(Utils.keepOneDecimal(carStatus.getInnerTem()) + " ℃");
        mAvgConsumptionText.setText(Utils.keepOneDecimal(carStatus.getAverageWaste()) + " L/100km");
        //当前电瓶电压
        double bv = carStatus.getBatteryVoltage();
        mBvText.setText(Utils.keepOneDecimal(bv) + " V");
        // The warning icon shows only when the voltage is strictly below 11 V: 10.9 V shows it and
        // 11.0 V hides it.
        if (bv < 11) { //小于11V则显示提示警告
            mBvImg.setVisibility(View.VISIBLE);
        } else {
            mBvImg.setVisibility(View.GONE);
        }
        //服务指示灯
        int sii = carStatus.getRepairLampStatus();
        // Only codes 0, 1 and 2 are mapped. Any other code leaves the text and icon from the
        // previous load, or the layout defaults on the first load.
        switch (sii) {
            case 0:
                mSIIText.setText("正常");
                mSIIImg.setVisibility(View.GONE);
                break;
            case 1:
                mSIIText.setText("黄灯");
                mSIIImg.setVisibility(View.VISIBLE);
                break;
            case 2:
                mSIIText.setText("红灯");
                mSIIImg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        //DTC故障码
        List DTC = carStatus.getDefaultCode();
        // A null or empty fault-code list shows "0个" and disables the row, so its click handler is
        // not reached. A list of 3 shows "3个" with the icon and an enabled row.
        if (DTC != null && DTC.size() >= 1) {
            mDTCText.setText(DTC.size() + "个");
            mDTCImg.setVisibility(View.VISIBLE);
            mDTCLayout.setEnabled(true);
        } else {
            mDTCText.setText("0个");
            mDTCImg.setVisibility(View.GONE);
            mDTCLayout.setEnabled(false);
        }
        //故障指示灯
        int troubleLight = carStatus.getEngineTroubleLampStatus();
        // Only 0 and 1 are handled; any other value keeps the previous display.
        switch (troubleLight) {
            case 0:
                //正常
                mTroubleLightText.setText("正常");
                mTroubleLightImg.setVisibility(View.GONE);
                break;
            case 1:
                //黄色
                mTroubleLightText.setText("黄色");
                mTroubleLightImg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadCarStatusFailed(String msg) {
        // The retry action goes back through getCarStatus, so the network check runs again before
        // the presenter is called.
        Snackbar.make(mRootView, msg, Snackbar.LENGTH_LONG).setAction("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCarStatus();
            }
        }).show();
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(this);
    }

    @Override
    public String getToken() {
        // Read from mSimpleIO on every call, so the presenter always gets the currently stored
        // value.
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
