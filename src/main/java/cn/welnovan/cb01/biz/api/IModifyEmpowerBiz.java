package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.EmpowerInfo;
import cn.welnovan.cb01.entity.HttpResultNormal;

import java.util.List;

import rx.Subscriber;

/**
 * getEmpowerInfo takes an extra uid argument compared with IEmpowerInfoBiz.
 */
public interface IModifyEmpowerBiz {
    void getEmpowerInfo(Subscriber<List<EmpowerInfo>> subscriber, String token, String vehicleId, String userId, String lastTime, String vins, String uid);

    /**
     * Nine positional Strings; the compiler will not catch a swapped pair.
     */
    void modifyEmpower(Subscriber<HttpResultNormal> subscriber, String token, String userId, String userCarMappingId, String beginTime, String endTime, String floatingNo, String vins, String uid);
}
