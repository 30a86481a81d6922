/*
 * Device count for one device model name, listed in HomeStaticBean.
 */
package com.eltaza.bean;

public class ModelTypeBean {

    public int deviceCount;
    public String deviceModelName;

}
