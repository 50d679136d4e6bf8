// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): keeps the app key, options, image
// loader and user info it is given. No chat service is reachable from here, so no message ever
// arrives: the unread count stays 0 and the service panel says the service cannot be reached.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.view.View;

import com.qiyukf.unicorn.activity.ServiceMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    private static Context sContext;
    private static String sAppKey;
    private static YSFOptions sOptions;
    private static UnicornImageLoader sImageLoader;
    private static YSFUserInfo sUserInfo;
    private static final List<UnreadCountChangeListener> sUnreadListeners = new ArrayList<>();

    public static synchronized boolean init(Context context, String appKey, YSFOptions options,
                                            UnicornImageLoader imageLoader) {
        if (context == null || appKey == null) {
            return false;
        }
        sContext = context.getApplicationContext();
        sAppKey = appKey;
        sOptions = options != null ? options : new YSFOptions();
        sImageLoader = imageLoader;
        return true;
    }

    public static synchronized void updateOptions(YSFOptions options) {
        if (options != null) {
            sOptions = options;
        }
    }

    static synchronized YSFOptions getOptions() {
        return sOptions;
    }

    public static synchronized boolean setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
        return true;
    }

    /** Adds (add true) or removes (add false) a listener of the unread count. */
    public static synchronized void addUnreadCountChangeListener(UnreadCountChangeListener listener,
                                                                 boolean add) {
        if (listener == null) {
            return;
        }
        sUnreadListeners.remove(listener);
        if (add) {
            sUnreadListeners.add(listener);
        }
    }

    /**
     * The panel of a consultation, as a support Fragment. iconLayout is where the chat would add
     * its quick-entry icons; the stand-in has none to add.
     */
    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source,
                                                            View iconLayout) {
        YSFOptions options = getOptions();
        UICustomization ui = options != null ? options.uiCustomization : null;
        return ServiceMessageFragment.newInstance(title, source,
                ui != null && ui.textMsgColorLeft != 0 ? ui.textMsgColorLeft : 0xDE000000);
    }
}
