package cn.welnovan.cb01;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The service tab's jobs, each from the app's start (logged in, MainActivity's service tab). */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @Test
    public void serviceInfo() {
        Activity main = serviceTab();
        System.out.println("Texts: " + AppHost.texts(main));
    }

    /** Logs in as the owner of 粤B12345 and opens the service tab. */
    private static Activity serviceTab() {
        Activity main = AppHost.login("13800000000", "abc12345");
        AppHost.waitFor(() -> true);
        click(main, "服务");
        AppHost.waitFor(() -> AppHost.texts(main).contains("云帆汽车福田服务中心"));
        return main;
    }

    /** Clicks the view showing text (or its nearest clickable ancestor). */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + AppHost.texts(activity));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    private static View find(View view, String text) {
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
}
