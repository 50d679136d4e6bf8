package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.Violation;
import cn.welnovan.cb01.entity.ViolationOther;

import java.util.List;

import rx.Subscriber;

/**
 * searchViolation takes no token or user id.
 */
public interface IViolationBiz {
    void searchViolation(Subscriber<Violation> subscriber, String cityCode, String carCityType, String carNo, String chassisNum, String engineNum, String carType, String carSeries);

    void queryOther(Subscriber<List<ViolationOther>> subscriber);

    /**
     * saveOther and deleteOther have no subscriber, so the caller gets no result signal.
     */
    void saveOther(ViolationOther violationOther);

    /**
     * Removal is keyed only by carNo.
     */
    void deleteOther(String carNo);
}
