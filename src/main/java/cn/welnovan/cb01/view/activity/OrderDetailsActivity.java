/*
 * Shows one service order whose number arrives as an intent extra, and lets the user act on it
 * according to its status. The presenter fetches the order and calls back getOrderDetailsSuccess,
 * which stores it in mDetails and redraws every field, the coupon list, the bottom button and a
 * four-step progress bar. mDetails stays null until the first successful load, and the two bottom
 * buttons do nothing until then. The order is reloaded on swipe-to-refresh, on OrderUpdateEvent
 * and EvaluateDoneEvent, after a successful confirm and from the failure snackbar's retry.
 * Scrolling slides the bottom button bar in and out.
 */
package cn.welnovan.cb01.view.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Address;
import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.OrderDetails;
import cn.welnovan.cb01.entity.Server;
import cn.welnovan.cb01.entity.ServerSite;
import cn.welnovan.cb01.event.EvaluateDoneEvent;
import cn.welnovan.cb01.event.OrderUpdateEvent;
import cn.welnovan.cb01.event.SubscribeAgainEvent;
import cn.welnovan.cb01.presenter.OrderDetailsPresenter;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.CancelOrderCouponAdapter;
import cn.welnovan.cb01.view.adapter.OrderUseCouponAdapter;
import cn.welnovan.cb01.view.api.IOrderDetailsView;
import cn.welnovan.cb01.view.customview.CircleIcon;
import cn.welnovan.cb01.view.customview.MyScrollview;
import cn.welnovan.cb01.view.fragment.EvaluateFragmentDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情页
 */
public class OrderDetailsActivity extends BaseActivity implements IOrderDetailsView {


    /**
     * Intent extra key read in onCreate; its value is what getOrderNo() returns, and executeAction
     * passes the same string key on to the cancel screen.
     */
    public static final String ORDER_NO = "orderNo";
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mServerItemsText)
    TextView mServerItemsText;
    @BindView(R.id.mStatusText)
    TextView mStatusText;
    @BindView(R.id.mCircle1)
    CircleIcon mCircle1;
    @BindView(R.id.mLevelImg1)
    ImageView mLevelImg1;
    @BindView(R.id.mCircle2)
    CircleIcon mCircle2;
    @BindView(R.id.mLevelImg2)
    ImageView mLevelImg2;
    @BindView(R.id.mCircle3)
    CircleIcon mCircle3;
    @BindView(R.id.mLevelImg3)
    ImageView mLevelImg3;
    @BindView(R.id.mCircle4)
    CircleIcon mCircle4;
    @BindView(R.id.mLevelImg4)
    ImageView mLevelImg4;
    @BindView(R.id.mScrollView)
    MyScrollview mScrollView;
    @BindView(R.id.mCounselorText)
    TextView mCounselorText;
    @BindView(R.id.mContactText)
    TextView mContactText;
    @BindView(R.id.mContactPhoneText)
    TextView mContactPhoneText;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    /**
     * Bottom button card; only its translationY changes, through showActionBtn and hideActionBtn.
     */
    @BindView(R.id.mBtnLayout)
    CardView mBtnLayout;

    /**
     * Created in init during onCreate and unsubscribed in onDestroy, so it is non-null for the
     * whole life of the screen.
     */
    private OrderDetailsPresenter mPresenter;
    private String mOrderNo;
    @BindView(R.id.mCarNameText)
    TextView mCarNameText;
    @BindView(R.id.mComeInDateText)
    TextView mComeInDateText;
    @BindView(R.id.mComeInTimeText)
    TextView mComeInTimeText;
    @BindView(R.id.mServerSiteText)
    TextView mServerSiteText;
    @BindView(R.id.mGetCarSiteText)
    TextView mGetCarSiteText;
    @BindView(R.id.mGetCarTimeText)
    TextView mGetCarTimeText;
    @BindView(R.id.mDeliverCarSiteText)
    TextView mDeliverCarSiteText;
    @BindView(R.id.mDeliverCarTimeText)
    TextView mDeliverCarTimeText;
    @BindView(R.id.mCouponRecycler)
    RecyclerView mCouponRecycler;
    @BindView(R.id.mCommitUserNameText)
    TextView mCommitUserNameText;
    @BindView(R.id.mLevelTimeText1)
    TextView mLevelTimeText1;
    @BindView(R.id.mLevelTimeText2)
    TextView mLevelTimeText2;
    @BindView(R.id.mLevelTimeText3)
    TextView mLevelTimeText3;
    @BindView(R.id.mDayText)
    TextView mDayText;
    @BindView(R.id.mClockImg)
    ImageView mClockImg;
    @BindView(R.id.level1)
    FrameLayout level1;
    @BindView(R.id.level2)
    FrameLayout level2;
    @BindView(R.id.level3)
    FrameLayout level3;
    @BindView(R.id.level4)
    FrameLayout level4;
    @BindView(R.id.mGetCarItem)
    CardView mGetCarItem;
    @BindView(R.id.mLevelLine1)
    View mLevelLine1;
    @BindView(R.id.mLevelLine2)
    View mLevelLine2;
    @BindView(R.id.mLevelLine3)
    View mLevelLine3;
    @BindView(R.id.mDeliverCarItem)
    CardView mDeliverCarItem;
    @BindView(R.id.mBtnsLine)
    View mBtnsLine;

    /**
     * Records whether the bar is taken to be on screen. It starts false, so a hide request is
     * ignored until one show has run, and each animation starts only when this flag flips.
     */
    private boolean isShowCommitBtn;
    @BindView(R.id.mCouponTitle)
    TextView mCouponTitle;
    @BindView(R.id.mEvaluateBtn)
    Button mEvaluateBtn;
    private EvaluateFragmentDialog mEvaluateDialog;
    @BindView(R.id.mActionBtn)
    Button mActionBtn;

    /**
     * Latest loaded order; null before the first success and replaced on every reload. The click
     * handlers, getEvaluateInfoSuccess, subscribeAgain and getVin all read it.
     */
    private OrderDetails mDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        // getStringExtra gives null when the extra is absent, and that null is what getOrderNo()
        // then returns.
        mOrderNo = getIntent().getStringExtra(ORDER_NO);
        // init starts the first fetch before EventBus registration. If a sticky OrderUpdateEvent
        // is pending, registering delivers it at once and a second fetch follows. The event is not
        // removed here, so later registrations receive it too.
        init();
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are installed again on every start, each call replacing the previous one on
        // the same view.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计-页面
        MobclickAgent.onPageStart("OrderDetailsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计-页面
        MobclickAgent.onPageEnd("OrderDetailsActivity");
        MobclickAgent.onPause(this);
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderDetails();
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Positive change means scrolling down. A step of more than 10 px hides the bar
                // and more than 10 px up shows it; for example 25 hides, -30 shows, and -4 does
                // nothing, so small jitters do not toggle it.
                int change = scrollY - oldScrollY;
                if (change > 10) {
                    hideActionBtn();
                } else if (change < -10) {
                    showActionBtn();
                }
            }
        });

        mScrollView.setOnOverScrolledListener(new MyScrollview.onOverScrolledListener() {
            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                // A clamped vertical scroll at a positive offset means the content cannot move
                // further down, so the bar is brought back there, where the up-scroll rule above
                // could not fire.
                if (scrollY > 0 && clampedY) {
                    showActionBtn();
                }
            }
        });

    }

    private void showActionBtn() {
        if (!isShowCommitBtn) {
            isShowCommitBtn = true;
            // Animates back to translationY 0, the laid-out position, over 300 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBtnLayout, "translationY", 0);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
    }

    private void hideActionBtn() {
        if (isShowCommitBtn) {
            isShowCommitBtn = false;
            // Slides the bar down by 100 dp converted with the display metrics, which is enough to
            // push the card off the bottom edge.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBtnLayout, "translationY", Utils.dp2px(100, getResources().getDisplayMetrics()));
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter work is released before leaving the event bus, so neither keeps calling into a
        // destroyed screen.
        mPresenter.unSubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an update posted before this screen registered still triggers a reload.
     */
    @Subscribe(sticky = true)
    public void orderUpdate(OrderUpdateEvent updateEvent) {
        getOrderDetails();
    }

    /**
     * Posted after an evaluation, so the reload can move the order into its evaluated state.
     */
    @Subscribe()
    public void evaluateDone(EvaluateDoneEvent evaluateDoneEvent) {
        getOrderDetails();
    }

    private void init() {
        // The spinner cycles through these four colours while refreshing.
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.google_green, R.color.google_red, R.color.google_yellow);
        mPresenter = new OrderDetailsPresenter(this);
        getOrderDetails();
    }

    /**
     * When offline, no request is made; a snackbar is shown and the refresh spinner is stopped.
     */
    public void getOrderDetails() {
        // With no network the spinner is stopped here, because showProgress/hideProgress are never
        // reached.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getOrderDetails();
        } else {
            mRefreshLayout.setRefreshing(false);
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.mActionBtn, R.id.mEvaluateBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mEvaluateBtn:
                // getEvaluateInfoSuccess builds its title from mDetails, so the request is only
                // made once details exist.
                if (mDetails != null) {
                    mPresenter.getEvaluateInfo();
                }
                break;
            case R.id.mActionBtn: {
                if (mDetails != null) {
                    // Uses the same status that chose the button label in getOrderDetailsSuccess,
                    // so the label and the action match.
                    executeAction(mDetails.getStatus());
                }
                break;
            }
        }
    }

    @Override
    public void getEvaluateInfoSuccess(MyService3 service3) {
        String questionName;
        // With more than two items, only the first two space-separated names of itemName are
        // joined with "+", followed by the "等多项" wording. Otherwise every space becomes "+".
        // Example: itemName "A B C" with three items gives "A+B", while "A B" with two gives "A+B"
        // through replace. This relies on itemName having at least two names whenever items has
        // more than two entries.
        if (mDetails.getItems().size() > 2) {
            questionName = mDetails.getCarType() + "-" + mDetails.getCarBrandNum() + "已完成\"" + mDetails.getItemName().split(" ")[0] + "+" + mDetails.getItemName().split(" ")[1] + "\"等多项预约服务";
        } else {
            questionName = mDetails.getCarType() + "-" + mDetails.getCarBrandNum() + "已完成\"" + mDetails.getItemName().replace(" ", "+") + "\"预约服务";
        }
        // Passes the order number, the literal 1, the built title and the four evaluate values.
        // Because the dialog is not cancelable, back and outside touches do not close it.
        mEvaluateDialog = EvaluateFragmentDialog.newInstance(mDetails.getOrderNo(), 1, questionName, service3.getEvaluate1(), service3.getEvaluate2(), service3.getEvaluate3(), service3.getEvaluate4());
        mEvaluateDialog.setCancelable(false);
        mEvaluateDialog.show(getFragmentManager(), "evaluateDialog");
    }

    @Override
    public void getEvaluateInfoFailed(String msg) {
        // The message comes from the presenter as is.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The numbers 8 and 9 share the cancel branch with the pre-arrival statuses, and 10 shares
     * COMEIN_DONE's branch. CANCEL_APPLY and any other status fall through with no action; for
     * CANCEL_APPLY the button is disabled anyway.
     */
    private void executeAction(int actionStatus) {
        switch (actionStatus) {
            case ConstantContainer.NO_CONFIRM:
            case ConstantContainer.CONFIRMED:
            case ConstantContainer.WAIT_COMEIN:
            case 8:
            case 9: {
                Intent intent = new Intent(this, CancelSubscribeActivity.class);
                // Same key as ORDER_NO.
                intent.putExtra("orderNo", getOrderNo());
                startActivity(intent);
                break;
            }
            case ConstantContainer.EVALUATED:
            case ConstantContainer.CANCELED:
            case ConstantContainer.DONE: {
                subscribeAgain();
                break;
            }
            case ConstantContainer.COMEIN_DONE:
            case 10: {
                confirmDone();
                break;
            }

        }
    }

    private void subscribeAgain() {
        // Rebuilds a new booking from the loaded order: car label, VIN, contact, service site,
        // optional pick-up and delivery addresses, and every item pre-checked.
        String name = mDetails.getCarType() + "-" + mDetails.getCarBrandNum();
        String vin = mDetails.getVin();
        String counselor = mDetails.getContactor();
        String contactMethod = mDetails.getContactMethod();
        ServerSite serverSite = new ServerSite();
        serverSite.setUuid(mDetails.getRepairUuid());
        serverSite.setRepairName(mDetails.getRepairName());
        boolean isTakeCar;
        Address getCar = null;
        Address deliverCar = null;
        // A flag of exactly 1 means the service applies. Any other value leaves the address null
        // and the flag false.
        if (mDetails.getTakeCar() == 1) {
            isTakeCar = true;
            getCar = new Address();
            getCar.setName(mDetails.getTadress());
            getCar.setLat(mDetails.getTlatitude());
            getCar.setLng(mDetails.getTlongitude());
            // Pick-up addresses carry type 0 and delivery addresses type 1.
            getCar.setType(0);
        } else {
            isTakeCar = false;
        }

        boolean isDeliverCar;
        if (mDetails.getPuCar() == 1) {
            isDeliverCar = true;
            deliverCar = new Address();
            deliverCar.setName(mDetails.getPadress());
            deliverCar.setLat(mDetails.getPlatitude());
            deliverCar.setLng(mDetails.getPlongitude());
            deliverCar.setType(1);
        } else {
            isDeliverCar = false;
        }
        List<Server.List2Bean> serverData = new ArrayList<>();
        for (OrderDetails.ItemsBean itemsBean : mDetails.getItems()) {
            Server.List2Bean bean = new Server.List2Bean();
            bean.setUuid(itemsBean.getItemUuid());
            bean.setRname(itemsBean.getItemName());
            // Every previous item starts selected in the new booking.
            bean.setChecked(true);
            serverData.add(bean);
        }

        // Posted as sticky before the next screen starts, so a subscriber that registers later
        // still receives the prefilled data.
        EventBus.getDefault().postSticky(new SubscribeAgainEvent(name, vin, counselor, contactMethod, serverSite, isTakeCar, isDeliverCar, getCar, deliverCar, serverData));

        Intent intent = new Intent(this, CreateSubscribeTwoActivity.class);
        // Extra "type" set to 1 for the opened screen.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    public void confirmDone() {
        // Unlike getOrderDetails, this never touches the refresh spinner; progress comes from
        // showProgressDialog instead.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.confirmDone();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        // The spinner stops one second after the call. A showProgress made within that second is
        // still cut off by this pending runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, 1000);

    }

    @Override
    public String getOrderNo() {
        return mOrderNo;
    }

    @Override
    public void getOrderDetailsSuccess(final OrderDetails details) {
        mDetails = details;
        // The label is built from itemName, not from the items list. Up to three names are shown
        // whole; more are cut to three plus "...", so "A B C D" becomes "A B C...".
        String[] itemNames = details.getItemName().split(" ");
        if (itemNames.length <= 3) {
            mServerItemsText.setText(details.getItemName());
        } else {
            mServerItemsText.setText(itemNames[0] + " " + itemNames[1] + " " + itemNames[2] + "...");
        }
        mCarNameText.setText(details.getCarType() + "-" + details.getCarBrandNum());
        mComeInDateText.setText(details.getArriveDate());
        mComeInTimeText.setText(Utils.timeNum2timeFrame(details.getArriveHour()));
        mServerSiteText.setText(details.getRepairName());
        mCounselorText.setText(details.getAdviserName());
        mContactText.setText(details.getContactor());
        mContactPhoneText.setText(details.getContactMethod());

        if (details.getTakeCar() == 1) {
            mGetCarItem.setVisibility(View.VISIBLE);
            mGetCarSiteText.setText(details.getTadress());
            mGetCarTimeText.setText(details.getTakeHour());
        } else {
            mGetCarItem.setVisibility(View.GONE);
        }
        if (details.getPuCar() == 1) {
            mDeliverCarItem.setVisibility(View.VISIBLE);
            mDeliverCarSiteText.setText(details.getPadress());
            mDeliverCarTimeText.setText(details.getPutHour());
        } else {
            mDeliverCarItem.setVisibility(View.GONE);
        }


        // A null or empty coupon list hides both the title and the list. The layout manager and
        // adapter are created fresh on every load.
        if (details.getCoupons() != null && details.getCoupons().size() > 0) {
            mCouponTitle.setVisibility(View.VISIBLE);
            mCouponRecycler.setVisibility(View.VISIBLE);
            mCouponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            // Cancelled and done orders use CancelOrderCouponAdapter; every other status uses the
            // adapter with a QR-code action.
            if (details.getStatus() == ConstantContainer.CANCELED || details.getStatus() == ConstantContainer.DONE) {
                CancelOrderCouponAdapter cancelOrderCouponAdapter = new CancelOrderCouponAdapter(this, mDetails.getCoupons());
                mCouponRecycler.setAdapter(cancelOrderCouponAdapter);
            } else {
                OrderUseCouponAdapter UseCouponAdapter = new OrderUseCouponAdapter(this, details.getCoupons());
                mCouponRecycler.setAdapter(UseCouponAdapter);
                UseCouponAdapter.setOnItemClickListener(new OrderUseCouponAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int postion) {

                    }

                    @Override
                    public void onQrCodeClick(int postion) {
                        // Indexes the coupons of the load that built this adapter, because details
                        // is captured final. It opens a dialog with that coupon's change code and
                        // name.
                        mDialogManager.showQrCodeDialog(details.getCoupons().get(postion).getChangecode(), details.getCoupons().get(postion).getName());
                    }
                });
            }

        } else {
            mCouponTitle.setVisibility(View.GONE);
            mCouponRecycler.setVisibility(View.GONE);
        }

        //reset the views.
        mActionBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Views are reused across reloads, so these defaults are restored before the status switch
        // sets only what differs. For example, the evaluate button shown for DONE is hidden again
        // after a reload in EVALUATED. The progress steps are not part of this reset; only
        // resetLevel clears them, and it runs only for CANCEL_APPLY and CANCELED.
        mStatusText.setTextColor(getResources().getColor(R.color.colorAccentYellow));
        mActionBtn.setEnabled(true);
        mClockImg.setVisibility(View.GONE);
        mEvaluateBtn.setVisibility(View.GONE);
        mDayText.setVisibility(View.GONE);
        mBtnsLine.setVisibility(View.GONE);

        //根据 order 状态 设置界面
        switch (details.getStatus()) {
            case ConstantContainer.CANCEL_APPLY: {
                //提交退订申请
                mStatusText.setText(R.string.cancel_apply);
                mActionBtn.setText(R.string.cancel_apply);
                // While a cancel request is pending the button is disabled and drawn in black
                // instead of the primary colour.
                mActionBtn.setEnabled(false);
                resetLevel();
                mActionBtn.setTextColor(getResources().getColor(R.color.black87));
                break;
            }
            //yuyue ing.
            case ConstantContainer.NO_CONFIRM: {
                mStatusText.setText(R.string.no_confirm);
                mActionBtn.setText(R.string.cancel_subscribe);
                level1();
                break;
            }
            case ConstantContainer.CONFIRMED:
            case 8:
            case ConstantContainer.WAIT_COMEIN:
            case 9: {
                mDayText.setVisibility(View.VISIBLE);
                // Shows the remaining days before arrival, as getRday() returns them.
                mDayText.setText("还有" + details.getRday() + "天");
                mClockImg.setVisibility(View.VISIBLE);
                mStatusText.setText(R.string.wait_comein);
                mActionBtn.setText(R.string.cancel_subscribe);
                mCommitUserNameText.setText(details.getCreator());
                // Keeps characters 5 through 15 of the confirm date. A short or null date throws
                // inside the try, and level2() below still runs.
                try {
                    mLevelTimeText1.setText(details.getConfirmDate().substring(5, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                level2();
                break;
            }
            case ConstantContainer.COMEIN_DONE:
            case 10: {
                mStatusText.setText("车辆已进店");
                mActionBtn.setText(R.string.confirm_done);
                mCommitUserNameText.setText(details.getCreator());
                // Both dates share one try, so if the confirm date fails to cut, the arrival date
                // is left unset as well.
                try {
                    mLevelTimeText1.setText(details.getConfirmDate().substring(5, 16));
                    mLevelTimeText2.setText(details.getInShopDate().substring(5, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                level3();
                break;
            }
            // DONE and EVALUATED look alike. Only DONE shows the evaluate button and the separator
            // line beside it.
            case ConstantContainer.DONE: {
                mStatusText.setText("订单已完成");
                mActionBtn.setText(R.string.subscribe_again);
                mEvaluateBtn.setVisibility(View.VISIBLE);
                mBtnsLine.setVisibility(View.VISIBLE);
                mCommitUserNameText.setText(details.getCreator());
                try {
                    mLevelTimeText1.setText(details.getConfirmDate().substring(5, 16));
                    mLevelTimeText2.setText(details.getInShopDate().substring(5, 16));
                    mLevelTimeText3.setText(details.getOutShopDate().substring(5, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                level4();
                break;
            }
            case ConstantContainer.EVALUATED: {
                mStatusText.setText("订单已完成");
                mCommitUserNameText.setText(details.getCreator());
                try {
                    mLevelTimeText1.setText(details.getConfirmDate().substring(5, 16));
                    mLevelTimeText2.setText(details.getInShopDate().substring(5, 16));
                    mLevelTimeText3.setText(details.getOutShopDate().substring(5, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mActionBtn.setText(R.string.subscribe_again);
                level4();
                break;
            }

            case ConstantContainer.CANCELED: {
                mStatusText.setText(R.string.order_canceled);
                mActionBtn.setText(R.string.subscribe_again);
                resetLevel();
                break;
            }
        }

    }

    /**
     * Shows the plain circle for all four steps, hides each check image, greys the three
     * connectors and clears the step texts. The creator name is set to a single space.
     */
    private void resetLevel() {
        mCircle1.setVisibility(View.VISIBLE);
        mLevelImg1.setVisibility(View.INVISIBLE);
        mLevelLine1.setBackgroundResource(R.color.line);
        mCircle2.setVisibility(View.VISIBLE);
        mLevelImg2.setVisibility(View.INVISIBLE);
        mLevelLine2.setBackgroundResource(R.color.line);
        mCircle3.setVisibility(View.VISIBLE);
        mLevelImg3.setVisibility(View.INVISIBLE);
        mLevelLine3.setBackgroundResource(R.color.line);
        mCircle4.setVisibility(View.VISIBLE);
        mLevelImg4.setVisibility(View.INVISIBLE);
        mCommitUserNameText.setText(" ");
        mLevelTimeText1.setText("");
        mLevelTimeText2.setText("");
        mLevelTimeText3.setText("");
    }

    /**
     * Step N done means its circle is hidden and its image shown. Each levelN marks steps 1..N and
     * turns connectors 1..N-1 green; for example, level3 leaves step 4 untouched.
     */
    private void level1() {
        mCircle1.setVisibility(View.INVISIBLE);
        mLevelImg1.setVisibility(View.VISIBLE);
    }

    private void level2() {
        level1();
        mLevelLine1.setBackgroundResource(R.color.colorAccentGreen);
        mCircle2.setVisibility(View.INVISIBLE);
        mLevelImg2.setVisibility(View.VISIBLE);
    }

    private void level3() {
        // level2 calls level1 again, so step 1 is set twice. Repeating these settings changes
        // nothing.
        level1();
        level2();
        mLevelLine2.setBackgroundResource(R.color.colorAccentGreen);
        mCircle3.setVisibility(View.INVISIBLE);
        mLevelImg3.setVisibility(View.VISIBLE);
    }

    private void level4() {
        level1();
        level2();
        level3();
        mLevelLine3.setBackgroundResource(R.color.colorAccentGreen);
        mCircle4.setVisibility(View.INVISIBLE);
        mLevelImg4.setVisibility(View.VISIBLE);
    }

    @Override
    public void getOrderDetailsFailed(String msg) {
        // The retry action goes through getOrderDetails, so the network check runs again.
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_SHORT)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOrderDetails();
                    }
                }).show();
    }

    @Override
    public void showProgressDialog() {
        mDialogManager.showCircleProgressDialog("请稍候");
    }

    @Override
    public void hideProgressDialog() {
        mDialogManager.dismissAll();
    }

    /**
     * Reloads so that the new status relabels the bottom button and advances the progress steps.
     */
    @Override
    public void confirmSuccess() {
        Snackbar.make(mRootLayout, "确定订单完成成功", Snackbar.LENGTH_SHORT).show();
        getOrderDetails();
    }

    @Override
    public void confirmFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void loggedInElsewhere() {
        // The presenter calls this when the session is no longer valid, and the user is logged out
        // of the app.
        Utils.forceLogout(this);
    }

    @Override
    public String getToken() {
        // Token read from BaseActivity's mSimpleIO under the key "token".
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(this);
    }

    @Override
    public String getVin() {
        // Returns an empty string before the first successful load.
        return mDetails != null ? mDetails.getVin() : "";
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
