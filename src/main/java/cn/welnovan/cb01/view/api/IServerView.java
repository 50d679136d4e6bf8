/*
 * Receives three independent results, a Server, MyService3 evaluation info and a NewCoupon list,
 * each with an error-message failure, and they share one progress pair.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.NewCoupon;
import cn.welnovan.cb01.entity.Server;

import java.util.List;

public interface IServerView extends IBaseView {

    void getServiceInfoSuccess(Server server);

    void getServiceInfoFailed(String errorMessage);

    void getEvaluateInfoSuccess(MyService3 myService3);

    void getEvaluateInfoFailed(String errorMessage);

    void getNewCouponSuccess(List<NewCoupon> newCouponList);

    void getNewCouponFailed(String errorMessage);

    /**
     * No getters are declared here, so any request input comes from IBaseView alone.
     */
    void showProgress();

    void hideProgress();
}
