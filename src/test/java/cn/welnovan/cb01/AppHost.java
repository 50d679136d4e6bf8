package cn.welnovan.cb01;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.welnovan.cb01.view.activity.LaunchActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host under Robolectric: starts the backend stand-in, launches the app through its
 * launcher intent, taps Allow on the permission request, moves the app's clock (RxJava's computation
 * scheduler) on, and opens each screen the app starts, as the system would. Each launch starts
 * from the backend's seed data.
 */
public final class AppHost {
    public static final TestScheduler CLOCK = new TestScheduler();

    static {
        BackendServer.start();
        RxJavaHooks.setOnComputationScheduler(s -> CLOCK);
    }

    private AppHost() {
    }

    /** Starts the app as the launcher does and answers its permission request with Allow. */
    public static Activity launch() {
        try {
            BackendServer.reset();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        EventBus.getDefault().removeAllStickyEvents();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.welnovan.cb01");
        Activity activity = start(Robolectric.buildActivity(LaunchActivity.class, intent));
        allow(activity);
        return activity;
    }

    /** What the system does when the user taps Allow on the pending permission request. */
    public static void allow(Activity activity) {
        idle();
        Fragment request = activity.getFragmentManager().findFragmentByTag("RxPermissionsRequest");
        if (request == null) {
            return;
        }
        String[] permissions = request.getArguments().getStringArray("permissions");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        request.onRequestPermissionsResult(42, permissions, results);
        idle();
    }

    /** Moves the app's clock on (timers, splash, countdowns) and runs what falls due. */
    public static void advance(long seconds) {
        CLOCK.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** Logs in through the login screen from the app's start; returns the main screen it opens. */
    public static Activity login(String phone, String password) {
        Activity launch = launch();
        advance(3);
        Activity login = next(launch);
        ((TextView) login.findViewById(R.id.PhoneEdit)).setText(phone);
        ((TextView) login.findViewById(R.id.PassEdit)).setText(password);
        login.findViewById(R.id.LoginBtn).performClick();
        return awaitNext(login);
    }

    /** Waits until {@code from} starts a screen and opens it. */
    public static <T extends Activity> T awaitNext(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Opens the screen that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(Robolectric.buildActivity(type, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T start(ActivityController<T> controller) {
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until {@code done} holds, waiting for the stand-ins' answers. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
