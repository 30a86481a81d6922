/*
 * Identifies one alarm, with the handling type and remark to submit.
 */
package com.eltaza.bean;

/**
 * 描述：报警处理（提交到后台处理）
 */
public class HandleAlarmBean {

    public String imei;
    public String alarmId;
    public String alarmType;
    public String handleRemark;
    public int handleType;
}
