/*
 * Device count for one online-state code and its display name.
 */
package com.eltaza.bean;

public class OnlineStateBean {

    public int onlineState;
    public int deviceCount;
    public String onlineStateName;

}
