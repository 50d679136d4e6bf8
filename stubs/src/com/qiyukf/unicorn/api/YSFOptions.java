// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): the options given to Unicorn.
package com.qiyukf.unicorn.api;

public class YSFOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
    public SavePowerConfig savePowerConfig;
    public UICustomization uiCustomization;
}
