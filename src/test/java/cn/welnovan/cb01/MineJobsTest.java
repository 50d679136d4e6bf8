package cn.welnovan.cb01;

import android.app.Activity;
import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.welnovan.cb01.view.activity.MainActivity;
import cn.welnovan.cb01.view.fragment.MineFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab's jobs: profile, avatar, messages, cars, authorisations, feedback and push. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Test
    public void mineTabShowsProfileAndCounts() {
        MainActivity main = (MainActivity) AppHost.login("13800000000", "abc12345");
        View mine = mineTab(main);
        AppHost.waitFor(() -> text(mine, R.id.mMsgCountText).endsWith("条未读"));
        System.out.println("Mine: " + AppHost.texts(main));
        assertEquals("13800000000", text(mine, R.id.mPhoneText));
        assertEquals("张三", text(mine, R.id.mUserNameText));
        assertEquals("4条未读", text(mine, R.id.mMsgCountText));
        assertEquals("2辆", text(mine, R.id.mCarCountText));
    }

    // ---- helpers ----

    /** Taps the 我的 tab and returns the mine page. */
    private static View mineTab(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.mBottomBar);
        bar.getChildAt(3).performClick();
        AppHost.idle();
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine page");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
