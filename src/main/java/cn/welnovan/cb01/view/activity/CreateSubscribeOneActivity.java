/*
 * Runs the first step of creating a service booking. A sticky EventBus event supplies the service
 * items, which fill a four-column grid; the user checks one or more of them. The screen then loads
 * the current car's maintenance-lamp and fault-code status and the account's car list through the
 * presenter, which reports back through the view callbacks. A bottom sheet lists the owned and the
 * authorized cars, and picking one updates the shared mVin, mCarName and rType. The Next button
 * passes those values and the checked items to the second step, partly as a sticky event and
 * partly as intent extras.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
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
import cn.welnovan.cb01.entity.Server;
import cn.welnovan.cb01.event.CreateDoneEvent;
import cn.welnovan.cb01.event.CreateSubscribeOneIntentEvent;
import cn.welnovan.cb01.event.CreateSubscribeTwoIntentEvent;
import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.presenter.CreateSubscribeOnePresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.SelectCarsAdapter;
import cn.welnovan.cb01.view.adapter.ServerCarsAdapter;
import cn.welnovan.cb01.view.adapter.SubscribeServerItemAdapter;
import cn.welnovan.cb01.view.api.ICreateSubscribeOneView;
import cn.welnovan.cb01.view.customview.CircleIcon;
import cn.welnovan.cb01.view.customview.ListDivider;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateSubscribeOneActivity extends BaseActivity implements ICreateSubscribeOneView {
    @BindView(R.id.mToolbar) Toolbar mToolbar;
    @BindView(R.id.mServerRecycler) RecyclerView mServerRecycler;
    @BindView(R.id.mDTCCircle) CircleIcon mDTCCircle;
    @BindView(R.id.mSIICircle) CircleIcon mSIICircle;
    @BindView(R.id.mSIIText) TextView mSIIText;
    @BindView(R.id.mDTCText) TextView mDTCText;
    //vin码隐性数据
    private String mVin;
    /**
     * Display name in the form "carType-license", shown in the header and forwarded to the next
     * step.
     */
    private String mCarName;
    /**
     * Code of the account's service shop, read once in init; constructCars keeps only cars whose
     * code4s equals it.
     */
    private String code4s;
    /**
     * Every service item from the sticky event, backing the grid adapter.
     */
    private List<Server.List2Bean> mServerItems;

    @BindView(R.id.mBottomSheet) CardView mBottomSheet;
    /**
     * Controls the car-picker sheet, which starts hidden; HIDDEN and COLLAPSED are the only states
     * the callback in bindEvent acts on.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    @BindView(R.id.mSwitchCarLayout) RelativeLayout mSwitchCarLayout;
    @BindView(R.id.mCarNameText) TextView mCarNameText;
    @BindView(R.id.mRightArrowImg) ImageView mRightArrowImg;

    /**
     * Dim overlay behind the sheet; tapping it hides the sheet.
     */
    @BindView(R.id.mGreyView) View mGreyView;

    @BindView(R.id.mEmpowerTitle) TextView mEmpowerTitle;
    @BindView(R.id.mEmpowerCarRecycler) RecyclerView mEmpowerCarRecycler;

    @BindView(R.id.mMyCarTitle) TextView mMyCarTitle;
    @BindView(R.id.mMyCarRecycler) RecyclerView mMyCarRecycler;

    @BindView(R.id.mCarListScrollView) NestedScrollView mCarListScrollView;

    @BindView(R.id.mProgressBar) ProgressBar mProgressBar;

    @BindView(R.id.mNextBtn) Button mNextBtn;
    @BindView(R.id.mRootLayout) CoordinatorLayout mRootLayout;

    private CreateSubscribeOnePresenter mPresenter;

    /**
     * Cars the user owns at this shop, rebuilt on each constructCars call.
     */
    private List<MyCarForOwner> mCarForOwners;
    /**
     * Cars authorized to the user at this shop, rebuilt alongside mCarForOwners.
     */
    private List<MyCarForOwner> mCarForEmpowers;
    /**
     * The adapter's current list of checked service items, replaced on every check change and
     * posted to the next step by Next.
     */
    private List<Server.List2Bean> mServerCheckedList;
    /**
     * Diagnosis category set only by mountData: 1 for lamp only, 2 for fault codes only, 3 for
     * neither, 4 for both. It stays 0 until a status has been mounted.
     */
    private int rType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_subscribe_one);
        ButterKnife.bind(this);
        // init must run before register, because EventBus delivers a stored sticky event while
        // registering, and that handler needs the presenter and the recyclers already set up.
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every setter in bindEvent replaces the previous listener, so running it on each start
        // does not stack handlers.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CreateSubscribeOneActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CreateSubscribeOneActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Lets the presenter drop any requests still pending once the screen is gone.
        mPresenter.unSubscriber();
    }

    private void init() {
        mPresenter = new CreateSubscribeOnePresenter(this);
        mToolbar.inflateMenu(R.menu.my_subscribe_menu);
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.mBottomSheet));
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mVin = mSimpleIO.getString("vin");
        code4s = mSimpleIO.getString("code4s");
        // If either stored value is missing, the header shows the "no car bound" text instead,
        // because that case is decided by the VIN alone.
        mCarName = mSimpleIO.getString("carType") + "-" + mSimpleIO.getString("license");
        if (mVin == null) {
            mCarNameText.setText("该账号未绑定车辆");
        } else {
            mCarNameText.setText(mCarName);
        }
        // Four service items per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        mServerRecycler.setLayoutManager(layoutManager);
        mEmpowerCarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMyCarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Requests the lamp and fault-code status only when a network is available; otherwise a
     * snackbar is shown. The retry action in getCarStatusFailed calls this again, so the network
     * check is repeated on each retry.
     */
    public void getDtcAndSii() {
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getDtcAndSii();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Same network guard for the car list; the retry action in getCarListFailed comes back here.
     */
    public void getMyCars() {
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getMyCars();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    private void bindEvent() {
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mMySubscribe:
                        Intent intent = new Intent(CreateSubscribeOneActivity.this, OrderListActivity.class);
                        startActivity(intent);
                        break;
                }
                return true;
            }
        });
        //返回箭头监听
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Hiding the sheet, whether by drag, overlay tap or a car pick, turns the arrow back and
        // fades the overlay out. Opening it to COLLAPSED fades the overlay in.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        closeAnimation();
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
        mGreyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    private void hideGreyView() {
        // Fades the overlay out over 100 ms and sets it to GONE only at the end, so the fade stays
        // visible and a hidden overlay no longer catches taps. The listener is attached after
        // start, but the end callback comes later on the main thread, so it still fires.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mGreyView, "alpha", 0);
        objectAnimator.setDuration(100);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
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

    private void showGreyView() {
        // The overlay has to be visible before its alpha animates to 1, or the fade-in would not
        // show.
        mGreyView.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mGreyView, "alpha", 1);
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

    /**
     * Sticky and run on the main thread, so it also gets an event posted before this activity
     * registered. A null item list leaves the screen empty and starts no loading.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiverServerData(CreateSubscribeOneIntentEvent subscribeOneIntentEvent) {
        if (subscribeOneIntentEvent.getServerItems() != null) {
            //初始化服务列表
            mServerItems = subscribeOneIntentEvent.getServerItems();
            // Clears every checked flag so the grid starts with nothing selected; the Next button
            // logic in bindItemEvent only reacts to later changes.
            for (Server.List2Bean mServerItem : mServerItems) {
                mServerItem.setChecked(false);
            }
            SubscribeServerItemAdapter adapter = new SubscribeServerItemAdapter(this, mServerItems);
            mServerRecycler.setAdapter(adapter);
            bindItemEvent(adapter);
            // Status and car list are fetched only after the service items arrive, so both depend
            // on this event being delivered.
            getDtcAndSii();
            getMyCars();
        }
    }

    private void bindItemEvent(SubscribeServerItemAdapter adapter) {
        adapter.setOnItemCheckedListener(new SubscribeServerItemAdapter.onItemCheckedListener() {
            @Override
            public void onChecked(int position, List<Server.List2Bean> results) {
                // results is the adapter's full checked list, not just the tapped item. The button
                // changes only on a transition: going from 0 to 1 checked enables it, going from 1
                // to 0 disables it.
                mServerCheckedList = results;
                if (results.size() > 0) {
                    if (!mNextBtn.isEnabled()) {
                        mNextBtn.setEnabled(true);
                        mNextBtn.setBackgroundResource(R.drawable.btn_available);
                    }
                } else {
                    if (mNextBtn.isEnabled()) {
                        mNextBtn.setEnabled(false);
                        mNextBtn.setBackgroundResource(R.drawable.btn_disable);
                    }
                }
            }
        });
    }

    private void closeAnimation() {
        // Turns the switch-car arrow back to 0 degrees over 300 ms with overshoot; openAnimation
        // turns it to 90 degrees.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mRightArrowImg, "rotation", 0);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.start();
    }

    private void openAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mRightArrowImg, "rotation", 90);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.start();
    }

    @Override
    public void showProgress() {
        // The spinner and the car list swap visibility, so only one of them shows at a time.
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

    private void constructCars(List<MyCars> myCarsList) {
        // Fresh lists each time, so a retry does not duplicate cars from an earlier load.
        mCarForOwners = new ArrayList<>();
        mCarForEmpowers = new ArrayList<>();
        // Items are emitted on the io scheduler, but onNext and onCompleted run on the main thread
        // through observeOn, so the lists and views are only touched there.
        Observable.from(myCarsList).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MyCars>() {
            @Override
            public void onCompleted() {
                ServerCarsAdapter adapter1 = null;
                ServerCarsAdapter adapter2 = null;
                // An empty section hides both its title and its recycler and keeps a null adapter,
                // which bindListEvent then skips.
                if (mCarForOwners.size() > 0) {
                    adapter1 = new ServerCarsAdapter(CreateSubscribeOneActivity.this, mCarForOwners);
                    mMyCarRecycler.setAdapter(adapter1);
                    mMyCarRecycler.addItemDecoration(new ListDivider(CreateSubscribeOneActivity.this));
                } else {
                    mMyCarRecycler.setVisibility(View.GONE);
                    mMyCarTitle.setVisibility(View.GONE);
                }
                if (mCarForEmpowers.size() > 0) {
                    adapter2 = new ServerCarsAdapter(CreateSubscribeOneActivity.this, mCarForEmpowers);
                    mEmpowerCarRecycler.setAdapter(adapter2);
                    mEmpowerCarRecycler.addItemDecoration(new ListDivider(CreateSubscribeOneActivity.this));
                } else {
                    mEmpowerCarRecycler.setVisibility(View.GONE);
                    mEmpowerTitle.setVisibility(View.GONE);
                }
                // Scrolls the sheet's list back to the top after it is filled.
                mCarListScrollView.smoothScrollTo(0, 0);
                bindListEvent(adapter1, adapter2);
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                // RxJava's subscriber wrapper also sends here any exception thrown in onNext, for
                // example parseInt failing on a non-numeric lamp status, so the whole list is then
                // reported as failed.
                e.printStackTrace();
                hideProgress();
                getCarListFailed("车辆列表加载失败");
            }

            @Override
            public void onNext(MyCars myCars) {
                // A car counts as owned only when the owner flag is 1 and its shop code matches.
                // Other cars from the same shop are treated as authorized, and cars from other
                // shops are dropped.
                if (myCars.getIfCarOwner() == 1 && code4s.equals(myCars.getCode4s())) {
                    //这辆车是车主车
                    MyCarForOwner carForOwner = new MyCarForOwner();
                    carForOwner.setCarName(myCars.getCarType());
                    carForOwner.setLicense(myCars.getCarBrandNum());
                    carForOwner.setVin(myCars.getVin());
                    carForOwner.setSii(Integer.parseInt(myCars.getRepairLampStatus()));
                    carForOwner.setDtcCount(myCars.getDefaultCodeNum());
                    // Marks the car matching the selected VIN, ignoring case. With no bound VIN,
                    // equalsIgnoreCase(null) is false and nothing starts checked.
                    if (myCars.getVin().equalsIgnoreCase(mVin)) {
                        carForOwner.setChecked(true);
                    } else {
                        carForOwner.setChecked(false);
                    }
                    mCarForOwners.add(carForOwner);
                } else if (code4s.equals(myCars.getCode4s())) {
                    //这辆车被授权了
                    MyCarForOwner carForEmpower = new MyCarForOwner();
                    carForEmpower.setCarName(myCars.getCarType());
                    carForEmpower.setSii(Integer.parseInt(myCars.getRepairLampStatus()));
                    carForEmpower.setDtcCount(myCars.getDefaultCodeNum());
                    carForEmpower.setLicense(myCars.getCarBrandNum());
                    carForEmpower.setVin(myCars.getVin());
                    if (myCars.getVin().equalsIgnoreCase(mVin)) {
                        carForEmpower.setChecked(true);
                    } else {
                        carForEmpower.setChecked(false);
                    }
                    mCarForEmpowers.add(carForEmpower);
                }
            }
        });
    }

    private void bindListEvent(final ServerCarsAdapter adapter1, final ServerCarsAdapter adapter2) {
        if (adapter1 != null) {
            adapter1.setOnItemCheckedListener(new SelectCarsAdapter.OnItemCheckedListener() {
                @Override
                public void onClick(int position, boolean isChecked) {
                    // Any tap closes the sheet. The update below runs only for a car not already
                    // checked, so tapping the current car just closes it.
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    if (!isChecked) {
                        mCarName = mCarForOwners.get(position).getCarName() + "-" + mCarForOwners.get(position).getLicense();
                        mCarNameText.setText(mCarName);
                        // Status for the switched car comes from the list entry itself rather than
                        // a new request, and mountData recomputes rType from it.
                        mountData(mCarForOwners.get(position).getSii(), mCarForOwners.get(position).getDtcCount());
                        mVin = mCarForOwners.get(position).getVin();
                        // Clears the flags in both lists so exactly one car is checked across both
                        // sections; both adapters are refreshed for the same reason.
                        for (int i = 0; i < mCarForOwners.size(); i++) {
                            mCarForOwners.get(i).setChecked(false);
                        }
                        for (int i = 0; i < mCarForEmpowers.size(); i++) {
                            mCarForEmpowers.get(i).setChecked(false);
                        }
                        mCarForOwners.get(position).setChecked(true);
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
                        // Mirror of the owned-car handler for the authorized section, with
                        // adapter1 possibly null when the user owns no car here.
                        mVin = mCarForEmpowers.get(position).getVin();
                        mCarName = mCarForEmpowers.get(position).getCarName() + "-" + mCarForEmpowers.get(position).getLicense();
                        mCarNameText.setText(mCarName);
                        mountData(mCarForEmpowers.get(position).getSii(), mCarForEmpowers.get(position).getDtcCount());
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

    private void mountData(int sii, int dtc) {
        // Only lamp values 0, 1 and 2 update the lamp text and color; any other value leaves the
        // previous display.
        switch (sii) {
            case 0:
                mSIIText.setText("保养灯 正常");
                mSIICircle.setColor(getResources().getColor(R.color.colorAccentGreen));
                break;
            case 1:
                mSIIText.setText("保养灯 黄灯");
                mSIICircle.setColor(getResources().getColor(R.color.colorAccentYellow));
                break;
            case 2:
                mSIIText.setText("保养灯 红灯");
                mSIICircle.setColor(getResources().getColor(R.color.google_red));
                break;
        }
        mDTCText.setText("故障码" + dtc + "个");
        // One or more fault codes turn the circle yellow; zero uses the primary color.
        if (dtc >= 1) {
            mDTCCircle.setColor(getResources().getColor(R.color.colorAccentYellow));
        } else {
            mDTCCircle.setColor(getResources().getColor(R.color.colorPrimary));
        }

        // Examples: sii 2 with dtc 0 gives 1; sii 0 with dtc 3 gives 2; sii 1 with dtc 3 gives 4;
        // sii 0 with dtc 0 gives 3. A negative sii with dtc 0 also falls to 3.
        if (sii > 0 && dtc <= 0) {
            rType = 1;
        } else if (sii == 0 && dtc > 0) {
            rType = 2;
        } else if (sii > 0 && dtc > 0) {
            rType = 4;
        } else {
            rType = 3;
        }
    }

    @Override
    public void getCarListFailed(String msg) {
        // Snackbar whose retry action reloads the car list through the same network check.
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).setAction("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyCars();
            }
        }).show();
    }

    @Override
    public void getCarStatusSuccess(int dtc, int sii) {
        // The presenter reports (dtc, sii) while mountData takes (sii, dtc), so the arguments are
        // swapped here on purpose.
        mountData(sii, dtc);
    }

    @Override
    public void getCarStatusFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).setAction("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDtcAndSii();
            }
        }).show();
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
        // Forces a logout. This screen itself closes when the LoggedInElsewhereEvent below
        // arrives.
        Utils.forceLogout(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loggedInElsewhereEvent(LoggedInElsewhereEvent event) {
        finish();
    }

    @Override
    public String getToken() {
        // Token saved at login, read by the presenter for its requests.
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(this);
    }

    @Override
    public String getVin() {
        // Current VIN, which follows car switches in the sheet; it can be null when no car is
        // bound and none was picked.
        return mVin;
    }

    @OnClick({R.id.mNextBtn, R.id.mSwitchCarLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mSwitchCarLayout:
                openAnimation();
                // Collapsing the sheet triggers the callback that shows the overlay.
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.mNextBtn:
                //发送粘性事件，供下一页接收
                EventBus.getDefault().postSticky(new CreateSubscribeTwoIntentEvent(mServerCheckedList, mCarName, mVin));
                Intent intent = new Intent(this, CreateSubscribeTwoActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("rtype", rType);//发送诊断结果 1 仅维保 2 仅故障码 3 正常 4 均有结果
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in_right, R.anim.fade_out_left);
                break;
        }
    }

    @Subscribe
    public void finish(CreateDoneEvent doneEvent) {
        finish();
    }
}
