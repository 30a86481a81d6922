/*
 * Paging response: a total count, with data and rows as raw strings.
 */
package com.eltaza.bean;

/**
 * 描述：分页获取的结果
 */
public class PageResultBean {
    public int total;
    public String data;
    public String rows;



}
