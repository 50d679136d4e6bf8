/*
 * Shows a vehicle's running totals (distance, time, fuel, speeds, event counts) on one screen and
 * reloads them on demand. onCreate binds the views and creates the presenter. After that, onResume
 * and each swipe-to-refresh ask the presenter for data, but only while the network is available.
 * Results come back through the view callbacks: showProgress and hideProgress drive the refresh
 * spinner, a non-null result is written into the text views, and a null result or a failure shows
 * a snackbar with a retry action. The activity also supplies a stored token and VIN and a device
 * identifier through the same interface, and it tells the presenter to unsubscribe in onDestroy.
 */
package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.TotalTravelInfo;
import cn.welnovan.cb01.presenter.TotalTravelPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.ITotalTravelView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @描述: 总里程的界面
 */
public class TotalTravelActivity extends BaseActivity implements ITotalTravelView {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mMileageText)
    TextView mMileageText;
    @BindView(R.id.mTravelTimeText)
    TextView mTravelTimeText;
    @BindView(R.id.mConsumptionText)
    TextView mConsumptionText;
    @BindView(R.id.mAvgConsumptionText)
    TextView mAvgConsumptionText;
    @BindView(R.id.mAvgSpeedText)
    TextView mAvgSpeedText;
    @BindView(R.id.mMaxSpeedText)
    TextView mMaxSpeedText;
    @BindView(R.id.mMaxRpmText)
    TextView mMaxRpmText;
    @BindView(R.id.mIgniteCountText)
    TextView mIgniteCountText;
    @BindView(R.id.mSpeedUpText)
    TextView mSpeedUpText;
    @BindView(R.id.mSpeedDownText)
    TextView mSpeedDownText;
    @BindView(R.id.mTurnText)
    TextView mTurnText;
    @BindView(R.id.mRootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.mTimeText)
    TextView mTimeText;
    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Set once in init() during onCreate, before onResume or any listener can trigger a load, so
     * the load paths use it without a null check.
     */
    private TotalTravelPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_travel);
        // Must follow setContentView and precede init/initView, because the binding searches the
        // inflated layout and initView already uses mRefreshLayout.
        ButterKnife.bind(this);
        init();
        initView();
    }

    private void initView() {
        // The spinner cycles through these four colour resources while refreshing.
        mRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.google_red,
                R.color.google_yellow,
                R.color.google_green);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first; each call replaces the previous listener rather
        // than adding a second one.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, so coming back to the screen from elsewhere refreshes the
        // figures, not only the first launch.
        loadTotalTravelInfo();
    }

    private void bindEvent() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTotalTravelInfo();
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon closes the screen.
                finish();
            }
        });
    }

    /**
     * Shared by the first load, swipe refresh and the retry after a null result. With no network
     * the presenter is not called; a snackbar is shown and any refresh spinner is stopped.
     */
    private void loadTotalTravelInfo() {
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.loadTravelInfo();
        } else {
            mRefreshLayout.setRefreshing(false);
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_SHORT).show();
        }
    }

    private void init() {
        // The presenter receives this activity as its view and reports back only through the
        // ITotalTravelView methods below.
        mPresenter = new TotalTravelPresenter(this);
    }

    @Override
    public void showProgress() {
        // Also shows the spinner when the load did not start from a swipe, such as the load in
        // onResume.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadTravelInfoSuccess(TotalTravelInfo travelInfo) {
        // A null result is not treated as a failure. It leaves the current figures untouched, and
        // its retry goes through loadTotalTravelInfo, so the network check runs again.
        if (travelInfo != null) {
            mountInfo(travelInfo);
        } else {
            Snackbar.make(mRootLayout, "数据获取为空，可能有异常", Snackbar.LENGTH_SHORT)
                    .setAction("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadTotalTravelInfo();
                        }
                    })
                    .show();
        }
    }

    private void mountInfo(TotalTravelInfo travelInfo) {
        // Built per call. The pattern gives year, month and day with Chinese unit characters,
        // followed by 24-hour time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // Shows a range from the setup time, as the entity returns it, to the device's current
        // time. For example, a setup value S gives "S-" followed by now formatted with the pattern
        // above.
        mTimeText.setText(travelInfo.getSetupTime() + "-" + dateFormat.format(new Date()));
        //总里程
        mMileageText.setText(Utils.keepOneDecimal(travelInfo.getTotalMileage()) + " km");
        //行车时间
        mTravelTimeText.setText(Utils.keepOneDecimal(travelInfo.getGroupDriveHour() + travelInfo.getGroupIdlingHour()) + " h");
        //总油耗
        mConsumptionText.setText(Utils.keepOneDecimal(travelInfo.getGroupWaste()) + " L");
        //平均油耗
        mAvgConsumptionText.setText(Utils.keepOneDecimal(travelInfo.getAverageWaste()) + " L/100km");
        //平均车速
        mAvgSpeedText.setText(travelInfo.getAverageSpeed() + " km/h");
        //最大车速
        mMaxSpeedText.setText(travelInfo.getHisMaxSpeed() + " km/h");
        //最大转速
        mMaxRpmText.setText(travelInfo.getHisMaxRotation() + " RPM");
        //点火次数
        mIgniteCountText.setText(travelInfo.getTotalFireNum() + " 次");
        //急加速
        mSpeedUpText.setText(travelInfo.getGroupSpeedupNum() + " 次");
        //急减速
        mSpeedDownText.setText(travelInfo.getGroupSpeeddownNum() + " 次");
        //急转弯
        mTurnText.setText(travelInfo.getGroupSwerveNum() + " 次");
    }

    @Override
    public void loadTravelInfoFailed(String msg) {
        // The presenter's failure message is shown verbatim.
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_SHORT)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This retry calls the presenter directly, so unlike the null-result retry
                        // above it does not check the network first.
                        mPresenter.loadTravelInfo();
                    }
                }).show();
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(this);
    }

    @Override
    public String getToken() {
        // mSimpleIO is inherited from BaseActivity. The token and the VIN below are read from it
        // under the keys "token" and "vin".
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        // The identifier comes from Utils.getDeviceImeiAndUserNo and is not read from stored
        // settings.
        return Utils.getDeviceImeiAndUserNo(this);
    }

    @Override
    public String getVin() {
        return mSimpleIO.getString("vin");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are null-checked before use. The presenter is told to unsubscribe, and the
        // inherited mDialogManager dismisses its dialogs as the activity is torn down.
        if (mPresenter != null) {
            mPresenter.unSubscriber();
        }
        if (mDialogManager != null) {
            mDialogManager.dismissAll();
        }
    }
}
