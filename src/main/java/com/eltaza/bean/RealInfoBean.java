package com.eltaza.bean;

/**
 * 描述：设备实时信息
 */
public class RealInfoBean {

    /**
     * Live state of one device. Int fields default to 0 until set, so a 0 flag can also mean no
     * value arrived.
     */
    public int deviceType;
    public String imei;
    public int speed;
    public double lat;
    public double lon;
    public long locTime;
    public long signalTime;// 信号时间
    public int direct;
    public float totalMileage;// 总里程
    public int locType;
    public int onlineState;
    public int satellite;
    public int electricity;// 是否有电
    public float voltage;
    public int ACC;// 是否开启
    public int oilWay;// 是否有油路
    public int fortify;// 是否防拆
    public int disassemble;// 是否拆卸
    public int workMode;// 工作模式
    public int outsidePower;// 外部电源
    public float outsideVoltage;
    public int signals;// 信号强度
    public long nextLocTime;// 下次通电立即上报时间
    public int isAlarm;

    //是否停车  1: 停车  2: 行驶  -1 未知
    public int stopFlag;

}
