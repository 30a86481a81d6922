/*
 * One parking stop: address, start and end times, and coordinates.
 */
package com.eltaza.bean;

/**
 * 描述：停车信息
 */
public class ParkBean {

    public String address;

    public long startTime;
    public long endTime;

    public double lon;
    public double lat;

}
