/*
 * Drives the booking, coupon and order jobs end to end through the real screens. Each test logs
 * in, opens the service tab, walks through step one, step two and the screens they start, and
 * asserts on visible texts, enabled states, dialogs and toasts. The helpers at the end hold the
 * route to each screen and the ways of touching it, and several read private activity fields by
 * reflection to reach popups and loaded data. A lifecycle listener records every activity created,
 * and the @After method tears the activities down newest first and clears system properties, so
 * nothing leaks into the next test. Scanning is exercised by building the scanner activity
 * directly and feeding its result back to the coupon screen.
 */
package cn.welnovan.cb01;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cn.welnovan.cb01.view.activity.CounselorActivity;
import cn.welnovan.cb01.view.activity.CreateSubscribeTwoActivity;
import cn.welnovan.cb01.view.activity.OrderDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a service, coupons and orders (JOBS.md 32-44), each from the service tab of the main
 * screen against the backend stand-in. Native graphics so the scanner stand-in reads real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingJobsTest {
    /**
     * Activities created and not yet destroyed, in creation order; filled by the lifecycle
     * callbacks and walked backwards by closeScreens.
     */
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void trackScreens() {
        // Only creation and destruction matter for the list, so the other callbacks are left
        // empty.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                opened.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                opened.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    /** What the system does when the screens go away: they leave the event bus. */
    @After
    public void closeScreens() {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // A copy is walked because onActivityDestroyed removes entries from opened during the
        // loop, which would shift indices in the live list.
        List<Activity> screens = new ArrayList<>(opened);
        // Newest first, so a screen is destroyed before the one that started it, as a back stack
        // unwinds.
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i);
            // Screens that have already gone through destruction are skipped so their teardown
            // does not run twice.
            if (activity.isDestroyed()) {
                continue;
            }
            // the rating the service tab asks for is closed first, as the user would
            android.app.Fragment rating = activity.getFragmentManager().findFragmentByTag("evaluateDialog");
            if (rating != null && rating.isAdded()) {
                ((android.app.DialogFragment) rating).dismiss();
                // Idling lets the fragment's removal complete before its host is paused.
                AppHost.idle();
            }
            // Pause, stop, destroy in the system's order, so each screen's own teardown code runs
            // as on a device.
            system.callActivityOnPause(activity);
            system.callActivityOnStop(activity);
            system.callActivityOnDestroy(activity);
        }
        AppHost.idle();
        // Properties set during a test are cleared so the next test starts without them.
        System.clearProperty("zxing.image");
        System.clearProperty("backend.data");
    }

    @Test
    public void bookService() {
        Activity main = AppHost.login("13800000000", "abc12345");
        Activity two = openStepTwo(main);
        // arrival hour before site and date: refused on the screen
        tap(two.findViewById(R.id.mComeInTimeItem));
        // The refusal appears on step two itself; no other screen is opened.
        assertTrue(AppHost.texts(two).contains("请先选择服务地点以及到店日期"));
        // Site index 1 is the second dealer in the list; its name and the hour chosen by
        // pickDateAndHour are checked next.
        pickSiteDateAndHour(two, 1);
        assertTrue(AppHost.texts(two).containsAll(List.of("南山分店", "10:00-11:00")));
        // a number that is no mobile number is refused before anything is sent
        ((TextView) two.findViewById(R.id.mContactPhoneEdit)).setText("12345");
        // The phone check happens before any request, so the error text shows and step two stays
        // current.
        tap(two.findViewById(R.id.mCommitBtn));
        assertTrue(AppHost.texts(two).contains(two.getString(R.string.phone_error)));
        ((TextView) two.findViewById(R.id.mContactPhoneEdit)).setText("13800000000");
        tap(two.findViewById(R.id.mCommitBtn));
        // The details screen follows only after the submit answers, hence awaitNext rather than
        // next.
        Activity details = AppHost.awaitNext(two);
        assertEquals("提交订单成功", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor(() -> AppHost.texts(details).contains("常规保养"));
        assertTrue(AppHost.texts(details).containsAll(List.of("待确认", "南山分店", "10:00-11:00", "张三")));
        // 南山分店 takes one car an hour: the same hour again is refused by the server
        Activity again = openStepTwo(main);
        pickSiteDateAndHour(again, 1);
        tap(again.findViewById(R.id.mCommitBtn));
        // The failure text may follow an earlier message on screen, so the helper advances the
        // clock while waiting.
        waitForText(again, "提交订单失败:该时段已约满，请选择其他时段");
    }

    @Test
    public void stepOneItemsAndCar() {
        Activity one = openStepOne(AppHost.login("13800000000", "abc12345"));
        assertTrue(AppHost.texts(one).containsAll(List.of("云帆SX-粤B12345", "保养灯 黄灯", "故障码2个")));
        // Next stays disabled until at least one service item is ticked; ticking the same item
        // again unticks it and disables Next once more.
        assertFalse(one.findViewById(R.id.mNextBtn).isEnabled());
        AppHost.clickText(one, "常规保养");
        assertTrue(one.findViewById(R.id.mNextBtn).isEnabled());
        AppHost.clickText(one, "常规保养");
        assertFalse(one.findViewById(R.id.mNextBtn).isEnabled());
        // the car shared with this user, from the switch-car sheet
        tap(one.findViewById(R.id.mSwitchCarLayout));
        RecyclerView shared = one.findViewById(R.id.mEmpowerCarRecycler);
        // The sheet's list loads asynchronously; exactly one row, the shared car, is expected.
        AppHost.waitFor(() -> shared.getChildCount() == 1);
        tap(shared.getChildAt(0).findViewById(R.id.mCarItem));
        // Choosing the shared car reloads the car header together with its maintenance light and
        // fault code count.
        assertTrue(AppHost.texts(one).containsAll(List.of("云帆TX-粤B67890", "保养灯 正常", "故障码0个")));
        AppHost.clickText(one, "空调清洗");
        tap(one.findViewById(R.id.mNextBtn));
        // Both the item ticked after switching and the switched car are carried into step two.
        Activity two = AppHost.next(one);
        assertTrue(AppHost.texts(two).containsAll(List.of("空调清洗", "云帆TX-粤B67890")));
    }

    @Test
    public void chooseAdviser() {
        // The no-argument overload logs in first.
        Activity two = openStepTwo();
        tap(two.findViewById(R.id.mServerCounselorItem));
        // The adviser item also needs site and date before it opens anything.
        assertTrue(AppHost.texts(two).contains("请先选择服务地点以及到店日期"));
        pickSiteDateAndHour(two);
        tap(two.findViewById(R.id.mServerCounselorItem));
        Activity advisers = AppHost.next(two);
        assertEquals(CounselorActivity.class, advisers.getClass());
        RecyclerView list = advisers.findViewById(R.id.mRecycler);
        // Two advisers come back, but their order is not fixed, so the enabled row is chosen and
        // its name read from that row.
        AppHost.waitFor(() -> list.getChildCount() == 2);
        // an adviser resting that day cannot be chosen; take the one who works
        View row = list.getChildAt(0).findViewById(R.id.mItemLayout).isEnabled() ? list.getChildAt(0) : list.getChildAt(1);
        String name = AppHost.allTexts(row).contains("王磊") ? "王磊" : "陈静";
        tap(row.findViewById(R.id.mItemLayout));
        // Choosing finishes the adviser screen and writes the name back into step two's field.
        assertTrue(advisers.isFinishing());
        assertEquals(name, ((TextView) two.findViewById(R.id.mCounselorText)).getText().toString());
    }

    @Test
    public void chooseOrEnterContact() {
        Activity main = AppHost.login("13800000000", "abc12345");
        Activity two = openStepTwo(main);
        tap(two.findViewById(R.id.mContactItem));
        Activity contacts = AppHost.next(two);
        AppHost.waitFor(() -> AppHost.texts(contacts).contains("13800000000"));
        // a name of one letter is refused
        ((TextView) contacts.findViewById(R.id.mUsernameEdit)).setText("a");
        tap(contacts.findViewById(R.id.mAddBtn));
        // The name rule rejects a single character and keeps the contact screen open.
        assertTrue(AppHost.texts(contacts).contains("请输入格式正确的姓名，2-8个字符（英文、中文、数字）"));
        // a new name comes back without a number: the number must be typed
        ((TextView) contacts.findViewById(R.id.mUsernameEdit)).setText("赵六");
        tap(contacts.findViewById(R.id.mAddBtn));
        // A name not in the list is accepted and returned at once.
        assertTrue(contacts.isFinishing());
        assertEquals("赵六", ((TextView) two.findViewById(R.id.mContactText)).getText().toString());
        // No number comes back with a new name, so the phone field on step two is empty.
        assertEquals("", ((TextView) two.findViewById(R.id.mContactPhoneEdit)).getText().toString());
        pickSiteDateAndHour(two);
        // Submit stays disabled until a phone number is present, even with site, date and hour
        // chosen.
        assertFalse(two.findViewById(R.id.mCommitBtn).isEnabled());
        ((TextView) two.findViewById(R.id.mContactPhoneEdit)).setText("13512345678");
        assertTrue(two.findViewById(R.id.mCommitBtn).isEnabled());
        tap(two.findViewById(R.id.mCommitBtn));
        Activity details = AppHost.awaitNext(two);
        AppHost.waitFor(() -> AppHost.texts(details).contains("13512345678"));
        assertTrue(AppHost.texts(details).contains("赵六"));
        // the contact booked for is offered next time, picked from the list
        Activity again = openStepTwo(main);
        tap(again.findViewById(R.id.mContactItem));
        Activity list = AppHost.next(again);
        AppHost.waitFor(() -> AppHost.texts(list).contains("赵六"));
        AppHost.clickText(list, "赵六");
        assertEquals("13512345678", ((TextView) again.findViewById(R.id.mContactPhoneEdit)).getText().toString());
    }

    @Test
    public void pickUpAndDeliveryAddresses() {
        // saving a place to the history runs on a thread of its own: catch what it throws
        List<Throwable> crashes = new ArrayList<>();
        // The previous default handler is kept and put back at the end.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception thrown on another thread is collected instead of ending the run, and the
        // list is checked to be empty at the end.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        Activity two = openStepTwo();
        pickSiteDateAndHour(two);
        // Turning on pick-up brings up the pick-up address and time items used next.
        tap(two.findViewById(R.id.mGetCarItem));
        // pick-up: typed keyword, one of the tips
        tap(two.findViewById(R.id.mGetCarSiteItem));
        Activity address = AppHost.next(two);
        ((TextView) address.findViewById(R.id.mAddressEdit)).setText("会展中心");
        RecyclerView tips = address.findViewById(R.id.mAddressRecycler);
        AppHost.waitFor(() -> tips.getChildCount() > 0);
        // The first tip's full text is kept for the details check, while step two shows only the
        // typed keyword.
        String place = ((TextView) tips.getChildAt(0).findViewById(R.id.mAddressText)).getText().toString();
        tap(tips.getChildAt(0).findViewById(R.id.mAddressItem));
        assertEquals("会展中心", ((TextView) two.findViewById(R.id.mGetCarSiteText)).getText().toString());
        tap(two.findViewById(R.id.mGetCarTimeItem));
        // The hour popup is a private field of step two, reached by reflection; idling lets its
        // list lay out before a child is tapped.
        RecyclerView hours = ((PopupWindow) field(two, "mPopupWindow")).getContentView().findViewById(R.id.mTimeRecycler);
        AppHost.idle();
        // Child index 2 is the third hour offered; the details assertion later expects its text.
        tap(hours.getChildAt(2));
        assertTrue(two.findViewById(R.id.mCommitBtn).isEnabled());
        // delivery: where the phone is (AMap location), then where the car is (find_car.do and
        // the address of that point)
        tap(two.findViewById(R.id.mDeliverCarItem));
        tap(two.findViewById(R.id.mDeliverCarSiteItem));
        Activity here = AppHost.next(two);
        tap(here.findViewById(R.id.mLocationBtn));
        // The address screen closes itself once the location answers, so the test waits for it to
        // finish.
        AppHost.waitFor(here::isFinishing);
        String phonePlace = ((TextView) two.findViewById(R.id.mDeliverCarSiteText)).getText().toString();
        assertFalse(phonePlace.equals("请输入地点"));
        tap(two.findViewById(R.id.mDeliverCarSiteItem));
        Activity carAddress = AppHost.next(two);
        tap(carAddress.findViewById(R.id.mLocationCarBtn));
        AppHost.waitFor(carAddress::isFinishing);
        String carPlace = ((TextView) two.findViewById(R.id.mDeliverCarSiteText)).getText().toString();
        // The car's place must differ from the phone's, which shows the second choice replaced the
        // first.
        assertFalse(carPlace.equals(phonePlace));
        // the history keeps the chosen places; choosing one again is saved again
        tap(two.findViewById(R.id.mGetCarSiteItem));
        Activity history = AppHost.next(two);
        RecyclerView saved = history.findViewById(R.id.mRecycler);
        // Both chosen places must appear in the history list before a row is picked.
        AppHost.waitFor(() -> AppHost.find(saved, carPlace) != null && AppHost.find(saved, "会展中心") != null);
        View row = AppHost.find(saved, "会展中心");
        // The matching text can sit in a nested view; climbing the parents reaches the row that
        // takes the click.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        tap(row);
        assertEquals("会展中心", ((TextView) two.findViewById(R.id.mGetCarSiteText)).getText().toString());
        tap(two.findViewById(R.id.mCommitBtn));
        Activity details = AppHost.awaitNext(two);
        AppHost.waitFor(() -> AppHost.texts(details).contains("常规保养"));
        assertTrue(AppHost.texts(details).containsAll(List.of("取车地点", "08:00-09:00", "送车地点", place)));
        // the car's place is sent with its whole address
        assertTrue(((TextView) details.findViewById(R.id.mDeliverCarSiteText)).getText().toString().endsWith(carPlace));
        Thread.setDefaultUncaughtExceptionHandler(before);
        // An empty list means no thread failed anywhere in the flow.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void pickUpOfferedDeliveryNot() throws Exception {
        // The first dealer is changed before login so it does not offer delivery; no site is
        // picked, so this test relies on step two starting with that dealer.
        AppHost.seed(data -> data.getAsJsonArray("dealers").get(0).getAsJsonObject().addProperty("putCar", false));
        Activity two = openStepTwo();
        tap(two.findViewById(R.id.mDeliverCarItem));
        assertTrue(AppHost.texts(two).contains("商家暂时未提供这项服务"));
        // After the refusal the delivery switch is left off, while pick-up still turns on.
        assertFalse(((CompoundButton) two.findViewById(R.id.mDeliverCarSwitch)).isChecked());
        tap(two.findViewById(R.id.mGetCarItem));
        assertTrue(((CompoundButton) two.findViewById(R.id.mGetCarSwitch)).isChecked());
    }

    @Test
    public void browseCouponsQrCodeAndExpired() {
        Activity main = AppHost.login("13800000000", "abc12345");
        AppHost.clickText(main, "服务");
        AppHost.settle();   // the tab's requests are done: its rating dialog shows now, not later
        // The coupon menu is on the service tab's own toolbar, reached through the tab fragment.
        serviceToolbar(main).getMenu().performIdentifierAction(R.id.coupon, 0);
        Activity coupons = AppHost.next(main);
        AppHost.waitFor(() -> AppHost.texts(coupons).contains("保养八折券"));
        assertTrue(AppHost.texts(coupons).contains("空调清洗代金券"));
        RecyclerView list = coupons.findViewById(R.id.mCanUseRecycler);
        // Row 0's code icon opens a dialog that shows the coupon's code as text.
        tap(list.getChildAt(0).findViewById(R.id.mQrCodeImg));
        AlertDialog qr = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertTrue(AppHost.allTexts(qr.getWindow().getDecorView()).contains("CU0001-CP01"));
        qr.dismiss();
        // Expired coupons are listed on their own screen.
        tap(coupons.findViewById(R.id.mInvalidBtn));
        Activity invalid = AppHost.next(coupons);
        assertTrue(AppHost.texts(invalid).contains("轮胎更换代金券"));
    }

    @Test
    public void useCouponWhenBooking() {
        Activity main = AppHost.login("13800000000", "abc12345");
        Activity two = openStepTwo(main);
        tap(two.findViewById(R.id.mUseCouponItem));
        // The coupon item needs the arrival time first; once it is chosen, the count of usable
        // coupons is loaded.
        assertTrue(AppHost.texts(two).contains("请先选择进店时间"));
        pickSiteDateAndHour(two);
        AppHost.waitFor(() -> AppHost.texts(two).contains("1张可用"));
        tap(two.findViewById(R.id.mUseCouponItem));
        Activity coupons = AppHost.next(two);
        RecyclerView list = coupons.findViewById(R.id.mCanUseRecycler);
        AppHost.waitFor(() -> list.getChildCount() == 1);
        // Ticking a row selects it and the use button returns the choice, which step two reports
        // as a count.
        tap(list.getChildAt(0).findViewById(R.id.mCouponItem));
        tap(coupons.findViewById(R.id.mUseBtn));
        AppHost.waitFor(() -> AppHost.texts(two).contains("已选择1张"));
        tap(two.findViewById(R.id.mCommitBtn));
        Activity details = AppHost.awaitNext(two);
        AppHost.waitFor(() -> AppHost.texts(details).contains("保养八折券"));
        // the coupon is used now: booking again offers none
        Activity again = openStepTwo(main);
        pickSiteDateAndHour(again);
        AppHost.waitFor(() -> AppHost.texts(again).contains("无可用优惠券"));
    }

    @Test
    public void claimCouponByScanning() throws Exception {
        Activity main = AppHost.login("13800000000", "abc12345");
        AppHost.clickText(main, "服务");
        AppHost.settle();   // the tab's requests are done: its rating dialog shows now, not later
        serviceToolbar(main).getMenu().performIdentifierAction(R.id.coupon, 0);
        Activity coupons = AppHost.next(main);
        AppHost.waitFor(() -> AppHost.texts(coupons).contains("保养八折券"));
        // The gift coupon is absent before scanning, so its appearance later proves the claim.
        assertFalse(AppHost.texts(coupons).contains("新客礼包"));
        // nothing readable in front of the camera
        System.setProperty("zxing.image", "/nonexistent.png");
        scan(coupons);
        assertTrue(AppHost.texts(coupons).contains("解析二维码失败"));
        // the coupon's code: claimed for the cars on this phone
        System.setProperty("zxing.image", qrPicture("1004"));
        scan(coupons);
        AppHost.waitFor(() -> AppHost.texts(coupons).contains("新客礼包"));
        assertTrue(AppHost.texts(coupons).contains("领取优惠券成功"));
        // the same code again: the server refuses
        scan(coupons);
        waitForText(coupons, "添加优惠券失败:您已领取过该优惠券");
        // a code that is no number opens as a link, after asking
        System.setProperty("zxing.image", qrPicture("www.example.com/promo"));
        scan(coupons);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.allTexts(ask.getWindow().getDecorView()).contains("可能存在风险，是否打开此链接？http://www.example.com/promo"));
        // Confirming starts a view intent whose data is the completed address.
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent link = shadowOf(coupons).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.example.com/promo", link.getDataString());
    }

    @Test
    public void listOrdersAndShowDetails() {
        Activity orders = openOrderList();
        RecyclerView list = orders.findViewById(R.id.mRecycler);
        assertTrue(AppHost.texts(orders).contains("轮胎更换"));
        // row scrolls the list until the row is bound before its button is tapped.
        tap(row(list, "轮胎更换").findViewById(R.id.mItemLayout));
        Activity details = AppHost.next(orders);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        AppHost.waitFor(() -> AppHost.texts(details).contains("轮胎更换"));
        assertTrue(AppHost.texts(details).containsAll(List.of("王磊", "福田总店", "云帆SX-粤B12345")));
    }

    @Test
    public void noOrdersYet() throws Exception {
        // The orders are replaced by an empty array before login, so the list shows its empty
        // text.
        AppHost.seed(data -> data.add("orders", new com.google.gson.JsonArray()));
        Activity one = openStepOne(AppHost.login("13800000000", "abc12345"));
        ((Toolbar) one.findViewById(R.id.mToolbar)).getMenu().performIdentifierAction(R.id.mMySubscribe, 0);
        Activity orders = AppHost.next(one);
        AppHost.waitFor(() -> AppHost.texts(orders).contains("您暂时没有订单"));
    }

    @Test
    public void cancelWithReason() {
        Activity orders = openOrderList();
        RecyclerView list = orders.findViewById(R.id.mRecycler);
        tap(row(list, "轮胎更换").findViewById(R.id.mItemLayout));
        Activity details = AppHost.next(orders);
        AppHost.waitFor(() -> AppHost.texts(details).contains("轮胎更换"));
        tap(details.findViewById(R.id.mActionBtn));
        Activity cancel = AppHost.next(details);
        // Submit stays disabled until a reason is ticked.
        assertFalse(cancel.findViewById(R.id.mCommitBtn).isEnabled());
        ((android.widget.CheckBox) cancel.findViewById(R.id.mChecked1)).setChecked(true);
        assertTrue(cancel.findViewById(R.id.mCommitBtn).isEnabled());
        tap(cancel.findViewById(R.id.mCommitBtn));
        AppHost.waitFor(cancel::isFinishing);
        // a confirmed order: the cancellation waits for the dealer
        AppHost.waitFor(() -> AppHost.texts(details).contains(details.getString(R.string.cancel_apply)));
        // While the cancellation waits for the dealer, the action button is disabled so it cannot
        // be sent twice.
        assertFalse(details.findViewById(R.id.mActionBtn).isEnabled());
    }

    @Test
    public void confirmServiceDone() {
        Activity orders = openOrderList();
        RecyclerView list = orders.findViewById(R.id.mRecycler);
        View done = row(list, "常规保养 更换机油");
        // An order awaiting the customer's confirmation shows the confirm-done label on its action
        // button.
        assertEquals(orders.getString(R.string.confirm_done), ((TextView) done.findViewById(R.id.mActionBtn)).getText().toString());
        tap(done.findViewById(R.id.mActionBtn));
        AppHost.waitFor(() -> AppHost.texts(orders).contains("确定订单完成成功"));
        // The row is looked up afresh on each poll, since the list rebinds its rows after the
        // change.
        AppHost.waitFor(() -> ((TextView) row(list, "常规保养 更换机油").findViewById(R.id.mActionBtn)).getText()
                .toString().equals(orders.getString(R.string.subscribe_again)));
    }

    @Test
    public void bookSameServiceAgain() {
        Activity orders = openOrderList();
        RecyclerView list = orders.findViewById(R.id.mRecycler);
        tap(row(list, "故障检修").findViewById(R.id.mActionBtn));
        Activity two = AppHost.next(orders);
        // Booking again skips step one and opens step two with the order's item, dealer and car
        // filled, so only date and hour are left to choose.
        assertEquals(CreateSubscribeTwoActivity.class, two.getClass());
        assertTrue(AppHost.texts(two).containsAll(List.of("故障检修", "福田总店", "云帆SX-粤B12345")));
        pickDateAndHour(two);
        tap(two.findViewById(R.id.mCommitBtn));
        Activity details = AppHost.awaitNext(two);
        AppHost.waitFor(() -> AppHost.texts(details).contains("故障检修"));
        // A new booking starts in the unconfirmed state.
        assertTrue(AppHost.texts(details).contains("待确认"));
    }

    @Test
    public void rateOrder() {
        Activity orders = openOrderList();
        RecyclerView list = orders.findViewById(R.id.mRecycler);
        tap(row(list, "故障检修").findViewById(R.id.mEvaluateBtn));
        // The rating dialog fragment is added asynchronously, so its tag is waited for before the
        // dialog is read.
        AppHost.waitFor(() -> orders.getFragmentManager().findFragmentByTag("evaluateDialog") != null);
        Dialog dialog = ((android.app.DialogFragment) orders.getFragmentManager().findFragmentByTag("evaluateDialog")).getDialog();
        View root = dialog.getWindow().getDecorView();
        // Next stays disabled until every rating bar has a value; all four are set to 4 here.
        assertFalse(root.findViewById(R.id.mNextBtn).isEnabled());
        for (int id : new int[]{R.id.mRatingBar1, R.id.mRatingBar2, R.id.mRatingBar3, R.id.mRatingBar4}) {
            ((RatingBar) root.findViewById(id)).setRating(4);
        }
        tap(root.findViewById(R.id.mNextBtn));
        ((TextView) root.findViewById(R.id.mContentEdit)).setText("服务很好");
        tap(root.findViewById(R.id.mDoneBtn));
        AppHost.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful rating the row's rate button is hidden.
        AppHost.waitFor(() -> row(list, "故障检修").findViewById(R.id.mEvaluateBtn).getVisibility() == View.GONE);
    }

    @Test
    public void screenTurnsWhileRatingOrder() {
        Activity orders = openOrderList();
        RecyclerView list = orders.findViewById(R.id.mRecycler);
        tap(row(list, "故障检修").findViewById(R.id.mEvaluateBtn));
        AppHost.waitFor(() -> orders.getFragmentManager().findFragmentByTag("evaluateDialog") != null);
        Dialog dialog = ((android.app.DialogFragment) orders.getFragmentManager().findFragmentByTag("evaluateDialog")).getDialog();
        // The dialog object captured before turning is the one checked, so the assertion is about
        // that old window, not about any recreated one.
        AppHost.turn(orders); // with the rating open
        assertFalse(dialog.isShowing());
    }

    // ---- the way there -------------------------------------------------------------------

    private static Activity openStepOne(Activity main) {
        AppHost.clickText(main, "服务");
        // the tab's dealer and service items have come (my_service.do)
        AppHost.waitFor(() -> AppHost.texts(main).contains("云帆汽车福田服务中心"));
        tap(main.findViewById(R.id.mSubscribeItem));
        Activity one = AppHost.next(main);
        // Step one counts as ready once its fault code text has been filled.
        AppHost.waitFor(() -> ((TextView) one.findViewById(R.id.mDTCText)).getText().toString().startsWith("故障码"));
        return one;
    }

    /** Main screen, service tab, 预约保养, tick 常规保养, 下一步. */
    private static Activity openStepTwo() {
        return openStepTwo(AppHost.login("13800000000", "abc12345"));
    }

    private static Activity openStepTwo(Activity main) {
        Activity one = openStepOne(main);
        AppHost.clickText(one, "常规保养");
        tap(one.findViewById(R.id.mNextBtn));
        Activity two = AppHost.next(one);
        // Step two counts as ready once its private sites field is loaded, since picking a site
        // reads it.
        AppHost.waitFor(() -> field(two, "mSites") != null);
        return two;
    }

    /** Step one's menu 我的预约. */
    private static Activity openOrderList() {
        Activity one = openStepOne(AppHost.login("13800000000", "abc12345"));
        ((Toolbar) one.findViewById(R.id.mToolbar)).getMenu().performIdentifierAction(R.id.mMySubscribe, 0);
        Activity orders = AppHost.next(one);
        // At least one order row must be bound before the list is returned.
        AppHost.waitFor(() -> ((RecyclerView) orders.findViewById(R.id.mRecycler)).getChildCount() > 0);
        return orders;
    }

    /** First site (or the one given), tomorrow, the second hour of the day. */
    private static void pickSiteDateAndHour(Activity two) {
        pickSiteDateAndHour(two, 0);
    }

    private static void pickSiteDateAndHour(Activity two, int site) {
        // Precondition: the site screen has a bound row at index site; tapping it returns the
        // choice to step two.
        tap(two.findViewById(R.id.mServerSiteItem));
        Activity sites = AppHost.next(two);
        RecyclerView list = sites.findViewById(R.id.mRecycler);
        tap(list.getChildAt(site).findViewById(R.id.mSiteItem));
        pickDateAndHour(two);
    }

    /** Tomorrow, the second hour of the day. */
    private static void pickDateAndHour(Activity two) {
        tap(two.findViewById(R.id.mComeInDateItem));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        tap(two.findViewById(R.id.mComeInTimeItem));
        // The hours must have been loaded before the popup's list holds rows to tap.
        AppHost.waitFor(() -> field(two, "mComeInTimes") != null);
        RecyclerView hours = ((PopupWindow) field(two, "mPopupWindow")).getContentView().findViewById(R.id.mTimeRecycler);
        AppHost.idle();
        // Child 1 is the second hour offered.
        tap(hours.getChildAt(1));
    }

    private static Toolbar serviceToolbar(Activity main) {
        // The service tab fragment is a private field of the main screen.
        android.app.Fragment server = (android.app.Fragment) field(main, "mServerFragment");
        return server.getView().findViewById(R.id.mToolbar);
    }

    /** Menu 扫一扫 of the coupon screen; the scanner answers at once from the camera stand-in. */
    private static void scan(Activity coupons) {
        ((Toolbar) coupons.findViewById(R.id.mToolbar)).getMenu().performIdentifierAction(R.id.mCoupon, 0);
        AppHost.allow(coupons);
        // The coupon screen has started the scanner for a result; that same intent builds the
        // scanner directly, and its result code and data are handed back.
        Intent request = shadowOf(coupons).getNextStartedActivityForResult().intent;
        Activity scanner = org.robolectric.Robolectric.buildActivity(cn.welnovan.cb01.view.activity.ScannerActivity.class, request).setup().get();
        shadowOf(coupons).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Idling lets the coupon screen act on the returned result before the caller asserts.
        AppHost.idle();
    }

    private static String qrPicture(String text) throws Exception {
        // ZXing encodes the text into a 300 by 300 matrix; set modules are painted black and the
        // rest white, so the scanner reads a plain image.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The temporary file is removed when the JVM exits; its path is what the scanner property
        // receives.
        File file = File.createTempFile("coupon", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    // ---- reading and touching the screen ---------------------------------------------------

    /** Waits for a text, letting the screen's own timers run (a snackbar follows the one before). */
    private static void waitForText(Activity activity, String text) {
        AppHost.waitFor(() -> {
            // Each poll advances the main looper by 500 ms, so timed UI such as a snackbar can
            // give way to the next message.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return AppHost.texts(activity).contains(text);
        });
    }

    private static void tap(View view) {
        // Idling after every click runs the work it posts before the next assertion.
        view.performClick();
        AppHost.idle();
    }

    /** The list row showing {@code text} (scrolled into view). */
    private static View row(RecyclerView list, String text) {
        // Only bound rows have view holders, so each position is scrolled to first; a null holder
        // is skipped, and no match ends in an AssertionError naming the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppHost.find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones; reflection failures become an AssertionError so the test fails with
            // the cause.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
