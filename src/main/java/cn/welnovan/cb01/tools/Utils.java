/*
 * Stateless static helpers used across the app: process, network and service checks through system
 * services, a device identifier with fallbacks, a forced logout, and number, time, file and bitmap
 * conversions. The identifier and logout helpers read or clear preferences through QuickSimpleIO,
 * so its setup must already have run. Several lookups answer false, 0, "" or null when a system
 * service or value is missing, while convertHexToBinary instead throws NumberFormatException on a
 * non-hex character.
 */
package cn.welnovan.cb01.tools;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.welnovan.cb01.event.LoggedInElsewhereEvent;
import cn.welnovan.cb01.orm.GreenDao;
import cn.welnovan.cb01.presenter.service.SocketService;
import cn.welnovan.cb01.view.activity.LoginAndRegisterActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 工具类
 */

public class Utils {

    /**
     * ANDROID_ID that many devices of one old model share, so it cannot identify a device.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * 当前进程是否为主进程 (进程名等于包名). If the process name cannot be found, it counts as the
     * main process.
     */
    public static boolean inMainProcess(Context context) {
        // Stays null unless a running-process entry carries this pid, for example when the process
        // list comes back null.
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        // A secondary process named, say, package name plus ":push" differs from the package name
        // and answers false.
        return processName == null || processName.equals(context.getPackageName());
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network; isConnected also rejects
        // a network that is still connecting.
        return info != null && info.isConnected();
    }

    /**
     * 服务是否正在运行
     *
     * @param serviceName 服务的完整类名
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service, so no match can be cut off by a size
        // cap.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // getClassName includes the package, so only the exact full class name matches.
            if (info.service != null && info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设备 IMEI. Without the phone-state permission or an IMEI (e.g. no telephony), falls back to
     * ANDROID_ID, then to an id derived from the build and package, so the value stays the same
     * on one device.
     */
    public static String getDeviceImei(Context context) {
        String id = null;
        try {
            // Checking the permission first avoids the SecurityException that getDeviceId throws
            // without it.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            // Newer systems refuse the IMEI to ordinary apps.
            id = null;
        }
        // An empty string counts like null, so a blank IMEI also falls through to ANDROID_ID.
        if (isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                id = null;
            }
            if (BROKEN_ANDROID_ID.equals(id)) {
                id = null;
            }
        }
        if (isEmpty(id)) {
            // Every part comes from the build and the package, so the seed and the name-based UUID
            // made from it are identical on each call on one device.
            String seed = Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT + context.getPackageName();
            // nameUUIDFromBytes yields an MD5-based UUID; removing the four dashes leaves 32 hex
            // characters.
            id = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
        }
        return id;
    }

    /**
     * 设备 IMEI + 当前登录的手机号 (请求参数 device)
     */
    public static String getDeviceImeiAndUserNo(Context context) {
        String phone = QuickSimpleIO.getInstance().getString("phone");
        // With no stored phone, as before login, only the device id comes back; otherwise the
        // phone is appended directly with no separator.
        return getDeviceImei(context) + (phone == null ? "" : phone);
    }

    /**
     * 账号在其他设备登录: 清除登录信息和本地数据库, 停止 socket 服务, 通知其他页面关闭, 打开登录页.
     */
    public static void forceLogout(Activity activity) {
        if (activity == null) {
            return;
        }
        QuickSimpleIO simpleIO = QuickSimpleIO.getInstance();
        // Only these six keys are removed; other preferences, such as the stored phone, stay.
        simpleIO.remove("token");
        simpleIO.remove("password");
        simpleIO.remove("vin");
        simpleIO.remove("username");
        simpleIO.remove("userImg");
        simpleIO.remove("aliasStatus");
        GreenDao.getInstance().clearAllDb();
        activity.stopService(new Intent(activity, SocketService.class));
        Toast.makeText(activity, "您的账号已在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
        // Posted on the greenrobot EventBus, not on RxBus, so only EventBus subscribers receive
        // it.
        EventBus.getDefault().post(new LoggedInElsewhereEvent());
        Intent intent = new Intent(activity, LoginAndRegisterActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the login page
        // cannot return to screens of the old login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * dp 转 px
     */
    public static float dp2px(float dp, DisplayMetrics metrics) {
        // applyDimension multiplies dp by metrics.density, so 10 dp at density 3.0 gives 30.0 px,
        // with no rounding.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * 保留一位小数 (四舍五入), e.g. 12.345 gives "12.3" and 3 gives "3.0".
     */
    public static String keepOneDecimal(double value) {
        // BigDecimal.valueOf cannot take NaN or infinity, so these return Double's own text, such
        // as "NaN" or "-Infinity".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // valueOf goes through Double.toString, so 0.15 becomes exactly 0.15 and rounds up to
        // "0.2"; HALF_UP rounds away from zero, so -2.25 gives "-2.3".
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 系统是否支持 Material Design (Android 5.0 及以上)
     */
    public static boolean supportMaterial() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 测量 View 的完整高度 (不受父布局限制)
     */
    public static int getViewHeight(View view) {
        // With UNSPECIFIED, a view whose height depends on its width, such as wrapping text, is
        // measured as if the width were unbounded.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * 十六进制字符串转二进制字符串, 每位十六进制对应 4 位, 左侧补 0 至少 8 位. e.g. "1" gives
     * "00000001", "0A" gives "00001010".
     */
    public static String convertHexToBinary(String hex) {
        String trimmed = hex.trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < trimmed.length(); i++) {
            // Character.digit accepts both cases, so 'a' and 'A' both give 10, and any other
            // character gives -1.
            int digit = Character.digit(trimmed.charAt(i), 16);
            if (digit < 0) {
                throw new NumberFormatException("not a hex string: " + hex);
            }
            String bits = Integer.toBinaryString(digit);
            // Pads each digit to 4 bits: digit 5 gives "101", which becomes "0101".
            for (int j = bits.length(); j < 4; j++) {
                sb.append('0');
            }
            sb.append(bits);
        }
        // Only short input needs this: "F" gives "1111" and then "00001111", and empty input gives
        // "00000000"; two or more digits already give at least 8 bits.
        while (sb.length() < 8) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * 时间编号转时间段: 小时 h 显示为 "hh:00-(h+1):00", e.g. 9 gives "09:00-10:00".
     */
    public static String timeNum2timeFrame(int timeNum) {
        return String.format(Locale.CHINA, "%02d:00-%02d:00", timeNum, timeNum + 1);
    }

    /**
     * 距离某日期 (yyyy-MM-dd, 只取前 10 位) 还剩多少天; 今天为 0, 已过去为负数. An empty or
     * unreadable date gives 0.
     */
    public static long leftoverDay(String date) {
        // An input of fewer than 10 characters returns 0 without being parsed.
        if (isEmpty(date) || date.length() < 10) {
            return 0;
        }
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next month
        // instead of failing the parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date end;
        try {
            // Any text after the first 10 characters, such as a time part, is dropped, so only the
            // date counts.
            end = sdf.parse(date.substring(0, 10));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        Calendar today = Calendar.getInstance();
        // Both sides are local midnights, the parsed date and today cut to 00:00, so the hour of
        // the call does not change the result.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // For example, an end date three days after today gives 3 × 86,400,000 ms, which divides
        // to 3, and yesterday gives -1.
        long diff = end.getTime() - today.getTimeInMillis();
        // Rounding absorbs an hour gained or lost over a daylight-saving change.
        return Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * 优惠券类型名称 (ctype 0 到 3)
     */
    public static String getCouponType(int ctype) {
        // Any code outside 0 to 3 falls back to the generic coupon name.
        switch (ctype) {
            case 0:
                return "代金券";
            case 1:
                return "折扣券";
            case 2:
                return "服务券";
            case 3:
                return "礼品券";
            default:
                return "优惠券";
        }
    }

    /**
     * 应用版本名, 取不到时为 ""
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null when the manifest sets none; that case returns "" just like
            // a failed lookup.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 删除目录下的所有文件和子目录
     *
     * @param deleteThisPath 是否连同该目录 (或文件) 本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error or when the directory cannot be read; the
            // children are then skipped, but deleting this path is still attempted.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Each child is deleted with true, so a directory is emptied before its own
                    // delete, which File.delete requires.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            // With false a directory is emptied but kept, and a plain file is left untouched.
            file.delete();
        }
    }

    /**
     * Bitmap 转 PNG 字节数组 (微信分享缩略图)
     *
     * @param needRecycle 转换后是否回收 bitmap
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value of 100.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens only after compress has finished; the caller must not use bmp
            // again when needRecycle is true.
            bmp.recycle();
        }
        return output.toByteArray();
    }

    private static boolean isEmpty(String s) {
        // Whitespace counts as content, so " " is not empty.
        return s == null || s.length() == 0;
    }
}
