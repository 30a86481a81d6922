/*
 * Picker item holding an id, a value and a name that is initialised non-null.
 */
package com.eltaza.bean;

/**
 * 描述：滚轮滑块
 */
public class WheelBean {
    public long id;
    public String name = "";
    public String value;
}
