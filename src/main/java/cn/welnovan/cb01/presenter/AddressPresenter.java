/*
 * Backs the address screen with two independent calls. locationCar reads the token, VIN and IMEI
 * from the view, adds a millisecond stamp and token+stamp, and asks the position biz for one car's
 * coordinates. The numbers are parsed into doubles for the view, or a no-location message is
 * shown. queryHistory asks CreateSubscribeBiz for saved addresses with no arguments and passes the
 * list or a bare failure to the view. Neither subscriber is stored, so pending requests cannot be
 * cancelled from here.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IPositionBiz;
import cn.welnovan.cb01.biz.impl.CreateSubscribeBiz;
import cn.welnovan.cb01.biz.impl.PositionBiz;
import cn.welnovan.cb01.entity.Address;
import cn.welnovan.cb01.entity.FindCar;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IAddressView;

import java.util.List;

import rx.Subscriber;

/**
 * 获取地址信息界面
 */

public class AddressPresenter {
    private IAddressView mAddressView;
    private IPositionBiz mPositionBiz;
    private CreateSubscribeBiz mSubscribeBiz;

    public AddressPresenter(IAddressView mAddressView) {
        this.mAddressView = mAddressView;
        mPositionBiz = new PositionBiz();
        mSubscribeBiz = new CreateSubscribeBiz();
    }

    //定位车辆(1个)
    public void locationCar() {
        // The progress is hidden on error and when latitude is null. The success branch does not
        // call hideProgress.
        mAddressView.showProgress();
        String token = mAddressView.getToken();
        String vin = mAddressView.getVin();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mAddressView.getImei();

        Subscriber<FindCar> subscriber = new Subscriber<FindCar>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mAddressView.hideProgress();
                if ("1".equals(e.getMessage())) {//在其他设备登陆
                    mAddressView.loggedInElsewhere();
                } else if (e instanceof NullPointerException) {
                    mAddressView.GetCarLocationFailed("定位失败:该车辆暂无定位数据");
                } else if (HandlerException.handleException(e) != null) {
                    mAddressView.GetCarLocationFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mAddressView.GetCarLocationFailed("网络超时，请检查网络后重试");
                } else {
                    mAddressView.GetCarLocationFailed("定位失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(FindCar findCar) {
                // A result with a null latitude is reported as having no location data. Otherwise
                // both latitude and longitude must be numeric strings for parseDouble.
                if (findCar.getLatitude() != null) {
                    double lat = Double.parseDouble(findCar.getLatitude());
                    // Longitude is checked only indirectly: a non-null latitude with a null
                    // longitude makes parseDouble throw NullPointerException here.
                    double lng = Double.parseDouble(findCar.getLongitude());
                    mAddressView.getCarLocationSuccess(lat, lng);
                } else {
                    mAddressView.hideProgress();
                    mAddressView.GetCarLocationFailed("定位失败:该车辆暂无定位数据");
                }
            }
        };

        // Unlike the presenters that use a CompositeSubscription, this subscriber is not kept, so
        // the view cannot unsubscribe it.
        mPositionBiz.locationCar(subscriber, token, stamp, encyStr, vin, imei);
    }

    public void queryHistory() {
        // No token or stamp is sent. On failure the view gets getHistoryFailed with no message,
        // and the list from onNext is passed through unchecked.
        mSubscribeBiz.queryHistory(new Subscriber<List<Address>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mAddressView.getHistoryFailed();
            }

            @Override
            public void onNext(List<Address> addresses) {
                mAddressView.getHistorySuccess(addresses);
            }
        });
    }
}
