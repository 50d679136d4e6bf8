/*
 * Shows the monitor screen for the user's cars: a pager of car pictures, a spinner to pick a car,
 * and cards for run state, connection, door/window/lock state, fuel, temperature, drive data and
 * notifications. Loading starts in init, which asks MonitorPresenter for the car list.
 * getCarsSuccess then builds one CarView per car off the main thread, and choosing a page or
 * spinner item runs selectCar, which stores the VIN and requests monitor info. Live updates arrive
 * as EventBus events and are applied only when their VIN equals mCurrVin. The one-key lock flow
 * shares the lock message and done fields between the body-status handler, updateNotAlarmData and
 * the one-second poll in lockSuccess.
 */
package cn.welnovan.cb01.view.fragment;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.AppActivity;
import cn.welnovan.cb01.entity.CarView;
import cn.welnovan.cb01.entity.MonitorInfo;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.event.CarBodyEvent;
import cn.welnovan.cb01.event.CarListUpdateEvent;
import cn.welnovan.cb01.event.CarSelectEvent;
import cn.welnovan.cb01.event.ConnectedEvent;
import cn.welnovan.cb01.event.CurrCarStatusData;
import cn.welnovan.cb01.event.DriveDataEvent;
import cn.welnovan.cb01.event.InnerTemEvent;
import cn.welnovan.cb01.event.PermissionEvent;
import cn.welnovan.cb01.event.SocketCloseEvent;
import cn.welnovan.cb01.event.WorkStatusEvent;
import cn.welnovan.cb01.presenter.MonitorPresenter;
import cn.welnovan.cb01.presenter.service.SocketService;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.activity.CarStatusMoreActivity;
import cn.welnovan.cb01.view.activity.MsgActivity;
import cn.welnovan.cb01.view.activity.TraceActivity;
import cn.welnovan.cb01.view.adapter.MonitorNotificationAdapter;
import cn.welnovan.cb01.view.adapter.ToolbarSpinnerAdapter;
import cn.welnovan.cb01.view.api.IMonitorView;
import cn.welnovan.cb01.view.customview.wrapper.WrapperView;
import cn.welnovan.cb01.view.dialog.DialogManager;
import cn.welnovan.cb01.view.dialog.LockDialogManager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.rd.PageIndicatorView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements IMonitorView and hands itself to MonitorPresenter in init. The progress, result and
 * getter methods below are that interface. The ButterKnife fields are bound in onCreateView and
 * hold views only after it has run.
 */
public class MonitorFragment extends Fragment implements IMonitorView{
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.mCarPager)
    ViewPager mCarPager;
    @BindView(R.id.mIndicator)
    PageIndicatorView mIndicator;
    @BindView(R.id.mRunStatusCircle)
    ImageView mRunStatusCircle;
    @BindView(R.id.mRunStatusText)
    TextView mRunStatusText;
    @BindView(R.id.mDisconnectedText)
    TextView mDisconnectedText;
    @BindView(R.id.mMonitorStatusCircle)
    ImageView mMonitorStatusCircle;
    @BindView(R.id.mMonitorStatusText)
    TextView mMonitorStatusText;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.mUnlockDoorBtn)
    ImageView mUnlockDoorBtn;
    @BindView(R.id.mOpenWindowBtn)
    ImageView mOpenWindowBtn;
    @BindView(R.id.mAllCloseLayout)
    LinearLayout mAllCloseLayout;
    @BindView(R.id.mCarLockStatusImg)
    ImageView mCarLockStatusImg;
    @BindView(R.id.mCarDoorStatusImg)
    ImageView mCarDoorStatusImg;
    @BindView(R.id.mWindowStatusImg)
    ImageView mWindowStatusImg;
    @BindView(R.id.mTrunkStatusImg)
    ImageView mTrunkStatusImg;
    @BindView(R.id.mCurrMileageText)
    TextView mCurrMileageText;
    @BindView(R.id.mTravelTimeText)
    TextView mTravelTimeText;
    @BindView(R.id.mConsumptionText)
    TextView mConsumptionText;
    @BindView(R.id.mNotificationList)
    RecyclerView mNotificationList;
    @BindView(R.id.mTotalMileageText)
    TextView mTotalMileageText;
    @BindView(R.id.mCurrConsumptionText)
    TextView mCurrConsumptionText;
    @BindView(R.id.mCarTemperatureText)
    TextView mCarTemperatureText;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.mSpinner)
    Spinner mSpinner;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mNextCarBtn)
    ImageButton mNextCarBtn;
    @BindView(R.id.mPreviousCarBtn)
    ImageButton mPreviousCarBtn;
    @BindView(R.id.mDriveLayout)
    CardView mDriveLayout;
    @BindView(R.id.mNotificationCard)
    CardView mNotificationCard;
    @BindView(R.id.mOneCloseAllBtn)
    TextView mOneCloseAllBtn;
    @BindView(R.id.mCarLockStatusText)
    TextView mCarLockStatusText;
    @BindView(R.id.mCarDoorStatusText)
    TextView mCarDoorStatusText;
    @BindView(R.id.mTrunkStatusText)
    TextView mTrunkStatusText;
    @BindView(R.id.mWindowStatusText)
    TextView mWindowStatusText;
    @BindView(R.id.mDriveMoreBtn)
    LinearLayout mDriveMoreBtn;
    @BindView(R.id.mCarStatusMoreBtn)
    LinearLayout mCarStatusMoreBtn;
    @BindView(R.id.mNotificationBtn)
    LinearLayout mNotificationBtn;
    @BindView(R.id.mAppointmentBtn)
    Button mAppointmentBtn;
    @BindView(R.id.mCarStatusLayout)
    RelativeLayout mCarStatusLayout;
    @BindView(R.id.mPlaceholderImg)
    ImageView mPlaceholderImg;

    /**
     * Preference key for the saved run state: set true after work status 1 and false after work
     * status 2.
     */
    public static final String IS_STARTED = "started";
    /**
     * Starts true so status updates are drawn before the first monitor reply.
     * setDisconnectedStatus and an empty car list set it false, and only a connected status (0)
     * sets it true again.
     */
    private boolean isConnected = true;
    /**
     * Last work status for the current car. Only 1 and 2 change the UI, and 1 also blocks the
     * open-window action.
     */
    private int mWorkStatus;
    /**
     * Lock outcome texts, null until a body-status event or updateNotAlarmData records a result.
     * lockSuccess treats null as not yet known and substitutes a failure text when it times out.
     */
    private String mDoorMsg = null;
    private String mWindowMsg = null;
    private String mSkyLightMsg = null;
    private CompositeSubscription mSubscription;
    private MonitorPresenter mPresenter;
    private Context mContext;
    private QuickSimpleIO mSimpleIO;
    private DialogManager mDialogManager;
    private LockDialogManager mLockDialogManager;
    /**
     * Gates for the one-key lock. doorIsClose and trunkIsClose come from the last
     * updateNotAlarmData. isMisfire becomes true on work status 2 and false on 1.
     */
    private boolean doorIsClose = true;
    private boolean isMisfire = true;
    private boolean trunkIsClose = true;
    /**
     * Set true by body-status data once each part reaches its target state. lockSuccess ends early
     * only when all three are true and all three messages are set.
     */
    private boolean doorIsLockDone;
    private boolean windowIsLockDone;
    private boolean skyLightIsLockDone;
    /**
     * Toggled by a click on a car picture to choose between the grow and shrink animations.
     */
    private boolean mStatusLayoutIsShowing;
    /**
     * Once a load completes, mCars and mCarViews are index-aligned: entry i of mCarViews holds the
     * pictures for entry i of mCars, and mCurrPosition indexes both.
     */
    private List<MyCars> mCars;
    private List<CarView> mCarViews;
    /**
     * mRoot is the container passed to onCreateView and anchors most snackbars. mRootLayout is the
     * inflated layout itself.
     */
    private ViewGroup mRoot;
    private View mRootLayout;
    /**
     * Natural height of the status panel, measured in init before the panel is collapsed to 0.
     * showStatusLayout animates back up to this value.
     */
    private int mStatusLayoutHeight;
    /**
     * VIN of the selected car. Every VIN-carrying event handler ignores events whose VIN differs
     * from it.
     */
    private String mCurrVin;
    /**
     * Set by pull-to-refresh so that the next spinner selection leaves the pager where it is. That
     * selection clears it again.
     */
    private boolean isRefreshing = false;
    private int isCarOwner = 0;// 是否是车主 0不是 1是车主
    private int mSqCode1;
    private int mSqCode3;
    private int mSqCode4;
    private int mSqCode5;
    private int mSqCode2;
    private int mCurrPosition;
    /**
     * Kept so bindEvent can detach the old listener before adding a new one, because onStart can
     * run more than once.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // manager attaches the view this method returns.
        this.mRoot = container;
        mRootLayout = inflater.inflate(R.layout.fragment_monitor,
                container, false);
        // Binding must come before init and initView, which both read the bound views.
        ButterKnife.bind(this, mRootLayout);
        if (!Utils.supportMaterial()) {
            mStatusView.setVisibility(View.GONE);
        }
        // init must run before initView: it sets mContext, which initView passes to the layout
        // manager, and it also starts the car request.
        init();
        initView();
        return mRootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are set on every start. The pager listener is replaced rather than stacked.
        bindEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart here and onPageEnd in onPause, under the same page
        // name.
        MobclickAgent.onPageStart("MonitorFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MonitorFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the socket service that getMonitorInfoSuccess starts, once the view is gone.
        closeService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        mPresenter.unSubscriber();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mDialogManager != null) {
            mDialogManager.dismissAll();
        }

        if (mLockDialogManager != null) {
            mLockDialogManager.dismiss();
        }
        // Unregistering sits in a try, so an error here only prints a stack trace and does not
        // stop the rest of the teardown.
        try{
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        // Item 0 of this menu is the one that receiveWorkStatus and MountStatus retitle.
        mToolbar.inflateMenu(R.menu.monitor_menu);
        mScrollView.setSmoothScrollingEnabled(true);
        mRefresh.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.google_red,
                R.color.google_yellow,
                R.color.google_green);
        mNotificationList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mNotificationList.setItemAnimator(new DefaultItemAnimator());
    }

    private void init() {
        mContext = getActivity();
        mSubscription = new CompositeSubscription();
        mSimpleIO = QuickSimpleIO.getInstance();
        mDialogManager = new DialogManager(mContext);
        mPresenter = new MonitorPresenter(this);
        mLockDialogManager = new LockDialogManager(mContext);
        // The height is measured before the collapse below, so showStatusLayout has a real target
        // height. The panel starts hidden at height 0.
        mStatusLayoutHeight = Utils.getViewHeight(mCarStatusLayout);
        ViewGroup.LayoutParams lp = mCarStatusLayout.getLayoutParams();
        lp.height = 0;
        mCarStatusLayout.setLayoutParams(lp);
        // Registering also delivers any sticky events posted earlier. Until selectCar sets
        // mCurrVin, an event carrying a non-null VIN never equals the null mCurrVin, so such
        // events are ignored.
        EventBus.getDefault().register(this);
        // The car list is requested last, after the presenter and both dialog managers exist.
        getCars();
    }

    private void getCars() {
        // When offline, the refresh spinner is stopped here because no reply will arrive to stop
        // it. When online, results are handled in getCarsSuccess or getCarsFailed.
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.getCars();
        } else {
            mRefresh.setRefreshing(false);
            Snackbar.make(mRoot, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    private void bindEvent() {
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The launch item sends action "01" while isMisfire is true and "06" otherwise.
                // Each is sent only after the user confirms.
                if(item.getItemId()==R.id.mLaunchBtn){
                    if (isMisfire) {
                       mDialogManager
                                .showAlertDialog(new DialogManager.ConfirmBtnCLickListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.action("01");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }, "提示", "是否启动");
                    } else {
                        mDialogManager
                                .showAlertDialog(new DialogManager.ConfirmBtnCLickListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.action("06");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }, "提示", "是否熄火");
                    }
                }
                return true;
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before reloading, so the spinner selection that the new list
                // triggers does not move the pager.
                isRefreshing = true;
                getCars();
            }
        });
        mUnlockDoorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the door and window actions need a network and a stored VIN. The stored VIN
                // is the one selectCar saved, which getVin hands to the presenter.
                if (!Utils.isNetworkAvailable(mContext)) {
                    Snackbar.make(mRoot, R.string.net_disable, Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (mSimpleIO.getString("vin") == null || mSimpleIO.getString("vin").equals("")) {
                    Snackbar.make(mRoot, "未绑定车辆，无法使用", Snackbar.LENGTH_LONG).show();
                    return;
                }
                mDialogManager.showAlertDialog(new DialogManager.ConfirmBtnCLickListener() {
                    @Override
                    public void onConfirm() {
                        // Action "05" is sent only from the confirm button, never on the first
                        // click.
                        mPresenter.action("05");
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "提示", "确定解锁？");
            }
        });
        mOpenWindowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isNetworkAvailable(mContext)) {
                    Snackbar.make(mRoot, R.string.net_disable, Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (mSimpleIO.getString("vin") == null || mSimpleIO.getString("vin").equals("")) {
                    Snackbar.make(mRoot, "未绑定车辆，无法使用", Snackbar.LENGTH_LONG).show();
                    return;
                }
                mDialogManager.showAlertDialog(new DialogManager.ConfirmBtnCLickListener() {

                    @Override
                    public void onConfirm() {
                        // The work status is checked at confirm time, not at click time, so a
                        // status of 1 that arrives while the dialog is open still blocks action
                        // "02".
                        if (mWorkStatus != 1) {
                            mPresenter.action("02");
                        } else {
                            Snackbar
                                    .make(mRoot, "车辆启动中，无法使用", Snackbar.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "提示", "确定开窗？");
            }
        });

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // After a refresh the pager is left alone and the flag is cleared, so only the
                // first selection after each refresh skips the pager move.
                if(!isRefreshing){
                    mCarPager.setCurrentItem(position);
                }else{
                    isRefreshing=false;
                }
                // Arrows and the selected car are updated for every selection, including
                // selections pushed by the pager through onPageSelected.
                updateArrow(position);
                selectCar(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (mPageChangeListener != null) {
            mCarPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page change records the position and pushes it to the spinner, whose listener
                // then selects the car. That listener's setCurrentItem targets the page already
                // shown.
                mCurrPosition = position;
                mSpinner.setSelection(position,true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mCarPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void updateArrow(int position) {
        // Position 0 disables the previous arrow, the last index disables the next arrow, and any
        // other position enables both. With a single car, position 0 takes this first branch.
        if(position == 0){
            mPreviousCarBtn.setEnabled(false);
            mPreviousCarBtn.setImageResource(R.mipmap.ic_previous_car_disable);
            mNextCarBtn.setEnabled(true);
            mNextCarBtn.setImageResource(R.mipmap.ic_next_car);
        }else if(position == mCars.size()-1){
            mNextCarBtn.setEnabled(false);
            mNextCarBtn.setImageResource(R.mipmap.ic_next_car_disable);
            mPreviousCarBtn.setEnabled(true);
            mPreviousCarBtn.setImageResource(R.mipmap.ic_previous_car);
        }else{
            mPreviousCarBtn.setEnabled(true);
            mPreviousCarBtn.setImageResource(R.mipmap.ic_previous_car);
            mNextCarBtn.setEnabled(true);
            mNextCarBtn.setImageResource(R.mipmap.ic_next_car);
        }
    }

    private void selectCar(int position){
        // Positions come from the spinner or the pager, both built from this same list. A position
        // outside mCars throws.
        MyCars carList = mCars.get(position);
        // 记录当前选择车辆的VIN
        mCurrVin = carList.getVin();
        // These stored values outlive the fragment. getVin reads "vin" back for presenter
        // requests, and the detail buttons refuse to open while it is null or empty.
        mSimpleIO.setString("vin", mCurrVin);
        mSimpleIO.setString("license", carList.getCarBrandNum());
        mSimpleIO.setString("carType", carList.getCarType());
        // 获得车辆权限情况
        mSqCode1 = carList.getSqCode1();
        mSqCode2 = carList.getSqCode2();
        mSqCode3 = carList.getSqCode3();
        mSqCode4 = carList.getSqCode4();
        mSqCode5 = carList.getSqCode5();
        // The owner flag decides the drive card below: an owner (1) always sees it, and anyone
        // else sees it only when mSqCode3 is 1. mSqCode1 is read again in updateNotAlarmData for
        // the one-key button.
        isCarOwner = carList.getIfCarOwner(); // 是否是车主
        // 按权限显示驾驶数据
        if(isCarOwner==1){
            mDriveLayout.setVisibility(View.VISIBLE);
        }else{
            if(mSqCode3==1){
                mDriveLayout.setVisibility(View.VISIBLE);
            }else{
                mDriveLayout.setVisibility(View.GONE);
            }
        }
        // 发送权限事件
        EventBus.getDefault().post(new PermissionEvent(true, isCarOwner, mSqCode1, mSqCode2, mSqCode3, mSqCode4, mSqCode5));
        // 发送选择车辆事件
        EventBus.getDefault().post(new CarSelectEvent(mCars.get(position).getVin(), mCars.get(position).getCarBrandNum()));
        // The refresh indicator stays on until the monitor request ends in hideProgress,
        // getMonitorInfoSuccess or getMonitorInfoFailed, or getMonitorInfo finds no network.
        mRefresh.setRefreshing(true);
        // 请求车辆监控数据
        getMonitorInfo();

    }

    private void getMonitorInfo(){
        // Called from selectCar, from socketCloseEvent, and when receiveConnectedStatus or
        // MountStatus sees the link come back. When offline it stops the refresh indicator and
        // shows a snackbar on the inflated layout.
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.getMonitorInfo();
        } else {
            mRefresh.setRefreshing(false);
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * 车辆列表更新
     *
     * @param carListUpdateEvent 车辆更新事件
     */
    @Subscribe(sticky = true)
    public void carListUpdate(CarListUpdateEvent carListUpdateEvent) {
        // Sticky with the default thread mode, so it runs on the posting thread, and also on
        // registration if such an event was posted earlier. It reloads the list, which resets
        // mCurrPosition to 0 in getCarsSuccess.
        getCars();
    }

    /**
     * 返回车身状态
     *
     * @param carBodyEvent 车身状态传递事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveCarBodyData(CarBodyEvent carBodyEvent) {
        // The lock outcome fields are touched only while a one-key lock runs (locking). The view
        // refresh below happens for every matching event.
        if (carBodyEvent.getVin().equals(mCurrVin)) {
            if (locking) {
                // Any lock value other than "1" counts as locked. "1" clears doorIsLockDone and
                // sets the failure text only if no text has been recorded yet.
                if (!carBodyEvent.getCarLock().equals("1")) {
                    mDoorMsg = "车门已上锁";
                    doorIsLockDone = true;
                } else {
                    doorIsLockDone = false;
                    if(mDoorMsg==null){
                        mDoorMsg = "车门上锁失败";
                    }
                }
                // The windows count as closed only when the string equals one of these two exact
                // literals. A failure here leaves windowIsLockDone as it was.
                if (carBodyEvent.getCarWindow().equals("00010000") || carBodyEvent.getCarWindow().equals("00000000")) {
                    mWindowMsg = "车窗已关闭";
                    windowIsLockDone = true;
                }else{
                    if (mWindowMsg == null){
                        mWindowMsg = "关闭车窗失败";
                    }
                }
                // Index 3 is the position updateNotAlarmData reads as its s flag. A '0' there
                // records success.
                if (carBodyEvent.getCarWindow().charAt(3) == '0') {
                    mSkyLightMsg = "天窗已关闭";
                    skyLightIsLockDone = true;
                }else{
                    if(mSkyLightMsg==null){
                        mSkyLightMsg = "关闭天窗失败";
                    }
                }
            }
            // The strings from this event are read by position as they arrive, whereas
            // getMonitorInfoSuccess first converts its hex values with Utils.convertHexToBinary. A
            // short string or a missing car view throws, and the exception is only logged.
            try {
                // 更新车身显示
                updateNotAlarmData(carBodyEvent.getCarDoor(), carBodyEvent.getCarWindow(), carBodyEvent.getCarLock());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 返回车辆工作状态
     *
     * @param workStatusEvent 车辆状态传递事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveWorkStatus(WorkStatusEvent workStatusEvent) {
        if (workStatusEvent.getVin().equals(mCurrVin)) {
            // The status is stored even while disconnected, so receiveConnectedStatus can redraw
            // it when the link comes back.
            mWorkStatus = workStatusEvent.getWorkStatus();
            if (isConnected) {
                // Status 1 sets the started look and switches the menu to the other action, and
                // status 2 does the reverse. Any other value changes nothing beyond mWorkStatus.
                switch (mWorkStatus) {
                    case 1:
                        isMisfire = false;
                        mToolbar.getMenu().getItem(0).setTitle("熄火");
                        mRunStatusCircle.setImageResource(R.drawable.circle_status_yellow);
                        mRunStatusText.setText(R.string.started);
                        mSimpleIO.setBoolean(IS_STARTED, true);
                        break;
                    case 2:
                        isMisfire = true;
                        mToolbar.getMenu().getItem(0).setTitle("启动");
                        mRunStatusCircle.setImageResource(R.drawable.circle_status_blue);
                        mRunStatusText.setText(R.string.misfire);
                        mSimpleIO.setBoolean(IS_STARTED, false);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 返回车内温度
     *
     * @param innerTemEvent 车内温度传递事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveInnerTem(InnerTemEvent innerTemEvent) {
        if (innerTemEvent.getVin().equals(mCurrVin)) {
            // Example: 51 or -1 is shown in the warning colour, while 0 and 50 use the normal text
            // colour.
            if (innerTemEvent.getInnerTem() > 50 || innerTemEvent.getInnerTem() < 0) {
                mCarTemperatureText.setTextColor(getResources().getColor(R.color.warning));
            } else {
                mCarTemperatureText.setTextColor(getResources().getColor(R.color.bodyText));
            }
            mCarTemperatureText.setText(innerTemEvent.getInnerTem() + "");
        }
    }

    /**
     * 返回连接状态
     *
     * @param connectedEvent 连接状态传递事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveConnectedStatus(ConnectedEvent connectedEvent) {
        if (connectedEvent.getVin().equals(mCurrVin)) {
            // 0 means connected here, as in MountStatus. A switch from disconnected triggers a new
            // monitor request, and the run state wiped by setDisconnectedStatus is redrawn from
            // mWorkStatus. The toolbar title and isMisfire are left as they are.
            if (connectedEvent.getIsConnected() == 0) {
                if (!isConnected) {
                    getMonitorInfo();
                }
                isConnected = true;
                mMonitorStatusCircle.setImageResource(R.drawable.circle_status_blue);
                mMonitorStatusText.setText(R.string.monitoring);
                mDisconnectedText.setVisibility(View.GONE);
                switch (mWorkStatus) {
                    case 1:
                        mRunStatusCircle.setImageResource(R.drawable.circle_status_yellow);
                        mRunStatusText.setText(R.string.started);
                        break;
                    case 2:
                        mRunStatusCircle.setImageResource(R.drawable.circle_status_blue);
                        mRunStatusText.setText(R.string.misfire);
                        break;
                    default:
                        break;
                }


            } else {
                // Any other value clears every status field to placeholders and marks the link
                // down.
                setDisconnectedStatus();
            }
        }
    }


    /**
     * 有车辆时重新发送车辆列表，否则重新获取
     */
    @Subscribe(sticky = true)
    public void appActivityEvent(AppActivity appActivity) {
        // Reposts the current list as a plain List event for other subscribers. A null or empty
        // list triggers a reload instead.
        if (mCars != null && mCars.size() > 0) {
            EventBus.getDefault().post(mCars);
        } else {
            getCars();
        }
    }

    /**
     * 更新总里程和剩余油量
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveCurrCarStatusData(CurrCarStatusData statusData) {
        if (statusData.getVin().equals(mCurrVin)) {
            // Example: 19 is shown in the warning colour, while 0 and 20 are not.
            if (statusData.getRemanentOilmass() < 20 && statusData.getRemanentOilmass() > 0) {
                mCurrConsumptionText.setTextColor(getResources().getColor(R.color.warning));
            } else {
                mCurrConsumptionText.setTextColor(getResources().getColor(R.color.bodyText));
            }
            mTotalMileageText.setText(statusData.getTotalMileage() + "");
            mCurrConsumptionText.setText(statusData.getRemanentOilmass() + "");
            Log.d("MonitorFragment", "更新总里程和剩余油量");
        }
    }

    /**
     * 监控页获取到传来的驾驶数据
     *
     * @param driveDataEvent 驾驶数据传递事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveDriveData(DriveDataEvent driveDataEvent) {
        // The drive texts are set even while the drive card is hidden.
        if (driveDataEvent.getVin().equals(mCurrVin)) {
            mCurrMileageText.setText(driveDataEvent.getDriveMileage());
            mTravelTimeText.setText(driveDataEvent.getDriveDuration());
            mConsumptionText.setText(driveDataEvent.getDriveWaste());
            Log.d("MonitorFragment", "更新驾驶数据");
        }
    }

    /**
     * With no threadMode and no sticky flag, this runs on the posting thread and only for events
     * posted while registered. Every socket close triggers a new monitor request.
     */
    @Subscribe
    public void socketCloseEvent(SocketCloseEvent socketCloseEvent) {
        getMonitorInfo();
    }

    private void resetCarStatus() {
        // Only the four texts are reset. Their icons keep their last image.
        mCarDoorStatusText.setText("--");
        mTrunkStatusText.setText("--");
        mWindowStatusText.setText("--");
        mCarLockStatusText.setText("--");
    }

    private void closeService() {
        try {
            // The service is looked up by its class-name string, so renaming SocketService means
            // updating this literal too. Any error is only logged.
            if (Utils.isServiceWork(mContext, "cn.welnovan.cb01.presenter.service.SocketService")) {
                mContext.stopService(new Intent(mContext, SocketService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        mRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mRefresh.setRefreshing(false);
    }

    @Override
    public void getCarsSuccess(final List<MyCars> cars) {
        // The position goes back to 0 on every load, matching the first car that each branch below
        // shows or selects.
        mCurrPosition=0;
        if (cars == null || cars.size() == 0) {
            // For a null or empty list, a permission event with all zeros goes out, the pager is
            // emptied and the status reads no car. Setting isConnected false stops later
            // work-status events from changing the run state.
            EventBus.getDefault().post(new PermissionEvent(false, 0, 0, 0, 0, 0, 0));
            mCars = new ArrayList<>();
            mCarPager.setAdapter(null);
            mNextCarBtn.setVisibility(View.GONE);
            mPreviousCarBtn.setVisibility(View.GONE);
            mSpinner.setVisibility(View.GONE);
            isConnected = false;
            mMonitorStatusCircle.setImageResource(R.drawable.circle_status_grey);
            mMonitorStatusText.setText(R.string.no_car);
            mRunStatusCircle.setImageResource(R.drawable.circle_status_grey);
            mRunStatusText.setText("--");
            mDriveMoreBtn.setEnabled(false);
            mCarStatusMoreBtn.setEnabled(false);
            mNotificationCard.setVisibility(View.GONE);
            mToolbar.setTitle(R.string.no_car);
            hideProgress();
        } else {
            mCars = cars;
            // The list itself is posted as an event, the same event appActivityEvent reposts.
            EventBus.getDefault().post(mCars);
            mDriveMoreBtn.setEnabled(true);
            mCarStatusMoreBtn.setEnabled(true);
            // With one car, the spinner and arrows are hidden and the title is type plus plate,
            // with a fixed word standing in for a missing type. With several cars, the spinner
            // lists them and the title is left blank.
            if (cars.size() == 1) {
                mIndicator.setVisibility(View.GONE);
                mSpinner.setVisibility(View.GONE);
                if(cars.get(0).getCarType()!=null&&!cars.get(0).getCarType().equals("")){
                    mToolbar.setTitle(cars.get(0).getCarType() + "-" + cars.get(0).getCarBrandNum());
                }else{
                    mToolbar.setTitle("未知" + "-" + cars.get(0).getCarBrandNum());
                }
                mNextCarBtn.setVisibility(View.GONE);
                mPreviousCarBtn.setVisibility(View.GONE);
                // Filled by this load only: a second load started meanwhile has its own list.
                final List<CarView> carViews = new ArrayList<>();
                // This single-car path passes its own subscriber so it can call selectCar(0) once
                // the view exists. The several-car path makes no selectCar call and relies on the
                // spinner and pager listeners.
                mountViews(cars, new Subscriber<MyCars>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs on an io thread, so the adapter and views are set
                        // through runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCarViews = carViews;
                                mCarPager.setAdapter(new MyPagerAdapter());
                                mPlaceholderImg.setVisibility(View.GONE);
                                selectCar(0);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MyCars carList) {
                        // Each car's view is inflated on an io thread without a parent.
                        // MyPagerAdapter.instantiateItem attaches it later.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.monitor_car_img_layout,
                                null);
                        CarView carView = new CarView();
                        carView.setmCarBodyImg((ImageView) view.findViewById(R.id.mCarBodyImg));
                        FrameLayout carLayout = (FrameLayout) view.findViewById(R.id.mCarLayout);
                        // Every car picture toggles the same shared status panel.
                        bindCarEvent(carLayout);
                        carView.setmCarLayout(carLayout);
                        carView.setmCloseDoorL1((ImageView) view.findViewById(R.id.mCloseDoorL1));
                        carView.setmCloseDoorL2((ImageView) view.findViewById(R.id.mCloseDoorL2));
                        carView.setmCloseDoorR1((ImageView) view.findViewById(R.id.mCloseDoorR1));
                        carView.setmCloseDoorR2((ImageView) view.findViewById(R.id.mCloseDoorR2));
                        carView.setmOpenDoorL1((ImageView) view.findViewById(R.id.mOpenDoorL1));
                        carView.setmOpenDoorL2((ImageView) view.findViewById(R.id.mOpenDoorL2));

                        carView.setmOpenDoorR1((ImageView) view.findViewById(R.id.mOpenDoorR1));
                        carView.setmOpenDoorR2((ImageView) view.findViewById(R.id.mOpenDoorR2));
                        carView.setmOpenWindowL1((ImageView) view.findViewById(R.id.mOpenWindowL1));
                        carView.setmOpenWindowL2((ImageView) view.findViewById(R.id.mOpenWindowL2));
                        carView.setmOpenWindowR1((ImageView) view.findViewById(R.id.mOpenWindowR1));
                        carView.setmOpenWindowR2((ImageView) view.findViewById(R.id.mOpenWindowR2));
                        carView.setmOpenSunroof((ImageView) view.findViewById(R.id.mOpenSunroof));
                        carView.setmOpenTrunk((ImageView) view.findViewById(R.id.mOpenTrunk));
                        carView.setmOpenWindowAndDoorL1((ImageView) view.findViewById(R.id.mOpenWindowAndDoorL1));
                        carView.setmOpenWindowAndDoorL2((ImageView) view.findViewById(R.id.mOpenWindowAndDoorL2));
                        carView.setmOpenWindowAndDoorR1((ImageView) view.findViewById(R.id.mOpenWindowAndDoorR1));
                        carView.setmOpenWindowAndDoorR2((ImageView) view.findViewById(R.id.mOpenWindowAndDoorR2));
                        carView.setView(view);
                        carViews.add(carView);
                    }
                });
            } else {
                mNextCarBtn.setVisibility(View.VISIBLE);
                mPreviousCarBtn.setVisibility(View.VISIBLE);
                mToolbar.setTitle("");
                mSpinner.setVisibility(View.VISIBLE);
                mSpinner.setAdapter(new ToolbarSpinnerAdapter(mContext, cars));
                mountViews(cars);
            }
        }
    }


    /**
     * Builds the views when there are several cars. Unlike the single-car path, it also binds the
     * page indicator and does not select a car itself.
     */
    private void mountViews(List<MyCars> cars) {
        // A new list replaces the old one. The adapter is not set until onCompleted, so the pager
        // never reads a half-filled list.
        // Filled by this load only: a second load started meanwhile has its own list.
        final List<CarView> carViews = new ArrayList<>();
        Observable.from(cars)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<MyCars>() {
                    @Override
                    public void onCompleted() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCarViews = carViews;
                                mCarPager.setAdapter(new MyPagerAdapter());
                                // The indicator is shown and bound only after the adapter is set,
                                // so it reads the final page count.
                                mIndicator.setVisibility(View.VISIBLE);
                                mIndicator.setViewPager(mCarPager);
                                mIndicator.invalidate();
                                mPlaceholderImg.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MyCars carList) {
                        // Emissions follow the order of the car list and onNext calls never
                        // overlap, so carViews ends index-aligned with mCars.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.monitor_car_img_layout,
                                null);
                        CarView carView = new CarView();
                        carView.setmCarBodyImg((ImageView) view.findViewById(R.id.mCarBodyImg));
                        FrameLayout carLayout = (FrameLayout) view.findViewById(R.id.mCarLayout);
                        bindCarEvent(carLayout);
                        carView.setmCarLayout(carLayout);
                        carView.setmCloseDoorL1((ImageView) view.findViewById(R.id.mCloseDoorL1));
                        carView.setmCloseDoorL2((ImageView) view.findViewById(R.id.mCloseDoorL2));
                        carView.setmCloseDoorR1((ImageView) view.findViewById(R.id.mCloseDoorR1));
                        carView.setmCloseDoorR2((ImageView) view.findViewById(R.id.mCloseDoorR2));
                        carView.setmOpenDoorL1((ImageView) view.findViewById(R.id.mOpenDoorL1));
                        carView.setmOpenDoorL2((ImageView) view.findViewById(R.id.mOpenDoorL2));

                        carView.setmOpenDoorR1((ImageView) view.findViewById(R.id.mOpenDoorR1));
                        carView.setmOpenDoorR2((ImageView) view.findViewById(R.id.mOpenDoorR2));
                        carView.setmOpenWindowL1((ImageView) view.findViewById(R.id.mOpenWindowL1));
                        carView.setmOpenWindowL2((ImageView) view.findViewById(R.id.mOpenWindowL2));
                        carView.setmOpenWindowR1((ImageView) view.findViewById(R.id.mOpenWindowR1));
                        carView.setmOpenWindowR2((ImageView) view.findViewById(R.id.mOpenWindowR2));
                        carView.setmOpenSunroof((ImageView) view.findViewById(R.id.mOpenSunroof));
                        carView.setmOpenTrunk((ImageView) view.findViewById(R.id.mOpenTrunk));
                        carView.setmOpenWindowAndDoorL1((ImageView) view.findViewById(R.id.mOpenWindowAndDoorL1));
                        carView.setmOpenWindowAndDoorL2((ImageView) view.findViewById(R.id.mOpenWindowAndDoorL2));
                        carView.setmOpenWindowAndDoorR1((ImageView) view.findViewById(R.id.mOpenWindowAndDoorR1));
                        carView.setmOpenWindowAndDoorR2((ImageView) view.findViewById(R.id.mOpenWindowAndDoorR2));
                        carView.setView(view);
                        carViews.add(carView);
                    }
                });
    }

    /**
     * Emits the cars one by one on io threads to the caller's subscriber. That subscriber must
     * move any UI work to the main thread itself.
     */
    private void mountViews(List<MyCars> cars, Subscriber<MyCars> subscriber) {
        Observable.from(cars)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    private void bindCarEvent(FrameLayout carLayout) {
        carLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "_openCarStatus");
                // The flag flips right after the animation starts. A second tap during the
                // animation therefore starts the reverse animation from the current height.
                if (!mStatusLayoutIsShowing) {
                    showStatusLayout();
                    mStatusLayoutIsShowing = true;
                } else {
                    hideStatusLayout();
                    mStatusLayoutIsShowing = false;
                }
            }
        });
    }

    private void hideStatusLayout() {
        // WrapperView exposes the panel's height as an animatable property. With a single target
        // value, ObjectAnimator starts from the current height.
        WrapperView wrapperView = new WrapperView(mCarStatusLayout);
        ObjectAnimator animator = ObjectAnimator.ofInt(wrapperView, "height", 0);
        // 300 ms with a fast-out-slow-in curve, the same as showStatusLayout.
        animator.setDuration(300);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    private void showStatusLayout() {
        WrapperView wrapperView = new WrapperView(mCarStatusLayout);
        ObjectAnimator animator = ObjectAnimator.ofInt(wrapperView, "height", mStatusLayoutHeight);
        animator.setDuration(300);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    @Override
    public void getCarsFailed(String msg) {
        // Shows the message, clears the four status texts and stops the indicator.
        Snackbar.make(mRoot, msg, Snackbar.LENGTH_SHORT).show();
        resetCarStatus();
        mRefresh.setRefreshing(false);
    }

    @Override
    public void getMonitorInfoSuccess(MonitorInfo monitorInfo) {
        // The socket service is started on every successful reply. Calling startService on a
        // service that is already running does not create a second instance.
        mContext.startService(new Intent(mContext, SocketService.class));
        if (monitorInfo != null) {
            // The guide shows only once, because the flag is saved right after it. It points at
            // mCarViews at mCurrPosition, so the car views must already be loaded.
            if (!(mSimpleIO.getBoolean("firstTapCar"))) {
                showNoviceGuide();
                mSimpleIO.setBoolean("firstTapCar", true);
            }
            // MountStatus runs before the isConnected check, so the reply's own status decides
            // which branch follows.
            if (monitorInfo.getData() != null) {
                MountStatus(monitorInfo.getData().getCarWorkStatus(), monitorInfo.getData().getStatus());
            }
            // When disconnected, placeholders replace all values and the indicator stops. None of
            // the data below is drawn.
            if (!isConnected) {
                setDisconnectedStatus();
                hideProgress();
                return;
            } else {
                mountCarStatusData(monitorInfo);
                mountDriveData(monitorInfo);
                mountNotificationList(monitorInfo);
                // The body state is drawn only when door, window and lock values are all present.
                // Otherwise the four texts fall back to placeholders.
                if (monitorInfo.getData() != null && monitorInfo.getData().getCarDoorStatus() != null && monitorInfo.getData().getCarWindowStatus() != null
                        && monitorInfo.getData().getCarLockStatus() != null) {
                    String door = Utils.convertHexToBinary(monitorInfo.getData().getCarDoorStatus());
                    String window = Utils.convertHexToBinary(monitorInfo.getData().getCarWindowStatus());
                    String lock = monitorInfo.getData().getCarLockStatus();
                    Log.d("MonitorFragment", door + "   " + window + "   " + lock);
                    try {
                        updateNotAlarmData(door, window, lock);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    resetCarStatus();
                }
                // Scrolls back to the top after each successful refresh.
                mScrollView.smoothScrollTo(0, 0);
                mRefresh.setRefreshing(false);
            }
        }
    }

    private void showNoviceGuide() {
        // Highlights the current car picture with a tap target. The target is cancelable, so
        // tapping outside closes it.
        TapTargetView.showFor(getActivity(),
                TapTarget.forView(mCarViews.get(mCurrPosition).getmCarLayout(), "点击可展开详情")
                        .outerCircleColor(R.color.colorPrimary)
                        .targetCircleColor(R.color.light)
                        .titleTextSize(20)
                        .titleTextColor(R.color.light)
                        .textColor(R.color.light)
                        .drawShadow(true)
                        .cancelable(true)
                        .tintTarget(true)
                        .transparentTarget(false)
                        .targetRadius(60));
    }

    /**
     * Draws open overlays on the current car picture and sets the summary texts from two
     * 8-character strings and a lock value. Each char is a flag, and '1' means open. For each of
     * the four side positions, a door and window both at '1' show one combined overlay and hide
     * the separate ones. Example: door "00000001" with window "00000001" shows only the L1
     * combined overlay. Whenever a part reads closed or locked, its lock outcome is marked done.
     */
    private void updateNotAlarmData(String door, String window, String lock) throws Exception {
        // 更改车门车窗状态
        // 主驾
        char l1 = door.charAt(7);
        // 副驾
        char r1 = door.charAt(6);
        // 左后
        char l2 = door.charAt(5);
        // 右后
        char r2 = door.charAt(4);
        // 尾厢
        char t = door.charAt(3);
        // 引擎盖
        char e = door.charAt(2);
        // 主驾车窗
        char la1 = window.charAt(7);
        // 副驾车窗
        char ra1 = window.charAt(6);
        // 左后车窗
        char la2 = window.charAt(5);
        // 右后车窗
        char ra2 = window.charAt(4);
        // 天窗
        char s = window.charAt(3);

        // The trunk and sunroof overlays depend only on their own flag.
        if (t == '1') {
            mCarViews.get(mCurrPosition).getmOpenTrunk().setVisibility(View.VISIBLE);
        } else {
            mCarViews.get(mCurrPosition).getmOpenTrunk().setVisibility(View.GONE);
        }
        if (s == '1') {
            mCarViews.get(mCurrPosition).getmOpenSunroof().setVisibility(View.VISIBLE);
        } else {
            mCarViews.get(mCurrPosition).getmOpenSunroof().setVisibility(View.GONE);
        }
        // 车门车窗联动情况
        if (l1 == '1' && la1 == '1') {
            mCarViews.get(mCurrPosition).getmOpenDoorL1().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmCloseDoorL1().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmOpenWindowL1().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmOpenWindowAndDoorL1().setVisibility(View.VISIBLE);
        } else {
            mCarViews.get(mCurrPosition).getmOpenWindowAndDoorL1().setVisibility(View.GONE);
            if (l1 == '1') {
                mCarViews.get(mCurrPosition).getmOpenDoorL1().setVisibility(View.VISIBLE);
                mCarViews.get(mCurrPosition).getmCloseDoorL1().setVisibility(View.GONE);
            } else {
                mCarViews.get(mCurrPosition).getmOpenDoorL1().setVisibility(View.GONE);
                mCarViews.get(mCurrPosition).getmCloseDoorL1().setVisibility(View.VISIBLE);
            }
            if (la1 == '1') {
                mCarViews.get(mCurrPosition).getmOpenWindowL1().setVisibility(View.VISIBLE);
            } else {
                mCarViews.get(mCurrPosition).getmOpenWindowL1().setVisibility(View.GONE);
            }
        }
        // The same door-and-window rule repeats for L2, R1 and R2, each with its own pair of
        // flags.
        if (l2 == '1' && la2 == '1') {
            mCarViews.get(mCurrPosition).getmOpenDoorL2().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmCloseDoorL2().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmOpenWindowL2().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmOpenWindowAndDoorL2().setVisibility(View.VISIBLE);
        } else {
            mCarViews.get(mCurrPosition).getmOpenWindowAndDoorL2().setVisibility(View.GONE);
            if (l2 == '1') {
                mCarViews.get(mCurrPosition).getmOpenDoorL2().setVisibility(View.VISIBLE);
                mCarViews.get(mCurrPosition).getmCloseDoorL2().setVisibility(View.GONE);
            } else {
                mCarViews.get(mCurrPosition).getmOpenDoorL2().setVisibility(View.GONE);
                mCarViews.get(mCurrPosition).getmCloseDoorL2().setVisibility(View.VISIBLE);
            }
            if (la2 == '1') {
                mCarViews.get(mCurrPosition).getmOpenWindowL2().setVisibility(View.VISIBLE);
            } else {
                mCarViews.get(mCurrPosition).getmOpenWindowL2().setVisibility(View.GONE);
            }
        }
        if (r1 == '1' && ra1 == '1') {
            mCarViews.get(mCurrPosition).getmOpenDoorR1().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmCloseDoorR1().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmOpenWindowR1().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmOpenWindowAndDoorR1().setVisibility(View.VISIBLE);
        } else {
            mCarViews.get(mCurrPosition).getmOpenWindowAndDoorR1().setVisibility(View.GONE);
            if (r1 == '1') {
                mCarViews.get(mCurrPosition).getmOpenDoorR1().setVisibility(View.VISIBLE);
                mCarViews.get(mCurrPosition).getmCloseDoorR1().setVisibility(View.GONE);
            } else {
                mCarViews.get(mCurrPosition).getmOpenDoorR1().setVisibility(View.GONE);
                mCarViews.get(mCurrPosition).getmCloseDoorR1().setVisibility(View.VISIBLE);
            }
            if (ra1 == '1') {
                mCarViews.get(mCurrPosition).getmOpenWindowR1().setVisibility(View.VISIBLE);
            } else {
                mCarViews.get(mCurrPosition).getmOpenWindowR1().setVisibility(View.GONE);
            }
        }
        if (r2 == '1' && ra2 == '1') {
            mCarViews.get(mCurrPosition).getmOpenDoorR2().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmCloseDoorR2().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmOpenWindowR2().setVisibility(View.GONE);
            mCarViews.get(mCurrPosition).getmOpenWindowAndDoorR2().setVisibility(View.VISIBLE);
        } else {
            mCarViews.get(mCurrPosition).getmOpenWindowAndDoorR2().setVisibility(View.GONE);
            if (r2 == '1') {
                mCarViews.get(mCurrPosition).getmOpenDoorR2().setVisibility(View.VISIBLE);
                mCarViews.get(mCurrPosition).getmCloseDoorR2().setVisibility(View.GONE);
            } else {
                mCarViews.get(mCurrPosition).getmOpenDoorR2().setVisibility(View.GONE);
                mCarViews.get(mCurrPosition).getmCloseDoorR2().setVisibility(View.VISIBLE);
            }
            if (ra2 == '1') {
                mCarViews.get(mCurrPosition).getmOpenWindowR2().setVisibility(View.VISIBLE);
            } else {
                mCarViews.get(mCurrPosition).getmOpenWindowR2().setVisibility(View.GONE);
            }
        }
        // 车门是否开启
        boolean isOpen = (l1 == '1' || r1 == '1' || l2 == '1' || r2 == '1');
        // Any of the four doors open makes doorIsClose false, which blocks the one-key lock. The
        // trunk is tracked by its own flag below.
        if (isOpen) {
            doorIsClose = false;
            mCarDoorStatusText.setText("开启");
            mCarDoorStatusImg.setImageResource(R.mipmap.icon_guard_status_open);
        } else {
            doorIsClose = true;
            mCarDoorStatusText.setText("关闭");
            mCarDoorStatusImg.setImageResource(R.mipmap.icon_guard_status_close);
        }
        if (t == '1') {
            trunkIsClose = false;
            mTrunkStatusText.setText("开启");
            mTrunkStatusImg.setImageResource(R.mipmap.icon_guard_status_open);
        } else {
            trunkIsClose = true;
            mTrunkStatusText.setText("关闭");
            mTrunkStatusImg.setImageResource(R.mipmap.icon_guard_status_close);
        }
        // 车窗是否开启
        boolean windowIsOpen = (la1 == '1' || ra1 == '1' || la2 == '1' || ra2 == '1');
        // The window summary counts the sunroof, but windowIsLockDone below looks only at the four
        // side windows.
        if (windowIsOpen || s == '1') {
            mWindowStatusText.setText("开启");
            mWindowStatusImg.setImageResource(R.mipmap.icon_guard_status_open);
        } else {
            mWindowStatusText.setText("关闭");
            mWindowStatusImg.setImageResource(R.mipmap.icon_guard_status_close);
        }
        // These success marks are set on every update, not only during a lock, which is why each
        // lock starts by clearing them in resetLockMsg. A later update with everything closed then
        // lets the poll finish.
        if(!windowIsOpen) {
            mWindowMsg = "车窗已关闭";
            windowIsLockDone = true;
        }
        if(s!='1') {
            mSkyLightMsg = "天窗已关闭";
            skyLightIsLockDone = true;
        }
        // A lock value of "1" reads as unlocked. Any other value marks the door lock done.
        if (lock.equals("1")) {
            mCarLockStatusText.setText("未锁");
            mCarLockStatusImg.setImageResource(R.mipmap.icon_guard_status_open);
        } else {
            mDoorMsg = "车门已上锁";
            doorIsLockDone = true;
            mCarLockStatusText.setText("上锁");
            mCarLockStatusImg.setImageResource(R.mipmap.icon_guard_status_close);
        }
        // The one-key button shows when anything is open or unlocked and the user is the owner or
        // mSqCode1 is 1. Otherwise the all-closed layout shows. Example: doors closed, locked,
        // side windows shut, sunroof open, owner: the button shows.
        if (( isOpen || t=='1' || lock.equals("1") || windowIsOpen || s == '1')&&(isCarOwner==1||mSqCode1==1)) {
            mOneCloseAllBtn.setVisibility(View.VISIBLE);
            mAllCloseLayout.setVisibility(View.GONE);
        } else {
            mOneCloseAllBtn.setVisibility(View.GONE);
            mAllCloseLayout.setVisibility(View.VISIBLE);
        }
    }


    private void mountNotificationList(final MonitorInfo monitorInfo) {
        if (monitorInfo.getList1() == null || monitorInfo.getList1().size() == 0) {
            mNotificationCard.setVisibility(View.GONE);
        } else {

            for (int i = 0; i < monitorInfo.getList1().size(); i++) {
                // Keeps only items with ptype 3 whose stype is neither 1 nor 3, editing the
                // reply's list in place. Example: [(3,2),(1,2),(3,1)]. At i=0 the item stays. At
                // i=1 it is removed and i steps back, so i=1 now holds (3,1), which is also
                // removed. The result is [(3,2)].
                if (monitorInfo.getList1().get(i).getPtype() != 3 ||
                        monitorInfo.getList1().get(i).getStype() == 1 ||
                        monitorInfo.getList1().get(i).getStype() == 3) {
                    monitorInfo.getList1().remove(i);
                    // 删除后下一项移到当前位置
                    i--;
                }
            }

            // The card is also hidden when filtering empties the list.
            if (monitorInfo.getList1().size() == 0) {
                mNotificationCard.setVisibility(View.GONE);
            } else {
                mNotificationCard.setVisibility(View.VISIBLE);
                mNotificationList.setAdapter(new MonitorNotificationAdapter(mContext, monitorInfo.getList1()));
            }
        }
    }

    private void mountDriveData(final MonitorInfo monitorInfo) {
        // All updates are skipped while selectCar's permission check keeps the drive card hidden.
        if (mDriveLayout.getVisibility() == View.VISIBLE) {
            if (monitorInfo.getData1() != null) {

                // If a getter returns null, concatenation yields the text "null", so the checks
                // below keep the previous text for that field.
                String driveMileage = monitorInfo.getData1().getDriveMileage() + "";
                String driveDuration = monitorInfo.getData1().getDriveDuration() + "";
                String driveWaste = monitorInfo.getData1().getDriveWaste() + "";
                if (!driveMileage.equals("null") && !driveMileage.equals("")) {
                    mCurrMileageText.setText(driveMileage);
                }
                if (!driveDuration.equals("null") && !driveDuration.equals("")) {
                    mTravelTimeText.setText(driveDuration);
                }
                if (!driveWaste.equals("null") && !driveWaste.equals("")) {
                    mConsumptionText.setText(driveWaste);
                }
            } else {
                mCurrMileageText.setText("--");
                mTravelTimeText.setText("--");
                mConsumptionText.setText("--");
            }
        }
    }

    private void mountCarStatusData(final MonitorInfo monitorInfo) {
        // Same thresholds as the event handlers: fuel from 1 to 19, or a temperature above 50 or
        // below 0, uses the warning colour.
        if (monitorInfo.getData() != null) {
            int remanentOilmass = monitorInfo.getData().getRemanentOilmass();
            double innerTem = monitorInfo.getData().getInnerTem();
            mTotalMileageText.setText(monitorInfo.getData().getTotalMileage() + "");
            mCurrConsumptionText.setText(remanentOilmass + "");
            mCarTemperatureText.setText(innerTem + "");
            if (remanentOilmass < 20 && remanentOilmass > 0) {
                mCurrConsumptionText.setTextColor(getResources().getColor(R.color.warning));
            } else {
                mCurrConsumptionText.setTextColor(getResources().getColor(R.color.bodyText));
            }
            if (innerTem > 50 || innerTem < 0) {
                mCarTemperatureText.setTextColor(getResources().getColor(R.color.warning));
            } else {
                mCarTemperatureText.setTextColor(getResources().getColor(R.color.bodyText));
            }
        }
    }

    /**
     * Applies the work status and link status of a monitor reply. Status 0 means connected: if the
     * screen was disconnected, a new monitor request goes out before the UI switches to
     * monitoring. Work status 1 and 2 set isMisfire, the menu title, the run indicator and
     * IS_STARTED, as receiveWorkStatus does. Any other status calls setDisconnectedStatus.
     */
    private void MountStatus(int carWorkStatus, int status) {
        mWorkStatus = carWorkStatus;
        if (status == 0) {
            if (!isConnected) {
                getMonitorInfo();
            }
            isConnected = true;
            mDisconnectedText.setVisibility(View.GONE);
            mMonitorStatusCircle.setImageResource(R.drawable.circle_status_blue);
            mMonitorStatusText.setText(R.string.monitoring);
            switch (carWorkStatus) {
                case 1:
                    isMisfire = false;
                    mToolbar.getMenu().getItem(0).setTitle("熄火");
                    mRunStatusCircle.setImageResource(R.drawable.circle_status_yellow);
                    mRunStatusText.setText(R.string.started);
                    mSimpleIO.setBoolean(IS_STARTED, true);
                    break;
                case 2:
                    isMisfire = true;
                    mToolbar.getMenu().getItem(0).setTitle("启动");
                    mRunStatusCircle.setImageResource(R.drawable.circle_status_blue);
                    mRunStatusText.setText(R.string.misfire);
                    mSimpleIO.setBoolean(IS_STARTED, false);
                    break;
                default:
                    break;
            }

        } else {
            setDisconnectedStatus();
        }
    }

    /**
     * Marks the link down and resets run state, body state, drive data, mileage, fuel and
     * temperature to placeholders. The fuel colour returns to normal. Both close controls are
     * hidden, so no lock can be started until the link returns.
     */
    private void setDisconnectedStatus() {
        isConnected = false;
        mMonitorStatusCircle.setImageResource(R.drawable.circle_status_grey);
        mMonitorStatusText.setText(R.string.disconnected);
        mRunStatusCircle.setImageResource(R.drawable.circle_status_grey);
        mRunStatusText.setText("--");

        mCarLockStatusText.setText("--");
        mCarLockStatusImg.setImageResource(R.mipmap.icon_guard_unknown);
        mCarDoorStatusText.setText("--");
        mCarDoorStatusImg.setImageResource(R.mipmap.icon_guard_unknown);
        mWindowStatusText.setText("--");
        mWindowStatusImg.setImageResource(R.mipmap.icon_guard_unknown);
        mTrunkStatusText.setText("--");
        mTrunkStatusImg.setImageResource(R.mipmap.icon_guard_unknown);

        mCurrMileageText.setText("--");
        mTravelTimeText.setText("--");
        mConsumptionText.setText("--");


        mTotalMileageText.setText("--");
        mCurrConsumptionText.setText("--");
        mCurrConsumptionText.setTextColor(getResources().getColor(R.color.bodyText));
        mCarTemperatureText.setText("--");
        mOneCloseAllBtn.setVisibility(View.GONE);
        mDisconnectedText.setVisibility(View.VISIBLE);
        mAllCloseLayout.setVisibility(View.GONE);
    }

    @Override
    public void getMonitorInfoFailed(String msg) {
        // Same handling as getCarsFailed: show the message, clear the status texts and stop the
        // indicator.
        Snackbar.make(mRoot, msg, Snackbar.LENGTH_SHORT).show();
        resetCarStatus();
        mRefresh.setRefreshing(false);
    }

    @Override
    public void lockSuccess() {
        // Polls once a second, starting at tick 0, on the main thread while body-status events
        // fill the lock fields. Tick 30, about 30 s in, reports whatever is known and uses failure
        // texts for missing messages. Before that, the poll ends early only when all three
        // messages are set and all three done flags are true. Example: if every part reads done by
        // tick 4, the report shows at tick 4.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aLong == 30) {
                            if (mDoorMsg == null) {
                                mLockDialogManager.setDoorDone(doorIsLockDone, "车门上锁失败");
                            } else {
                                mLockDialogManager.setDoorDone(doorIsLockDone, mDoorMsg);
                            }

                            if (mWindowMsg == null) {
                                mLockDialogManager.setWindowDone(windowIsLockDone, "关闭车窗失败");
                            } else {
                                mLockDialogManager.setWindowDone(windowIsLockDone, mWindowMsg);
                            }

                            if (mSkyLightMsg == null) {
                                mLockDialogManager.setSkylightDone(skyLightIsLockDone, "关闭天窗失败");
                            } else {
                                mLockDialogManager.setSkylightDone(skyLightIsLockDone, mSkyLightMsg);
                            }

                            hideLockDialog();
                            // Unsubscribing stops the interval, so the report is given only once.
                            unsubscribe();
                        } else {
                            if (mDoorMsg != null &&
                                    mWindowMsg != null &&
                                    mSkyLightMsg != null &&
                                    doorIsLockDone & skyLightIsLockDone & windowIsLockDone) {
                                mLockDialogManager.setDoorDone(doorIsLockDone, mDoorMsg);
                                mLockDialogManager.setSkylightDone(skyLightIsLockDone, mSkyLightMsg);
                                mLockDialogManager.setWindowDone(windowIsLockDone, mWindowMsg);
                                hideLockDialog();
                                unsubscribe();
                            }
                        }
                    }
                });
    }

    private void hideLockDialog() {
        // The dialog becomes cancelable once the results are shown. After 4 seconds it closes
        // itself and the button is re-enabled.
        mLockDialogManager.setCancelable(true);
        Observable.timer(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        mLockDialogManager.dismiss();
                        closeBtnEnable();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }
                });
    }

    /**
     * True from the confirm of a one-key lock until resetLockMsg or lockFailed. receiveCarBodyData
     * records lock outcomes only while it is true.
     */
    private boolean locking;

    private void resetLockMsg() {
        // Clears every lock outcome so results left from an earlier run cannot end the new poll at
        // once. It also re-enables the button, which the confirm handler disables again right
        // after.
        locking = false;
        mDoorMsg = null;
        mWindowMsg = null;
        mSkyLightMsg = null;
        windowIsLockDone = false;
        doorIsLockDone = false;
        skyLightIsLockDone = false;
        closeBtnEnable();
    }


    @Override
    public void lockFailed(String msg) {
        locking = false;
        closeBtnEnable();
        Snackbar.make(mRoot, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void loggedInElsewhere() {
        // Hands the host activity to Utils.forceLogout.
        Utils.forceLogout(getActivity());
    }

    @Override
    public String getToken() {
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(mContext);
    }

    @Override
    public String getVin() {
        // Returns the VIN saved by selectCar rather than mCurrVin. The two match after any
        // selection.
        return mSimpleIO.getString("vin");
    }


    @OnClick({R.id.mPreviousCarBtn, R.id.mNextCarBtn, R.id.mOneCloseAllBtn, R.id.mDriveMoreBtn,R.id.mCarStatusMoreBtn,R.id.mNotificationBtn,R.id.mAppointmentBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mPreviousCarBtn:
                // The arrows only move the pager. The page listener then syncs the spinner and
                // selects the car.
                if (mCarPager.getCurrentItem() > 0) {
                    mCarPager.setCurrentItem(mCarPager.getCurrentItem() - 1);
                }
                break;
            case R.id.mNextCarBtn:
                if (mCarPager.getCurrentItem() < mCars.size()) {
                    mCarPager.setCurrentItem(mCarPager.getCurrentItem() + 1);
                }
                break;
            case R.id.mOneCloseAllBtn:
                MobclickAgent.onEvent(mContext, "_lockCar");
                // The checks run in order: engine state from isMisfire, then doors, then trunk.
                // The first one that fails shows its toast and stops. Windows, sunroof and lock
                // state are not checked here.
                if (!isMisfire) {
                    Toast.makeText(mContext, "请先熄火，再执行一键锁门关窗", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!doorIsClose) {
                    Toast.makeText(mContext, "请先关闭车门，再执行一键锁门关窗", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!trunkIsClose) {
                    Toast.makeText(mContext, "请先关闭后备箱，再执行一键锁门关窗", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
                    @Override
                    public void onConfirm() {
                        // Order matters here: resetLockMsg re-enables the button, so
                        // closeBtnDisable must follow it. locking is set only after lock() has
                        // run.
                        resetLockMsg();
                        closeBtnDisable();
                        lock();
                        locking = true;
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "安全提醒", "为了车内外人员的安全，请确认是您本人正在用车，没有头/手探出车窗，没有婴幼童单独待在车内。", "取消", "确定");
                break;
            case R.id.mCarStatusMoreBtn:
                // Both detail screens need a stored VIN and are started without extras.
                if (mSimpleIO.getString("vin") == null || mSimpleIO.getString("vin").equals("")) {
                    Toast.makeText(mContext, "暂无车辆，无法查看", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(mContext,CarStatusMoreActivity.class));
                break;
            case R.id.mDriveMoreBtn:
                if (mSimpleIO.getString("vin") == null || mSimpleIO.getString("vin").equals("")) {
                    Toast.makeText(mContext, "暂无车辆，无法查看", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(mContext, TraceActivity.class));
                MobclickAgent.onEvent(mContext,"_driveData");
                break;
            case R.id.mNotificationBtn:
                Intent msgIntent = new Intent(mContext, MsgActivity.class);
                msgIntent.putExtra("msgType",3);
                startActivity(msgIntent);
                break;
            case R.id.mAppointmentBtn:
                Toast.makeText(mContext,"商户暂未开放服务，敬请期待",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
    }

    private void lock() {
        // When online, the lock dialog opens before the request goes out, and the outcome is
        // handled in lockSuccess or lockFailed. When offline, the button is re-enabled and a
        // snackbar is shown.
        if (Utils.isNetworkAvailable(mContext)) {
            mLockDialogManager.showLockDialog();
            mPresenter.lockDoorAndWindow();
        } else {
            closeBtnEnable();
            Snackbar.make(mRoot, R.string.net_disable, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The pages are the prebuilt views in mCarViews. They are added and removed but never
     * recreated, so a page keeps its overlay state when it scrolls out and back.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count comes from mCars while the views come from mCarViews, so the two lists
            // must be the same length whenever this adapter is set. The mounting code sets the
            // adapter only after every view exists.
            return mCars.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mCarViews.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

    }


    /**
     * Gives the button a disabled look and text while a lock runs, and closeBtnEnable restores it.
     * closeBtnEnable is called from lockFailed, hideLockDialog, resetLockMsg and lock.
     */
    private void closeBtnDisable() {
        mOneCloseAllBtn.setBackgroundResource(R.drawable.one_key_closing_bg);
        mOneCloseAllBtn.setTextColor(getResources().getColor(R.color.hint));
        mOneCloseAllBtn.setText("正在锁门关窗");
        mOneCloseAllBtn.setEnabled(false);
    }

    private void closeBtnEnable() {
        mOneCloseAllBtn.setEnabled(true);
        mOneCloseAllBtn.setBackgroundResource(R.drawable.one_key_close_bg);
        mOneCloseAllBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
        mOneCloseAllBtn.setText("一键锁门关窗");
    }


}
