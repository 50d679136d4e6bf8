/*
 * Backs the vehicle monitoring screen: it loads the user's cars, fetches monitor data for the
 * selected vehicle, and sends lock or other commands. Each request builds the same token,
 * millisecond timestamp and token-plus-timestamp fields from the view and starts the call on a biz
 * object with an inline Subscriber. That Subscriber is then added to one CompositeSubscription, so
 * unSubscriber can cancel every outstanding call together. Loaded cars are saved through
 * MonitorBiz and then reordered by sortCars before they reach the view. No method here shows or
 * hides progress; results go straight to view callbacks.
 */
package cn.welnovan.cb01.presenter;

import cn.welnovan.cb01.biz.api.IMonitorBiz;
import cn.welnovan.cb01.biz.api.IMyCarBiz;
import cn.welnovan.cb01.biz.impl.MonitorBiz;
import cn.welnovan.cb01.biz.impl.MyCarBiz;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.MonitorInfo;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.HandlerException;
import cn.welnovan.cb01.view.api.IMonitorView;

import java.text.SimpleDateFormat;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MonitorPresenter {
    private IMonitorView mMonitorView;
    private IMonitorBiz mMonitorBiz;
    private IMyCarBiz mMyCarBiz;
    /**
     * Collects each request's Subscriber so they can all be cancelled at once through
     * unSubscriber.
     */
    private CompositeSubscription mSubscription;

    public MonitorPresenter(IMonitorView monitorView){
        this.mMonitorView=monitorView;
        mMonitorBiz=new MonitorBiz();
        // Car lists come from MyCarBiz, while monitor data, saving and vehicle commands go through
        // MonitorBiz.
        mMyCarBiz=new MyCarBiz();
        mSubscription=new CompositeSubscription();
    }

    //获取车辆信息
    public void getCars(){
        final String token = mMonitorView.getToken();
        final String currentTime = String.valueOf(System.currentTimeMillis());
        final String ency = token+currentTime;
        final String imei = mMonitorView.getImei();
        Subscriber<List<MyCars>> subscriber= new Subscriber<List<MyCars>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A message of exactly "1" means the account is logged in elsewhere. Otherwise
                // HandlerException's text wins, then the raw message if it is 20 characters or
                // fewer, else the timeout text.
                if("1".equals(e.getMessage())){
                    mMonitorView.loggedInElsewhere();
                }else if(HandlerException.handleException(e)!=null){
                    mMonitorView.getCarsFailed(HandlerException.handleException(e));
                }else{
                    if(e.getMessage()==null||e.getMessage().length()>20) {
                        mMonitorView.getCarsFailed("网络超时，请检查网络后重试");
                    }else{
                        mMonitorView.getCarsFailed("获取车辆数据失败:"+e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(List<MyCars> myCars) {
                try {
                    // Saving happens before sorting and on the same list object, which sortCars
                    // then reorders in place. A failure in either step, including an unparseable
                    // bind date, is caught here and reported through getCarsFailed.
                    mMonitorBiz.saveCarsToDB(myCars);
                    mMonitorView.getCarsSuccess(sortCars(myCars));
                }catch (Exception e){
                    e.printStackTrace();
                    mMonitorView.getCarsFailed("获取车辆数据失败:"+e.getMessage());
                }

            }
        };
        mMyCarBiz.getMyCars(subscriber,token,currentTime,ency,imei);
        // The subscriber is added after the call starts. In RxJava 1, adding to a
        // CompositeSubscription that was already unsubscribed unsubscribes the new subscriber at
        // once.
        mSubscription.add(subscriber);
    }
    public void getMonitorInfo(){
        final String token = mMonitorView.getToken();
        final String currentTime = String.valueOf(System.currentTimeMillis());
        final String ency = token+currentTime;
        final String imei = mMonitorView.getImei();
        final String vin = mMonitorView.getVin();
        Subscriber<MonitorInfo> subscriber=new Subscriber<MonitorInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if("1".equals(e.getMessage())){
                    mMonitorView.loggedInElsewhere();
                }else if(HandlerException.handleException(e)!=null){
                    mMonitorView.getMonitorInfoFailed(HandlerException.handleException(e));
                }else{
                    if(e.getMessage()==null||e.getMessage().length()>20) {
                        mMonitorView.getMonitorInfoFailed("网络超时，请检查网络后重试");
                    }else{
                        mMonitorView.getMonitorInfoFailed("获取车辆数据失败:"+e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(MonitorInfo monitorInfo) {
                mMonitorView.getMonitorInfoSuccess(monitorInfo);
            }
        };
        // Unlike getMyCars, this call also takes the vin, placed before the imei.
        mMonitorBiz.getMonitorInfo(subscriber,token,currentTime,ency,vin,imei);
        mSubscription.add(subscriber);
    }
    //锁门
    public void lockDoorAndWindow(){
        final String token = mMonitorView.getToken();
        final String currentTime = String.valueOf(System.currentTimeMillis());
        final String ency = token+currentTime;
        final String imei = mMonitorView.getImei();
        final String vin = mMonitorView.getVin();
        // The command is fixed to ConstantContainer.LOCK here; action sends a caller-supplied
        // command through the same biz method.
        final String command=ConstantContainer.LOCK;
        Subscriber<HttpResultNormal> subscriber = new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if("1".equals(e.getMessage())){
                    mMonitorView.loggedInElsewhere();
                }else if(HandlerException.handleException(e)!=null){
                    mMonitorView.lockFailed(HandlerException.handleException(e));
                }else{
                    if(e.getMessage()==null||e.getMessage().length()>20) {
                        mMonitorView.lockFailed("网络超时，请检查网络后重试");
                    }else{
                        mMonitorView.lockFailed("锁门关窗失败:"+e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mMonitorView.lockSuccess();
            }
        };
        mMonitorBiz.lockDoorAndWindow(subscriber,token,currentTime,ency,vin,command,imei);
        mSubscription.add(subscriber);
    }
    //控制车辆
    public void action(String command){
        // Any command string goes through lockDoorAndWindow unchanged. Results use lockFailed and
        // lockSuccess, the same callbacks as a lock request; only the failure prefix differs.
        final String token = mMonitorView.getToken();
        final String currentTime = String.valueOf(System.currentTimeMillis());
        final String ency = token+currentTime;
        final String imei = mMonitorView.getImei();
        final String vin = mMonitorView.getVin();
        Subscriber<HttpResultNormal> subscriber=new Subscriber<HttpResultNormal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if("1".equals(e.getMessage())){
                    mMonitorView.loggedInElsewhere();
                }else if(HandlerException.handleException(e)!=null){
                    mMonitorView.lockFailed(HandlerException.handleException(e));
                }else{
                    if(e.getMessage()==null||e.getMessage().length()>20) {
                        mMonitorView.lockFailed("网络超时，请检查网络后重试");
                    }else{
                        mMonitorView.lockFailed("操作失败:"+e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(HttpResultNormal httpResultNormal) {
                mMonitorView.lockSuccess();
            }
        };
        mMonitorBiz.lockDoorAndWindow(subscriber,token,currentTime,ency,vin,command,imei);
        mSubscription.add(subscriber);
    }

    //当前车辆排在首位，其余车辆按绑定时间升序排列
    private List<MyCars> sortCars(List<MyCars> carsList)throws Exception{
        // Moves the car whose vin matches the view's vin, compared ignoring case, to index 0 and
        // orders the rest by bind date, oldest first. It modifies and returns the given list.
        // Dates must parse as yyyy-MM-dd HH:mm:ss, otherwise parse throws and getCars reports the
        // failure. An empty list comes back unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentVin=mMonitorView.getVin();
        if(currentVin!=null){
            // Each matching car is swapped with index 0; e.g. [A,B,C,D] with C's vin becomes
            // [C,B,A,D]. If no car matches, whatever was at index 0 stays there unsorted.
            for(int i=0;i<carsList.size();i++){
                if(currentVin.equalsIgnoreCase(carsList.get(i).getVin())){
                    MyCars currentCar=carsList.get(0);
                    carsList.set(0,carsList.get(i));
                    carsList.set(i,currentCar);
                }
            }
            // Bubble sort over indices 1 to size-1 only, which keeps the current car in front.
            // Pass i stops comparing at index size-i, since the latest dates have already settled
            // at the end. Continuing the example, B, A and D end up ordered by bind date behind C.
            for(int i=1;i<carsList.size();i++){
                int z=carsList.size()-i;
                for(int j=1;j<z;j++){
                    long date1 = dateFormat.parse(carsList.get(j).getBindDate()).getTime();
                    long date2= dateFormat.parse(carsList.get(j+1).getBindDate()).getTime();
                    // Only a strictly later date causes a swap, so cars with equal bind dates keep
                    // their relative order.
                    if(date1>date2){
                        MyCars tempCar=carsList.get(j);
                        carsList.set(j,carsList.get(j+1));
                        carsList.set(j+1,tempCar);
                    }
                }
            }
        }else {
            // With no current vin, the whole list, index 0 included, is bubble-sorted by bind date
            // ascending.
            for(int i=0;i<carsList.size();i++){

                // Each pass pushes the latest remaining date to position size-i-1, so each later
                // pass stops one element earlier.
                int z=carsList.size()-i-1;
                for(int j=0;j<z;j++){
                    long date1 = dateFormat.parse(carsList.get(j).getBindDate()).getTime();
                    long date2= dateFormat.parse(carsList.get(j+1).getBindDate()).getTime();
                    if(date1>date2){
                        MyCars tempCar=carsList.get(j);
                        carsList.set(j,carsList.get(j+1));
                        carsList.set(j+1,tempCar);
                    }
                }
            }
        }
        return carsList;
    }
    public void unSubscriber(){
        // Cancels every subscriber added so far. The composite stays unsubscribed, so requests
        // started after this are unsubscribed as soon as they are added.
        if(mSubscription!=null)
            mSubscription.unsubscribe();
    }
}
