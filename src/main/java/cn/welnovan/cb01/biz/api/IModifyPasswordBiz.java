package cn.welnovan.cb01.biz.api;

import cn.welnovan.cb01.entity.BaseBean;

import rx.Subscriber;

/**
 * newPassword comes before oldPassword; both are Strings, so order is unchecked.
 */
public interface IModifyPasswordBiz {
    void modifyPassword(Subscriber<BaseBean> subscriber, String token, String newPassword, String oldPassword, String phoneNum, String userId);
}
