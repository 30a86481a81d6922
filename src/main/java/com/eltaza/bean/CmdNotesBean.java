/*
 * Record of one sent command: name, code, sent and returned content, status, sender and time.
 */
package com.eltaza.bean;

public class CmdNotesBean {


    public long createTime;
    public String cmdName;
    public String cmdCode;
    public String sendContent;
    public String returnContent;
    public String status;
    public String sendUser;

}
