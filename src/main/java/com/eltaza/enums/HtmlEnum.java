/*
 * Identifies three agreement documents by string type "1" to "3", each with a bracketed title for
 * display.
 */
package com.eltaza.enums;

public enum HtmlEnum {
    PRIVACY("1", "《隐私政策》"),
    AGREEMENT("2", "《用户协议》"),
    BANK("3", "《银行卡协议》");

    private String type;
    private String des;

    HtmlEnum(String type, String des) {
        this.type = type;
        this.des = des;
    }

    public String getType() {
        return type;
    }

    public String getDes() {
        return des;
    }
}
