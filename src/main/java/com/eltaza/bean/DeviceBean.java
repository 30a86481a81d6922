package com.eltaza.bean;

/**
 * 描述：设备
 */
public class DeviceBean {
    /**
     * Summary of one device; state codes are listed below.
     */
    public String deviceName;
    public String imei;
    public String organName;
    public int deviceType;
    //1 在线, 0 离线, 2 未上报 3 未激活
    public int state;
    public int deviceModel;
    public String deviceModelName;
}
