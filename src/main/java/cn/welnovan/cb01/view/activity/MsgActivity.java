/*
 * Shows one category of messages, chosen by the msgType intent extra, as a paged list with
 * pull-to-refresh, load-more on scroll, mark-read on tap and mark-all-read from the toolbar menu.
 * MsgPresenter is built with this activity, and the IMsgView overrides here are its callbacks and
 * getters. It reads the type, page number, message uuid, token and vin through those getters, so
 * fields such as mPageNo and mMsgUuid must be set before each presenter call. Every list fetch
 * goes through getMsg. The flags mPageNo, isPullUpLoading and isLastData decide whether a result
 * replaces or extends mMessages and whether scrolling asks for more.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Message;
import cn.welnovan.cb01.event.UpdateMsgCountEvent;
import cn.welnovan.cb01.presenter.MsgPresenter;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.MsgListAdapter;
import cn.welnovan.cb01.view.api.IMsgView;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MsgActivity extends BaseActivity implements IMsgView {

    /**
     * Created in init before the first request; every network action goes through it.
     */
    private MsgPresenter mPresenter;

    @BindView(R.id.Toolbar) Toolbar mToolbar;
    @BindView(R.id.mRecycler) RecyclerView mRecycler;
    @BindView(R.id.mRootLayout) CoordinatorLayout mRootLayout;
    @BindView(R.id.mRetryText) TextView mRetryText;
    @BindView(R.id.mRetryLayout) LinearLayout mRetryLayout;
    @BindView(R.id.mRefresh) SwipeRefreshLayout mRefresh;
    @BindView(R.id.mProgressBar) ProgressBar mProgressBar;

    /**
     * Also used by the double-tap handler to scroll back to the top.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Null until the first non-empty result. A refresh replaces it and a load-more appends to it
     * in place; it is the list handed to the adapter, so in-place changes appear after
     * notifyDataSetChanged.
     */
    private List<Message> mMessages;
    /**
     * Set when a page comes back with fewer than 10 items, which stops the scroll listener from
     * requesting more; only a pull-to-refresh clears it.
     */
    private boolean isLastData;
    //加载更多数据
    private int mPageNo = 1;
    /**
     * True while a next-page request is pending. It blocks duplicate load-more requests and makes
     * getMsgSuccess append rather than replace.
     */
    private boolean isPullUpLoading;
    private MsgListAdapter mAdapter;
    /**
     * Category sent to the presenter through getType; it also picks the toolbar title.
     */
    private int mMsgType;
    //标记已读的消息位置
    private int mReadPosition;
    /**
     * Uuid of the unread message last tapped, read by the presenter through getMsgUuid.
     */
    private String mMsgUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        // Falls back to 0 when the extra is absent; init then leaves the title unchanged unless 0
        // matches a type constant.
        mMsgType = getIntent().getIntExtra("msgType", 0);
        // While the "push" flag is false, this prompt appears every time the screen is created.
        showOpenNotificationDialog();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MsgActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MsgActivity");
        MobclickAgent.onPause(this);
    }

    private void showOpenNotificationDialog() {
        if (!mSimpleIO.getBoolean("push")) {
            mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
                @Override
                public void onConfirm() {
                    // Only confirm stores the flags. Cancel leaves "push" false, so the prompt
                    // comes back on the next visit.
                    mSimpleIO.setBoolean("push", true);
                    mSimpleIO.setBoolean("reportPush", true);
                    Snackbar.make(mRootLayout, "消息推送已打开", Snackbar.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {

                }
            },"提示", "您未开启消息推送，不能及时掌握安全警报、订单动态等信息。是否开启推送通知？", "取消", "打开");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so listeners are set again after each restart; the scroll
        // listener is cleared first for this reason.
        bindEvent();
    }


    private void bindEvent() {
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.allDone:
                        readAllMsg();
                        break;
                }
                return true;
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 双击事件
        doubleClickDetect(mToolbar, new Action1<List<Void>>() {
            @Override
            public void call(List<Void> voids) {
                // The buffer delivers all taps of one burst as a list; two or more count as a
                // double tap and scroll to the first item.
                if (voids.size() >= 2) {
                    mLayoutManager.smoothScrollToPosition(mRecycler, null, 0);
                }
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 and clears both flags, so the result replaces the
                // list instead of being appended.
                mPageNo = 1;
                isPullUpLoading = false;
                isLastData = false;
                getMsg();
            }
        });


        // Without this, each onStart would add another listener, and one scroll would request
        // several pages.
        mRecycler.clearOnScrollListeners();
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //新状态,0是停止滚动
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //dx水平，dy垂直
                LinearLayoutManager linearManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                int lastItemPosition = linearManager.findLastVisibleItemPosition();
                // Loads more once the visible last position equals mMessages.size(), the row right
                // after the last message (10 messages → position 10). It does so only when no load
                // is pending and the last page has not been reached.
                if (!isPullUpLoading && lastItemPosition == mMessages.size() && !isLastData) {
                    // The page is raised before the request; getMsg and getMsgFailed lower it
                    // again when the request can't be made or fails, so the same page is asked for
                    // next time.
                    mPageNo++;
                    isPullUpLoading = true;
                    getMsg();
                }
            }
        });
    }


    /*进度显示，除了recycler外的视图其它时间都是隐藏的，显示隐藏(mRefresh)+(mProgressBar)+(mRetryLayout)
    第一次打开页面才显示ProgressBar,加载数据成功 , 隐藏ProgressBar
    刷新显示mRefresh, 加载完成 显隐 mRefresh
    加载更多，显示Item自带的Progress,加载完成，隐藏 */

    private void init() {
        // The menu holds the mark-all item handled in bindEvent.
        mToolbar.inflateMenu(R.menu.msg_menu);
        // Each known type sets its own title; any other value keeps the layout's title.
        switch (mMsgType) {
            case ConstantContainer.SAFE_ALARM:
                mToolbar.setTitle("安全警报");
                break;
            case ConstantContainer.DRIVE_REPORT:
                mToolbar.setTitle("行驶报告");
                break;
            case ConstantContainer.WARM_NOTIFICATION:
                mToolbar.setTitle("温馨提醒");
                break;
            case ConstantContainer.ORDER_NOTIFICATION:
                mToolbar.setTitle("订单通知");
                break;
            case ConstantContainer.COUPON:
                mToolbar.setTitle("优惠促销");
                break;
        }

        // The presenter and layout manager must exist before the first getMsg, because the scroll
        // and double-tap handlers use them.
        mRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.google_red, R.color.google_yellow, R.color.google_green);
        mPresenter = new MsgPresenter(this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(mLayoutManager);
        getMsg();
    }

    public void getMsg() {
        // Without a network no request is made, so showProgress/hideProgress are not called for
        // this attempt; a pull's own spinner is stopped.
        if (Utils.isNetworkAvailable(this)) {
            // The presenter reads the page and type back through getPageNo and getType at this
            // point.
            mPresenter.getMsg();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
            mRefresh.setRefreshing(false);
            if (isPullUpLoading) {
                // Undoes the page raised by the scroll listener so the next scroll retries that
                // page.
                mPageNo--;
                isPullUpLoading = false;
            }
        }
    }

    @Override
    public void showProgress() {
        // mRefresh is made visible only by a non-empty result, so GONE means nothing has loaded
        // yet. In that case the full-screen bar is used; afterwards the swipe spinner is.
        if (mRefresh.getVisibility() == View.GONE) {
            //第一次进入隐藏错误显示ProgressBar(显隐), 刷新完成隐藏自己
            mRetryLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (mRefresh.getVisibility() == View.GONE) {
            //第一次进入，加载完成隐藏自己(ProgressBar),
            mProgressBar.setVisibility(View.GONE);
        } else {
            // After the first load, finishing means stopping the swipe spinner.
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getMsgSuccess(List<Message> messages) {
        // A pending load-more appends to the current list; otherwise the result replaces the list
        // or shows the empty state.
        if (isPullUpLoading) {
            // 上拉加载更多
            if (messages != null) {
                for (Message message : messages) {
                    if (mMessages != null) {
                        mMessages.add(message);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                    isPullUpLoading = false;
                }
            } else {
                if (mAdapter != null) {
                    // A null page during load-more hides the adapter's loading row without
                    // changing the list.
                    mAdapter.hideProgress();
                    isPullUpLoading = false;
                }
            }
        } else {
            // 下拉刷新或者第一次进入
            isPullUpLoading = false;
            // A null or empty result leaves mMessages and the adapter as they were and shows the
            // retry text.
            if (messages != null && messages.size() > 0) {
                mMessages = messages;
                mRefresh.setVisibility(View.VISIBLE);
                mRetryLayout.setVisibility(View.GONE);
                // Each refresh builds a new adapter, so item listeners are attached to it again.
                mAdapter = new MsgListAdapter(MsgActivity.this, mMessages);
                mRecycler.setAdapter(mAdapter);
                // 设置RecyclerView事件监听
                bindListEvent(mAdapter);
            } else {
                // 暂无消息
                mRetryLayout.setVisibility(View.VISIBLE);
                mRetryText.setText("暂无消息，点击重试");
            }
        }

        // Pages hold up to 10 items, so a shorter page is the last one. For example, 7 items sets
        // isLastData, and no more pages are requested until a refresh. A null result leaves the
        // flag alone.
        if (messages != null && messages.size() < 10) {
            isLastData = true;
            if (mAdapter != null) {
                mAdapter.hideProgress();
            }
        }
    }

    private void readAllMsg() {
        if (Utils.isNetworkAvailable(this)) {
            // The local list is updated only in readAllSuccess, after the presenter reports
            // success.
            mPresenter.readAllMsg();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    private void bindListEvent(MsgListAdapter adapter) {
        adapter.setOnItemClickListener(new MsgListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(final int position, int ptype, int stype, boolean hasRead) {
                // Navigation runs on every tap; only unread items also trigger the mark-read
                // request.
                itemClick(position, ptype, stype);

                if (!hasRead) {
                    // Saved before the request because the presenter reads the uuid through
                    // getMsgUuid and setMarkReadSuccess uses the position. A second tap before the
                    // reply overwrites both.
                    mReadPosition = position;
                    mMsgUuid = mMessages.get(position).getUuid();
                    mPresenter.setMsgMarkRead();
                }
            }

            @Override
            public void onItemBtnClick(int position, int ptype, int stype, boolean notExpired) {
                itemBtnClick(position, ptype, stype, notExpired);
            }
        });
    }

    private void itemBtnClick(int position, int ptype, int stype, boolean notExpired) {
        // For warm notifications, subtype 3 opens an authorisation screen, and notExpired picks
        // modify over add. Subtypes 2, 4 and 5, and all order notifications, only show a toast;
        // other combinations do nothing.
        switch (ptype) {
            case ConstantContainer.SAFE_ALARM:
                //安全警报页面
                switch (stype) {
                    default:
                        break;
                }
                break;
            case ConstantContainer.WARM_NOTIFICATION:
                //温馨提醒
                switch (stype) {
                    case 2:
                        Toast.makeText(this, "商户暂未开放服务，敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        //授权使用
                        if (notExpired) {
                            //修改授权
                            Intent modifyEmpowerIntent = new Intent(this, ModifyEmpowerActivity.class);
                            modifyEmpowerIntent.putExtra("vin", mMessages.get(position).getVin());
                            modifyEmpowerIntent.putExtra("userNo", mMessages.get(position).getUserNo());
                            startActivity(modifyEmpowerIntent);
                        } else {
                            //添加授权
                            Intent addEmpowerIntent = new Intent(this, AddEmpowerActivity.class);
                            addEmpowerIntent.putExtra("vin", mMessages.get(position).getVin());
                            addEmpowerIntent.putExtra("carName", mMessages.get(position).getCarBrand());
                            addEmpowerIntent.putExtra("license", mMessages.get(position).getCarBrandNum());
                            startActivity(addEmpowerIntent);
                        }
                        break;
                    case 4:
                        Toast.makeText(this, "商户暂未开放服务，敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(this, "商户暂未开放服务，敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case ConstantContainer.ORDER_NOTIFICATION:
                Toast.makeText(this, "商户暂未开放服务，敬请期待", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void itemClick(int position, int ptype, int stype) {
        switch (ptype) {
            case ConstantContainer.SAFE_ALARM:
                //安全警报页面
                switch (stype) {
                    default:
                        break;
                }
                break;
            case ConstantContainer.DRIVE_REPORT:
                //行驶报告
                MobclickAgent.onEvent(this, "_driveReport");
                Intent reportIntent = new Intent(this, TraceActivity.class);
                reportIntent.putExtra("vin", mMessages.get(position).getVin());
                reportIntent.putExtra("type", true);
                // Passes only the first ten characters of the date; a shorter string would throw
                // StringIndexOutOfBoundsException.
                reportIntent.putExtra("date", mMessages.get(position).getDate().substring(0, 10));
                startActivity(reportIntent);
                break;
            case ConstantContainer.WARM_NOTIFICATION:
                //温馨提醒
                switch (stype) {
                    default:
                        break;
                }
                break;
            case ConstantContainer.ORDER_NOTIFICATION:
                //订单通知
                break;
            case ConstantContainer.COUPON:
                //优惠促销
                break;
        }
    }

    @Override
    public void getMsgFailed(String msg) {
        // Shows the presenter's message text.
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
        // 加载数据错误,第一次进入或刷新显示错误界面，如果是加载更多，则隐藏自己
        if (mAdapter != null && isPullUpLoading) {
            mAdapter.hideProgress();
        }
        // Gives back the page taken for load-more so the next scroll asks for it again.
        if (isPullUpLoading) {
            mPageNo--;
            isPullUpLoading = false;
        }
        // If the list has never been shown, the retry layout replaces it. After a successful load
        // the old list stays visible.
        if (mRefresh.getVisibility() != View.VISIBLE) {
            mRetryLayout.setVisibility(View.VISIBLE);
            mRetryText.setText("获取数据错误，点击重试");
        }
    }

    @Override
    public int getType() {
        return mMsgType;
    }

    @Override
    public int getPageNo() {
        // During load-more this is already the next page, since the scroll listener raises it
        // before getMsg.
        return mPageNo;
    }

    @Override
    public String getMsgUuid() {
        return mMsgUuid;
    }

    @Override
    public void setMarkReadSuccess() {
        if (mAdapter != null) {
            // Marks the item read locally instead of fetching again. The posted
            // UpdateMsgCountEvent lets other screens' subscribers refresh their counts.
            mMessages.get(mReadPosition).setRead(1);
            mAdapter.notifyDataSetChanged();
            /* 通知更新消息中心页面 */
            EventBus.getDefault().post(new UpdateMsgCountEvent());
        }
    }

    @Override
    public void setMarkReadFailed(String msg) {

    }

    @Override
    public void readAllSuccess() {
        if (mAdapter != null) {
            // Only loaded messages change locally; pages not yet fetched come from the server.
            for (int i = 0; i < mMessages.size(); i++) {
                Message message = mMessages.get(i);
                if (message.getRead() == 0) {
                    message.setRead(1);
                }
            }
            mAdapter.notifyDataSetChanged();
            /* 通知更新消息中心页面 */
            EventBus.getDefault().post(new UpdateMsgCountEvent());
            Snackbar.make(mRootLayout, "已全部标记已读", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void readAllFailed(String msg) {

    }

    @Override
    public void loggedInElsewhere() {
        // Handles the presenter's signal that the account is logged in elsewhere.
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
        return mSimpleIO.getString("vin");
    }

    /**
     * A tap on the retry layout shows the progress view and fetches again with the current page
     * and flags.
     */
    @OnClick(R.id.mRetryLayout)
    public void onClick() {
        showProgress();
        getMsg();
    }

    public void doubleClickDetect(View view, Action1<List<Void>> action1) {
        // share() lets buffer and debounce use one click stream. Each buffer closes after 200 ms
        // without a click, so two taps 150 ms apart arrive as one list of two, while a single tap
        // arrives as a list of one.
        Observable<Void> observable = RxView.clicks(view).share();
        observable.buffer(observable.debounce(200, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {   // 该句可以根据需要进行不同的异常分类处理
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

}
