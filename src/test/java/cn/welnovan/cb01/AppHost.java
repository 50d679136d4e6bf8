package cn.welnovan.cb01;

import android.app.Activity;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;


import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import cn.welnovan.cb01.view.activity.LaunchActivity;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host under Robolectric: starts the backend stand-in, launches the app through its
 * launcher intent, taps Allow on the permission request, moves the app's clock (RxJava's computation
 * scheduler) on, and opens each screen the app starts, as the system would. Each launch starts
 * from the backend's seed data.
 */
public final class AppHost {
    /** The app's clock; each (re)launch gets a new one, so timers of gone screens never fire. */
    private static TestScheduler clock = new TestScheduler();
    private static final List<ActivityController<?>> RUNNING = new ArrayList<>();
    /** The network that network(false) took away. */
    private static NetworkInfo network;
    /** The app's io work (network calls) runs here, so settle() can tell when it is done. */
    private static final ThreadPoolExecutor IO = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60,
            TimeUnit.SECONDS, new SynchronousQueue<>(), r -> {
                Thread t = new Thread(r, "app-io");
                t.setDaemon(true);
                return t;
            });
    private static final AtomicInteger IO_BUSY = new AtomicInteger();
    private static final Scheduler IO_SCHEDULER = Schedulers.from(r -> {
        IO_BUSY.incrementAndGet();
        IO.execute(() -> {
            try {
                r.run();
            } finally {
                IO_BUSY.decrementAndGet();
            }
        });
    });

    static {
        BackendServer.start();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> IO_SCHEDULER);
    }

    private AppHost() {
    }

    /** Starts the app as the launcher does and answers its permission request with Allow. */
    public static Activity launch() {
        // An earlier test's requests still under way finish and its screens go first, so nothing
        // of it lands on the fresh seed data or this test's bus; a test may have left other
        // io/clock hooks behind.
        closeScreens();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> IO_SCHEDULER);
        try {
            BackendServer.reset();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A fresh bus: the screens of an earlier test in the same class stay registered on the old one.
        org.robolectric.util.ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A fresh process: ButterKnife's click debounce re-enables itself through the main looper,
        // which the runner empties between tests.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        return relaunch();
    }

    /**
     * Starts the app again as the launcher does, keeping its saved prefs and the backend's state;
     * the screens of the earlier run are destroyed first (their bus subscribers go with them).
     */
    public static Activity relaunch() {
        closeScreens();
        clock = new TestScheduler();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.welnovan.cb01");
        Activity activity = start(Robolectric.buildActivity(LaunchActivity.class, intent));
        allow(activity);
        return activity;
    }

    /**
     * Lets the app's io work in flight finish, then destroys the screens started so far (and lets
     * what that starts finish), as the system does when they go away: they leave the event bus.
     */
    public static void closeScreens() {
        settle();
        for (int i = RUNNING.size() - 1; i >= 0; i--) {
            try {
                RUNNING.get(i).pause().stop().destroy();
            } catch (Throwable ignored) {
                // a screen of an earlier test's sandbox may refuse; its subscribers are what matter
            }
        }
        RUNNING.clear();
        settle();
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
        Intent asked = shadowOf(activity).peekNextStartedActivity();   // the system's dialog closes
        if (asked != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
            shadowOf(activity).getNextStartedActivity();
        }
        idle();
    }

    /** Takes the device's network away (false), or gives back the one it had (true). */
    public static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    /** What a pull does: the spinner shows, then the screen's refresh listener runs. */
    public static void pull(SwipeRefreshLayout refresh) {
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        idle();
    }

    /** The screen turns: its state is saved, then it is destroyed. */
    public static void turn(Activity activity) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnSaveInstanceState(activity, new Bundle());
        system.callActivityOnStop(activity);
        system.callActivityOnDestroy(activity);
    }

    /** Moves the app's clock on (timers, splash, countdowns) and runs what falls due. */
    public static void advance(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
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
        Activity main = awaitNext(login);
        // As a user sees it: the monitor tab loads first (its car list saves the "vin" pref the
        // other tabs and counts ask the server with).
        settle();
        return main;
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
        RUNNING.add(controller);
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

    /**
     * Runs the main looper until the app's io work in flight (and what it hands back to the main
     * thread) is done, so no answer lands on a screen after it is gone; gives up after 10 s.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (IO_BUSY.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper; a screen that finishes is destroyed, as the system does. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = RUNNING.size() - 1; i >= 0; i--) {
            if (RUNNING.get(i).get().isFinishing()) {
                RUNNING.remove(i).pause().stop().destroy();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Clicks the shown text (or its nearest clickable parent), as a user taps a label. */
    public static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The shown text view under {@code view} that reads {@code text}, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next launch runs against a copy of the backend's seed data changed by {@code change}. */
    public static void seed(Consumer<JsonObject> change) {
        try {
            JsonObject data = new JsonParser().parse(Files.readString(Paths.get("stubs", "backend-data.json"))).getAsJsonObject();
            change.accept(data);
            Path copy = Files.createTempFile("backend-data", ".json");
            copy.toFile().deleteOnExit();
            Files.writeString(copy, data.toString());
            System.setProperty("backend.data", copy.toString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Every text inside {@code view}, shown or not, in order. */
    public static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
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
