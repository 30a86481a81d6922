/*
 * Common response: data as a raw string plus an error code and message.
 */
package com.eltaza.bean;

/**
 * 描述：响应公共参数
 */
public class ResultBean {
    public String data;
    //错误码
    public int errcode;
    //错误提示信息
    public String errmsg;

}
