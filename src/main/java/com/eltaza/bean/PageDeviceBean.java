/*
 * Device paging query; organId and state are boxed, so they stay null until set.
 */
package com.eltaza.bean;

/**
 * 描述：分页获取设备
 */
public class PageDeviceBean extends PageBean{
    public Long organId;
    public String key;
    public Integer state;
}
