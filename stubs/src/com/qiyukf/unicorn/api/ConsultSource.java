// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): where a consultation comes from.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {

    public final String uri;
    public final String title;
    public final String custom;
    /** The customer-service group asked for; 0 means any. */
    public long groupId;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
