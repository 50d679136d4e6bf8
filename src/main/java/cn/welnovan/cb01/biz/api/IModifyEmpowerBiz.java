package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.EmpowerInfo;
import cn.welnovan.cb01.entity.HttpResultNormal;

import java.util.List;

import rx.Subscriber;

/**
 * getEmpowerInfo takes getType and sqUserNo where IEmpowerInfoBiz takes imei.
 */
public interface IModifyEmpowerBiz {
    void getEmpowerInfo(Subscriber<List<EmpowerInfo>> subscriber, String token, String stamp, String encyStr, String vin, String getType, String sqUserNo);

    /**
     * Eight positional Strings; the compiler will not catch a swapped pair.
     */
    void modifyEmpower(Subscriber<HttpResultNormal> subscriber, String token, String stamp, String encyStr, String isBatch, String vin, String authTime, String userNo, String imei);
}
