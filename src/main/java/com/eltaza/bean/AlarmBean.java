/*
 * Holds one alarm's device, type, time, content, coordinates and handling details; address starts
 * null until it is filled.
 */
package com.eltaza.bean;

/**
 * 描述：一条报警数据
 */
public class AlarmBean {
    public String alarmName;
    public String deviceName;
    public String imei;


    public String alarmId;
    public String alarmType;
    public long alarmTime;
    public String alarmContent;
    public double lon;
    public double lat;
    public String address = null;
    public String handleRemark;
    public long handleTime;
    public int handleStatus;
    public int locType;
}
