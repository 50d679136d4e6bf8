/*
 * A registration screen that checks the phone number and password as they are typed, enables the
 * register button only when both pass, and passes the phone check to a RegisterPresenter.
 * onCreateView inflates and binds the views. Then init creates the context, the dialog manager and
 * the presenter before bindEvents subscribes to text changes and clicks, so the presenter exists
 * before any click can reach it. The presenter gets this fragment as its IRegisterView and reports
 * back through getPhoneNumber, the progress methods and the two verifyPhoneExist results. A
 * confirmed success opens the captcha screen with the phone number and password as extras.
 */
package cn.welnovan.cb01.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.presenter.RegisterPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.activity.AccordActivity;
import cn.welnovan.cb01.view.activity.GetCaptchaActivity;
import cn.welnovan.cb01.view.api.IRegisterView;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RegisterFragment extends Fragment implements IRegisterView {
    @BindView(R.id.PhoneEdit) EditText mPhoneEdit;
    @BindView(R.id.PassEdit) EditText mPassEdit;
    @BindView(R.id.ConfirmBtn) Button mRegisterBtn;
    @BindView(R.id.AccordHint) TextView AccordHint;
    @BindView(R.id.AccordText) TextView mAccordText;
    @BindView(R.id.PhoneInputWrapper) TextInputLayout mPhoneInputWrapper;
    @BindView(R.id.DeleteBtn) ImageButton mDeleteBtn;
    @BindView(R.id.PassInputWrapper) TextInputLayout mPassInputWrapper;
    @BindView(R.id.EyeBtn) ImageButton mEyeBtn;
    private View mLayoutView;
    /**
     * Six to sixteen letters or digits, with at least one letter and one digit; matches needs the
     * whole string to fit, so abc123 passes while abcdef fails for lack of a digit.
     */
    private String mPasswordRegex = "(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{6,16}";
    /**
     * Eleven digits starting with 13, 14, 15, 17 or 18, so 13812345678 matches and 12345678901
     * does not.
     */
    private String mPhoneFormat = "^((13[0-9])|(15[0-9])|(14[0-9])|(17[0-9])|(18[0-9]))\\d{8}$";
    /**
     * Set in init and cleared in onDestroy; used by the dialog manager, the network check and the
     * intents.
     */
    private Context mContext;
    private DialogManager mDialogManager;
    private RegisterPresenter mPresenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        mLayoutView = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, mLayoutView);
        // init must run before bindEvents, because the click subscriber reads mContext and
        // mPresenter.
        init();
        bindEvents();
        return mLayoutView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is reported once under the same
        // page name.
        MobclickAgent.onPageStart("RegisterFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dialogs from the manager are closed together with the view they were shown over.
        mDialogManager.dismissAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so the destroyed fragment no longer refers to the activity.
        mContext = null;
    }

    //==============================================================================================
    private void init() {
        mContext = getActivity();
        mDialogManager = new DialogManager(mContext);
        mPresenter = new RegisterPresenter(this);
    }

    private void bindEvents() {
        //监听输入手机
        RxTextView.textChanges(mPhoneEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // Clearing the phone also clears the password, and that setText fires the password
                // subscriber, which checks both fields again.
                if (charSequence.length() == 0)
                    mPassEdit.setText("");
                //检验手机
                if (checkPhone(mPhoneEdit.getText().toString())
                        && checkPassword(mPassEdit.getText().toString()))
                    btnAvailable();
                else
                    btnDisable();
            }
        });

        //监听输入密码
        RxTextView.textChanges(mPassEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // Because && short-circuits, the second check, and the error display it updates,
                // is skipped when the first check fails; textChanges also emits the current text
                // on subscribe, which sets the button's first state.
                if (checkPassword(mPassEdit.getText().toString())
                        && checkPhone(mPhoneEdit.getText().toString()))
                    btnAvailable();
                else
                    btnDisable();
            }
        });

        //监听注册按键
        RxView.clicks(mRegisterBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst lets the first click through and drops any others within
                        // one second. Only with a network does the click reach the presenter;
                        // otherwise the keyboard is hidden from both fields before the Snackbar is
                        // shown.
                        if (Utils.isNetworkAvailable(mContext)) {
                            mPresenter.verifyPhoneExist();
                        } else {
                            Utils.hideKeyboard(mPassEdit);
                            Utils.hideKeyboard(mPhoneEdit);
                            Snackbar.make(mLayoutView, "网络不可用", Snackbar.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void btnAvailable() {
        mRegisterBtn.setEnabled(true);
        mRegisterBtn.setBackgroundResource(R.drawable.btn_available);
    }

    private void btnDisable() {
        mRegisterBtn.setEnabled(false);
        mRegisterBtn.setBackgroundResource(R.drawable.btn_disable);
    }

    private boolean checkPhone(String phone) {
        boolean result = false;

        // Clearing first means a corrected number loses its error, while an invalid 11-digit
        // number gets the error back straight after.
        hidePhoneError();
        // Nothing shorter than 11 characters shows an error, so 1381234 returns false quietly,
        // while 12345678901 passes the length test, fails the regex and shows the error.
        if (!phone.equals("") && phone.length() == 11)
            if (!phone.matches(mPhoneFormat))
                showPhoneError();
            else
                result = true;

        return result;
    }

    private boolean checkPassword(String password) {
        boolean result = false;
        // Input under six characters hides the error and returns false, so abc12 gives false with
        // no error shown.
        if (password.length() < 6) {
            hidePassError();
        } else if (!password.matches(mPasswordRegex)) {
            showPassError();
        } else {
            hidePassError();
            result = true;
        }
        return result;
    }

    private void showPhoneError() {
        // The isErrorEnabled guard makes repeated calls do nothing, so the layout params change
        // only when the error state switches.
        if (!mPhoneInputWrapper.isErrorEnabled()) {

            mPhoneInputWrapper.setErrorEnabled(true);
            mPhoneInputWrapper.setError("请输入格式正确的手机号码");
            // 设置删除按键
            FrameLayout.LayoutParams paramsError = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            // With the error text shown the field is taller, so the delete button is centred
            // vertically; hidePhoneError puts it back at the bottom with the same 4dp right and
            // 10dp bottom margins.
            paramsError.setMargins(0,
                    0,
                    (int) Utils.dp2px(4, getResources().getDisplayMetrics()),
                    (int) Utils.dp2px(10, getResources().getDisplayMetrics())
            );
            mDeleteBtn.setLayoutParams(paramsError);
        }

    }

    private void hidePhoneError() {
        if (mPhoneInputWrapper.isErrorEnabled()) {

            mPhoneInputWrapper.setErrorEnabled(false);
            mPhoneInputWrapper.setError("");
            FrameLayout.LayoutParams paramsError = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.RIGHT);
            paramsError.setMargins(0,
                    0,
                    (int) Utils.dp2px(4, getResources().getDisplayMetrics()),
                    (int) Utils.dp2px(10, getResources().getDisplayMetrics())
            );
            mDeleteBtn.setLayoutParams(paramsError);
        }
    }

    private void showPassError() {
        if (!mPassInputWrapper.isErrorEnabled()) {
            mPassInputWrapper.setErrorEnabled(true);
            mPassInputWrapper.setError("请输入格式正确的密码");
            FrameLayout.LayoutParams paramsError = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            paramsError.setMargins(0,
                    0,
                    (int) Utils.dp2px(4, getResources().getDisplayMetrics()),
                    (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            // The same repositioning as showPhoneError, applied to the eye button of the password
            // field.
            mEyeBtn.setLayoutParams(paramsError);
        }
    }

    private void hidePassError() {
        if (mPassInputWrapper.isErrorEnabled()) {
            mPassInputWrapper.setError("");
            mPassInputWrapper.setErrorEnabled(false);
            FrameLayout.LayoutParams paramsDef = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.RIGHT);
            paramsDef.setMargins(0,
                    0,
                    (int) Utils.dp2px(4, getResources().getDisplayMetrics()),
                    (int) Utils.dp2px(10, getResources().getDisplayMetrics())
            );
            mEyeBtn.setLayoutParams(paramsDef);
        }
    }

    @OnClick(R.id.AccordText)
    public void onClick() {
        // Reached through the @OnClick binding on the AccordText view.
        startActivity(new Intent(mContext, AccordActivity.class));
    }

    /** interface implements*/
    @Override
    public String getPhoneNumber() {
        // Returns the text untrimmed; the captcha intent trims it separately.
        return mPhoneEdit.getText().toString();
    }

    @Override
    public void verifyPhoneExistSuccess() {
        // Only confirming starts GetCaptchaActivity; cancelling leaves the user on this screen
        // with both fields unchanged.
        mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(mContext, GetCaptchaActivity.class);
                // Both values are trimmed here and stored under the keys phone and password.
                intent.putExtra("phone", getPhoneNumber().trim());
                intent.putExtra("password", mPassEdit.getText().toString().trim());
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        }, "发送验证码", "是否向手机号" + getPhoneNumber() + "发送短信验证码", "取消", "发送");
    }

    @Override
    public void verifyPhoneExistFailed(String errorText) {
        Utils.hideKeyboard(mPassEdit);
        Utils.hideKeyboard(mPhoneEdit);
        // The retry action calls the presenter's verifyPhoneExist again directly.
        Snackbar.make(mLayoutView, errorText, Snackbar.LENGTH_LONG).setAction("重试",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.verifyPhoneExist();
                    }
                }).show();
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        // Uses dismissAll, the same call as onDestroyView, rather than a dismiss aimed only at the
        // progress dialog.
        mDialogManager.dismissAll();
    }
}
