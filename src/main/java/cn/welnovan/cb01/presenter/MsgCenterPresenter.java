/*
 * Loads the message center list. getMsgCenter reads the token, vin and imei from the view, adds a
 * millisecond timestamp and the token-plus-timestamp string, and passes them with a Subscriber to
 * MsgCenterBiz. The Subscriber hides progress on both success and error, then forwards either the
 * list or a failure message. This method never calls showProgress itself, yet its callbacks still
 * call hideProgress.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IMsgCenterBiz;
import cn.welnovan.cb01.biz.impl.MsgCenterBiz;
import cn.welnovan.cb01.entity.MsgCenter;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IMsgCenterView;

import java.util.List;

import rx.Subscriber;

public class MsgCenterPresenter {
    private IMsgCenterView mMsgCenterView;
    private IMsgCenterBiz mMsgCenterBiz;

    public MsgCenterPresenter(IMsgCenterView msgCenterView){
        this.mMsgCenterView=msgCenterView;
        mMsgCenterBiz=new MsgCenterBiz();
    }
    //获取消息中心的信息，更新
    public void getMsgCenter(){
        final String token = mMsgCenterView.getToken();
        final String currentTime = String.valueOf(System.currentTimeMillis());
        // ency is the token followed by the same timestamp that is sent as currentTime; e.g. "abc"
        // and "12345" give "abc12345".
        final String ency = token+currentTime;
        final String imei = mMsgCenterView.getImei();
        final String vin =mMsgCenterView.getVin();
        mMsgCenterBiz.getMsgCenter(new Subscriber<List<MsgCenter>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mMsgCenterView.hideProgress();
                // A message of exactly "1" means the account is logged in elsewhere, and no
                // failure message is shown.
                if("1".equals(e.getMessage())){
                    mMsgCenterView.loggedInElsewhere();
                }else if(HandlerException.handleException(e)!=null){
                    mMsgCenterView.getMsgFailed(HandlerException.handleException(e));
                }else{
                    // Missing messages and messages over 20 characters are replaced with the
                    // network timeout text. Shorter ones are shown after the prefix.
                    if(e.getMessage()==null||e.getMessage().length()>20) {
                        mMsgCenterView.getMsgFailed("网络超时，请检查网络后重试");
                    }else{
                        mMsgCenterView.getMsgFailed("获取数据失败:"+e.getMessage());
                    }
                }

            }

            @Override
            public void onNext(List<MsgCenter> msgCenter) {
                mMsgCenterView.hideProgress();
                // The list is passed on as received; unlike the authorization lookup, an empty
                // list is not turned into a failure.
                mMsgCenterView.getMsgSuccess(msgCenter);
            }
        },token,currentTime,ency,vin,imei);
    }
}
