/*
 * Looks up a Violation by vin, engineno and carBrandNum, and handles ViolationOther entries
 * through queryOther, saveOther and deleteOther. Only searchViolation and queryOther report back
 * through a subscriber; save and delete return nothing.
 */
package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.Violation;
import cn.welnovan.cb01.entity.ViolationOther;

import java.util.List;

import rx.Subscriber;

public interface IViolationBiz {
    void searchViolation(Subscriber<Violation> subscriber, String token, String stamp, String encyStr, String imei, String vin, String engineno, String carBrandNum);

    void queryOther(Subscriber<List<ViolationOther>> subscriber);

    void saveOther(ViolationOther other);

    /**
     * Removal is keyed only by vin.
     */
    void deleteOther(String vin);
}
