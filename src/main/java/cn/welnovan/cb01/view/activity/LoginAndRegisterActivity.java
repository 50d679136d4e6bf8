/*
 * Sets up the two tabbed pages in onCreate and then keeps two hooks running: a global layout
 * listener that works out the keyboard's state from the visible window frame, and an RxBus
 * subscription that returns to the login page after a registration. Both are released in
 * onDestroy. KeyboardEvents are posted only when the state changes, which isKeyboardShown tracks.
 */
package cn.welnovan.cb01.view.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.KeyboardEvent;
import cn.welnovan.cb01.event.RegisterEvent;
import cn.welnovan.cb01.tools.RxBus;
import cn.welnovan.cb01.view.fragment.LoginFragment;
import cn.welnovan.cb01.view.fragment.RegisterFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 登录/注册: LoginFragment and RegisterFragment as two pages under a SlidingTabLayout. Started
 * without extras (LaunchActivity, SettingsFragment, forced logout). It tells LoginFragment through
 * RxBus KeyboardEvent when the soft keyboard shows or hides, so the form can move up.
 */
public class LoginAndRegisterActivity extends BaseActivity {
    @BindView(R.id.TabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.ViewPager)
    ViewPager mViewPager;
    @BindView(R.id.activity_login)
    LinearLayout mRootLayout;
    @BindView(R.id.Appbar)
    AppBarLayout mAppbar;

    /**
     * The order fixes the pages, with index 0 as login and 1 as register, and getCount uses the
     * array's length, so the adapter and the tabs share this array.
     */
    private final String[] mTitles = {"登录", "注册"};
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * Last posted keyboard state. It starts false, so the first event goes out only when the
     * keyboard opens.
     */
    private boolean isKeyboardShown;
    private Subscription mRegisterSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginAndRegisterActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginAndRegisterActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed here so that later layout passes do not call into a finished activity.
        mRootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
        if (mRegisterSubscription != null) {
            mRegisterSubscription.unsubscribe();
        }
    }

    private void init() {
        mViewPager.setAdapter(new LoginPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setViewPager(mViewPager, mTitles);
        // The visible frame of the window shrinks when the soft keyboard opens. A change of more
        // than a quarter of the screen counts as the keyboard; only changes of state are posted.
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRootLayout.getWindowVisibleDisplayFrame(rect);
                int screenHeight = mRootLayout.getRootView().getHeight();
                // Example: a root view 1920 px tall with a keyboard that leaves the visible
                // frame's bottom at 1100 gives 820 > 480, so shown. With no keyboard the bottom is
                // near 1920 and the difference stays under 480. A zero height before layout counts
                // as hidden.
                boolean shown = screenHeight > 0 && screenHeight - rect.bottom > screenHeight / 4;
                if (shown != isKeyboardShown) {
                    isKeyboardShown = shown;
                    // The event carries the root view, the new state, the visible frame and the
                    // app bar's bottom edge in pixels.
                    RxBus.getInstance().post(new KeyboardEvent(mRootLayout, shown, rect, mAppbar.getBottom()));
                }
            }
        };
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        // After registering, LoginFragment logs in with the new account: show its page.
        mRegisterSubscription = RxBus.getInstance().toObservable(RegisterEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RegisterEvent>() {
                    @Override
                    public void call(RegisterEvent registerEvent) {
                        mViewPager.setCurrentItem(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // In RxJava an error ends the subscription, so after this, RegisterEvents
                        // no longer switch the page.
                        throwable.printStackTrace();
                    }
                });
    }

    private class LoginPagerAdapter extends FragmentPagerAdapter {

        LoginPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields a new RegisterFragment; FragmentPagerAdapter asks
            // for an item only when it holds no fragment for that position yet.
            if (position == 0) {
                return new LoginFragment();
            }
            return new RegisterFragment();
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
