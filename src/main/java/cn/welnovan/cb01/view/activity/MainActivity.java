/*
 * Hosts the main screen: a four-page pager of fragments driven by a bottom tab bar, with a
 * position bar and find-car button shown only on the second tab. onCreate first forwards any
 * msgType or activityUrl extras to other activities. It then runs init for the push alias,
 * analytics sign-in and count request, initView to build the tabs and pages and register with
 * EventBus, and bindEvent to wire the tab, chat-unread, geocode and button listeners. Permission
 * data from PermissionEvent and the car point from RegeocodeEvent are kept in fields that the tab
 * listener and find-car button read later. Count results toggle badge dots and are posted again as
 * events.
 */
package cn.welnovan.cb01.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.CarCountEvent;
import cn.welnovan.cb01.event.CarListUpdateEvent;
import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.event.MsgCountEvent;
import cn.welnovan.cb01.event.OpenUrlEvent;
import cn.welnovan.cb01.event.PermissionEvent;
import cn.welnovan.cb01.event.RegeocodeEvent;
import cn.welnovan.cb01.event.UpdateMsgCountEvent;
import cn.welnovan.cb01.presenter.MainPresenter;
import cn.welnovan.cb01.tools.RxBus;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IMainView;
import cn.welnovan.cb01.view.customview.ViewPagerNoTouch;
import cn.welnovan.cb01.view.fragment.MineFragment;
import cn.welnovan.cb01.view.fragment.MonitorFragment;
import cn.welnovan.cb01.view.fragment.PositionFragment;
import cn.welnovan.cb01.view.fragment.ServerFragment;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.maps.model.LatLng;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.jakewharton.rxbinding.view.RxView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.majiajie.pagerbottomtabstrip.Controller;
import me.majiajie.pagerbottomtabstrip.PagerBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Also serves as the IMainView passed to MainPresenter, and as the chat unread-count listener
 * registered in bindEvent.
 */
public class MainActivity extends BaseActivity implements IMainView, UnreadCountChangeListener {

    @BindView(R.id.mContentPager)
    ViewPagerNoTouch mContentPager;
    @BindView(R.id.mBottomBar)
    PagerBottomTabLayout mBottomBar;
    @BindView(R.id.activity_main)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mPositionBar)
    RelativeLayout mPositionBar;
    @BindView(R.id.mBottomNaviBar)
    AppBarLayout mBottomNaviBar;
    @BindView(R.id.mFindCarFab)
    FloatingActionButton mFindCarFab;
    @BindView(R.id.mCarPositionText)
    TextView mCarPositionText;
    /**
     * Returned by the tab bar builder and used to select tabs and toggle badge dots by tab index.
     */
    private Controller mBottomBarController;
    /**
     * The order of this list fixes the page indices 0 monitor, 1 position, 2 server and 3 mine,
     * matching the order in which initView adds the tabs.
     */
    private List<Fragment> mFragments;
    private MonitorFragment mMonitorFragment;
    private PositionFragment mPositionFragment;
    private ServerFragment mServerFragment;
    private MineFragment mMineFragment;
    private PagerAdapter mPagerAdapter;
    /**
     * Kept as a field, together with mFindCarFabSet, so that hidePositionBar can end a running
     * fade or scale before it resets the views.
     */
    private ObjectAnimator mPositionBarAlpha;
    private AnimatorSet mFindCarFabSet;
    private MainPresenter mPresenter;
    /**
     * Set from RegeocodeEvent, along with mCarAddress. Both must be non-null before the find-car
     * button opens FindCarActivity.
     */
    private LatLng mCarPoi;
    private String mCarAddress;
    private CompositeSubscription mSubscriptions;
    /**
     * isCarOwner, haveCar and mSqCode3 come from PermissionEvent and gate the position tab. An
     * owner value of 1 or an mSqCode3 of 1 grants access.
     */
    private int isCarOwner = 0;
    private boolean haveCar;
    /**
     * Non-null only when the launching intent carried activityUrl. openUrlEvent checks it so that
     * a sticky URL event does not open a second web page.
     */
    private String mUrl;
    private int mSqCode3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // 跳转不同的消息页面
        Intent intent = getIntent();
        // A nonzero msgType opens MsgActivity on top of this one. 0, the default when the extra is
        // absent, means no redirect; this activity still builds normally either way.
        int msgType = intent.getIntExtra("msgType", 0);
        if (msgType != 0) {
            Intent msgIntent = new Intent(this, MsgActivity.class);
            msgIntent.putExtra("msgType", msgType);
            startActivity(msgIntent);
        }

        // 跳转到对应的活动
        mUrl = intent.getStringExtra("activityUrl");
        // mUrl is assigned before initView registers with EventBus, so it is already set when a
        // sticky OpenUrlEvent is delivered.
        if (mUrl != null) {
            Intent webIntent = new Intent(this, AppWebViewActivity.class);
            webIntent.putExtra("activityUrl", mUrl);
            startActivity(webIntent);
        }

        // The order matters: init creates mPresenter and mSubscriptions, and initView creates
        // mBottomBarController, all of which bindEvent uses.
        init();
        initView();
        bindEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocode subscription collected in mSubscriptions.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        // The unregister is wrapped so that a failure here does not stop the remaining cleanup.
        try{
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Passing false here mirrors the true passed for this listener in bindEvent.
        Unicorn.addUnreadCountChangeListener(this, false);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, BackgroundActivity is started and this activity is
        // finished.
        super.onBackPressed();
        startActivity(new Intent(this, BackgroundActivity.class));
        finish();
    }

    private void init() {
        mPresenter = new MainPresenter(this);
        mSubscriptions = new CompositeSubscription();
        // Associates analytics with the stored phone value.
        MobclickAgent.onProfileSignIn(mSimpleIO.getString("phone"));
        // aliasStatus is stored only when mAliasCallback gets code 0, so once an alias call
        // succeeds, later launches skip it.
        if (!mSimpleIO.getBoolean("aliasStatus")) {
            setAlias();
        }
        //设置push的状态
        if (JPushInterface.isPushStopped(getApplicationContext()) && mSimpleIO.getBoolean("push")) {
            JPushInterface.resumePush(getApplicationContext());
        }

        getCounts();
    }

    private void setAlias() {
        //调用JPush API设置Alias
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The alias is cb1 followed by the value of Utils.getDeviceImeiAndUserNo, with
                // tags passed as null.
                JPushInterface.setAliasAndTags(getApplicationContext(), "cb1" + Utils.getDeviceImeiAndUserNo(getApplicationContext()), null, mAliasCallback);
            }
        }).start();
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Log.d("MainActivity", "code:" + code);
            // Code 0 records success. Code 6002 schedules another setAlias after 60000 ms (one
            // minute), which repeats each time 6002 comes back. Any other code is only logged and
            // is not retried.
            switch (code) {
                case 0:
                    // 别名设置成功
                    mSimpleIO.setBoolean("aliasStatus", true);
                    break;
                case 6002:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setAlias();
                        }
                    }, 60000);
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
                    Log.d("MainActivity", logs);
            }
        }
    };

    private void getCounts() {
        // Counts are requested only while the network is available. Otherwise a long snackbar is
        // shown and the presenter is not called.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getCounts();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    private void initView() {
        mBottomBarController = mBottomBar.builder()
                .setMessageBackgroundColor(Color.parseColor("#ff9800"))
                .addTabItem(R.mipmap.ic_verified_user_grey600_24dp, "监控")
                .addTabItem(R.mipmap.ic_explore_grey600_24dp, "位置")
                .addTabItem(R.mipmap.ic_memory_grey600_24dp, "服务")
                .addTabItem(R.mipmap.ic_timer_auto_grey600_24dp, "我的")
                .build();

        mMineFragment = new MineFragment();
        mMonitorFragment = new MonitorFragment();
        mPositionFragment = new PositionFragment();
        mServerFragment = new ServerFragment();
        mFragments = new ArrayList<>();
        mFragments.add(mMonitorFragment);
        mFragments.add(mPositionFragment);
        mFragments.add(mServerFragment);
        mFragments.add(mMineFragment);

        // getFragmentManager matches the platform Fragment classes that the v13
        // FragmentPagerAdapter works with.
        mPagerAdapter = new PagerAdapter(getFragmentManager());

        // A limit of 4 with four pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        mContentPager.setOffscreenPageLimit(4);
        mContentPager.setAdapter(mPagerAdapter);

        // Registering here delivers any pending sticky OpenUrlEvent to openUrlEvent at once, with
        // mUrl already read from the intent.
        EventBus.getDefault().register(this);
    }

    private void bindEvent() {
        // 底部导航栏 tab 选择监听
        mBottomBarController.addTabItemClickListener(new OnTabItemSelectListener() {
            @Override
            public void onSelected(int index, Object tag) {
                // The position tab opens only with a bound car (haveCar plus a non-empty stored
                // vin) and either an owner value of 1 or an mSqCode3 of 1. Otherwise tab 0 is
                // selected and a dialog explains why. Example: haveCar true, vin set, isCarOwner 0
                // and mSqCode3 0 give the no-permission dialog.
                if (index == 1) {
                    String vin = mSimpleIO.getString("vin");
                    if (haveCar && vin != null && !vin.equals("")) {
                        if (isCarOwner == 1 || mSqCode3 == 1) {
                            mContentPager.setCurrentItem(index, false);
                            showPositionBar();
                            showPositionFab();
                        } else {
                            mBottomBarController.setSelect(0);
                            hidePositionBar();
                            mDialogManager.showAlertDialogSingleBtn("无权限", "您没有权限查看该车辆位置", "知道了");
                        }
                    } else {
                        mBottomBarController.setSelect(0);
                        hidePositionBar();
                        mDialogManager.showAlertDialogSingleBtn("无车辆", "您当前没有绑定任何车辆，无法查看位置", "知道了");
                    }
                } else {
                    hidePositionBar();
                    // Any tab other than 1 hides the position bar first; false switches pages
                    // without the smooth scroll.
                    mContentPager.setCurrentItem(index, false);
                }
            }

            @Override
            public void onRepeatClick(int index, Object tag) {

            }
        });

        // UnicornSDK 聊天未读消息数监听
        Unicorn.addUnreadCountChangeListener(this, true);

        // 地理位置信息回调
        mSubscriptions.add(RxBus.getInstance().toObservable(RegeocodeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RegeocodeEvent>() {
                    @Override
                    public void call(RegeocodeEvent regeocodeEvent) {
                        // Keeps the latest point and address for the find-car button and shows the
                        // address in the position bar.
                        mCarPoi = regeocodeEvent.getPoint();
                        mCarAddress = regeocodeEvent.getAddress();
                        mCarPositionText.setText(mCarAddress);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));

        // 查找爱车按钮点击监听
        RxView.clicks(mFindCarFab)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst drops clicks within one second of the last accepted click.
                        // Both the point and the address must have arrived from a geocode event
                        // before FindCarActivity opens.
                        if (mCarPoi != null && mCarAddress != null) {
                            Intent intent = new Intent(MainActivity.this, FindCarActivity.class);
                            intent.putExtra("carPoi", mCarPoi);
                            intent.putExtra("carAddress", mCarAddress);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MainActivity.this, "请先等待车辆定位完成", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so finish runs there when a login elsewhere is reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loggedInElsewhereEvent(LoggedInElsewhereEvent loggedInElsewhereEvent) {
        finish();
    }

    /**
     * Delivered on the posting thread, the EventBus default. mSqCode3 is updated only when haveCar
     * is true. Without a car it keeps its old value, which the tab check never reaches because
     * haveCar fails first.
     */
    @Subscribe
    public void receivePermission(PermissionEvent permissionEvent) {
        isCarOwner = permissionEvent.getIsCarOwner();
        haveCar = permissionEvent.isHaveCar();
        if (haveCar) mSqCode3 = permissionEvent.getmSqCode3();
    }

    /**
     * Sticky, so a URL event posted before registration is still delivered. The URL opens only if
     * the intent did not already supply one, and the sticky event is then removed so it is handled
     * once.
     */
    @Subscribe(sticky = true)
    public void openUrlEvent(OpenUrlEvent urlEvent) {
        if (mUrl == null && urlEvent.getUrl() != null) {
            Intent webIntent = new Intent(MainActivity.this, AppWebViewActivity.class);
            webIntent.putExtra("activityUrl", urlEvent.getUrl());
            startActivity(webIntent);
        }
        EventBus.getDefault().removeStickyEvent(OpenUrlEvent.class);
    }

    /**
     * Both a message-count update and a car-list change re-run the network-guarded count request.
     */
    @Subscribe
    public void updateMsgCount(UpdateMsgCountEvent updateMsgCountEvent) {
        getCounts();
    }

    @Subscribe
    public void carListUpdateEvent(CarListUpdateEvent updateEvent) {
        getCounts();
    }

    /**
     * Returns the prebuilt fragments in mFragments by position instead of creating new ones, so
     * getItem(1) is always mPositionFragment.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }

    /**
     * Running animators are ended first so that a late animation frame cannot overwrite the reset.
     * Scale and alpha are zeroed because the show methods animate only toward 1 from the current
     * value, for example alpha 0 to 1 over 300 ms.
     */
    private void hidePositionBar() {
        if (mPositionBarAlpha != null && mPositionBarAlpha.isRunning()) {
            mPositionBarAlpha.end();
        }
        if (mFindCarFabSet != null && mFindCarFabSet.isRunning()) {
            mFindCarFabSet.end();
        }
        mFindCarFab.setVisibility(View.INVISIBLE);
        mPositionBar.setVisibility(View.GONE);
        mFindCarFab.setScaleX(0f);
        mFindCarFab.setScaleY(0f);
        mPositionBar.setAlpha(0f);
    }

    private void showPositionBar() {
        // On Lollipop and later, the bottom bar's elevation is 0 during the fade and is set back
        // to 4 dp when the fade ends.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomNaviBar.setElevation(0);
        }
        mPositionBar.setVisibility(View.VISIBLE);
        mPositionBarAlpha = ObjectAnimator.ofFloat(mPositionBar, "alpha", 1f);
        mPositionBarAlpha.setDuration(300);
        mPositionBarAlpha.setInterpolator(new LinearInterpolator());
        mPositionBarAlpha.start();
        mPositionBarAlpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mBottomNaviBar.setElevation(Utils.dp2px(4, getResources().getDisplayMetrics()));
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

    /**
     * After a 100 ms delay, grows the button on both axes together from the reset scale 0 to 1
     * over 300 ms, overshooting past 1 before settling.
     */
    private void showPositionFab() {
        mFindCarFab.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFindCarFab, "scaleX", 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFindCarFab, "scaleY", 1f);
        mFindCarFabSet = new AnimatorSet();
        mFindCarFabSet.setDuration(300);
        mFindCarFabSet.setStartDelay(100);
        mFindCarFabSet.setInterpolator(new OvershootInterpolator());
        mFindCarFabSet.playTogether(scaleX, scaleY);
        mFindCarFabSet.start();
        mFindCarFabSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The guide appears only once: the flag is set right after it is shown, so later
                // animation ends skip it.
                if (!mSimpleIO.getBoolean("firstOpenPosition")) {
                    showNoviceGuide();
                    mSimpleIO.setBoolean("firstOpenPosition", true);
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

    private void showNoviceGuide() {
        TapTargetView.showFor(this,
                TapTarget.forView(mFindCarFab, "这里可以帮您寻找爱车")
                        .outerCircleColor(R.color.colorPrimary)      // Specify a color for the outer circle
                        .targetCircleColor(R.color.light)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.light)      // Specify the color of the title text
                        .textColor(R.color.light)            // Specify a color for both the title and description text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(60));
    }

    /**
     * A nonzero message count shows the dot on tab 3 and a zero count clears it. The count is also
     * stored as msgCount, and both counts are posted again as CarCountEvent and MsgCountEvent for
     * other subscribers.
     */
    @Override
    public void getCountSuccess(int carCount, int msgCount) {
        if (msgCount != 0) {
            mBottomBarController.setDisplayOval(3, true);
        } else {
            mBottomBarController.setDisplayOval(3, false);
        }
        mSimpleIO.setInt("msgCount", msgCount);
        EventBus.getDefault().post(new CarCountEvent(carCount));
        EventBus.getDefault().post(new MsgCountEvent(msgCount));
    }

    @Override
    public void getCountFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void loggedInElsewhere() {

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
        return null;
    }

    /**
     * A chat unread count above 0 shows the dot on tab 2, and 0 or below clears it.
     */
    @Override
    public void onUnreadCountChange(int count) {
        if (count > 0) {
            mBottomBarController.setDisplayOval(2, true);
        } else {
            mBottomBarController.setDisplayOval(2, false);
        }
    }
}
