/*
 * Runs the second step of booking a service appointment: the user picks a service site, arrival
 * date and slot, an optional counselor, contact details, coupons and optional free pick-up or
 * delivery, then submits the order. Data reaches the screen in two ways. Sticky EventBus events
 * from the previous screen fill it for a new order or a repeat order, chosen by the "type" extra.
 * Ordinary events posted back by the picker activities it starts carry the chosen site, counselor,
 * contact, address and coupons. Network work goes through CreateSubscribeTwoPresenter, which
 * receives this activity as its view, reports back through the ICreateSubscribeTwoView callbacks
 * and reads the form through the getters at the end, while checkParametersComplete recomputes the
 * commit button's state after each change.
 */
package cn.welnovan.cb01.view.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Address;
import cn.welnovan.cb01.entity.Contact;
import cn.welnovan.cb01.entity.Coupon;
import cn.welnovan.cb01.entity.Coupons;
import cn.welnovan.cb01.entity.Server;
import cn.welnovan.cb01.entity.ServerCounselor;
import cn.welnovan.cb01.entity.ServerSite;
import cn.welnovan.cb01.entity.Time;
import cn.welnovan.cb01.event.CouponOpenEvent;
import cn.welnovan.cb01.event.CreateDoneEvent;
import cn.welnovan.cb01.event.CreateSubscribeTwoIntentEvent;
import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.event.SelectCounselorEvent;
import cn.welnovan.cb01.event.SelectCounselorResultEvent;
import cn.welnovan.cb01.event.SelectSiteEvent;
import cn.welnovan.cb01.event.SelectSiteResultEvent;
import cn.welnovan.cb01.event.SubscribeAgainEvent;
import cn.welnovan.cb01.event.TakeAndPutCarEvent;
import cn.welnovan.cb01.presenter.CreateSubscribeTwoPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.CheckedCouponsAdapter;
import cn.welnovan.cb01.view.adapter.ComeInTimeAdapter;
import cn.welnovan.cb01.view.adapter.SelectServerSitesAdapter;
import cn.welnovan.cb01.view.api.ICreateSubscribeTwoView;
import cn.welnovan.cb01.view.customview.MyScrollview;
import cn.welnovan.cb01.view.customview.wrapper.WrapperView;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CreateSubscribeTwoActivity extends BaseActivity implements ICreateSubscribeTwoView{
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mServerNameText)
    TextView mServerNameText;
    @BindView(R.id.mServerSiteItem)
    RelativeLayout mServerSiteItem;
    @BindView(R.id.mCarNameText)
    TextView mCarNameText;
    @BindView(R.id.mServerSiteText)
    TextView mServerSiteText;
    @BindView(R.id.mComeInDateItem)
    RelativeLayout mComeInDateItem;
    @BindView(R.id.mComeInDateText)
    TextView mComeInDateText;
    @BindView(R.id.mComeInTimeItem)
    RelativeLayout mComeInTimeItem;
    @BindView(R.id.mComeInTimeText)
    TextView mComeInTimeText;
    @BindView(R.id.mServerCounselorItem)
    RelativeLayout mServerCounselorItem;
    @BindView(R.id.mCounselorText)
    TextView mCounselorText;
    @BindView(R.id.mCommitBtn)
    Button mCommitBtn;
    @BindView(R.id.mGetCarItem)
    RelativeLayout mGetCarItem;
    @BindView(R.id.mGetCarSwitch)
    Switch mGetCarSwitch;
    @BindView(R.id.mGetCarSiteItem)
    RelativeLayout mGetCarSiteItem;
    @BindView(R.id.mGetCarTimeItem)
    RelativeLayout mGetCarTimeItem;
    @BindView(R.id.mDeliverCarItem)
    RelativeLayout mDeliverCarItem;
    @BindView(R.id.mDeliverCarSwitch)
    Switch mDeliverCarSwitch;
    @BindView(R.id.mDeliverCarSiteItem)
    RelativeLayout mDeliverCarSiteItem;
    @BindView(R.id.mCommitLayout)
    CardView mCommitLayout;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mContactPhoneEdit)
    EditText mContactPhoneEdit;
    @BindView(R.id.mGetCarItems)
    LinearLayout mGetCarItems;
    @BindView(R.id.mDeliverCarItems)
    LinearLayout mDeliverCarItems;
    @BindView(R.id.mScrollView)
    MyScrollview mScrollView;
    @BindView(R.id.mContactItem)
    RelativeLayout mContactItem;
    @BindView(R.id.mUseCouponItem)
    RelativeLayout mUseCouponItem;
    @BindView(R.id.mUseCouponText)
    TextView mUseCouponText;
    @BindView(R.id.mUseCouponTitleText)
    TextView mUseCouponTitleText;
    @BindView(R.id.mUseCouponRecycler)
    RecyclerView mUseCouponRecycler;
    @BindView(R.id.mGetCarSiteText)
    TextView mGetCarSiteText;
    @BindView(R.id.mGetCarTimeText)
    TextView mGetCarTimeText;
    @BindView(R.id.mDeliverCarTimeText)
    TextView mDeliverCarTimeText;
    @BindView(R.id.mDeliverCarSiteText)
    TextView mDeliverCarSiteText;
    @BindView(R.id.mMoreServerBtn)
    RelativeLayout mMoreServerBtn;
    @BindView(R.id.mContactText)
    TextView mContactText;
    /**
     * Read from the "type" extra in onCreate. 0 lets receiveBeforePageData fill the form, 1 lets
     * createAgain fill it, and any other value leaves both sticky handlers doing nothing.
     */
    public int mType;
    /**
     * These match the "type" extra sent to AddressActivity and the Address type that getAddress
     * switches on: 0 stores the pick-up address, 1 the delivery address.
     */
    public static final int TYPE_GET_CAR = 0;//免费接车
    public static final int TYPE_DELIVER_CAR = 1;//免费送车
    /**
     * These are the values mType is compared against, though the two sticky handlers test the
     * literals 0 and 1.
     */
    public static final int CREATE = 0;//新建
    public static final int AGAIN = 1;//再来一单
    /**
     * The site list is handed to ServerSiteActivity inside SelectSiteEvent. It is filled by
     * getServerSitesSuccess and replaced by the list returned in SelectSiteResultEvent.
     */
    private List<ServerSite> mSites;
    private ServerSite mServerSite;
    /**
     * mComeInTime is the slot picked from mComeInTimes and mComeInData is the date string from the
     * date dialog. Both must be non-null before the commit button enables, and choosing a new date
     * or a new site resets the slot to null.
     */
    private Time mComeInTime;
    private String mComeInData;
    private ServerCounselor mCounselor;
    private String mCarName;
    private List<Server.List2Bean> mServerCheckedList;
    /**
     * Records whether the commit card sits at its resting position, so show and hide start an
     * animation only when the state really changes.
     */
    private boolean isShowCommitBtn = true;
    private Address mGetCarAddress;
    private Address mDeliverCarAddress;
    private PopupWindow mPopupWindow;
    /**
     * Fixed pick-up hours built by initData. Positions in the pick-up popup index straight into
     * this list.
     */
    public List<Time> mGetCarTimes;
    private Coupons mCoupons;
    /**
     * Coupons the user ticked, gathered in checkedCoupons. Null means none are chosen, and then
     * getCoupons returns null.
     */
    private List<Coupon> mUseCoupons;
    /**
     * Set from TakeAndPutCarEvent or SubscribeAgainEvent. While false, the matching switch refuses
     * to turn on.
     */
    private boolean supportTake;
    private boolean supportPut;
    private String mContact;
    private String mContactPhone;
    private String mVin;
    /**
     * Holds the pick-up slot as the display string returned by Utils.timeNum2timeFrame, not as an
     * hour number, and getTakeHour passes it on unchanged.
     */
    private String mGetCarTime;
    private CreateSubscribeTwoPresenter mPresenter;
    /**
     * Cache of the last slot list from the server. getTimesSuccess stores only non-empty lists, so
     * element 0 exists whenever this is non-null, and showComeInTime relies on that.
     */
    private List<Time> mComeInTimes;
    /**
     * Taken from the "rtype" extra, with 3 when the extra is absent, and only passed on through
     * getRType.
     */
    private int rType;
    /**
     * Created in each onStart by bindEvent and ended in onStop, so phone edits drive
     * checkParametersComplete only while the screen is started.
     */
    private Subscription mContactPhoneSubscription;
    public static final String R_TYPE = "rtype";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_subscribe_two);
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        // Both extras must be read before registering with EventBus. Sticky events are delivered
        // during register, and the two sticky handlers branch on mType.
        mType = intent.getIntExtra("type", 0);
        rType = intent.getIntExtra("rtype", 3);
        // init runs before registration because the sticky handlers write to the bound views and
        // call the presenter that init creates.
        init();
        EventBus.getDefault().register(this);
        // initData only appends to the list that init allocated.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The switch, scroll and text listeners are attached here, after onCreate. As a result,
        // switches that createAgain turns on during registration do not run the fold-and-clear
        // listeners.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page start here pairs with the page end in onPause under the same page
        // name.
        MobclickAgent.onPageStart("CreateSubscribeTwoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CreateSubscribeTwoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mContactPhoneSubscription.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so no further events reach destroyed views, then calls the
        // presenter's unSubscriber and dismisses any dialogs still showing.
        EventBus.getDefault().unregister(this);
        mPresenter.unSubscriber();
        mDialogManager.dismissAll();
    }

    private void init() {
        mGetCarTimes = new ArrayList<>();
        mPresenter = new CreateSubscribeTwoPresenter(this);
        // Both switches start off. The contact name and phone default to the stored "username" and
        // "phone" values, so the form opens prefilled with the logged-in user.
        mDeliverCarSwitch.setChecked(false);
        mGetCarSwitch.setChecked(false);
        mContact = mSimpleIO.getString("username");
        mContactPhone = mSimpleIO.getString("phone");
        mContactText.setText(mContact);
        mContactPhoneEdit.setText(mContactPhone);
    }

    // Pick-up hours offered: 6 to 17
    private void initData() {
        // The bound 18 is excluded, giving 12 entries: position 0 holds rtime 6 and position 11
        // holds 17.
        for (int i = 6; i < 18; i++) {
            Time time = new Time();
            time.setRtime(i);
            mGetCarTimes.add(time);
        }
    }

    private void getServerSite() {
        // The fetch happens only with a network. Results come back through getServerSitesSuccess
        // or getServerSitesFailed, and the failure's retry action calls this method again.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getServerSites();
        } else
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in_left, R.anim.fade_out_right);
            }
        });
        mGetCarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning pick-up on resets its texts to the prompts and clears any earlier time
                // and address, so the user must choose them again before the panel expands.
                if (supportTake) {
                    if (b) {
                        mGetCarSiteText.setText("请输入地点");
                        mGetCarTimeText.setText("请选择时段");
                        mGetCarTime = null;
                        mGetCarAddress = null;
                        unfold(mGetCarItems);
                    } else {
                        fold(mGetCarItems);
                    }
                } else {
                    // For an unsupported service, the switch is forced back off and a message is
                    // shown instead of expanding the panel.
                    mGetCarSwitch.setChecked(false);
                    Snackbar.make(mRootLayout, "商家暂时未提供这项服务", Snackbar.LENGTH_LONG).show();
                }
            }
        });
        mDeliverCarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (supportPut) {
                    if (b) {
                        // Delivery has no time to pick, so only its address is cleared when it
                        // turns on.
                        mDeliverCarSiteText.setText("请输入地点");
                        mDeliverCarAddress = null;
                        unfold(mDeliverCarItems);
                    } else {
                        fold(mDeliverCarItems);
                    }
                } else {
                    mDeliverCarSwitch.setChecked(false);
                    Snackbar.make(mRootLayout, "商家暂时未提供这项服务", Snackbar.LENGTH_LONG).show();
                }
            }
        });
        // RxTextView emits the current text as soon as it is subscribed. The button state is
        // therefore computed once when the screen starts and then again on every keystroke.
        mContactPhoneSubscription = RxTextView.textChanges(mContactPhoneEdit)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        checkParametersComplete();
                    }
                });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive dy means scrolling down, and the ±10 px band ignores small jitters.
                // For example, scrolling from 230 to 250 gives dy 20 and hides the card, and
                // scrolling from 250 to 235 gives −15 and shows it.
                int dy = scrollY - oldScrollY;
                if (dy > 10) {
                    hideCommitBtn();
                } else if (dy < -10) {
                    showCommitBtn();
                }
            }
        });
        mScrollView.setOnOverScrolledListener(new MyScrollview.onOverScrolledListener() {
            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                // Showing the card again when the scroll is clamped at the far end keeps the
                // commit button reachable at the bottom of the form.
                if (scrollY > 0 && clampedY) {
                    showCommitBtn();
                }
            }
        });
    }

    private void fold(LinearLayout items) {
        WrapperView wrapperView = new WrapperView(items);
        // Collapses the panel by animating its height to 0 through WrapperView over 200 ms.
        ObjectAnimator height = ObjectAnimator.ofInt(wrapperView, "height", 0);
        height.setDuration(200);
        height.setInterpolator(new FastOutSlowInInterpolator());
        height.start();
    }

    private void unfold(LinearLayout items) {
        WrapperView wrapperView = new WrapperView(items);
        // The expanded height is fixed at 113 dp, so the panel's content has to fit within that
        // height.
        ObjectAnimator height = ObjectAnimator.ofInt(wrapperView, "height", (int) Utils.dp2px(113, getResources().getDisplayMetrics()));
        height.setDuration(200);
        height.setInterpolator(new FastOutSlowInInterpolator());
        height.start();
    }

    private void showCommitBtn() {
        if (!isShowCommitBtn) {
            isShowCommitBtn = true;
            // The resting position is translationY 0. hideCommitBtn moves the card down by 100 dp,
            // and both animations last 300 ms.
            ObjectAnimator translateY = ObjectAnimator.ofFloat(mCommitLayout, "translationY", 0);
            translateY.setDuration(300);
            translateY.start();
        }
    }

    private void hideCommitBtn() {
        if (isShowCommitBtn) {
            isShowCommitBtn = false;
            ObjectAnimator translateY = ObjectAnimator.ofFloat(mCommitLayout, "translationY", Utils.dp2px(100, getResources().getDisplayMetrics()));
            translateY.setDuration(300);
            translateY.start();
        }
    }

    @OnClick({R.id.mCommitBtn, R.id.mServerSiteItem, R.id.mComeInDateItem, R.id.mComeInTimeItem,
            R.id.mServerCounselorItem, R.id.mContactItem, R.id.mUseCouponItem, R.id.mGetCarItem,
            R.id.mGetCarSiteItem, R.id.mGetCarTimeItem, R.id.mDeliverCarItem, R.id.mDeliverCarSiteItem, R.id.mMoreServerBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCommitBtn:
                //预约
                mContactPhone = mContactPhoneEdit.getText().toString().trim();
                if (verifyParameters()) {
                    commitOrder();
                }

                break;
            case R.id.mServerSiteItem:
                //服务商
                EventBus.getDefault().postSticky(new SelectSiteEvent(mSites));
                startActivity(new Intent(this, ServerSiteActivity.class));
                break;
            case R.id.mComeInDateItem:
                //到店日期
                showComeInDate();
                break;
            case R.id.mComeInTimeItem:
                //到店时段
                showComeInTime();
                break;
            case R.id.mServerCounselorItem:
                //服务顾问
                showCounselor();
                break;
            case R.id.mContactItem:
                Intent contactIntent = new Intent(this, ContactActivity.class);
                contactIntent.putExtra("vin", mVin);
                startActivity(contactIntent);
                break;
            case R.id.mUseCouponItem:
                // Coupon lookup needs the arrival date. The date, the vin, the '#'-joined service
                // uuids and 0 go to CouponActivity in a sticky CouponOpenEvent, and the selection
                // comes back as a Coupons event.
                if (mComeInData != null) {
                    EventBus.getDefault().postSticky(new CouponOpenEvent(mCoupons, mVin, mComeInData, getItems(), 0));
                    startActivity(new Intent(this, CouponActivity.class));
                } else {
                    Snackbar.make(mRootLayout, "请先选择进店时间", Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.mGetCarItem:
                // Tapping the row only toggles the switch. The switch's listener does the clearing
                // and folding.
                if (supportTake) {
                    if (mGetCarSwitch.isChecked()) {
                        mGetCarSwitch.setChecked(false);
                    } else {
                        mGetCarSwitch.setChecked(true);
                    }
                } else {
                    Snackbar.make(mRootLayout, "商家暂时未提供这项服务", Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.mGetCarSiteItem:
                Intent addressIntent = new Intent(this, AddressActivity.class);
                // Type 0 marks the address as the pick-up address, so getAddress stores it in
                // mGetCarAddress.
                addressIntent.putExtra("type", 0);
                addressIntent.putExtra("vin", mVin);
                startActivity(addressIntent);
                break;
            case R.id.mGetCarTimeItem:
                showComeInTimesWindow(false, mGetCarTimeItem, new SelectServerSitesAdapter.OnItemCheckedListener() {
                    @Override
                    public void onClick(int position) {
                        // The position indexes mGetCarTimes, so position 0 means hour 6, which is
                        // converted to the display string kept in mGetCarTime.
                        mGetCarTime = Utils.timeNum2timeFrame(mGetCarTimes.get(position).getRtime());
                        mGetCarTimeText.setText(mGetCarTime);
                        mGetCarTimeText.setTextColor(getResources().getColor(R.color.black87));
                        checkParametersComplete();
                        mPopupWindow.dismiss();
                    }
                }, mGetCarTimes);
                break;
            case R.id.mDeliverCarItem:
                if (supportPut) {
                    if (mDeliverCarSwitch.isChecked())
                        mDeliverCarSwitch.setChecked(false);
                    else
                        mDeliverCarSwitch.setChecked(true);
                } else {
                    Snackbar.make(mRootLayout, "商家暂时未提供这项服务", Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.mDeliverCarSiteItem:
                Intent addressIntent1 = new Intent(this, AddressActivity.class);
                // Type 1 marks the address as the delivery address, so getAddress stores it in
                // mDeliverCarAddress.
                addressIntent1.putExtra("type", 1);
                addressIntent1.putExtra("vin", mVin);
                startActivity(addressIntent1);
                break;
            case R.id.mMoreServerBtn:
                // Shows every chosen service in a dialog, since the screen's label shows only the
                // first one.
                mDialogManager.showServerItemDialog(mServerCheckedList);
                break;
            default:
                break;
        }
    }

    private void commitOrder() {
        // The order is placed only with a network. The presenter answers through
        // commitOrderSuccess or commitOrderFailed, and the failure's retry action calls this
        // method again.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.commitOrder();
        } else
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
    }

    // Accepts mobile numbers of the three carriers
    private boolean verifyParameters() {
        boolean isSuitable = false;
        // Each pattern is a set of three-digit prefixes followed by 8 digits, or a four-digit
        // prefix followed by 7 digits, so both forms total 11 digits. String.matches needs the
        // whole string to match: "13812345678" passes through the prefix 138, while a 10-digit
        // number or one with inner spaces fails.
        String cmFormat = "^((13[4-9])|(147)|(15[0-2,7-9])|(178)|(18[2-4,7-8]))\\d{8}|(1705)\\d{7}$";
        String cuFormat = "^((13[0-2])|(145)|(15[5-6])|(176)|(18[5,6]))\\d{8}|(1709)\\d{7}$";
        String ctFormat = "^((133)|(153)|(199)|(177)|(18[0,1,9]))\\d{8}$";
        if (mContactPhone.matches(cmFormat) || mContactPhone.matches(cuFormat) || mContactPhone.matches(ctFormat)) {
            isSuitable = true;
        } else {
            // On failure a message is shown, and returning false keeps commitOrder from running.
            Snackbar.make(mRootLayout, R.string.phone_error, Snackbar.LENGTH_LONG).show();
        }
        return isSuitable;
    }

    private void checkParametersComplete() {
        // The four branches differ only in which fields they require. Every branch needs phone
        // text, a site, a date and a slot. mContact is also needed when both switches or neither
        // are on, pick-up needs its address and time, and delivery needs its address. The
        // counselor and coupons never block the button, and the text color follows the enabled
        // state.
        if (mGetCarSwitch.isChecked() && mDeliverCarSwitch.isChecked()) {
            if (mContactPhoneEdit.getText().toString() == null || mContactPhoneEdit.getText().toString().equals("") || mContact == null || mServerSite == null ||
                    mComeInData == null || mComeInTime == null || mGetCarAddress == null || mGetCarTime == null || mDeliverCarAddress == null) {
                mCommitBtn.setEnabled(false);
                mCommitBtn.setTextColor(getResources().getColor(R.color.btnDisable));
            } else {
                mCommitBtn.setEnabled(true);
                mCommitBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        } else if (mGetCarSwitch.isChecked()) {
            if (mContactPhoneEdit.getText().toString() == null || mContactPhoneEdit.getText().toString().equals("") || mServerSite == null ||
                    mComeInData == null || mComeInTime == null || mGetCarAddress == null || mGetCarTime == null) {
                mCommitBtn.setEnabled(false);
                mCommitBtn.setTextColor(getResources().getColor(R.color.btnDisable));
            } else {
                mCommitBtn.setEnabled(true);
                mCommitBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        } else if (mDeliverCarSwitch.isChecked()) {
            if (mContactPhoneEdit.getText().toString() == null || mContactPhoneEdit.getText().toString().equals("") || mServerSite == null ||
                    mComeInData == null || mComeInTime == null || mDeliverCarAddress == null) {
                mCommitBtn.setEnabled(false);
                mCommitBtn.setTextColor(getResources().getColor(R.color.btnDisable));
            } else {
                mCommitBtn.setEnabled(true);
                mCommitBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        } else {
            if (mContactPhoneEdit.getText().toString() == null || mContactPhoneEdit.getText().toString().equals("") || mContact == null || mServerSite == null ||
                    mComeInData == null || mComeInTime == null) {
                mCommitBtn.setEnabled(false);
                mCommitBtn.setTextColor(getResources().getColor(R.color.btnDisable));
            } else {
                mCommitBtn.setEnabled(true);
                mCommitBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Plays the same reverse fade transition as the toolbar's back arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in_left, R.anim.fade_out_right);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveBeforePageData(CreateSubscribeTwoIntentEvent subscribeTwoIntentEvent) {
        // Only a new order takes data from the previous screen. The label shows the first chosen
        // service's name, so the list must hold at least one item, and loading sites starts once
        // the vin is known.
        if (mType == 0) {
            mServerCheckedList = subscribeTwoIntentEvent.getCheckedItems();
            mServerNameText.setText(mServerCheckedList.get(0).getRname());
            mCarName = subscribeTwoIntentEvent.getCarName();
            mCarNameText.setText(mCarName);
            mVin = subscribeTwoIntentEvent.getCheckedVin();
            getServerSite();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectSiteResult(SelectSiteResultEvent resultEvent) {
        // A new site invalidates the slot and counselor, which belong to a site, so both are reset
        // to their prompts while the chosen date is kept.
        mSites = resultEvent.getSites();
        mServerSite = resultEvent.getCheckedSite();
        mServerSiteText.setText(mServerSite.getRepairName());
        mServerSiteText.setTextColor(getResources().getColor(R.color.black87));
        mComeInTimeText.setText("请选择时段");
        mComeInTime = null;
        mCounselorText.setText("请选择服务顾问");
        mCounselor = null;
        checkParametersComplete();

    }

    /**
     * No thread mode is set, so this runs on the posting thread. It only sets flags that the
     * switch listeners and row clicks read later.
     */
    @Subscribe(sticky = true)
    public void getSupportTakeAndPut(TakeAndPutCarEvent takeAndPutCarEvent) {
        supportPut = takeAndPutCarEvent.isSupportPutCar();
        supportTake = takeAndPutCarEvent.isSupportTakeCar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loggedInElsewhereEvent(LoggedInElsewhereEvent elsewhereEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCounselorResult(SelectCounselorResultEvent resultEvent) {
        mCounselor = resultEvent.getCounselor();
        mCounselorText.setText(mCounselor.getName());
        mCounselorText.setTextColor(getResources().getColor(R.color.black87));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactEvent(Contact contact) {
        mContact = contact.getName();
        mContactText.setText(contact.getName());
        if (contact.getMobile() == null || contact.getMobile().equals("")) {
            mContactPhone = null;
            mContactPhoneEdit.setFocusable(true);
            mContactPhoneEdit.setHint("请输入号码");
            mContactPhoneEdit.setText("");
        } else {
            mContactPhoneEdit.setText(contact.getMobile());
        }
        checkParametersComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(Address address) {
        // Addresses with a type other than 0 or 1 change no field here but are still passed to the
        // presenter's saveAddress.
        switch (address.getType()) {
            case 0:
                mGetCarAddress = address;
                mGetCarSiteText.setText(address.getName());
                mGetCarSiteText.setTextColor(getResources().getColor(R.color.black87));
                break;
            case 1:
                mDeliverCarAddress = address;
                mDeliverCarSiteText.setText(address.getName());
                mDeliverCarSiteText.setTextColor(getResources().getColor(R.color.black87));
                break;
        }
        checkParametersComplete();
        mPresenter.saveAddress(address);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkedCoupons(Coupons coupons) {
        mCoupons = coupons;
        mUseCoupons = new ArrayList<>();
        // The usable coupons are emitted on the io scheduler and observed on the main thread, so
        // onNext and onCompleted both touch mUseCoupons and the views on the UI thread. For
        // example, with 3 usable coupons of which 2 are checked, the label reads "已选择2张" and the
        // list shows those two.
        Observable.from(coupons.getData1().getCanUse())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Coupon>() {
                    @Override
                    public void onCompleted() {
                        mUseCouponText.setText("已选择" + mUseCoupons.size() + "张");
                        mUseCouponRecycler.setVisibility(View.VISIBLE);
                        mUseCouponRecycler.setLayoutManager(new LinearLayoutManager(CreateSubscribeTwoActivity.this, LinearLayoutManager.VERTICAL, false));
                        mUseCouponRecycler.setAdapter(new CheckedCouponsAdapter(CreateSubscribeTwoActivity.this, mUseCoupons));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Coupon canUseBean) {
                        if (canUseBean.isChecked())
                            mUseCoupons.add(canUseBean);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void createAgain(SubscribeAgainEvent againEvent) {
        // Restores a repeat order from the earlier one. This runs during registration in onCreate,
        // before onStart attaches the switch listeners, so setChecked(true) below does not clear
        // the restored addresses. Each address must be non-null when its service is supported, and
        // the date, slot and counselor are not restored, so the user must choose them again.
        if (mType == 1) {
            supportPut = againEvent.isSupportPut();
            supportTake = againEvent.isSupportTake();
            mServerCheckedList = againEvent.getServerCheckedList();
            mCarName = againEvent.getCarName();
            mVin = againEvent.getVin();
            mContact = againEvent.getContact();
            mContactPhone = againEvent.getContactPhone();
            mServerSite = againEvent.getServerSite();
            mGetCarAddress = againEvent.getGetCarAddress();
            mDeliverCarAddress = againEvent.getDeliverCarAddress();
            mServerNameText.setText(mServerCheckedList.get(0).getRname());
            mServerSiteText.setText(mServerSite.getRepairName());
            mServerSiteText.setTextColor(getResources().getColor(R.color.black87));
            mCarNameText.setText(mCarName);
            mContactText.setText(mContact);
            mContactPhoneEdit.setText(mContactPhone);
            if (supportTake) {
                mGetCarSwitch.setChecked(true);
                mGetCarSiteText.setText(mGetCarAddress.getName());
                mGetCarSiteText.setTextColor(getResources().getColor(R.color.black87));
            }
            if (supportPut) {
                mDeliverCarSwitch.setChecked(true);
                mDeliverCarSiteText.setText(mDeliverCarAddress.getName());
                mDeliverCarSiteText.setTextColor(getResources().getColor(R.color.black87));
            }
            getServerSite();
        }
    }

    private void showComeInDate() {
        // The two branches differ only in the day preselected in the dialog: the day of the month
        // parsed from characters 8–9 of the current date string, or today's date. Picking the same
        // date again changes nothing. A new date shows characters 5–9, resets the slot and reloads
        // coupons, because coupons depend on the date.
        if (mComeInData != null) {
            mDialogManager.showServerDatePickerDialog(new DialogManager.onDateSelectListener() {
                @Override
                public void onDateSelect(String date) {
                    if (mComeInData == null || !mComeInData.equals(date)) {
                        mComeInDateText.setText(date.substring(5, 10));
                        mComeInDateText.setTextColor(getResources().getColor(R.color.black87));
                        mComeInData = date;
                        mComeInTimeText.setText("请选择时段");
                        mComeInTime = null;
                        checkParametersComplete();
                        getCoupon();
                    }
                }
            }, Integer.parseInt(mComeInData.substring(8, 10)));
        } else {
            mDialogManager.showServerDatePickerDialog(new DialogManager.onDateSelectListener() {
                @Override
                public void onDateSelect(String date) {
                    if (mComeInData == null || !mComeInData.equals(date)) {
                        mComeInDateText.setText(date.substring(5, 10));
                        mComeInDateText.setTextColor(getResources().getColor(R.color.black87));
                        mComeInData = date;
                        mComeInTimeText.setText("请选择时段");
                        mComeInTime = null;
                        checkParametersComplete();
                        getCoupon();
                    }
                }
            }, Calendar.getInstance().get(Calendar.DATE));
        }
    }

    public void getCoupon() {
        // Before fetching, any chosen coupons are dropped and the list hidden, so coupons picked
        // for an earlier date are not submitted. The result arrives in getCouponSuccess or
        // getCouponFailed.
        if (Utils.isNetworkAvailable(this)) {
            mUseCouponRecycler.setVisibility(View.GONE);
            mUseCouponTitleText.setVisibility(View.GONE);
            mUseCoupons = null;
            mPresenter.getCoupon();
        } else
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
    }

    private void showComeInTime() {
        if (mServerSite != null && mComeInData != null) {
            // The cache is reused only when its first slot belongs to the current site uuid and
            // date. Otherwise getTimes fetches fresh slots and getTimesSuccess opens the popup.
            // The cached popup passes haveTag true, while the fresh popup passes false.
            if (mComeInTimes != null && mComeInTimes.get(0).getRepairUuid().equals(mServerSite.getUuid()) && mComeInTimes.get(0).getRdate().equals(mComeInData)) {
                showComeInTimesWindow(true, mComeInTimeItem, new SelectServerSitesAdapter.OnItemCheckedListener() {
                    @Override
                    public void onClick(int position) {
                        mComeInTime = mComeInTimes.get(position);
                        checkParametersComplete();
                        mComeInTimeText.setText(Utils.timeNum2timeFrame(mComeInTime.getRtime()));
                        mComeInTimeText.setTextColor(getResources().getColor(R.color.black87));
                        mPopupWindow.dismiss();
                    }
                }, mComeInTimes);
            } else {
                getTimes();
            }
        } else {
            Snackbar.make(mRootLayout, "请先选择服务地点以及到店日期", Snackbar.LENGTH_LONG).show();
        }
    }

    private void showCounselor() {
        // The counselor list depends on the site and date. The current counselor's uuid, or null,
        // is sent so CounselorActivity can mark it, and the choice returns through
        // selectCounselorResult.
        if (mServerSite != null && mComeInData != null) {
            if (mCounselor != null) {
                EventBus.getDefault().postSticky(new SelectCounselorEvent(mCounselor.getUuid(), mComeInData, mServerSite.getUuid(), mVin));
            } else
                EventBus.getDefault().postSticky(new SelectCounselorEvent(null, mComeInData, mServerSite.getUuid(), mVin));
            startActivity(new Intent(this, CounselorActivity.class));
        } else {
            Snackbar.make(mRootLayout, "请先选择服务地点以及到店日期", Snackbar.LENGTH_LONG).show();
        }
    }

    private void showComeInTimesWindow(boolean haveTag, RelativeLayout item, SelectServerSitesAdapter.OnItemCheckedListener listener, List<Time> times) {
        // Each call builds a new focusable popup under the given row and keeps it in mPopupWindow
        // so the item listeners can dismiss it. The listener's position indexes the same times
        // list that the adapter shows.
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_time_window, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        // A non-null background is what lets outside touches dismiss the popup on older platform
        // versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setOverlapAnchor only exists from API 23 onward, hence the version check.
            mPopupWindow.setOverlapAnchor(true);
        }
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.mTimeRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ComeInTimeAdapter adapter = new ComeInTimeAdapter(this, times, haveTag);
        mPopupWindow.setClippingEnabled(true);
        mPopupWindow.showAsDropDown(item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemCheckedListener(listener);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void setShadowBg(float alpha) {
        // Sets the window's alpha attribute, where 1 is fully opaque and lower values make it more
        // transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void getTimes() {
        // Fetching runs only with a network. Results come back through getTimesSuccess or
        // getTimesFailed, and the failure's retry action calls this method again.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getTimes();
        } else
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getServerSitesSuccess(List<ServerSite> sites) {
        // Only stores the list. Nothing is displayed until the site row is tapped.
        mSites = sites;
    }

    @Override
    public void getServerSitesFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getServerSite();
                    }
                })
                .show();
    }

    @Override
    public void showProgressDialog(String msg) {
        mDialogManager.showCircleProgressDialog(msg);
    }

    @Override
    public void showProgressDialog() {
        mDialogManager.showCircleProgressDialog("请稍候");
    }

    @Override
    public void hideProgressDialog() {
        mDialogManager.dismissAll();
    }

    @Override
    public String getRepairUuid() {
        // These getters hand the form state to the presenter built with this activity.
        // getRepairUuid and getArriveHour dereference the site and slot, which
        // checkParametersComplete requires before enabling commit.
        return mServerSite.getUuid();
    }

    @Override
    public String getRdate() {
        return mComeInData;
    }

    @Override
    public int getArriveHour() {
        return mComeInTime.getRtime();
    }

    @Override
    public String getContact() {
        return mContact;
    }

    @Override
    public String getContactPhone() {
        return mContactPhone;
    }

    @Override
    public int getTakeCar() {
        // The pick-up and delivery flags are 1 when their switch is on and 0 otherwise.
        return mGetCarSwitch.isChecked() ? 1 : 0;
    }

    @Override
    public int getPutCar() {
        return mDeliverCarSwitch.isChecked() ? 1 : 0;
    }

    @Override
    public String getCounselor() {
        // Without a counselor this returns an empty string, whereas the address getters return
        // null when no address is set.
        return mCounselor != null ? mCounselor.getUuid() : "";
    }

    @Override
    public String getTAddress() {
        return mGetCarAddress != null ? mGetCarAddress.getAddress() : null;
    }

    @Override
    public String getTlongitude() {
        return mGetCarAddress != null ? mGetCarAddress.getLng() : null;
    }

    @Override
    public String getTlatitude() {
        return mGetCarAddress != null ? mGetCarAddress.getLat() : null;
    }

    @Override
    public int getRType() {
        return rType;
    }

    @Override
    public String getTakeHour() {
        return mGetCarTime;
    }

    @Override
    public String getPAddress() {
        return mDeliverCarAddress != null ? mDeliverCarAddress.getAddress() : null;
    }

    @Override
    public String getPlatitude() {
        return mDeliverCarAddress != null ? mDeliverCarAddress.getLat() : null;
    }

    @Override
    public String getPlongitude() {
        return mDeliverCarAddress != null ? mDeliverCarAddress.getLng() : null;
    }

    @Override
    public String getCreator() {
        // The creator and the phone come from the stored login values, not from the editable
        // contact fields.
        return mSimpleIO.getString("username");
    }

    @Override
    public void commitOrderSuccess(String orderNo) {
        // Posts CreateDoneEvent to other subscribers, opens the order details with the returned
        // number, and finishes so that Back does not return to this form.
        Toast.makeText(this, "提交订单成功", Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new CreateDoneEvent());
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        finish();
    }

    @Override
    public void commitOrderFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commitOrder();
                    }
                })
                .show();
    }

    @Override
    public void getTimesSuccess(List<Time> times) {
        // A null or empty list means no slots remain that day. The cache and choice are cleared
        // and the prompt is restored in the caption color, so the next tap fetches again.
        if (times != null && times.size() > 0) {
            mComeInTimes = times;
            showComeInTimesWindow(false, mComeInTimeItem, new SelectServerSitesAdapter.OnItemCheckedListener() {
                @Override
                public void onClick(int position) {
                    mComeInTime = mComeInTimes.get(position);
                    mComeInTimeText.setText(Utils.timeNum2timeFrame(mComeInTime.getRtime()));
                    mComeInTimeText.setTextColor(getResources().getColor(R.color.black87));
                    checkParametersComplete();
                    mPopupWindow.dismiss();
                }
            }, mComeInTimes);
        } else {
            mComeInTimes = null;
            mComeInTime = null;
            mComeInTimeText.setText("请选择到店时段");
            mComeInTimeText.setTextColor(getResources().getColor(R.color.caption));
            Snackbar.make(mRootLayout, "该天已经没有时段可供选择", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void getTimesFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getTimes();
                    }
                })
                .show();
    }

    @Override
    public void getCouponSuccess(Coupons coupons) {
        mCoupons = coupons;
        // Only the count of usable coupons is shown here, for example "3张可用" for three. The actual
        // selection happens in CouponActivity.
        if (mCoupons.getData1().getCanUse().size() > 0) {
            mUseCouponText.setText(mCoupons.getData1().getCanUse().size() + "张可用");
        } else {
            mUseCouponText.setText("无可用优惠券");
        }
    }

    @Override
    public void getCouponFailed(String msg) {
        Log.d("CreateSubscribeTwoActiv", msg);
        // Clearing mCoupons means a later CouponOpenEvent carries null.
        mCoupons = null;
        mUseCouponText.setText("");
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getCoupon();
                    }
                })
                .show();
    }

    // Service item uuids joined with '#'
    @Override
    public String getItems() {
        String itemSet = "";
        // For service uuids a, b and c the result is "a#b#c". A single item gives its uuid alone,
        // and an empty list gives "".
        if (mServerCheckedList.size() == 1) {
            itemSet = mServerCheckedList.get(0).getUuid();
        } else {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < mServerCheckedList.size(); i++) {
                if (i == 0)
                    buffer.append(mServerCheckedList.get(i).getUuid());
                else
                    buffer.append("#" + mServerCheckedList.get(i).getUuid());
            }
            itemSet = buffer.toString();
        }
        return itemSet;
    }

    @Override
    public String getCoupons() {
        // Joins cuserid values with '#' the same way getItems joins uuids. It returns null when no
        // coupons are chosen and "" for an empty selection.
        String coupons = null;
        if (mUseCoupons != null) {
            if (mUseCoupons.size() == 1) {
                coupons = mUseCoupons.get(0).getCuserid();
            } else {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < mUseCoupons.size(); i++) {
                    if (i == 0)
                        buffer.append(mUseCoupons.get(i).getCuserid());
                    else
                        buffer.append("#" + mUseCoupons.get(i).getCuserid());
                }
                coupons = buffer.toString();
            }
        }
        return coupons;
    }

    @Override
    public String getAlarmUuid() {
        // This screen never sends an alarm uuid.
        return null;
    }

    @Override
    public String getPhone() {
        return mSimpleIO.getString("phone");
    }

    @Override
    public void loggedInElsewhere() {
        // Unlike loggedInElsewhereEvent, which only finishes this screen, this hands the forced
        // logout to Utils.forceLogout.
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
