package cn.welnovan.cb01;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.welnovan.cb01.view.activity.LoginAndRegisterActivity;

import static org.junit.Assert.assertEquals;

/** The start: the app launches and, with no saved login, opens the login screen after the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchLeadsToLoginWithoutSavedToken() {
        Activity launch = AppHost.launch();
        AppHost.advance(3);
        Activity screen = AppHost.next(launch);
        System.out.println("Screen: " + screen.getClass().getName() + " " + AppHost.texts(screen));
        assertEquals(LoginAndRegisterActivity.class, screen.getClass());
    }
}
