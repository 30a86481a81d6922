/*
 * User record: phone, password and remember flag, IDs, token with expiry, company flag,
 * organization.
 */
package com.eltaza.bean;

/**
 * 描述：用户
 */
public class MemberBean {
    public String phone;
    public String password;
    public boolean rememberPassword;
    public long memberId;
    public long organId;
    public String token;
    public boolean isCompany;
    public long expire;
    public String organName;
}
