/*
 * Backs a traffic-violation screen. It fetches the user's cars, queries violations for one vehicle
 * by VIN, engine number and plate, and manages a separate list of other cars through query, save
 * and delete calls on the violation business object. Every request subscriber joins one
 * CompositeSubscription made in the constructor, so unSubscriber cancels all pending requests
 * together. The authenticated calls share the token-plus-millisecond-stamp scheme and one order
 * for picking error messages.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IMyCarBiz;
import cn.welnovan.cb01.biz.api.IViolationBiz;
import cn.welnovan.cb01.biz.impl.MyCarBiz;
import cn.welnovan.cb01.biz.impl.ViolationBiz;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.entity.Violation;
import cn.welnovan.cb01.entity.ViolationOther;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IViolationView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ViolationPresenter {

    private IViolationView mViolationView;
    private IMyCarBiz mMyCarBiz;
    private IViolationBiz mViolationBiz;
    /**
     * Holds every subscriber this presenter starts. Once an RxJava CompositeSubscription is
     * unsubscribed, any subscription added later is unsubscribed at once.
     */
    private CompositeSubscription mSubscription;

    public ViolationPresenter(IViolationView v) {
        this.mViolationView = v;
        mMyCarBiz = new MyCarBiz();
        mViolationBiz = new ViolationBiz();
        mSubscription = new CompositeSubscription();
    }

    public void getMyCars(){
        String token = mViolationView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mViolationView.getImei();
        Subscriber<List<MyCars>> s = new Subscriber<List<MyCars>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                mViolationView.hideProgress();
                e.printStackTrace();
                // A message of exactly "1" goes to loggedInElsewhere. Otherwise a HandlerException
                // text is used, then a timeout text for a null or over-20-character message, and
                // otherwise the raw message after a car-list prefix.
                if ("1".equals(e.getMessage())){
                    mViolationView.loggedInElsewhere();
                }else if (HandlerException.handleException(e) != null) {
                    mViolationView.getCarListFailed(HandlerException.handleException(e));
                }else if (e.getMessage() == null || e.getMessage().length()>20){
                    mViolationView.getCarListFailed("网络超时，请检查网络后重试");
                }else {
                    mViolationView.getCarListFailed("获取车辆列表失败:"+e.getMessage());
                }
            }
            @Override
            public void onNext(List<MyCars> myCarsList) {
                mViolationView.getCarListSuccess(myCarsList);
            }
        };
        mMyCarBiz.getMyCars(s,token,stamp,encyStr,imei);
        // The subscriber is registered after the request is handed off, so unSubscriber also
        // cancels this request.
        mSubscription.add(s);
    }

    public void searchViolation(){
        // The progress dialog shown here is hidden on both the success and the error path below.
        mViolationView.showProgressDialog();
        String token = mViolationView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mViolationView.getImei();
        String vin = mViolationView.getVin();
        String engineNo = mViolationView.getEngineNo();
        String license = mViolationView.getLicense();
        Subscriber<Violation> s = new Subscriber<Violation>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

                mViolationView.hideProgressDialog();
                e.printStackTrace();
                // Follows the same order as getMyCars but uses a query-failed prefix. A
                // 30-character message is over 20, so it shows the timeout text instead.
                if ("1".equals(e.getMessage())){
                    mViolationView.loggedInElsewhere();
                }else if (HandlerException.handleException(e) != null) {
                    mViolationView.searchViolationFailed(HandlerException.handleException(e));
                }else if (e.getMessage() == null || e.getMessage().length()>20){
                    mViolationView.searchViolationFailed("网络超时，请检查网络后重试");
                }else {
                    mViolationView.searchViolationFailed("查询失败:"+e.getMessage());
                }
            }
            @Override
            public void onNext(Violation violation) {
                mViolationView.hideProgressDialog();
                mViolationView.searchViolationSuccess(violation);
            }
        };
        mViolationBiz.searchViolation(s,token,stamp,encyStr,imei,vin,engineNo,license);
        mSubscription.add(s);
    }

    public void queryOther(){
        Subscriber<List<ViolationOther>> subscriber = new Subscriber<List<ViolationOther>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {

                // Errors while loading the other-car list are only printed, and the view gets no
                // failure callback.
                e.printStackTrace();
            }
            @Override
            public void onNext(List<ViolationOther> violationOthers) {
                mViolationView.queryOtherSuccess(violationOthers);
            }
        };
        mViolationBiz.queryOther(subscriber);
        mSubscription.add(subscriber);
    }

    public void deleteOther(){
        String vin = mViolationView.getDeleteVin();
        // Deleting and saving other cars pass no subscriber, so nothing here reports the outcome
        // to the view.
        mViolationBiz.deleteOther(vin);
    }

    public void saveOtherCar(){
        ViolationOther o = mViolationView.getOtherCar();
        mViolationBiz.saveOther(o);
    }

    public void unSubscriber() {
        if (mSubscription!=null){
            // A single call cancels the car, violation and other-car requests at once.
            mSubscription.unsubscribe();
        }
    }


}
