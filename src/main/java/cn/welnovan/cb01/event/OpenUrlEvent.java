/*
 * Carries one url string, stored exactly as given without validation.
 */
package cn.welnovan.cb01.event;

/**
 * function:打开链接事件
 */

public class OpenUrlEvent {

    private String url;

    public OpenUrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
