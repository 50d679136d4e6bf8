package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.MsgCenter;
import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.event.UpdateMsgCountEvent;
import cn.welnovan.cb01.presenter.MsgCenterPresenter;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IMsgCenterView;
import cn.welnovan.cb01.view.customview.CircleIcon;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the latest message of each type as one row, with a retry/empty layout and pull-to-refresh.
 * MsgCenterPresenter does the request and reads token, IMEI and VIN back through the getters
 * below.
 */
public class MsgCenterActivity extends BaseActivity implements IMsgCenterView {

    private MsgCenterPresenter mPresenter;

    @BindView(R.id.Toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mWarningCircle)
    CircleIcon mWarningCircle;
    @BindView(R.id.mWarningTimeText)
    TextView mWarningTimeText;
    @BindView(R.id.mWarningContentText)
    TextView mWarningContentText;
    @BindView(R.id.mWarningItem)
    RelativeLayout mWarningItem;
    @BindView(R.id.DriveReportTitle)
    TextView DriveReportTitle;
    @BindView(R.id.mDriveReportCircle)
    CircleIcon mDriveReportCircle;
    @BindView(R.id.mDriveReportTimeText)
    TextView mDriveReportTimeText;
    @BindView(R.id.mDriveReportContentText)
    TextView mDriveReportContentText;
    @BindView(R.id.mDriveReportItem)
    RelativeLayout mDriveReportItem;
    @BindView(R.id.mOrderCircle)
    CircleIcon mOrderCircle;
    @BindView(R.id.mOrderTimeText)
    TextView mOrderTimeText;
    @BindView(R.id.mOrderContentText)
    TextView mOrderContentText;
    @BindView(R.id.mOrderItem)
    RelativeLayout mOrderItem;
    @BindView(R.id.mWarmCircle)
    CircleIcon mWarmCircle;
    @BindView(R.id.mWarmTimeText)
    TextView mWarmTimeText;
    @BindView(R.id.mWarmContentText)
    TextView mWarmContentText;
    @BindView(R.id.mWarmItem)
    RelativeLayout mWarmItem;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mRetryText)
    TextView mRetryText;
    @BindView(R.id.mRetryLayout)
    LinearLayout mRetryLayout;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the listeners are set again after each return. Each setter
        // replaces the previous listener instead of adding one.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MsgCenterActivity"); //统计页面
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MsgCenterActivity"); // 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Registration happens once, in init. Any exception from unregister is only printed,
            // so teardown continues.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        mRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.google_red, R.color.google_yellow,
                R.color.google_green);
        mSimpleIO = QuickSimpleIO.getInstance();
        mDialogManager = new DialogManager(this);
        mPresenter = new MsgCenterPresenter(this);
        EventBus.getDefault().register(this);
        // With no stored VIN, no request is made and the empty state is shown instead.
        if (mSimpleIO.getString("vin") == null || mSimpleIO.getString("vin").equals("")) {
            // mRefresh is GONE at this point, so this hides the centered progress bar.
            hideProgress();
            mRetryLayout.setVisibility(View.VISIBLE);
            mRetryText.setText("暂无消息");
        } else {
            getMsgCenter();
        }
    }

    private void getMsgCenter() {
        if (Utils.isNetworkAvailable(MsgCenterActivity.this)) {
            mPresenter.getMsgCenter();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
            hideProgress();
            if (mRefresh.getVisibility() != View.VISIBLE) {
                mRetryLayout.setVisibility(View.VISIBLE);
                mRetryText.setText(R.string.net_disable);
            }
        }
    }

    /**
     * No thread mode is given, so this runs on whichever thread posted the event.
     */
    @Subscribe
    public void updateMsgCount(UpdateMsgCountEvent updateMsgCountEvent) {
        getMsgCenter();
    }

    /**
     * Delivered on the main thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loggedInElseWhere(LoggedInElsewhereEvent elsewhereEvent) {
        finish();
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMsgCenter();
            }
        });
        mRetryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                getMsgCenter();
            }
        });
    }

    @OnClick({R.id.mWarningItem, R.id.mDriveReportItem, R.id.mOrderItem, R.id.mWarmItem})
    public void onClick(View view) {
        // Row to msgType codes: warning 1, drive report 2, warm 3, order 4. Order and warm are not
        // numbered in row order. An unmatched id still starts MsgActivity, but without a msgType
        // extra.
        Intent intent = new Intent(this, MsgActivity.class);
        switch (view.getId()) {
            case R.id.mWarningItem:
                intent.putExtra("msgType", 1);
                break;
            case R.id.mDriveReportItem:
                intent.putExtra("msgType", 2);
                break;
            case R.id.mOrderItem:
                intent.putExtra("msgType", 4);
                break;
            case R.id.mWarmItem:
                intent.putExtra("msgType", 3);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void getMsgSuccess(List<MsgCenter> mMsgCenters) {
        if (mMsgCenters != null && mMsgCenters.size() > 0) {
            // A ParseException stops mounting at the failing message. Rows already filled stay,
            // and the list is still made visible.
            try {
                mountMsg(mMsgCenters);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // showProgress, hideProgress and getMsgFailed all branch on this visibility.
            mRefresh.setVisibility(View.VISIBLE);
        } else {
            // For a null or empty list, only the retry layout is shown and the list keeps its
            // current visibility.
            mRetryLayout.setVisibility(View.VISIBLE);
            mRetryText.setText("暂无消息，点击重试");
        }
    }

    private void mountMsg(List<MsgCenter> mMsgCenters) throws ParseException {
        // Every row and circle is hidden first, so a type missing from this response does not keep
        // old content.
        resetItem();
        for (MsgCenter msg :
                mMsgCenters) {
            Calendar today = Calendar.getInstance();
            // Today's messages show hour and minute, others month and day. The test compares the
            // year and day of year of now with those of the creation time.
            int nowDate = today.get(Calendar.DAY_OF_YEAR);
            int nowYear = today.get(Calendar.YEAR);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date msgCreateDate = dateFormat.parse(msg.getCreateTime());
            today.setTime(msgCreateDate);
            // 当天的消息显示时分，否则显示月日
            String msgTime;
            if (today.get(Calendar.DAY_OF_YEAR) == nowDate && today.get(Calendar.YEAR) == nowYear) {
                // createTime must match "yyyy-MM-dd HH:mm:ss". Indices 11 to 16 give "HH:mm", and
                // 5 to 10 give "MM-dd".
                msgTime = msg.getCreateTime().substring(11, 16);
            } else {
                msgTime = msg.getCreateTime().substring(5, 10);
            }
            // When several messages share a type, each overwrites the row and the last in the list
            // wins. Unknown types fall to default and show no row.
            switch (msg.getPtype()) {
                case 1:
                    // A positive getRead() value shows the row's circle. Otherwise the circle
                    // stays hidden after resetItem.
                    if (msg.getRead() > 0) {
                        mWarningCircle.setVisibility(View.VISIBLE);
                    }
                    mWarningTimeText.setText(msgTime);
                    mWarningContentText.setText(msg.getContent());
                    mWarningItem.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (msg.getRead() > 0) {
                        mDriveReportCircle.setVisibility(View.VISIBLE);
                    }
                    mDriveReportTimeText.setText(msgTime);
                    mDriveReportContentText.setText(msg.getContent());
                    mDriveReportItem.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (msg.getRead() > 0) {
                        mWarmCircle.setVisibility(View.VISIBLE);
                    }
                    mWarmTimeText.setText(msgTime);
                    mWarmContentText.setText(msg.getContent());
                    mWarmItem.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (msg.getRead() > 0) {
                        mOrderCircle.setVisibility(View.VISIBLE);
                    }
                    mOrderTimeText.setText(msgTime);
                    mOrderContentText.setText(msg.getContent());
                    mOrderItem.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    private void resetItem() {
        mOrderItem.setVisibility(View.GONE);
        mWarmItem.setVisibility(View.GONE);
        mWarningItem.setVisibility(View.GONE);
        mDriveReportItem.setVisibility(View.GONE);
        mOrderCircle.setVisibility(View.GONE);
        mWarningCircle.setVisibility(View.GONE);
        mDriveReportCircle.setVisibility(View.GONE);
        mWarmCircle.setVisibility(View.GONE);

    }

    @Override
    public void getMsgFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
        // If the list is already shown, a failure only shows the Snackbar and the old content
        // stays.
        if (mRefresh.getVisibility() != View.VISIBLE) {
            mRetryLayout.setVisibility(View.VISIBLE);
            mRetryText.setText("获取数据错误，点击重试");
        }
    }

    @Override
    public void showProgress() {
        // A GONE list means nothing has loaded yet, so the centered progress bar is used.
        // Otherwise the pull-to-refresh spinner is used.
        if (mRefresh.getVisibility() == View.GONE) {
            mRetryLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        if (mRefresh.getVisibility() == View.GONE) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mRefresh.setRefreshing(false);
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
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(this);
    }

    @Override
    public String getVin() {
        return mSimpleIO.getString("vin");
    }
}
