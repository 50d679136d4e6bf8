/*
 * Runs the phone-and-password login screen and serves as the ILoginView for a LoginPresenter.
 * onCreateView binds the views, then init restores the saved phone and builds the presenter and
 * dialog helper, then bindEvent wires the text, click and RxBus streams, and last the fragment
 * registers with EventBus. Each text change re-validates both fields and enables the login button
 * only when both pass. A button click, a RegisterEvent or a FindPasswordEvent checks the network
 * and asks the presenter to log in. The presenter answers through loginSuccess, loginFailed,
 * deviceException and the progress methods, and onDestroy releases the RxBus subscriptions,
 * dialogs and EventBus registration.
 */
package cn.welnovan.cb01.view.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.LoginEntity;
import cn.welnovan.cb01.event.DeviceVerifyEvent;
import cn.welnovan.cb01.event.FindPasswordEvent;
import cn.welnovan.cb01.event.KeyboardEvent;
import cn.welnovan.cb01.event.RegisterEvent;
import cn.welnovan.cb01.presenter.LoginPresenter;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.RxBus;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.activity.FindPasswordActivity;
import cn.welnovan.cb01.view.activity.MainActivity;
import cn.welnovan.cb01.view.activity.VerifyDeviceActivity;
import cn.welnovan.cb01.view.api.ILoginView;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class LoginFragment extends Fragment implements ILoginView {

    /**
     * ButterKnife.bind in onCreateView assigns these view fields, as LoginFragment_ViewBinding
     * shows, so each id must exist in fragment_login.
     */
    @BindView(R.id.PhoneEdit)
    EditText mPhoneEdit;
    @BindView(R.id.PassEdit)
    EditText mPassEdit;
    @BindView(R.id.LoginBtn)
    Button mLoginBtn;
    @BindView(R.id.ForgetBtn)
    TextView mForgetBtn;
    @BindView(R.id.PhoneInputWrapper)
    TextInputLayout mPhoneInputWrapper;
    @BindView(R.id.DeleteBtn)
    ImageButton mDeleteBtn;
    @BindView(R.id.PassInputWrapper)
    TextInputLayout mPassInputWrapper;
    @BindView(R.id.EyeBtn)
    ImageButton mEyeBtn;

    /**
     * Holds the RxBus subscriptions so that onDestroy can cancel them together; addSubscription
     * creates it on first use.
     */
    private CompositeSubscription mSubscriptions;
    private LoginPresenter mPresenter;
    /**
     * These are the QuickSimpleIO keys for login data; init reads PHONE back to prefill the phone
     * field.
     */
    public static final String PHONE = "phone";
    public static final String TOKEN = "token";
    public static final String USERNAME = "username";
    public static final String USER_IMG = "userImg";

    /**
     * Accepts 6 to 16 ASCII letters or digits with at least one letter and one digit: "abc123"
     * passes, while "abcdef" and "abc_123" fail.
     */
    private String mPasswordRegex = "(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{6,16}";
    /**
     * Accepts eleven digits that begin with 13, 14, 15, 17 or 18: "13812345678" passes and
     * "12812345678" fails.
     */
    private String mPhoneFormat = "^((13[0-9])|(15[0-9])|(14[0-9])|(17[0-9])|(18[0-9]))\\d{8}$";
    private DialogManager mDialogManager;
    private View mLayoutView;
    private Context mContext;
    private QuickSimpleIO mSimpleIO;
    /**
     * True while the root layout is shifted for a shown keyboard. Repeated show events then do not
     * move it again, and only a hide that follows a move resets it.
     */
    private boolean isMoved;
    /**
     * Holds the last computed translationY for the root layout, which is always zero or negative.
     */
    private int mMove2UpDistance;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before init and bindEvent, because both use the bound views.
        mLayoutView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, mLayoutView);
        init();
        bindEvent();
        // Registered here and unregistered in onDestroy, so deviceVerifyEvent is delivered for the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
        return mLayoutView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so the analytics agent times each period the page is
        // visible.
        MobclickAgent.onPageEnd("LoginFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown cancels the RxBus streams, closes any open dialog, stops EventBus delivery and
        // then drops the Context.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        if (mDialogManager != null) {
            mDialogManager.dismissAll();
        }
        EventBus.getDefault().unregister(this);
        mContext = null;
    }

    private void init() {
        mContext = getActivity();
        mPresenter = new LoginPresenter(this);
        mDialogManager = new DialogManager(mContext);
        mSimpleIO = QuickSimpleIO.getInstance();
        // Prefills the phone saved by the last login or device check; a null or empty stored value
        // leaves the field blank.
        if (mSimpleIO.getString(PHONE) != null && !mSimpleIO.getString(PHONE).equals("")) {
            mPhoneEdit.setText(mSimpleIO.getString(PHONE));
        }
    }

    private void bindEvent() {

        // Lifts the root layout when the keyboard rect's bottom lies above the forget link. The
        // link's position is its bottom in the layout plus the app bar bottom, and the lift is the
        // overlap plus a margin of 16 passed through Utils.dp2px.
        addSubscription(RxBus.getInstance().toObservable(KeyboardEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<KeyboardEvent>() {
                    @Override
                    public void call(KeyboardEvent keyboardEvent) {
                        Rect keyboardRect = keyboardEvent.getRect();
                        LinearLayout mRootLayout = keyboardEvent.getLinearLayout();
                        if (keyboardEvent.isDisplay()) {
                            if (!isMoved) {
                                // Example: with a link bottom of 900, an app bar bottom of 150 and
                                // a rect bottom of 800, 1050 is greater than 800, so the offset is
                                // 900 + 150 - 800 + margin. With a 48 px margin that is 298, and
                                // the layout moves to -298. With a rect bottom of 1100 the
                                // distance stays 0 and move2up does nothing.
                                if (keyboardRect.bottom < (mForgetBtn.getBottom() + keyboardEvent.getAppbarBottom())) {
                                    int willOffset = (int) (mForgetBtn.getBottom() +
                                            keyboardEvent.getAppbarBottom() - keyboardRect.bottom +
                                            Utils.dp2px(16, getResources().getDisplayMetrics()));
                                    mMove2UpDistance = -willOffset;
                                } else {
                                    mMove2UpDistance = 0;
                                }
                                // Set even for a zero distance, so the next hide still calls
                                // resetMove, which animates to 0.
                                isMoved = true;
                                move2up(mRootLayout, mMove2UpDistance);
                            }
                        } else {
                            if (isMoved) {
                                isMoved = false;
                                resetMove(mRootLayout);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));

        // Both text streams check both fields, so the button state reflects the pair whichever
        // field changed.
        RxTextView.textChanges(mPhoneEdit)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // Emptying the phone also clears the password, and that change runs the
                        // password stream in turn.
                        if (charSequence.length() == 0) {
                            mPassEdit.setText("");
                        }
                        if (checkPhone(mPhoneEdit.getText().toString()) &&
                                checkPassword(mPassEdit.getText().toString())) {
                            btnAvailable();
                        } else {
                            btnDisable();
                        }
                    }
                });

        RxTextView.textChanges(mPassEdit)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        if (checkPassword(mPassEdit.getText().toString()) &&
                                checkPhone(mPhoneEdit.getText().toString())) {
                            btnAvailable();
                        } else {
                            btnDisable();
                        }
                    }
                });

        // After registration the new credentials are filled in before login, so the view getters
        // return them; login runs at once if the network is up.
        addSubscription(RxBus.getInstance()
                .toObservable(RegisterEvent.class)
                .subscribe(new Action1<RegisterEvent>() {
                    @Override
                    public void call(RegisterEvent registerEvent) {
                        mPhoneEdit.setText(registerEvent.getPhone());
                        mPassEdit.setText(registerEvent.getPassword());
                        if (Utils.isNetworkAvailable(mContext)) {
                            mPresenter.login();
                        } else {
                            Toast.makeText(mContext, "网络不可用", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));

        // Does the same automatic login with the credentials that arrive after a password reset.
        addSubscription(RxBus.getInstance()
                .toObservable(FindPasswordEvent.class)
                .subscribe(new Action1<FindPasswordEvent>() {
                    @Override
                    public void call(FindPasswordEvent findPasswordEvent) {
                        mPhoneEdit.setText(findPasswordEvent.getPhone());
                        mPassEdit.setText(findPasswordEvent.getPassword());
                        if (Utils.isNetworkAvailable(mContext)) {
                            mPresenter.login();
                        } else {
                            Toast.makeText(mContext, "网络不可用", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));

        // throttleFirst passes the first tap and drops any further taps for one second, so a
        // double tap sends one login.
        RxView.clicks(mLoginBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (Utils.isNetworkAvailable(mContext)) {
                            // Both fields are passed because either one may hold the keyboard
                            // focus.
                            hideKeyboard();
                            mPresenter.login();
                        } else {
                            Toast.makeText(mContext, "网络不可用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        RxView.clicks(mForgetBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(mContext, FindPasswordActivity.class));
                    }
                });

    }

    private void hideKeyboard() {
        Utils.hideKeyboard(mPhoneEdit);
        Utils.hideKeyboard(mPassEdit);
    }

    private void btnAvailable() {
        mLoginBtn.setEnabled(true);
        mLoginBtn.setBackgroundResource(R.drawable.btn_available);
    }

    private void btnDisable() {
        mLoginBtn.setEnabled(false);
        mLoginBtn.setBackgroundResource(R.drawable.btn_disable);
    }

    /**
     * Returns true only for an 11-character match of mPhoneFormat. The error is cleared first and
     * shown again only for a full-length mismatch, so a number still being typed is invalid but
     * shows no error.
     */
    private boolean checkPhone(String num) {
        boolean result = false;
        hidePhoneError();
        if (!num.equals("") && num.length() == 11) {
            if (num.matches(mPhoneFormat)) {
                result = true;
            } else {
                showPhoneError();
            }
        }
        return result;
    }

    /**
     * Under 6 characters it returns false with no error shown. At 6 or more, text that fails the
     * regex, including anything over 16, shows the error. Otherwise it returns true.
     */
    private boolean checkPassword(String pass) {
        boolean result = false;
        if (pass.length() < 6) {
            hidePassError();
        } else if (!pass.matches(mPasswordRegex)) {
            showPassError();
        } else {
            hidePassError();
            result = true;
        }
        return result;
    }

    /**
     * The isErrorEnabled guard replaces layout params only when the state changes. While the error
     * line shows, the delete button is centred vertically at the right instead of sitting at the
     * bottom.
     */
    private void showPhoneError() {
        if (!mPhoneInputWrapper.isErrorEnabled()) {
            mPhoneInputWrapper.setErrorEnabled(true);
            mPhoneInputWrapper.setError("请输入格式正确的手机号码");
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL | Gravity.RIGHT
            );
            layoutParams2.setMargins(0, 0, (int) Utils.dp2px(4, getResources().getDisplayMetrics()), (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            mDeleteBtn.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Reverses showPhoneError: the error is dropped and the delete button goes back to
     * bottom-right, keeping the margins from Utils.dp2px(4) and dp2px(10).
     */
    private void hidePhoneError() {
        if (mPhoneInputWrapper.isErrorEnabled()) {
            mPhoneInputWrapper.setErrorEnabled(false);
            mPhoneInputWrapper.setError("");
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.RIGHT
            );
            layoutParams1.setMargins(0, 0, (int) Utils.dp2px(4, getResources().getDisplayMetrics()), (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            mDeleteBtn.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Mirrors showPhoneError for the password field and repositions the eye button.
     */
    private void showPassError() {
        if (!mPassInputWrapper.isErrorEnabled()) {
            mPassInputWrapper.setErrorEnabled(true);
            mPassInputWrapper.setError("请输入格式正确的密码");
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL | Gravity.RIGHT
            );
            layoutParams2.setMargins(0, 0, (int) Utils.dp2px(4, getResources().getDisplayMetrics()), (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            mEyeBtn.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Reverses showPassError and returns the eye button to bottom-right.
     */
    private void hidePassError() {
        if (mPassInputWrapper.isErrorEnabled()) {
            mPassInputWrapper.setError("");
            mPassInputWrapper.setErrorEnabled(false);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.RIGHT
            );
            layoutParams1.setMargins(0, 0, (int) Utils.dp2px(4, getResources().getDisplayMetrics()), (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            mEyeBtn.setLayoutParams(layoutParams1);
        }
    }

    /**
     * 移动键盘后，还原整个布局
     * @param mRootLayout 根布局
     */
    private void resetMove(LinearLayout mRootLayout) {
        // Animates translationY back to 0 over 300 ms, which undoes any earlier move2up.
        float mUnitOffset = 0;
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mRootLayout, "translationY", mUnitOffset);
        translationY.setDuration(300);
        translationY.setInterpolator(new DecelerateInterpolator());
        translationY.start();
    }

    /**
     * 上移根布局
     * @param mRootLayout 根布局
     * @param mMove2UpDistance 上移量
     */
    private void move2up(LinearLayout mRootLayout, int mMove2UpDistance) {
        float mUnitOffset = mMove2UpDistance;
        // A zero distance means the keyboard leaves the link visible, so no animation runs.
        if (mUnitOffset != 0) {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(mRootLayout, "translationY", mUnitOffset);
            translationY.setDuration(300);
            translationY.setInterpolator(new DecelerateInterpolator());
            translationY.start();
        }
    }

    /**
     * Everything added here is unsubscribed in onDestroy.
     */
    public void addSubscription(Subscription subscription) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    @Override
    public String getPhoneNumber() {
        // Returns the trimmed text, while checkPhone validates the untrimmed text.
        return mPhoneEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mPassEdit.getText().toString().trim();
    }

    @Override
    public String getDeviceImei() {
        // Joins the value from Utils.getDeviceImei with the trimmed phone, so one handset gives a
        // different value for each number.
        return Utils.getDeviceImei(mContext) + mPhoneEdit.getText().toString().trim();
    }

    @Override
    public void loginSuccess(LoginEntity loginEntity) {
        // Saves the session fields. The image key is written only for a non-empty value, so an
        // earlier stored image is otherwise kept.
        mSimpleIO.setString(PHONE, loginEntity.getMobile());
        mSimpleIO.setString(TOKEN, loginEntity.getToken());
        mSimpleIO.setString(USERNAME, loginEntity.getName());
        if (loginEntity.getUserImg() != null && !loginEntity.getUserImg().equals("")) {
            mSimpleIO.setString(USER_IMG, loginEntity.getUserImg());
        }
        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
        // Finishes the host activity after opening MainActivity, so Back does not return to the
        // login screen.
        startActivity(new Intent(mContext, MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void loginFailed(String msg) {
        // Shows the presenter's message with a retry action that repeats the network check and the
        // login.
        Snackbar.make(mLayoutView, msg, Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isNetworkAvailable(mContext)) {
                            mPresenter.login();
                        } else {
                            Toast.makeText(mContext, "网络不可用", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("正在登录");
    }

    @Override
    public void hideProgress() {
        // Dismisses every dialog the manager holds, not only the login progress one.
        mDialogManager.dismissAll();
    }

    /**
     * Received on the main thread after device verification, it closes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceVerifyEvent(DeviceVerifyEvent verifyEvent) {
        getActivity().finish();
    }

    @Override
    public void deviceException() {
        // Saves the phone so that init prefills it next time, then opens VerifyDeviceActivity with
        // the number in the "mainPhone" extra.
        mSimpleIO.setString(PHONE, mPhoneEdit.getText().toString());
        Intent intent = new Intent(mContext, VerifyDeviceActivity.class);
        intent.putExtra("mainPhone", mPhoneEdit.getText().toString());
        startActivity(intent);
    }
}
