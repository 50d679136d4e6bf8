/*
 * Robolectric tests that drive the app's service tab end to end through AppHost: log in, open the
 * tab, wait until the dealer name shows that service data has loaded, then tap an item and assert
 * on the next activity, a dialog, a toast or a started call intent. The tab opens a rating dialog
 * on entry, so most tests close it before tapping anything else. System properties are the shared
 * state: backend.data is cleared after each test, and the amap.* properties are cleared in a
 * finally block. The helpers at the end wrap the repeated view lookups and waits, plus the
 * permission answer and call checks.
 */
package cn.welnovan.cb01;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.view.fragment.ServerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service tab's jobs, each from the app's start (logged in, MainActivity's service tab). */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * Runs after every test and clears the backend.data system property, so no test sees a value
     * that an earlier test left behind.
     */
    @After
    public void dropSeed() {
        System.clearProperty("backend.data");
    }

    /**
     * Switching to the second car in the monitor tab before opening the service tab makes the
     * insurance screen show that car instead of the default one.
     */
    @Test
    public void serviceInfoOfTheSelectedCar() {
        Activity main = AppHost.login("13800000000", "abc12345");
        // Lets the login's loading finish before the next-car button is pressed.
        awaitQuiet();
        main.findViewById(R.id.mNextCarBtn).performClick(); // 粤B67890 in the monitor tab
        awaitQuiet();
        AppHost.clickText(main, "服务");
        // The dealer name appears only once the service data has arrived, so this wait gates every
        // later tap on the tab.
        AppHost.waitFor(() -> "云帆汽车福田服务中心".equals(text(serverFragment(main).getView(), R.id.mShopNameText)));
        awaitQuiet();
        serverFragment(main).getView().findViewById(R.id.mInsuranceItem).performClick();
        Activity insurance = AppHost.next(main);
        assertTrue(AppHost.texts(insurance).containsAll(Arrays.asList("云帆TX-粤B67890", "人保财险", "还有200天")));
    }

    /**
     * Covers both answers to the dial permission. A denial shows a hint and places no call. A
     * second attempt that is allowed places the call.
     */
    @Test
    public void rescueCallAsksFirstAndNeedsThePermission() {
        Activity main = serviceTab();
        // The rating dialog that opens on entry would otherwise be the latest dialog, and alert()
        // below would fail.
        closeRating(main);
        serverFragment(main).getView().findViewById(R.id.mRescueItem).performClick();
        // alert() asserts that the latest dialog is a showing AlertDialog, so this also checks
        // that the tap asks before dialling.
        AlertDialog ask = alert();
        assertEquals("拨打电话4008123456", message(ask));
        button(ask, DialogInterface.BUTTON_POSITIVE);
        answerPermission(main, false);
        AppHost.waitFor(() -> AppHost.texts(main).contains("您已拒绝授予拨号权限，请前往系统设置中授予权限"));

        AppHost.advance(1);
        serverFragment(main).getView().findViewById(R.id.mRescueItem).performClick();
        button(alert(), DialogInterface.BUTTON_POSITIVE);
        answerPermission(main, true);
        assertCall(main, "tel:4008123456");
    }

    /**
     * The dialog is captured before the rotation. After the activity is recreated, that old
     * instance must no longer be showing.
     */
    @Test
    public void screenTurnsWhileRatingService() {
        Activity main = serviceTab();
        Dialog dialog = ratingDialog(main).getDialog();
        AppHost.turn(main); // with the rating open
        assertFalse(dialog.isShowing());
    }

    /**
     * Walks through the whole rating flow. Next stays disabled until all four bars have a value.
     * Next leads to a comment page, and Done posts the rating. The dialog then closes and the
     * new-coupon notice follows.
     */
    @Test
    public void rateFinishedServiceThenNewCouponNotice() {
        Activity main = serviceTab();
        DialogFragment rating = ratingDialog(main);
        Dialog d = rating.getDialog();
        assertTrue(text(d, R.id.mTitleText).contains("云帆SX-粤B12345已完成\"故障检修\"预约服务"));
        assertEquals("服务态度", text(d, R.id.mTitleText1));
        View next = d.findViewById(R.id.mNextBtn);
        rate(d, R.id.mRatingBar1, 5);
        rate(d, R.id.mRatingBar2, 4);
        rate(d, R.id.mRatingBar3, 3);
        // Three of the four bars are rated, so Next must still be disabled.
        assertFalse(next.isEnabled());
        rate(d, R.id.mRatingBar4, 2);
        // Two stars on the fourth bar must show its level label.
        assertEquals("不满意", text(d, R.id.mLevelText4));
        next.performClick();
        AppHost.idle();
        ((TextView) d.findViewById(R.id.mContentEdit)).setText("服务很好");
        d.findViewById(R.id.mDoneBtn).performClick();
        AppHost.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isShowing());
        // The notice is shown only after the rating request completes, so the test polls for it
        // rather than asserting at once.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(message(alert()).startsWith("保养八折券"));
    }

    /**
     * With the first dealer's criteria trimmed, three rated bars are enough to enable Next and
     * finish the rating.
     */
    @Test
    public void rateADealerWithThreeCriteria() {
        AppHost.seed(data -> {
            for (int k = 0; k < 2; k++) {
                // Removing index 3 twice drops the entries that were fourth and fifth, so the
                // first dealer keeps its first three evaluate entries. The seed must hold at least
                // five, or the second remove throws.
                data.getAsJsonArray("dealers").get(0).getAsJsonObject().getAsJsonArray("evaluate").remove(3);
            }
        });
        Dialog d = ratingDialog(serviceTab()).getDialog();
        for (int bar : new int[]{R.id.mRatingBar1, R.id.mRatingBar2, R.id.mRatingBar3}) {
            rate(d, bar, 5);
        }
        // Only three bars were rated, yet Next is enabled, which shows that the required count
        // follows the seeded criteria.
        assertTrue(d.findViewById(R.id.mNextBtn).isEnabled());
        d.findViewById(R.id.mNextBtn).performClick();
        AppHost.idle();
        d.findViewById(R.id.mDoneBtn).performClick();
        AppHost.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The coupon notice's positive button opens the coupon list. Viewing that list leaves the
     * coupons unread, while the negative button marks them read.
     */
    @Test
    public void newCouponNoticeOpensCouponsAndIsMarkedReadWhenDismissed() {
        Activity main = serviceTab();
        Dialog rating = ratingDialog(main).getDialog();
        for (int bar : new int[]{R.id.mRatingBar1, R.id.mRatingBar2, R.id.mRatingBar3, R.id.mRatingBar4}) {
            rate(rating, bar, 5);
        }
        rating.findViewById(R.id.mNextBtn).performClick();
        AppHost.idle();
        rating.findViewById(R.id.mDoneBtn).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog notice = alert();
        assertTrue(message(notice).startsWith("保养八折券"));
        button(notice, DialogInterface.BUTTON_POSITIVE);
        Activity coupons = AppHost.next(main);
        AppHost.waitFor(() -> AppHost.texts(coupons).contains("保养八折券"));
        coupons.finish();

        // looking at the coupons does not mark them read: the notice comes again; 知道了 marks them read
        AppHost.clickText(main, "监控");
        AppHost.clickText(main, "服务");
        // Polls for a dialog other than the first notice, so the earlier instance cannot satisfy
        // the wait.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != notice && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog again = alert();
        button(again, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(again.isShowing());
        // Lets the request that marks the coupons read finish before the tab is entered again.
        awaitQuiet();
        AppHost.clickText(main, "监控");
        AppHost.clickText(main, "服务");
        awaitQuiet();
        assertSame(again, ShadowDialog.getLatestDialog()); // no new notice
    }

    /**
     * The insurance screen first shows the logged-in car, expiring in 25 days. Picking the second
     * car switches to its insurer and its 200-day expiry. Renew dials that car's number.
     */
    @Test
    public void insuranceExpiryForEachCarAndRenewalCall() {
        Activity main = serviceTab();
        closeRating(main);
        serverFragment(main).getView().findViewById(R.id.mInsuranceItem).performClick();
        Activity insurance = AppHost.next(main);
        assertTrue(AppHost.texts(insurance).containsAll(Arrays.asList("云帆SX-粤B12345", "平安保险", day(25), "还有25天")));
        // The car list loads asynchronously and must contain the second car before the picker is
        // opened.
        AppHost.waitFor(() -> AppHost.find(insurance.getWindow().getDecorView(), "云帆TX-粤B67890") != null);
        insurance.findViewById(R.id.mSearchCarItem).performClick();
        AppHost.clickText(insurance, "云帆TX-粤B67890");
        assertTrue(AppHost.texts(insurance).containsAll(Arrays.asList("云帆TX-粤B67890", "人保财险", day(200), "还有200天")));
        insurance.findViewById(R.id.mRenewBtn).performClick();
        AlertDialog ask = alert();
        assertEquals("拨打电话075583001111", message(ask));
        button(ask, DialogInterface.BUTTON_POSITIVE);
        answerPermission(insurance, true);
        assertCall(insurance, "tel:075583001111");
    }

    /**
     * For each car the annual screen shows a past date and a future date, and the remaining days
     * match the future one. For example, day(80) comes with "还有80天" for the first car, and day(15)
     * with "还有15天" for the second.
     */
    @Test
    public void annualInspectionForEachCarAndCall() {
        Activity main = serviceTab();
        closeRating(main);
        serverFragment(main).getView().findViewById(R.id.mAnnualItem).performClick();
        Activity annual = AppHost.next(main);
        assertTrue(AppHost.texts(annual).containsAll(Arrays.asList("云帆SX-粤B12345", day(-700), day(80), "还有80天")));
        AppHost.waitFor(() -> AppHost.find(annual.getWindow().getDecorView(), "云帆TX-粤B67890") != null);
        annual.findViewById(R.id.mSearchCarItem).performClick();
        AppHost.clickText(annual, "云帆TX-粤B67890");
        // The message argument prints every text on screen when the assertion fails.
        assertTrue(AppHost.texts(annual).toString(), AppHost.texts(annual)
                .containsAll(Arrays.asList("云帆TX-粤B67890", day(-420), day(15), "还有15天")));
        annual.findViewById(R.id.mAnnualBtn).performClick();
        AlertDialog ask = alert();
        assertEquals("拨打电话075583002222", message(ask));
        button(ask, DialogInterface.BUTTON_POSITIVE);
        answerPermission(annual, true);
        assertCall(annual, "tel:075583002222");
    }

    /**
     * Fuel prices follow the province that the location reports. A province with no data shows the
     * backend's error, and a failed location shows its own message. A second visit on the same day
     * for the same province is served from the cache.
     */
    @Test
    public void fuelPricesOfTheLocatedProvinceCachedForTheDay() {
        Activity main = serviceTab();
        closeRating(main);
        // The finally block clears the location properties even when an assertion fails, so later
        // tests see no leftover location.
        try {
            System.setProperty("amap.province", "广东省");
            Activity oil = openFuelPrices(main);
            AppHost.waitFor(() -> AppHost.texts(oil).contains("油价来源：广东省油价"));
            assertTrue(AppHost.texts(oil).containsAll(Arrays.asList("￥ 7.4", "￥ 8.0", "￥ 8.7", "￥ 7.5", "更新时间：" + day(0))));
            oil.finish();

            System.setProperty("amap.province", "台湾省");
            Activity none = openFuelPrices(main);
            AppHost.waitFor(() -> AppHost.texts(none).contains("获取油价数据失败:暂无该地区油价"));
            none.finish();

            // A latitude that is not a number must end in the location-failure message.
            System.setProperty("amap.latitude", "x");
            Activity lost = openFuelPrices(main);
            assertTrue(AppHost.texts(lost).contains("定位您的位置失败"));
            lost.finish();
            // Cleared at once, so the cached-price step below locates normally.
            System.clearProperty("amap.latitude");

            // same day and province: the cached prices, no request (a stale token would be refused)
            System.setProperty("amap.province", "广东省");
            QuickSimpleIO.getInstance().setString("token", "stale");
            Activity cached = openFuelPrices(main);
            assertTrue(AppHost.texts(cached).containsAll(Arrays.asList("油价来源：广东省油价", "￥ 7.4", "更新时间：" + day(0))));
        } finally {
            System.clearProperty("amap.province");
            System.clearProperty("amap.latitude");
        }
    }

    /**
     * Opening violations while offline must not leave the screen unable to accept a manually
     * entered plate once the network returns.
     */
    @Test
    public void anotherCarEnteredAfterViolationsOpenedOffline() {
        Activity main = serviceTab();
        closeRating(main);
        AppHost.network(false);
        serverFragment(main).getView().findViewById(R.id.mViolationItem).performClick();
        Activity violation = AppHost.next(main);
        // The network comes back before the car picker is used, so only the offline opening is
        // under test.
        AppHost.network(true);
        violation.findViewById(R.id.mSearchCarItem).performClick();
        AppHost.idle();
        type(violation, R.id.mLicenseEdit, "粤B00001");
        violation.findViewById(R.id.mAddBtn).performClick();
        AppHost.idle();
        assertEquals("粤B00001", text(violation, R.id.mCarNameText));
    }

    /**
     * Violations for the bound car come prefilled. Another car first fails validation with no
     * plate typed, and then with a wrong engine number. A correct search succeeds twice in a row,
     * and the car is kept for the next visit.
     */
    @Test
    public void violationsOfMyCarAndOfAnotherCarKeptForLater() {
        Activity main = serviceTab();
        closeRating(main);
        serverFragment(main).getView().findViewById(R.id.mViolationItem).performClick();
        Activity violation = AppHost.next(main);
        // The plate, VIN and engine number are filled from the logged-in car without any typing.
        assertEquals("粤B12345", text(violation, R.id.mCarNameText));
        assertEquals("LYFSX000000000001", text(violation, R.id.mVinEdit));
        assertEquals("EN4G15A0001", text(violation, R.id.mEngineNoEdit));
        violation.findViewById(R.id.mSearchBtn).performClick();
        // awaitNext waits for the result activity, which starts only after the query returns.
        Activity result = AppHost.awaitNext(violation);
        assertTrue(AppHost.texts(result).containsAll(Arrays.asList("未处理记录 共2条", "机动车不按导向车道行驶")));
        result.finish();

        // another car: no plate typed, then plate, VIN and engine number
        violation.findViewById(R.id.mSearchCarItem).performClick();
        AppHost.idle();
        violation.findViewById(R.id.mAddBtn).performClick();
        AppHost.idle();
        // Pressing add with an empty plate must show the missing-plate hint and keep the current
        // car.
        assertTrue(AppHost.texts(violation).contains("请输入车牌号"));
        AppHost.advance(1);
        type(violation, R.id.mLicenseEdit, "粤B00001");
        violation.findViewById(R.id.mAddBtn).performClick();
        AppHost.idle();
        assertEquals("粤B00001", text(violation, R.id.mCarNameText));
        // A typed plate alone is not enough: Search stays disabled until the VIN and engine number
        // are filled.
        assertFalse(violation.findViewById(R.id.mSearchBtn).isEnabled());
        type(violation, R.id.mVinEdit, "LOTHER0000000001");
        type(violation, R.id.mEngineNoEdit, "123456");
        assertTrue(violation.findViewById(R.id.mSearchBtn).isEnabled());
        AppHost.advance(1);
        violation.findViewById(R.id.mSearchBtn).performClick();
        // A wrong engine number must produce the backend's mismatch error, not a result screen.
        AppHost.waitFor(() -> AppHost.texts(violation).contains("查询失败:发动机号与车牌不匹配"));
        type(violation, R.id.mEngineNoEdit, "EN0000000001");
        for (int i = 0; i < 2; i++) { // the same other car twice
            AppHost.advance(1);
            violation.findViewById(R.id.mSearchBtn).performClick();
            Activity other = AppHost.awaitNext(violation);
            assertTrue(AppHost.texts(other).containsAll(Arrays.asList("未处理记录 共1条", "违反禁止停车标志")));
            other.finish();
            // Repeating the same search must not surface a timeout message on the form.
            assertFalse(AppHost.texts(violation).contains("网络超时，请检查网络后重试"));
        }

        // kept in the local store: listed next time, and picking it fills the fields
        violation.finish();
        // Reopening violations from the tab must list the car saved by the earlier search.
        serverFragment(main).getView().findViewById(R.id.mViolationItem).performClick();
        Activity later = AppHost.next(main);
        later.findViewById(R.id.mSearchCarItem).performClick();
        AppHost.waitFor(() -> AppHost.find(later.getWindow().getDecorView(), "粤B00001") != null);
        AppHost.clickText(later, "粤B00001");
        assertEquals("LOTHER0000000001", text(later, R.id.mVinEdit));
        assertEquals("EN0000000001", text(later, R.id.mEngineNoEdit));
    }

    /**
     * Saves one other car through a successful search, then taps its delete button twice in quick
     * succession. The list must end empty, and the second tap must not fail.
     */
    @Test
    public void deleteASavedCarWithAQuickDoubleTap() {
        Activity main = serviceTab();
        closeRating(main);
        serverFragment(main).getView().findViewById(R.id.mViolationItem).performClick();
        Activity violation = AppHost.next(main);
        violation.findViewById(R.id.mSearchCarItem).performClick();
        AppHost.idle();
        type(violation, R.id.mLicenseEdit, "粤B00001");
        violation.findViewById(R.id.mAddBtn).performClick();
        AppHost.idle();
        type(violation, R.id.mVinEdit, "LOTHER0000000001");
        type(violation, R.id.mEngineNoEdit, "EN0000000001");
        AppHost.advance(1);
        violation.findViewById(R.id.mSearchBtn).performClick();
        AppHost.awaitNext(violation).finish();
        violation.findViewById(R.id.mSearchCarItem).performClick();
        android.support.v7.widget.RecyclerView others = violation.findViewById(R.id.mOtherRecycler);
        // The saved-car list fills asynchronously, so the test waits for the single row before
        // taking its delete button.
        AppHost.waitFor(() -> others.getChildCount() == 1);
        // the second tap lands while the row is being removed
        View delete = others.getChildAt(0).findViewById(R.id.mDelBtn);
        delete.performClick();
        AppHost.idle();
        // The same view reference is tapped again after the first removal has been processed.
        delete.performClick();
        AppHost.idle();
        assertEquals(0, others.getAdapter().getItemCount());
    }

    /**
     * With no chat service available, the screen must say so instead of staying blank.
     */
    @Test
    public void onlineCustomerService() {
        Activity main = serviceTab();
        closeRating(main);
        serverFragment(main).getView().findViewById(R.id.mOnlineServiceItem).performClick();
        Activity chat = AppHost.next(main);
        assertTrue(AppHost.texts(chat).toString(), AppHost.texts(chat).contains("客服服务暂时无法连接，请稍后再试"));
    }

    /**
     * Dealer info lists the head store, its branches and the user's cars. Tapping a branch's
     * number asks first, then dials that number.
     */
    @Test
    public void dealerInfoAndCallABranch() {
        Activity main = serviceTab();
        closeRating(main);
        serverFragment(main).getView().findViewById(R.id.mShopNameText).performClick();
        Activity dealer = AppHost.next(main);
        // The branch list loads after the activity opens, so the test waits for a branch name
        // before reading all texts.
        AppHost.waitFor(() -> AppHost.texts(dealer).contains("南山分店"));
        List<String> texts = AppHost.texts(dealer);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("云帆汽车福田服务中心", "075583000000", "福田总店",
                "云帆SX-粤B12345", "云帆TX-粤B67890")));
        AppHost.clickText(dealer, "075583000002");
        AlertDialog ask = alert();
        assertEquals("拨打电话075583000002", message(ask));
        button(ask, DialogInterface.BUTTON_POSITIVE);
        answerPermission(dealer, true);
        assertCall(dealer, "tel:075583000002");
    }

    /**
     * A pull to refresh while offline must stop the spinner rather than leave it running.
     */
    @Test
    public void dealerInfoPulledWithoutNetwork() {
        Activity main = serviceTab();
        closeRating(main);
        serverFragment(main).getView().findViewById(R.id.mShopNameText).performClick();
        Activity dealer = AppHost.next(main);
        AppHost.waitFor(() -> AppHost.texts(dealer).contains("南山分店"));
        AppHost.network(false);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) dealer.findViewById(R.id.mRefreshLayout);
        AppHost.pull(refresh);
        // isRefreshing is false only if the failed request reset the layout.
        assertFalse(refresh.isRefreshing());
    }

    /**
     * A user with no car gets a service-data error, a blocked rescue and disabled renew and
     * inspection buttons. Violations open with empty fields and a disabled Search.
     */
    @Test
    public void withNoCarBound() {
        AppHost.seed(data -> {   // the seed data, plus a user who has no car
            // The third seeded user is copied with deepCopy, so changing the mobile number does
            // not alter the user already in the list.
            JsonObject user = data.getAsJsonArray("users").get(2).getAsJsonObject().deepCopy();
            user.addProperty("mobile", "13600000000");
            data.getAsJsonArray("users").add(user);
        });
        Activity main = AppHost.login("13600000000", "cde34567");
        AppHost.clickText(main, "服务");
        AppHost.waitFor(() -> AppHost.texts(main).contains("获取服务数据失败:车辆不存在"));
        serverFragment(main).getView().findViewById(R.id.mRescueItem).performClick();
        AppHost.idle();
        // Rescue must be refused with the no-car message before any dial prompt.
        assertTrue(AppHost.texts(main).contains("当前暂无绑定车辆，无法使用该功能"));

        serverFragment(main).getView().findViewById(R.id.mInsuranceItem).performClick();
        Activity insurance = AppHost.next(main);
        assertFalse(insurance.findViewById(R.id.mRenewBtn).isEnabled());
        insurance.finish();
        serverFragment(main).getView().findViewById(R.id.mAnnualItem).performClick();
        Activity annual = AppHost.next(main);
        AppHost.waitFor(() -> AppHost.texts(annual).contains("该账号未绑定车辆"));
        assertFalse(annual.findViewById(R.id.mAnnualBtn).isEnabled());
        annual.finish();
        serverFragment(main).getView().findViewById(R.id.mViolationItem).performClick();
        Activity violation = AppHost.next(main);
        // With no car bound, nothing is prefilled, so the VIN field is empty and Search stays
        // disabled.
        assertEquals("", text(violation, R.id.mVinEdit));
        assertFalse(violation.findViewById(R.id.mSearchBtn).isEnabled());
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static Activity openFuelPrices(Activity main) {
        // Moves the clock on before each tap, because this helper is called several times in a row
        // from one test.
        AppHost.advance(1);
        serverFragment(main).getView().findViewById(R.id.mOilPriceItem).performClick();
        return AppHost.next(main);
    }

    /** The date days from today as the screens show it. */
    private static String day(int days) {
        // LocalDate.toString gives the ISO year-month-day form, and LocalDate.now uses the default
        // time zone. Negative days give past dates.
        return LocalDate.now().plusDays(days).toString();
    }

    /**
     * Casts to TextView, so an id that names another widget type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Runs idle after setText, so work posted by text watchers, such as enabling Search, is done
     * before the next assertion.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        AppHost.idle();
    }

    /** Waits until no request of the app is under way and the main looper has nothing left to run. */
    private static void awaitQuiet() {
        // Called after steps that start several requests, where a single idle would return too
        // early.
        AppHost.settle();
    }

    /**
     * Two waits are needed: the fragment is added under its tag first, and its dialog is created
     * and shown later.
     */
    private static DialogFragment ratingDialog(Activity main) {
        AppHost.waitFor(() -> main.getFragmentManager().findFragmentByTag("evaluateDialog") != null);
        DialogFragment rating = (DialogFragment) main.getFragmentManager().findFragmentByTag("evaluateDialog");
        AppHost.waitFor(() -> rating.getDialog() != null && rating.getDialog().isShowing());
        return rating;
    }

    /** Closes the rating the tab asks for on entry (the seed has one finished service to rate). */
    private static void closeRating(Activity main) {
        // Taps the dialog's own close button, so the tab behaves as if the user dismissed the
        // rating.
        ratingDialog(main).getDialog().findViewById(R.id.mCloseBtn).performClick();
        AppHost.idle();
    }

    /**
     * The int star count is widened to float for setRating. The idle runs the bar's change
     * listener, which updates the level text and the Next button.
     */
    private static void rate(Dialog d, int bar, int stars) {
        ((RatingBar) d.findViewById(bar)).setRating(stars);
        AppHost.idle();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static AlertDialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's string form is the failure message, so a failure names the dialog that was
        // actually on top.
        assertTrue(String.valueOf(d), d instanceof AlertDialog && d.isShowing());
        return (AlertDialog) d;
    }

    private static String message(AlertDialog d) {
        // AlertDialog shows its message in the framework view android.R.id.message.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static void button(AlertDialog d, int which) {
        // The idle runs the button's click handling before the caller checks its result.
        d.getButton(which).performClick();
        AppHost.idle();
    }

    /** The user's answer to the pending permission request of activity. */
    private static void answerPermission(Activity activity, boolean allow) {
        if (allow) {
            AppHost.allow(activity);
            return;
        }
        AppHost.idle();
        // This lookup needs the request to be pending, which is why the idle above runs first.
        Fragment request = activity.getFragmentManager().findFragmentByTag("RxPermissionsRequest");
        String[] permissions = request.getArguments().getStringArray("permissions");
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        request.onRequestPermissionsResult(42, permissions, results);
        AppHost.idle();
    }

    private static void assertCall(Activity activity, String number) {
        // getNextStartedActivity returns null when nothing was started, and the next line then
        // fails with a NullPointerException.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The data string is the full tel: URI, so callers pass the number with that scheme.
        assertEquals(number, call.getDataString());
    }

    /** Logs in as the owner of 粤B12345 and opens the service tab. */
    private static Activity serviceTab() {
        // Logs in with the seed's first owner, whose rating dialog and dealer data the tests rely
        // on.
        Activity main = AppHost.login("13800000000", "abc12345");
        AppHost.clickText(main, "服务");
        AppHost.waitFor(() -> "云帆汽车福田服务中心".equals(text(serverFragment(main).getView(), R.id.mShopNameText)));
        return main;
    }

    private static ServerFragment serverFragment(Activity main) {
        // Scans the activity's framework fragments and returns the first ServerFragment. If the
        // tab was never created, it fails with an AssertionError.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof ServerFragment) {
                return (ServerFragment) f;
            }
        }
        throw new AssertionError("no service tab");
    }

}
