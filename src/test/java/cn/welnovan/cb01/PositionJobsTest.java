package cn.welnovan.cb01;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PositionJobsTest {

    private static Activity positionTab() {
        Activity main = AppHost.login("13800000000", "abc12345");
        AppHost.waitFor(() -> true);
        ((ViewGroup) main.findViewById(R.id.mBottomBar)).getChildAt(1).performClick();
        AppHost.idle();
        return main;
    }

    @Test
    public void locateCar() {
        Activity main = positionTab();
        TextView address = main.findViewById(R.id.mCarPositionText);
        AppHost.waitFor(() -> address.getText().length() > 0);
        System.out.println("TEXTS " + AppHost.texts(main));
    }
}
