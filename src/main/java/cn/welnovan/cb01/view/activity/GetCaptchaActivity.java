/*
 * Drives the screen where a new user requests a phone captcha, picks a user name and registers,
 * using the phone and password passed in the launching Intent. onCreate binds the views, then init
 * creates the shared CompositeSubscription and the GetCaptchaPresenter and immediately asks for a
 * captcha. The presenter reports back through the IGetCaptchaView callbacks: sendCaptchaSuccess
 * stores the captcha, beginTimer starts the 60-second resend countdown and the three-minute
 * expiry, and registerSuccess saves the token and closes the screen. A click on the confirm button
 * goes through register() only when the network is up, the name matches the format, the captcha
 * has not expired and the typed captcha equals the stored one.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.RegisterEvent;
import cn.welnovan.cb01.presenter.GetCaptchaPresenter;
import cn.welnovan.cb01.tools.RxBus;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IGetCaptchaView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows presenter results as snackbars and button states, and answers the presenter's getters from
 * the Intent extras and the name field.
 */
public class GetCaptchaActivity extends BaseActivity implements IGetCaptchaView {

    @BindView(R.id.Toolbar) Toolbar mToolbar;
    @BindView(R.id.CaptchaEdit) EditText mCaptchaEdit;
    @BindView(R.id.GetCaptchaBtn) TextView mGetCaptchaBtn;
    @BindView(R.id.UserNameEdit) EditText mUserNameEdit;
    @BindView(R.id.UserNameInputWrapper) TextInputLayout mUserNameInputWrapper;
    @BindView(R.id.ConfirmBtn) Button mRegisterBtn;
    @BindView(R.id.RootLayout) LinearLayout mRootLayout;

    private String mPhone;
    private String mPassword;
    private String mUsername;
    private String mCaptcha;
    /**
     * Set to false when the three-minute timer fires. Set back to true whenever a new captcha is
     * requested. The confirm handler refuses to register while it is false.
     */
    private boolean isAvailable = true;
    /**
     * Accepts 2 to 8 characters, each a CJK ideograph in U+4E00 to U+9FA5, an ASCII letter, a
     * digit or an underscore. For example, "ab_12" passes, while "a" and "abcdefghi" fail.
     */
    private String mUserNameFormat = "[\\u4e00-\\u9fa5_a-zA-Z0-9_]{2,8}";
    private GetCaptchaPresenter mPresenter;
    private CompositeSubscription mSubscription;
    /**
     * Holds the current expiry timer so that a later beginTimer call can cancel it before starting
     * a new one.
     */
    private Subscription mTimerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_captcha);
        Intent intent = getIntent();
        if (intent != null) {
            mPhone = intent.getStringExtra("phone");
            mPassword = intent.getStringExtra("password");
        }
        // Binding runs after setContentView so the views exist, and before init, whose snackbar
        // and hideKeyboard use the bound views.
        ButterKnife.bind(this);
        init();
        bindEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GetCaptchaActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GetCaptchaActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDialogManager.dismissAll();
        // Stops any running countdown and expiry timer so their callbacks no longer touch this
        // activity's views after it is destroyed.
        mSubscription.unsubscribe();
    }

    private void init() {
        // Created before the presenter so that beginTimer always has a container to add its
        // subscriptions to.
        mSubscription = new CompositeSubscription();
        mPresenter = new GetCaptchaPresenter(this);
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.sendCaptcha();
        } else {
            hideKeyboard();
            Snackbar.make(mRootLayout, "网络不可用", Snackbar.LENGTH_SHORT).show();
        }
    }

    private void bindEvent() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // RxTextView.textChanges emits the current text as soon as it is subscribed. Both empty
        // fields therefore leave the confirm button disabled from the start.
        RxTextView.textChanges(mUserNameEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // Clears any "bad format" error shown by an earlier confirm click as soon as the
                // name is edited.
                mUserNameInputWrapper.setErrorEnabled(false);
                mUserNameInputWrapper.setError("");
                // This check only needs at least 2 characters. The full regex, which also limits
                // the name to 8 characters, is applied only on click.
                if (checkUserName(mUserNameEdit.getText().toString())
                    && checkCaptcha(mCaptchaEdit.getText().toString())) {
                    btnAvailable();
                } else {
                    btnDisable();
                }

            }
        });

        RxTextView.textChanges(mCaptchaEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (checkCaptcha(mCaptchaEdit.getText().toString())
                    && checkUserName(mUserNameEdit.getText().toString())) {
                    btnAvailable();
                } else {
                    btnDisable();
                }

            }
        });

        // throttleFirst passes the first click and drops any further clicks within one second, so
        // one tap cannot send two register requests.
        RxView.clicks(mRegisterBtn).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    hideKeyboard();
                    if (Utils.isNetworkAvailable(GetCaptchaActivity.this)) {
                        if (mUserNameEdit.getText().toString().matches(mUserNameFormat)) {
                            if (isAvailable) {
                                // The typed captcha is compared on the device with the value from
                                // sendCaptchaSuccess. If no captcha has arrived, mCaptcha is null,
                                // equals returns false and the error snackbar is shown.
                                if (mCaptchaEdit.getText().toString().equals(mCaptcha)) {
                                    mPresenter.register();
                                } else {
                                    Snackbar.make(mRootLayout, "验证码错误", Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                Snackbar.make(mRootLayout, "验证码已失效,请重新获取", Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            mUserNameInputWrapper.setErrorEnabled(true);
                            mUserNameInputWrapper.setError("用户名格式不正确");
                        }
                    } else {
                        Snackbar.make(mRootLayout, "网络不可用", Snackbar.LENGTH_LONG).show();
                    }
                }
            });

        RxView.clicks(mGetCaptchaBtn).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    hideKeyboard();
                    // The expiry flag is reset before the network check, so it is true even when
                    // no request is actually sent.
                    isAvailable = true;
                    if (Utils.isNetworkAvailable(GetCaptchaActivity.this)) {
                        mPresenter.sendCaptcha();
                    } else {
                        hideKeyboard();
                        Snackbar.make(mRootLayout, "网络不可用", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });

    }

    private boolean checkCaptcha(String captcha) {
        // A captcha counts as complete only at exactly 4 characters, so "123" and "12345" both
        // keep the button disabled.
        return !captcha.equals("") && captcha.length() == 4;
    }

    private boolean checkUserName(String username) {
        return username.length() >= 2;
    }

    private void btnAvailable() {
        mRegisterBtn.setEnabled(true);
        mRegisterBtn.setBackgroundResource(R.drawable.btn_available);
    }

    private void btnDisable() {
        mRegisterBtn.setEnabled(false);
        mRegisterBtn.setBackgroundResource(R.drawable.btn_disable);
    }

    @Override
    public void beginTimer() {
        // interval emits 0, 1, 2 and so on, one per second on the main thread. Tick 0 shows "60s",
        // tick 59 shows "1s", and tick 60, after 61 seconds, re-enables the button and ends the
        // countdown.
        Subscription intervalSubscription = Observable.interval(1, TimeUnit.SECONDS,
            AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                if (aLong != 60) {
                    mGetCaptchaBtn.setText((60 - aLong) + "s");
                    mGetCaptchaBtn.setTextColor(getResources().getColor(R.color.hint));
                    mGetCaptchaBtn.setEnabled(false);
                } else {
                    mGetCaptchaBtn.setEnabled(true);
                    mGetCaptchaBtn.setText(R.string.retry_get_captcha);
                    mGetCaptchaBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // This stops only this countdown subscriber. Its entry stays in mSubscription
                    // until clear or unsubscribe is called.
                    unsubscribe();
                }
            }
        });
        mSubscription.add(intervalSubscription);
        // the captcha expires after three minutes
        if (mTimerSubscription != null) {
            // CompositeSubscription.remove also unsubscribes the removed timer, so only the newest
            // captcha's three-minute window can mark it expired.
            mSubscription.remove(mTimerSubscription);
        }
        Subscription timerSubscription = Observable.timer(3, TimeUnit.MINUTES,
            AndroidSchedulers.mainThread())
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
                    // After this fires, confirm clicks show "expired, get it again" until a new
                    // captcha is requested.
                    isAvailable = false;
                    unsubscribe();
                }
            });
        mSubscription.add(timerSubscription);
        mTimerSubscription = timerSubscription;
    }

    @Override
    public void sendCaptchaSuccess(String captcha, String username) {
        // The captcha is kept for the local comparison in the confirm handler. A non-null name
        // from the server pre-fills the name field, which also re-runs the button check.
        mCaptcha = captcha;
        if (username != null) {
            mUsername = username;
            mUserNameEdit.setText(username);
        }
    }

    @Override
    public void sendCaptchaFailed(String msg) {
        // clear unsubscribes and removes the countdown and the expiry timer, so the button can be
        // restored to the retry state right away.
        mSubscription.clear();
        mGetCaptchaBtn.setEnabled(true);
        mGetCaptchaBtn.setText(R.string.retry_get_captcha);
        mGetCaptchaBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
        // The retry action repeats the same steps as the get-captcha button, including resetting
        // the expiry flag.
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_SHORT).setAction("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAvailable = true;
                if (Utils.isNetworkAvailable(GetCaptchaActivity.this)) {
                    mPresenter.sendCaptcha();
                } else {
                    hideKeyboard();
                    Snackbar.make(mRootLayout, "网络不可用", Snackbar.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    @Override
    public String getPhoneNumber() {
        return mPhone;
    }

    @Override
    public String getPassword() {
        return mPassword;
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    /**
     * Returns the field's current text rather than mUsername, so edits made after a
     * server-supplied name are what get registered.
     */
    @Override
    public String getUsername() {
        return mUserNameEdit.getText().toString();
    }

    @Override
    public void registerSuccess(String token) {
        // The token is saved first. Then a RegisterEvent carrying the phone and password is posted
        // on RxBus for any subscribers, and the screen closes.
        mSimpleIO.setString("token", token);
        RxBus.getInstance().post(new RegisterEvent(mPhone, mPassword));
        finish();
    }

    @Override
    public void registerFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG)
            .setAction("重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkAvailable(GetCaptchaActivity.this)) {
                        mPresenter.register();
                    } else {
                        Toast.makeText(GetCaptchaActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                    }
                }
            }).show();
    }

    /**
     * Both fields are passed because either one may hold focus.
     */
    private void hideKeyboard() {
        Utils.hideKeyboard(mCaptchaEdit);
        Utils.hideKeyboard(mUserNameEdit);
    }

}
