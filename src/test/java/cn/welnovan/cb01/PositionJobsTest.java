/*
 * Robolectric tests for the app's position features: the second bottom-bar tab with its AMap map,
 * walking to the car, honking and flashing, day and trip tracks, and lifetime statistics. Each
 * test logs in through AppHost, optionally after changing the seeded backend data or setting the
 * amap.* location properties, then taps through screens and checks map markers, camera zoom,
 * texts, toasts, dialogs and chooser intents. Helpers build on each other: positionTab opens the
 * tab, findCar and yesterdayTrace continue from it, and previousDay steps the trace screen back
 * one day. Asynchronous results are awaited with AppHost.waitFor rather than asserted at once.
 */
package cn.welnovan.cb01;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import cn.welnovan.cb01.presenter.service.SocketService;
import cn.welnovan.cb01.view.activity.FindCarActivity;
import cn.welnovan.cb01.view.activity.NavigationActivity;
import cn.welnovan.cb01.view.activity.SectionTraceActivity;
import cn.welnovan.cb01.view.activity.SectionTraceListActivity;
import cn.welnovan.cb01.view.activity.TotalTravelActivity;
import cn.welnovan.cb01.view.activity.TraceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18-26: the position tab, finding the car on foot, honk/flash, tracks and statistics. */
@RunWith(RobolectricTestRunner.class)
public class PositionJobsTest {
    /** Where the seed data parks 粤B12345. */
    private static final LatLng CAR = new LatLng(22.5405, 114.06);

    /**
     * Set only by the live-location test, which starts the socket service itself; tearDown
     * destroys it when present.
     */
    private ServiceController<SocketService> mSocket;

    @After
    public void tearDown() {
        // Closing screens first means no activity is left driving the service or map while it is
        // torn down.
        AppHost.closeScreens();
        if (mSocket != null) {
            mSocket.destroy();
        }
        // These system properties are JVM-wide, so clearing them keeps one test's seed data and
        // user location out of the next test.
        System.clearProperty("backend.data");
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    /** Logs in as the owner of 粤B12345 and opens the 位置 tab once the car is located. */
    private static Activity positionTab() {
        // The address text fills only once the car has been located, so waiting on it keeps the
        // tab switch from racing the first load.
        Activity main = AppHost.login("13800000000", "abc12345");
        TextView address = main.findViewById(R.id.mCarPositionText);
        AppHost.waitFor(() -> address.getText().length() > 0);
        ((ViewGroup) main.findViewById(R.id.mBottomBar)).getChildAt(1).performClick();
        AppHost.idle();
        return main;
    }

    private static View positionView(Activity main) {
        // This is the tag FragmentPagerAdapter gives its pages, built from the pager's id and the
        // page index; index 1 is the position tab.
        Fragment f = main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.mContentPager + ":1");
        return f.getView();
    }

    /**
     * Two overloads: one reads the map from a fragment's root view, the other from an activity
     * such as FindCarActivity or TraceActivity.
     */
    private static AMap map(View root) {
        return ((TextureMapView) root.findViewById(R.id.mMapView)).getMap();
    }

    private static AMap map(Activity activity) {
        return ((TextureMapView) activity.findViewById(R.id.mMapView)).getMap();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirmLatestDialog() {
        // Confirms whatever dialog is newest without checking its message, so it must be called
        // right after the tap that opens the confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    private static void pickShareItem(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // performItemClick needs the row's view, so it is built from the adapter for that
        // position; the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppHost.idle();
    }

    private static Intent sharedIntent(Activity from) {
        // Shares go through the system chooser; getNextStartedActivity consumes it, and the real
        // send intent is the one wrapped in EXTRA_INTENT.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void awaitChooser() {
        AppHost.waitFor(() -> {
            // Peek rather than get, so the chooser intent is still there for sharedIntent to take
            // after the wait.
            Intent top = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return top != null && Intent.ACTION_CHOOSER.equals(top.getAction());
        });
    }

    private static void menu(Toolbar toolbar, int id) {
        toolbar.getMenu().performIdentifierAction(id, 0);
        AppHost.idle();
    }

    // 18: find_car.do -> converted point -> marker and camera; regeocode -> address bar; live $P0.
    @Test
    public void locateCarOnMapAndFollowLiveLocation() {
        Activity main = positionTab();
        View position = positionView(main);
        AMap map = map(position);
        // Exactly one marker means the car point has been placed; the camera and address are
        // checked only after that.
        AppHost.waitFor(() -> map.getMapScreenMarkers().size() == 1);
        Marker car = map.getMapScreenMarkers().get(0);
        assertEquals(CAR.latitude, car.getPosition().latitude, 1e-9);
        assertEquals(CAR.longitude, car.getPosition().longitude, 1e-9);
        assertEquals(18f, map.getCameraPosition().zoom, 0.01);
        assertEquals("纬度22.54050 经度114.06000附近", text(main, R.id.mCarPositionText));

        // The live location ($P0 from the vehicle socket) moves the camera back onto the car.
        position.findViewById(R.id.mLessenZoomBtn).performClick();
        // One zoom-out step from 18 gives 17, so the later wait for 18 can only pass if the live
        // location recentres the camera.
        assertEquals(17f, map.getCameraPosition().zoom, 0.01);
        // The service the app asked for is started by hand, as the system would, so its live data
        // can reach the map.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SocketService.class.getName(), service.getComponent().getClassName());
        mSocket = Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        AppHost.waitFor(() -> map.getCameraPosition().zoom == 18f);
        // The live update moves the camera onto the car; the marker count staying at one shows it
        // adds no second marker.
        assertEquals(1, map.getMapScreenMarkers().size());
    }

    // 19: traffic layer on/off (saved under "route"), zoom buttons, recentre on the car.
    @Test
    public void toggleTrafficZoomAndRecentre() {
        Activity main = positionTab();
        View position = positionView(main);
        AMap map = map(position);
        AppHost.waitFor(() -> map.getMapScreenMarkers().size() == 1);
        assertFalse(map.isTrafficEnabled());
        // Tapping the traffic button turns the layer on and switches its image to the open icon.
        position.findViewById(R.id.mRouteStatusBtn).performClick();
        assertTrue(map.isTrafficEnabled());
        assertEquals(R.mipmap.ic_route_status_open,
                shadowOf(position.findViewById(R.id.mRouteStatusImg).getBackground()).getCreatedFromResId());

        // Zoom arithmetic: one step in goes from 18 to 19, then three steps out give 16; idling
        // between taps lets each camera change finish first.
        position.findViewById(R.id.mPlusZoomBtn).performClick();
        assertEquals(19f, map.getCameraPosition().zoom, 0.01);
        for (int i = 0; i < 3; i++) {
            AppHost.idle();
            position.findViewById(R.id.mLessenZoomBtn).performClick();
        }
        AppHost.idle();
        assertEquals(16f, map.getCameraPosition().zoom, 0.01);
        // The location button restores the car view: zoom 18 centred on the seeded car latitude.
        position.findViewById(R.id.mLocationBtn).performClick();
        assertEquals(18f, map.getCameraPosition().zoom, 0.01);
        assertEquals(CAR.latitude, map.getCameraPosition().target.latitude, 1e-9);

        // The next start of the app restores the traffic layer from the saved flag.
        Activity launch = AppHost.relaunch();
        AppHost.advance(3);
        Activity again = AppHost.next(launch);
        TextView address = again.findViewById(R.id.mCarPositionText);
        AppHost.waitFor(() -> address.getText().length() > 0);
        ((ViewGroup) again.findViewById(R.id.mBottomBar)).getChildAt(1).performClick();
        AppHost.idle();
        View restored = positionView(again);
        assertTrue(map(restored).isTrafficEnabled());
        restored.findViewById(R.id.mRouteStatusBtn).performClick();
        assertFalse(map(restored).isTrafficEnabled());
    }

    // 20: share the car's location: WeChat (not installed here: the code's own notice) or the system sheet.
    @Test
    public void shareCarLocation() {
        Activity main = positionTab();
        View position = positionView(main);
        AppHost.waitFor(() -> map(position).getMapScreenMarkers().size() == 1);
        position.findViewById(R.id.mShareBtn).performClick();
        // Item 0 is WeChat; without it installed, the app shows its own notice instead of sharing.
        pickShareItem(0);
        assertEquals("您暂未安装微信应用，无法分享到微信", ShadowToast.getTextOfLatestToast());

        AppHost.advance(1);
        position.findViewById(R.id.mShareBtn).performClick();
        // Item 2 goes to the system share sheet, whose text carries the car's coordinates and
        // plate.
        pickShareItem(2);
        Intent send = sharedIntent(main);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("来看看我的爱车\"粤B12345\"现在的位置吧！http://share.example/share.html?lat=22.5405&lng=114.06&time="));
        // The plate ends the link, percent-encoded, after the time parameter.
        assertTrue(text, text.endsWith("&carBrandNum=%E7%B2%A4B12345"));
    }

    /** From the 位置 tab's find-car button to FindCarActivity with its walking route drawn. */
    private static FindCarActivity findCar() {
        // The user stands about 445 m north of the car.
        System.setProperty("amap.latitude", "22.5445");
        System.setProperty("amap.longitude", "114.06");
        Activity main = positionTab();
        main.findViewById(R.id.mFindCarFab).performClick();
        FindCarActivity findCar = AppHost.next(main);
        assertEquals("纬度22.54050 经度114.06000附近", text(findCar, R.id.mCarPositionText));
        // The distance text fills only after the walking route is worked out, so callers get a
        // screen with its route ready.
        AppHost.waitFor(() -> text(findCar, R.id.mDistanceText).length() > 0);
        return findCar;
    }

    // 21: the user's location, a walking route to the car, then NavigationActivity.
    @Test
    public void findCarOnFootAndNavigate() {
        FindCarActivity findCar = findCar();
        assertEquals("距离445.0米", text(findCar, R.id.mDistanceText));
        findCar.findViewById(R.id.mNaviBtn).performClick();
        NavigationActivity navigation = AppHost.next(findCar);
        AppHost.waitFor(() -> text(navigation, R.id.mRouteInfoText).length() > 0);
        // 445 m of walking is reported as about 7 minutes.
        assertEquals("全程445米，步行约7分钟", text(navigation, R.id.mRouteInfoText));
    }

    // 21 error path: no location fix for the user closes the screen.
    @Test
    public void findCarWithoutUserLocationCloses() {
        // A latitude that is not a number leaves the user without a location fix, and the screen
        // is expected to finish with a toast.
        System.setProperty("amap.latitude", "unknown");
        Activity main = positionTab();
        main.findViewById(R.id.mFindCarFab).performClick();
        FindCarActivity findCar = AppHost.next(main);
        // Finishing happens after the failed fix, so it is awaited rather than asserted straight
        // after the tap.
        AppHost.waitFor(findCar::isFinishing);
        assertEquals("定位您的位置失败", ShadowToast.getTextOfLatestToast());
    }

    // 22: honk (lock_car.do 04) and flash (03) after confirming.
    @Test
    public void honkAndFlash() {
        FindCarActivity findCar = findCar();
        findCar.findViewById(R.id.mWhistleBtn).performClick();
        confirmLatestDialog();
        // The honk result comes back asynchronously, so the test waits for the success toast
        // rather than reading it at once.
        AppHost.waitFor(() -> "鸣笛成功".equals(ShadowToast.getTextOfLatestToast()));
        findCar.findViewById(R.id.mLightBtn).performClick();
        confirmLatestDialog();
        AppHost.waitFor(() -> "闪灯成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the 位置 tab's 轨迹 menu to TraceActivity showing yesterday (which always has trips). */
    private static TraceActivity yesterdayTrace() {
        Activity main = positionTab();
        menu(positionView(main).findViewById(R.id.mToolbar), R.id.trace);
        TraceActivity trace = AppHost.next(main);
        // The first load of the trace screen shows a progress dialog; stepping back before it
        // closes would race that load.
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        previousDay(trace, 1);
        // Yesterday's track is drawn with two markers.
        assertEquals(2, map(trace).getMapScreenMarkers().size());
        return trace;
    }

    /** Taps 前一天 and waits until the day {@code daysAgo} is loaded and drawn. */
    private static void previousDay(TraceActivity trace, int daysAgo) {
        Calendar day = Calendar.getInstance();
        // The label is today minus daysAgo in two-digit month and day form, matching what the
        // trace screen shows for that day.
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        String label = new SimpleDateFormat("MM月dd日").format(day.getTime());
        trace.findViewById(R.id.mPreviousDayBtn).performClick();
        // Both conditions are needed: the label changes as soon as the day is chosen, but the
        // track is drawn only once the loading dialog closes.
        AppHost.waitFor(() -> text(trace, R.id.mDayText).equals(label) && !ShadowDialog.getLatestDialog().isShowing());
    }

    // 22 error path: the server refuses (the car is offline); the message is shown.
    @Test
    public void honkRefusedWhileCarOffline() throws Exception {
        // The car is seeded offline, so the refusal comes from the server and its message reaches
        // the toast.
        AppHost.seed(data -> data.getAsJsonArray("cars").get(0).getAsJsonObject().getAsJsonObject("state").addProperty("online", false));
        FindCarActivity findCar = findCar();
        findCar.findViewById(R.id.mWhistleBtn).performClick();
        confirmLatestDialog();
        AppHost.waitFor(() -> "车辆不在线".equals(ShadowToast.getTextOfLatestToast()));
    }

    // 22 error path: while the car runs, the app itself refuses to honk.
    @Test
    public void noHonkWhileCarRuns() throws Exception {
        AppHost.seed(data -> data.getAsJsonArray("cars").get(0).getAsJsonObject().getAsJsonObject("state").addProperty("started", true));
        FindCarActivity findCar = findCar();
        findCar.findViewById(R.id.mWhistleBtn).performClick();
        // No wait here: the running-engine check happens in the app before any request, so the
        // toast is already shown.
        assertEquals("车辆行驶过程中无法鸣笛", ShadowToast.getTextOfLatestToast());
    }

    // 18 error paths: a shared car without the position permission (sqCode3); no car at all.
    @Test
    public void positionTabNeedsPositionPermission() throws Exception {
        // 13700000000 has 粤B12345 shared with him.
        AppHost.seed(data -> data.getAsJsonArray("grants").get(1).getAsJsonObject().addProperty("codes", "1#0#0#0#1"));
        // The account is seeded with position permission taken away, so the server refuses to
        // locate the car.
        Activity main = AppHost.login("13700000000", "cde34567");
        // The car is selected on the 监控 tab; locating it is refused by the server.
        AppHost.waitFor(() -> "定位失败:您没有该车辆的此项权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您没有权限查看该车辆位置", positionRefusal(main));
    }

    @Test
    public void positionTabNeedsACar() throws Exception {
        // Removing grant 1 leaves this account with no car at all.
        AppHost.seed(data -> data.getAsJsonArray("grants").remove(1));
        Activity noCar = AppHost.login("13700000000", "cde34567");
        AppHost.waitFor(() -> "暂无车辆".equals(text(noCar, R.id.mMonitorStatusText)));
        assertEquals("您当前没有绑定任何车辆，无法查看位置", positionRefusal(noCar));
    }

    private static String positionRefusal(Activity main) {
        ((ViewGroup) main.findViewById(R.id.mBottomBar)).getChildAt(1).performClick();
        AppHost.idle();
        // Both refusals appear as an AlertDialog when the tab is opened; the message text is what
        // each test compares.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    // 23: the day's track (carinfo_list_fd1.do ifday 1) and its screenshot share.
    @Test
    public void dayTrackAndShareScreenshot() {
        TraceActivity trace = yesterdayTrace();
        // Mileage is only checked to be positive; the braking and turn counts are exact values
        // from the seed data.
        assertTrue(text(trace, R.id.mMileageText), Double.parseDouble(text(trace, R.id.mMileageText)) > 0);
        assertEquals("2", text(trace, R.id.mSpeedDownText));
        assertEquals("1", text(trace, R.id.mTurnText));
        trace.findViewById(R.id.mShareBtn).performClick();
        awaitChooser();
        Intent send = sharedIntent(trace);
        assertEquals("image/*", send.getType());
        // The screenshot share carries an image stream, not text.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    // 23 error path: a day without trips.
    @Test
    public void dayWithoutTrackSaysSo() {
        TraceActivity trace = yesterdayTrace();
        previousDay(trace, 2);
        // Only the toast after the last step is checked, and the map must have no markers left
        // from earlier days.
        previousDay(trace, 3);
        assertEquals("当天无行驶轨迹", ShadowToast.getTextOfLatestToast());
        assertEquals(0, map(trace).getMapScreenMarkers().size());
    }

    // 23 error path: stepping back without network still stops at the seven days.
    @Test
    public void dayStepsOfflineStayInTheWeek() {
        TraceActivity trace = yesterdayTrace();
        AppHost.network(false);
        // Five more taps after yesterday reach six days back; the previous-day button must then be
        // disabled even though no day loaded offline.
        for (int day = 2; day <= 6; day++) {
            trace.findViewById(R.id.mPreviousDayBtn).performClick();
        }
        assertFalse(trace.findViewById(R.id.mPreviousDayBtn).isEnabled());
        // The network is restored here, since tearDown does not reset it.
        AppHost.network(true);
    }

    // 24 + 25: the trips of a day (route_rtime_infos.do), then one trip's track (ifday 0) and its share.
    @Test
    public void tripsOfADayAndOneTrip() {
        TraceActivity trace = yesterdayTrace();
        trace.findViewById(R.id.mMoreBtn).performClick();
        SectionTraceListActivity list = AppHost.next(trace);
        // Waiting for the trip count shows the list has loaded before its rows are read.
        AppHost.waitFor(() -> AppHost.texts(list).contains("驾驶次数 3次"));
        List<String> texts = AppHost.texts(list);
        assertTrue(texts.toString(), texts.contains("上午07:45 - 08:20"));
        assertTrue(texts.toString(), texts.contains("下午12:05 - 12:22"));

        // getChildAt reads a laid-out row, so index 2 is the third trip shown, whose track has a
        // mileage of 7.6.
        View row = ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.mTraceList)).getChildAt(2);
        row.findViewById(R.id.mItemLayout).performClick();
        SectionTraceActivity section = AppHost.next(list);
        // Two markers on the map show the trip's track has been drawn before its mileage is read.
        AppHost.waitFor(() -> map(section).getMapScreenMarkers().size() == 2);
        assertEquals("7.6", text(section, R.id.mMileageText));
        section.findViewById(R.id.mShareBtn).performClick();
        awaitChooser();
        assertEquals("image/*", sharedIntent(section).getType());
    }

    // 26: lifetime statistics: TraceActivity -> HistoryTravelActivity -> TotalTravelActivity (stat_info.do).
    @Test
    public void lifetimeStatistics() {
        Activity main = positionTab();
        // The trace menu opens TraceActivity, whose own history menu leads on to the statistics
        // screen.
        menu(positionView(main).findViewById(R.id.mToolbar), R.id.trace);
        TraceActivity trace = AppHost.next(main);
        menu(trace.findViewById(R.id.mToolbar), R.id.history);
        Activity history = AppHost.next(trace);
        history.findViewById(R.id.mTotalTravelItem).performClick();
        TotalTravelActivity total = AppHost.next(history);
        // The statistics arrive asynchronously; an empty mileage text means they have not loaded
        // yet.
        AppHost.waitFor(() -> text(total, R.id.mMileageText).length() > 0);
        assertEquals("23456.7 km", text(total, R.id.mMileageText));
        assertEquals("3400 RPM", text(total, R.id.mMaxRpmText));
    }
}
