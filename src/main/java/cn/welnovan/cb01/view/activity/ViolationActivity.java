/*
 * Lets the user choose a car and run a violation query for it, through a ViolationPresenter that
 * calls back into the IViolationView methods here. At start the stored vin is read, the presenter
 * is built, and both the user's server car list and the saved other cars are requested. The server
 * cars are split into owner and non-owner lists, and the car whose vin matches mCurrVin is
 * pre-checked. Picking a car from either list, a saved car or a typed license fills the form; the
 * search button then copies the form into mCurrVin, mEngineNo and mLicense, which the getters
 * return. A successful search posts the result as a sticky event, opens ViolationResultActivity
 * and, only for a typed car, saves it as another car.
 */
package cn.welnovan.cb01.view.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.MyCarForOwner;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.entity.Violation;
import cn.welnovan.cb01.entity.ViolationOther;
import cn.welnovan.cb01.event.ViolationEvent;
import cn.welnovan.cb01.event.ViolationResultEvent;
import cn.welnovan.cb01.presenter.ViolationPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.OtherCarsAdapter;
import cn.welnovan.cb01.view.adapter.SelectCarsAdapter;
import cn.welnovan.cb01.view.adapter.ServerCarsAdapter;
import cn.welnovan.cb01.view.api.IViolationView;
import cn.welnovan.cb01.view.customview.ListDivider;

import com.jakewharton.rxbinding.widget.RxTextView;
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

/**
 * Description: 违章查询模块
 */

public class ViolationActivity extends BaseActivity implements IViolationView {

    @BindView(R.id.mBackBtn)
    ImageButton mBackBtn;
    @BindView(R.id.mCarNameText)
    TextView mCarNameText;
    @BindView(R.id.mMyCarRecycler)
    RecyclerView mMyCarRecycler;
    @BindView(R.id.mMyCarTitle)
    TextView mMyCarTitle;
    @BindView(R.id.mEmpowerCarRecycler)
    RecyclerView mEmpowerCarRecycler;
    @BindView(R.id.mEmpowerTitle)
    TextView mEmpowerTitle;
    @BindView(R.id.mCarListScrollView)
    NestedScrollView mCarListScrollView;
    @BindView(R.id.mBottomSheet)
    CardView mBottomSheet;
    @BindView(R.id.mVinEdit)
    EditText mVinEdit;
    @BindView(R.id.mEngineNoEdit)
    EditText mEngineNoEdit;
    @BindView(R.id.mAddBtn)
    ImageButton mAddBtn;
    @BindView(R.id.mOtherRecycler)
    RecyclerView mOtherRecycler;
    @BindView(R.id.mSearchBtn)
    Button mSearchBtn;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mGreyView)
    View mGreyView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mLicenseEdit)
    EditText mLicenseEdit;
    @BindView(R.id.mSearchCarItem)
    RelativeLayout mSearchCarItem;
    @BindView(R.id.mOtherTitle)
    TextView mOtherTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    /**
     * Created in init; every network request on this screen goes through it.
     */
    private ViolationPresenter mPresenter;
    /**
     * Attached to mBottomSheet in init, which runs in onCreate, so it already exists when
     * bindEvent sets its callback in onStart.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Cars whose getIfCarOwner() is 1. constructCars replaces this list; each selection handler
     * clears the checked flag in both lists so that at most one car is checked.
     */
    private List<MyCarForOwner> mCarForOwners = new ArrayList<>();
    /**
     * Every other server car. It is kept in step with mCarForOwners through the same checked-flag
     * handling.
     */
    private List<MyCarForOwner> mCarForEmpowers = new ArrayList<>();
    /**
     * Stays null while the owner list has been empty, so every use is null-checked.
     */
    private ServerCarsAdapter ownCarsAdapter;
    private ServerCarsAdapter sharedCarsAdapter;
    /**
     * Set to true only by the add button after a license is typed, and set to false when a server
     * car is tapped. Tapping a saved other car leaves it unchanged. searchViolationSuccess saves
     * the car only while it is true.
     */
    private boolean isCustom;
    /**
     * Starts as the stored "vin" and is updated by selections and by the search button.
     * constructCars compares each car against it, and getVin and getOtherCar return it.
     */
    private String mCurrVin;
    private String mEngineNo;
    private String mLicense;
    /**
     * Vin of the saved car chosen for deletion, stored just before the presenter's delete call and
     * returned by getDeleteVin.
     */
    private String mDelVin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation);
        ButterKnife.bind(this);
        // Read before init, because the owner/non-owner split compares every car's vin against
        // this value to pre-check it.
        mCurrVin = mSimpleIO.getString("vin");
        init();
        // Registered last, because a sticky ViolationEvent is delivered on registration. Its
        // handler writes to the bound views and reads mCurrVin, so both must be ready first.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate on every start, so the bottom sheet behavior and the views used by
        // the listeners are already set up.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ViolationActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ViolationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    // Expanded and collapsed show the grey overlay and hidden removes it. The
                    // other states leave it as it is.
                    case BottomSheetBehavior.STATE_EXPANDED:
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        showGreyView();
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        hideGreyView();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Hiding the sheet here triggers STATE_HIDDEN in the callback above, which fades the
        // overlay out.
        mGreyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击mGreyView回到第一个页面
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        // The search button is enabled only when both the vin and the engine number are non-empty.
        // For example, vin "ABC" with an empty engine number gives a disabled button. Each of the
        // two subscriptions checks its own new text against the other field's current text.
        RxTextView.textChanges(mVinEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (charSequence.length() > 0 && mEngineNoEdit.getText().toString().length() > 0) {
                    mSearchBtn.setEnabled(true);
                    mSearchBtn.setBackgroundResource(R.drawable.btn_available);
                } else {
                    mSearchBtn.setEnabled(false);
                    mSearchBtn.setBackgroundResource(R.drawable.btn_disable);
                }
            }
        });

        RxTextView.textChanges(mEngineNoEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (charSequence.length() > 0 && mVinEdit.getText().toString().length() > 0) {
                    mSearchBtn.setEnabled(true);
                    mSearchBtn.setBackgroundResource(R.drawable.btn_available);
                } else {
                    mSearchBtn.setEnabled(false);
                    mSearchBtn.setBackgroundResource(R.drawable.btn_disable);
                }
            }
        });
    }

    /**
     * Dispatches clicks from the sheet's back button, the car-name row, the add button and the
     * search button.
     */
    @OnClick({R.id.mBackBtn, R.id.mSearchCarItem, R.id.mAddBtn, R.id.mSearchBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            // Reloads the saved cars before showing the sheet, so a car added by an earlier search
            // appears in the list.
            case R.id.mSearchCarItem:
                //请求保存的车
                mPresenter.queryOther();
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            // Accepts only a non-blank license. Input "  " trims to "" and shows the snackbar
            // instead.
            case R.id.mAddBtn:
                if (mLicenseEdit.getText()
                                .toString()
                                .trim() != null && !mLicenseEdit.getText()
                                                                .toString()
                                                                .trim()
                                                                .equals("")) {

                    // A typed car replaces any list selection, so every server car is unchecked
                    // and both adapters are refreshed if they exist.
                    for (int i = 0; i < mCarForOwners.size(); i++) {
                        mCarForOwners.get(i)
                                     .setChecked(false);
                    }
                    for (int i = 0; i < mCarForEmpowers.size(); i++) {
                        mCarForEmpowers.get(i)
                                       .setChecked(false);
                    }
                    if (ownCarsAdapter != null) {
                        ownCarsAdapter.notifyDataSetChanged();
                    }
                    if (sharedCarsAdapter != null) {
                        sharedCarsAdapter.notifyDataSetChanged();
                    }
                    mCarNameText.setText(mLicenseEdit.getText()
                                                     .toString()
                                                     .trim());
                    // Clearing both fields disables the search button until the user types a vin
                    // and an engine number for the new car.
                    mVinEdit.setText("");
                    mEngineNoEdit.setText("");
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    // Marks the form as a typed car, so a successful search saves it through the
                    // presenter.
                    isCustom = true;
                } else {
                    Snackbar.make(mRootLayout, "请输入车牌号", Snackbar.LENGTH_LONG)
                            .show();
                }
                break;
            // The getters return fields rather than reading the views, so the current input is
            // copied here before the query. The license comes from mCarNameText, which holds
            // either the selected car's license or the typed one.
            case R.id.mSearchBtn:
                mCurrVin = mVinEdit.getText()
                                   .toString()
                                   .trim();
                mEngineNo = mEngineNoEdit.getText()
                                         .toString()
                                         .trim();
                mLicense = mCarNameText.getText()
                                       .toString();
                searchViolation();
                break;
        }
    }

    /**
     * Makes no request when offline; a snackbar is shown instead.
     */
    public void searchViolation() {
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.searchViolation();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Fades the overlay to alpha 0 over 100 ms, then sets it GONE when the fade ends so it no
     * longer receives taps.
     */
    private void hideGreyView() {
        ObjectAnimator objectAnimator;
        objectAnimator = ObjectAnimator.ofFloat(mGreyView, "alpha", 0);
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
     * Made visible before the fade starts, so the fade to alpha 1 can be seen.
     */
    private void showGreyView() {
        mGreyView.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mGreyView, "alpha", 1);
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

    /**
     * The sheet starts hidden and the layout managers are set before constructCars attaches
     * adapters. The car list and the saved cars are then requested together.
     */
    private void init() {
        mPresenter = new ViolationPresenter(this);
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.mBottomSheet));
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mEmpowerCarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMyCarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        getCarList();
        mPresenter.queryOther();
    }

    /**
     * Also used as the retry action in getCarListFailed.
     */
    public void getCarList() {
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getMyCars();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Delivered on the main thread, including a sticky event that was posted before this activity
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ViolationEvent(ViolationEvent violationEvent) {
        // Only the license and engine number come from the event; the vin stays the current
        // mCurrVin.
        mountData(violationEvent.getLicense(), violationEvent.getEngineNo(), mCurrVin);
    }

    /**
     * Updates the fields and the views together, so getOtherCar and the getters see the chosen car
     * even before the search button copies the views again.
     */
    private void mountData(String license, String engineNo, String vin) {
        mLicense = license;
        mCurrVin = vin;
        mEngineNo = engineNo;
        mCarNameText.setText(license);
        mEngineNoEdit.setText(engineNo);
        mVinEdit.setText(vin);
    }

    /**
     * Shows the progress bar in place of the car list; hideProgress swaps them back.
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
     * Presenter callback with the user's cars; they are split and displayed by constructCars.
     */
    @Override
    public void getCarListSuccess(List<MyCars> myCarsList) {
        constructCars(myCarsList);
    }

    /**
     * Both lists are replaced with fresh ones, then each car is emitted to the subscriber.
     * subscribeOn(io) with observeOn(mainThread) makes onNext and onCompleted run on the main
     * thread, where the views can be changed.
     */
    private void constructCars(List<MyCars> mCars) {
        mCarForOwners = new ArrayList<>();
        mCarForEmpowers = new ArrayList<>();
        Observable.from(mCars)
                  .subscribeOn(Schedulers.io())
                  .unsubscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<MyCars>() {
                      // Runs after every car has been sorted. An adapter and a divider are
                      // attached only to a non-empty list; otherwise that list and its title are
                      // hidden. The view then scrolls to the top, the selection listeners are
                      // wired and the progress bar is removed.
                      @Override
                      public void onCompleted() {
                          if (mCarForOwners.size() > 0) {
                              ownCarsAdapter = new ServerCarsAdapter(ViolationActivity.this, mCarForOwners);
                              mMyCarRecycler.setAdapter(ownCarsAdapter);
                              mMyCarRecycler.addItemDecoration(new ListDivider(ViolationActivity.this));
                          } else {
                              mMyCarRecycler.setVisibility(View.GONE);
                              mMyCarTitle.setVisibility(View.GONE);
                          }
                          if (mCarForEmpowers.size() > 0) {
                              sharedCarsAdapter = new ServerCarsAdapter(ViolationActivity.this, mCarForEmpowers);
                              mEmpowerCarRecycler.setAdapter(sharedCarsAdapter);
                              mEmpowerCarRecycler.addItemDecoration(new ListDivider(ViolationActivity.this));

                          } else {
                              mEmpowerCarRecycler.setVisibility(View.GONE);
                              mEmpowerTitle.setVisibility(View.GONE);
                          }
                          mCarListScrollView.smoothScrollTo(0, 0);
                          bindListEvent(ownCarsAdapter, sharedCarsAdapter);
                          hideProgress();
                      }

                      // Hides the progress bar and shows the failure snackbar, which offers a
                      // retry.
                      @Override
                      public void onError(Throwable e) {
                          e.printStackTrace();
                          hideProgress();
                          getCarListFailed("车辆列表加载失败");
                      }

                      // A car goes to mCarForOwners when getIfCarOwner() is 1 and to
                      // mCarForEmpowers otherwise, with the same fields copied in both cases.
                      @Override
                      public void onNext(MyCars myCars) {
                          if (myCars.getIfCarOwner() == 1) {
                              MyCarForOwner myCarForOwner = new MyCarForOwner();
                              myCarForOwner.setCarName(myCars.getCarType());
                              myCarForOwner.setLicense(myCars.getCarBrandNum());
                              myCarForOwner.setVin(myCars.getVin());
                              myCarForOwner.setAssureDay(myCars.getAssureDay());
                              myCarForOwner.setAssureEndDate(myCars.getAssureEndDate());
                              myCarForOwner.setInsuranceCompany(myCars.getInsuranceCompany());
                              myCarForOwner.setEngineNo(myCars.getEngineNo());
                              // The vin comparison ignores case: a car vin "LVS123" with mCurrVin
                              // "lvs123" is pre-checked. A null mCurrVin leaves the car unchecked.
                              if (myCars.getVin()
                                        .equalsIgnoreCase(mCurrVin)) {
                                  myCarForOwner.setChecked(true);
                              } else {
                                  myCarForOwner.setChecked(false);
                              }
                              mCarForOwners.add(myCarForOwner);
                          } else {
                              MyCarForOwner myCarForOwner = new MyCarForOwner();
                              myCarForOwner.setCarName(myCars.getCarType());
                              myCarForOwner.setLicense(myCars.getCarBrandNum());
                              myCarForOwner.setVin(myCars.getVin());
                              myCarForOwner.setEngineNo(myCars.getEngineNo());
                              myCarForOwner.setInsuranceCompany(myCars.getInsuranceCompany());
                              myCarForOwner.setAssureEndDate(myCars.getAssureEndDate());
                              myCarForOwner.setAssureDay(myCars.getAssureDay());
                              if (myCars.getVin()
                                        .equalsIgnoreCase(mCurrVin)) {
                                  myCarForOwner.setChecked(true);
                              } else {
                                  myCarForOwner.setChecked(false);
                              }
                              mCarForEmpowers.add(myCarForOwner);
                          }
                      }
                  });
    }

    /**
     * The parameters shadow the fields of the same names. A null adapter means that list was empty
     * and needs no listener.
     */
    private void bindListEvent(final ServerCarsAdapter ownCarsAdapter, final ServerCarsAdapter sharedCarsAdapter) {
        if (ownCarsAdapter != null) {
            ownCarsAdapter.setOnItemCheckedListener(new SelectCarsAdapter.OnItemCheckedListener() {
                @Override
                public void onClick(int position, boolean isChecked) {
                    // Any tap on an owner car hides the sheet and clears isCustom, so this car is
                    // not saved as another car after the search.
                    isCustom = false;
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    // Only when the callback reports isChecked as false is the car mounted into
                    // the form. All cars in both lists are then unchecked and this one is checked,
                    // so exactly one car ends up checked across the two lists.
                    if (!isChecked) {
                        mountData(mCarForOwners.get(position)
                                               .getLicense(), mCarForOwners.get(position)
                                                                           .getEngineNo(), mCarForOwners.get(position)
                                                                                                        .getVin());
                        mCurrVin = mCarForOwners.get(position)
                                                .getVin();
                        for (int i = 0; i < mCarForOwners.size(); i++) {
                            mCarForOwners.get(i)
                                         .setChecked(false);
                        }
                        for (int i = 0; i < mCarForEmpowers.size(); i++) {
                            mCarForEmpowers.get(i)
                                           .setChecked(false);
                        }
                        mCarForOwners.get(position)
                                     .setChecked(true);
                        ownCarsAdapter.notifyDataSetChanged();
                        if (sharedCarsAdapter != null) {
                            sharedCarsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        // Mirrors the owner-list handler for the non-owner list, with the same single-selection
        // rule.
        if (sharedCarsAdapter != null) {
            sharedCarsAdapter.setOnItemCheckedListener(new SelectCarsAdapter.OnItemCheckedListener() {
                @Override
                public void onClick(int position, boolean isChecked) {
                    isCustom = false;
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    // Same rule as the owner list: unless the tapped car is reported as checked,
                    // it is mounted, every other car in both lists is unchecked, and both adapters
                    // are refreshed.
                    if (!isChecked) {
                        mCurrVin = mCarForEmpowers.get(position)
                                                  .getVin();
                        mountData(mCarForEmpowers.get(position)
                                                 .getLicense(), mCarForEmpowers.get(position)
                                                                               .getEngineNo(), mCarForEmpowers.get(position)
                                                                                                              .getVin());
                        for (int i = 0; i < mCarForEmpowers.size(); i++) {
                            mCarForEmpowers.get(i)
                                           .setChecked(false);
                        }
                        for (int i = 0; i < mCarForOwners.size(); i++) {
                            mCarForOwners.get(i)
                                         .setChecked(false);
                        }
                        mCarForEmpowers.get(position)
                                       .setChecked(true);
                        if (ownCarsAdapter != null) {
                            ownCarsAdapter.notifyDataSetChanged();
                        }
                        sharedCarsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * The "重试" action reruns getCarList, which checks the network again before it asks the
     * presenter.
     */
    @Override
    public void getCarListFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getCarList();
                    }
                })
                .show();
    }

    /**
     * Returns the engine number last set by the search button or by mountData.
     */
    @Override
    public String getEngineNo() {
        return mEngineNo;
    }

    @Override
    public String getLicense() {
        return mLicense;
    }

    @Override
    public void showProgressDialog() {
        mDialogManager.showCircleProgressDialog("正在查询");
    }

    @Override
    public void hideProgressDialog() {
        mDialogManager.dismissAll();
    }

    /**
     * Posted as sticky, so a subscriber that registers after the new activity starts still
     * receives the result.
     */
    @Override
    public void searchViolationSuccess(Violation violations) {
        EventBus.getDefault()
                .postSticky(new ViolationResultEvent(violations));
        Intent intent = new Intent(this, ViolationResultActivity.class);
        startActivity(intent);
        // Saves the searched car only while it is a typed one. The presenter gets the data to save
        // through getOtherCar.
        if (isCustom)
            mPresenter.saveOtherCar();
    }

    @Override
    public void searchViolationFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Built from the values captured at the last search or mountData, not from the current text in
     * the views.
     */
    @Override
    public ViolationOther getOtherCar() {
        ViolationOther otherCar = new ViolationOther();
        otherCar.setEngineNo(mEngineNo);
        otherCar.setLicense(mLicense);
        otherCar.setVin(mCurrVin);
        return otherCar;
    }

    /**
     * A null list hides the saved-car section, while a non-null list, even an empty one, shows it.
     * A new layout manager and adapter are created on each call.
     */
    @Override
    public void queryOtherSuccess(final List<ViolationOther> otherCars) {
        if (otherCars != null) {
            mOtherTitle.setVisibility(View.VISIBLE);
            mOtherRecycler.setVisibility(View.VISIBLE);
            mOtherRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            OtherCarsAdapter otherCarsAdapter = new OtherCarsAdapter(this, otherCars);
            mOtherRecycler.setAdapter(otherCarsAdapter);
            otherCarsAdapter.setOnItemCheckedListener(new OtherCarsAdapter.OnItemCheckedListener() {
                @Override
                public void onClick(int position) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    // Choosing a saved car hides the sheet and unchecks every server car before
                    // mounting the saved car into the form. isCustom keeps its previous value.
                    for (int i = 0; i < mCarForOwners.size(); i++) {
                        mCarForOwners.get(i)
                                     .setChecked(false);
                    }
                    for (int i = 0; i < mCarForEmpowers.size(); i++) {
                        mCarForEmpowers.get(i)
                                       .setChecked(false);
                    }
                    if (ownCarsAdapter != null) {
                        ownCarsAdapter.notifyDataSetChanged();
                    }
                    if (sharedCarsAdapter != null) {
                        sharedCarsAdapter.notifyDataSetChanged();
                    }
                    mountData(otherCars.get(position)
                                       .getLicense(), otherCars.get(position)
                                                               .getEngineNo(), otherCars.get(position)
                                                                                        .getVin());
                }

                @Override
                public void onDelete(int position) {
                    // The vin is stored before the delete call so that getDeleteVin can return it
                    // to the presenter.
                    mDelVin = otherCars.get(position)
                                       .getVin();
                    mPresenter.deleteOther();
                }

            });
        } else {
            mOtherTitle.setVisibility(View.GONE);
            mOtherRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryOtherFailed() {

    }

    @Override
    public String getDeleteVin() {
        return mDelVin;
    }

    /**
     * Called when the session is rejected because the same account logged in elsewhere; this
     * forces a logout.
     */
    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(this);
    }

    /**
     * The token is read from the same store that supplied the initial vin.
     */
    @Override
    public String getToken() {
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(this);
    }

    /**
     * Returns the vin from storage, from the last selection, or as copied by the search button,
     * whichever was set last.
     */
    @Override
    public String getVin() {
        return mCurrVin;
    }

}
