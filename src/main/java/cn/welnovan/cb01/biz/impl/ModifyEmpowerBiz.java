/*
 * Handles vehicle authorisation requests. modifyEmpower sends a change of authorisation, and
 * getEmpowerInfo reads authorisations back as a list of EmpowerInfo. Both fetch a DES key first,
 * encrypt the identifying arguments inside the key callback, and call NetService on the io
 * scheduler with results observed on the Android main thread. Both map resp "1" to an error whose
 * message is the literal "1", kept separate from the server-message error used for other codes.
 */
package cn.welnovan.cb01.biz.impl;

import cn.welnovan.cb01.biz.api.IModifyEmpowerBiz;
import cn.welnovan.cb01.biz.assist.DesKeyManager;
import cn.welnovan.cb01.biz.assist.NetService;
import cn.welnovan.cb01.biz.assist.RetrofitManager;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.EmpowerInfo;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.DesUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModifyEmpowerBiz implements IModifyEmpowerBiz {

    /**
     * Taken from the RetrofitManager singleton in the constructor and shared by both methods.
     */
    private NetService mNetService;

    public ModifyEmpowerBiz() {
        mNetService = RetrofitManager.getInstance().getService();
    }


    @Override
    public void modifyEmpower(final Subscriber<HttpResultNormal> subscriber, final String token,
                              final String stamp, final String encyStr, final String isBatch,
                              final String vin, final String authTime, final String userNo, final String imei) {
        // The request is built only after the key callback fires; the subscriber is also handed to
        // getDesKey.
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                // Five values are encrypted here: token, encyStr, imei, vin and userNo. stamp,
                // isBatch and authTime go to NetService.empower in plain text.
                String desToken = DesUtil.encrypt(token, desKey);
                String desStr = DesUtil.encrypt(encyStr, desKey);
                String desImei = DesUtil.encrypt(imei, desKey);
                String desVin = DesUtil.encrypt(vin, desKey);
                String desUserNo = DesUtil.encrypt(userNo, desKey);
                // Every argument is a String, so a change in NetService.empower's parameter order
                // would not be caught at compile time. The order here must be kept in step with it
                // by hand.
                mNetService.empower(desToken, stamp, desStr, isBatch, desVin, authTime, desUserNo, desImei)
                        .map(new Func1<HttpResultNormal, HttpResultNormal>() {
                            @Override
                            public HttpResultNormal call(HttpResultNormal httpResultNormal) {
                                // Resp "2" forwards the whole reply. Resp "1" throws with message
                                // "1", so onError can recognise that case by comparing
                                // getMessage() to "1". Anything else throws with the server msg.
                                // For example, a reply with resp "1" and msg "x" reaches onError
                                // as "1", not "x".
                                if(httpResultNormal.getResp().equals("2")) {
                                    return httpResultNormal;
                                }else if(httpResultNormal.getResp().equals("1")) {
                                    throw new RuntimeException("1");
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

    @Override
    public void getEmpowerInfo(final Subscriber<List<EmpowerInfo>> subscriber, final String token,
                               final String stamp, final String encyStr, final String vin,
                               final String getType, final String sqUserNo) {
        DesKeyManager.getDesKey(new DesKeyManager.OnDesKeyListener() {
            @Override
            public void onDesKeyGetSuccess(String desKey) {
                // Unlike modifyEmpower, getType is encrypted here as well, alongside token,
                // encyStr, vin and sqUserNo. Only stamp stays in plain text.
                String desToken = DesUtil.encrypt(token, desKey);
                String desStr = DesUtil.encrypt(encyStr, desKey);
                String desGetType = DesUtil.encrypt(getType, desKey);
                String desVin = DesUtil.encrypt(vin, desKey);
                String desSqUserNo = DesUtil.encrypt(sqUserNo, desKey);
                // As with empower, this is an all-String argument list, so its order against
                // NetService.getCarEmpowerInfo has to be kept in step by hand.
                mNetService.getCarEmpowerInfo(desToken, stamp, desStr, desVin, desGetType, desSqUserNo)
                        .map(new Func1<BaseBean<List<EmpowerInfo>>, List<EmpowerInfo>>() {
                            @Override
                            public List<EmpowerInfo> call(BaseBean<List<EmpowerInfo>> listBaseBean) {
                                // Success unwraps getList() from the BaseBean. The "1" case and
                                // the fallback behave the same as in modifyEmpower.
                                if(listBaseBean.getResp().equals("2")) {
                                    return listBaseBean.getList();
                                }else if(listBaseBean.getResp().equals("1")) {
                                    throw new RuntimeException("1");
                                }else {
                                    throw new RuntimeException(listBaseBean.getMsg());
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
