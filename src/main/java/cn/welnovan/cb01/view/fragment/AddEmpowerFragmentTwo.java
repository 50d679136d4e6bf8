/*
 * Collects the settings for a new authorization (which vehicles, a deadline and five 0/1
 * permission flags) and publishes them when asked. newInstance stores the VIN, car name and
 * licence as arguments, and onCreate reads them back. The starting vehicle selection is the single
 * VIN. A SelectCarsEvent replaces the selection, and an AddEmpowerDoneFabEvent makes done() post
 * everything as an AddEmpowerDoneEvent. EventBus registration happens in init(), called from
 * onCreateView, and is removed in onDestroy. The checkbox listeners are attached in onStart.
 */
package cn.welnovan.cb01.view.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.AddEmpowerDoneEvent;
import cn.welnovan.cb01.event.AddEmpowerDoneFabEvent;
import cn.welnovan.cb01.event.SelectCarsEvent;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.view.activity.EmpowerCarActivity;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddEmpowerFragmentTwo extends Fragment {

    /**
     * Argument key. Only this fragment reads it, unlike the public car name and licence keys.
     */
    private static final String VIN = "vin";
    public static final String CAR_NAME = "carName";
    public static final String LICENSE = "license";
    /**
     * Posted unchanged by done(). The deadline dialog overwrites it with whatever string the user
     * picks.
     */
    private String mDeadline = "2099-12-31";//默认永久授权
    private QuickSimpleIO mSimpleIO;
    private DialogManager mDialogManager;
    private String mVin;
    private Context mContext;
    private String mCarName;
    private String mLicense;
    /**
     * The VIN list as one string, in whatever format the SelectCarsEvent sender uses. It is sent
     * to EmpowerCarActivity as "vins" and posted by done().
     */
    private String mSelectVins;
    @BindView(R.id.mEmpowerCarText)
    TextView mEmpowerCarText;
    @BindView(R.id.mEmpowerItem)
    RelativeLayout mEmpowerItem;
    @BindView(R.id.mEmpowerDeadlineText)
    TextView mEmpowerDeadlineText;
    @BindView(R.id.mEmpowerDeadlineItem)
    RelativeLayout mEmpowerDeadlineItem;
    @BindView(R.id.mRemoteCheck)
    CheckBox mRemoteCheck;
    @BindView(R.id.mLTCheck)
    CheckBox mLTCheck;

    private View mRootLayout;
    /**
     * Each flag is 0 or 1. Flag 1 follows mRemoteCheck and flag 3 follows mLTCheck. Nothing shown
     * here changes flags 2, 4 or 5, so they are always 1.
     */
    private int mSqCode1 = 1;

    private int mSqCode2 = 1;//默认为1
    private int mSqCode3 = 1;
    private int mSqCode4 = 1;
    private int mSqCode5 = 1;

    /**
     * Values travel through the arguments Bundle so the framework can restore them when it
     * recreates the fragment. onCreate reads them back.
     */
    public static AddEmpowerFragmentTwo newInstance(String vin, String carName, String license) {
        AddEmpowerFragmentTwo fragment = new AddEmpowerFragmentTwo();
        Bundle args = new Bundle();
        args.putString(VIN, vin);
        args.putString(CAR_NAME, carName);
        args.putString(LICENSE, license);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mVin = getArguments().getString(VIN);
            // Starts with just this car, so done() has a selection even if no SelectCarsEvent ever
            // arrives.
            mSelectVins = mVin;
            mCarName = getArguments().getString(CAR_NAME);
            mLicense = getArguments().getString(LICENSE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AddEmpowerFragmentTwo");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddEmpowerFragmentTwo");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootLayout = inflater.inflate(R.layout.fragment_add_empower_two, container, false);
        ButterKnife.bind(this, mRootLayout);
        mEmpowerCarText.setText(mCarName + "-" + mLicense);
        // Runs after binding, so init can register for events while the views already exist.
        init();
        return mRootLayout;
    }

    private void init() {
        mContext = getActivity();
        mSimpleIO = QuickSimpleIO.getInstance();
        mDialogManager = new DialogManager(mContext);
        // Stays registered until onDestroy, so both subscribers below receive events while the
        // fragment exists, even without a view.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void selectCars(SelectCarsEvent selectCarsEvent) {
        mSelectVins = selectCarsEvent.getVins();
    }

    @Subscribe
    public void done(AddEmpowerDoneFabEvent doneFabEvent) {
        // Joins the flags in order with "#". For example, remote unchecked and the other checkbox
        // checked gives "0#1#1#1#1".
        String sqCodes = mSqCode1 + "#" + mSqCode2 + "#" + mSqCode3 + "#" + mSqCode4 + "#" + mSqCode5;
        EventBus.getDefault().post(new AddEmpowerDoneEvent(mSelectVins, sqCodes, mDeadline));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. Setting a listener replaces the previous one, so listeners do not
        // pile up.
        bindEvent();
    }

    private void bindEvent() {
        // Flags change only when a checkbox toggles after this point. The checkbox's initial state
        // is not read, so the flag keeps its default of 1 until a toggle.
        mLTCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mSqCode3 = 1;
                } else {
                    mSqCode3 = 0;
                }
            }
        });
        mRemoteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mSqCode1 = 1;
                } else {
                    mSqCode1 = 0;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        // Any exception from unregistering is printed and swallowed, so the rest of destruction
        // still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.mEmpowerItem, R.id.mEmpowerDeadlineItem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mEmpowerItem:
                // Passes both the original VIN and the current selection, so the car picker can
                // show what is already chosen.
                Intent intent = new Intent(mContext, EmpowerCarActivity.class);
                intent.putExtra("vin", mVin);
                intent.putExtra("vins", mSelectVins);
                startActivity(intent);
                break;
            case R.id.mEmpowerDeadlineItem:
                mDialogManager.showDeadlineDialog(new DialogManager.onDateSelectListener() {
                    @Override
                    public void onDateSelect(String deadline) {
                        // Both branches store the picked string. Only the label differs: the
                        // sentinel value shows the permanent label 永久, and any other value is
                        // shown as-is.
                        if (deadline.equals("2099-12-31")) {
                            mEmpowerDeadlineText.setText("永久");
                            mDeadline = "2099-12-31";
                        } else {
                            mEmpowerDeadlineText.setText(deadline);
                            mDeadline = deadline;
                        }

                    }
                });
                break;
        }
    }
}
