/*
 * Selectable named option carrying an integer value.
 */
package com.eltaza.bean;

/**
 * 描述：报警配置、提示音配置
 */
public class AlarmConfigBean {
    public String name;
    public int value;
    public boolean isSelected;
}
