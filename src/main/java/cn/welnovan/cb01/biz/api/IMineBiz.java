/*
 * Uploads a user image as raw bytes; the subscriber receives a String.
 */
package cn.welnovan.cb01.biz.api;

import rx.Subscriber;

public interface IMineBiz {
    void postUserImg(Subscriber<String> subscriber, String token, String stamp, String encyStr, byte[] file);
}
