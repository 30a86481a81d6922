/*
 * Summary of one device: name, IMEI, organization, type, model and a state code.
 */
package com.eltaza.bean;

/**
 * 描述：设备
 */
public class DeviceBean {
    public String deviceName;
    public String imei;
    public String organName;
    public int deviceType;
    //0 未激活, 1 在线, 2 离线, 3 休眠
    public int state;
    public int deviceModel;
    public String deviceModelName;
}
