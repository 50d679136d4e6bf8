/*
 * Shows insurance details for the current car, lets the user pick another car from a bottom sheet,
 * and lets them call the insurance phone number. onCreate binds views and runs init, which reads
 * the stored vin and code4s, hides the sheet and requests the car list; it then registers for a
 * sticky InsuranceEvent whose data mountData puts into the detail fields. The car list arrives
 * through getCarListSuccess or getCarListFailed. constructCars splits the cars into mCarForOwners
 * and mCarForEmpowers, and bindListEvent makes a tap in either list replace mCurrVin, the detail
 * fields and the check marks of both lists. Bottom sheet state changes fade a grey overlay in or
 * out.
 */
package cn.welnovan.cb01.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.MyCarForOwner;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.event.InsuranceEvent;
import cn.welnovan.cb01.presenter.InsurancePresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.SelectCarsAdapter;
import cn.welnovan.cb01.view.adapter.ServerCarsAdapter;
import cn.welnovan.cb01.view.api.IInsuranceView;
import cn.welnovan.cb01.view.customview.ListDivider;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InsuranceActivity extends BaseActivity implements IInsuranceView {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mCarNameText)
    TextView mCarNameText;
    @BindView(R.id.mSearchCarItem)
    RelativeLayout mSearchCarItem;
    @BindView(R.id.mInsuranceCompanyText)
    TextView mInsuranceCompanyText;
    @BindView(R.id.mInsuranceDeadLineText)
    TextView mInsuranceDeadLineText;
    @BindView(R.id.mRemainDayText)
    TextView mRemainDayText;
    @BindView(R.id.mBottomSheet)
    CardView mBottomSheet;
    @BindView(R.id.activity_insurance)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mRenewBtn)
    Button mRenewBtn;
    @BindView(R.id.mGreyView)
    View mGreyView;
    @BindView(R.id.mMyCarRecycler)
    RecyclerView mMyCarRecycler;
    @BindView(R.id.mEmpowerCarRecycler)
    RecyclerView mEmpowerCarRecycler;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mMyCarTitle)
    TextView mMyCarTitle;
    @BindView(R.id.mEmpowerTitle)
    TextView mEmpowerTitle;
    @BindView(R.id.mCarListScrollView)
    NestedScrollView mCarListScrollView;

    /**
     * Created in init and needed by bindEvent in onStart, which sets its callback, so init must
     * run first.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Rebuilt on every constructCars call; its indexes match the adapter positions the item
     * listeners receive.
     */
    private List<MyCarForOwner> mCarForOwners;
    private List<MyCarForOwner> mCarForEmpowers;
    private InsurancePresenter mPresenter;
    /**
     * Read once in init; only cars whose getCode4s equals this value reach either list.
     */
    private String code4s;
    /**
     * Starts as the stored "vin" and is replaced when the user picks a car; null means no car,
     * which disables the renew button and makes mountData show a placeholder.
     */
    private String mCurrVin;
    /**
     * Set only from the sticky InsuranceEvent; used both in the dialog text and in the tel: URI.
     */
    private String mInsurancePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        ButterKnife.bind(this);
        init();
        // Registered after init, because a sticky event is delivered as soon as registration
        // happens, and mountData must already see mCurrVin from init; registering earlier would
        // always take the null branch.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after init has created mBottomSheetBehavior in onCreate.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is opened here and closed in onPause, so each visible period counts once.
        MobclickAgent.onPageStart("InsuranceActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InsuranceActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void bindEvent() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The sheet starts hidden and the search item sets it to collapsed, so collapsed is its
        // shown state here: the overlay appears with it and leaves when it hides.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        hideGreyView();
                        break;

                    case BottomSheetBehavior.STATE_COLLAPSED:
                        showGreyView();
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Hiding the sheet here fires STATE_HIDDEN in the callback above, which fades the overlay
        // out.
        mGreyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    /**
     * Sticky and on the main thread: the last posted InsuranceEvent is delivered on registration
     * and any later one arrives too, so the views may be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void insuranceEvent(InsuranceEvent event) {
        mInsurancePhone = event.getInsurancePhone();
        mountData(event.getCarName(), event.getAssureEndDate(), event.getInsuranceCompany());
    }

    /**
     * 挂载各控件数据
     *
     * @param carName         车型
     * @param assureEndDate   保险到期时间
     * @param insuranceCompany 保险公司
     */
    private void mountData(String carName, String assureEndDate, String insuranceCompany) {
        // With no current vin, only the placeholder text is set and the company, date and
        // remaining-day fields keep what they had.
        if (mCurrVin != null) {
            mCarNameText.setText(carName);
            mInsuranceCompanyText.setText(insuranceCompany);
            mInsuranceDeadLineText.setText(assureEndDate);

            // Example: 45 days gives red "还有45天", 120 gives black87 "还有120天", and 0 or below gives
            // red "已过期", so the last 90 days and expiry are shown in red.
            long assureDay = Utils.leftoverDay(assureEndDate);
            if (assureDay > 0) {
                if (assureDay <= 90) {
                    mRemainDayText.setTextColor(Color.RED);
                } else {
                    mRemainDayText.setTextColor(getResources().getColor(R.color.black87));
                }
                mRemainDayText.setText("还有" + assureDay + "天");
            } else {
                mRemainDayText.setTextColor(Color.RED);
                mRemainDayText.setText("已过期");
            }

        } else {
            mCarNameText.setText("该账号未绑定车辆");
        }
    }

    /**
     * 隐藏 Grey view 的动画
     */
    private void hideGreyView() {
        // The fade alone would leave a transparent view that still takes taps; setting it GONE at
        // the end lets touches reach the views below.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mGreyView, "alpha", 0);
        objectAnimator.setDuration(100);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mGreyView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 显示 Grey view 的动画
     */
    private void showGreyView() {
        // Made visible before the fade, since hideGreyView leaves it GONE and an alpha change
        // alone would not show it.
        mGreyView.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mGreyView, "alpha", 1);
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

    private void init() {
        mCurrVin = mSimpleIO.getString("vin");
        code4s = mSimpleIO.getString("code4s");

        // Without a stored vin there is no car to call about, so the renew button is disabled and
        // given the disabled background.
        if (mCurrVin == null) {
            mRenewBtn.setEnabled(false);
            mRenewBtn.setBackgroundResource(R.drawable.btn_disable);
        }

        mPresenter = new InsurancePresenter(this);

        // The sheet view must be a CoordinatorLayout child with a bottom sheet behavior, or from()
        // throws; it starts hidden until the search item is tapped.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.mBottomSheet));
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        mEmpowerCarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMyCarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Called last, so the presenter, sheet and layout managers exist before any result
        // arrives.
        getCarList();
    }

    /**
     * 查询车辆列表
     */
    public void getCarList() {
        // Offline, no request is made and the snackbar has no retry action; getCarListFailed is
        // the one that offers a retry.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getMyCars();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Both bound views call this method, so it dispatches on the view id: the search item shows
     * the sheet and the renew button starts the call flow.
     */
    @OnClick({R.id.mSearchCarItem, R.id.mRenewBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mSearchCarItem:
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;

            case R.id.mRenewBtn:
                callInsurancePhone();
                break;
        }
    }

    /**
     * 拨打4S店热线
     */
    private void callInsurancePhone() {
        // The arguments are title, message with the phone number, cancel label and confirm label;
        // cancelling does nothing.
        mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
            @Override
            public void onConfirm() {
                // ACTION_CALL needs CALL_PHONE at run time, so the call intent is started only
                // after the user grants it; a refusal shows a snackbar pointing to system
                // settings.
                RxPermissions
                    .getInstance(InsuranceActivity.this)
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:"+ mInsurancePhone));
                                startActivity(intent);
                            }else {
                                Snackbar.make(mRootLayout, "您已拒绝授予拨号权限，请前往系统设置中授予权限", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    });
            }

            @Override
            public void onCancel() {

            }
        }, "4S店服务热线", "拨打电话" + mInsurancePhone, "取消", "确认拨打");
    }

    /**
     * Swaps the list area for the progress bar; hideProgress swaps them back.
     */
    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mCarListScrollView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mCarListScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCarListSuccess(List<MyCars> myCarsList) {
        constructCars(myCarsList);
    }

    /**
     * Both lists are replaced on each call, so a retry does not add cars onto an earlier result.
     */
    private void constructCars(List<MyCars> myCarsList) {
        mCarForOwners = new ArrayList<>();
        mCarForEmpowers = new ArrayList<>();

        // Items are emitted on an io thread but handled on the main thread, so onNext and
        // onCompleted may touch the lists and views directly.
        Observable
                .from(myCarsList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyCars>() {
                    @Override
                    public void onCompleted() {
                        // An adapter stays null when its list is empty; bindListEvent then
                        // attaches no listener for it.
                        ServerCarsAdapter carsAdapter1 = null;
                        ServerCarsAdapter carsAdapter2 = null;
                        if (mCarForOwners.size() > 0) {
                            carsAdapter1 = new ServerCarsAdapter(InsuranceActivity.this, mCarForOwners);
                            mMyCarRecycler.setAdapter(carsAdapter1);
                            mMyCarRecycler.addItemDecoration(new ListDivider(InsuranceActivity.this));
                        } else {
                            // An empty section hides both its list and its title; with no matching
                            // cars at all, both sections disappear.
                            mMyCarRecycler.setVisibility(View.GONE);
                            mMyCarTitle.setVisibility(View.GONE);
                        }

                        if (mCarForEmpowers.size() > 0) {
                            carsAdapter2 = new ServerCarsAdapter(InsuranceActivity.this, mCarForEmpowers);
                            mEmpowerCarRecycler.setAdapter(carsAdapter2);
                            mEmpowerCarRecycler.addItemDecoration(new ListDivider(InsuranceActivity.this));
                        } else {
                            mEmpowerCarRecycler.setVisibility(View.GONE);
                            mEmpowerTitle.setVisibility(View.GONE);
                        }

                        // Scrolls back to the top so the first section shows once the lists are
                        // filled.
                        mCarListScrollView.smoothScrollTo(0, 0);

                        // Listeners are attached only after both adapters exist, because each
                        // listener updates the other adapter too.
                        bindListEvent(carsAdapter1, carsAdapter2);

                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure also swaps the progress bar back out before offering a retry.
                        e.printStackTrace();
                        hideProgress();
                        getCarListFailed("车辆列表加载失败");
                    }

                    @Override
                    public void onNext(MyCars myCars) {
                        // Example: a car with ifCarOwner 1 and the same code4s goes to
                        // mCarForOwners; ifCarOwner 0 with the same code4s goes to
                        // mCarForEmpowers; any car with a different code4s is dropped.
                        if (myCars.getIfCarOwner() == 1 && code4s.equals(myCars.getCode4s())) {
                            MyCarForOwner carForOwner = new MyCarForOwner();
                            carForOwner.setCarName(myCars.getCarType());
                            carForOwner.setLicense(myCars.getCarBrandNum());
                            carForOwner.setVin(myCars.getVin());
                            carForOwner.setAssureDay(myCars.getAssureDay());
                            carForOwner.setAssureEndDate(myCars.getAssureEndDate());
                            carForOwner.setInsuranceCompany(myCars.getInsuranceCompany());
                            // The case-insensitive vin match with the current car sets the
                            // starting check mark.
                            if (myCars.getVin().equalsIgnoreCase(mCurrVin)) {
                                carForOwner.setChecked(true);
                            } else {
                                carForOwner.setChecked(false);
                            }
                            mCarForOwners.add(carForOwner);
                        } else {
                            if (code4s.equals(myCars.getCode4s())) {
                                MyCarForOwner carForEmpower = new MyCarForOwner();
                                carForEmpower.setCarName(myCars.getCarType());
                                carForEmpower.setLicense(myCars.getCarBrandNum());
                                carForEmpower.setVin(myCars.getVin());
                                carForEmpower.setInsuranceCompany(myCars.getInsuranceCompany());
                                carForEmpower.setAssureEndDate(myCars.getAssureEndDate());
                                carForEmpower.setAssureDay(myCars.getAssureDay());
                                if (myCars.getVin().equalsIgnoreCase(mCurrVin)) {
                                    carForEmpower.setChecked(true);
                                } else {
                                    carForEmpower.setChecked(false);
                                }
                                mCarForEmpowers.add(carForEmpower);
                            }
                        }
                    }
                });
    }

    /**
     * 绑定列表事件
     */
    private void bindListEvent(final ServerCarsAdapter adapter1, final ServerCarsAdapter adapter2) {

        if (adapter1 != null) {
            adapter1.setOnItemCheckedListener(new SelectCarsAdapter.OnItemCheckedListener() {
                @Override
                public void onClick(int position, boolean isChecked) {
                    // Any tap closes the sheet; tapping the already checked car changes nothing
                    // else.
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                    if (!isChecked) {
                        // The chosen vin becomes current, and the detail title is built as car
                        // name, "-", licence.
                        mCurrVin = mCarForOwners.get(position).getVin();
                        mountData(mCarForOwners.get(position).getCarName() + "-" + mCarForOwners.get(position).getLicense(),
                                mCarForOwners.get(position).getAssureEndDate(),
                                mCarForOwners.get(position).getInsuranceCompany());

                        // Both lists are cleared before the tapped item is set, so after a
                        // selection only that car is checked across the two lists.
                        for (int i = 0; i < mCarForOwners.size(); i++) {
                            mCarForOwners.get(i).setChecked(false);
                        }

                        for (int i = 0; i < mCarForEmpowers.size(); i++) {
                            mCarForEmpowers.get(i).setChecked(false);
                        }

                        mCarForOwners.get(position).setChecked(true);
                        // Both adapters are refreshed because clearing the marks changed both
                        // lists.
                        adapter1.notifyDataSetChanged();
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        if (adapter2 != null) {
            adapter2.setOnItemCheckedListener(new SelectCarsAdapter.OnItemCheckedListener() {
                @Override
                public void onClick(int position, boolean isChecked) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                    if (!isChecked) {
                        // Same as the first list's listener, with the roles of the two lists
                        // swapped.
                        mCurrVin = mCarForEmpowers.get(position).getVin();
                        mountData(mCarForEmpowers.get(position).getCarName() + "-" + mCarForEmpowers.get(position).getLicense(),
                                mCarForEmpowers.get(position).getAssureEndDate(),
                                mCarForEmpowers.get(position).getInsuranceCompany());

                        for (int i = 0; i < mCarForEmpowers.size(); i++) {
                            mCarForEmpowers.get(i).setChecked(false);
                        }

                        for (int i = 0; i < mCarForOwners.size(); i++) {
                            mCarForOwners.get(i).setChecked(false);
                        }

                        mCarForEmpowers.get(position).setChecked(true);
                        if (adapter1 != null) {
                            adapter1.notifyDataSetChanged();
                        }
                        adapter2.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void getCarListFailed(String msg) {
        // The retry action runs getCarList again, including its network check.
        Snackbar
                .make(mRootLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getCarList();
                    }
                })
                .show();
    }

    @Override
    public void loggedInElsewhere() {
        // Called when the session is used elsewhere; Utils.forceLogout handles the logout.
        Utils.forceLogout(this);
    }

    @Override
    public String getToken() {
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        // Provides the device value the presenter's requests ask for through the view interface.
        return Utils.getDeviceImeiAndUserNo(InsuranceActivity.this);
    }

    @Override
    public String getVin() {
        // Reads the stored value each time, so it does not follow mCurrVin after the user picks
        // another car.
        return mSimpleIO.getString("vin");
    }
}
