/*
 * Drives a screen that reads and edits a vehicle's authorization. Each public method pulls its
 * request fields from the view, adds a millisecond timestamp and a token-plus-timestamp string,
 * and hands them to ModifyEmpowerBiz along with an inline Subscriber, which maps the result back
 * to view callbacks. Both methods show progress first and hide it only in onError or onNext,
 * because onCompleted is empty; a stream that completes with no item therefore leaves the progress
 * showing. Errors are sorted in the same order: message "1" means logged in elsewhere, then
 * HandlerException's text, then a short raw message or a fixed text.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IModifyEmpowerBiz;
import cn.welnovan.cb01.biz.impl.ModifyEmpowerBiz;
import cn.welnovan.cb01.entity.EmpowerInfo;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IModifyEmpowerView;

import java.util.List;

import rx.Subscriber;

public class ModifyEmpowerPresenter {
    private IModifyEmpowerView mModifyEmpowerView;
    private IModifyEmpowerBiz mModifyEmpowerBiz;

    public ModifyEmpowerPresenter(IModifyEmpowerView modifyEmpowerView){
        this.mModifyEmpowerView=modifyEmpowerView;
        // The business object is created here rather than passed in, so each presenter instance
        // works with its own ModifyEmpowerBiz.
        mModifyEmpowerBiz=new ModifyEmpowerBiz();
    }
    //获取车辆授权信息，更新数据
    public void getCarEmpowerInfo(){
        mModifyEmpowerView.showProgress();
        String token = mModifyEmpowerView.getToken();
        String currentTime = String.valueOf(System.currentTimeMillis());
        // ency is the token with the timestamp appended, built from the same currentTime value
        // that is sent; e.g. token "abc" and time "12345" give "abc12345".
        String ency = token+currentTime;
        String imei = mModifyEmpowerView.getImei();
        String vin =mModifyEmpowerView.getVin();
        // The lookup sends the phone from getUserNo, while modifyEmpower sends getEmpowerPhone.
        String empowerPhone = mModifyEmpowerView.getUserNo();
        mModifyEmpowerBiz.getEmpowerInfo(new Subscriber<List<EmpowerInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mModifyEmpowerView.hideProgress();
                // An error whose message is exactly "1" is taken as the account being logged in
                // elsewhere, and it skips all other handling.
                if("1".equals(e.getMessage())){
                    mModifyEmpowerView.loggedInElsewhere();
                }else if(HandlerException.handleException(e)!=null){
                    mModifyEmpowerView.getEmpowerInfoFailed(HandlerException.handleException(e));
                }else{
                    // Null messages and messages over 20 characters are replaced with a fixed
                    // failure text. For example, a 5-character message is appended after the
                    // prefix, while a 21-character one is dropped.
                    if(e.getMessage()==null||e.getMessage().length()>20) {
                        mModifyEmpowerView.getEmpowerInfoFailed("获取数据失败");
                    }else{
                        mModifyEmpowerView.getEmpowerInfoFailed("获取数据失败:"+e.getMessage());
                    }
                }

            }

            @Override
            public void onNext(List<EmpowerInfo> httpResultNormal) {
                mModifyEmpowerView.hideProgress();
               // An empty list is reported as a failure saying the authorization may have expired,
               // so getEmpowerInfoSuccess only ever receives a non-empty list.
               if(httpResultNormal.size()>0){
                   mModifyEmpowerView.getEmpowerInfoSuccess(httpResultNormal);
               }else{
                   mModifyEmpowerView.getEmpowerInfoFailed("该用户的授权可能已经到期");
               }
            }
        },token,currentTime,ency,vin,imei,empowerPhone);
    }
    //修改车辆授权，更新数据
    public void modifyEmpower(){
        mModifyEmpowerView.showProgress();
        String token = mModifyEmpowerView.getToken();
        String currentTime = String.valueOf(System.currentTimeMillis());
        String ency = token+currentTime;
        String imei = mModifyEmpowerView.getImei();
        String empowerPhone = mModifyEmpowerView.getEmpowerPhone();
        String vin =mModifyEmpowerView.getVin();
        String permissions = mModifyEmpowerView.getPermissions();
        String date = mModifyEmpowerView.getDeadline();
        mModifyEmpowerBiz.modifyEmpower(new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mModifyEmpowerView.hideProgress();
                e.printStackTrace();
                if("1".equals(e.getMessage())){
                    mModifyEmpowerView.loggedInElsewhere();
                }else if(HandlerException.handleException(e)!=null){
                    mModifyEmpowerView.empowerFailed(HandlerException.handleException(e));
                }else{
                    if(e.getMessage()==null||e.getMessage().length()>20) {
                        // Here the fallback for null or long messages is the network-timeout text,
                        // unlike the lookup's generic failure text.
                        mModifyEmpowerView.empowerFailed("网络超时，请检查网络后重试");
                    }else{
                        mModifyEmpowerView.empowerFailed("修改授权失败:"+e.getMessage());
                    }
                }

            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mModifyEmpowerView.hideProgress();
                // The returned body is not inspected; receiving any item counts as success.
                mModifyEmpowerView.empowerSuccess();
            }
        },token,currentTime,ency,permissions,vin,date,empowerPhone,imei);
    }
}
