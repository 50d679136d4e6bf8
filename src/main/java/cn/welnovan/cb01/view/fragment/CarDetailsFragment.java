/*
 * Shows the details of one vehicle, identified by the VIN in the arguments, and loads them through
 * CarDetailsPresenter. The presenter pulls the token, device identifier and VIN through the
 * getters, then reports back through the ICarDetailsView callbacks. Those callbacks toggle
 * progress, fill the text views, show an error with a retry button, or force a logout. init()
 * fetches once per onCreateView. The swipe-refresh gesture and the retry button fetch again.
 * getCarDetails skips the presenter when the network is down.
 */
package cn.welnovan.cb01.view.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.CarDetails;
import cn.welnovan.cb01.presenter.CarDetailsPresenter;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.ICarDetailsView;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.umeng.analytics.MobclickAgent;

/**
 * 汽车详情信息
 */

public class CarDetailsFragment extends Fragment implements ICarDetailsView {

    private View mRootLayout;
    private Context mContext;
    private QuickSimpleIO mSimpleIO;
    private String mVin;
    private CarDetailsPresenter mPresenter;
    private static final String VIN = "vin";
    private DialogManager mDialogManager;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mReTryBtn)
    Button mReTryBtn;
    @BindView(R.id.mBrandText)
    TextView mBrandText;
    @BindView(R.id.mCarTypeText)
    TextView mCarTypeText;
    @BindView(R.id.mLicenseText)
    TextView mLicenseText;
    @BindView(R.id.mVinText)
    TextView mVinText;
    @BindView(R.id.mEngineNoText)
    TextView mEngineNoText;
    @BindView(R.id.mCcText)
    TextView mCcText;
    @BindView(R.id.mBuyDateText)
    TextView mBuyDateText;
    @BindView(R.id.mWarrantyText)
    TextView mWarrantyText;
    @BindView(R.id.mInsuranceCompanyText)
    TextView mInsuranceCompanyText;
    @BindView(R.id.mInsuranceDeadlineText)
    TextView mInsuranceDeadlineText;
    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Callers pass the VIN through newInstance's arguments, never through constructor parameters.
     */
    public CarDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mVin stays null, and getVin then hands null to the presenter.
        if (getArguments() != null) {
            mVin = getArguments().getString(VIN);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootLayout = inflater.inflate(R.layout.fragment_car_details, container, false);
        ButterKnife.bind(this, mRootLayout);
        init();
        return mRootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        bindEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CarDetailsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CarDetailsFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
    }

    public static CarDetailsFragment newInstance(String vin) {
        CarDetailsFragment fragment = new CarDetailsFragment();
        Bundle args = new Bundle();
        args.putString(VIN, vin);
        fragment.setArguments(args);
        return fragment;
    }

    private void init() {
        mContext = getActivity();
        mPresenter = new CarDetailsPresenter(this);
        // These colours cycle in the pull-to-refresh spinner.
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.google_red, R.color.google_yellow, R.color.google_green);
        mSimpleIO = QuickSimpleIO.getInstance();
        mDialogManager = new DialogManager(mContext);

        // Fetches as soon as the view exists, so every fresh view starts a request.
        getCarDetails();
    }

    private void getCarDetails() {
        // When offline, a Snackbar is shown and any progress indicator is hidden. The presenter
        // is not called.
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.getCarDetails();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
            hideProgress();
        }
    }

    private void bindEvent() {

        // Replaced on each onStart, so only one refresh listener is ever attached.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCarDetails();
            }
        });
    }

    @Override
    public void showProgress() {
        // There are two progress modes. If the refresh layout is not GONE, its own spinner is
        // used. Otherwise the standalone progress bar is shown in its place.
        if (mRefreshLayout.getVisibility() != View.GONE) {
            mRefreshLayout.setRefreshing(true);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        // The first branch ends the initial-load mode by swapping the progress bar for the content
        // layout. The second branch stops the pull-to-refresh spinner and hides the retry button.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (mRefreshLayout.isRefreshing()) {
            mReTryBtn.setVisibility(View.GONE);
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getCarDetailsSuccess(CarDetails carDetails) {
        // Each field falls back to the placeholder 未知 when the value is null or empty. The empty
        // check uses equals(""), so a value of only spaces is shown as-is.
        if (carDetails.getCarBrand() != null && !carDetails.getCarBrand().equals("")) {
            mBrandText.setText(carDetails.getCarBrand());
        } else {
            mBrandText.setText("未知");
        }
        if (carDetails.getEngineNo() != null && !carDetails.getEngineNo().equals("")) {
            mEngineNoText.setText(carDetails.getEngineNo());
        } else {
            mEngineNoText.setText("未知");
        }
        if (carDetails.getVin() != null && !carDetails.getVin().equals("")) {
            mVinText.setText(carDetails.getVin());
        } else {
            mVinText.setText("未知");
        }
        if (carDetails.getCarBrandNum() != null && !carDetails.getCarBrandNum().equals("")) {
            mLicenseText.setText(carDetails.getCarBrandNum());
        } else {
            mLicenseText.setText("未知");
        }
        if (carDetails.getCarType() != null && !carDetails.getCarType().equals("")) {
            mCarTypeText.setText(carDetails.getCarType());
        } else {
            mCarTypeText.setText("未知");
        }
        if (carDetails.getInsuranceCompany() != null && !carDetails.getInsuranceCompany().equals("")) {
            mInsuranceCompanyText.setText(carDetails.getInsuranceCompany());
        } else {
            mInsuranceCompanyText.setText("未知");
        }
        if (carDetails.getRepairEndDate() != null && !carDetails.getRepairEndDate().equals("")) {
            // Keeps only the first ten characters, the date part of a longer timestamp. Non-empty
            // values must have at least ten characters, or substring throws
            // StringIndexOutOfBoundsException.
            mWarrantyText.setText(carDetails.getRepairEndDate().substring(0, 10));
        } else {
            mWarrantyText.setText("未知");
        }
        if (carDetails.getBuyDate() != null && !carDetails.getBuyDate().equals("")) {
            // Same ten-character precondition as the warranty field.
            mBuyDateText.setText(carDetails.getBuyDate().substring(0, 10));
        } else {
            mBuyDateText.setText("未知");
        }
        if (carDetails.getPailiang() != null && !carDetails.getPailiang().equals("")) {
            mCcText.setText(carDetails.getPailiang());
        } else {
            mCcText.setText("未知");
        }
        if (carDetails.getAssureEndDate() != null && !carDetails.getAssureEndDate().equals("")) {
            // Unlike the warranty and purchase dates, shown in full without truncation.
            mInsuranceDeadlineText.setText(carDetails.getAssureEndDate());
        } else {
            mInsuranceDeadlineText.setText("未知");
        }
    }

    @Override
    public void getCarDetailFailed(String msg) {
        // The retry button appears only while the content layout is not VISIBLE, meaning a first
        // load that never succeeded. Failed refreshes show only the Snackbar.
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
        if (mRefreshLayout.getVisibility() != View.VISIBLE) {
            mReTryBtn.setVisibility(View.VISIBLE);
            mReTryBtn.setText("请求失败，点击重试");
        }
    }

    @Override
    public void loggedInElsewhere() {
        // The presenter calls this when the server reports that the account is logged in on
        // another device.
        Utils.forceLogout(getActivity());
    }

    @Override
    public String getToken() {
        // The presenter reads the token through this getter, and it is stored in QuickSimpleIO
        // under the key "token".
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

    @OnClick(R.id.mReTryBtn)
    public void onClick() {
        // Shows progress first. When offline, getCarDetails hides it again at once and shows the
        // Snackbar instead.
        showProgress();
        getCarDetails();
    }
}
