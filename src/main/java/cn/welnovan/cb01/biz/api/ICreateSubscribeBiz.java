/*
 * Covers building a service booking: loading server sites, getDtcAndSii data, counselors, time
 * slots and contacts for a vin, then committing the order, plus an address history. Results reach
 * the caller through each Subscriber.
 */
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

public interface ICreateSubscribeBiz {

    void getServerSites(Subscriber<List<ServerSite>> subscriber, String token, String stamp, String encyStr, String vin,
                        String imei);

    void getDtcAndSii(Subscriber<HttpResultNormal> subscriber, String token, String stamp, String encyStr,
                      String vin, String imei);

    /**
     * Counselors are looked up by rdate, vin and repairUuid.
     */
    void getCounselors(Subscriber<List<ServerCounselor>> subscriber, String token, String stamp, String encyStr, String rdate,
                       String vin, String repairUuid, String imei);

    /**
     * Unlike getCounselors, this takes rdate and repairUuid but no vin.
     */
    void getTimes(Subscriber<List<Time>> subscriber, String token, String stamp, String encyStr, String rdate, String repairUuid, String imei);

    void getContact(Subscriber<List<Contact>> subscriber, String token, String stamp, String encyStr, String vin, String imei);

    /**
     * Mostly positional Strings, so swapping two compiles silently. arriveHour, takeCar,
     * puCar and rtyp are ints.
     */
    void commitOrder(Subscriber<BaseBean> subscriber, String token, String stamp, String encyStr, String vin, String imei, String items,
                     String coupons, String alarmUuid, String repairUuid, String arriveDate,
                     int arriveHour, String contactor, String contactMethod, int takeCar, int puCar, String adviserUuid, String taddress, String tlongitude,
                     String tlatitude, int rtyp, String takeHour, String paddress, String plongitude, String platitude, String creator);

    /**
     * Takes no subscriber and returns nothing, so callers get no success or failure callback from
     * it.
     */
    void saveAddress(Address address);

    /**
     * Takes no token arguments; the Address list arrives through the subscriber.
     */
    void queryHistory(Subscriber<List<Address>> subscriber);

}
