/*
 * Shows one user's authorization on a vehicle and lets the owner change its deadline and two
 * permission switches. onCreate reads "vin" and the user number from the intent, then asks
 * ModifyEmpowerPresenter to load the current authorization. getEmpowerInfoSuccess fills the name,
 * phone, deadline and checkboxes from the first entry of the result. The checkbox listeners and
 * the deadline dialog keep mDeadline and the mSqCode fields in step with the screen, and the
 * getters expose those fields when the floating button submits the change. A successful change
 * posts AddSuccessEvent and closes the screen.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.EmpowerInfo;
import cn.welnovan.cb01.event.AddSuccessEvent;
import cn.welnovan.cb01.presenter.ModifyEmpowerPresenter;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IModifyEmpowerView;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改授权
 */

public class ModifyEmpowerActivity extends BaseActivity implements IModifyEmpowerView {

    /**
     * Intent extra key for the user number; the vehicle id is read under the literal key "vin"
     * instead.
     */
    public static final String USER_NO = "userNo";
    @BindView(R.id.activity_modify)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mUsernameText)
    TextView mUsernameText;
    @BindView(R.id.mPhoneText)
    TextView mPhoneText;
    @BindView(R.id.mEmpowerDeadlineText)
    TextView mEmpowerDeadlineText;
    @BindView(R.id.mRemoteCheck)
    CheckBox mRemoteCheck;
    @BindView(R.id.mLTCheck)
    CheckBox mLTCheck;
    @BindView(R.id.mEmpowerDeadlineItem)
    RelativeLayout mEmpowerDeadlineItem;
    @BindView(R.id.remoteTitle)
    TextView remoteTitle;
    @BindView(R.id.LTTitle)
    TextView LTTitle;
    @BindView(R.id.mFab)
    FloatingActionButton mFab;
    /**
     * The deadline, phone and permission codes are held in fields, and the getters below return
     * these fields rather than reading the views.
     */
    private String mVin;
    private ModifyEmpowerPresenter mPresenter;
    private String mName;
    private String mPhone;
    private String mDeadline;
    private int mSqCode1;
    /**
     * mSqCode2, mSqCode4 and mSqCode5 start at 1 and nothing here changes them, so they always
     * appear as 1 in getPermissions. mSqCode1 and mSqCode3 start at 0 until they are loaded or
     * toggled.
     */
    private int mSqCode2 = 1;
    private int mSqCode3;
    private int mSqCode4 = 1;
    private int mSqCode5 = 1;
    private String mUserNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mVin = intent.getStringExtra("vin");
        mUserNo = intent.getStringExtra(USER_NO);
        // init runs after ButterKnife.bind, so mRootLayout is already bound if the offline
        // Snackbar has to be shown.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart; each set...Listener call replaces the earlier listener, so
        // repeated starts do not stack handlers.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ModifyEmpowerActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ModifyEmpowerActivity");
        MobclickAgent.onPause(this);
    }

    //进入该页面时，调用获取授权信息接口
    private void getCarEmpowerInfo() {
        // When offline, no request is made and the views stay empty; only the Snackbar reports it.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getCarEmpowerInfo();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }


    private void init() {
        mPresenter = new ModifyEmpowerPresenter(this);
        getCarEmpowerInfo();
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Maps the checkbox state to mSqCode3 as 1 or 0. When getEmpowerInfoSuccess calls
        // setChecked, this writes back the value that was just loaded, so it does not matter
        // whether loading or binding happens first.
        mLTCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSqCode3 = 1;
                } else {
                    mSqCode3 = 0;
                }
            }
        });
        // The same 1/0 mapping, applied to the remote-control permission in mSqCode1.
        mRemoteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSqCode1 = 1;
                } else {
                    mSqCode1 = 0;
                }
            }
        });
    }


    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("请稍候");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    /**
     * 修改授权成功
     */
    @Override
    public void empowerSuccess() {
        EventBus.getDefault().post(new AddSuccessEvent());
        finish();
    }

    /**
     * 展示授权失败的提示
     */
    @Override
    public void empowerFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public String getDeadline() {
        return mDeadline;
    }

    @Override
    public String getPermissions() {
        // Joins the five codes with '#' in the order 1 to 5. Example: remote checked and the other
        // box unchecked gives "1#1#0#1#1".
        return mSqCode1 + "#" + mSqCode2 + "#" + mSqCode3 + "#" + mSqCode4 + "#" + mSqCode5;
    }

    @Override
    public String getEmpowerPhone() {
        return mPhone;
    }

    @Override
    public void loggedInElsewhere() {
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

    @OnClick({R.id.mFab, R.id.mEmpowerDeadlineItem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mFab:
                modifyEmpower();
                break;
            case R.id.mEmpowerDeadlineItem:
                // Whether the user picks a date or FOREVER, the value goes into mDeadline
                // unchanged; only the label differs, showing "永久" for FOREVER and the date text
                // otherwise.
                mDialogManager.showDeadlineDialog(new DialogManager.onDateSelectListener() {
                    @Override
                    public void onDateSelect(String date) {
                        if (date.equals(ConstantContainer.FOREVER)) {
                            mEmpowerDeadlineText.setText("永久");
                            mDeadline = ConstantContainer.FOREVER;
                        } else {
                            mEmpowerDeadlineText.setText(date);
                            mDeadline = date;
                        }
                    }
                });
                break;
        }
    }

    /**
     * 修改授权信息
     */
    public void modifyEmpower() {
        // Submits only when a network is available; the getters then return the fields as they
        // were last edited on this screen.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.modifyEmpower();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * 获取授权信息成功
     */
    @Override
    public void getEmpowerInfoSuccess(List<EmpowerInfo> infos) {
        // Only the first entry is used, and a null first entry leaves every view as it was.
        if (infos.get(0) != null) {

            mName = infos.get(0).getName();
            mPhone = infos.get(0).getMobile();
            //名字
            mUsernameText.setText(mName);
            //手机号
            mPhoneText.setText(mPhone);

            //个人授权截止日期
            mDeadline = infos.get(0).getRemoveTime().substring(0, 10);
            // The deadline, cut to the first ten characters of getRemoveTime, is both stored and
            // shown. When it equals FOREVER, the label reads "永久" instead.
            if (mDeadline.equals(ConstantContainer.FOREVER)) {
                mEmpowerDeadlineText.setText("永久");
            } else {
                mEmpowerDeadlineText.setText(mDeadline);
            }

            //远程控制权限
            mSqCode1 = infos.get(0).getSqCode1();
            // A code of 1 checks the box; any other value, including 0, leaves it unchecked.
            if (mSqCode1 == 1) {
                mRemoteCheck.setChecked(true);
            } else {
                mRemoteCheck.setChecked(false);
            }


            //联通授权权限
            mSqCode3 = infos.get(0).getSqCode3();
            if (mSqCode3 == 1) {
                mLTCheck.setChecked(true);
            } else {
                mLTCheck.setChecked(false);
            }
        }
    }

    /**
     * 获取授权信息失败
     */
    @Override
    public void getEmpowerInfoFailed(String msg) {
        // The "重试" action calls getCarEmpowerInfo again, including its network check, so a retry
        // while offline shows the network Snackbar instead of sending a request.
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).setAction("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCarEmpowerInfo();
            }
        }).show();
    }

    @Override
    public String getUserNo() {
        return mUserNo;
    }
}
