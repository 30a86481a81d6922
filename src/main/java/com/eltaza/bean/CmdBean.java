/*
 * Pairs a command's display description with its code string.
 */
package com.eltaza.bean;

/**
 * 描述：指令
 */
public class CmdBean {
    public String description;
    public String code;
}
