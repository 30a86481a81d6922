/*
 * Vehicle, owner, SIM and service details for one device. All fields are strings except
 * servicePeriod, activeTime and serviceEndTime, which are long values.
 */
package com.eltaza.bean;

/**
 * 描述：设备详细信息
 */
public class DeviceInfoBean {
    public String carName;
    public String carColor;
    public String plateNo;
    public String imei;
    public String deviceName;
    public String simNo;
    public String iccid;
    public String servicePswd;
    public String carUrl;
    public String ownerName;
    public String ownerPhone;
    public long servicePeriod;
    public long activeTime;
    public String carModel;
    public String carBrand;
    public String idcard;
    public String organName;
    public long serviceEndTime;
    public String vinNo;
    public String engineNo;
}
