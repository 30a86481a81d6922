/*
 * Lists the text encodings and byte radix choices, each pairing a short code with a display label;
 * the byte entries use the radix itself as code.
 */
package com.eltaza.enums;

public enum EncodeEnum {
    GBK("GBK","GBK"),
    UTF8("UTF-8","UTF-8"),
    ASCII("ASCII","ASCII"),
    UNICODE("UNICODE","UNICODE"),
    BYTE16("16","BYTE(16进制)"),
    BYTE10("10","BYTE(10进制)");

    private String code;
    private String des;

    EncodeEnum(String code, String des) {
        this.code = code;
        this.des = des;
    }

    public String getCode(){
        return code;
    }

    public String getDes(){
        return des;
    }
}
