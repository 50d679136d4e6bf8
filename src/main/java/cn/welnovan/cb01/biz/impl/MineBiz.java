/*
 * Uploads a user image as a multipart file part, together with the DES-encrypted token and encyStr
 * and the plain stamp. The key is fetched first, and the request is built inside its callback. On
 * a resp of "2" the subscriber receives the reply's id string; otherwise it receives an error.
 * Delivery is on the Android main thread.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IMineBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.DesUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MineBiz implements IMineBiz {

    private NetService mNetService;

    public MineBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }

    @Override
    public void postUserImg(final Subscriber<String> subscriber, final String token, final String stamp, final String encyStr, final byte[] file) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                String desToken = DesUtil.encrypt(token, desKey);
                String desStr = DesUtil.encrypt(encyStr, desKey);
                // The bytes are wrapped as application/octet-stream, so the part carries no
                // image-specific content type.
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // The form field is named "file" and the stamp doubles as the part's file name.
                // The same stamp is also sent as its own field in the call below.
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",stamp,fileRequestBody);
                mNetService.postUserImg(desToken, stamp, desStr, filePart)
                        .map(new Func1<HttpResultNormal, String>() {
                            @Override
                            public String call(HttpResultNormal httpResultNormal) {
                                // Only the id from the reply is passed on, so the subscriber gets
                                // a String rather than the full HttpResultNormal. Any resp other
                                // than "2" ends in onError with the server msg.
                                if(httpResultNormal.getResp().equals("2")) {
                                    return httpResultNormal.getId();
                                }else {
                                    throw new RuntimeException(httpResultNormal.getMsg());
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }, subscriber);
    }



}
