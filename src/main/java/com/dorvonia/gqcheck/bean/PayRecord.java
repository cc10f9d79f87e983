/*
 * One payment record: the tenant, the amount, the creating user's name, the payer's name and
 * mobile, and the pay time, all Strings with getters only.
 */
package com.dorvonia.gqcheck.bean;

/**
 * 扣款记录；totalPrice 为查询区间的收款总额。
 */
public class PayRecord {
    private String tenantName;
    private String payAmount;
    private String createUserName;
    private String userName;
    private String mobile;
    private String payTime;
    /**
     * Carried on every record rather than once per query, so any row of a result can supply the
     * period's total.
     */
    private String totalPrice;

    public String getTenantName() {
        return tenantName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
