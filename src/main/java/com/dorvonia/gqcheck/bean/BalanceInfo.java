/*
 * Serializable holder for four string values that callers fill through the setters and read back
 * through the getters. Every field starts null, and nothing here parses or validates the values.
 */
package com.dorvonia.gqcheck.bean;

import java.io.Serializable;

public class BalanceInfo implements Serializable {
    private String avatarUrl;
    /**
     * The amount is kept as text exactly as it was set, so no numeric conversion or formatting
     * happens in this class.
     */
    private String balanceAmount;
    private String memberCardName;
    private String userName;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getMemberCardName() {
        return memberCardName;
    }

    public void setMemberCardName(String memberCardName) {
        this.memberCardName = memberCardName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
