/*
 * Robolectric tests that drive the app's mine tab through real taps against a test backend, then
 * check the texts shown, the values kept in the QuickSimpleIO singleton and the activities
 * started. Each test logs in through AppHost and reaches the mine page with mineTab. It moves from
 * screen to screen with AppHost.next and waits on visible results before asserting. The helpers at
 * the end find list rows, fragment views, the latest dialog and popup menus, and deliver push
 * broadcasts. State carries across calls inside a test: the stored token, "vin" and "userImg"
 * values, the backend's session and its seed property. A row must be read through row(), which
 * waits for it to be bound, before any of its child views are used.
 */
package cn.welnovan.cb01;

import android.app.Activity;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.view.activity.AddEmpowerActivity;
import cn.welnovan.cb01.view.activity.AppWebViewActivity;
import cn.welnovan.cb01.view.activity.LaunchActivity;
import cn.welnovan.cb01.view.activity.LoginAndRegisterActivity;
import cn.welnovan.cb01.view.activity.MainActivity;
import cn.welnovan.cb01.view.activity.ModifyEmpowerActivity;
import cn.welnovan.cb01.view.fragment.AddEmpowerFragmentOne;
import cn.welnovan.cb01.view.fragment.AddEmpowerFragmentTwo;
import cn.welnovan.cb01.view.fragment.CarDetailsFragment;
import cn.welnovan.cb01.view.fragment.EmpowerInfoFragment;
import cn.welnovan.cb01.view.fragment.MineFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's jobs: profile, avatar, messages, cars, authorisations, feedback and push. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Runs after every test and clears the "backend.data" system property, so a value set during
     * one test does not carry into the next.
     */
    @After
    public void dropSeed() {
        System.clearProperty("backend.data");
    }

    /**
     * The wait on the 条未读 suffix comes first, so the asserts run only once that label is filled.
     * The numbers are the seeded account's: 4 unread messages and 2 cars.
     */
    @Test
    public void mineTabShowsProfileAndCounts() {
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        View mine = mineTab(main);
        AppHost.waitFor(() -> text(mine, R.id.mMsgCountText).endsWith("条未读"));
        assertEquals("13800000000", text(mine, R.id.mPhoneText));
        assertEquals("张三", text(mine, R.id.mUserNameText));
        assertEquals("4条未读", text(mine, R.id.mMsgCountText));
        assertEquals("2辆", text(mine, R.id.mCarCountText));
    }

    @Test
    public void bannerOpensPromotionPage() {
        // Waiting for a stored "vin" makes sure the login has saved its car data before the app is
        // started again with that saved login.
        AppHost.login("13800000000", "abc12345");
        AppHost.waitFor(() -> QuickSimpleIO.getInstance().getString("vin") != null);
        // The promotion is asked for when the app starts with a saved login.
        Activity launch = AppHost.relaunch();
        AppHost.advance(3);
        MainActivity main = AppHost.awaitNext(launch);
        View mine = mineTab(main);
        AppHost.waitFor(() -> mine.findViewById(R.id.mActivityModule).isShown());
        // The car label joins model and plate with a hyphen, here 云帆SX and 粤B12345.
        assertEquals("云帆SX-粤B12345", text(mine, R.id.mCarNameText));
        ViewPager banner = mine.findViewById(R.id.mActivityBanner);
        // Tapping the image on the first banner page must open AppWebViewActivity, and its
        // activityUrl extra must carry the session token as a query parameter.
        banner.getChildAt(0).findViewById(R.id.mBannerImg).performClick();
        Activity web = AppHost.awaitNext(main);
        assertEquals(AppWebViewActivity.class, web.getClass());
        assertTrue(web.getIntent().getStringExtra("activityUrl").startsWith("http://server.example/cbapp/activity.do?token="));
    }

    /**
     * Two rounds: the first cancels the picker and must leave "userImg" as it was; the second
     * returns a real 40x40 red PNG written to the cache directory, and must end with the uploaded
     * URL stored.
     */
    @Test
    public void changeAvatar() throws Exception {
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        View mine = mineTab(main);
        String before = QuickSimpleIO.getInstance().getString("userImg");
        // Backing out of the picker changes nothing.
        mine.findViewById(R.id.mUserImg).performClick();
        AppHost.idle();
        Activity cancelled = AppHost.next(main);
        // The activity opened by the avatar tap starts a picker for a result. Handing it
        // RESULT_CANCELED with no data must make it finish by itself.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(before, QuickSimpleIO.getInstance().getString("userImg"));
        mine.findViewById(R.id.mUserImg).performClick();
        Activity pick = AppHost.next(main);
        File png = new File(main.getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same intermediate activity must ask for the picture with ACTION_GET_CONTENT; the
        // test answers with RESULT_OK and the PNG's file Uri.
        Intent picker = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(pick).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHost.waitFor(() -> AppHost.texts(main).contains("上传成功"));
        String url = QuickSimpleIO.getInstance().getString("userImg");
        // The stored URL starts with the server's image path plus "u" and the phone number,
        // followed by a hyphen; the rest of the name is not checked.
        assertTrue(url.startsWith("http://server.example/cbapp/img/u13800000000-"));
        // The avatar view now loads the uploaded picture.
        assertEquals(url, ReflectionHelpers.getField(mine.findViewById(R.id.mUserImg).getTag(), "model"));
    }

    /**
     * Trace of the counts: 4 unread at start; reading one warning row leaves 3; marking every
     * message in this list read leaves 2, so 2 unread messages sit outside this list. The red
     * circle on the warning entry in the message centre must then disappear.
     */
    @Test
    public void messageCentreAndMarkRead() {
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        View mine = mineTab(main);
        AppHost.waitFor(() -> text(mine, R.id.mMsgCountText).equals("4条未读"));
        mine.findViewById(R.id.mMsgLayout).performClick();
        Activity centre = AppHost.next(main);
        AppHost.waitFor(() -> centre.findViewById(R.id.mWarmItem).isShown());
        assertEquals("您的爱车保养灯已亮起，建议尽快预约保养", text(centre.getWindow().getDecorView(), R.id.mWarmContentText));
        assertTrue(centre.findViewById(R.id.mWarmCircle).isShown());
        assertTrue(centre.findViewById(R.id.mOrderItem).isShown());
        assertEquals("您的保养预约已完成服务，请确认", text(centre.getWindow().getDecorView(), R.id.mOrderContentText));
        centre.findViewById(R.id.mWarmItem).performClick();
        Activity msgs = AppHost.next(centre);
        RecyclerView list = msgs.findViewById(R.id.mRecycler);
        // The warning list holds 3 messages, and the test waits for all 3 before tapping the first
        // row.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        row(list, 0).findViewById(R.id.mItemLayout).performClick();
        AppHost.waitFor(() -> text(mine, R.id.mMsgCountText).equals("3条未读"));
        Toolbar bar = msgs.findViewById(R.id.Toolbar);
        // The toolbar's allDone menu entry is fired directly, as a tap on it would be.
        bar.getMenu().performIdentifierAction(R.id.allDone, 0);
        AppHost.waitFor(() -> AppHost.texts(msgs).contains("已全部标记已读"));
        AppHost.waitFor(() -> text(mine, R.id.mMsgCountText).equals("2条未读"));
        AppHost.waitFor(() -> !centre.findViewById(R.id.mWarmCircle).isShown());
    }

    /**
     * After BackendServer.reset() the token the app holds is no longer valid. Opening the message
     * centre must then show the toast, start LoginAndRegisterActivity, clear the stored token to
     * null and finish both screens.
     */
    @Test
    public void messageCentreAfterLoginElsewhere() throws Exception {
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        View mine = mineTab(main);
        // The server no longer knows this login (as after a login on another device).
        BackendServer.reset();
        mine.findViewById(R.id.mMsgLayout).performClick();
        Activity centre = AppHost.next(main);
        AppHost.waitFor(centre::isFinishing);
        assertEquals("您的账号已在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, QuickSimpleIO.getInstance().getString("token"));
        assertTrue(main.isFinishing());
    }

    /**
     * Of the 2 cars, one is the shared 粤B67890, so its badge reads 1. Deleting it after the
     * confirm dialog drops the badge to 0 and the mine count to 1辆.
     */
    @Test
    public void myCarsAndRemoveSharedCar() {
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        View mine = mineTab(main);
        AppHost.waitFor(() -> text(mine, R.id.mCarCountText).equals("2辆"));
        mine.findViewById(R.id.mMyCarLayout).performClick();
        Activity cars = AppHost.next(main);
        RecyclerView shared = cars.findViewById(R.id.mEmpowerCarList);
        View row = row(shared, 0);
        assertEquals("粤B67890", text(row, R.id.mLicenseText));
        assertEquals("1", text(cars.getWindow().getDecorView(), R.id.mEmpowerCarCountIcon));
        row.findViewById(R.id.mDeleteLayout).performClick();
        confirm();
        AppHost.waitFor(() -> AppHost.texts(cars).contains("删除成功"));
        assertEquals("0", text(cars.getWindow().getDecorView(), R.id.mEmpowerCarCountIcon));
        AppHost.waitFor(() -> text(mine, R.id.mCarCountText).equals("1辆"));
    }

    /**
     * With the network off, a retry tap must leave the retry layout showing and the progress bar
     * hidden. Once the network is back, one more tap loads the own-car list.
     */
    @Test
    public void myCarsOpenedOfflineAndRetried() {
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        AppHost.network(false);
        mineTab(main).findViewById(R.id.mMyCarLayout).performClick();
        Activity cars = AppHost.next(main);
        View retry = cars.findViewById(R.id.mRetryLayout);
        retry.performClick();
        AppHost.idle();
        assertTrue(retry.isShown());
        assertFalse(cars.findViewById(R.id.mProgressBar).isShown());
        AppHost.network(true);
        retry.performClick();
        // row() waits for the first row, so the assert does not run before the reload has
        // finished.
        assertEquals("粤B12345", text(row(cars.findViewById(R.id.mMyCarList), 0), R.id.mLicenseText));
    }

    /**
     * A shared car shows its VIN, plate and insurer, but the tab layout stays hidden. The owner's
     * own car opens to details with model and engine size.
     */
    @Test
    public void carDetailsOfOwnAndSharedCar() {
        Activity cars = myCars();
        row(cars.findViewById(R.id.mEmpowerCarList), 0).findViewById(R.id.mClickItem).performClick();
        Activity shared = AppHost.next(cars);
        View details = page(shared, CarDetailsFragment.class);
        AppHost.waitFor(() -> details.findViewById(R.id.mVinText).isShown());
        assertEquals("LYFTX000000000002", text(details, R.id.mVinText));
        assertEquals("粤B67890", text(details, R.id.mLicenseText));
        assertEquals("人保财险", text(details, R.id.mInsuranceCompanyText));
        assertTrue(!shared.findViewById(R.id.mTabLayout).isShown());
        row(cars.findViewById(R.id.mMyCarList), 0).findViewById(R.id.mItemLayout).performClick();
        Activity own = AppHost.next(cars);
        View ownDetails = page(own, CarDetailsFragment.class);
        AppHost.waitFor(() -> ownDetails.findViewById(R.id.mVinText).isShown());
        assertEquals("LYFSX000000000001", text(ownDetails, R.id.mVinText));
        assertEquals("云帆SX", text(ownDetails, R.id.mCarTypeText));
        assertEquals("1.6T", text(ownDetails, R.id.mCcText));
    }

    /**
     * Offline, the shared car's details page must not leave its progress bar spinning: after
     * idling it is GONE.
     */
    @Test
    public void carDetailsOpenedOffline() {
        Activity cars = myCars();
        AppHost.network(false);
        row(cars.findViewById(R.id.mEmpowerCarList), 0).findViewById(R.id.mClickItem).performClick();
        Activity shared = AppHost.next(cars);
        View details = page(shared, CarDetailsFragment.class);
        AppHost.idle();
        assertEquals(View.GONE, details.findViewById(R.id.mProgressBar).getVisibility());
    }

    /**
     * The owner's first car has one authorisation, for 13700000000 (王五). After its menu's 删除 entry
     * and the confirm dialog, reopening the car shows the empty-list retry label instead of a
     * card.
     */
    @Test
    public void listAndRevokeAuthorisation() {
        Activity cars = myCars();
        row(cars.findViewById(R.id.mMyCarList), 0).findViewById(R.id.mItemLayout).performClick();
        Activity info = AppHost.next(cars);
        View grants = page(info, EmpowerInfoFragment.class);
        View card = row(grants.findViewById(R.id.mRecycler), 0);
        assertEquals("13700000000", text(card, R.id.mPhoneText));
        assertEquals("王五", text(card, R.id.mUserNameText));
        menu(card, "删除");
        confirm();
        AppHost.waitFor(() -> AppHost.texts(info).contains("删除成功"));
        // Opened again, the car has no authorisation left.
        row(cars.findViewById(R.id.mMyCarList), 0).findViewById(R.id.mItemLayout).performClick();
        Activity again = AppHost.next(cars);
        View none = page(again, EmpowerInfoFragment.class);
        AppHost.waitFor(() -> text(none, R.id.mReTryBtn).equals("暂无数据，点击重试"));
    }

    /**
     * Seeds a second own car, then authorises 13900000000 for that car alone by unticking the
     * current car in the car picker and ticking the second. With the mLTCheck box cleared, the new
     * grant is then read back from the second car's info screen.
     */
    @Test
    public void authoriseAnotherUser() {
        // a second car of the owner, listed after 粤B12345; the user authorises it alone
        AppHost.seed(data -> {
            // deepCopy keeps the edits below off the first car's object. Only the vin, plate and
            // device number differ, and appending puts the new car after 粤B12345 in the list.
            JsonObject second = data.getAsJsonArray("cars").get(0).getAsJsonObject().deepCopy();
            second.addProperty("vin", "LYFSX000000000003");
            second.addProperty("carBrandNum", "粤B24680");
            second.addProperty("deviceNo", "T100003");
            data.getAsJsonArray("cars").add(second);
        });
        Activity cars = myCars();
        row(cars.findViewById(R.id.mMyCarList), 0).findViewById(R.id.mItemLayout).performClick();
        Activity info = AppHost.next(cars);
        info.findViewById(R.id.mAddFab).performClick();
        Activity add = AppHost.next(info);
        View one = page(add, AddEmpowerFragmentOne.class);
        View two = page(add, AddEmpowerFragmentTwo.class);
        sendCode(one, "13900000000");
        ((TextView) one.findViewById(R.id.mCaptchaEdit)).setText(BackendServer.lastCode("13900000000"));
        add.findViewById(R.id.mFab).performClick();
        AppHost.idle();
        // Page index 1 of the view pager is the second step, reached only once the code passes.
        assertEquals(1, ((ViewPager) add.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals("云帆SX-粤B12345", text(two, R.id.mEmpowerCarText));
        two.findViewById(R.id.mEmpowerItem).performClick();
        Activity pick = AppHost.next(add);
        RecyclerView picked = pick.findViewById(R.id.mRecycler);
        // The picker opens with the current car (row 0) ticked. Tapping row 0 unticks it and
        // tapping row 1 ticks the second car, so only the second car is granted.
        assertTrue(((CheckBox) row(picked, 0).findViewById(R.id.mCheckBox)).isChecked());
        row(picked, 0).findViewById(R.id.mCarItem).performClick();
        row(picked, 1).findViewById(R.id.mCarItem).performClick();
        AppHost.idle();
        assertFalse(((CheckBox) row(picked, 0).findViewById(R.id.mCheckBox)).isChecked());
        ((Toolbar) pick.findViewById(R.id.mToolbar)).getMenu().performIdentifierAction(R.id.mConfirm, 0);
        // Confirming in the picker must go back to AddEmpowerActivity.
        assertEquals(AddEmpowerActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
        ((CheckBox) two.findViewById(R.id.mLTCheck)).setChecked(false);
        add.findViewById(R.id.mFab).performClick();
        AppHost.waitFor(add::isFinishing);
        // Row 1 is the seeded second car; it should have exactly one grant, the new one.
        row(cars.findViewById(R.id.mMyCarList), 1).findViewById(R.id.mItemLayout).performClick();
        RecyclerView list = page(AppHost.next(cars), EmpowerInfoFragment.class).findViewById(R.id.mRecycler);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View card = row(list, 0);
        assertEquals("13900000000", text(card, R.id.mPhoneText));
        // No deadline was picked in this test, yet the deadline text must end in 至 永久.
        assertTrue(text(card, R.id.mEmpowerDeadlineText).endsWith("至 永久"));
        assertEquals(Arrays.asList("远程控制", "4S店服务", "消息推送"), AppHost.allTexts(card.findViewById(R.id.mFlowLayout)));
    }

    /**
     * With the network off, choosing all cars and confirming must keep the picker on screen and
     * show the net_disable message there.
     */
    @Test
    public void pickCarsOfflineKeepsTheScreen() {
        Activity info = ownCarInfo();
        info.findViewById(R.id.mAddFab).performClick();
        AppHost.idle();
        Activity add = AppHost.next(info);
        AppHost.network(false);
        page(add, AddEmpowerFragmentTwo.class).findViewById(R.id.mEmpowerItem).performClick();
        Activity pick = AppHost.next(add);
        pick.findViewById(R.id.mSelectAllBtn).performClick();
        ((Toolbar) pick.findViewById(R.id.mToolbar)).getMenu().performIdentifierAction(R.id.mConfirm, 0);
        AppHost.idle();
        assertTrue(AppHost.texts(pick).contains(pick.getString(R.string.net_disable)));
    }

    /**
     * Checks run in this order: empty form, the user's own phone, an unregistered number
     * (13600000000), then a registered number with the wrong code 12345, each with its own
     * message.
     */
    @Test
    public void authoriseChecksPhoneAndCode() {
        Activity info = ownCarInfo();
        info.findViewById(R.id.mAddFab).performClick();
        AppHost.idle();
        Activity add = AppHost.next(info);
        View one = page(add, AddEmpowerFragmentOne.class);
        TextView phone = one.findViewById(R.id.mPhoneEdit);
        add.findViewById(R.id.mFab).performClick();
        AppHost.idle();
        AppHost.waitFor(() -> AppHost.texts(add).contains("请输入要授权的手机号，并获取验证码"));
        phone.setText("13800000000");
        one.findViewById(R.id.mSendBtn).performClick();
        AppHost.idle();
        AppHost.waitFor(() -> AppHost.texts(add).contains("不能授权给自己的手机号"));
        phone.setText("13600000000");
        one.findViewById(R.id.mSendBtn).performClick();
        AppHost.idle();
        AppHost.waitFor(() -> AppHost.texts(add).contains("该手机号暂未注册"));
        sendCode(one, "13900000000");
        ((TextView) one.findViewById(R.id.mCaptchaEdit)).setText("12345");
        add.findViewById(R.id.mFab).performClick();
        AppHost.idle();
        AppHost.waitFor(() -> AppHost.texts(add).contains("验证码错误"));
        // A user who asked for the car is chosen with one tap instead.
        View asking = row(one.findViewById(R.id.mRecycler), 0);
        assertEquals("13900000000", text(asking, R.id.mPhoneText));
        asking.performClick();
        AppHost.idle();
        assertEquals(1, ((ViewPager) add.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    /**
     * Unticks remote control on the 13700000000 grant and picks the first deadline option, which
     * reads 永久. After saving, the list card must show the new deadline and permissions.
     */
    @Test
    public void modifyAuthorisation() {
        Activity info = ownCarInfo();
        RecyclerView list = page(info, EmpowerInfoFragment.class).findViewById(R.id.mRecycler);
        menu(row(list, 0), "修改");
        Activity modify = AppHost.next(info);
        AppHost.waitFor(() -> text(modify.getWindow().getDecorView(), R.id.mPhoneText).equals("13700000000"));
        CheckBox remote = modify.findViewById(R.id.mRemoteCheck);
        assertTrue(remote.isChecked());
        remote.setChecked(false);
        modify.findViewById(R.id.mEmpowerDeadlineItem).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        AppHost.idle();
        assertEquals("永久", text(modify.getWindow().getDecorView(), R.id.mEmpowerDeadlineText));
        modify.findViewById(R.id.mFab).performClick();
        AppHost.waitFor(modify::isFinishing);
        AppHost.waitFor(() -> text(row(list, 0), R.id.mEmpowerDeadlineText).endsWith("至 永久"));
        // Only remote control and location follow the boxes; the screen grants the other permissions.
        assertEquals(Arrays.asList("查看位置", "4S店服务", "消息推送"), AppHost.allTexts(row(list, 0).findViewById(R.id.mFlowLayout)));
    }

    /**
     * The third warning message (position 2) is an authorisation notice. Its 修改授权 button must open
     * ModifyEmpowerActivity for 13700000000.
     */
    @Test
    public void authorisationMessageOpensModify() {
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        AppHost.waitFor(() -> QuickSimpleIO.getInstance().getString("vin") != null);
        mineTab(main).findViewById(R.id.mMsgLayout).performClick();
        Activity centre = AppHost.next(main);
        AppHost.waitFor(() -> centre.findViewById(R.id.mWarmItem).isShown());
        centre.findViewById(R.id.mWarmItem).performClick();
        Activity msgs = AppHost.next(centre);
        RecyclerView list = msgs.findViewById(R.id.mRecycler);
        AppHost.waitFor(() -> list.getAdapter() != null);
        // Scrolling first lets position 2 get a bound view holder, which row() waits for.
        list.scrollToPosition(2);
        View grant = row(list, 2);
        assertEquals("授权通知", text(grant, R.id.mTitleText));
        assertEquals("修改授权", text(grant, R.id.mActionBtn));
        grant.findViewById(R.id.mActionBtn).performClick();
        Activity modify = AppHost.next(msgs);
        assertEquals(ModifyEmpowerActivity.class, modify.getClass());
        AppHost.waitFor(() -> text(modify.getWindow().getDecorView(), R.id.mPhoneText).equals("13700000000"));
    }

    /**
     * Send is disabled while both fields are empty and enabled once both are filled. A contact
     * that is not an email is refused on the contact field's TextInputLayout. A valid send clears
     * the content and disables the button again.
     */
    @Test
    public void sendFeedback() {
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        mineTab(main).findViewById(R.id.mFeedBackLayout).performClick();
        AppHost.idle();
        Activity feedback = AppHost.next(main);
        TextView content = feedback.findViewById(R.id.mContentEdit);
        TextView contact = feedback.findViewById(R.id.mContactEdit);
        View send = feedback.findViewById(R.id.mSendBtn);
        assertTrue(!send.isEnabled());
        content.setText("希望增加车辆年检提醒");
        contact.setText("zhangsan");
        assertTrue(send.isEnabled());
        send.performClick();
        AppHost.idle();
        assertEquals("请输入正确的邮箱", ((TextInputLayout) feedback.findViewById(R.id.mContactLayout)).getError().toString());
        contact.setText("zhangsan@example.com");
        send.performClick();
        AppHost.idle();
        AppHost.waitFor(() -> AppHost.texts(feedback).contains("提交成功"));
        assertEquals("", content.getText().toString());
        assertTrue(!send.isEnabled());
        // Blank content passes the screen's check and is refused by the server.
        content.setText("   ");
        contact.setText("zhangsan@example.com");
        send.performClick();
        AppHost.idle();
        AppHost.waitFor(() -> AppHost.texts(feedback).contains("提交反馈失败:反馈内容不能为空"));
    }

    /**
     * Four pushes with alarm types 101, 501, 901 and 801. Each opens a different target: 101 opens
     * MainActivity and then the 安全警报 message list; 501 opens an empty promotion list; 901 opens
     * MainActivity with no msgType extra; 801 opens LaunchActivity.
     */
    @Test
    public void pushNotificationsOpenTheirScreens() throws Exception {
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification alarm = push(main, "车辆检测到异常震动，请确认车辆安全", "101");
        assertEquals("云驾助手安全警报", alarm.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent plays the notification tap: MainActivity opens first, and it
        // then opens the message list.
        alarm.contentIntent.send();
        Activity opened = AppHost.next(main);
        assertEquals(MainActivity.class, opened.getClass());
        Activity msgs = AppHost.next(opened);
        AppHost.waitFor(() -> AppHost.texts(msgs).contains("车辆检测到异常震动，请确认车辆安全"));
        assertEquals("安全警报", ((Toolbar) msgs.findViewById(R.id.Toolbar)).getTitle().toString());
        // Promotions: no message of that type yet.
        push(main, "夏季保养季", "501").contentIntent.send();
        // Two hops: first the MainActivity the intent opens, then the message screen that it
        // starts.
        Activity promo = AppHost.next(AppHost.next(main));
        AppHost.waitFor(() -> AppHost.texts(promo).contains("暂无消息，点击重试"));
        // Account notice: opens the main screen only; type 8 (new activity) opens the start screen.
        Intent account = shadowOf(push(main, "您的账号在新设备登录", "901").contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), account.getComponent().getClassName());
        assertTrue(!account.hasExtra("msgType"));
        Notification activity = push(main, "新活动上线", "801");
        assertEquals("云驾助手新消息", activity.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(LaunchActivity.class.getName(), shadowOf(activity.contentIntent).getSavedIntent().getComponent().getClassName());
        // One notification per push, 4 in all, matching the one-by-one check inside push().
        assertEquals(4, shadowOf(manager).size());
    }

    // ---- helpers ----

    /** Types the phone on the first authorisation step and asks for its SMS code; waits until it is sent. */
    private static void sendCode(View one, String phone) {
        ((TextView) one.findViewById(R.id.mPhoneEdit)).setText(phone);
        // Taps send for the phone typed on the first step.
        one.findViewById(R.id.mSendBtn).performClick();
        // Done once the send button's label ends in "s" and the latest dialog has closed.
        AppHost.waitFor(() -> text(one, R.id.mSendBtn).endsWith("s") && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Delivers a push message as the push service's host does and returns the notification it shows. */
    private static Notification push(Activity any, String message, String alarmType) {
        // The notification count is taken first, so exactly one new notification can be required
        // afterwards.
        NotificationManager manager = (NotificationManager) any.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(manager).size();
        // The extra JSON carries only alarmType; for "101" it is {"alarmType":"101"}. Category and
        // package limit the broadcast to this app's own receiver.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory("cn.welnovan.cb01").setPackage("cn.welnovan.cb01")
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"alarmType\":\"" + alarmType + "\"}");
        // The receiver the manifest declares for the broadcast gets it, as the system would hand it on.
        List<ResolveInfo> receivers = any.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one manifest receiver must match; the receiver is then built by class name and
        // called directly rather than through a broadcast.
        assertEquals(1, receivers.size());
        try {
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance())
                    .onReceive(any.getApplicationContext(), intent);
        } catch (ReflectiveOperationException e) {
            // A receiver class that cannot be loaded or built fails the test as an AssertionError,
            // not as a checked exception.
            throw new AssertionError(e);
        }
        AppHost.idle();
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Requires one notification more than before, so a push that shows nothing fails here.
        assertEquals(before + 1, all.size());
        for (Notification n : all) {
            // Matches on the notification's text; if two share that text, the first in the list is
            // returned.
            if (message.equals(n.extras.getString(Notification.EXTRA_TEXT))) {
                return n;
            }
        }
        throw new AssertionError("no notification " + message);
    }

    /** From the mine tab to the my-cars screen, its lists loaded. */
    private static Activity myCars() {
        // Every caller starts from a fresh login with the seeded account.
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        mineTab(main).findViewById(R.id.mMyCarLayout).performClick();
        Activity cars = AppHost.next(main);
        // The returned row is ignored; the call is only there to wait until the first own car is
        // listed.
        row(cars.findViewById(R.id.mMyCarList), 0);
        return cars;
    }

    /**
     * Opens the first own car's info screen and waits until its first authorisation card is bound,
     * so callers can use the list at once.
     */
    private static Activity ownCarInfo() {
        Activity cars = myCars();
        row(cars.findViewById(R.id.mMyCarList), 0).findViewById(R.id.mItemLayout).performClick();
        Activity info = AppHost.next(cars);
        row(page(info, EmpowerInfoFragment.class).findViewById(R.id.mRecycler), 0);
        return info;
    }

    /** Row {@code position} of a list once it is shown. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until that position has a bound holder, so
        // the wait must come before the read.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the page (fragment) of type {@code type} in {@code activity}. */
    private static View page(Activity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment that is an instance of type, in the order the
        // fragment manager lists them.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails at once when the screen holds no such fragment, rather than handing back null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the positive button of the dialog on screen. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the tap lets the dialog's action post its work before the caller waits on
        // the result.
        AppHost.idle();
    }

    /** Opens the card's menu and taps the entry titled {@code title}. */
    private static void menu(View card, String title) {
        // The card's menu button opens a popup; the latest popup window recorded for the
        // application is taken as that menu.
        card.findViewById(R.id.mMenu).performClick();
        AppHost.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The entries are read from the first ListView found inside the popup's content.
        ListView items = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are compared by their String.valueOf text, so an entry matches only when it
            // equals title exactly.
            if (String.valueOf(items.getAdapter().getItem(i)).equals(title)) {
                // The row is clicked with a null view, and its position also serves as the item
                // id.
                items.performItemClick(null, i, i);
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Depth-first search: the view itself is checked before its children, children go in index
     * order, and the first match wins; null when nothing matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the 我的 tab and returns the mine page. */
    private static View mineTab(MainActivity main) {
        // Child 3 of the bottom bar is the 我的 tab; the order of the bar's children decides which
        // tab this opens.
        ViewGroup bar = main.findViewById(R.id.mBottomBar);
        bar.getChildAt(3).performClick();
        AppHost.idle();
        // The returned view stays in use after other screens open, so tests can read the mine
        // page's counts later.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine page");
    }

    /**
     * The id must name a TextView inside root, since the cast and getText run with no check.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
