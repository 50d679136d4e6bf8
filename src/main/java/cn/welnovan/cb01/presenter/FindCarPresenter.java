/*
 * Sends a whistle or light-flash command to a car and reports the result to the view for that
 * command. whistleAndLight reads the token, IMEI, VIN and action from the view, builds a
 * time-stamped request and keeps its subscriber in a field so unSubscribe can cancel it. A resp of
 * "2" goes to handlerSuccess, "1" goes to loggedInElsewhere, and any other value goes to
 * handlerErrorCode with the server message. Both helpers pick the whistle or light callback by the
 * action string.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IFindCarBiz;
import cn.welnovan.cb01.biz.impl.FindCarBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.view.api.IFindCarView;

import rx.Subscriber;

public class FindCarPresenter {
    private IFindCarView mFindCarView;
    private IFindCarBiz mFindCarBiz;
    /**
     * Holds only the latest request's subscriber; a second call to whistleAndLight replaces it, so
     * unSubscribe cancels only that one.
     */
    private Subscriber<HttpResultNormal> mWhistleAndLightSubscriber;

    public FindCarPresenter(IFindCarView findCarView) {
        this.mFindCarView = findCarView;
        this.mFindCarBiz = new FindCarBiz();
    }

    public void whistleAndLight() {
        String token = mFindCarView.getToken();
        String imei = mFindCarView.getImei();
        String time = String.valueOf(System.currentTimeMillis());
        String encyStr = token + time;
        String vin = mFindCarView.getVin();
        // Final so the anonymous subscriber can branch on it; an action that matches neither
        // constant leads to no view callback on success, error or failure.
        final String commandType = mFindCarView.getAction();
        mWhistleAndLightSubscriber = new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Transport errors show a fixed message per command rather than any server text.
                switch (commandType) {
                    case ConstantContainer.WHISTLE:
                        mFindCarView.whistleFailed("鸣笛失败");
                        break;
                    case ConstantContainer.LIGHT:
                        mFindCarView.lightFailed("闪灯失败");
                        break;
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                switch (httpResultNormal.getResp()) {
                    case "2":
                        handlerSuccess(commandType);
                        break;
                    case "1":
                        mFindCarView.loggedInElsewhere();
                        break;
                    default:
                        handlerErrorCode(commandType, httpResultNormal.getMsg());
                        break;
                }
            }
        };
        mFindCarBiz.whistleAndLight(mWhistleAndLightSubscriber, token, time, encyStr, vin, commandType, imei);
    }

    private void handlerSuccess(String type) {
        switch (type) {
            case ConstantContainer.WHISTLE:
                mFindCarView.whistleSuccess();
                break;
            case ConstantContainer.LIGHT:
                mFindCarView.lightSuccess();
                break;
        }
    }

    private void handlerErrorCode(String netType, String errorMessage) {
        switch (netType) {
            case ConstantContainer.WHISTLE:
                mFindCarView.whistleFailed(errorMessage);
                break;
            case ConstantContainer.LIGHT:
                mFindCarView.lightFailed(errorMessage);
                break;
        }
    }

    public void unSubscribe() {
        // Null until whistleAndLight has run once.
        if (mWhistleAndLightSubscriber != null){
            mWhistleAndLightSubscriber.unsubscribe();
        }
    }
}
