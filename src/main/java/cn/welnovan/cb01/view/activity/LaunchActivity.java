/*
 * Shows the launch screen: it asks for phone, storage and location permissions and, when a token
 * and vin are stored, calls InitPresenter. After all permissions are granted it starts push, may
 * fetch and store a DES key, records a screen-width bucket on a background thread, and starts a
 * three-second timer that opens the login screen when no token is stored and MainActivity
 * otherwise. A sticky AppActivity with show type 1 swaps in a clickable image and restarts that
 * timer; a tap cancels it and opens MainActivity with a URL carrying the encrypted token and vin.
 * mSubscription holds the pending timer, which onDestroy cancels.
 */
package cn.welnovan.cb01.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.entity.AppActivity;
import cn.welnovan.cb01.event.AppActivityEvent;
import cn.welnovan.cb01.event.OpenUrlEvent;
import cn.welnovan.cb01.presenter.InitPresenter;
import cn.welnovan.cb01.tools.DesUtil;
import cn.welnovan.cb01.tools.Utils;
import cn.jpush.android.api.JPushInterface;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class LaunchActivity extends BaseActivity {
    @BindView(R.id.mLaunchImg)
    ImageView mLaunchImg;
    /**
     * Set only by ActivityEvent and read by the click handler from bindEvent, so the click
     * listener exists only once this is non-null.
     */
    private AppActivity mAppActivity;
    public static final String ACTIVITY_URL = "activityUrl";
    /**
     * Holds the pending three-second timer from checkedLogin, or null after a tap; unsubscribing
     * it stops the automatic redirect.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initPermission();
        initApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LaunchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LaunchActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here keeps a pending timer from starting another activity after this one
        // is destroyed.
        EventBus.getDefault().unregister(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Sticky, so an AppActivityEvent posted before registration still arrives on register;
     * removing the sticky copy afterwards stops it being replayed to later subscribers and running
     * initApp again.
     */
    @Subscribe(sticky = true)
    public void appActivityEvent(AppActivityEvent event) {
        initApp();
        EventBus.getDefault().removeStickyEvent(AppActivityEvent.class);
    }

    private void initApp() {
        // Both values must be non-null and non-empty; otherwise no presenter call is made, for
        // example when nothing has been stored yet.
        String token = mSimpleIO.getString("token");
        String vin = mSimpleIO.getString("vin");
        if (token != null && !token.equals("") && vin != null && !vin.equals("")) {
            new InitPresenter().initAppActivity(token, Utils.getDeviceImeiAndUserNo(this));
        }
    }

    private void initPermission() {
        // RxPermissions emits a single Boolean that is true only when every listed permission is
        // granted.
        RxPermissions.getInstance(this)
                .request(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // A denial of any permission ends the process through System.exit, so the
                        // timer is never started.
                        if (aBoolean) {
                            JPushInterface.setDebugMode(true);
                            JPushInterface.init(getApplicationContext());
                            // The key is requested only with a network connection, and its value
                            // is stored under "desKey" when the request succeeds.
                            if (Utils.isNetworkAvailable(getApplicationContext())) {
                                DesKeyManager.requestDesKeyFirst(new DesKeyManager.OnDesKeyListener() {
                                    @Override
                                    public void onDesKeyGetSuccess(String throughDesKey) {
                                        mSimpleIO.setString("desKey", throughDesKey);
                                    }
                                });
                            }
                            // Runs off the main thread: it creates the welnovan folder on external
                            // storage and stores a width bucket under "dpi".
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "welnovan");
                                    if (!f.exists()) {
                                        f.mkdirs();
                                    }
                                    // Bounds are exclusive, so a width of 1080 stores 2, while
                                    // widths up to 700, exactly 1000 or exactly 1400 write nothing
                                    // and leave any earlier value.
                                    if (screenWidth > 700 && screenWidth < 1000) {
                                        mSimpleIO.setInt("dpi", 1);
                                    } else if (screenWidth > 1000 && screenWidth < 1400) {
                                        mSimpleIO.setInt("dpi", 2);
                                    } else if (screenWidth > 1400) {
                                        mSimpleIO.setInt("dpi", 3);
                                    }
                                }
                            }).start();
                            // Starts the three-second redirect right away, without waiting for the
                            // folder, dpi or key work above.
                            checkedLogin();
                        } else {
                            System.exit(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Delivered on the main thread because it changes the image and its listener; sticky, so an
     * AppActivity posted earlier still reaches this activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ActivityEvent(AppActivity activity) {
        if (activity != null && activity.getShowType() == 1 && mSimpleIO.getString("vin") != null && !mSimpleIO.getString("vin").equals("")) {
            mAppActivity = activity;
            bindEvent();
            mLaunchImg.setBackgroundResource(R.mipmap.activity_bg);
            // Cancelling the running timer and calling checkedLogin again gives the user a fresh
            // three seconds to tap the image.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            checkedLogin();
        }
    }

    private void bindEvent() {
        mLaunchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling and clearing the timer first stops checkedLogin from also opening a
                // screen while the key request is pending.
                if (mSubscription != null) {
                    mSubscription.unsubscribe();
                }
                mSubscription = null;
                DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
                    @Override
                    public void onDesKeyGetSuccess(String throughDesKey) {
                        // Token and vin are each encrypted with the fetched key and appended as
                        // query parameters to the activity's hurl.
                        String url = mAppActivity.getHurl() + "?token=" + DesUtil.encrypt(mSimpleIO.getString("token"), throughDesKey) + "&vin=" + DesUtil.encrypt(mSimpleIO.getString("vin"), throughDesKey);
                        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                        intent.putExtra(ACTIVITY_URL, url);
                        EventBus.getDefault().post(new OpenUrlEvent(url));
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 判断是否已经登录
     */
    private void checkedLogin() {
        // Observable.timer emits once after three seconds and then completes, so navigation
        // happens in onCompleted, and the token is read at that moment rather than when the timer
        // starts.
        mSubscription = Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        if (mSimpleIO.getString("token") == null || mSimpleIO.getString("token").equals("")) {
                            startActivity(new Intent(LaunchActivity.this, LoginAndRegisterActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                            finish();
                        }
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        unsubscribe();
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }
}
