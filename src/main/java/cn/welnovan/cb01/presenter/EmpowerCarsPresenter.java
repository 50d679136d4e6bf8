/*
 * Loads the user's cars for a selection list. getSelectCars reads the credentials and current VIN
 * from the view and starts the request. On success, constructData turns each car into a display
 * row, checks the current car and moves it to the top. Progress is shown at the start and hidden
 * either in the error handler or inside constructData. No CompositeSubscription is kept, so
 * nothing here can cancel the request.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IEmpowerCarsBiz;
import cn.welnovan.cb01.biz.impl.EmpowerCarsBiz;
import cn.welnovan.cb01.entity.SelectCarList;
import cn.welnovan.cb01.entity.SelectCarListShowData;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IEmpowerCarView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class EmpowerCarsPresenter {

    private IEmpowerCarView mSelectCarView;
    private IEmpowerCarsBiz mSelectCarsBiz;

    public EmpowerCarsPresenter(IEmpowerCarView selectCarView) {
        this.mSelectCarView = selectCarView;
        this.mSelectCarsBiz = new EmpowerCarsBiz();
    }

    /**
     * 用于获得所有车辆
     */
    public void getSelectCars() {
        mSelectCarView.showProgress();
        final String token = mSelectCarView.getToken();
        final String stamp = String.valueOf(System.currentTimeMillis());
        final String encyStr = token + stamp;
        final String imei = mSelectCarView.getImei();
        final String phone = mSelectCarView.getPhone();
        // Captured now and used when the response arrives to pick the row to check.
        final String currentVin = mSelectCarView.getVin();

        mSelectCarsBiz.getSelectCars(new Subscriber<List<SelectCarList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mSelectCarView.hideProgress();
                if ("1".equals(e.getMessage())) {
                    mSelectCarView.loggedInElsewhere();
                } else if (HandlerException.handleException(e) != null) {
                    mSelectCarView.getSelectCarsFailed(HandlerException.handleException(e));
                } else if (e.getMessage() == null || e.getMessage().length() > 20) {
                    mSelectCarView.getSelectCarsFailed("网络超时，请检查网络后重试");
                } else {
                    mSelectCarView.getSelectCarsFailed("获取车辆数据失败:" + e.getMessage());
                }
            }

            @Override
            public void onNext(List<SelectCarList> selectCarLists) {
                mSelectCarView.getSelectCarsSuccess(constructData(currentVin, selectCarLists));
            }
        }, token, stamp, encyStr, phone, imei);

    }

    /**
     * 处理数据，当前车辆选中并移到首位
     */
    private List<SelectCarListShowData> constructData(String currentVin, List<SelectCarList> selectCarLists) {
        // Each row's name joins getCarType and getCarBrandNum with " - ", and every row starts
        // unchecked; an empty input list gives an empty result.
        List<SelectCarListShowData> listShowDatas = new ArrayList<>();

        for (SelectCarList carList : selectCarLists
                ) {
            SelectCarListShowData selectCarListShowData = new SelectCarListShowData();
            selectCarListShowData.setCarName(carList.getCarType() + " - " + carList.getCarBrandNum());
            selectCarListShowData.setChecked(false);
            selectCarListShowData.setVin(carList.getVin());
            listShowDatas.add(selectCarListShowData);
        }


        // A matching row is checked and swapped with index 0, so only the displaced first row
        // changes place, e.g. [A, B, C] with C current becomes [C, B, A]. If several rows match,
        // each in turn is swapped to the front and the last one ends first. currentVin must not be
        // null or equals throws.
        for (int i = 0; i < listShowDatas.size(); i++) {
            if (currentVin.equals(listShowDatas.get(i).getVin())) {
                SelectCarListShowData selectCarListShowData = listShowDatas.get(i);
                selectCarListShowData.setChecked(true);
                listShowDatas.set(i, listShowDatas.get(0));
                listShowDatas.set(0, selectCarListShowData);
            }

        }

        // Progress is hidden here, so on success it closes only after the rows are built.
        mSelectCarView.hideProgress();

        return listShowDatas;
    }


}
