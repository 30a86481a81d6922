/*
 * One track point with time, coordinates, type, speed, heading, stop times and display flags. The
 * address starts null, and PathAdapter writes a looked-up address into it when one is ready.
 */
package com.eltaza.bean;

/**
 * 描述：轨迹
 */
public class PathBean {

    public long locTime;
    public double lat;
    public double lon;
    public String address = null;
    public long stopStartTime;
    public long stopEndTime;
    //分钟
    public int stopPeriod = -1;
    public int locType;

    public int speed;
    public int direct;
    public boolean show;

    //图标显示顶部
    public boolean showTop;

    public int index;

    //总里程
    public float mile;


}
