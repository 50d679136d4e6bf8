/*
 * Holds app-wide constants in one place: intent and preference keys, server addresses, timeouts
 * and refresh intervals, command codes written as two-digit strings, fragment indexes,
 * notification types and order states. Several numeric groups reuse the same values. For example,
 * DONE and ORDER_NOTIFICATION are both 4, and CONNECTED and NO_CONFIRM are both 0. A value
 * therefore only has meaning next to the field it is compared with. The storage paths are computed
 * once, when the class is first loaded, from the external storage directory.
 */
package cn.welnovan.cb01.tools;

import android.os.Environment;

import java.io.File;

/**
 * 常量容器
 */

public class ConstantContainer {

    public static final String VIN = "vin";
    public static final String MAIN_PHONE_NUMBER = "mainPhone";
    public static final String SOCKET_SERVICE = "cn.welnovan.cb01.presenter.service.SocketService";
    public static final String SOCKET_URL = "server.example";
    public static final String URL_HEAD = "http://server.example/cbapp/";
    public static final String ACCORD_URL = "http://server.example/xieyi.do";

    public static final int NET_TIMEOUT = 10;
    public static final String DOOR_OPEN = "1";
    public static final int CAR_LOCATION_REFRESH_TIME = 5;
    public static final int USER_LOCATION_REFRESH_TIME = 2 * 1000;
    public static final int DEFAULT_ZOOM = 18;
    /**
     * Built once at class load. CACHE_PATH and BASE_FILE point to the same folder, and BASE_FILE
     * ends in a separator so a file name can be appended directly.
     */
    public static final String DAY_TRACE_PATH = Environment.getExternalStorageDirectory() +
            File.separator + "welnovan" + File.separator + "daytrace.png";
    public static final String UNLOCK_DOOR = "05";
    public static final String OPEN_WINDOW = "02";
    public static final String WHISTLE = "04";
    public static final String LIGHT = "03";
    public static final String LOCK = "09";
    public static final int OPEN = 49;
    public static final int CLOSE = 48;
    public static final String CACHE_PATH =
            Environment.getExternalStorageDirectory() + File.separator + "welnovan";
    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int MONITOR_FRAGMENT = 0;
    public static final int POSITION_FRAGMENT = 1;
    public static final int SERVER_FRAGMENT = 2;
    public static final String FOREVER = "2099-12-31";
    public static final int MINE_FRAGMENT = 3;
    //-- 优惠券
    public static final int COUPON_ANIMATION_DURATION = 400;
    public static final String BASE_FILE =
            Environment.getExternalStorageDirectory() + File.separator + "welnovan" + File.separator;
    public static final int REQUEST_CODE = 0x10;
    public static final int ORDER_NOTIFICATION = 4;
    public static final int WARM_NOTIFICATION = 3;
    public static final int SAFE_ALARM = 1;
    public static final int COUPON = 5;
    public static final int TRACE_INFO_CARD_HEIGHT = 146;
    public static final int STARTED = 1;

    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = 1;

    /**
     * Order states are not contiguous (0, 1, 2, 3, 4, 5, 7 and 21 across this group and the next),
     * so a switch over them needs an explicit case for each value.
     */
    public static final int NO_CONFIRM = 0;
    public static final int CONFIRMED = 1;
    public static final int CANCELED = 7;
    public static final int EVALUATED = 5;

    public static final int DRIVE_REPORT = 2;
    public static final int COMEIN_DONE = 3;
    public static final int DONE = 4;
    public static final int WAIT_COMEIN = 2;
    public static final int CANCEL_APPLY = 21;

    public static final int MISFIRE = 2;
}
