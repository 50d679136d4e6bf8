/*
 * Lets the user pick the phone number to authorize, either by typing it and checking it against a
 * texted captcha or by tapping a listed user. Both paths post an AddEmpowerNextEvent that carries
 * the chosen number. The fragment is the view side of AddEmpowerOnePresenter. It starts presenter
 * calls and receives their results through the IAddEmpowerOneView callbacks, which also supply the
 * token, device and VIN values for the requests. Captcha state lives in mPhone, mCaptcha and
 * isAvailable, and a resend countdown and a 15-minute expiry timer share mSubscription. The step
 * is confirmed from outside through an AddEmpowerNextFabEvent on EventBus.
 */
package cn.welnovan.cb01.view.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.WantsUser;
import cn.welnovan.cb01.event.AddEmpowerNextEvent;
import cn.welnovan.cb01.event.AddEmpowerNextFabEvent;
import cn.welnovan.cb01.presenter.AddEmpowerOnePresenter;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.WantsUsersAdapter;
import cn.welnovan.cb01.view.api.IAddEmpowerOneView;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class AddEmpowerFragmentOne extends Fragment implements IAddEmpowerOneView {

    @BindView(R.id.mPhoneEdit)
    EditText mPhoneEdit;
    @BindView(R.id.mCaptchaEdit)
    EditText mCaptchaEdit;
    @BindView(R.id.mSendBtn)
    Button mSendBtn;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    private Context mContext;
    private CompositeSubscription mSubscription;
    private QuickSimpleIO mSimpleIO;
    private AddEmpowerOnePresenter mPresenter;
    private DialogManager mDialogManager;
    private View mRootLayout;

    /**
     * Accepts exactly 11 digits that start with 13, 14, 15, 17 or 18. For example, 13812345678
     * passes and 12812345678 fails.
     */
    private String mPhoneFormat = "^((13[0-9])|(15[0-9])|(14[0-9])|(17[0-9])|(18[0-9]))\\d{8}$";
    private String mUserNameFormat  = "[\\u4e00-\\u9fa5_a-zA-Z0-9_]{2,8}";

    private String mPhone;
    private String mCaptcha;

    /**
     * Set to true when Send passes checkPhone and set to false by the 15-minute timer. Once it is
     * false, next reports the captcha as expired.
     */
    private boolean isAvailable;
    private boolean sending;
    private Subscription mTextSubscription;

    /**
     * Filled from the arguments under the VIN key and handed to the presenter through getVin.
     */
    private String mVin;
    private static final String VIN = "vin";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mVin=getArguments().getString(VIN);
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootLayout=inflater.inflate(R.layout.fragment_add_empower_one, container, false);
        ButterKnife.bind(this, mRootLayout);
        init();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getWantsUsers();
        return mRootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes on every start; onStop releases the subscription, so starts and stops stay
        // paired.
        bindEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AddEmpowerFragmentOne"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddEmpowerFragmentOne");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nulling the field lets the next onStart assign a new subscription without leaving an old
        // one behind.
        if (mTextSubscription != null) {
            mTextSubscription.unsubscribe();
            mTextSubscription = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.unSubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also cancels the countdown and expiry timers held in mSubscription, together with the
        // dialogs and the EventBus registration.
        mContext = null;
        mDialogManager.dismissAll();
        EventBus.getDefault().unregister(this);
        if (mSubscription!= null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * onCreate reads the value back under the same key. A fragment created with the bare
     * constructor has no arguments and keeps a null mVin.
     */
    public static AddEmpowerFragmentOne newInstance(String param1) {
        AddEmpowerFragmentOne fragment = new AddEmpowerFragmentOne();
        Bundle args = new Bundle();
        args.putString(VIN, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private void init() {
        mContext = getActivity();
        mPresenter=new AddEmpowerOnePresenter(this);
        mSubscription = new CompositeSubscription();
        mSimpleIO = QuickSimpleIO.getInstance();
        mDialogManager = new DialogManager(mContext);
        // Lists the users in a three-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mRecycler.setLayoutManager(layoutManager);
    }

    private void getWantsUsers(){
        // With no network, no request is made and a Snackbar reports the problem.
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.getWantsUsers();
        }else{
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    private void bindEvent() {
        mTextSubscription = RxTextView.textChanges(mPhoneEdit)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                    }
                });

    }

    /**
     * Runs on the main thread and checks in this order: empty phone, empty captcha, expired
     * captcha, then the trimmed input against mCaptcha. It posts mPhone, the number saved when
     * Send was pressed, so editing the field afterwards does not change the number that is sent
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void next(AddEmpowerNextFabEvent nextFabEvent) {
        if (mPhoneEdit.getText().toString().equals("")) {
            Snackbar.make(mRootLayout,"请输入要授权的手机号，并获取验证码",Snackbar.LENGTH_LONG).show();
        }else if (mCaptchaEdit.getText().toString().equals("")) {
            Snackbar.make(mRootLayout,"验证码为空，请先获取验证码",Snackbar.LENGTH_LONG).show();
        }else if (isAvailable) {
            // mCaptcha stays null until sendCaptchaSuccess, so every input is rejected before a
            // captcha arrives.
            if (mCaptchaEdit.getText().toString().trim().equals(mCaptcha)) {
                EventBus.getDefault().post(new AddEmpowerNextEvent(mPhone));
            }else{
                Snackbar.make(mRootLayout,"验证码错误",Snackbar.LENGTH_LONG).show();
            }
        }else{
            Snackbar.make(mRootLayout,"验证码已经失效",Snackbar.LENGTH_LONG).show();
        }
    }


    @OnClick(R.id.mSendBtn)
    public void onClick() {
        mPhone = mPhoneEdit.getText().toString();
        if (checkPhone(mPhone)) {
            hideKeyboard();
            isAvailable = true;
            verifyPhone();
        }
    }

    private void verifyPhone() {
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.verifyPhone();
        }else{
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when no message was shown. The last check rejects the number stored under
     * the "phone" key in QuickSimpleIO.
     */
    private boolean checkPhone(String phone) {
        boolean accept = false;
        if (phone.equals("")) {
            Snackbar.make(mRootLayout, "手机号不能为空", Snackbar.LENGTH_LONG).show();
        } else if (phone.length() != 11) {
            Snackbar.make(mRootLayout, "手机号长度错误", Snackbar.LENGTH_LONG).show();
        } else if (!phone.matches(mPhoneFormat)) {
            Snackbar.make(mRootLayout, "请输入正确的手机号", Snackbar.LENGTH_LONG).show();
        }else if (mSimpleIO.getString("phone").equals(phone)) {
            Snackbar.make(mRootLayout, "不能授权给自己的手机号", Snackbar.LENGTH_LONG).show();
        }else {
            accept = true;
        }
        return accept;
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
    public void phoneAvailable() {
        mPresenter.sendCaptcha();
    }

    @Override
    public void phoneDisable(String msg) {
        Snackbar.make(mRootLayout,msg,Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void sendCaptchaSuccess(String captcha) {
        mCaptcha = captcha;
    }

    @Override
    public void sendCaptchaFailed(String msg) {
        mSubscription.clear();
        mSendBtn.setEnabled(true);
        mSendBtn.setText(R.string.retry_get_captcha);
        mSendBtn.setTextColor(getResources().getColor(R.color.colorAccentYellow));
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void getWantsUserSuccess(final List<WantsUser> wantsUsers) {
        mRecycler.setVisibility(View.VISIBLE);
        WantsUsersAdapter wantsUsersAdapter=new WantsUsersAdapter(mContext,wantsUsers);
        mRecycler.setAdapter(wantsUsersAdapter);
        wantsUsersAdapter.setOnItemClickListener(new WantsUsersAdapter.onItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                hideKeyboard();
                EventBus.getDefault().post(new AddEmpowerNextEvent(wantsUsers.get(position).getMobile()));
            }
        });

    }

    @Override
    public void getWantsUserFailed(String msg) {
        Snackbar.make(mRootLayout,msg,Snackbar.LENGTH_LONG).show();
    }

    @Override
    public String getPhoneNumber() {
        return mPhone;
    }

    /**
     * Starts two timers and keeps both in mSubscription: a one-second countdown on the main thread
     * for the Send button, and a 15-minute expiry.
     */
    @Override
    public void beginTimer() {
        sending = true;
        Subscription intervalSubscription = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // interval emits 0, 1, 2 and so on, once a second, starting immediately.
                        // Tick 0 shows "60s" and tick 59 shows "1s". Tick 60 re-enables the button
                        // and stops the countdown.
                        if (aLong != 60) {
                            mSendBtn.setText(60 - aLong + "s");
                            mSendBtn.setTextColor(getResources().getColor(R.color.hint));
                            mSendBtn.setEnabled(false);
                        } else {
                            mSendBtn.setEnabled(true);
                            mSendBtn.setText(R.string.retry_get_captcha);
                            mSendBtn.setTextColor(getResources().getColor(R.color.colorAccentYellow));
                            // Only ends this countdown subscriber; the expiry timer keeps running.
                            unsubscribe();
                        }
                    }
                });
        mSubscription.add(intervalSubscription);


        Subscription timerSubscription = Observable.timer(15, TimeUnit.MINUTES).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                // From now on, next reports the captcha as expired until Send passes checkPhone
                // again.
                isAvailable = false;
                unsubscribe();
            }
        });
        mSubscription.add(timerSubscription);

    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(getActivity());
    }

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
        return mVin;
    }

    private void hideKeyboard() {
        Utils.hideKeyboard(mCaptchaEdit);
        Utils.hideKeyboard(mPhoneEdit);
    }


}
