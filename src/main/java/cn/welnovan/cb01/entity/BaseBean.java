/*
 * Generic reply envelope with a status code, a message and several payload slots. A caller picks T
 * to match the slot its endpoint fills, and should check resp before relying on any payload.
 */
package cn.welnovan.cb01.entity;

/**
 * 通用返回结果: resp 为返回码 ("2" 成功, "1" 在别处登录), msg 为提示信息.
 * data, data2, list and list1 all carry the type T; a reply fills the one its caller reads.
 */
public class BaseBean<T> {

    private String resp;
    private String msg;
    private String id;
    private T data;
    /**
     * Unlike the other payload slots, data1 is a plain Object, so a caller must cast it to
     * whatever the reply put there.
     */
    private Object data1;
    private T data2;
    private T list;
    private T list1;
    private String temp;
    /**
     * more and total are ints, so when they are not set they read 0 rather than null.
     */
    private int more;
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

    public Object getData1() {
        return data1;
    }

    public void setData1(Object data1) {
        this.data1 = data1;
    }

    public T getData2() {
        return data2;
    }

    public void setData2(T data2) {
        this.data2 = data2;
    }

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public T getList1() {
        return list1;
    }

    public void setList1(T list1) {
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
