package cn.welnovan.cb01;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest {
    @Test
    public void explore() {
        Activity main = AppHost.login("13800000000", "abc12345");
        AppHost.waitFor(() -> AppHost.texts(main).contains("关闭"));
        System.out.println("TEXTS " + AppHost.texts(main));
    }
}
