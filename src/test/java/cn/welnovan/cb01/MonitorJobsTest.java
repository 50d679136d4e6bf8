package cn.welnovan.cb01;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import cn.welnovan.cb01.event.DriveDataEvent;
import cn.welnovan.cb01.orm.GreenDao;
import cn.welnovan.cb01.orm.entity.Cars;
import cn.welnovan.cb01.presenter.service.SocketService;
import cn.welnovan.cb01.view.activity.CarStatusMoreActivity;
import cn.welnovan.cb01.view.fragment.MonitorFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the monitor tab (MainActivity's first tab) and the live-data socket behind it. */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest {
    private Activity main;
    private ServiceController<SocketService> socket;

    @After
    public void tearDown() {
        System.clearProperty("backend.data");
        AppHost.closeScreens();
        if (socket != null) {
            // Its reading thread ends by posting SocketCloseEvent; let that happen within this test.
            ExecutorService reader = ReflectionHelpers.getField(socket.get(), "mCachedThreadPool");
            socket.destroy();
            try {
                reader.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Job 11: my_cars.do fills the toolbar spinner and GreenDAO's Cars; the next-car button
     * switches the tab (safe_monitor.do) and the socket service (CarSelectEvent) to the other car.
     */
    @Test
    public void loadAndSwitchCars() {
        login("13800000000", "abc12345");
        assertEquals("23457", text(R.id.mTotalMileageText));
        assertEquals("云帆SX-粤B12345", spinnerText());
        AppHost.waitFor(() -> GreenDao.getInstance().getDaoSession().getCarsDao().loadAll().size() == 2);
        startSocket();

        view(R.id.mNextCarBtn).performClick();
        AppHost.waitFor(() -> text(R.id.mTotalMileageText).startsWith("15872"));
        assertEquals("云帆TX-粤B67890", spinnerText());
        assertFalse(view(R.id.mNextCarBtn).isEnabled());
        assertEquals("18", text(R.id.mCurrConsumptionText));
        assertEquals("开启", text(R.id.mWindowStatusText));
        assertEquals("未锁", text(R.id.mCarLockStatusText));
        AppHost.waitFor(() -> text(R.id.mTotalMileageText).equals("15872.3"));
    }

    /** Job 11, no car bound: the tab says so, asks nothing more and starts no socket. */
    @Test
    public void noCarBound() {
        AppHost.seed(data -> data.getAsJsonArray("grants").remove(1));
        main = AppHost.login("13700000000", "cde34567");
        AppHost.waitFor(() -> text(R.id.mMonitorStatusText).equals("暂无车辆"));
        assertEquals("--", text(R.id.mRunStatusText));
        assertFalse(view(R.id.mCarStatusMoreBtn).isEnabled());
        assertFalse(view(R.id.mDriveMoreBtn).isEnabled());
        assertEquals(View.GONE, view(R.id.mNotificationCard).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** Jobs 12 and 61: safe_monitor.do, then the socket service's $P lines update the tab. */
    @Test
    public void liveStatusFromSocket() {
        login("13800000000", "abc12345");
        assertEquals("监控中", text(R.id.mMonitorStatusText));
        assertEquals("熄火", text(R.id.mRunStatusText));
        assertEquals("27.5", text(R.id.mCarTemperatureText));
        assertEquals("上锁", text(R.id.mCarLockStatusText));
        assertTrue(AppHost.texts(main).contains("保养提醒"));
        String mileage = text(R.id.mCurrMileageText);
        String time = text(R.id.mTravelTimeText);
        String fuel = text(R.id.mConsumptionText);

        startSocket();
        // $P1 carries the mileage with its decimal (safe_monitor.do rounds it), $P8 the last trip.
        AppHost.waitFor(() -> text(R.id.mTotalMileageText).equals("23456.7")
                && EventBus.getDefault().getStickyEvent(DriveDataEvent.class) != null);
        AppHost.idle();
        assertEquals("46", text(R.id.mCurrConsumptionText));
        // The same trip as safe_monitor.do's (which shows one decimal), in the same places.
        assertEquals(Double.parseDouble(mileage), Double.parseDouble(text(R.id.mCurrMileageText)), 0.05);
        assertEquals(Double.parseDouble(time), Double.parseDouble(text(R.id.mTravelTimeText)), 0.05);
        assertEquals(Double.parseDouble(fuel), Double.parseDouble(text(R.id.mConsumptionText)), 0.05);
        assertEquals("监控中", text(R.id.mMonitorStatusText));
    }

    /** Job 12, the car is offline: the tab shows the lost connection and commands are refused. */
    @Test
    public void offlineCar() {
        AppHost.seed(data -> data.getAsJsonArray("cars").get(0).getAsJsonObject().getAsJsonObject("state").addProperty("online", false));
        main = AppHost.login("13800000000", "abc12345");
        AppHost.waitFor(() -> text(R.id.mMonitorStatusText).equals("未连接"));
        assertTrue(AppHost.texts(main).contains("与车辆的连接已断开"));
        assertEquals("--", text(R.id.mTotalMileageText));
        openStatusPanel();
        view(R.id.mUnlockDoorBtn).performClick();
        confirm("确定解锁？");
        AppHost.waitFor(() -> AppHost.texts(main).contains("操作失败:车辆不在线"));
    }

    /**
     * Job 61: the network goes away (the socket is closed, SocketCloseEvent makes MonitorFragment
     * refetch, which finds no network) and comes back (the service connects again and heartbeats).
     */
    @Test
    public void socketClosesAndReconnectsWithTheNetwork() {
        login("13800000000", "abc12345");
        startSocketOnNetwork();

        AppHost.network(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idle();
        assertEquals("网路连接已断开，这会影响到您实时获取车辆数据", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor(() -> AppHost.texts(main).contains("网络不可用，请检查网络设置"));

        AppHost.network(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        openStatusPanel();
        view(R.id.mUnlockDoorBtn).performClick();
        confirm("确定解锁？");
        AppHost.waitFor(() -> text(R.id.mCarLockStatusText).equals("未锁"));
    }

    /** Job 61, another network without a loss between: the old connection and its threads go. */
    @Test
    public void switchToAnotherNetworkDropsTheOldConnection() {
        login("13800000000", "abc12345");
        startSocketOnNetwork();
        Socket connection = ReflectionHelpers.getField(socket.get(), "mSocket");
        ExecutorService reader = ReflectionHelpers.getField(socket.get(), "mCachedThreadPool");

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idle();
        assertTrue(connection.isClosed());
        assertTrue(reader.isShutdown());
    }

    /** Job 61: the server ends the connection; the tab fetches the state and asks for the service again. */
    @Test
    public void serverEndingTheConnectionIsReported() throws Exception {
        login("13800000000", "abc12345");
        startSocket();
        AppHost.waitFor(() -> text(R.id.mTotalMileageText).equals("23456.7"));
        Socket connection = ReflectionHelpers.getField(socket.get(), "mSocket");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        Map<Socket, String> serverEnds = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(BackendServer.class, "socket"), "clients");
        for (Socket end : serverEnds.keySet()) {
            end.close();
        }
        AppHost.waitFor(() -> connection.isClosed()
                && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null);
    }

    /** Job 13: start and stop the engine from the toolbar; the socket reports the new state. */
    @Test
    public void startAndStopEngine() {
        login("13800000000", "abc12345");
        startSocket();
        clickMenu("启动");
        confirm("是否启动");
        AppHost.waitFor(() -> text(R.id.mRunStatusText).equals("已启动"));
        assertEquals("熄火", menuTitle());
        assertEquals("0.0", text(R.id.mCurrMileageText));

        clickMenu("熄火");
        confirm("是否熄火");
        AppHost.waitFor(() -> text(R.id.mRunStatusText).equals("熄火"));
        assertEquals("启动", menuTitle());
    }

    /** Jobs 14 and 15: unlock the doors, then open the windows; the socket shows both. */
    @Test
    public void unlockDoorsAndOpenWindows() {
        login("13800000000", "abc12345");
        startSocket();
        openStatusPanel();
        view(R.id.mUnlockDoorBtn).performClick();
        confirm("确定解锁？");
        AppHost.waitFor(() -> text(R.id.mCarLockStatusText).equals("未锁"));
        assertEquals(View.VISIBLE, view(R.id.mOneCloseAllBtn).getVisibility());

        view(R.id.mOpenWindowBtn).performClick();
        confirm("确定开窗？");
        AppHost.waitFor(() -> text(R.id.mWindowStatusText).equals("开启"));
    }

    /** Job 15 refused while the engine runs (checked before any request is sent). */
    @Test
    public void openWindowsRefusedWhileStarted() {
        login("13800000000", "abc12345");
        startSocket();
        clickMenu("启动");
        confirm("是否启动");
        AppHost.waitFor(() -> text(R.id.mRunStatusText).equals("已启动"));
        openStatusPanel();
        view(R.id.mOpenWindowBtn).performClick();
        confirm("确定开窗？");
        assertTrue(AppHost.texts(main).contains("车辆启动中，无法使用"));
        assertEquals("关闭", text(R.id.mWindowStatusText));
    }

    /** Job 16: one-key lock (09); LockDialogManager shows the results the socket brings. */
    @Test
    public void oneKeyLockAndClose() {
        AppHost.seed(data -> {
            JsonObject state = data.getAsJsonArray("cars").get(0).getAsJsonObject().getAsJsonObject("state");
            state.addProperty("locked", false);
            state.addProperty("windows", 0x1F);
        });
        login("13800000000", "abc12345");
        assertEquals("开启", text(R.id.mWindowStatusText));
        startSocket();
        openStatusPanel();
        view(R.id.mOneCloseAllBtn).performClick();
        confirm("为了车内外人员的安全，请确认是您本人正在用车，没有头/手探出车窗，没有婴幼童单独待在车内。");
        Dialog lock = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> text(R.id.mCarLockStatusText).equals("上锁") && text(R.id.mWindowStatusText).equals("关闭"));
        AppHost.advance(1);
        assertEquals("车门已上锁", ((TextView) lock.findViewById(R.id.mDoorLockText)).getText().toString());
        assertEquals("车窗已关闭", ((TextView) lock.findViewById(R.id.mWindowText)).getText().toString());
        assertEquals("天窗已关闭", ((TextView) lock.findViewById(R.id.mSkyLightText)).getText().toString());
        AppHost.advance(4);
        assertFalse(lock.isShowing());
        assertTrue(AppHost.texts(main).contains("车门车窗已全部关闭"));
    }

    /** Job 16's checks: not while the engine runs, nor with a door open (the toast says which). */
    @Test
    public void oneKeyLockRefusedWhileStartedOrDoorOpen() {
        AppHost.seed(data -> {
            JsonObject state = data.getAsJsonArray("cars").get(0).getAsJsonObject().getAsJsonObject("state");
            state.addProperty("started", true);
            state.addProperty("doors", 0x01);
        });
        login("13800000000", "abc12345");
        assertEquals("已启动", text(R.id.mRunStatusText));
        openStatusPanel();
        view(R.id.mOneCloseAllBtn).performClick();
        assertEquals("请先熄火，再执行一键锁门关窗", ShadowToast.getTextOfLatestToast());
        clickMenu("熄火");
        confirm("是否熄火");
        startSocket();
        AppHost.waitFor(() -> text(R.id.mRunStatusText).equals("熄火"));
        view(R.id.mOneCloseAllBtn).performClick();
        assertEquals("请先关闭车门，再执行一键锁门关窗", ShadowToast.getTextOfLatestToast());
    }

    /** Job 17: the car status button opens CarStatusMoreActivity with safe_monitor_info.do's data. */
    @Test
    public void detailedCarStatus() {
        login("13800000000", "abc12345");
        view(R.id.mCarStatusMoreBtn).performClick();
        CarStatusMoreActivity more = AppHost.next(main);
        AppHost.waitFor(() -> AppHost.texts(more).contains("2个"));
        List<String> texts = AppHost.texts(more);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "23456.7 km", "46 %", "27.5 ℃", "8.4 L/100km", "12.6 V", "黄灯", "正常")));
        assertEquals(View.GONE, more.findViewById(R.id.mBvImg).getVisibility());
    }

    /** Job 17, pulled down with no network: the refresh spinner stops again. */
    @Test
    public void carStatusPulledWithoutNetwork() {
        login("13800000000", "abc12345");
        view(R.id.mCarStatusMoreBtn).performClick();
        CarStatusMoreActivity more = AppHost.next(main);
        AppHost.waitFor(() -> AppHost.texts(more).contains("2个"));
        AppHost.network(false);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) more.findViewById(R.id.mRefreshLayout);
        AppHost.pull(refresh);
        assertFalse(refresh.isRefreshing());
    }

    // ---- helpers -----------------------------------------------------------------------------

    private void login(String phone, String password) {
        main = AppHost.login(phone, password);
        AppHost.waitFor(() -> !text(R.id.mCarLockStatusText).equals("--"));
    }

    /**
     * Starts the service with the connectivity state in place, which the system hands a new
     * receiver first, and waits for its live data.
     */
    private void startSocketOnNetwork() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        startSocket();
        AppHost.waitFor(() -> text(R.id.mTotalMileageText).equals("23456.7"));
    }

    /** Starts the service MonitorFragment asked for, as the system would. */
    private void startSocket() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("MonitorFragment started no service", intent);
        socket = Robolectric.buildService(SocketService.class, intent).create().startCommand(0, 1);
    }

    private View monitorView() {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof MonitorFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no MonitorFragment");
    }

    private View view(int id) {
        return monitorView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String spinnerText() {
        return ((TextView) view(R.id.mSpinner).findViewById(R.id.mSpinnerText)).getText().toString();
    }

    /** Taps the car picture, which opens the status panel with the door and window buttons. */
    private void openStatusPanel() {
        view(R.id.mCarLayout).performClick();
        AppHost.idle();
    }

    private String menuTitle() {
        return ((android.support.v7.widget.Toolbar) view(R.id.mToolbar)).getMenu().getItem(0).getTitle().toString();
    }

    private void clickMenu(String title) {
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) view(R.id.mToolbar);
        assertEquals(title, toolbar.getMenu().getItem(0).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.mLaunchBtn, 0);
        AppHost.idle();
    }

    /** Taps the confirm button of the dialog showing {@code message}. */
    private void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }
}
