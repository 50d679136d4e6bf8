/*
 * Shows one car's information in a swipeable tab pager whose pages depend on how the screen was
 * opened. The launching intent supplies the owner flag, VIN, authorization count, car name and
 * plate. init builds the fragment list once in onCreate, and MyPagerAdapter serves pages straight
 * from that list. An owner gets two tabs, authorization info then car details, plus a floating
 * button that opens AddEmpowerActivity for this car and is shown only on the first page. Anyone
 * else sees only the details page, with the tabs and the button hidden.
 */
package cn.welnovan.cb01.view.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.AutoHideFab;
import cn.welnovan.cb01.view.fragment.CarDetailsFragment;
import cn.welnovan.cb01.view.fragment.EmpowerInfoFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆信息
 */
public class CarInfoActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mAddFab)
    AutoHideFab mAddFab;

    /**
     * Read from the "isOwner" extra and defaults to true when it is absent, so a launch without
     * the extra takes the owner path with both tabs.
     */
    private boolean isOwner;//是否为车主进入
    private String mVin;
    private EmpowerInfoFragment mInfoFragment;
    private CarDetailsFragment mDetailsFragment;
    private List<Fragment> mFragments;
    /**
     * Number of existing authorizations from the "empowerCount" extra, 0 when absent; init checks
     * it only once, to choose the starting tab.
     */
    private int mEmpowerCount;
    private String mCarName, mLicense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        Intent mIntent = getIntent();
        isOwner = mIntent.getBooleanExtra("isOwner", true);
        mVin = mIntent.getStringExtra("vin");
        mEmpowerCount = mIntent.getIntExtra("empowerCount", 0);
        mCarName = mIntent.getStringExtra("carName");
        mLicense = mIntent.getStringExtra("license");
        // Runs after every extra is read because init passes mVin to the fragments and branches on
        // isOwner and mEmpowerCount.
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
    }

    private void bindEvent() {
        //页面返回事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // ViewPage滑动事件，用来控制添加授权按钮的显示隐藏
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the authorization list and page 1 is car details. Both show() and the
                // visibility are set because init may have left the button GONE when the screen
                // opened on page 1.
                if (position == 0) {
                    mAddFab.setVisibility(View.VISIBLE);
                    mAddFab.show();
                } else if (position == 1) {
                    mAddFab.hide();
                    mAddFab.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //添加授权事件
        mAddFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(CarInfoActivity.this, AddEmpowerActivity.class);
                // A missing name or plate is sent as "未知", so AddEmpowerActivity always gets a
                // non-null string; the VIN is passed on unchanged, even when null.
                if (mCarName != null) {
                    mIntent.putExtra("carName", mCarName);
                } else {
                    mIntent.putExtra("carName", "未知");
                }
                if (mLicense != null) {
                    mIntent.putExtra("license", mLicense);
                } else {
                    mIntent.putExtra("license", "未知");
                }
                mIntent.putExtra("vin", mVin);
                startActivity(mIntent);
            }
        });
    }

    private void init() {
        // List order is page order, because the adapter returns mFragments.get(position).
        mFragments = new ArrayList<>();
        if (isOwner) { // 车主
            mInfoFragment = EmpowerInfoFragment.newInstance(mVin);
            mDetailsFragment = CarDetailsFragment.newInstance(mVin);

            mFragments.add(mInfoFragment);
            mFragments.add(mDetailsFragment);
            mViewPager.setAdapter(new MyPagerAdapter(getFragmentManager()));
            mTabLayout.setupWithViewPager(mViewPager);
            // setupWithViewPager creates one tab per adapter page, two here, so both getTabAt
            // calls return a tab; the titles are set here because the adapter supplies none.
            mTabLayout.getTabAt(0).setText(R.string.empower_info);
            mTabLayout.getTabAt(1).setText(R.string.car_details);
            if (mEmpowerCount == 0) {
                // 如果授权个数为0.则跳转至“车辆详情”
                mViewPager.setCurrentItem(1);
                // Set explicitly because the page-change listener that hides the button is only
                // added later, in onStart, so setCurrentItem(1) does not trigger it. Example:
                // empowerCount 0 opens on car details with no add button, while empowerCount 3
                // opens on authorization info with the button showing.
                mAddFab.setVisibility(View.GONE);
            }
        } else { //获取授权人进入
            mTabLayout.setVisibility(View.GONE);
            mAddFab.setVisibility(View.GONE);
            mDetailsFragment = CarDetailsFragment.newInstance(mVin);
            mFragments.add(mDetailsFragment);
            mViewPager.setAdapter(new MyPagerAdapter(getFragmentManager()));
        }
    }

    /**
     * A non-static inner class, so it can read the activity's mFragments; the page count is one or
     * two, following whatever init added. It takes the framework FragmentManager because the pages
     * are android.app.Fragment.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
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
