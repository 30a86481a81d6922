/*
 * Real-time alarm paging query that adds IMEI, nullable Long time bounds, handling status and a
 * key.
 */
package com.eltaza.bean;

/**
 * 描述：分页获取实时报警
 */
public class PageRealAlarmBean extends PageBean {
    public String imei;
    public Long startTime;
    public Long endTime;
    public int handleStatus;
    public String key;
    public String alarmType;
}
