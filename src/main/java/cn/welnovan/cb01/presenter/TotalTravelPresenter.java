/*
 * Loads a vehicle's overall travel summary for a view. It reads the token, VIN and IMEI from the
 * view, builds a timestamped request string, and hands a fresh RxJava subscriber to the business
 * layer. The subscriber turns results and errors into view callbacks and hides the progress
 * indicator on both paths. Only one request subscriber is held at a time, and unSubscriber drops a
 * pending request so its callbacks no longer reach the view.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.ITotalTravelBiz;
import cn.welnovan.cb01.biz.impl.TotalTravelBiz;
import cn.welnovan.cb01.entity.TotalTravelInfo;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.ITotalTravelView;

import rx.Subscriber;

public class TotalTravelPresenter {

    private ITotalTravelView  mTravelView;
    private ITotalTravelBiz  mTravelBiz;
    private Subscriber<TotalTravelInfo> mSubscriber;

    public TotalTravelPresenter(ITotalTravelView v) {
        mTravelView = v;
        mTravelBiz = new TotalTravelBiz();
    }

    public void loadTravelInfo(){

        mTravelView.showProgress();
        String token = mTravelView.getToken();
        String vin = mTravelView.getVin();
        // The stamp is the current epoch time in milliseconds as text, and encyStr is the token
        // with the stamp appended, so token "abc" and stamp "123" give "abc123".
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mTravelView.getImei();
        // Cancels any earlier request first so its late callbacks cannot reach the view after this
        // one starts.
        unSubscriber();
        mSubscriber=new Subscriber<TotalTravelInfo>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mTravelView.hideProgress();
                // An error whose message is exactly "1" is reported as a login elsewhere.
                // Otherwise a non-null text from HandlerException wins, then a null or
                // longer-than-20-character message falls back to a fixed timeout text, and a short
                // message is appended to a failure prefix.
                if ("1".equals(e.getMessage())){
                    mTravelView.loggedInElsewhere();
                }else if (HandlerException.handleException(e) != null) {
                    mTravelView.loadTravelInfoFailed(HandlerException.handleException(e));
                }else if (e.getMessage() == null || e.getMessage().length()>20){
                    mTravelView.loadTravelInfoFailed("网络超时，请检查网络后重试");
                }else {
                    mTravelView.loadTravelInfoFailed("获取数据失败:"+e.getMessage());
                }
            }
            @Override
            public void onNext(TotalTravelInfo totalTravelInfo) {
                mTravelView.hideProgress();
                mTravelView.loadTravelInfoSuccess(totalTravelInfo);
            }
        };
        mTravelBiz.loadTotalTravelInfo(mSubscriber,token,stamp,encyStr,imei,vin);
    }

    public void unSubscriber(){
        if (mSubscriber!=null){
            mSubscriber.unsubscribe();
            mSubscriber=null;
        }
    }
}
