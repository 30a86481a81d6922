/*
 * One labelled count with an integer display color.
 */
package com.eltaza.bean;

/**
 * 描述：统计（在线离线）
 */
public class HomeTotalBean {
    public String name;
    public int count;
    public int color;
}
