package cn.welnovan.cb01;

import android.app.Activity;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.view.activity.AccordActivity;
import cn.welnovan.cb01.view.activity.AppWebViewActivity;
import cn.welnovan.cb01.view.activity.FindPasswordActivity;
import cn.welnovan.cb01.view.activity.GetCaptchaActivity;
import cn.welnovan.cb01.view.activity.LoginAndRegisterActivity;
import cn.welnovan.cb01.view.activity.MainActivity;
import cn.welnovan.cb01.view.activity.ModifyPasswordActivity;
import cn.welnovan.cb01.view.activity.NewPasswordActivity;
import cn.welnovan.cb01.view.activity.SettingsActivity;
import cn.welnovan.cb01.view.activity.VerifyDeviceActivity;
import cn.welnovan.cb01.view.fragment.RegisterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-10 and 60: start, log in, device check, register, agreement, passwords, log out, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The seeded account most tests log in as; the tests expect it to have cars and to get a saved
     * vin after login, unlike the account created in the register test.
     */
    private static final String OWNER = "13800000000";

    /**
     * Runs after every test, so a callback of this test cannot run inside the next test's fresh
     * launch.
     */
    @After
    public void runWhatIsLeft() {
        AppHost.settle();   // answers in flight, and e.g. ButterKnife's click debounce re-enabling itself
    }

    // ---- job 1: launch & bootstrap ---------------------------------------------------------

    @Test
    @Config(qualifiers = "w320dp-xxhdpi")   // 960 px wide
    public void launchFetchesDesKeyAndOpensLoginAfterSplash() {
        Activity launch = AppHost.launch();
        // desKey comes from the backend over the io pool, so waitFor polls the prefs; the test
        // expects the stored dpi to be 1 at this screen size.
        AppHost.waitFor(() -> prefs().getString("desKey") != null && prefs().getInt("dpi") == 1);
        // The clock starts at zero on each launch, so 2 s here and 1 s below add up to the 3 s at
        // which the splash moves on; the check between them pins the switch to the third second.
        AppHost.advance(2);
        assertFalse(launch.isFinishing());
        AppHost.advance(1);
        assertEquals(LoginAndRegisterActivity.class, AppHost.next(launch).getClass());
        assertTrue(launch.isFinishing());
    }

    // ---- jobs 1 + 2: saved token routes to main; promotion page --------------------------------

    @Test
    public void savedLoginShowsPromotionWhichOpensActivityPage() {
        // login leaves the token in the prefs, and relaunch keeps the prefs, so the launch screen
        // skips login and heads for the main screen.
        AppHost.login(OWNER, "abc12345");
        AppHost.waitFor(() -> prefs().getString("vin") != null);

        Activity launch = AppHost.relaunch();   // no click on the promotion: the splash leads to the main screen
        // The launch image gets its listener only once the promotion is ready, so the test waits
        // for it before moving the clock or tapping.
        AppHost.waitFor(() -> launch.findViewById(R.id.mLaunchImg).hasOnClickListeners());
        AppHost.advance(3);
        assertEquals(MainActivity.class, AppHost.next(launch).getClass());

        Activity again = AppHost.relaunch();
        AppHost.waitFor(() -> again.findViewById(R.id.mLaunchImg).hasOnClickListeners());
        // Tapping the promotion opens main, which then starts the activity page; each is opened in
        // turn from the screen that started it.
        tap(again, R.id.mLaunchImg);
        Activity main = AppHost.awaitNext(again);
        assertEquals(MainActivity.class, main.getClass());
        Activity page = AppHost.next(main);
        assertEquals(AppWebViewActivity.class, page.getClass());
        String url = page.getIntent().getStringExtra(AppWebViewActivity.ACTIVITY_URL);
        // The page URL must carry the token and the vin, and the web view must have loaded exactly
        // that URL.
        assertTrue(url, url.startsWith("http://server.example/cbapp/activity.do?token="));
        assertTrue(url, url.contains("&vin="));
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    // ---- job 3: main shell -------------------------------------------------------------------

    @Test
    public void mainShellShowsTabsBadgeAndOpensPositionForOwner() {
        Activity main = AppHost.login(OWNER, "abc12345");
        assertTrue(AppHost.texts(main).containsAll(java.util.Arrays.asList("监控", "位置", "服务", "我的")));
        AppHost.waitFor(() -> prefs().getBoolean("aliasStatus"));
        AppHost.waitFor(() -> mineBadge(main).isShown());   // unread messages: the dot on 我的

        AppHost.clickText(main, "我的");   // the Mine page asks for fresh counts when it shows
        // The car count and the unread count come from the seed data; the pattern accepts any
        // positive unread count.
        AppHost.waitFor(() -> AppHost.texts(main).contains("2辆"));
        assertTrue(AppHost.texts(main).stream().anyMatch(t -> t.matches("[1-9]\\d*条未读")));

        // vin must be saved before the position tab is opened, since the tab is checked to open
        // with no no-car dialog.
        AppHost.waitFor(() -> prefs().getString("vin") != null);
        AppHost.clickText(main, "位置");
        // Pager index 1 is the second of the four tabs.
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.mContentPager)).getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mPositionBar).getVisibility());
        // An owner with cars gets no dialog here, unlike the no-car case in the register test.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- job 4: log in -----------------------------------------------------------------------

    @Test
    public void loginSavesAccountAndOpensMain() {
        Activity main = AppHost.login(OWNER, "abc12345");
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(ShadowToast.showedToast("登录成功"));
        // The saved name comes from the login answer, since only phone and password were typed.
        assertEquals("张三", prefs().getString("username"));
        assertNotNull(prefs().getString("token"));
    }

    @Test
    public void loginRefusesMalformedInputAndWrongPassword() {
        Activity login = loginScreen();
        // Validation runs as text is set, so the error and the disabled button are checked right
        // after typing, with no tap.
        type(login, R.id.PhoneEdit, "16812345678");
        type(login, R.id.PassEdit, "abc12345");
        assertEquals("请输入格式正确的手机号码", error(login, R.id.PhoneInputWrapper));
        assertFalse(login.findViewById(R.id.LoginBtn).isEnabled());
        type(login, R.id.PhoneEdit, OWNER);
        // Letters alone fail the password format; the passwords these tests accept mix letters and
        // digits.
        type(login, R.id.PassEdit, "abcdefgh");
        assertEquals("请输入格式正确的密码", error(login, R.id.PassInputWrapper));
        assertFalse(login.findViewById(R.id.LoginBtn).isEnabled());

        // A well-formed but wrong password reaches the server, and its refusal is shown as text on
        // the login screen.
        type(login, R.id.PassEdit, "abc99999");
        tap(login, R.id.LoginBtn);
        AppHost.waitFor(() -> AppHost.texts(login).contains("登录失败:密码错误"));
        type(login, R.id.PhoneEdit, "13600000000");
        type(login, R.id.PassEdit, "abc12345");
        AppHost.advance(1);
        tap(login, R.id.LoginBtn);
        // An unregistered number gets its own message, and in neither failed case may the login
        // screen start another screen.
        AppHost.waitFor(() -> AppHost.texts(login).contains("登录失败:该手机号未注册"));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    // ---- job 5: verify a new device ----------------------------------------------------------

    @Test
    public void newDeviceIsVerifiedWithSmsCode() {
        // The backend treats this seed account as logging in from a new device, so login leads to
        // the verify screen instead of main.
        Activity login = loginScreen();
        type(login, R.id.PhoneEdit, "13900000000");
        type(login, R.id.PassEdit, "bcd23456");
        // The code the backend last sent is noted before the tap, so sentCode can wait for a
        // different one.
        String before = BackendServer.lastCode("13900000000");
        tap(login, R.id.LoginBtn);
        Activity verify = AppHost.awaitNext(login);
        assertEquals(VerifyDeviceActivity.class, verify.getClass());
        assertTrue(dialogMessage().contains("13900000000"));
        String code = sentCode("13900000000", before);

        type(verify, R.id.CaptchaEdit, wrong(code));
        tap(verify, R.id.ConfirmBtn);
        // A wrong code is refused on the spot, so the check follows the tap with no waiting.
        assertTrue(AppHost.texts(verify).contains("验证码错误"));

        AppHost.advance(180);   // the code lapses after 3 minutes
        // The right code typed after expiry is refused as expired, not as wrong.
        type(verify, R.id.CaptchaEdit, code);
        tap(verify, R.id.ConfirmBtn);
        assertTrue(AppHost.texts(verify).contains("验证码已失效,请重新获取"));
        // the 60 s countdown to 重新获取 (on this host its ticks drift apart: the main looper's clock
        // moves while the wall clock its period is measured against hardly does)
        for (int i = 0; i < 1000 && !AppHost.texts(verify).contains("重新获取"); i++) {
            // runToNextTask runs one main-looper task at a time until the resend label shows; the
            // 1000 cap makes a countdown that never ends fail the assert below instead of hanging.
            shadowOf(Looper.getMainLooper()).runToNextTask();
        }
        assertTrue(AppHost.texts(verify).contains("重新获取"));
        tap(verify, R.id.GetCaptchaBtn);
        // Asking again sends a new code; passing the expired one as before makes sentCode wait for
        // the fresh one.
        code = sentCode("13900000000", code);
        type(verify, R.id.CaptchaEdit, code);
        AppHost.advance(1);
        tap(verify, R.id.ConfirmBtn);
        assertEquals(MainActivity.class, AppHost.awaitNext(verify).getClass());
        // Opening main from the verify screen also finishes the login screen behind it.
        assertTrue(login.isFinishing());
        assertEquals("13900000000", prefs().getString("phone"));
    }

    // ---- job 6: register (and job 3's no-car gate of the position tab) -----------------------

    @Test
    public void registerSendsCodeCreatesAccountAndLogsIn() {
        Activity login = loginScreen();
        AppHost.clickText(login, "注册");
        // The field ids below are looked up under the register form, since the login page uses the
        // same ids.
        View form = registerForm(login);
        type(form, R.id.PhoneEdit, OWNER);
        type(form, R.id.PassEdit, "new12345");
        tap(form, R.id.ConfirmBtn);
        // An already registered number is refused before any code is sent.
        AppHost.waitFor(() -> AppHost.texts(login).contains("该手机号已注册"));

        type(form, R.id.PhoneEdit, "13600000000");
        type(form, R.id.PassEdit, "new12345");
        String before = BackendServer.lastCode("13600000000");
        AppHost.advance(1);
        tap(form, R.id.ConfirmBtn);
        // The confirmation dialog appears only after the backend answers, so the test waits until
        // the latest dialog is an AlertDialog naming the number.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && dialogMessage().contains("13600000000"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs what the positive button posted, so the captcha screen has been started before
        // next opens it.
        AppHost.idle();
        Activity captcha = AppHost.next(login);
        assertEquals(GetCaptchaActivity.class, captcha.getClass());
        String code = sentCode("13600000000", before);

        type(captcha, R.id.UserNameEdit, "a!");
        type(captcha, R.id.CaptchaEdit, code);
        tap(captcha, R.id.ConfirmBtn);
        // The user name error is set on its wrapper after the confirm tap, even though the code
        // typed is right.
        assertEquals("用户名格式不正确", error(captcha, R.id.UserNameInputWrapper));
        type(captcha, R.id.UserNameEdit, "赵六");
        type(captcha, R.id.CaptchaEdit, wrong(code));
        AppHost.advance(1);
        tap(captcha, R.id.ConfirmBtn);
        assertTrue(AppHost.texts(captcha).contains("验证码错误"));

        type(captcha, R.id.CaptchaEdit, code);
        AppHost.advance(1);
        tap(captcha, R.id.ConfirmBtn);
        // The captcha screen finishes, and main is then started from the login screen, not from
        // the captcha screen.
        AppHost.waitFor(captcha::isFinishing);
        Activity main = AppHost.awaitNext(login);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("赵六", prefs().getString("username"));

        // A new account has no car, so the monitor tab shows its empty text, and the position tab
        // refuses with a dialog and keeps its bar hidden.
        AppHost.waitFor(() -> AppHost.texts(main).contains("暂无车辆"));
        AppHost.clickText(main, "位置");
        assertEquals("您当前没有绑定任何车辆，无法查看位置", dialogMessage());
        assertEquals(View.GONE, main.findViewById(R.id.mPositionBar).getVisibility());
    }

    // ---- job 7: read the user agreement ------------------------------------------------------

    @Test
    public void agreementOpensFromRegisterPage() {
        Activity login = loginScreen();
        AppHost.clickText(login, "注册");
        // The agreement link is on the register page, so that page is opened first; the accord
        // screen must load ACCORD_URL.
        AppHost.clickText(login, "《用户协议》");
        Activity accord = AppHost.next(login);
        assertEquals(AccordActivity.class, accord.getClass());
        assertEquals(ConstantContainer.ACCORD_URL,
                shadowOf((android.webkit.WebView) accord.findViewById(R.id.WebView)).getLastLoadedUrl());
    }

    // ---- job 8: reset a forgotten password ---------------------------------------------------

    @Test
    public void forgottenPasswordIsResetBySmsAndLogsIn() {
        Activity login = loginScreen();
        AppHost.clickText(login, "忘记密码");
        Activity first = AppHost.next(login);
        assertEquals(FindPasswordActivity.class, first.getClass());
        // Asking for a code with the phone field empty is refused with a format message.
        tap(first, R.id.GetCaptchaBtn);
        AppHost.waitFor(() -> AppHost.texts(first).contains("手机号格式不正确"));
        // Going back closes this find screen; the second visit below gets a new one.
        first.onBackPressed();

        AppHost.advance(1);
        AppHost.clickText(login, "忘记密码");
        Activity find = AppHost.next(login);
        type(find, R.id.PhoneEdit, OWNER);
        String before = BackendServer.lastCode(OWNER);
        tap(find, R.id.GetCaptchaBtn);
        String code = sentCode(OWNER, before);
        type(find, R.id.CaptchaEdit, wrong(code));
        tap(find, R.id.NextBtn);
        assertTrue(AppHost.texts(find).contains("验证码错误"));
        type(find, R.id.CaptchaEdit, code);
        AppHost.advance(1);
        tap(find, R.id.NextBtn);
        Activity reset = AppHost.next(find);
        assertEquals(NewPasswordActivity.class, reset.getClass());

        type(reset, R.id.mPassEdit, "xyz98765");
        type(reset, R.id.mConfirmPassEdit, "xyz98764");
        tap(reset, R.id.mConfirmBtn);
        // A mismatched confirmation is caught on the form, before any request.
        assertEquals("两次输入的密码不一样", error(reset, R.id.mConfirmPassInputWrapper));
        type(reset, R.id.mConfirmPassEdit, "xyz98765");
        AppHost.advance(1);
        tap(reset, R.id.mConfirmBtn);
        AppHost.waitFor(reset::isFinishing);
        assertTrue(ShadowToast.showedToast("设置成功"));
        // A successful reset finishes both the reset and the find screens, and logs in, with main
        // started from the login screen.
        assertTrue(find.isFinishing());
        assertEquals(MainActivity.class, AppHost.awaitNext(login).getClass());
        assertEquals(OWNER, prefs().getString("phone"));
    }

    @Test
    public void passwordResetWorksAfterAFailedCodeRequest() {
        // The same flow on a single find screen: after the empty-phone refusal, that screen must
        // still send a code and complete the reset.
        Activity login = loginScreen();
        AppHost.clickText(login, "忘记密码");
        Activity find = AppHost.next(login);
        tap(find, R.id.GetCaptchaBtn);
        AppHost.waitFor(() -> AppHost.texts(find).contains("手机号格式不正确"));
        type(find, R.id.PhoneEdit, OWNER);
        String before = BackendServer.lastCode(OWNER);
        AppHost.advance(1);
        tap(find, R.id.GetCaptchaBtn);
        type(find, R.id.CaptchaEdit, sentCode(OWNER, before));
        AppHost.advance(1);
        tap(find, R.id.NextBtn);
        Activity reset = AppHost.next(find);
        type(reset, R.id.mPassEdit, "xyz98765");
        type(reset, R.id.mConfirmPassEdit, "xyz98765");
        tap(reset, R.id.mConfirmBtn);
        AppHost.waitFor(reset::isFinishing);
        assertTrue(find.isFinishing());
    }

    // ---- job 9: change the password ----------------------------------------------------------

    @Test
    public void passwordIsChangedFromSettings() {
        Activity settings = settings(AppHost.login(OWNER, "abc12345"));
        clickPreference(settings, "modifyPassword");
        Activity modify = AppHost.next(settings);
        assertEquals(ModifyPasswordActivity.class, modify.getClass());

        type(modify, R.id.mOldPassEdit, "abc99999");
        type(modify, R.id.mNewPassEdit, "new67890");
        type(modify, R.id.mConfirmPassEdit, "new67891");
        tap(modify, R.id.mConfirmModifyBtn);
        // The mismatch is caught locally first; only once the two new passwords agree does the
        // wrong old password reach the server.
        assertTrue(AppHost.texts(modify).contains("两次输入的密码不匹配"));
        type(modify, R.id.mConfirmPassEdit, "new67890");
        tap(modify, R.id.mConfirmModifyBtn);
        AppHost.waitFor(() -> AppHost.texts(modify).contains("修改密码失败:原密码错误"));

        type(modify, R.id.mOldPassEdit, "abc12345");
        tap(modify, R.id.mConfirmModifyBtn);
        AppHost.waitFor(modify::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));

        // Logout leaves the phone in the login field, as the logout test checks, so only the new
        // password is typed, and it must log in.
        clickPreference(settings, "logout");
        Activity login = AppHost.awaitNext(settings);
        type(login, R.id.PassEdit, "new67890");
        tap(login, R.id.LoginBtn);
        assertEquals(MainActivity.class, AppHost.awaitNext(login).getClass());
    }

    // ---- job 10: log out ---------------------------------------------------------------------

    @Test
    public void logoutClearsAccountAndReturnsToLogin() throws Exception {
        Activity main = AppHost.login(OWNER, "abc12345");
        // Waits for aliasStatus to turn true so the logout below can be seen to reset it.
        AppHost.waitFor(() -> prefs().getBoolean("aliasStatus"));
        Activity settings = settings(main);
        clickPreference(settings, "logout");
        Activity login = AppHost.awaitNext(settings);
        assertEquals(LoginAndRegisterActivity.class, login.getClass());
        assertTrue(settings.isFinishing());
        // Logout finishes both the settings screen and the main screen under it.
        assertTrue(main.isFinishing());
        assertNull(prefs().getString("token"));
        assertFalse(prefs().getBoolean("aliasStatus"));
        assertTrue(JPushInterface.isPushStopped(settings));
        assertEquals(OWNER, ((TextView) login.findViewById(R.id.PhoneEdit)).getText().toString());
        // the login was taken by another phone: logout.do refuses, the app logs out all the same
        Activity taken = settings(AppHost.login(OWNER, "abc12345"));
        // Resetting the backend after login is how the test makes logout.do refuse this session;
        // the app must still clear the token, return to login and show the toast.
        BackendServer.reset();
        clickPreference(taken, "logout");
        assertEquals(LoginAndRegisterActivity.class, AppHost.awaitNext(taken).getClass());
        assertEquals("您的账号已在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("token"));
    }

    // ---- job 60: settings ----------------------------------------------------------------------

    @Test
    public void settingsSwitchPushCheckUpdateAndClearCache() throws Exception {
        Activity settings = settings(AppHost.login(OWNER, "abc12345"));
        SwitchPreference push = (SwitchPreference) preference(settings, "push");
        SwitchPreference report = (SwitchPreference) preference(settings, "reportPush");
        assertTrue(push.isChecked() && report.isChecked());
        // Turning push off also unchecks reportPush, stops push, and stores false; the true
        // default in getBoolean makes a missing key fail the check.
        clickPreference(settings, "push");
        assertFalse(push.isChecked());
        assertFalse(report.isChecked());
        assertTrue(JPushInterface.isPushStopped(settings));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("push", true));
        clickPreference(settings, "push");
        assertTrue(push.isChecked() && report.isChecked());
        assertFalse(JPushInterface.isPushStopped(settings));
        clickPreference(settings, "reportPush");   // drive reports alone
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("reportPush", true));
        // Turning reportPush off leaves push on.
        assertTrue(push.isChecked());

        clickPreference(settings, "verifyUpdate");
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // createNewFile returning true shows the file did not exist before, so its absence after
        // the clear is the clear's doing.
        File cached = new File(settings.getExternalCacheDir(), "img.tmp");
        assertTrue(cached.createNewFile());
        clickPreference(settings, "clearCache");
        assertFalse(cached.exists());
        assertEquals("0MB", preference(settings, "clearCache").getSummary());
        assertEquals("缓存清除完毕", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static QuickSimpleIO prefs() {
        // Reads go through the app's QuickSimpleIO instance, so they see what the app saved.
        return QuickSimpleIO.getInstance();
    }

    /**
     * In a fresh test there is no saved login, so 3 s of clock move the splash on to the login
     * screen.
     */
    private static Activity loginScreen() {
        Activity launch = AppHost.launch();
        AppHost.advance(3);
        return AppHost.next(launch);
    }

    /** Mine tab -> settings button. */
    private static Activity settings(Activity main) {
        AppHost.clickText(main, "我的");
        tap(main, R.id.mSettingsBtn);
        Activity settings = AppHost.next(main);
        assertEquals(SettingsActivity.class, settings.getClass());
        return settings;
    }

    /** The register page's form (both pages of the login screen use the same field ids). */
    private static View registerForm(Activity login) {
        // Searching under the RegisterFragment's own view keeps id lookups off the login page's
        // fields with the same ids.
        for (Fragment f : ((LoginAndRegisterActivity) login).getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisterFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no register page");
    }

    private static Preference preference(Activity settings, String key) {
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        // Matches by key over the list adapter's items; a missing key throws, so a renamed
        // preference fails loudly.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                return (Preference) item;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    /** Taps the row of the preference in the settings list. */
    private static void clickPreference(Activity settings, String key) {
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // performItemClick takes a list position, which counts header views, while the
                // adapter index does not; without the offset, a list with headers would click the
                // wrong row.
                list.performItemClick(list, i + list.getHeaderViewsCount(), list.getAdapter().getItemId(i));
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    private static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // idle after each click, and after each text change below, lets posted work and screen
        // changes run before the next step or assertion.
        AppHost.idle();
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        AppHost.idle();
    }

    /** The dot of the 我的 tab (tab 3 of the bottom bar: icon frame -> dot). */
    private static View mineBadge(Activity main) {
        // Child 3 of the bottom bar is the fourth tab; inside it, child 0 is the icon frame and
        // its child 1 the dot, so a layout change here breaks this lookup.
        ViewGroup tab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mBottomBar)).getChildAt(3);
        return ((ViewGroup) tab.getChildAt(0)).getChildAt(1);
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // null when the field shows no error, so assertEquals can compare it with an expected
        // message.
        return error == null ? null : error.toString();
    }

    private static String dialogMessage() {
        // Casts the latest dialog, so this fails if the latest dialog is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The new SMS code the backend sent to phone, once the app has its answer. */
    private static String sentCode(String phone, String before) {
        // Waits until a code exists and differs from before; settle then lets the app finish
        // handling the send answer before the code is typed.
        AppHost.waitFor(() -> BackendServer.lastCode(phone) != null && !BackendServer.lastCode(phone).equals(before));
        AppHost.settle();
        return BackendServer.lastCode(phone);
    }

    private static String wrong(String code) {
        // Gives a code that cannot match: for a real code of 4821 it returns 0000, and only a real
        // 0000 gives 1111.
        return code.equals("0000") ? "1111" : "0000";
    }

}
