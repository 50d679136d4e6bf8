package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.view.dialog.DialogManager;

/**
 * Base of the app's screens. The stored preferences, a dialog manager bound to this activity and
 * the screen width are ready once super.onCreate() has returned, so subclasses use them from
 * there on.
 */
public class BaseActivity extends AppCompatActivity {

    protected QuickSimpleIO mSimpleIO;
    protected DialogManager mDialogManager;
    /**
     * Width of the screen in pixels.
     */
    protected int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSimpleIO = QuickSimpleIO.getInstance();
        mDialogManager = new DialogManager(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }
}
