// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): who the user is to the service.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    /** A JSON array of {key, value} objects. */
    public String data;
}
