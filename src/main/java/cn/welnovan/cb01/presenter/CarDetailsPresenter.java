/*
 * Fetches details for one car. It reads the token, IMEI and VIN from the view, adds a millisecond
 * stamp and token+stamp, and passes a subscriber to CarDetailsBiz. A non-null result hides the
 * progress and goes to getCarDetailsSuccess. A null result or an error goes to getCarDetailFailed
 * or loggedInElsewhere. No progress is shown here and the subscriber is not tracked.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ICarDetailsBiz;
import cn.welnovan.cb01.biz.impl.CarDetailsBiz;
import cn.welnovan.cb01.entity.CarDetails;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ICarDetailsView;

import rx.Subscriber;

public class CarDetailsPresenter {
    private ICarDetailsView mCarDetailsView;
    private ICarDetailsBiz mCarDetailsBiz;

    public CarDetailsPresenter(ICarDetailsView mCarDetailsView) {
        this.mCarDetailsView = mCarDetailsView;
        mCarDetailsBiz = new CarDetailsBiz();
    }

    public void getCarDetails() {
        String token = mCarDetailsView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mCarDetailsView.getImei();
        String vin = mCarDetailsView.getVin();

        mCarDetailsBiz.getCarDetails(new Subscriber<CarDetails>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // None of the error branches call hideProgress, unlike the null check in onNext's
                // success branch.
                if ("1".equals(e.getMessage())) {//在其他设备登陆
                    mCarDetailsView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mCarDetailsView.getCarDetailFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mCarDetailsView.getCarDetailFailed("网络超时，请检查网络后重试");
                } else {
                    mCarDetailsView.getCarDetailFailed("获取车辆详情失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(CarDetails carDetails) {
                // A null CarDetails reports "数据为空" without hiding the progress; only the non-null
                // path hides it.
                if (carDetails != null) {
                    mCarDetailsView.hideProgress();
                    mCarDetailsView.getCarDetailsSuccess(carDetails);
                } else {
                    mCarDetailsView.getCarDetailFailed("数据为空");
                }
            }
        }, token, stamp, encyStr, vin, imei);
    }
}
