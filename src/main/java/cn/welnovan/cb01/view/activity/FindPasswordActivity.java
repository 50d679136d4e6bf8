/*
 * Drives the password-recovery screen, where the user enters a phone number and a 4-character
 * captcha. The Next button is enabled only while both fields pass the local checks, which run
 * again on every text change. The captcha button asks FindPasswordPresenter to send a code. The
 * IFindPasswordView methods take in the outcome: sendCaptchaSuccess stores the expected code,
 * beginTimer starts a 60-second resend countdown and a 3-minute expiry, and sendCaptchaFailed
 * resets the button. Next compares the typed code with the stored one and opens
 * NewPasswordActivity. Subscriptions tied to the screen's life are held in mSubscription and
 * released in onDestroy.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.FindPasswordEvent;
import cn.welnovan.cb01.presenter.FindPasswordPresenter;
import cn.welnovan.cb01.tools.RxBus;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IFindPasswordView;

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
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity implements IFindPasswordView {

    @BindView(R.id.Toolbar)
    Toolbar mToolbar;
    @BindView(R.id.PhoneEdit)
    EditText mPhoneEdit;
    @BindView(R.id.PhoneInputWrapper)
    TextInputLayout mPhoneInputWrapper;
    @BindView(R.id.DeleteBtn)
    ImageButton mDeleteBtn;
    @BindView(R.id.CaptchaEdit)
    EditText mCaptchaEdit;
    @BindView(R.id.GetCaptchaBtn)
    TextView mGetCaptchaBtn;
    @BindView(R.id.NextBtn)
    Button mNextBtn;
    @BindView(R.id.RootLayout)
    LinearLayout mRootLayout;

    /**
     * Built in init with this activity as its view; bindEvent and the retry action call it to
     * request a code.
     */
    private FindPasswordPresenter mPresenter;
    /**
     * Code from the last successful send. It stays null until sendCaptchaSuccess runs, so until
     * then any typed code fails the equals check in the Next handler and shows the wrong-code
     * message.
     */
    private String mCaptcha;
    /**
     * Whether the stored code is still inside its 3-minute window. Each request sets it back to
     * true, and the expiry timer in beginTimer sets it to false.
     */
    private boolean isAvailable = true;
    /**
     * Holds the RxBus and timer subscriptions, so that a single unsubscribe in onDestroy stops all
     * of them.
     */
    private CompositeSubscription mSubscription;
    /**
     * Latest 60-second countdown, kept so that sendCaptchaFailed can remove it from mSubscription;
     * removing it from the composite also unsubscribes it.
     */
    private Subscription mCountdownSubscription;
    /**
     * Latest 3-minute expiry timer, kept so that a new request or a failure can remove it, and so
     * stop it, before it clears isAvailable.
     */
    private Subscription mExpireSubscription;

    // 手机号正则表达式
    private String mPhoneFormat = "^((13" +
            "[0-9])|(15" +
            "[0-9])|(14" +
            "[0-9])|(17" +
            "[0-9])|(18" +
            "[0-9]))\\d{8}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Fills the @BindView fields through the generated binding class. It must run before
        // bindEvent, which dereferences those views.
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
        // 友盟统计
        MobclickAgent.onPageStart("FindPasswordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd("FindPasswordActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog that is still showing, so it does not outlive the window.
        mDialogManager.dismissAll();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /*
    针对Activity初始化
     */
    private void init() {
        // The composite must exist before bindEvent, which adds the RxBus subscription to it.
        mSubscription = new CompositeSubscription();
        mPresenter = new FindPasswordPresenter(this);
    }

    /*
    事件绑定
     */
    private void bindEvent() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // textChanges also emits the current text when subscribed, so the Next button state is set
        // as soon as the screen opens, not only after the first edit.
        RxTextView.textChanges(mPhoneEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // Clearing the phone number also clears the captcha, because a typed code belongs
                // to the number it was requested for.
                if (charSequence.length() == 0) {
                    mCaptchaEdit.setText("");
                }
                // checkPhone runs first and also refreshes the error shown under the phone field.
                // For example, "13800000000" plus "1234" enables Next, while the same number plus
                // "123" disables it.
                if (checkPhone(mPhoneEdit.getText().toString()) && checkCaptcha(mCaptchaEdit.getText().toString())) {
                    btnAvailable();
                } else {
                    btnDisable();
                }
            }
        });

        RxTextView.textChanges(mCaptchaEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // Because of the short-circuit, checkPhone, and with it the phone error display,
                // runs only once the captcha is exactly 4 characters long.
                if (checkCaptcha(mCaptchaEdit.getText().toString()) && checkPhone(mPhoneEdit.getText().toString())) {
                    btnAvailable();
                } else {
                    btnDisable();
                }
            }
        });

        /*
        接收RxBus事件，关闭本Activity
         */
        Subscription subscription = RxBus.getInstance().toObservable(FindPasswordEvent.class)
                .subscribe(new Action1<FindPasswordEvent>() {
                    @Override
                    public void call(FindPasswordEvent passwordEvent) {
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // Added to the composite so that onDestroy stops listening. A FindPasswordEvent from
        // elsewhere finishes this screen.
        mSubscription.add(subscription);

        /*
        下一步处理
         */
        RxView.clicks(mNextBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            // throttleFirst lets the first tap through and drops further taps for one second, so a
            // double tap cannot start NewPasswordActivity twice.
            @Override
            public void call(Void aVoid) {
                hideKeyboard();
                // Checks run in order: network, then the code's 3-minute validity, then an exact
                // match with the code the presenter returned.
                if (Utils.isNetworkAvailable(FindPasswordActivity.this)) {
                    if (isAvailable) {
                        if (mCaptchaEdit.getText().toString().equals(mCaptcha)) {
                            Intent intent = new Intent(FindPasswordActivity.this, NewPasswordActivity.class);
                            // The next screen reads the number under the key "phone".
                            intent.putExtra("phone", mPhoneEdit.getText().toString());
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in_right, R.anim.fade_out_left);
                        } else {
                            Snackbar.make(mRootLayout, "验证码错误", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        Snackbar.make(mRootLayout, "验证码已失效,请重新获取", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(mRootLayout, "网络不可用", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        /*
        获取验证码
         */
        RxView.clicks(mGetCaptchaBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Resets validity for the new code before the request is made. beginTimer then
                // restarts the 3-minute expiry.
                isAvailable = true;
                hideKeyboard();
                if (Utils.isNetworkAvailable(FindPasswordActivity.this)) {
                    mPresenter.sendCaptcha();
                    // Locks the phone field while a code is pending, so the number cannot change
                    // under the code. The countdown end and sendCaptchaFailed make it editable
                    // again.
                    mPhoneEdit.setFocusable(false);
                    mPhoneEdit.setFocusableInTouchMode(false);
                } else {
                    hideKeyboard();
                    Snackbar.make(mRootLayout, "网络不可用", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 检测验证码是否有效,包括长度
     */
    private boolean checkCaptcha(String captcha) {
        // Accepts any exactly 4-character string; no digit check is made here.
        return !captcha.equals("") && captcha.length() == 4;
    }

    /**
     * 检测手机号是否有效,包括长度和格式
     */
    private boolean checkPhone(String phone) {
        // Clears any error first, then shows one only for an 11-character input that fails
        // mPhoneFormat. The pattern needs 13, 14, 15, 17 or 18 followed by 8 digits. Shorter input
        // returns false with no error, while "12345678901" shows the error.
        boolean result = false;
        hidePhoneError();
        if (!phone.equals("") && phone.length() == 11) {
            if (!phone.matches(mPhoneFormat)) {
                showPhoneError();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 手机号输入error
     */
    private void showPhoneError() {
        // The isErrorEnabled guard keeps repeated text changes from re-applying the error. The
        // delete button moves to the vertical center, 4dp from the right and 10dp from the bottom,
        // to leave room for the error text.
        if (!mPhoneInputWrapper.isErrorEnabled()) {
            mPhoneInputWrapper.setErrorEnabled(true);
            mPhoneInputWrapper.setError("请输入格式正确的手机号码");
            FrameLayout.LayoutParams paramsError = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            paramsError.setMargins(0, 0,
                    (int) Utils.dp2px(4, getResources().getDisplayMetrics()),
                    (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            mDeleteBtn.setLayoutParams(paramsError);
        }
    }

    /**
     * 手机号输入没有error
     */
    private void hidePhoneError() {
        // Mirrors showPhoneError: the delete button goes back to bottom-right with the same
        // margins, and only when an error was actually shown.
        if (mPhoneInputWrapper.isErrorEnabled()) {
            mPhoneInputWrapper.setErrorEnabled(false);
            mPhoneInputWrapper.setError("");
            FrameLayout.LayoutParams paramsError = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.RIGHT);
            paramsError.setMargins(0, 0,
                    (int) Utils.dp2px(4, getResources().getDisplayMetrics()),
                    (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            mDeleteBtn.setLayoutParams(paramsError);
        }
    }

    /**
     * Button样式可用
     */
    private void btnAvailable() {
        // Sets both the enabled flag and the background, so the button looks and behaves the same
        // way.
        mNextBtn.setEnabled(true);
        mNextBtn.setBackgroundResource(R.drawable.btn_available);
    }

    /**
     * Button样式不可用
     */
    private void btnDisable() {
        // A disabled button gets no clicks, so the Next handler only runs when both fields pass
        // their checks.
        mNextBtn.setEnabled(false);
        mNextBtn.setBackgroundResource(R.drawable.btn_disable);
    }

    /**
     * 开启定时器
     */
    @Override
    public void beginTimer() {
        // 验证码有效期为3分钟,60秒后可以重新获取
        Subscription subscription_60s = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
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
                        // interval emits 0, 1, 2, and so on, starting one second after
                        // subscription, so the label reads "60s" first and "1s" at value 59. Value
                        // 60 restores the button and makes the phone field editable again.
                        if (aLong != 60) {
                            mGetCaptchaBtn.setText(60 - aLong + "s");
                            mGetCaptchaBtn.setTextColor(getResources().getColor(R.color.hint));
                            mGetCaptchaBtn.setEnabled(false);
                        } else {
                            mPhoneEdit.setFocusable(true);
                            mPhoneEdit.setFocusableInTouchMode(true);
                            mGetCaptchaBtn.setEnabled(true);
                            mGetCaptchaBtn.setText(R.string.retry_get_captcha);
                            mGetCaptchaBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                            // Ends the interval, which would otherwise keep ticking for as long as
                            // the activity lives.
                            unsubscribe();
                        }
                    }
                });
        mSubscription.add(subscription_60s);
        mCountdownSubscription = subscription_60s;

        // Drops the previous expiry timer, so an old timer cannot mark the newly sent code as
        // expired before its own 3 minutes are up.
        if (mExpireSubscription != null) {
            mSubscription.remove(mExpireSubscription);
        }
        Subscription subscription_3min = Observable.timer(3, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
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
                // Only marks the code expired; the Next handler reads this flag on its next tap.
                isAvailable = false;
                unsubscribe();
            }
        });
        mSubscription.add(subscription_3min);
        mExpireSubscription = subscription_3min;

    }

    /**
     * 验证码发送成功
     */
    @Override
    public void sendCaptchaSuccess(String captcha, String username) {
        // Stores the code that the Next handler compares the typed captcha against.
        mCaptcha = captcha;
    }

    /**
     * 验证码发送失败
     */
    @Override
    public void sendCaptchaFailed(String message) {
        // Removing both subscriptions stops the countdown label and the expiry, so the button can
        // be used again at once.
        if (mCountdownSubscription != null) {
            mSubscription.remove(mCountdownSubscription);
        }
        if (mExpireSubscription != null) {
            mSubscription.remove(mExpireSubscription);
        }
        // 获取验证码失败后的处理
        mPhoneEdit.setFocusable(true);
        mPhoneEdit.setFocusableInTouchMode(true);
        mGetCaptchaBtn.setEnabled(true);
        mGetCaptchaBtn.setText(R.string.retry_get_captcha);
        mGetCaptchaBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
        Snackbar.make(mRootLayout, message, Snackbar.LENGTH_SHORT)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the captcha button, this retry sends again without locking the
                        // phone field.
                        isAvailable = true;
                        if (Utils.isNetworkAvailable(FindPasswordActivity.this)) {
                            mPresenter.sendCaptcha();
                        } else {
                            hideKeyboard();
                            Snackbar.make(mRootLayout, "网络不可用", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    /**
     * 获取手机号
     */
    @Override
    public String getPhoneNumber() {
        // Read when a code is requested; returns the raw field text as typed.
        return mPhoneEdit.getText().toString();
    }

    /**
     * 显示Progress对话框
     */
    @Override
    public void showProgress() {
        // Shows a modal progress dialog while a request is in flight.
        mDialogManager.showCircleProgressDialog("请稍后");
    }

    /**
     * Progress对话框消失
     */
    @Override
    public void hideProgress() {
        // dismissAll closes every dialog the manager holds, not only the progress dialog.
        mDialogManager.dismissAll();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Hides the keyboard for both fields, since either one may have focus.
        Utils.hideKeyboard(mCaptchaEdit);
        Utils.hideKeyboard(mPhoneEdit);
    }
}
