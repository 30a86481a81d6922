/*
 * Names UI actions and outcomes, each with an int type and a label; types cluster by tens:
 * 1001–1002, 1011–1012, 1021–1022, 1031–1036, then 2000–2001.
 */
package com.eltaza.enums;

public enum HandleEnum {
    SUCCESS(1001,"成功"),
    FAIL(1002,"失败"),
    REFRESH(1011,"刷新"),
    UPDATE(1012,"更新"),
    SURE(1021,"确定"),
    CANCEL(1022,"取消"),
    DELETE(1031,"删除"),
    SELECT(1032,"选择"),
    SAVE(1033,"保存"),
    DETAIL(1034,"详情"),
    ADD(1035,"添加"),
    EDIT(1036,"编辑"),
    SEARCH_FORM(2000,"报表选择设备"),
    SEARCH_DETAIL(2001,"查看设备详情");
    private int type;
    private String des;

    HandleEnum(int type, String des) {
        this.type = type;
        this.des = des;
    }

    public int getType() {
        return type;
    }

    public String getDes() {
        return des;
    }
}
