package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.Address;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.Contact;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.ServerCounselor;
import cn.welnovan.cb01.entity.ServerSite;
import cn.welnovan.cb01.entity.Time;

import java.util.List;

import rx.Subscriber;

/**
 * Network results come back through subscribers.
 */
public interface ICreateSubscribeBiz {

    void getServerSites(Subscriber<List<ServerSite>> subscriber, String token, String id, String dateTime, String serverTypeId,
                        String userId);

    void getDtcAndSii(Subscriber<HttpResultNormal> subscriber, String token, String vin, String dtcCode,
                      String target, String sii);

    void getCounselors(Subscriber<List<ServerCounselor>> subscriber, String token, String id, String dateTime, String time,
                       String serverSiteId, String canReserve, String pageSize);

    void getTimes(Subscriber<List<Time>> subscriber, String token, String id, String dateTime, String serverStationId, String userId, String code);

    void getContact(Subscriber<List<Contact>> subscriber, String userId, String pageSize, String pageIndex, String orderBy, String token);

    /**
     * Mostly positional Strings, so swapping two compiles silently. timingType, callNum,
     * addReservation and isSpecRequire are ints.
     */
    void commitOrder(Subscriber<BaseBean> subscriber, String token, String id, String questionCode, String phone, String reserveDate, String userId,
                     String reserveTime, String serverTypeId, String faultDesc, String picurl,
                     int timingType, String name, String userMobile, int callNum, int addReservation, String desc, String plateNumber, String createName,
                     String serverCounselorId, int isSpecRequire, String serverSiteId, String serverSiteName, String addr, String time, String addrId);

    /**
     * Has no subscriber, so the caller gets no completion or error signal.
     */
    void saveAddress(Address address);

    /**
     * Takes no token or user id, unlike the other methods.
     */
    void queryHistory(Subscriber<List<Address>> subscriber);

}
