/*
 * App version record: number, platform type, URL, summary, size, creation time, update status.
 */
package com.eltaza.bean;

/**
 * 描述：版本信息
 */
public class VersionBean {

    public int id;
    public int version;
    //1 Android 2 IOS
    public int type;
    public String url;
    public int create_time;
    public String summary;
    //是否强制更新，0强制更新，非0不强制更新
    public int status;
    public int size;

}
