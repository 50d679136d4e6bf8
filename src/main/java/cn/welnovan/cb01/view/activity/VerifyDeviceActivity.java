/*
 * Runs the screen where a user logging in on a new device enters a four-character code sent to
 * their phone. onCreate binds views, creates the presenter, reads the phone number from the intent
 * and requests a code when online; the presenter answers through the view-interface methods.
 * mCaptcha holds the last code received, isAvailable tracks whether the three-minute validity
 * window is still open, and two subscriptions drive the resend countdown and that expiry. Confirm
 * compares the typed code with mCaptcha on the device and, on a match, asks the presenter to log
 * in; success stores account fields and opens MainActivity.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import cn.welnovan.cb01.entity.LoginEntity;
import cn.welnovan.cb01.event.DeviceVerifyEvent;
import cn.welnovan.cb01.presenter.VerifyDevicePresenter;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IVerifyDeviceView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VerifyDeviceActivity extends BaseActivity implements IVerifyDeviceView {

    private VerifyDevicePresenter mPresenter;
    private String mPhone;
    /**
     * Code last delivered through sendCaptchaSuccess; it stays null until then, so a confirm tap
     * before any success falls into the wrong-code branch.
     */
    private String mCaptcha;
    /**
     * True while the current code may be used; the expiry timer in beginTimer sets it false after
     * three minutes, and each resend request sets it true again.
     */
    private boolean isAvailable = true;
    /**
     * This drives the resend countdown label and the next field drives expiry; both are cancelled
     * before being replaced in beginTimer and again in onDestroy.
     */
    private Subscription mCountdownSubscription;
    private Subscription mExpireSubscription;

    @BindView(R.id.Toolbar)
    Toolbar mToolbar;
    @BindView(R.id.CaptchaEdit)
    EditText mCaptchaEdit;
    @BindView(R.id.GetCaptchaBtn)
    TextView mGetCaptchaBtn;
    @BindView(R.id.ConfirmBtn)
    Button mConfirmBtn;
    @BindView(R.id.RootLayout)
    LinearLayout mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_device);
        // Views must be bound before init and bindEvent, because both use the bound fields, e.g.
        // the offline branch of init shows a snackbar on mRootLayout.
        ButterKnife.bind(this);
        init();
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VerifyDeviceActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VerifyDeviceActivity");
        MobclickAgent.onPause(this);
    }

    private void init() {
        mPresenter = new VerifyDevicePresenter(this);

        //获取电话号码,并根据号码发验证码
        Intent intent = getIntent();
        // Without an intent mPhone stays null, and getPhoneNumber then returns null.
        if (intent != null) {
            mPhone = intent.getStringExtra(ConstantContainer.MAIN_PHONE_NUMBER);
        }

        // A code is requested only when online; offline, the user sees a snackbar and has to tap
        // the resend button later.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.sendCaptcha();

            mDialogManager.showAlertDialogSingleBtn("已发送验证码",
                    "您是首次在此设备上登录账号(" + mPhone + "),为了您的账号安全,请先输入验证码", "知道了");
        } else {
            hideKeyboard();
            Snackbar.make(mRootLayout, "网络不可用", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void bindEvent() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //监听验证码编辑框的状态
        RxTextView.textChanges(mCaptchaEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {

                // Runs on every text change, including the current-value emission on subscribe, so
                // the confirm button starts disabled for an empty field; e.g. "123" disables it
                // and "1234" enables it.
                if (checkCaptcha(mCaptchaEdit.getText().toString())) {
                    btnAvailable();
                } else {
                    btnDisable();
                }
            }
        });

        //验证码确定按钮
        RxView.clicks(mConfirmBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideKeyboard();
                // Checks run in order: expiry first, then an exact string match with mCaptcha,
                // then network; login is requested only when all three pass.
                if (isAvailable) {
                    if (mCaptchaEdit.getText().toString().equals(mCaptcha)) {
                        if (Utils.isNetworkAvailable(VerifyDeviceActivity.this)) {
                            mPresenter.loginCallback();
                        } else {
                            Toast.makeText(VerifyDeviceActivity.this, "网络不可用,请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Snackbar.make(mRootLayout, "验证码错误", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(mRootLayout, "验证码已失效,请重新获取", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        //点击获取验证码
        RxView.clicks(mGetCaptchaBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The validity flag is reset before the network check, so even an offline tap
                // clears the expired state.
                isAvailable = true;
                if (Utils.isNetworkAvailable(VerifyDeviceActivity.this)) {
                    mPresenter.sendCaptcha();
                } else {
                    hideKeyboard();
                    Snackbar.make(mRootLayout, "网络不可用", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    //验证码是否符合格式
    private boolean checkCaptcha(String captcha) {
        // Accepts exactly four characters of any kind, e.g. "12ab" passes while "123" or "12345"
        // fail.
        return !captcha.equals("") && captcha.length() == 4;
    }

    //验证码符合格式
    private void btnAvailable() {
        mConfirmBtn.setEnabled(true);
        mConfirmBtn.setBackgroundResource(R.drawable.btn_available);
    }

    //验证码不符合格式
    private void btnDisable() {
        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setBackgroundResource(R.drawable.btn_disable);
    }

    /**
     * Each call starts two timers: a per-second countdown that locks the resend button, and a
     * three-minute timer that marks the code expired.
     */
    @Override
    public void beginTimer() {

        //60秒倒计时
        if (mCountdownSubscription != null && !mCountdownSubscription.isUnsubscribed()) {
            // Cancelling a running countdown keeps two subscribers from writing to the button at
            // once.
            mCountdownSubscription.unsubscribe();
        }
        // Ticks are delivered on the main thread because onNext changes the button's text, color
        // and enabled state.
        mCountdownSubscription = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                // interval emits 0 after the first second, so the label shows "60s" and counts
                // down to "1s" at tick 59; tick 60, one second later, re-enables the button and
                // stops this countdown.
                if (aLong != 60) {
                    mGetCaptchaBtn.setText(60 - aLong + "s");
                    mGetCaptchaBtn.setTextColor(getResources().getColor(R.color.hint));
                    mGetCaptchaBtn.setEnabled(false);
                } else {
                    mGetCaptchaBtn.setEnabled(true);
                    mGetCaptchaBtn.setText(R.string.retry_get_captcha);
                    mGetCaptchaBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    this.unsubscribe();
                }
            }
        });

        //验证码有效时间
        if (mExpireSubscription != null && !mExpireSubscription.isUnsubscribed()) {
            // Replacing the previous expiry timer restarts the three-minute window from the newest
            // request.
            mExpireSubscription.unsubscribe();
        }
        mExpireSubscription = Observable.timer(3, TimeUnit.MINUTES).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                // From here on, confirm shows the expired message until a resend sets the flag
                // back to true.
                isAvailable = false;
                this.unsubscribe();
            }
        });
    }

    @Override
    public void sendCaptchaSuccess(String captcha, String username) {
        // Only stores the code; the confirm handler compares the input against it.
        mCaptcha = captcha;
    }

    @Override
    public void sendCaptchaFailed(String msg) {
        // The retry action repeats the resend button's steps, including resetting the validity
        // flag.
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_SHORT).setAction("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAvailable = true;
                if (Utils.isNetworkAvailable(VerifyDeviceActivity.this)) {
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
    public void loginSuccess(LoginEntity loginEntity) {
        // Writes the account fields through mSimpleIO; userImg is written only when non-null and
        // non-empty, so otherwise an earlier stored value is left as is.
        mSimpleIO.setString("phone", loginEntity.getMobile());
        mSimpleIO.setString("token", loginEntity.getToken());
        mSimpleIO.setString("username", loginEntity.getName());
        if (loginEntity.getUserImg() != null && !loginEntity.getUserImg().equals(""))
            mSimpleIO.setString("userImg", loginEntity.getUserImg());

        // Subscribers to DeviceVerifyEvent are notified before MainActivity starts and this screen
        // finishes.
        EventBus.getDefault().post(new DeviceVerifyEvent());

        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loginFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public String getDeviceImei() {
        return Utils.getDeviceImeiAndUserNo(this);
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    private void hideKeyboard() {
        Utils.hideKeyboard(mCaptchaEdit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both timers so no later tick touches views or the flag after destruction.
        if (mCountdownSubscription != null && !mCountdownSubscription.isUnsubscribed()) {
            mCountdownSubscription.unsubscribe();
        }
        if (mExpireSubscription != null && !mExpireSubscription.isUnsubscribed()) {
            mExpireSubscription.unsubscribe();
        }
        mDialogManager.dismissAll();
    }
}
