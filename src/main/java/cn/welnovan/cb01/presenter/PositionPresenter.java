/*
 * Requests a car's latest position and passes its latitude and longitude, parsed as doubles, to
 * the view. locationCar first calls unSubscriber to cancel any earlier request, then stores the
 * new Subscriber in mFindCarSubscriber, so the presenter tracks one location request at a time.
 * Calling unSubscriber ends that request and clears the field.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IPositionBiz;
import cn.welnovan.cb01.biz.impl.PositionBiz;
import cn.welnovan.cb01.entity.FindCar;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IPositionView;

import rx.Subscriber;

public class PositionPresenter {
    private IPositionBiz mPositionBiz;
    private IPositionView mPositionView;
    /**
     * Holds the subscriber of the latest locationCar call, or null after unSubscriber.
     */
    private Subscriber<FindCar> mFindCarSubscriber;

    public PositionPresenter(IPositionView positionView) {
        mPositionView = positionView;
        mPositionBiz = new PositionBiz();
    }

    public void locationCar() {

        String token = mPositionView.getToken();
        String vin = mPositionView.getVin();
        String time = String.valueOf(System.currentTimeMillis());
        String pwd = token + time;
        String imei = mPositionView.getImei();
        // Runs before the new subscriber is assigned, so a result from an older request cannot
        // reach the view after a new one starts.
        unSubscriber();
        mFindCarSubscriber = new Subscriber<FindCar>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if ("1".equals(e.getMessage()))
                    mPositionView.loggedInElsewhere();
                else if (e instanceof NullPointerException) {
                    mPositionView.locationCarFailed("定位失败:该车辆暂无定位数据");
                } else {
                    if (HandlerException.handleException(e) != null) {
                        mPositionView.locationCarFailed(HandlerException.handleException(e));
                    } else {
                        if (e.getMessage() == null || e.getMessage().length() > 20) {
                            mPositionView.locationCarFailed("网络超时，请检查网络后重试");
                        } else {
                            mPositionView.locationCarFailed("定位失败:" + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onNext(FindCar findCar) {
                // Only latitude is tested for null. Values are parsed with Double.parseDouble,
                // e.g. "31.5" gives 31.5. When latitude is null, the subscriber stops listening
                // and the view receives no callback.
                if (findCar.getLatitude() != null) {
                    double carLat = Double.parseDouble(findCar.getLatitude());         // 纬度
                    double carLng = Double.parseDouble(findCar.getLongitude());        // 经度

                    mPositionView.locationCarSuccess(carLat, carLng);
                } else {
                    mFindCarSubscriber.unsubscribe();
                }
            }
        };

        mPositionBiz.locationCar(mFindCarSubscriber, token, time, pwd, vin, imei);
    }

    public void unSubscriber() {
        // The field is nulled after unsubscribing, so a second call does nothing.
        if (mFindCarSubscriber != null) {
            mFindCarSubscriber.unsubscribe();
            mFindCarSubscriber = null;
        }
    }
}
