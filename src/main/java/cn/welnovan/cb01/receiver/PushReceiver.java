/*
 * Turns JPush custom messages into system notifications. onReceive reads the message text and the
 * alarmType in the extras JSON and uses its first digit to pick a title and small icon.
 * showNotification then applies the user's push settings from QuickSimpleIO, and show builds and
 * posts the notification with a tap target chosen by the same type. The chosen icon travels from
 * onReceive to show through the mSmallIconId field.
 */
package cn.welnovan.cb01.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.AppActivityEvent;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.view.activity.LaunchActivity;
import cn.welnovan.cb01.view.activity.MainActivity;
import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Intent extra key that carries the message type to MainActivity.
     */
    public static final String TYPE = "msgType";

    private QuickSimpleIO mSimpleIO;
    private Context mContext;
    private int mSmallIconId;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        mSimpleIO = QuickSimpleIO.getInstance();
        // Only custom-message broadcasts are handled; other JPush actions are ignored.
        if (intent.getAction().equals("cn.jpush.android.intent.MESSAGE_RECEIVED")){
            Bundle bundle = intent.getExtras();
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Integer ptype = null;
            try {
                JSONObject jsonObject = new JSONObject(extras);
                Log.d("PushReceiver", jsonObject.getString("alarmType"));
                // Only the first character of alarmType selects the type, so 23 gives 2 and the
                // report title. If the extras are not valid JSON or lack alarmType, ptype stays
                // null and the default title is used.
                ptype = Integer.valueOf(jsonObject.getString("alarmType").substring(0, 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String title;
                // Null maps to 0 so the switch never unboxes null; 0, 6, 7, 8 and any other value
                // get the generic title and icon.
                switch (ptype == null ? 0 : ptype){
                    case 1:
                        mSmallIconId = R.mipmap.ic_verified_user_white_24dp;
                        title = "安全警报";
                        break;
                    case 2:
                        mSmallIconId = R.mipmap.ic_assignment_white_24dp;
                        title = "行驶报告";
                        break;
                    case 3:
                        mSmallIconId = R.mipmap.ic_alarm_white_24dp;
                        title = "温馨提醒";
                        break;
                    case 4:
                        mSmallIconId = R.mipmap.ic_notifications_active_white_24dp;
                        title = "订单提醒";
                        break;
                    case 5:
                        mSmallIconId = R.mipmap.ic_verified_user_white_24dp;
                        title = "优惠促销";
                        break;
                    case 9:
                        mSmallIconId = R.mipmap.warning;
                        title = "账号安全提醒";
                        break;
                    default:
                        title = "新消息";
                        mSmallIconId = R.drawable.ic_notifications_black_24dp;
                }

                showNotification(title, message, ptype, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 根据接收的消息显示通知。
     *
     * @param msg 消息内容
     * @param ptype alarmType
     */
    private void showNotification(String title, String msg, Integer ptype, Context context) {
        // Nothing is shown unless push is enabled. With reportPush also enabled every type is
        // shown; otherwise type 2 is dropped, and so are messages whose type could not be read.
        if (mSimpleIO.getBoolean("push")) {
            if (mSimpleIO.getBoolean("reportPush")){
                show(title, msg, ptype, context);
            } else {
                if (ptype != null && ptype != 2){
                    show(title, msg, ptype, context);
                }
            }
        }
    }

    private void show(String title, String msg, Integer ptype, Context context) {
        Intent resultIntent;
        // Type 8 first posts a sticky AppActivityEvent and opens LaunchActivity. Type 9 opens
        // MainActivity with no extras, and every other type, including null, opens MainActivity
        // with the type under TYPE.
        switch (ptype == null ? 0 : ptype){
            case 8:
                EventBus.getDefault().postSticky(new AppActivityEvent());
                resultIntent = new Intent(context, LaunchActivity.class);
                break;
            case 9:
                resultIntent = new Intent(context, MainActivity.class);
                break;
            default:
                resultIntent = new Intent(context, MainActivity.class);
                resultIntent.putExtra(TYPE, ptype);
        }

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle("云驾助手" + title)
                .bigText(msg);

        // (int) (1 + Math.random() * 1000) gives a request code from 1 to 1000. The PendingIntents
        // of different notifications therefore usually differ, so FLAG_UPDATE_CURRENT does not
        // overwrite another notification's extras, although equal codes can still collide.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (1+Math.random()*(1000)), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        Notification notification = builder
                .setSmallIcon(mSmallIconId)
                .setStyle(bigTextStyle)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_notification))
                .setContentTitle("云驾助手" + title)
                .setColor(Color.parseColor("#4B8A08"))
                .setTicker(msg)
                .setContentIntent(pendingIntent)
                .setContentText(msg)
                .setContentInfo(msg)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build();
        // Set after build, which adds the default sound and vibration to the built notification.
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is random in the range 1 to 1000, so a new notification usually appears alongside
        // earlier ones instead of replacing them.
        manager.notify((int) (1+Math.random()*(1000)), notification);
    }
}
