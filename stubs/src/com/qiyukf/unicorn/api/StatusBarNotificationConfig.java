// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): how a customer-service
// notification looks and which screen it opens.
package com.qiyukf.unicorn.api;

import android.app.Activity;

public class StatusBarNotificationConfig {

    public int notificationSmallIconId;
    public Class<? extends Activity> notificationEntrance;
}
