/*
 * Mutable holder for one account's profile, login and membership details, read and written through
 * plain getters and setters with no checks. Nearly every field is a String, including flags such
 * as emailVerified and isOldUser and counts such as vipDay, so whatever text is set comes back
 * unchanged. Only isVip is an int and openVipFaild a boolean.
 */
package com.torsaria.restoration.entity;

public class User {
    private String appid;
    private String createDate;
    private String email;
    private String emailVerified;
    private String fromType;
    private String isOldUser;
    private String loginType;
    private String mobilePhoneNumber;
    private String mobilePhoneNumberVerified;
    private String nickName;
    private String orderNo;
    /**
     * Held as set and returned as is by getPassword; nothing here hides or changes it.
     */
    private String password;
    private String remark;
    private String state;
    /**
     * Both dates are raw strings with no format enforced here.
     */
    private String updateDate;
    private String username;
    /**
     * vipDay and vipDeadline are text, so any arithmetic or date comparison needs parsing by the
     * caller.
     */
    private String vipDay;
    private String vipDeadline;
    private String vipType;
    /**
     * An int, so it defaults to 0 when never set, while the String fields default to null.
     */
    private int isVip;

    /**
     *  开通会员失败
     */
    private boolean openVipFaild;


    public String getAppid() {
        return appid;
    }

    public void setAppid(String val) {
        this.appid = val;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String val) {
        this.createDate = val;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String val) {
        this.email = val;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(String val) {
        this.emailVerified = val;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String val) {
        this.fromType = val;
    }


    public String getIsOldUser() {
        return isOldUser;
    }

    public void setIsOldUser(String val) {
        this.isOldUser = val;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String val) {
        this.loginType = val;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String val) {
        this.mobilePhoneNumber = val;
    }


    public String getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    public void setMobilePhoneNumberVerified(String val) {
        this.mobilePhoneNumberVerified = val;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String val) {
        this.nickName = val;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String val) {
        this.orderNo = val;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String val) {
        this.password = val;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String val) {
        this.remark = val;
    }

    public String getState() {
        return state;
    }

    public void setState(String val) {
        this.state = val;
    }


    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String val) {
        this.updateDate = val;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String val) {
        this.username = val;
    }

    public String getVipDay() {
        return vipDay;
    }

    public void setVipDay(String val) {
        this.vipDay = val;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public void setVipDeadline(String val) {
        this.vipDeadline = val;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String val) {
        this.vipType = val;
    }

    /**
     * Returns the int as stored; nothing here maps it to true or false.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }


    /**
     * Uses the is prefix because the field is boolean, unlike getIsOldUser, which returns a
     * String.
     */
    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }
}
