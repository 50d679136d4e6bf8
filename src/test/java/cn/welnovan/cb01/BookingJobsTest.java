package cn.welnovan.cb01;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    @Test
    public void bookService() {
        Activity two = openStepTwo();
        pickSiteDateAndHour(two);
        System.out.println("TWO " + AppHost.texts(two));
        two.findViewById(R.id.mCommitBtn).performClick();
        Activity details = AppHost.awaitNext(two);
        AppHost.waitFor(() -> AppHost.texts(details).contains("常规保养"));
        System.out.println("DETAILS " + AppHost.texts(details));
    }

    /** Main screen, service tab, 预约保养, tick 常规保养, 下一步. */
    private static Activity openStepTwo() {
        Activity main = AppHost.login("13800000000", "abc12345");
        tapText(main, "服务");
        main.findViewById(R.id.mSubscribeItem).performClick();
        Activity one = AppHost.next(main);
        AppHost.waitFor(() -> AppHost.texts(one).contains("故障码2个"));
        tapText(one, "常规保养");
        one.findViewById(R.id.mNextBtn).performClick();
        return AppHost.next(one);
    }

    private static void pickSiteDateAndHour(Activity two) {
        AppHost.waitFor(() -> field(two, "mSites") != null);
        two.findViewById(R.id.mServerSiteItem).performClick();
        Activity sites = AppHost.next(two);
        System.out.println("SITES " + AppHost.texts(sites));
        android.support.v7.widget.RecyclerView list = sites.findViewById(R.id.mRecycler);
        list.getChildAt(0).findViewById(R.id.mSiteItem).performClick();
        AppHost.idle();
        two.findViewById(R.id.mComeInDateItem).performClick();
        android.support.v7.app.AlertDialog dateDialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dateDialog.getListView().performItemClick(null, 1, 1);
        AppHost.idle();
        two.findViewById(R.id.mComeInTimeItem).performClick();
        AppHost.waitFor(() -> field(two, "mPopupWindow") != null);
        android.widget.PopupWindow hours = (android.widget.PopupWindow) field(two, "mPopupWindow");
        android.support.v7.widget.RecyclerView hourList = hours.getContentView().findViewById(R.id.mTimeRecycler);
        hourList.getChildAt(1).performClick();
        AppHost.idle();
    }

    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + AppHost.texts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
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
