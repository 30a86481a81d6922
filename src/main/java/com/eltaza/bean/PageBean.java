/*
 * Paging query state that starts at page 1 with 20 rows, plus request flags.
 */
package com.eltaza.bean;

/**
 * 描述：分页基类
 */
public class PageBean {
    public int pageIndex = 1;
    public int pageSize = 20;
    public String alarmType;
    public boolean isRequesting;
    public boolean isLoadOver;
}
