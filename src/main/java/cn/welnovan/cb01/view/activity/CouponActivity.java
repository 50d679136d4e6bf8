/*
 * Shows the user's coupons in an Android screen, split into a usable and an unusable list, and
 * lets them scan a QR code to claim a coupon or open a scanned link. The starting data comes from
 * a sticky CouponOpenEvent: it carries either preloaded Coupons, which are shown at once, or
 * nothing, in which case CouponPresenter fetches them and reports back through getCouponSuccess or
 * getCouponFailed. The presenter reads its request parameters back from this activity's getters,
 * so those fields must be set before the matching presenter call. Claiming a coupon is a chain: a
 * numeric scan result is stored as mCouponId, then queryAllVins, then queryAllVinsSuccess stores
 * mVins, then addCoupon, then addCouponSuccess refetches the list. The event's type picks USE
 * mode, which has a bottom button that slides away while scrolling and posts the selection back,
 * or LOOK mode, which shows one read-only list.
 */
package cn.welnovan.cb01.view.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Coupon;
import cn.welnovan.cb01.entity.Coupons;
import cn.welnovan.cb01.event.CouponOpenEvent;
import cn.welnovan.cb01.presenter.CouponPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.CanUseCouponAdapter;
import cn.welnovan.cb01.view.adapter.CantUseCouponAdapter;
import cn.welnovan.cb01.view.api.ICouponView;
import cn.welnovan.cb01.view.customview.MyScrollview;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class CouponActivity extends BaseActivity implements ICouponView {
    /**
     * Values of mType, taken from the opening event: USE shows the selectable list and the use
     * button, LOOK shows a single list with no use button.
     */
    public static final int USE = 0;
    public static final int LOOK = 1;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mProgress)
    ProgressBar mProgress;
    @BindView(R.id.mRetryText)
    TextView mRetryText;
    @BindView(R.id.mRetryLayout)
    LinearLayout mRetryLayout;
    @BindView(R.id.mCanUseText)
    TextView mCanUseText;
    @BindView(R.id.mCanUseRecycler)
    RecyclerView mCanUseRecycler;
    @BindView(R.id.mCanUseLayout)
    LinearLayout mCanUseLayout;
    @BindView(R.id.mCantUseText)
    TextView mCantUseText;
    @BindView(R.id.mCantUseRecycler)
    RecyclerView mCantUseRecycler;
    @BindView(R.id.mCantUseLayout)
    LinearLayout mCantUseLayout;
    @BindView(R.id.mInvalidBtn)
    TextView mInvalidBtn;
    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mUseBtn)
    Button mUseBtn;
    @BindView(R.id.mUseLayout)
    CardView mUseLayout;
    @BindView(R.id.mScrollView)
    MyScrollview mScrollView;
    @BindView(R.id.view)
    View view;
    private CouponPresenter mPresenter;
    /**
     * Latest coupon set, from the event or from the presenter; the item click handlers, the
     * invalid button and the use button all read this field, not the copy passed to mountData.
     */
    private Coupons mCoupons;
    /**
     * Set from a purely numeric scan result and read by the presenter through getCouponId while it
     * adds the coupon.
     */
    private String mCouponId;
    /**
     * Filled by queryAllVinsSuccess just before addCoupon, so the presenter can read it through
     * getVins during the add request.
     */
    private String mVins;
    private String mVin;
    private String mItems;
    private String mRdate;
    private int mType;
    /**
     * True while the use card sits at translationY 0; it starts false, so the first showUseBtn
     * call animates the card, and it stops repeated scroll events from restarting the same
     * animation.
     */
    private boolean isShowUseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        init();
        // Registration comes after bind and init because a sticky CouponOpenEvent is delivered
        // during register(), and openCoupons touches bound views and mPresenter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are set here, so every return to the started state sets them again and the new
        // ones replace the old.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking for analytics, paired with the onPageEnd and onPause calls in onPause.
        MobclickAgent.onPageStart("CouponActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CouponActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.google_red, R.color.google_yellow, R.color.google_green);
        mPresenter = new CouponPresenter(this);
        mCantUseRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCanUseRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds the toolbar menu whose mCoupon item starts the QR scan.
        mToolbar.inflateMenu(R.menu.my_coupon_menu);
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mCoupon:
                        startScanQrCode();
                        break;
                }
                return true;
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCoupon();
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Small moves are ignored: scrolling from 200 to 215 gives dy 15 and hides the
                // card, from 215 to 200 gives -15 and shows it, and a move of 10 px or less either
                // way changes nothing.
                int dy = scrollY - oldScrollY;
                if (dy > 10) {
                    hideUseBtn();
                } else if (dy < -10) {
                    showUseBtn();
                }
            }
        });
        mScrollView.setOnOverScrolledListener(new MyScrollview.onOverScrolledListener() {
            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                // Hitting the vertical scroll limit while away from the top shows the card again,
                // even when the last move was downward and had hidden it.
                if (scrollY > 0) {
                    if (clampedY) {
                        showUseBtn();
                    }
                }
            }
        });
    }

    private void startScanQrCode() {
        // The scanner opens only if the camera permission is granted; a denial does nothing.
        // Request code 16 is the one onActivityResult checks.
        RxPermissions.getInstance(this).request("android.permission.CAMERA").
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            ZXingLibrary.initDisplayOpinion(CouponActivity.this);
                            Intent intent = new Intent(CouponActivity.this, ScannerActivity.class);
                            startActivityForResult(intent, 16);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner returns result_type 1 with the decoded text on success and 2 on a decode
        // failure. Any other type, a null Intent or a null bundle is ignored.
        if (requestCode == 16) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        // A purely numeric code is a coupon id; anything else is treated as a link
                        if (result.matches("^\\d+$")) {
                            // For example, "12345" becomes the coupon id and starts the claim
                            // chain, while "example.com/x" goes to openLink.
                            mCouponId = result;
                            mPresenter.queryAllVins();
                        } else {
                            openLink(result);
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        Snackbar.make(mRootLayout, "解析二维码失败", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void openLink(String result) {
        if (!(result.startsWith("http://") || result.startsWith("https://"))) {
            result = "http://" + result;
        }
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(result);
        intent.setData(content_url);
        // The VIEW intent is started only on confirm, after a dialog shows a risk warning together
        // with the full URL; cancel does nothing.
        mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
            @Override
            public void onConfirm() {
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        }, "提醒", "可能存在风险，是否打开此链接？" + result, "取消", "打开");
    }

    private void showUseBtn() {
        if (!isShowUseBtn) {
            isShowUseBtn = true;
            // A translation of 0 is the resting place; hideUseBtn moves the card 100dp down. Both
            // animations run for 300 ms from wherever the card currently is.
            ObjectAnimator translateY = ObjectAnimator.ofFloat(mUseLayout, "translationY", 0);
            translateY.setDuration(300);
            translateY.start();
        }
    }

    private void hideUseBtn() {
        if (isShowUseBtn) {
            isShowUseBtn = false;
            ObjectAnimator translateY = ObjectAnimator.ofFloat(mUseLayout, "translationY", Utils.dp2px(100, getResources().getDisplayMetrics()));
            translateY.setDuration(300);
            translateY.start();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void openCoupons(CouponOpenEvent couponOpenEvent) {
        mCoupons = couponOpenEvent.getCoupons();
        mVin = couponOpenEvent.getVin();
        mItems = couponOpenEvent.getItems();
        mRdate = couponOpenEvent.getRdate();
        mType = couponOpenEvent.getType();
        // In USE mode the bottom card is made visible. Otherwise the divider view and the unusable
        // section are hidden, because LOOK mode shows its coupons in the can-use list.
        if (mType == USE) {
            mUseLayout.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            mCantUseLayout.setVisibility(View.GONE);
        }
        // Preloaded coupons skip the network, so the list area is revealed and filled at once. A
        // null set falls back to a fetch, which runs only when the network is available.
        if (mCoupons != null) {
            hideProgress();
            mRefreshLayout.setVisibility(View.VISIBLE);
            mountData(mCoupons);
        } else {
            getCoupon();
        }
    }

    /**
     * Fills the lists according to mType and scrolls back to the top. Each call makes a new
     * adapter, which replaces the one from the previous load. A null or empty list hides its
     * section in USE mode; in LOOK mode an empty list leaves the can-use section as it was.
     */
    private void mountData(final Coupons coupons) {
        if (mType == USE) {
            if (coupons.getData1().getCanUse() == null || coupons.getData1().getCanUse().size() == 0) {
                mCanUseLayout.setVisibility(View.GONE);
            } else {
                mCanUseLayout.setVisibility(View.VISIBLE);
                CanUseCouponAdapter canUseCouponAdapter = new CanUseCouponAdapter(this, coupons.getData1().getCanUse(), mType);
                mCanUseRecycler.setAdapter(canUseCouponAdapter);
                canUseCouponAdapter.setOnItemClickListener(new CanUseCouponAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The button is disabled first and then enabled as soon as any usable
                        // coupon is checked, so it reflects the whole selection rather than only
                        // the tapped row.
                        mUseBtn.setEnabled(false);
                        mUseBtn.setBackgroundResource(R.drawable.btn_disable);
                        for (Coupon canUseBean : mCoupons.getData1().getCanUse()) {
                            if (canUseBean.isChecked()) {
                                mUseBtn.setEnabled(true);
                                mUseBtn.setBackgroundResource(R.drawable.btn_available);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onQrCodeClick(int position) {
                        // Opens a dialog with the change code and name of the coupon at the tapped
                        // position.
                        mDialogManager.showQrCodeDialog(coupons.getData1().getCanUse().get(position).getChangecode(), coupons.getData1().getCanUse().get(position).getName());
                    }
                });
            }
            if (coupons.getData1().getCantUse() == null || coupons.getData1().getCantUse().size() == 0) {
                mCantUseLayout.setVisibility(View.GONE);
            } else {
                mCantUseLayout.setVisibility(View.VISIBLE);
                CantUseCouponAdapter cantUseCouponAdapter = new CantUseCouponAdapter(this, coupons.getData1().getCantUse());
                mCantUseRecycler.setAdapter(cantUseCouponAdapter);
                cantUseCouponAdapter.setOnItemClickListener(new CantUseCouponAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {

                    }
                });
            }
        } else {
            if (coupons.getData1().getCantUse() != null && coupons.getData1().getCantUse().size() != 0) {
                // In LOOK mode the unusable coupons are shown through the can-use adapter, given
                // mType so it can draw them in look-only form.
                CanUseCouponAdapter canUseCouponAdapter = new CanUseCouponAdapter(this, coupons.getData1().getCantUse(), mType);
                mCanUseRecycler.setAdapter(canUseCouponAdapter);
                canUseCouponAdapter.setOnItemClickListener(new CanUseCouponAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        mUseBtn.setEnabled(false);
                        mUseBtn.setBackgroundResource(R.drawable.btn_disable);
                        for (Coupon canUseBean : mCoupons.getData1().getCanUse()) {
                            if (canUseBean.isChecked()) {
                                mUseBtn.setEnabled(true);
                                mUseBtn.setBackgroundResource(R.drawable.btn_available);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onQrCodeClick(int position) {
                        mDialogManager.showQrCodeDialog(coupons.getData1().getCantUse().get(position).getChangecode(), coupons.getData1().getCantUse().get(position).getName());
                    }
                });
            }
        }
        mScrollView.smoothScrollTo(0, 0);
    }

    @SuppressWarnings("WeakerAccess")
    public void getCoupon() {
        // When offline, a snackbar is shown, any refresh spinner stops and the current list stays
        // as it is.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getCoupon();
        } else {
            mRefreshLayout.setRefreshing(false);
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.mRetryLayout, R.id.mInvalidBtn, R.id.mUseBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRetryLayout:
                getCoupon();
                break;
            case R.id.mInvalidBtn:
                // The invalid list is posted sticky so CouponInvalidActivity can still receive it
                // after it starts and registers.
                EventBus.getDefault().postSticky(mCoupons.getData1().getLnvalid());
                startActivity(new Intent(this, CouponInvalidActivity.class));
                break;
            case R.id.mUseBtn:
                // Posts the whole coupon set with its checked flags to subscribers that are
                // already registered, then closes this screen. The post is not sticky, so later
                // subscribers do not get it.
                EventBus.getDefault().post(mCoupons);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {
        // Two loading indicators exist: the full-screen progress bar while the list area is
        // hidden, as on a first load, and the swipe spinner once the list is showing. Starting the
        // full-screen one also clears any retry prompt.
        if (mRefreshLayout.getVisibility() == View.GONE) {
            mRetryLayout.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        if (mRefreshLayout.getVisibility() == View.GONE) {
            mProgress.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getCouponSuccess(Coupons coupons) {
        mCoupons = coupons;
        // Empty means every one of the three lists is null or has size 0. The list area is then
        // replaced by the retry layout showing a no-coupons message, and tapping it fetches again.
        if ((coupons.getData1().getCantUse() == null || coupons.getData1().getCantUse().size() == 0)
                && (coupons.getData1().getCanUse() == null || coupons.getData1().getCanUse().size() == 0)
                && (coupons.getData1().getLnvalid() == null || coupons.getData1().getLnvalid().size() == 0)) {
            mRefreshLayout.setVisibility(View.GONE);
            mRetryLayout.setVisibility(View.VISIBLE);
            mRetryText.setText("您暂时没有卡券");
            hideProgress();
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mountData(mCoupons);
        }
    }

    @Override
    public void getCouponFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
        // A list that is already shown stays on screen after a failed refresh. Only when the list
        // area is hidden is the tappable retry prompt shown.
        if (mRefreshLayout.getVisibility() == View.GONE) {
            mRetryLayout.setVisibility(View.VISIBLE);
            mRetryText.setText("获取卡券失败，点击重试");
        }
    }

    @Override
    public String getRdate() {
        return mRdate;
    }

    @Override
    public String getItems() {
        return mItems;
    }

    @Override
    public String getPhone() {
        // Read from mSimpleIO under the key "phone"; getToken reads the key "token" the same way.
        return mSimpleIO.getString("phone");
    }

    @Override
    public void queryAllVinsSuccess(String vins) {
        mVins = vins;
        // Goes straight on to the add request, which needs both mVins and mCouponId, the latter
        // set from the scan.
        addCoupon();
    }

    @SuppressWarnings("WeakerAccess")
    public void addCoupon() {
        if (Utils.isNetworkAvailable(this)) {
            // Unlike getCoupon, there is no swipe spinner to stop here, so the offline case only
            // shows the snackbar.
            mPresenter.addCoupon();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void queryAllVinsFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public String getVins() {
        return mVins;
    }

    @Override
    public String getCouponId() {
        return mCouponId;
    }

    @Override
    public void addCouponSuccess() {
        Snackbar.make(mRootLayout, "领取优惠券成功", Snackbar.LENGTH_SHORT).show();
        // Refetches the coupons so the claimed one appears in the list.
        getCoupon();
    }

    @Override
    public void addCouponFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgressDialog() {
        mDialogManager.showCircleProgressDialog("请稍后");
    }

    @Override
    public void hideProgressDialog() {
        mDialogManager.dismissAll();
    }

    @Override
    public void loggedInElsewhere() {
        // Called by the presenter when the session is used on another device; the logout itself is
        // done by Utils.forceLogout.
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
        return mVin;
    }
}
