/*
 * Lists the user's cars in a RecyclerView and lets the user pick which ones to hand on to
 * AddEmpowerActivity. onCreate reads the "vin" and "vins" extras, builds an EmpowerCarsPresenter
 * and asks it for the list. Results arrive through getSelectCarsSuccess or getSelectCarsFailed,
 * and a success pre-checks every car named in "vins". The toolbar confirm item joins the checked
 * vin values, posts them as a SelectCarsEvent on the default EventBus and then opens
 * AddEmpowerActivity. mListShowDatas holds the same row objects the adapter shows, so the
 * select-all button and the confirm handler work on what the list displays.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.SelectCarListShowData;
import cn.welnovan.cb01.event.SelectCarsEvent;
import cn.welnovan.cb01.presenter.EmpowerCarsPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.SelectCarsAdapter;
import cn.welnovan.cb01.view.api.IEmpowerCarView;
import cn.welnovan.cb01.view.customview.ListDivider;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmpowerCarActivity extends BaseActivity implements IEmpowerCarView {
    /**
     * Car rows from the last successful load. It is null until then, and the confirm and
     * select-all handlers test for that.
     */
    private List<SelectCarListShowData> mListShowDatas;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mSelectAllBtn)
    Button mSelectAllBtn;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private EmpowerCarsPresenter mPresenter;
    private SelectCarsAdapter mAdapter;
    /**
     * Value of the "vin" extra, returned unchanged by getVin.
     */
    private String mVin;
    /**
     * Value of the "vins" extra: vin values separated by "#", used to pre-check rows after
     * loading. It may be null or empty.
     */
    private String mVins;
    /**
     * Whether the select-all button last checked every row. It flips on each press and decides
     * both the action and the button label.
     */
    private boolean isSelectAll;
    @BindView(R.id.mRootLayout)
    LinearLayout mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empower_car);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mVin = intent.getStringExtra("vin");
        mVins = intent.getStringExtra("vins");
        // init must run before getSelectCars because it creates the presenter that the load calls.
        // The ButterKnife binding above must come before initView, which uses mRecycler and
        // mToolbar.
        init();
        initView();
        getSelectCars();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are set here, so they are set again on every start. Each setter replaces the
        // earlier listener rather than adding another.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EmpowerCarActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EmpowerCarActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);
        // Adds the menu that holds the confirm item handled in bindEvent.
        mToolbar.inflateMenu(R.menu.select_car_menu);

    }

    private void getSelectCars() {
        // Requests only when the device reports a network. Otherwise it shows a Snackbar, nothing
        // is requested and mListShowDatas stays as it was.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getSelectCars();
        }else {
            Snackbar.make(mRootLayout,R.string.net_disable,Snackbar.LENGTH_LONG).show();
        }
    }

    private void init() {
        mPresenter = new EmpowerCarsPresenter(this);
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mConfirm:
                        // Confirm pressed before the list has loaded does nothing and opens no
                        // screen.
                        if (mListShowDatas == null) {
                            break;
                        }
                        // With a single row, an event is posted only if that row is checked, but
                        // the next screen opens either way.
                        if (mListShowDatas.size() == 1) {
                            if (mListShowDatas.get(0).isChecked()) {
                                EventBus.getDefault().post(new SelectCarsEvent(mListShowDatas.get(0).getVin()));
                            }
                        } else {
                            // checked VINs are joined with "#"
                            StringBuffer stringBuffer = new StringBuffer();
                            // Example: three cars, all checked, give "V1#V2#V3"; only the first
                            // and third give "V1#V3".
                            for (int i = 0; i < mListShowDatas.size(); i++) {
                                if (mListShowDatas.get(i).isChecked()) {
                                    if (stringBuffer.length() == 0) {
                                        stringBuffer.append(mListShowDatas.get(i).getVin());
                                    } else {
                                        stringBuffer.append("#" + mListShowDatas.get(i).getVin());
                                    }
                                }
                            }
                            // If no row is checked, the joined string is empty and is still
                            // posted.
                            EventBus.getDefault().post(new SelectCarsEvent(stringBuffer.toString()));
                        }
                        startActivity(new Intent(EmpowerCarActivity.this, AddEmpowerActivity.class));
                        break;
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });

    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public void getSelectCarsSuccess(List<SelectCarListShowData> carListShowData) {
        mListShowDatas = carListShowData;
        // Pre-checks rows whose vin appears in the "#"-separated mVins. For example, mVins "A#C"
        // over rows A, B, C checks A and C and leaves B as loaded. A null or empty mVins skips
        // this step.
        if (mVins != null && !mVins.equals("")) {
            String[] vins = mVins.split("#");
            for (int i = 0; i < mListShowDatas.size(); i++) {
                for (int j = 0; j < vins.length; j++) {
                    if (vins[j].equals(mListShowDatas.get(i).getVin())) {
                        mListShowDatas.get(i).setChecked(true);
                    }
                }
            }
        }
        mAdapter = new SelectCarsAdapter(this, mListShowDatas);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new ListDivider(this));
    }

    @Override
    public void getSelectCarsFailed(String msg) {
        // The retry action re-runs getSelectCars, including its network check.
        Snackbar.make(mRootLayout,msg,Snackbar.LENGTH_LONG).setAction("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectCars();
            }
        }).show();
    }

    @Override
    public String getPhone() {
        // Reads the stored "phone" value from mSimpleIO; getToken below reads "token" the same
        // way.
        return mSimpleIO.getString("phone");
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

    @OnClick(R.id.mSelectAllBtn)
    public void onClick() {
        // Does nothing until a load has succeeded and the adapter exists.
        if (mListShowDatas == null || mAdapter == null) {
            return;
        }
        if (isSelectAll) {
            for (int i = 0; i < mListShowDatas.size(); i++) {
                if (i != 0) {
                    mListShowDatas.get(i).setChecked(false);
                }
            }
            mAdapter.notifyDataSetChanged();
            mSelectAllBtn.setText("全选");
            isSelectAll = false;
        } else {
            // Checks every row, redraws the whole list, then switches the button label and the
            // flag so the next press clears.
            for (int i = 0; i < mListShowDatas.size(); i++) {
                mListShowDatas.get(i).setChecked(true);
            }
            mAdapter.notifyDataSetChanged();
            mSelectAllBtn.setText("取消全选");
            isSelectAll = true;
        }
    }
}
