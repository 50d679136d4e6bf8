/*
 * Generic reply envelope like BaseBean but typed differently: here data and data1 are of type T,
 * while data2, list and list1 are plain Object.
 */
package cn.welnovan.cb01.entity;

/**
 * 通用返回结果: resp 为返回码 ("2" 成功, "1" 在别处登录), msg 为提示信息, id/temp 为附带的字符串
 * (如验证码), more/total 为计数. data and data1 carry the type T.
 */
public class HttpResultNormal<T> {

    private String resp;
    private String msg;
    private String id;
    private T data;
    /**
     * A caller choosing T must match whichever of data or data1 its endpoint fills. The other one
     * then stays null.
     */
    private T data1;
    private Object data2;
    /**
     * list and list1 are untyped, so a caller casts them itself.
     */
    private Object list;
    private Object list1;
    private String temp;
    private int more;
    /**
     * more and total read 0 when they are not set.
     */
    private int total;

    public String getResp() {
        return resp;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData1() {
        return data1;
    }

    public void setData1(T data1) {
        this.data1 = data1;
    }

    public Object getData2() {
        return data2;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public Object getList1() {
        return list1;
    }

    public void setList1(Object list1) {
        this.list1 = list1;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
