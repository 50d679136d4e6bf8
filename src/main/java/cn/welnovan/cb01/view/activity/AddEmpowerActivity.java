/*
 * Two-step screen for granting another user access to a car. A pager that does not respond to
 * swipes holds two fragments. The floating button posts a "next" or a "done" event over EventBus,
 * depending on mActionId. The incoming AddEmpowerNextEvent carries the phone number, and
 * AddEmpowerDoneEvent carries the VINs, permissions and deadline. After the phone arrives, the
 * pager moves to page two and the button slides toward the centre, then becomes a done icon. The
 * collected values are exposed through the view getters for AddEmpowerPresenter, which receives
 * this activity as its view. Success posts AddSuccessEvent and closes the screen.
 */
package cn.welnovan.cb01.view.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.AddEmpowerDoneEvent;
import cn.welnovan.cb01.event.AddEmpowerDoneFabEvent;
import cn.welnovan.cb01.event.AddEmpowerNextEvent;
import cn.welnovan.cb01.event.AddEmpowerNextFabEvent;
import cn.welnovan.cb01.event.AddSuccessEvent;
import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.presenter.AddEmpowerPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IAddEmpowerView;
import cn.welnovan.cb01.view.customview.ViewPagerNoTouch;
import cn.welnovan.cb01.view.fragment.AddEmpowerFragmentOne;
import cn.welnovan.cb01.view.fragment.AddEmpowerFragmentTwo;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加授权
 */

public class AddEmpowerActivity extends BaseActivity implements IAddEmpowerView {

    public static final String CAR_NAME = "carName";
    public static final String LICENSE = "license";
    public static final int NEXT = 0;
    public static final int DONE = 1;

    @BindView(R.id.mFab)
    FloatingActionButton mFab;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mViewPager)
    ViewPagerNoTouch mViewPager;

    private List<Fragment> mFragments;
    private AddEmpowerFragmentOne mFragmentOne;
    private AddEmpowerFragmentTwo mFragmentTwo;
    /**
     * Starts as NEXT and becomes DONE once a phone number arrives; it decides which event the
     * button posts.
     */
    private int mActionId = 0;
    /**
     * The car passed in by intent; it is only handed to the fragments. getVin returns mEmpowerVins
     * instead.
     */
    private String mVin;
    private String mCarName;
    private String mLicense;
    private String mPhone;
    private String mEmpowerVins;
    private String mEmpowerPermissions;
    private String mEmpowerDeadline;
    private String mEmpowerPhone;
    private AddEmpowerPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_empower);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The literal key is the same string as ConstantContainer.VIN.
        mVin = intent.getStringExtra("vin");
        mCarName = intent.getStringExtra(CAR_NAME);
        mLicense = intent.getStringExtra(LICENSE);
        init();
        // Registered after init, so the pager and presenter already exist when the first event is
        // delivered. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindEvent();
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
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        mPresenter = new AddEmpowerPresenter(this);
        mFragments = new ArrayList<>();
        // List order fixes the page indexes: receivePhone's setCurrentItem(1) shows mFragmentTwo.
        mFragmentOne = AddEmpowerFragmentOne.newInstance(mVin);
        mFragmentTwo = AddEmpowerFragmentTwo.newInstance(mVin, mCarName, mLicense);
        mFragments.add(mFragmentOne);
        mFragments.add(mFragmentTwo);
        mViewPager.setAdapter(new MyViewPagerAdapter(getFragmentManager()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePhone(AddEmpowerNextEvent event) {
        mEmpowerPhone = event.getPhone();
        mActionId = DONE;
        mViewPager.setCurrentItem(1, true);
        moveFab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loggedInElseWhereEvent(LoggedInElsewhereEvent event) {
        finish();
    }

    /**
     * Has no threadMode, so unlike the two handlers above it runs on whichever thread posted the
     * event.
     */
    @Subscribe
    public void addDoneEvent(AddEmpowerDoneEvent event) {
        mEmpowerVins = event.getVins();
        mEmpowerPermissions = event.getPermissions();
        mEmpowerDeadline = event.getDeadline();
        empower();
    }

    public void empower() {
        // Checks the network before calling the presenter, so an offline device gets a Snackbar
        // instead of a request.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.empower();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.mFab)
    public void onClick() {
        // Any other value of mActionId posts nothing.
        switch (mActionId) {
            case NEXT:
                EventBus.getDefault().post(new AddEmpowerNextFabEvent());
                break;
            case DONE:
                EventBus.getDefault().post(new AddEmpowerDoneFabEvent());
                break;
        }
    }

    private void moveFab() {
        //计算需要移动的距离
        float distance = (screenWidth -
                Utils.dp2px(32, getResources().getDisplayMetrics())) / 2.0F -
                mFab.getWidth() / 2;
        distance = (int) -distance;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mFab, "translationX", distance);
        animator.setDuration(200);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon switches only after the slide has finished.
                mFab.setImageResource(R.mipmap.ic_done_white_24dp);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("请稍候");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public void empowerSuccess() {
        // Other subscribers are told of the new grant before this screen closes.
        EventBus.getDefault().post(new AddSuccessEvent());
        finish();
    }

    @Override
    public void empowerFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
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
        // Returns the VINs chosen in the second step, not the mVin this screen was opened with.
        return mEmpowerVins;
    }

    @Override
    public String getDeadline() {
        return mEmpowerDeadline;
    }

    @Override
    public String getPermissions() {
        return mEmpowerPermissions;
    }

    @Override
    public String getEmpowerPhone() {
        return mEmpowerPhone;
    }

    @Override
    public void loggedInElsewhere() {
        // Logout is left to Utils, whereas the LoggedInElsewhereEvent handler above only finishes
        // this screen.
        Utils.forceLogout(this);
    }

    /**
     * An inner class so that getItem can read mFragments. FragmentPagerAdapter keeps the fragments
     * it creates in the FragmentManager and calls getItem only for a page that is not there yet.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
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
}
