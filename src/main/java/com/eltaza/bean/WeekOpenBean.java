/*
 * Weekday option with a name, a value and a selection flag that WeekOpenAdapter toggles.
 */
package com.eltaza.bean;

/**
 * 描述：星期选项
 */
public class WeekOpenBean {
    public boolean isSelected;
    public String name;
    public String value;

}
