/*
 * Tree node with id, pid, name, level, a child list and an expand flag.
 */
package com.eltaza.bean;

import java.util.List;

/**
 * 描述：设备树
 */
public class GroupBean {

    public long id;
    public long pid;
    public String name;
    public int level;
    public List<GroupBean> childs;

    //自定义布尔
    public boolean expand;
}
