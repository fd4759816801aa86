package com.caldavio.citypackage.model.bean;

/**
 * Envelope of every server answer; code 200 is success. Failed requests get a non-success one.
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;

    public BaseEntity(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
