/*
 * Builds the service tab: feature entries that open their activities, a toolbar coupon action, a
 * rescue call and an unread badge for online-service messages. ServerPresenter makes the network
 * calls and answers through the IServerView callbacks. Those callbacks cache the store data and
 * post sticky EventBus events that the feature activities read after they start. When lazyLoad
 * runs, the store info is fetched only the first time and the pending evaluation is fetched every
 * time. Each evaluation result either opens a blocking evaluation dialog or, when none is left,
 * leads to the new-coupon dialog, whose cancel marks the coupons as read.
 */
package cn.welnovan.cb01.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Evaluate;
import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.NewCoupon;
import cn.welnovan.cb01.entity.Server;
import cn.welnovan.cb01.event.AnnualEvent;
import cn.welnovan.cb01.event.CarSelectEvent;
import cn.welnovan.cb01.event.CouponOpenEvent;
import cn.welnovan.cb01.event.CreateSubscribeOneIntentEvent;
import cn.welnovan.cb01.event.InsuranceEvent;
import cn.welnovan.cb01.event.TakeAndPutCarEvent;
import cn.welnovan.cb01.event.ViolationEvent;
import cn.welnovan.cb01.presenter.ServerPresenter;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.activity.AnnualActivity;
import cn.welnovan.cb01.view.activity.BusinessInfoActivity;
import cn.welnovan.cb01.view.activity.CouponActivity;
import cn.welnovan.cb01.view.activity.CreateSubscribeOneActivity;
import cn.welnovan.cb01.view.activity.InsuranceActivity;
import cn.welnovan.cb01.view.activity.OliPriceActivity;
import cn.welnovan.cb01.view.activity.OnlineServiceActivity;
import cn.welnovan.cb01.view.activity.ViolationActivity;
import cn.welnovan.cb01.view.api.IServerView;
import cn.welnovan.cb01.view.customview.CircleIcon;
import cn.welnovan.cb01.view.customview.LazyFragment;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 功能、服务fragment界面
 */

public class ServerFragment extends LazyFragment implements IServerView, UnreadCountChangeListener {

    /**
     * Extra under which OnlineServiceActivity reads the customer-service group to open.
     */
    public static final String GROUP_ID = "group_id";
    /**
     * Customer-service group the online-service entry opens (placeholder: the code names no group).
     */
    private static final long ONLINE_SERVICE_GROUP = 1L;

    /**
     * The views below are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mStatusView)
    View mStatusView;
    /**
     * Badge for the unread online-service message count, shown or hidden by onUnreadCountChange.
     */
    @BindView(R.id.mMsgCircle)
    CircleIcon mMsgCircle;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.mShopNameText)
    TextView mShopNameText;
    @BindView(R.id.mSubscribeItem)
    LinearLayout mSubscribeItem;
    @BindView(R.id.mInsuranceItem)
    LinearLayout mInsuranceItem;
    @BindView(R.id.mRescueItem)
    LinearLayout mRescueItem;
    @BindView(R.id.mOilPriceItem)
    LinearLayout mOilPriceItem;
    @BindView(R.id.mViolationItem)
    LinearLayout mViolationItem;
    @BindView(R.id.mAnnualItem)
    LinearLayout mAnnualItem;
    @BindView(R.id.mOnlineServiceItem)
    LinearLayout mOnlineServiceItem;

    /**
     * Root view is kept so Snackbars raised from presenter callbacks and listeners have a view to
     * attach to.
     */
    private View mRootLayout;
    private DialogManager mDialogManager;
    /**
     * Shared key-value store holding token, vin and code4s; the coupon checks and the IServerView
     * getters read from it.
     */
    private QuickSimpleIO mSimpleIO;
    private Context mContext;
    private ServerPresenter mPresenter;
    /**
     * Last store info from getServiceInfoSuccess; while it is null, clicks on the shop name do
     * nothing.
     */
    private Server mServer;
    /**
     * Rescue number taken from the store info; while it is null the rescue entry only shows the
     * no-bound-car Snackbar.
     */
    private String mHelpPhone;
    /**
     * Set to false by the first lazyLoad; until then carSelectEvent ignores car changes, so the
     * first store fetch comes only from lazyLoad.
     */
    private boolean isFirstOpen = true;//界面是否是首次加载
    /**
     * Evaluation dialog on screen, replaced each time another evaluation arrives.
     */
    private EvaluateFragmentDialog mEvaluateDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootLayout = inflater.inflate(R.layout.fragment_server, container, false);
        ButterKnife.bind(this, mRootLayout);

        // The status-bar spacer is hidden when Utils.supportMaterial() returns false.
        if (!Utils.supportMaterial()) {
            mStatusView.setVisibility(View.GONE);
        }
        // The host activity serves as the Context for intents, dialogs and network checks;
        // onDestroy clears it.
        mContext = getActivity();
        init();

        return mRootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached on each start, after init has already inflated the toolbar menu
        // they depend on.
        bindEvent();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page timing for the analytics SDK, paired with onPageEnd in onPause under the same page
        // name.
        MobclickAgent.onPageStart("ServerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ServerFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        // Teardown undoes init and bindEvent: dialogs are closed, the EventBus subscription is
        // dropped, and passing false removes the unread listener added with true.
        mDialogManager.dismissAll();
        EventBus.getDefault().unregister(this);
        Unicorn.addUnreadCountChangeListener(this, false);
    }

    private void init() {
        mPresenter = new ServerPresenter(this);
        // The menu has to exist before bindEvent attaches its click listener in onStart.
        mToolbar.inflateMenu(R.menu.service_menu);
        mSimpleIO = QuickSimpleIO.getInstance();
        mDialogManager = new DialogManager(mContext);
        // Registered in onCreateView and unregistered in onDestroy, so the evaluation and
        // car-selection subscribers receive events for the whole span between them.
        EventBus.getDefault().register(this);
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.coupon:
                        // Coupons require a bound car: a null or empty stored vin shows a toast
                        // instead. The sticky CouponOpenEvent is posted before the activity
                        // starts, so CouponActivity can read it on launch.
                        if (mSimpleIO.getString("vin") != null&&!mSimpleIO.getString("vin").equals("")) {
                            EventBus.getDefault().postSticky(new CouponOpenEvent(null,null,null,null,1));
                            startActivity(new Intent(mContext, CouponActivity.class));
                        } else {
                            Toast.makeText(mContext, "您还未绑定车辆，无法查看优惠券", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true marks every menu click as handled, including ids the switch does
                // not list.
                return true;
            }
        });

        // Passing true subscribes this fragment to unread-count changes from the customer-service
        // SDK.
        Unicorn.addUnreadCountChangeListener(this, true);
    }


    /**
     * 获取新优惠券
     */
    public void getNewCoupon() {
        // As in the other fetch helpers, the network is checked before the presenter call;
        // offline, only a Snackbar appears and nothing is retried.
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.getNewCoupon();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Delivered on the main thread because it works with dialogs. This is the next step of the
     * evaluation chain: the open dialog is closed, then an Evaluate with a vin opens the next
     * dialog, while one without a vin ends the chain by fetching new coupons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newEvaluateEvent(Evaluate evaluate) {
        mEvaluateDialog.dismiss();
        mEvaluateDialog = null;
        if (evaluate.getVin() != null) {
            String subTitle;
            // The subtitle joins the first two space-separated words of the item name with '+'.
            // Example: with three items and the name "Oil Filter Tires" it reads "Oil+Filter" plus
            // the several-services suffix; with two items and the name "Oil Filter" it reads
            // "Oil+Filter" plus the single-service suffix.
            if (evaluate.getItems().size() > 2) {
                subTitle = evaluate.getCarType() + "-" + evaluate.getCarBrandNum() + "已完成\""
                        + evaluate.getItemName().split(" ")[0] + "+"
                        + evaluate.getItemName().split(" ")[1] + "\"等多项预约服务";
            } else {
                subTitle = evaluate.getCarType() + "-" + evaluate.getCarBrandNum() + "已完成\""
                        + evaluate.getItemName().replace(" ", "+") + "\"预约服务";
            }

            mEvaluateDialog = EvaluateFragmentDialog.newInstance(evaluate.getOrderNo(), 0, subTitle,
                    evaluate.getEvaluate1(),evaluate.getEvaluate2(),evaluate.getEvaluate3(),evaluate.getEvaluate4());
            // Back presses and outside taps cannot close it; newEvaluateEvent dismisses it when
            // the next evaluation arrives.
            mEvaluateDialog.setCancelable(false);
            mEvaluateDialog.show(getFragmentManager(), "evaluateDialog");
        } else {
            getNewCoupon();
        }

    }


    @OnClick({R.id.mSubscribeItem,
            R.id.mInsuranceItem,
            R.id.mRescueItem,
            R.id.mOilPriceItem,
            R.id.mViolationItem,
            R.id.mAnnualItem,
            R.id.mShopNameText,
            R.id.mOnlineServiceItem})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mShopNameText://门店信息
                // Ignored until store info has loaded. The store code sent here comes from
                // getData1(), not the code that getServiceInfoSuccess saves from getData().
                if (mServer != null) {
                    Intent intent = new Intent(mContext, BusinessInfoActivity.class);
                    intent.putExtra("code4s", mServer.getData1().getCode4s());
                    startActivity(intent);
                }
                break;
            case R.id.mSubscribeItem://预约保养
                startActivity(new Intent(mContext, CreateSubscribeOneActivity.class));
                break;
            case R.id.mInsuranceItem://车险报价
                startActivity(new Intent(mContext, InsuranceActivity.class));
                break;
            case R.id.mRescueItem://拨打救援电话
                // mHelpPhone is set only by getServiceInfoSuccess, so before store info loads the
                // user gets the no-bound-car message.
                if (mHelpPhone != null) {
                    callHelpPhone();
                } else {
                    Snackbar.make(mRootLayout, "当前暂无绑定车辆，无法使用该功能", Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.mOilPriceItem://油价
                startActivity(new Intent(mContext, OliPriceActivity.class));
                break;
            case R.id.mViolationItem://违章动态
                startActivity(new Intent(mContext, ViolationActivity.class));
                break;
            case R.id.mAnnualItem://年检
                startActivity(new Intent(mContext, AnnualActivity.class));
                break;
            case R.id.mOnlineServiceItem://在线客服
                startActivity(new Intent(mContext, OnlineServiceActivity.class).putExtra(GROUP_ID, ONLINE_SERVICE_GROUP));
                break;
            default:
                break;
        }
    }


    /**
     * 拨打救援电话
     */
    private void callHelpPhone() {
        // A confirmation dialog comes first, then the runtime CALL_PHONE request. ACTION_CALL
        // dials directly, so the call is placed only when the permission result is true; otherwise
        // a Snackbar points the user to system settings.
        mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {

            //确认拨打电话（动态请求权限）
            @Override
            public void onConfirm() {
                RxPermissions.getInstance(mContext).request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + mHelpPhone));
                                    startActivity(intent);
                                } else {
                                    Snackbar.make(mRootLayout, "您已拒绝授予拨号权限，请前往系统设置中授予权限", Snackbar.LENGTH_LONG).show();
                                }
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        }, "紧急救援电话", "拨打电话" + mHelpPhone, "取消", "确认拨打");
    }


    /*==============================================================================================
    * 实现IServerView接口的方法
    * =============================================================================================*/

    @Override
    public void showProgress() {
        // hideProgress closes this dialog through dismissAll.
        mDialogManager.showCircleProgressDialog("正在加载数据");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public void getServiceInfoSuccess(Server server) {
        if (server != null) {
            mServer = server;
            // code4s is saved for other screens. The sticky events below carry the rest of the
            // store and car data, because a sticky post stays readable for activities that
            // subscribe after it was sent.
            mSimpleIO.setString("code4s", server.getData().getCode());
            //保存预约时的项目信息
            EventBus.getDefault().postSticky(new CreateSubscribeOneIntentEvent(server.getList2()));
            mHelpPhone = server.getData().getHelpPhone();
            mShopNameText.setText(server.getData().getName());
            // Car labels in these events join the car type and getCarBrandNum() with '-'; for
            // example, type "X" and number "Y" give "X-Y".
            EventBus.getDefault().postSticky(new InsuranceEvent(server.getData().getAssurePhone(),
                    server.getData1().getInsuranceCompany(),
                    server.getData1().getAssureEndDate(),
                    server.getData1().getCarType() + "-" + server.getData1().getCarBrandNum()));
            EventBus.getDefault().postSticky(new AnnualEvent(server.getData().getNianjianPhone(),
                    server.getData1().getYearCheckDate(),
                    server.getData1().getBuyDate(),
                    server.getData1().getCarType() + "-" + server.getData1().getCarBrandNum()));
            EventBus.getDefault().postSticky(new ViolationEvent(server.getData1().getCarBrandNum(),
                    server.getData1().getEngineNo()));
            EventBus.getDefault().postSticky(new TakeAndPutCarEvent(server.getData().isTakeCar(),
                    server.getData().isPutCar()));
        }
    }

    @Override
    public void getServiceInfoFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void getEvaluateInfoSuccess(MyService3 myService3) {
        // Start of the evaluation chain: a non-null result opens the evaluation dialog, built the
        // same way as in newEvaluateEvent; a null result means nothing to evaluate, so new coupons
        // are fetched instead.
        if (myService3 != null) {
            String subTitle;
            if (myService3.getItems().size() > 2) {
                subTitle = myService3.getCarType() + "-" + myService3.getCarBrandNum() + "已完成\""
                        + myService3.getItemName().split(" ")[0] + "+"
                        + myService3.getItemName().split(" ")[1] + "\"等多项预约服务";
            } else {
                subTitle = myService3.getCarType() + "-" + myService3.getCarBrandNum() + "已完成\""
                        + myService3.getItemName().replace(" ", "+") + "\"预约服务";
            }

            mEvaluateDialog = EvaluateFragmentDialog.newInstance(myService3.getOrderNo(), 0, subTitle,
                    myService3.getEvaluate1(),myService3.getEvaluate2(),myService3.getEvaluate3(),myService3.getEvaluate4());
            mEvaluateDialog.setCancelable(false);
            mEvaluateDialog.show(getFragmentManager(), "evaluateDialog");
        } else {
            getNewCoupon();
        }
    }

    @Override
    public void getEvaluateInfoFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void getNewCouponSuccess(List<NewCoupon> newCoupons) {
        // Keeps only coupons whose usestatus is 0, removing through the iterator to avoid a
        // ConcurrentModificationException; statuses [0,1,0] leave two coupons. The filtered list
        // is shown even when it ends up empty.
        Iterator<NewCoupon> iterator = newCoupons.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getUsestatus() != 0) {
                iterator.remove();
            }
        }
        mDialogManager.showNewCouponDialog(newCoupons, new DialogManager.ConfirmBtnCLickListener() {
            @Override
            public void onConfirm() {
                // Same bound-car check as the toolbar coupon action.
                if (mSimpleIO.getString("vin")!= null&&!mSimpleIO.getString("vin").equals("")) {
                    EventBus.getDefault().postSticky(new CouponOpenEvent(null,null,null,null,1));
                    startActivity(new Intent(mContext, CouponActivity.class));
                } else {
                    Toast.makeText(mContext, "您还未绑定车辆，无法查看优惠券", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
                // Only cancel marks the coupons as read; confirm opens the coupon screen without
                // that call.
                mDialogManager.dismissAll();
                setNewCouponHaveRead();
            }
        });
    }

    /**
     * 设置优惠券已读
     */
    public void setNewCouponHaveRead() {
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.setNewCouponHaveRead();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void getNewCouponFailed(String msg) {
        // Coupon failures are only logged, so the user sees nothing.
        Log.d("ServerFragment",msg);
    }

    @Override
    public void loggedInElsewhere() {
        // Handling of a login elsewhere is passed to Utils.forceLogout with the host activity.
        Utils.forceLogout(getActivity());
    }

    /**
     * These getters supply the presenter's request parameters from stored values and the device.
     */
    @Override
    public String getToken() {
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(mContext);
    }

    @Override
    public String getVin() {
        return mSimpleIO.getString("vin");
    }

    @Override
    protected void lazyLoad() {
        // Store info loads once per fragment instance, but the evaluation check runs on every
        // lazyLoad, so returning to the tab can raise another pending evaluation.
        if (isFirstOpen){
            getServerInfo();
            isFirstOpen = false;
        }
        getEvaluateInfo();//获取评价信息
    }

    /**
     * No thread mode is set, so EventBus delivers on the posting thread. A car change refetches
     * store info, but only after the first lazyLoad.
     */
    @Subscribe
    public void carSelectEvent(CarSelectEvent carSelectEvent) {
        if (!isFirstOpen) {
            getServerInfo();
        }

    }

    /**
     * 获取汽车服务信息
     */
    private void getServerInfo() {
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.getServerInfo();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * 获取评价信息
     */
    private void getEvaluateInfo() {
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.getEvaluateInfo();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }


    @Override
    protected void inVisible() {

    }


    @Override
    public void onUnreadCountChange(int count) {
        // Example: a count of 3 shows the badge with "3"; a count of 0 or less hides it.
        if (count > 0) {
            mMsgCircle.setVisibility(View.VISIBLE);
            mMsgCircle.setText(count + "");
        } else {
            mMsgCircle.setVisibility(View.GONE);
        }
    }
}
