/*
 * Groups a device's summary, details, live state, map marker and alarm list in one object.
 */
package com.eltaza.bean;

import com.amap.api.maps.model.Marker;

import java.util.List;

public class DeviceParentBean {
    public DeviceBean device;
    public DeviceInfoBean deviceInfo;
    public RealInfoBean realInfo;

    //地图标签
    public Marker marker;

    public List<AlarmBean> listAlarm;

}
