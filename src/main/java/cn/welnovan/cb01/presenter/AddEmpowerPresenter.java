/*
 * Sends one authorization request. It reads the token, IMEI, grantee phone, VINs, permissions and
 * deadline from the view, then adds a millisecond stamp and the token+stamp string. The biz
 * reports back through a subscriber that maps results to view callbacks. The subscriber is not
 * kept anywhere, so nothing here can cancel the request.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IAddEmpowerBiz;
import cn.welnovan.cb01.biz.impl.AddEmpowerBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IAddEmpowerView;

import rx.Subscriber;

/**
 * 授权
 */

public class AddEmpowerPresenter {
    private IAddEmpowerView mAddEmpowerView;
    private IAddEmpowerBiz mAddEmpowerBiz;

    public AddEmpowerPresenter(IAddEmpowerView mAddEmpowerView) {
        this.mAddEmpowerView = mAddEmpowerView;
        mAddEmpowerBiz = new AddEmpowerBiz();
    }

    public void empower() {
        mAddEmpowerView.showProgress();

        String token = mAddEmpowerView.getToken();
        String stamp = String.valueOf(System.currentTimeMillis());
        String encyStr = token + stamp;
        String imei = mAddEmpowerView.getImei();
        String phone = mAddEmpowerView.getEmpowerPhone();//被授权人手机号
        String vins = mAddEmpowerView.getVin();
        String permission = mAddEmpowerView.getPermissions();
        String deadline = mAddEmpowerView.getDeadline();

        // The biz receives its arguments in a different order from the one they are read in:
        // permission, vins, deadline, phone, imei. That order must stay in step with the biz
        // signature.
        mAddEmpowerBiz.empower(new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mAddEmpowerView.hideProgress();
                // Error checks run in a fixed order. "1" means logged in elsewhere, then a
                // handleException message, then the timeout text for a null message or one over 20
                // characters, and otherwise the failure text plus the message.
                if ("1".equals(e.getMessage())) {//在其他设备登陆
                    mAddEmpowerView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mAddEmpowerView.empowerFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mAddEmpowerView.empowerFailed("网络超时，请检查网络后重试");
                } else {
                    mAddEmpowerView.empowerFailed("授权失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                // The returned HttpResultNormal is not inspected, so any delivered result counts
                // as success.
                mAddEmpowerView.hideProgress();
                mAddEmpowerView.empowerSuccess();
            }
        }, token, stamp, encyStr, permission, vins, deadline, phone, imei);
    }
}
