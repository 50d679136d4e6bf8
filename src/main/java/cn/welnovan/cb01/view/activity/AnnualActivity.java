/*
 * Shows one car's purchase date, yearly check date and days left, and lets the user switch cars
 * from a bottom sheet or phone a hotline. A sticky AnnualEvent supplies the first car's data and
 * the phone number. InsurancePresenter fetches the account's cars and answers through the
 * IInsuranceView callbacks. getCarListSuccess sorts the cars into an owned list and a shared list,
 * each with its own adapter; tapping an unchecked car moves the single selection to it and
 * refreshes the header. The bottom sheet's state drives a grey overlay that fades in when the
 * sheet opens and fades out when it hides.
 */
package cn.welnovan.cb01.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.MyCarForOwner;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.event.AnnualEvent;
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

public class AnnualActivity extends BaseActivity implements IInsuranceView{
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_insurance)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.mCarNameText)
    TextView mCarNameText;
    @BindView(R.id.mSearchCarItem)
    RelativeLayout mSearchCarItem;
    @BindView(R.id.mBoardLotDateText)
    TextView mBoardLotDateText;
    @BindView(R.id.mAnnualDeadLineText)
    TextView mAnnualDeadLineText;
    @BindView(R.id.mRemainDayText)
    TextView mRemainDayText;
    @BindView(R.id.mAnnualBtn)
    Button mAnnualBtn;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mCarListScrollView)
    NestedScrollView mCarListScrollView;
    @BindView(R.id.mMyCarTitle)
    TextView mMyCarTitle;
    @BindView(R.id.mMyCarRecycler)
    RecyclerView mMyCarRecycler;
    @BindView(R.id.mEmpowerTitle)
    TextView mEmpowerTitle;
    @BindView(R.id.mEmpowerCarRecycler)
    RecyclerView mEmpowerCarRecycler;
    @BindView(R.id.mBottomSheet)
    CardView mBottomSheet;
    @BindView(R.id.mGreyView)
    View mGreyView;

    /**
     * Created in init, before the first getCarList call, with this activity as the view it reports
     * to.
     */
    private InsurancePresenter mPresenter;
    /**
     * Obtained in init; bindEvent, onClick and both list listeners use it, so init must run before
     * any of them.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Cars whose owner flag is 1 and whose dealer code equals code4s. Rebuilt on each successful
     * fetch, and indexed by adapter position in the owned-list listener.
     */
    private List<MyCarForOwner> mCarForOwners;
    /**
     * Cars whose dealer code equals code4s but whose owner flag is not 1. Indexed by adapter
     * position in the shared-list listener.
     */
    private List<MyCarForOwner> mCarForEmpowers;
    // 用于列表的选择时保存当前选中车辆的车架号
    private String mCurrVin;
    /**
     * Dealer code read from storage in init. onNext keeps only cars whose getCode4s equals it, so
     * a car with any other code appears in neither list.
     */
    private String code4s;
    /**
     * Number dialled by callAnnualPhone; annualEvent is the only place that sets it.
     */
    private String mAnnualPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual);
        ButterKnife.bind(this);
        init();
        // Registration comes after init because EventBus can deliver a stored sticky AnnualEvent
        // during register itself, and mountData writes into the views bound above.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the listeners are set again each time; setters replace the
        // previous listeners rather than adding more. init has already created
        // mBottomSheetBehavior by this point.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for analytics, paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("AnnualActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AnnualActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the last AnnualEvent posted is delivered even if it was posted before this
     * activity registered; it runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void annualEvent(AnnualEvent event) {
        // The phone is stored before mountData so the call button can use it, and the event's car
        // data replace whatever the header showed.
        mAnnualPhone = event.getAnnualPhone();
        mountData(event.getCarName(), event.getYearCheckDate(), event.getBuyDate());
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Collapsed is the state the search item opens the sheet to, so the overlay fades in;
        // hidden fades it out. Expanded, dragging and settling leave the overlay unchanged.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState){
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        showGreyView();
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        hideGreyView();
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Tapping the overlay hides the sheet, which fires STATE_HIDDEN in the callback above and
        // fades the overlay out.
        mGreyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    /**
     * Fades the overlay to alpha 0 over 100 ms and only then sets it GONE, so it keeps covering
     * the content until the fade is done.
     */
    private void hideGreyView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mGreyView, "alpha", 0f);
        animator.setDuration(100);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mGreyView.setVisibility(View.GONE);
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
     * The view is made visible first, because a GONE view would not show the fade. A single-value
     * ObjectAnimator starts from the current alpha, so a show that interrupts a hide continues
     * from wherever the fade had reached.
     */
    private void showGreyView() {
        mGreyView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mGreyView, "alpha", 1f);
        animator.setDuration(100);
        animator.start();
    }

    /**
     * Reads the stored vin and dealer code first, because onNext compares every car against both.
     * It touches bound views, so it must run after ButterKnife.bind.
     */
    private void init() {
        mCurrVin = mSimpleIO.getString("vin");
        code4s = mSimpleIO.getString("code4s");
        // With no stored vin, the call button is disabled and given the disabled background.
        if(mCurrVin == null) {
            mAnnualBtn.setEnabled(false);
            mAnnualBtn.setBackgroundResource(R.drawable.btn_disable);
        }
        mPresenter = new InsurancePresenter(this);
        // The behavior is taken from the sheet's layout params. Setting HIDDEN at once keeps the
        // sheet off screen until the search item is tapped.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.mBottomSheet));
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        mEmpowerCarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMyCarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The car list is fetched once per onCreate here; the retry action in getCarListFailed
        // calls this again.
        getCarList();
    }

    /**
     * Asks the presenter only when a network is available. Otherwise no request is made and only a
     * snackbar is shown.
     */
    public void getCarList() {
        if(Utils.isNetworkAvailable(this)) {
            mPresenter.getMyCars();
        }else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Swaps the car list for the spinner; hideProgress reverses this once the list is built or
     * fails.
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

    /**
     * Fills the header texts. The days left come from Utils.leftoverDay on the check date string
     * and are wrapped in fixed text, for example 30 gives 还有30天.
     */
    private void mountData(String carName, String yearCheckDate, String buyDate) {
        mCarNameText.setText(carName);
        mBoardLotDateText.setText(buyDate);
        mAnnualDeadLineText.setText(yearCheckDate);
        long yearCheckDay = Utils.leftoverDay(yearCheckDate);
        mRemainDayText.setText("还有"+yearCheckDay+"天");
    }

    /**
     * The search item opens the sheet in its collapsed state, which fades the overlay in through
     * the callback. The call button opens the confirm dialog.
     */
    @OnClick({R.id.mSearchCarItem, R.id.mAnnualBtn})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.mSearchCarItem:
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.mAnnualBtn:
                callAnnualPhone();
                break;
        }
    }

    @Override
    public void getCarListSuccess(List<MyCars> myCarsList) {
        // For a null or empty list, nothing is built and a message goes into the car name field,
        // so both lists and adapters stay unset.
        if(myCarsList != null && myCarsList.size() != 0) {
            constructCars(myCarsList);
        }else {
            mCarNameText.setText("该账号未绑定车辆");
        }
    }

    /**
     * Both lists are created fresh and then filled from an RxJava stream. Items are emitted on an
     * io thread, while onNext, onCompleted and onError run on the main thread, so the lists are
     * filled and read on one thread. onCompleted wires the adapters only after every car has been
     * sorted.
     */
    private void constructCars(List<MyCars> myCarsList) {
        mCarForOwners = new ArrayList<>();
        mCarForEmpowers = new ArrayList<>();
        Observable.from(myCarsList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyCars>() {
                    @Override
                    public void onCompleted() {
                        // An adapter stays null when its list is empty, and bindListEvent checks
                        // for that.
                        ServerCarsAdapter ownCarsAdapter = null, sharedCarsAdapter = null;
                        // An empty list hides both its recycler and its title.
                        if(mCarForOwners.size() <= 0) {
                            mMyCarRecycler.setVisibility(View.GONE);
                            mMyCarTitle.setVisibility(View.GONE);
                        }else {
                            ownCarsAdapter = new ServerCarsAdapter(AnnualActivity.this, mCarForOwners);
                            mMyCarRecycler.setAdapter(ownCarsAdapter);
                            mMyCarRecycler.addItemDecoration(new ListDivider(AnnualActivity.this));
                        }
                        if(mCarForEmpowers.size() <= 0) {
                            mEmpowerCarRecycler.setVisibility(View.GONE);
                            mEmpowerTitle.setVisibility(View.GONE);
                        }else {
                            sharedCarsAdapter = new ServerCarsAdapter(AnnualActivity.this, mCarForEmpowers);
                            mEmpowerCarRecycler.setAdapter(sharedCarsAdapter);
                            mEmpowerCarRecycler.addItemDecoration(new ListDivider(AnnualActivity.this));
                        }
                        // Scrolls the sheet's list back to the top after the adapters are set.
                        mCarListScrollView.smoothScrollTo(0, 0);
                        bindListEvent(ownCarsAdapter, sharedCarsAdapter);
                        // hideProgress is reached through onCompleted, or through onError.
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideProgress();
                        Snackbar.make(mRootLayout, "车辆列表加载失败", Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(MyCars myCars) {
                        // Sorting rule: owner flag 1 with a matching dealer code goes to the owned
                        // list, any other flag with a matching code goes to the shared list, and a
                        // different code drops the car.
                        if(myCars.getIfCarOwner() == 1 && code4s.equals(myCars.getCode4s())) {
                            MyCarForOwner carForOwner = new MyCarForOwner();
                            carForOwner.setCarName(myCars.getCarType());
                            carForOwner.setLicense(myCars.getCarBrandNum());
                            carForOwner.setVin(myCars.getVin());
                            carForOwner.setAssureDay(myCars.getAssureDay());
                            carForOwner.setAssureEndDate(myCars.getAssureEndDate());
                            carForOwner.setInsuranceCompany(myCars.getInsuranceCompany());
                            carForOwner.setYearCheckDate(myCars.getYearCheckDate());
                            carForOwner.setBuyDate(myCars.getBuyDate());

                            // The vin compare ignores case, so a stored vin that differs only in
                            // letter case still marks the car as checked.
                            if(myCars.getVin().equalsIgnoreCase(mCurrVin)) carForOwner.setChecked(true);
                            else carForOwner.setChecked(false);

                            mCarForOwners.add(carForOwner);
                        }else if(code4s.equals(myCars.getCode4s())){ // 非车主, 只加载当前4S店的车
                            MyCarForOwner carForEmpower = new MyCarForOwner();
                            carForEmpower.setCarName(myCars.getCarType());
                            carForEmpower.setLicense(myCars.getCarBrandNum());
                            carForEmpower.setVin(myCars.getVin());
                            carForEmpower.setInsuranceCompany(myCars.getInsuranceCompany()); // 保险公司
                            carForEmpower.setAssureEndDate(myCars.getAssureEndDate()); // 保险截止日期
                            carForEmpower.setAssureDay(myCars.getAssureDay()); // 剩余多少天保险到期
                            carForEmpower.setYearCheckDate(myCars.getYearCheckDate());
                            carForEmpower.setBuyDate(myCars.getBuyDate());

                            if(myCars.getVin().equalsIgnoreCase(mCurrVin)) carForEmpower.setChecked(true);
                            else carForEmpower.setChecked(false);
                            mCarForEmpowers.add(carForEmpower);
                        }
                    }
                });
    }

    /**
     * Asks for confirmation first. On confirm it requests CALL_PHONE at run time and, only if that
     * is granted, starts a direct call to "tel:" plus mAnnualPhone; a denial shows a snackbar
     * instead.
     */
    private void callAnnualPhone() {
        mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
            @Override
            public void onConfirm() {
                RxPermissions.getInstance(AnnualActivity.this).request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if(aBoolean) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + mAnnualPhone));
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
        }, "4S店服务热线", "拨打电话"+mAnnualPhone, "取消", "确认拨打");
    }

    /**
     * Gives each non-null adapter a listener that always hides the sheet. When the tapped car was
     * not already checked, the listener shows its data, stores its vin, clears the checked flag on
     * every car in both lists and checks the tapped one. Both adapters are refreshed, because the
     * old selection may be in the other list.
     */
    private void bindListEvent(final ServerCarsAdapter ownCarsAdapter, final ServerCarsAdapter sharedCarsAdapter) {
        if(ownCarsAdapter != null) ownCarsAdapter.setOnItemCheckedListener(new SelectCarsAdapter.OnItemCheckedListener() {
            @Override
            public void onClick(int position, boolean isChecked) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                // Tapping the car that is already checked only closes the sheet.
                if(!isChecked) {
                    // The header name joins car name and licence with a dash; for example, a name
                    // A and licence B show as A-B.
                    mountData(mCarForOwners.get(position).getCarName()+"-"+mCarForOwners.get(position).getLicense(), mCarForOwners.get(position).getYearCheckDate(),
                            mCarForOwners.get(position).getBuyDate());
                    mCurrVin = mCarForOwners.get(position).getVin();
                    for(int i=0; i<mCarForOwners.size(); i++) { // 清空所有车辆的选中状态
                        mCarForOwners.get(i).setChecked(false);
                    }
                    for (int i = 0; i<mCarForEmpowers.size(); i++) { // 清空所有车辆的选中状态
                        mCarForEmpowers.get(i).setChecked(false);
                    }
                    mCarForOwners.get(position).setChecked(true);
                    ownCarsAdapter.notifyDataSetChanged();
                    if(sharedCarsAdapter != null) {
                        sharedCarsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Same steps as the owned-list listener, mirrored for the shared list; here the owned
        // adapter may be null.
        if(sharedCarsAdapter != null) sharedCarsAdapter.setOnItemCheckedListener(new SelectCarsAdapter.OnItemCheckedListener() {
            @Override
            public void onClick(int position, boolean isChecked) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if(!isChecked) {
                    mCurrVin = mCarForEmpowers.get(position).getVin();
                    mountData(mCarForEmpowers.get(position).getCarName()+"-"+mCarForEmpowers.get(position).getLicense(),
                            mCarForEmpowers.get(position).getYearCheckDate(),
                            mCarForEmpowers.get(position).getBuyDate());
                    for(int i=0; i<mCarForEmpowers.size(); i++) {
                        mCarForEmpowers.get(i).setChecked(false);
                    }
                    for(int i=0; i<mCarForOwners.size(); i++) {
                        mCarForOwners.get(i).setChecked(false);
                    }
                    mCarForEmpowers.get(position).setChecked(true);
                    if(ownCarsAdapter != null) {
                        ownCarsAdapter.notifyDataSetChanged();
                    }
                    sharedCarsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void getCarListFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).setAction("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCarList();
            }
        }).show();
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
