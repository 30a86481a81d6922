package com.eltaza.bean;

/**
 * 描述：电子围栏数据
 */
public class PenBean {

    public double lat;
    public double lon;
    public String fenceName;
    //围栏形状范围1.圆形(单位米)2.矩形(矩形宽)
    public int shapeScope;
    //围栏对应设备
    public String imei;


    /**
     * id is a Long, so it may be null; mapType defaults to 2.
     */
    public Long id;

    //经纬度类型 1 百度， 2 高德，3 谷歌
    public int mapType = 2;
    //围栏内，外 1内，2外
    public int inOut;

}
