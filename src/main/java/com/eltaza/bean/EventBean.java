/*
 * Event message carrying a command code, an optional handle code and optional text.
 */
package com.eltaza.bean;

public class EventBean {
    public static final int Page_List_Update = 10000;
    //选择设备页面 10001
    public static final int Page_Device_Select = 10001;

    public int cmd;
    public int handle;
    public String msg;

    /**
     * Each constructor fills only the fields it is given; the others stay at 0 or null, so this
     * form leaves cmd at 0.
     */
    public EventBean() {
    }

    public EventBean(int cmd) {
        this.cmd = cmd;
    }

    public EventBean(int cmd, String s) {
        this.cmd = cmd;
        msg = s;
    }

    public EventBean(int cmd, int handle) {
        this.cmd = cmd;
        this.handle = handle;
    }

    public EventBean(int cmd, int handle, String msg) {
        this.cmd = cmd;
        this.handle = handle;
        this.msg = msg;
    }
}
