/*
 * Shows the authorizations tied to one vehicle identifier in a pull-to-refresh list, loading them
 * through a presenter that calls back into this view's IEmpowerInfoView methods for progress,
 * results and failures. The identifier arrives in the fragment arguments via newInstance and is
 * read in onCreate, while the presenter pulls the token, device id and uuid through the getters.
 * Deleting takes the row out of the adapter first and puts it back at the same position if the
 * network is down or the presenter reports a failure. An EventBus subscription reloads the list
 * when an add succeeds.
 */
package cn.welnovan.cb01.view.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.EmpowerInfo;
import cn.welnovan.cb01.event.AddSuccessEvent;
import cn.welnovan.cb01.presenter.EmpowerInfoPresenter;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.activity.ModifyEmpowerActivity;
import cn.welnovan.cb01.view.adapter.EmpowerInfoAdapter;
import cn.welnovan.cb01.view.api.IEmpowerInfoView;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmpowerInfoFragment extends Fragment implements IEmpowerInfoView {
    /**
     * Argument key shared by newInstance and onCreate; if the two disagree, mVin stays null.
     */
    private static final String VIN = "vin";

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.mReTryBtn)
    Button mReTryBtn;

    private QuickSimpleIO mSimpleIO;
    private Context mContext;
    private EmpowerInfoPresenter mPresenter;
    private String mVin;
    /**
     * Uuid of the row being deleted, set just before delete() so the presenter can read it back
     * through getUuid.
     */
    private String mUuid;
    private DialogManager mDialogManager;

    private EmpowerInfoAdapter mAdapter;
    private List<EmpowerInfo> mEmpowerInfos;
    private View mRootLayout;
    /**
     * Removed row and its index, kept so deleteFailed or a missing network can reinsert it where
     * it was.
     */
    private EmpowerInfo mDelEmpowerInfo;
    private int mDelPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without arguments keeps mVin null, so getVin and the edit screen's
        // "vin" extra get null.
        if (getArguments() != null) {
            mVin = getArguments().getString(VIN);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootLayout = inflater.inflate(R.layout.fragment_empower_info, container, false);
        // Views must be bound before init, which configures mRefresh and mRecycler straight away.
        ButterKnife.bind(this, mRootLayout);
        init();
        return mRootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The refresh listener is set on every start; each call replaces the previous listener, so
        // none stack up.
        bindEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EmpowerInfoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EmpowerInfoFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unregistering is only printed, so view teardown carries on.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        mPresenter.unSubscriber();
    }

    public static EmpowerInfoFragment newInstance(String vin) {
        EmpowerInfoFragment fragment = new EmpowerInfoFragment();
        Bundle args = new Bundle();
        args.putString(VIN, vin);
        fragment.setArguments(args);
        return fragment;
    }

    private void init() {
        // The context is the host activity; onDestroy clears it again.
        mContext = getActivity();

        mRefresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.google_red,
                R.color.google_yellow,
                R.color.google_green);

        mPresenter = new EmpowerInfoPresenter(this);
        mSimpleIO = QuickSimpleIO.getInstance();

        mDialogManager = new DialogManager(mContext);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());

        // Pairs with the unregister in onDestroyView, so each created view registers exactly once.
        EventBus.getDefault().register(this);
        getEmpowerInfo();
    }

    private void bindEvent() {
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEmpowerInfo();
            }
        });
    }

    public void getEmpowerInfo() {
        // Offline, the presenter is never called, so the spinner is stopped here because no
        // hideProgress callback will follow.
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.getEmpowerInfo();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
            mRefresh.setRefreshing(false);
        }
    }

    @Subscribe
    public void addSuccess(AddSuccessEvent successEvent) {
        getEmpowerInfo();
    }

    @Override
    public void showProgress() {
        // Two progress modes: while the list container is not GONE the swipe spinner is used; when
        // it is GONE the retry button gives way to the centred progress bar.
        if (mRefresh.getVisibility() != View.GONE) {
            mRefresh.setRefreshing(true);
        } else {
            mReTryBtn.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        // Leaving the centred-bar mode also reveals the list container, so later loads use the
        // swipe spinner instead.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getEmpowerInfoSuccess(List<EmpowerInfo> empowerInfos) {
        // Null or empty results show the retry button; any adapter set earlier stays attached.
        // Each non-empty result builds a fresh adapter and rebinds its menu listener.
        if (empowerInfos != null && empowerInfos.size() > 0) {
            mReTryBtn.setVisibility(View.GONE);
            mEmpowerInfos = empowerInfos;
            mAdapter = new EmpowerInfoAdapter(mContext, empowerInfos);
            mRecycler.setAdapter(mAdapter);
            bindListEvent(mAdapter);
        } else {
            mReTryBtn.setVisibility(View.VISIBLE);
            mReTryBtn.setText("暂无数据，点击重试");
        }
    }

    private void bindListEvent(EmpowerInfoAdapter empowerInfoAdapter) {
        empowerInfoAdapter.setOnMenuItemClickListener(new EmpowerInfoAdapter.OnMenuItemClickListener() {
            @Override
            public void onModify(int position) {
                Intent intent = new Intent(mContext, ModifyEmpowerActivity.class);
                intent.putExtra("vin", mVin);
                // The chosen row's user number goes, with the vin, to the edit screen as extras.
                Log.d("EmpowerInfoFragment", mEmpowerInfos.get(position).getUserNo());
                intent.putExtra("userNo", mEmpowerInfos.get(position).getUserNo());
                startActivity(intent);
            }

            @Override
            public void onDelete(final int position) {
                mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
                    @Override
                    public void onConfirm() {
                        // The row leaves the list before any request, so the screen updates at
                        // once; the saved position and entry let delete() or deleteFailed undo it.
                        mDelPosition = position;
                        mDelEmpowerInfo = mEmpowerInfos.get(position);
                        mUuid = mEmpowerInfos.get(position).getUuid();
                        mAdapter.delete(position);
                        delete();
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "删除授权", "确定要删除对该用户的授权吗？", "取消", "确定");
            }
        });
    }

    private void delete() {
        if (Utils.isNetworkAvailable(mContext)) {
            mPresenter.delete();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
            // Offline: no request is sent and the row removed in onConfirm is reinserted at its
            // old index.
            mAdapter.addItem(mDelPosition, mDelEmpowerInfo);
        }
    }

    @Override
    public void getEmpowerInfoFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
        // The retry button appears only while the list container is not VISIBLE, as on a failed
        // first load; otherwise the snackbar alone reports the failure.
        if (mRefresh.getVisibility() != View.VISIBLE) {
            mReTryBtn.setVisibility(View.VISIBLE);
            mReTryBtn.setText("请求失败，点击重试");
        }
    }

    @Override
    public String getUuid() {
        return mUuid;
    }

    @Override
    public void deleteSuccess() {
        Snackbar.make(mRootLayout, "删除成功", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void deleteFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
        // Undoes the early removal by putting the saved entry back at its saved position.
        mAdapter.addItem(mDelPosition, mDelEmpowerInfo);
    }

    @Override
    public void loggedInElsewhere() {
        // Called when the presenter reports the session in use elsewhere; the host activity is
        // handed to forceLogout.
        Utils.forceLogout(getActivity());
    }

    @Override
    public String getToken() {
        // Token read from QuickSimpleIO under the key "token"; mSimpleIO is assigned in init.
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
        // Progress is shown first so that, in centred mode, the retry button hides and the
        // progress bar appears before the request starts.
        showProgress();
        getEmpowerInfo();
    }
}
