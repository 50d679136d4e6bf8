/*
 * Loads the account's cars through MyCarPresenter and shows them in two lists, split by the
 * ifCarOwner flag into owned cars and cars granted to the account. The presenter reports back
 * through the IMyCarView methods here: getMyCarsSuccess hands the raw MyCars list to
 * constructCars, which maps each entry to a list item and builds both adapters once the stream
 * completes. Deleting a granted car stores the row, its position, UUID and VIN in fields, removes
 * the row at once and asks the presenter to delete; the presenter reads the UUID and VIN back
 * through getDeleteUUID and getVin, and deleteFailed puts the stored row back. A swipe refresh, a
 * retry prompt and a centred progress bar share the loading state.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.MyCarForEmpower;
import cn.welnovan.cb01.entity.MyCarForOwner;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.event.CarListUpdateEvent;
import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.presenter.MyCarPresenter;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.MyCarForEmpowerAdapter;
import cn.welnovan.cb01.view.adapter.MyCarForOwnerAdapter;
import cn.welnovan.cb01.view.api.IMyCarView;
import cn.welnovan.cb01.view.customview.CircleIcon;
import cn.welnovan.cb01.view.customview.MyScrollview;
import cn.welnovan.cb01.view.dialog.DialogManager;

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

/**
 * Implements IMyCarView so MyCarPresenter can report load and delete results and read the token,
 * the device id and the UUID and VIN of the car being deleted.
 */
public class MyCarActivity extends BaseActivity implements IMyCarView {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mCarCountIcon)
    CircleIcon mCarCountIcon;
    @BindView(R.id.mMyCarList)
    RecyclerView mMyCarList;
    @BindView(R.id.mMyCarCard)
    CardView mMyCarCard;
    @BindView(R.id.mEmpowerCarCountIcon)
    CircleIcon mEmpowerCarCountIcon;
    @BindView(R.id.mEmpowerCarList)
    RecyclerView mEmpowerCarList;
    @BindView(R.id.mEmpowerCarCard)
    CardView mEmpowerCarCard;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mScrollView)
    MyScrollview mScrollView;
    @BindView(R.id.mRetryText)
    TextView mRetryText;
    @BindView(R.id.mRetryLayout)
    LinearLayout mRetryLayout;

    /**
     * Rebuilt as new lists on each load by constructCars; click handlers index into them by
     * adapter position, so they must hold what the adapters show.
     */
    private List<MyCarForOwner> carForOwners;//所有车
    private List<MyCarForEmpower> carForEmpowers;//成员车

    private MyCarPresenter mPresenter;

    private MyCarForEmpowerAdapter mCarForEmpowerAdapter;

    /**
     * Delete state kept between the confirm tap and the presenter's answer: the removed row and
     * mDelPosition let deleteFailed put it back, and mDelUUID and mDelVin are read through
     * getDeleteUUID and getVin.
     */
    private MyCarForEmpower mDelCarForEmpower;//要删除的成员车
    private String mDelUUID;
    private String mDelVin;

    private int mDelPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car);
        // Views must be bound before init, which configures them and starts the first load.
        ButterKnife.bind(this);
        init();
        // Registers for LoggedInElsewhereEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; each setter replaces the listener set before, so repeated starts do
        // not stack handlers.
        bindEvent();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyCarActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCarActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscriber();
        // An unregister failure is only logged, so teardown still finishes.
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
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyCars();
            }
        });
        mRetryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown first because showProgress also hides the retry prompt when
                // the list area is gone.
                showProgress();
                getMyCars();
            }
        });
    }

    private void init() {
        mDialogManager = new DialogManager(this);
        mRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.google_red, R.color.google_yellow, R.color.google_green);
        mScrollView.setSmoothScrollingEnabled(true);
        mSimpleIO = QuickSimpleIO.getInstance();
        mPresenter = new MyCarPresenter(this);
        carForOwners = new ArrayList<>();
        carForEmpowers = new ArrayList<>();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mEmpowerCarList.setItemAnimator(new DefaultItemAnimator());
        mMyCarList.setItemAnimator(new DefaultItemAnimator());
        mMyCarList.setLayoutManager(layoutManager1);
        mEmpowerCarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getMyCars();
    }

    private void getMyCars() {
        // Without a network no request is made: a Snackbar is shown, the progress stops and, while
        // no list is shown, the retry prompt comes back.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getMyCars();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
            hideProgress();
            if (mRefresh.getVisibility() != View.VISIBLE) {
                mRetryLayout.setVisibility(View.VISIBLE);
                mRetryText.setText(R.string.net_disable);
            }
        }
    }

    /**
     * While the list area is not GONE the swipe spinner shows progress; otherwise the retry prompt
     * is hidden and the centred progress bar shows instead.
     */
    private void showProgress() {
        if (mRefresh.getVisibility() != View.GONE) {
            mRefresh.setRefreshing(true);
        } else {
            mRetryLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        // Clears both indicators, since either may be showing depending on which branch
        // showProgress took.
        mRefresh.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void getMyCarsSuccess(List<MyCars> myCarsList) {
        // A null or empty list counts as no cars: the retry prompt offers another try instead of
        // empty cards. On success, progress is hidden only in constructCars once the adapters are
        // set.
        if (myCarsList != null && myCarsList.size() > 0) {
            mRefresh.setVisibility(View.VISIBLE);
            mMyCarCard.setVisibility(View.VISIBLE);
            mEmpowerCarCard.setVisibility(View.VISIBLE);
            constructCars(myCarsList);
        } else {
            hideProgress();
            mRetryLayout.setVisibility(View.VISIBLE);
            mRetryText.setText("该账号下暂无车辆，可点击重试");
        }
    }

    private void constructCars(List<MyCars> myCarsList) {
        // Fresh lists on each load, so an adapter from an earlier load keeps its own list while
        // this one is filled.
        carForOwners = new ArrayList<>();
        carForEmpowers = new ArrayList<>();
        // Entries are emitted on an io thread and delivered on the main thread, so onNext and
        // onCompleted touch the views and both lists from the main thread only.
        Observable.from(myCarsList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyCars>() {
                    @Override
                    public void onCompleted() {
                        // Runs once after every entry has been mapped; an empty section gets a
                        // null adapter so rows from a previous load disappear.
                        mCarCountIcon.setText(carForOwners.size() + "");
                        mEmpowerCarCountIcon.setText(carForEmpowers.size() + "");
                        // Stays null when there are no owned cars, which makes bindListEvent skip
                        // that list.
                        MyCarForOwnerAdapter carForOwnerAdapter = null;
                        if (carForOwners.size() > 0) {
                            carForOwnerAdapter = new MyCarForOwnerAdapter(MyCarActivity.this, carForOwners);
                            mMyCarList.setAdapter(carForOwnerAdapter);
                        } else {
                            mMyCarList.setAdapter(null);
                        }
                        if (carForEmpowers.size() > 0) {
                            // Kept in a field, unlike the owner adapter, because deleteFailed
                            // reinserts rows through it.
                            mCarForEmpowerAdapter = new MyCarForEmpowerAdapter(MyCarActivity.this, carForEmpowers);
                            mEmpowerCarList.setAdapter(mCarForEmpowerAdapter);
                        } else {
                            mEmpowerCarList.setAdapter(null);
                        }
                        mScrollView.smoothScrollTo(0, 0);
                        bindListEvent(carForOwnerAdapter, mCarForEmpowerAdapter);
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reported like a failed request, so the retry prompt appears if the list
                        // area is hidden.
                        e.printStackTrace();
                        hideProgress();
                        getMyCarsFailed("车辆列表加载失败");
                    }

                    @Override
                    public void onNext(MyCars myCars) {
                        // An ifCarOwner of 1 marks an owned car; any other value is treated as a
                        // granted car.
                        if (myCars.getIfCarOwner() == 1) {
                            MyCarForOwner carForOwner = new MyCarForOwner();
                            // Keeps the first ten characters of the bind date; a shorter string
                            // makes substring throw.
                            carForOwner.setBindTime(myCars.getBindDate().substring(0, 10));
                            carForOwner.setCarName(myCars.getCarType());
                            carForOwner.setLicense(myCars.getCarBrandNum());
                            carForOwner.setSqList(myCars.getSqList());
                            carForOwner.setVin(myCars.getVin());
                            carForOwner.setUuid(myCars.getRuuid());
                            carForOwners.add(carForOwner);
                        } else {
                            MyCarForEmpower carForEmpower = new MyCarForEmpower();
                            carForEmpower.setCarName(myCars.getCarType());
                            carForEmpower.setLicense(myCars.getCarBrandNum());
                            // The grant time is cut the same way, to its first ten characters.
                            carForEmpower.setEmpowerTime(myCars.getSqTime1().substring(0, 10));
                            carForEmpower.setSqCode1(myCars.getSqCode1());
                            carForEmpower.setSqCode2(myCars.getSqCode2());
                            carForEmpower.setSqCode3(myCars.getSqCode3());
                            carForEmpower.setSqCode4(myCars.getSqCode4());
                            carForEmpower.setSqCode5(myCars.getSqCode5());
                            carForEmpower.setUuid(myCars.getRuuid());
                            carForEmpower.setVin(myCars.getVin());
                            carForEmpowers.add(carForEmpower);
                        }
                    }
                });
    }

    private void bindListEvent(final MyCarForOwnerAdapter carForOwnerAdapter, final MyCarForEmpowerAdapter carForEmpowerAdapter) {
        if (carForOwnerAdapter != null) {
            carForOwnerAdapter.setOnItemClickListener(new MyCarForOwnerAdapter.onItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    Intent intent = new Intent(MyCarActivity.this, CarInfoActivity.class);
                    intent.putExtra("isOwner", true);
                    intent.putExtra("vin", carForOwners.get(position).getVin());
                    // Number of grants on this owned car, taken from the size of its sqList.
                    intent.putExtra("empowerCount", carForOwners.get(position).getSqList().size());//授权车辆数目
                    intent.putExtra("carName", carForOwners.get(position).getCarName());
                    intent.putExtra("license", carForOwners.get(position).getLicense());
                    intent.putExtra("ruuid", carForOwners.get(position).getUuid());
                    startActivity(intent);
                }
            });
        }
        if (carForEmpowerAdapter != null) {
            carForEmpowerAdapter.setOnItemClickListener(new MyCarForEmpowerAdapter.onItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    Intent intent = new Intent(MyCarActivity.this, CarInfoActivity.class);
                    // A granted car opens the details with only its VIN and isOwner false.
                    intent.putExtra("isOwner", false);
                    intent.putExtra("vin", carForEmpowers.get(position).getVin());
                    startActivity(intent);
                }

                @Override
                public void onDelete(final int position, View view) {
                    mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
                        @Override
                        public void onConfirm() {
                            // The fields are filled only after the user confirms, so cancelling
                            // leaves the previous delete state untouched.
                            mDelPosition = position;
                            mDelCarForEmpower = carForEmpowers.get(position);
                            mDelUUID = mDelCarForEmpower.getUuid();
                            mDelVin = mDelCarForEmpower.getVin();
                            // The row is removed before the request is sent; deleteFailed undoes
                            // this if the delete does not go through.
                            carForEmpowerAdapter.delete(position);
                            // The count is read from carForEmpowers, the list the adapter was
                            // built with.
                            mEmpowerCarCountIcon.setText(carForEmpowers.size() + "");
                            deleteCar();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, "删除车辆", "确定要删除该车辆吗？", "取消", "确定");

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loggedInElsewhereEvent(LoggedInElsewhereEvent loggedInElsewhereEvent) {
        // Closes this screen when another login is reported; delivered on the main thread.
        finish();
    }

    private void deleteCar() {
        // An offline delete is reported as a failure, which puts the removed row back.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.deleteCar();
        } else {
            deleteFailed(getString(R.string.net_disable));
        }
    }

    @Override
    public void getMyCarsFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
        // Retry prompt only while the list area is hidden; with lists showing, the Snackbar alone
        // reports the error.
        if (mRefresh.getVisibility() != View.VISIBLE) {
            mRetryLayout.setVisibility(View.VISIBLE);
            mRetryText.setText("请求失败，点击重试");
        }
    }

    @Override
    public void deleteSuccess() {
        Snackbar.make(mRootLayout, "删除成功", Snackbar.LENGTH_SHORT).show();
        // Posted sticky, so a subscriber that registers later still receives the car list change.
        EventBus.getDefault().postSticky(new CarListUpdateEvent());
    }

    @Override
    public void deleteFailed(String msg) {
        // Reinserts the stored row at its old position and refreshes the count; relies on
        // mCarForEmpowerAdapter and the fields set in onDelete.
        mCarForEmpowerAdapter.addItem(mDelPosition, mDelCarForEmpower);
        mEmpowerCarCountIcon.setText(carForEmpowers.size() + "");
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public String getDeleteUUID() {
        return mDelUUID;
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(this);
    }

    @Override
    public String getToken() {
        // Token read from QuickSimpleIO under the key "token".
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(this);
    }

    @Override
    public String getVin() {
        return mDelVin;
    }
}
