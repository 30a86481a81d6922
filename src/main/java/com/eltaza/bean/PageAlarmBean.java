/*
 * Alarm paging query that adds IMEI, string time bounds and a handling status.
 */
package com.eltaza.bean;

/**
 * 描述：分页获取报警
 */
public class PageAlarmBean extends PageBean {
    public String imei;
    public String startTime;
    public String endTime;
    public int handleStatus;

}
