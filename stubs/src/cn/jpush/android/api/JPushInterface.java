// Stand-in for JPush (cn.jpush.android.api): the push service of this process, keeping its state
// (started, stopped, alias, tags) in static fields. It delivers no messages itself; the extra keys
// are those of a MESSAGE_RECEIVED broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";

    private static boolean sDebugMode;
    private static boolean sInitialized;
    private static boolean sStopped;
    private static String sAlias;
    private static Set<String> sTags = Collections.emptySet();

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static synchronized void init(Context context) {
        sInitialized = true;
        log("init");
    }

    public static synchronized void stopPush(Context context) {
        sStopped = true;
        log("stopPush");
    }

    public static synchronized void resumePush(Context context) {
        sStopped = false;
        log("resumePush");
    }

    public static synchronized boolean isPushStopped(Context context) {
        return sStopped;
    }

    /**
     * Sets the alias and tags of this device; a null alias or null tags leaves that part as it is.
     * The callback hears the outcome on the main looper.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (alias != null) {
                sAlias = alias;
            }
            if (tags != null) {
                sTags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
            }
            log("alias=" + sAlias + " tags=" + sTags + " initialized=" + sInitialized);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    private static void log(String msg) {
        if (sDebugMode) {
            Log.d(TAG, msg);
        }
    }
}
