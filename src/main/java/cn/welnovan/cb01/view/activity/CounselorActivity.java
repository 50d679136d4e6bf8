/*
 * Shows the service counselors available for a repair booking, lets the user pick one, and hands
 * the pick back to the rest of the app over EventBus. A sticky SelectCounselorEvent arrives during
 * registration in onCreate and stores the preselected counselor uuid, date, repair uuid and VIN,
 * which the ICounselorView getters expose, and then starts the fetch through CounselorPresenter.
 * The presenter's callbacks show progress, report failure with a retry action, or fill a
 * RecyclerView with the previous choice marked as checked. Checking an item posts
 * SelectCounselorResultEvent and closes the screen, while tapping an avatar opens a zoomable
 * full-screen overlay that a tap or Back closes.
 */
package cn.welnovan.cb01.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.ServerCounselor;
import cn.welnovan.cb01.event.SelectCounselorEvent;
import cn.welnovan.cb01.event.SelectCounselorResultEvent;
import cn.welnovan.cb01.presenter.CounselorPresenter;
import cn.welnovan.cb01.tools.ImgLoadUtil;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.CounselorAdapter;
import cn.welnovan.cb01.view.api.ICounselorView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.senab.photoview.PhotoView;

public class CounselorActivity extends BaseActivity implements ICounselorView {
    @BindView(R.id.mToolbar) Toolbar mToolbar;
    @BindView(R.id.mRecycler) RecyclerView mRecycler;
    @BindView(R.id.activity_counselor) CoordinatorLayout mRootLayout;
    @BindView(R.id.mFullImg) PhotoView mFullImg;
    @BindView(R.id.mFullImgLayout) LinearLayout mFullImgLayout;

    private CounselorPresenter mPresenter;
    private List<ServerCounselor> mCounselors;
    /**
     * True only while the full-image overlay is open; onBackPressed reads it to decide whether
     * Back closes the overlay or the activity.
     */
    private boolean isBigImg;
    private String mCounselorUuid;
    private String mRdate;
    private String mRepairUuid;
    private String mVin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselor);
        ButterKnife.bind(this);
        init();
        // Registering after init() matters: the sticky event is delivered inside register() and
        // calls getCounselor(), which needs mPresenter and the bound views to exist already.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the click listeners are set again each time and replace the
        // earlier ones.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CounselorActivity");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CounselorActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.unSubscriber();
    }

    private void init() {
        mPresenter = new CounselorPresenter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Because it is sticky, a SelectCounselorEvent posted before this activity registered is still
     * delivered once registration happens.
     */
    @Subscribe(sticky = true)
    public void selectCounselor(SelectCounselorEvent counselorEvent) {
        mCounselorUuid = counselorEvent.getCounselorUuid();
        mRdate = counselorEvent.getRdate();
        mRepairUuid = counselorEvent.getRepairUuid();
        mVin = counselorEvent.getVin();
        getCounselor();
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFullImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFullImg();
            }
        });
    }

    public void getCounselor() {
        // When offline, no request is made and only a long Snackbar is shown, with no retry action
        // here.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getCounselors();
        } else Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("正在获取服务顾问");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public void getCounselorSuccess(List<ServerCounselor> counselors) {
        // A null or empty result stops here with a message, so the adapter is not replaced and the
        // item listeners are not set.
        if (counselors == null || counselors.size() <= 0) {
            Snackbar.make(mRootLayout, "该门店或该时段暂时没有可提供服务的顾问", Snackbar.LENGTH_LONG).show();
            return;
        }
        this.mCounselors = counselors;
        //如果有选中的顾问,则设置为选中
        if (mCounselorUuid != null) {
            for (ServerCounselor counselor : mCounselors) {
                if (counselor.getUuid().equals(mCounselorUuid)) counselor.setChecked(true);
            }
        }
        CounselorAdapter adapter = new CounselorAdapter(this, mCounselors);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemCheckedListener(new CounselorAdapter.OnItemCheckedListener() {
            @Override
            public void onChecked(int position) {
                // The position indexes mCounselors, the same list that was handed to the adapter,
                // so it resolves to the counselor that was tapped.
                EventBus.getDefault().post(new SelectCounselorResultEvent(mCounselors.get(position)));
                finish();
            }
        });
        adapter.setOnImageClickListener(new CounselorAdapter.OnImageClickListener() {
            @Override
            public void onClick(int position) {
                // Loads the tapped counselor's image into the PhotoView before the overlay is
                // shown.
                ImgLoadUtil.loadImg(mCounselors.get(position).getUserImg(), CounselorActivity.this, mFullImg);
                showFullImg();
            }
        });

    }

    /**
     * Shows the overlay and scales it from its current scale to 1 over 300 ms. After hideFullImg
     * the scale is 0, so the overlay grows in. Then the window switches to fullscreen.
     */
    private void showFullImg(){
        isBigImg = true;
        mFullImgLayout.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFullImgLayout, "scaleX", 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFullImgLayout, "scaleY", 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(300);
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.start();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Leaves fullscreen first, then shrinks the overlay to scale 0. The overlay is set to GONE
     * only when the animation ends, so it stays visible while it shrinks.
     */
    private void hideFullImg(){
        isBigImg = false;
        quitFullScreen();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFullImgLayout, "scaleX", 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFullImgLayout, "scaleY", 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(300);
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mFullImgLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the FLAG_FULLSCREEN bit in the window attributes and keeps the other flags,
        // then separately clears FLAG_LAYOUT_NO_LIMITS.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open image overlay first and finishes the activity only when no overlay
        // is showing.
        if (isBigImg) {
            hideFullImg();
        } else finish();
    }

    @Override
    public void getCounselorFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry goes back through getCounselor, so the network check runs again
                        // before the presenter is called.
                        getCounselor();
                    }
                }).show();
    }

    @Override
    public String getRdate() {
        return mRdate;
    }

    @Override
    public String getRepairUuid() {
        return mRepairUuid;
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(this);
    }

    @Override
    public String getToken() {
        // Reads the stored login token from the mSimpleIO store that BaseActivity supplies.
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
}
