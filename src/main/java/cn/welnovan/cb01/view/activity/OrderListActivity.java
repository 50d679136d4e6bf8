/*
 * Shows the signed-in user's orders in a pull-to-refresh list and lets each row cancel, confirm
 * completion, rebook or evaluate that order through an OrderListPresenter. The activity acts as
 * the presenter's view: the presenter calls back the success, failure and progress methods, and
 * reads the order number, vin, token and device id from it. The shared mOrder and mCurrPosition
 * fields carry the tapped row from the click handlers to those callbacks, so a row must be
 * selected before any presenter action runs. Event bus subscriptions reload the list after an
 * order changes or an evaluation finishes, and close the screen when the session is taken over
 * elsewhere.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Address;
import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.OrderList;
import cn.welnovan.cb01.entity.Server;
import cn.welnovan.cb01.entity.ServerSite;
import cn.welnovan.cb01.event.EvaluateDoneEvent;
import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.event.OrderUpdateEvent;
import cn.welnovan.cb01.event.SubscribeAgainEvent;
import cn.welnovan.cb01.presenter.OrderListPresenter;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.OrderListAdapter;
import cn.welnovan.cb01.view.api.IOrderListView;
import cn.welnovan.cb01.view.fragment.EvaluateFragmentDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseActivity implements IOrderListView {
  @BindView(R.id.mRootLayout) CoordinatorLayout mRootLayout;
  @BindView(R.id.mToolbar) Toolbar mToolbar;
  @BindView(R.id.mRecycler) RecyclerView mRecycler;
  @BindView(R.id.mProgressBar) ProgressBar mProgressBar;
  @BindView(R.id.mRefreshLayout) SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.mRetryLayout) LinearLayout mRetryLayout;
  @BindView(R.id.mRetryText) TextView mRetryText;
  /**
   * Replaced on every successful load; null or empty switches the screen to the retry/empty
   * layout.
   */
  private List<OrderList> mOrderList;
  private OrderListPresenter mPresenter;
  private EvaluateFragmentDialog mEvaluateDialog;
  /**
   * The order the last row action applied to; getOrderNo and subscribeAgain read it, so it must be
   * set before they run.
   */
  private OrderList mOrder;
  /**
   * Row index of the last interaction, used both to pick the order for presenter callbacks and to
   * scroll back to that row when the list is reloaded.
   */
  private int mCurrPosition;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_list);

    // Views must be bound before init, which touches mRefreshLayout and starts the first load.
    ButterKnife.bind(this);
    init();
    // Registration comes after init, so a sticky OrderUpdateEvent already posted is delivered here
    // and triggers a second list load right after the one in init.
    EventBus.getDefault().register(this);
  }

  @Override protected void onStart() {
    super.onStart();
    // Runs on each start, so the listeners are set again every time the screen comes back to the
    // foreground; each call replaces the previous listener.
    bindEvent();
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("OrderListActivity");
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("OrderListActivity");
    MobclickAgent.onPause(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void bindEvent() {
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });

    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        getOrderList();
      }
    });

    mRetryLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        getOrderList();
      }
    });
  }

  private void init() {
    mPresenter = new OrderListPresenter(this);
    mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.google_green,
        R.color.google_red, R.color.google_yellow);
    // The initial load happens on create only; later reloads come from swipe, retry taps,
    // confirmations and bus events.
    getOrderList();
  }

  public void getOrderList() {
    if (Utils.isNetworkAvailable(this)) {
      mPresenter.getOrderList();
    } else {
      // Without a network the request is skipped, so the progress indicator must be hidden here or
      // the swipe spinner would keep turning.
      Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
      hideProgress();
    }
  }

  @Override public void showProgress() {
    // When the list is hidden (empty or failed state) there is no swipe spinner to show, so the
    // centered progress bar is used and the retry prompt is hidden while loading.
    if (mRefreshLayout.getVisibility() == View.GONE) {
      mRetryLayout.setVisibility(View.GONE);
      mProgressBar.setVisibility(View.VISIBLE);
    } else {
      mRefreshLayout.setRefreshing(true);
    }
  }

  @Override public void hideProgress() {
    if (mRefreshLayout.getVisibility() == View.GONE) {
      mProgressBar.setVisibility(View.GONE);
    } else {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override public void getOrderListSuccess(List<OrderList> orderList) {
    mOrderList = orderList;
    // A null and an empty list are treated the same: the list is hidden and the retry layout shows
    // the no-orders text, which also makes showProgress use the centered bar on the next load.
    if (mOrderList == null || mOrderList.size() <= 0) {
      mRefreshLayout.setVisibility(View.GONE);
      mRetryLayout.setVisibility(View.VISIBLE);
      mRetryText.setText("您暂时没有订单");
      hideProgress();
      return;
    }
    mRefreshLayout.setVisibility(View.VISIBLE);
    mountData(orderList);
  }

  private void mountData(List<OrderList> orderList) {
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    mRecycler.setLayoutManager(layoutManager);
    OrderListAdapter adapter = new OrderListAdapter(this, orderList);
    mRecycler.setAdapter(adapter);
    // Restores the row the user last acted on, then resets it so a later plain refresh starts at
    // the top; for example, confirming row 5 reloads the list and lands on row 5.
    layoutManager.scrollToPositionWithOffset(mCurrPosition, 0);
    mCurrPosition = 0;
    adapter.setOnItemBtnClickListener(new OrderListAdapter.OnItemBtnClickListener() {
      @Override public void onActionBtnClick(int position, int statusCode) {
        mCurrPosition = position;
        // Set before executeAction because every branch there reads the current order through
        // mOrder.
        mOrder = mOrderList.get(position);
        executeAction(statusCode);
      }

      @Override public void onEvaluateBtnClick(int position) {
        mCurrPosition = position;
        // mOrder is not set here; getEvaluateInfoSuccess derives it from mCurrPosition when the
        // presenter answers.
        mPresenter.getEvaluateInfo(false);
      }

      @Override public void onItemClick(int position) {
        mCurrPosition = position;
        mOrder = mOrderList.get(position);
        Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
        intent.putExtra("orderNo", mOrder.getOrderNo());
        startActivity(intent);
      }
    });
  }

  @Override public void getEvaluateInfoSuccess(MyService3 service3, boolean isJump) {
    // Resolved from the stored position, so the list must not have been replaced by a shorter one
    // between the click and this callback.
    mOrder = mOrderList.get(mCurrPosition);
    if (isJump) return;

    String title;
    // With more than two items only the first two space-separated names are shown plus a
    // many-items suffix; for example, item name "A B C" gives the quoted part "A+B". Otherwise
    // every space becomes a plus, so "A B" also gives "A+B" but without the suffix.
    if (mOrder.getItems().size() > 2) {
      title = mOrder.getCarType() +
          "-" +
          mOrder.getCarBrandNum() +
          "已完成\"" +
          mOrder.getItemName().split(" ")[0] +
          "+" +
          mOrder.getItemName().split(" ")[1] +
          "\"等多项预约服务";
    } else {
      title = mOrder.getCarType() +
          "-" +
          mOrder.getCarBrandNum() +
          "已完成\"" +
          mOrder.getItemName().replace(" ", "+") +
          "\"预约服务";
    }

    mEvaluateDialog = EvaluateFragmentDialog.newInstance(mOrder.getOrderNo(), 1, title,
        service3.getEvaluate1(), service3.getEvaluate2(), service3.getEvaluate3(),
        service3.getEvaluate4());
    mEvaluateDialog.setCancelable(false);
    mEvaluateDialog.show(getFragmentManager(), "evaluateDialog");
  }

  @Override public void getEvaluateInfoFailed(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * Maps the row's status code to one of three actions; any code not listed does nothing.
   */
  private void executeAction(int statusCode) {
    switch (statusCode) {
      case ConstantContainer.NO_CONFIRM:
      case ConstantContainer.CONFIRMED:
      case ConstantContainer.WAIT_COMEIN:
      // The bare codes 8 and 9 take the same cancel path as the named statuses above.
      case 8:
      case 9:
        Intent cancelIntent = new Intent(this, CancelSubscribeActivity.class);
        cancelIntent.putExtra("orderNo", getOrderNo());
        startActivity(cancelIntent);
        break;
      // The bare code 10 shares the confirm-completion path with COMEIN_DONE.
      case ConstantContainer.COMEIN_DONE:
      case 10:
        confirmDone();
        break;
      // Finished, evaluated and canceled orders can all be rebooked with the same details.
      case ConstantContainer.DONE:
      case ConstantContainer.EVALUATED:
      case ConstantContainer.CANCELED:
        subscribeAgain();
        break;
      default:
        break;
    }
  }

  /**
   * Copies the selected order's car, contact, site, pickup/delivery and item choices into a
   * SubscribeAgainEvent so the booking screen opens prefilled.
   */
  private void subscribeAgain() {
    String carName = mOrder.getCarType() + "-" + mOrder.getCarBrandNum();
    String vin = mOrder.getVin();
    String contact = mOrder.getContactor();
    String contactPhone = mOrder.getContactMethod();
    ServerSite serverSite = new ServerSite();
    serverSite.setUuid(mOrder.getRepairUuid());
    serverSite.setRepairName(mOrder.getRepairName());
    boolean supportTake;
    Address getCarAddress = null;
    // Only the value 1 counts as pickup requested; any other value leaves the address null, and
    // the same rule applies to delivery below.
    if (mOrder.getTakeCar() == 1) {
      supportTake = true;
      getCarAddress = new Address();
      getCarAddress.setName(mOrder.getTadress());
      getCarAddress.setLat(mOrder.getTlatitude());
      getCarAddress.setLng(mOrder.getTlongitude());
      // Type 0 marks the pickup address and type 1 the delivery address, so the receiver can tell
      // the two apart.
      getCarAddress.setType(0);
    } else {
      supportTake = false;
    }
    boolean supportPut;
    Address deliverCarAddress = null;
    if (mOrder.getPuCar() == 1) {
      supportPut = true;
      deliverCarAddress = new Address();
      deliverCarAddress.setName(mOrder.getPadress());
      deliverCarAddress.setLat(mOrder.getPlatitude());
      deliverCarAddress.setLng(mOrder.getPlongitude());
      deliverCarAddress.setType(1);
    } else {
      supportPut = false;
    }
    List<Server.List2Bean> serverCheckedList = new ArrayList<>();
    // Every item of the old order is marked checked so the rebooking starts with the same services
    // selected.
    for (OrderList.ItemsBean itemsBean : mOrder.getItems()) {
      Server.List2Bean list2Bean = new Server.List2Bean();
      list2Bean.setUuid(itemsBean.getItemUuid());
      list2Bean.setRname(itemsBean.getItemName());
      list2Bean.setChecked(true);
      serverCheckedList.add(list2Bean);
    }
    // Posted sticky so the event is still available when the booking screen registers, which
    // happens after this post.
    EventBus.getDefault()
        .postSticky(
            new SubscribeAgainEvent(carName, vin, contact, contactPhone, serverSite, supportTake,
                supportPut, getCarAddress, deliverCarAddress, serverCheckedList));
    Intent intent = new Intent(OrderListActivity.this, CreateSubscribeTwoActivity.class);
    // The type extra set to 1 tells the booking screen this is a rebooking; its handling is on
    // that screen.
    intent.putExtra("type", 1);
    startActivity(intent);
  }

  public void confirmDone() {
    if (Utils.isNetworkAvailable(this)) {
      mPresenter.confirmDone();
    } else {
      Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
    }
  }

  @Override public void getOrderListFailed(String msg) {
    Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    // The retry prompt replaces the list only when the list is already hidden; a failed refresh
    // over existing data keeps the old rows visible.
    if (mRefreshLayout.getVisibility() == View.GONE) {
      mRetryLayout.setVisibility(View.VISIBLE);
      mRetryText.setText("获取订单失败，点击重试");
    }
  }

  @Override public void showProgressDialog() {
    mDialogManager.showCircleProgressDialog("请稍候");
  }

  @Override public void hideProgressDialog() {
    mDialogManager.dismissAll();
  }

  @Override public void confirmSuccess() {
    Snackbar.make(mRootLayout, "确定订单完成成功", Snackbar.LENGTH_LONG).show();
    // Reloading after a confirmation also scrolls back to the confirmed row through mCurrPosition.
    getOrderList();
  }

  @Override public void confirmFailed(String msg) {
    Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
  }

  @Override public String getOrderNo() {
    // Fails with a null reference if no row action or row click has set mOrder yet.
    return mOrder.getOrderNo();
  }

  @Override public void loggedInElsewhere() {
    Utils.forceLogout(this);
  }

  @Override public String getToken() {
    return mSimpleIO.getString("token");
  }

  @Override public String getImei() {
    return Utils.getDeviceImeiAndUserNo(this);
  }

  @Override public String getVin() {
    // Returns an empty string until a non-empty list has loaded; otherwise it uses the last
    // touched row, or row 0 after a reload has reset the position.
    return mOrderList == null
        || mOrderList.isEmpty() ? "" : mOrderList.get(mCurrPosition).getVin();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void loggedInElsewhereEvent(
      LoggedInElsewhereEvent loggedInElsewhereEvent) {
    finish();
  }

  /**
   * Sticky, so an update posted before this screen registered still triggers one reload on
   * registration.
   */
  @Subscribe(sticky = true) public void orderUpdate(OrderUpdateEvent updateEvent) {
    getOrderList();
  }

  /**
   * Reloads so an order just evaluated shows its new status.
   */
  @Subscribe public void evaluateDone(EvaluateDoneEvent evaluateDoneEvent) {
    getOrderList();
  }
}
