/*
 * Adds a user number and EmpowerInfo list callbacks to IAddEmpowerView, so it also carries phone,
 * permissions, deadline and grant results.
 */
package cn.welnovan.cb01.view.api;

import cn.welnovan.cb01.entity.EmpowerInfo;

import java.util.List;

public interface IModifyEmpowerView extends IAddEmpowerView{

    String getUserNo();

    void getEmpowerInfoSuccess(List<EmpowerInfo> empowerInfo);

    void getEmpowerInfoFailed(String msg);
}
