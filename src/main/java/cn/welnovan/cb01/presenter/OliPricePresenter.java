/*
 * Loads fuel-price data for the province the view reports. getOliPrice shows progress, builds the
 * signing string from the token plus a millisecond stamp, and hands an RxJava Subscriber to
 * IOliPriceBiz. Both onNext and onError hide progress. Errors are checked in order: "1" means a
 * login elsewhere, then HandlerException text, then a timeout text or a prefixed message. The
 * subscriber is not stored anywhere, so nothing here can cancel it.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IOliPriceBiz;
import cn.welnovan.cb01.biz.impl.OliPriceBiz;
import cn.welnovan.cb01.entity.OliPrice;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IOliPriceView;

import rx.Subscriber;

/**
 * 油价界面Presenter层
 */
public class OliPricePresenter {

    private IOliPriceView mPriceView;
    private IOliPriceBiz mPriceBiz;

    public OliPricePresenter(IOliPriceView priceView) {
        mPriceView = priceView;
        mPriceBiz = new OliPriceBiz();
    }

    public void getOliPrice() {
        mPriceView.showProgress();
        String token = mPriceView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        // Token "abc" and stamp "1000" give "abc1000".
        String encryStr = token + stamp;
        String imei = mPriceView.getImei();
        String province = mPriceView.getProvince();
        mPriceBiz.getOliPrice(new Subscriber<OliPrice>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mPriceView.hideProgress();
                e.printStackTrace();
                if ("1".equals(e.getMessage())){
                    mPriceView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mPriceView.getOliPriceFailed(HandlerException.handleException(e));
                } else {
                    // A null message, or one longer than 20 characters, shows the timeout text. A
                    // short one such as "no price" (8 characters) follows the fuel-price failure
                    // prefix.
                    if (e.getMessage() == null || e.getMessage().length() > 20) {
                        mPriceView.getOliPriceFailed("网络超时，请检查网络后重试");
                    } else {
                        mPriceView.getOliPriceFailed("获取油价数据失败:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(OliPrice oliPrice) {
                mPriceView.hideProgress();
                mPriceView.getOliPriceSuccess(oliPrice);
            }
        }, token, stamp, encryStr, province, imei);
    }
}
