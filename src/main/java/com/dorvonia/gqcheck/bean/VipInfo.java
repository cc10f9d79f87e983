/*
 * A member found by payment code: the id, card name, name, phone, balance and head image, all
 * Strings. balanceAmount must be parsed before any arithmetic, and all fields are read through
 * getters only.
 */
package com.dorvonia.gqcheck.bean;

/**
 * 按付款码查到的会员。
 */
public class VipInfo {
    private String id;
    private String cardName;
    private String userName;
    private String userPhone;
    private String balanceAmount;
    private String userHeadImage;

    public String getId() {
        return id;
    }

    public String getCardName() {
        return cardName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }
}
