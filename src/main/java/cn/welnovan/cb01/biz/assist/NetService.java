/*
 * Declares the app's HTTP endpoints as a Retrofit interface, each method mapping to a relative .do
 * path resolved against the base URL of the Retrofit instance that creates it. Methods return
 * RxJava 1 Observables, so nothing is sent until a subscriber attaches, and each subscription
 * sends its own request. Most calls carry token, stamp and encyStr plus device and often vin,
 * while a few such as sendCaptcha, login, register and setNewPassword carry no token. The declared
 * return type decides whether the body is read as BaseBean, HttpResultNormal or directly as an
 * entity class.
 */
package cn.welnovan.cb01.biz.assist;

import cn.welnovan.cb01.entity.AppActivity;
import cn.welnovan.cb01.entity.BaseBean;
import cn.welnovan.cb01.entity.BusinessInfo;
import cn.welnovan.cb01.entity.CarDetails;
import cn.welnovan.cb01.entity.CarStatus;
import cn.welnovan.cb01.entity.Contact;
import cn.welnovan.cb01.entity.Coupons;
import cn.welnovan.cb01.entity.DayTrace;
import cn.welnovan.cb01.entity.DesKey;
import cn.welnovan.cb01.entity.EmpowerInfo;
import cn.welnovan.cb01.entity.Evaluate;
import cn.welnovan.cb01.entity.FindCar;
import cn.welnovan.cb01.entity.HttpResultNormal;
import cn.welnovan.cb01.entity.LoginEntity;
import cn.welnovan.cb01.entity.Message;
import cn.welnovan.cb01.entity.MonitorInfo;
import cn.welnovan.cb01.entity.MsgCenter;
import cn.welnovan.cb01.entity.MyCars;
import cn.welnovan.cb01.entity.MyService3;
import cn.welnovan.cb01.entity.NewCoupon;
import cn.welnovan.cb01.entity.OliPrice;
import cn.welnovan.cb01.entity.OrderDetails;
import cn.welnovan.cb01.entity.OrderList;
import cn.welnovan.cb01.entity.SectionTraceList;
import cn.welnovan.cb01.entity.SelectCarList;
import cn.welnovan.cb01.entity.Server;
import cn.welnovan.cb01.entity.ServerCounselor;
import cn.welnovan.cb01.entity.ServerSite;
import cn.welnovan.cb01.entity.Time;
import cn.welnovan.cb01.entity.TotalTravelInfo;
import cn.welnovan.cb01.entity.Violation;
import cn.welnovan.cb01.entity.WantsUser;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface NetService {
    /**
     * Reads a FindCar payload inside BaseBean. The token, stamp, encyStr, vin, device order here
     * is the one most car-scoped calls below repeat.
     */
    @GET("find_car.do")
    Observable<BaseBean<FindCar>> locationCar(@Query("token") String token,
                                              @Query("stamp") String stamp,
                                              @Query("encyStr") String encyStr,
                                              @Query("vin") String vin,
                                              @Query("device") String device);

    /**
     * Uses the raw HttpResultNormal type, so no payload type reaches the converter; getDesKey, by
     * contrast, parameterises it.
     */
    @GET("get_items.do")
    Observable<HttpResultNormal> getSiiAndDtc(@Query("token") String token,
                                              @Query("stamp") String stamp,
                                              @Query("encyStr") String encyStr,
                                              @Query("vin") String vin,
                                              @Query("device") String device);

    /**
     * The body is converted straight into MonitorInfo with no wrapper, unlike getCarStatus, which
     * reads safe_monitor_info.do through BaseBean.
     */
    @GET("safe_monitor.do")
    Observable<MonitorInfo> getMonitorInfo(@Query("token") String token,
                                           @Query("stamp") String stamp,
                                           @Query("encyStr") String encyStr,
                                           @Query("vin") String vin,
                                           @Query("device") String device);

    /**
     * Targets a single message by uuid; readAllMsg is the bulk call and takes an int ptype instead
     * of vin and uuid.
     */
    @GET("update_msg_read.do")
    Observable<HttpResultNormal> setMsgMarkRead(@Query("token") String token,
                                                @Query("stamp") String stamp,
                                                @Query("encyStr") String encyStr,
                                                @Query("vin") String vin,
                                                @Query("uuid") String uuid,
                                                @Query("device") String device);

    /**
     * Converted directly into Server. getEvaluateInfo reads my_service3.do and wraps its
     * MyService3 payload in HttpResultNormal instead.
     */
    @GET("my_service.do")
    Observable<Server> getServerInfo(@Query("token") String token,
                                     @Query("stamp") String stamp,
                                     @Query("encyStr") String encyStr,
                                     @Query("vin") String vin,
                                     @Query("device") String device);

    /**
     * Same five query parameters as locationCar, but the BaseBean holds a list of ServerSite.
     */
    @GET("get_repairs.do")
    Observable<BaseBean<List<ServerSite>>> getServerSites(@Query("token") String token,
                                                          @Query("stamp") String stamp,
                                                          @Query("encyStr") String encyStr,
                                                          @Query("vin") String vin,
                                                          @Query("device") String device);

    /**
     * commandType is a String, so the caller formats whatever command value it sends; the path
     * stays lock_car.do for every command.
     */
    @GET("lock_car.do")
    Observable<HttpResultNormal> carAction(@Query("token") String token,
                                           @Query("stamp") String stamp,
                                           @Query("encyStr") String encyStr,
                                           @Query("vin") String vin,
                                           @Query("commandType") String commandType,
                                           @Query("device") String device);

    /**
     * Same five parameters as locationCar, reading a single CarDetails inside BaseBean.
     */
    @GET("car_base_info.do")
    Observable<BaseBean<CarDetails>> getCarDetails(@Query("token") String token,
                                                   @Query("stamp") String stamp,
                                                   @Query("encyStr") String encyStr,
                                                   @Query("vin") String vin,
                                                   @Query("device") String device);

    /**
     * Like getEmpowerInfo but on sqinfo_cars.do, with an extra userNo after device. Both are
     * Strings, so swapping them compiles and sends each value under the other's name.
     */
    @GET("sqinfo_cars.do")
    Observable<BaseBean<List<EmpowerInfo>>> getCarEmpowerInfo(@Query("token") String token,
                                                              @Query("stamp") String stamp,
                                                              @Query("encyStr") String encyStr,
                                                              @Query("vin") String vin,
                                                              @Query("device") String device,
                                                              @Query("userNo") String userNo);

    /**
     * Same five parameters as locationCar, reading a list of Contact.
     */
    @GET("get_contactor.do")
    Observable<BaseBean<List<Contact>>> getContact(@Query("token") String token,
                                                   @Query("stamp") String stamp,
                                                   @Query("encyStr") String encyStr,
                                                   @Query("vin") String vin,
                                                   @Query("device") String device);

    /**
     * Sends only the mobile number, with no token or device, so it needs no session values.
     */
    @GET("sendMobileCode.do")
    Observable<HttpResultNormal> sendCaptcha(@Query("mobile") String mobile);

    /**
     * rdate sits between encyStr and vin here, and rdate, vin and repairUuid are all Strings, so a
     * positional mix-up is not caught by the compiler.
     */
    @GET("get_advisers.do")
    Observable<BaseBean<List<ServerCounselor>>> getCounselors(@Query("token") String token,
                                                              @Query("stamp") String stamp,
                                                              @Query("encyStr") String encyStr,
                                                              @Query("rdate") String rdate,
                                                              @Query("vin") String vin,
                                                              @Query("repairUuid") String repairUuid,
                                                              @Query("device") String device);

    /**
     * Same shape as getCounselors without vin, returning a list of Time for the given rdate and
     * repairUuid.
     */
    @GET("get_times.do")
    Observable<BaseBean<List<Time>>> getTimes(@Query("token") String token,
                                              @Query("stamp") String stamp,
                                              @Query("encyStr") String encyStr,
                                              @Query("rdate") String rdate,
                                              @Query("repairUuid") String repairUuid,
                                              @Query("device") String device);

    /**
     * Like sendCaptcha, it carries only mobile.
     */
    @GET("valUserNo.do")
    Observable<HttpResultNormal> verifyPhoneExist(@Query("mobile") String mobile);

    /**
     * Same five parameters as locationCar. getCarEmpowerInfo is the variant on sqinfo_cars.do that
     * adds userNo.
     */
    @GET("sq_cars.do")
    Observable<BaseBean<List<EmpowerInfo>>> getEmpowerInfo(@Query("token") String token,
                                                           @Query("stamp") String stamp,
                                                           @Query("encyStr") String encyStr,
                                                           @Query("vin") String vin,
                                                           @Query("device") String device);

    /**
     * Takes only mobile and newPass; modifyPassword is the variant that carries token, stamp,
     * encyStr and oldPass.
     */
    @GET("mod_pass.do")
    Observable<HttpResultNormal> setNewPassword(@Query("mobile") String mobile,
                                                @Query("newPass") String newPass);

    @Multipart
    @POST("upload_userimg.do")
    Observable<HttpResultNormal> postUserImg(@Query("token") String token,
                                             @Query("stamp") String stamp,
                                             @Query("encyStr") String encyStr,
                                             @Part MultipartBody.Part file);

    /**
     * Sends the token alone, without stamp, encyStr or device.
     */
    @GET("logout.do")
    Observable<HttpResultNormal> logout(@Query("token") String token);

    /**
     * uuid is placed before vin, and both are Strings, so their order must match this declaration.
     */
    @GET("delete_sq.do")
    Observable<HttpResultNormal> deleteCar(@Query("token") String token,
                                           @Query("stamp") String stamp,
                                           @Query("encyStr") String encyStr,
                                           @Query("uuid") String uuid,
                                           @Query("vin") String vin,
                                           @Query("device") String device);

    /**
     * Form POST: the fields travel in an application/x-www-form-urlencoded body rather than the
     * URL. ctype is sent as decimal text, e.g. 2 becomes ctype=2.
     */
    @FormUrlEncoded
    @POST("save_feedback.do")
    Observable<HttpResultNormal> commitFeedback(@Field("token") String token,
                                                @Field("stamp") String stamp,
                                                @Field("encyStr") String encyStr,
                                                @Field("contactMethod") String contactMethod,
                                                @Field("content") String content,
                                                @Field("ctype") int ctype);

    /**
     * device comes before vin here, the reverse of most car-scoped calls. Both are Strings, so a
     * swapped call compiles and sends each value under the wrong name.
     */
    @GET("stat_info.do")
    Observable<BaseBean<TotalTravelInfo>> loadTotalTravelInfo(@Query("token") String token,
                                                              @Query("stamp") String stamp,
                                                              @Query("encyStr") String encyStr,
                                                              @Query("device") String device,
                                                              @Query("vin") String vin);

    /**
     * Raw BaseBean with no payload type. startTime and endTime are longs written as decimal text,
     * in whatever unit the caller passes.
     */
    @GET("carinfo_list_fdnum.do")
    Observable<BaseBean> getTracePoiNum(@Query("token") String token,
                                        @Query("stamp") String stamp,
                                        @Query("encyStr") String encyStr,
                                        @Query("device") String device,
                                        @Query("vin") String vin,
                                        @Query("startTime") long startTime,
                                        @Query("endTime") long endTime);

    /**
     * Same window as getTracePoiNum plus the int ifday, and the body converts directly into
     * DayTrace rather than a wrapper.
     */
    @GET("carinfo_list_fd1.do")
    Observable<DayTrace> loadDayTrace(@Query("token") String token,
                                      @Query("stamp") String stamp,
                                      @Query("encyStr") String encyStr,
                                      @Query("device") String device,
                                      @Query("vin") String vin,
                                      @Query("ifday") int ifday,
                                      @Query("startTime") long startTime,
                                      @Query("endTime") long endTime);

    /**
     * vin comes last, after the time window, unlike getTracePoiNum and loadDayTrace, where it
     * follows device.
     */
    @GET("route_rtime_infos.do")
    Observable<BaseBean<List<SectionTraceList>>> loadSectionTrace(@Query("token") String token,
                                                                  @Query("stamp") String stamp,
                                                                  @Query("encyStr") String encyStr,
                                                                  @Query("device") String device,
                                                                  @Query("startTime") long startTime,
                                                                  @Query("endTime") long endTime,
                                                                  @Query("vin") String vin);

    /**
     * Reads CarStatus through BaseBean from safe_monitor_info.do, next to getMonitorInfo, which
     * reads its body without a wrapper.
     */
    @GET("safe_monitor_info.do")
    Observable<BaseBean<CarStatus>> getCarStatus(@Query("token") String token,
                                                 @Query("stamp") String stamp,
                                                 @Query("encyStr") String encyStr,
                                                 @Query("vin") String vin,
                                                 @Query("device") String device);

    /**
     * Keyed by code4s rather than vin, and the body is converted directly into BusinessInfo.
     */
    @GET("code4s_info.do")
    Observable<BusinessInfo> getBusinessInfo(@Query("token") String token,
                                             @Query("stamp") String stamp,
                                             @Query("encyStr") String encyStr,
                                             @Query("device") String device,
                                             @Query("code4s") String code4s);

    /**
     * No vin is sent; only token, stamp, encyStr and device go out.
     */
    @GET("order_list.do")
    Observable<BaseBean<List<OrderList>>> getOrderList(@Query("token") String token,
                                                       @Query("stamp") String stamp,
                                                       @Query("encyStr") String encyStr,
                                                       @Query("device") String device);

    /**
     * orderNo uses the same parameter name that evaluateForNormal, evaluateForServer and
     * modifyOrder send as a form field.
     */
    @GET("view_order.do")
    Observable<BaseBean<OrderDetails>> getOrderDetails(@Query("token") String token,
                                                       @Query("stamp") String stamp,
                                                       @Query("encyStr") String encyStr,
                                                       @Query("device") String device,
                                                       @Query("orderNo") String orderNo);

    /**
     * Same five parameters as locationCar, reading a list of MsgCenter.
     */
    @GET("msg_center.do")
    Observable<BaseBean<List<MsgCenter>>> getMsgCenter(@Query("token") String token,
                                                       @Query("stamp") String stamp,
                                                       @Query("encyStr") String encyStr,
                                                       @Query("vin") String vin,
                                                       @Query("device") String device);

    /**
     * Sends mobile and password as query parameters with device. loginCallback calls vlogin.do
     * with device and mobile only and returns the same LoginEntity type.
     */
    @GET("login.do")
    Observable<BaseBean<LoginEntity>> login(@Query("mobile") String mobile,
                                          @Query("password") String password,
                                          @Query("device") String device);

    /**
     * Not scoped by vin; the list of MyCars comes from the session values and device alone.
     */
    @GET("my_cars.do")
    Observable<BaseBean<List<MyCars>>> getMyCar(@Query("token") String token,
                                                @Query("stamp") String stamp,
                                                @Query("encyStr") String encyStr,
                                                @Query("device") String device);

    /**
     * removeTime is a String, so its format is left to the caller. modifyEmpower takes the
     * identical parameter list on a different path.
     */
    @GET("add_sq_complete.do")
    Observable<HttpResultNormal> empower(@Query("token") String token,
                                         @Query("stamp") String stamp,
                                         @Query("encyStr") String encyStr,
                                         @Query("sq") String sq,       //被授权人手机号
                                         @Query("vin") String vin,
                                         @Query("removeTime") String removeTime,
                                         @Query("mobile") String mobile,   //授权人手机号
                                         @Query("device") String device);

    /**
     * The parameters match empower one for one, so a call can move between the two by changing
     * only the method name.
     */
    @GET("modify_sq_complete.do")
    Observable<HttpResultNormal> modifyEmpower(@Query("token") String token,
                                         @Query("stamp") String stamp,
                                         @Query("encyStr") String encyStr,
                                         @Query("sq") String sq,       //被授权人手机号
                                         @Query("vin") String vin,
                                         @Query("removeTime") String removeTime,
                                         @Query("mobile") String mobile,   //授权人手机号
                                         @Query("device") String device);

    /**
     * Scoped by mobile rather than vin, returning a list of SelectCarList.
     */
    @GET("my_sqcars.do")
    Observable<BaseBean<List<SelectCarList>>> getSelectCars(@Query("token") String token,
                                                @Query("stamp") String stamp,
                                                @Query("encyStr") String encyStr,
                                                @Query("mobile") String mobile,
                                                @Query("device") String device);

    /**
     * Form POST with no session values; the Java parameter phone goes out under the field name
     * mobile.
     */
    @FormUrlEncoded
    @POST("register.do")
    Observable<HttpResultNormal> register(@Field("mobile") String phone,
                                          @Field("password") String password,
                                          @Field("name") String name);

    /**
     * Returns a raw BaseBean and sends neither vin nor device.
     */
    @GET("mod_pass3.do")
    Observable<BaseBean> modifyPassword(@Query("token") String token,
                                        @Query("stamp") String stamp,
                                        @Query("encyStr") String encyStr,
                                        @Query("oldPass") String oldPass,
                                        @Query("newPass") String newPass);

    /**
     * pageNo and op are ints sent as decimal text, e.g. pageNo 1 and op 0 add pageNo=1&op=0 to the
     * query.
     */
    @GET("msglist.do")
    Observable<BaseBean<List<Message>>> getMsg(@Query("token") String token,
                                               @Query("stamp") String stamp,
                                               @Query("encyStr") String encyStr,
                                               @Query("vin") String vin,
                                               @Query("pageNo") int pageNo,
                                               @Query("op") int op,
                                               @Query("device") String device);

    /**
     * Raw HttpResultNormal with only token, stamp, encyStr and device.
     */
    @GET("new_msg_num.do")
    Observable<HttpResultNormal> getCounts(@Query("token") String token,
                                           @Query("stamp") String stamp,
                                           @Query("encyStr") String encyStr,
                                           @Query("device") String device);

    /**
     * Converted directly into Coupons. item and appointDate are plain Strings, so any list or date
     * encoding is up to the caller.
     */
    @GET("couponuse_list.do")
    Observable<Coupons> getCoupons(@Query("token") String token,
                                           @Query("stamp") String stamp,
                                           @Query("encyStr") String encyStr,
                                           @Query("vin") String vin,
                                           @Query("device") String device,
                                           @Query("mobile") String mobile,
                                           @Query("item") String item,
                                           @Query("appointDate") String appointDate);

    /**
     * The only call with no parameters. The HttpResultNormal<DesKey> type lets DesKeyManager map
     * the response to its DesKey with getData.
     */
    @GET("init.do")
    Observable<HttpResultNormal<DesKey>> getDesKey();

    /**
     * Typed as HttpResultNormal<MyService3>, where most car-scoped reads here use BaseBean.
     */
    @GET("my_service3.do")
    Observable<HttpResultNormal<MyService3>> getEvaluateInfo(@Query("token") String token,
                                                             @Query("stamp") String stamp,
                                                             @Query("encyStr") String encyStr,
                                                             @Query("vin") String vin,
                                                             @Query("device") String device);

    /**
     * Same five parameters as locationCar, reading a list of WantsUser.
     */
    @GET("caruser_list_othersq.do")
    Observable<BaseBean<List<WantsUser>>> getWantUsers(@Query("token") String token,
                                                           @Query("stamp") String stamp,
                                                           @Query("encyStr") String encyStr,
                                                           @Query("vin") String vin,
                                                           @Query("device") String device);

    /**
     * device comes before mobile here, the reverse of login's order.
     */
    @GET("vlogin.do")
    Observable<BaseBean<LoginEntity>> loginCallback(@Query("device") String device,
                                                    @Query("mobile") String mobile);

    /**
     * Sends no vin or uuid, only the int ptype, written as decimal text.
     */
    @GET("batupdate_msg_read.do")
    Observable<HttpResultNormal> readAllMsg(@Query("token") String token,
                                            @Query("stamp") String stamp,
                                            @Query("encyStr") String encyStr,
                                            @Query("ptype") int ptype,
                                            @Query("device") String device);

    /**
     * Form POST with 25 fields. The Java parameter itemsArray is sent as items and
     * requestCodeBackServer as takeCar. Null String arguments are left out of the body, while the
     * int fields arriveHour, takeCar, puCar and rtyp are always sent. With this many adjacent
     * Strings, argument order is the only guard against swapped values.
     */
    @FormUrlEncoded
    @POST("save_order.do")
    Observable<BaseBean> commitOrder(@Field("token") String token,
                                     @Field("stamp") String stamp,
                                     @Field("encyStr") String encyStr,
                                     @Field("vin") String vin,
                                     @Field("device") String device,
                                     @Field("items") String itemsArray,
                                     @Field("coupons") String coupons,
                                     @Field("alarmUuid") String alarmUuid,
                                     @Field("repairUuid") String repairUuid,
                                     @Field("arriveDate") String arriveDate,
                                     @Field("arriveHour") int arriveHour,
                                     @Field("contactor") String contactor,
                                     @Field("contactMethod") String contactMethod,
                                     @Field("takeCar") int requestCodeBackServer,
                                     @Field("puCar") int puCar,
                                     @Field("adviserUuid") String adviserUuid,
                                     @Field("tadress") String tadress,
                                     @Field("tlongitude") String tlongitude,
                                     @Field("tlatitude") String tlatitude,
                                     @Field("rtyp") int rtyp,
                                     @Field("takeHour") String takeHour,
                                     @Field("padress") String padress,
                                     @Field("plongitude") String plongitude,
                                     @Field("platitude") String platitude,
                                     @Field("creator") String creator);


    /**
     * Raw BaseBean result. evaluateForServer sends the same seven fields to save_comment1.do and
     * gets an Evaluate payload back.
     */
    @FormUrlEncoded
    @POST("save_comment.do")
    Observable<BaseBean> evaluateForNormal(@Field("token") String token,
                                     @Field("stamp") String stamp,
                                     @Field("encyStr") String encyStr,
                                     @Field("device") String device,
                                     @Field("orderNo") String orderNo,
                                     @Field("rate") String rate,
                                     @Field("demo") String demo);

    /**
     * Same form fields as evaluateForNormal; only the path and the typed Evaluate result differ.
     */
    @FormUrlEncoded
    @POST("save_comment1.do")
    Observable<BaseBean<Evaluate>> evaluateForServer(@Field("token") String token,
                                           @Field("stamp") String stamp,
                                           @Field("encyStr") String encyStr,
                                           @Field("device") String device,
                                           @Field("orderNo") String orderNo,
                                           @Field("rate") String rate,
                                           @Field("demo") String demo);

    /**
     * The Java parameters engineNo and license go out as engineno and carBrandNum, since only the
     * annotation names reach the server.
     */
    @FormUrlEncoded
    @POST("breekrule.do")
    Observable<BaseBean<Violation>> searchViolation(@Field("token") String token,
                                                    @Field("stamp") String stamp,
                                                    @Field("encyStr") String encyStr,
                                                    @Field("device") String device,
                                                    @Field("vin") String vin,
                                                    @Field("engineno") String engineNo,
                                                    @Field("carBrandNum") String license);

    /**
     * prov is the only call-specific field, and no vin is sent.
     */
    @FormUrlEncoded
    @POST("todayoil.do")
    Observable<BaseBean<OliPrice>> getOliPrice(@Field("token") String token,
                                              @Field("stamp") String stamp,
                                              @Field("encyStr") String encyStr,
                                              @Field("prov") String prov,
                                              @Field("device") String device);

    /**
     * status is an int sent as decimal text alongside demo. A null demo is left out of the form
     * body.
     */
    @FormUrlEncoded
    @POST("mod_order.do")
    Observable<BaseBean> modifyOrder(@Field("token") String token,
                                           @Field("stamp") String stamp,
                                           @Field("encyStr") String encyStr,
                                           @Field("device") String device,
                                           @Field("orderNo") String orderNo,
                                           @Field("status") int status,
                                           @Field("demo") String demo);

    /**
     * couponUuid goes out as couponuuid, all lower case, in the query.
     */
    @GET("receive_coupon.do")
    Observable<BaseBean> addScanCoupon(@Query("token") String token,
                                     @Query("stamp") String stamp,
                                     @Query("encyStr") String encyStr,
                                     @Query("vin") String vin,
                                     @Query("device") String device,
                                     @Query("couponuuid") String couponUuid);

    /**
     * Only token, stamp, encyStr and device are sent, returning a list of AppActivity.
     */
    @GET("app_report.do")
    Observable<BaseBean<List<AppActivity>>> appActivity(@Query("token") String token,
                                                    @Query("stamp") String stamp,
                                                    @Query("encyStr") String encyStr,
                                                    @Query("device") String device);

    /**
     * setNewCouponHaveRead below takes the same four parameters and returns a raw BaseBean.
     */
    @GET("newcoupon_list.do")
    Observable<BaseBean<List<NewCoupon>>> getNewCoupon(@Query("token") String token,
                                                       @Query("stamp") String stamp,
                                                       @Query("encyStr") String encyStr,
                                                       @Query("device") String device);

    /**
     * No coupon identifier is sent; the request carries only token, stamp, encyStr and device.
     */
    @GET("up_notice.do")
    Observable<BaseBean> setNewCouponHaveRead(@Query("token") String token,
                                              @Query("stamp") String stamp,
                                              @Query("encyStr") String encyStr,
                                              @Query("device") String device);
}
