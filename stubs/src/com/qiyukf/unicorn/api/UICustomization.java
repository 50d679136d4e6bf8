// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): the look of the chat panel.
package com.qiyukf.unicorn.api;

public class UICustomization {

    /** Avatar URL of the user's own messages. */
    public String rightAvatar;
    public int titleBarStyle;
    public int textMsgColorRight;
    public int textMsgColorLeft;
    /** A colour resource id (a colour state list), not a colour value. */
    public int buttonBackgroundColorList;
}
