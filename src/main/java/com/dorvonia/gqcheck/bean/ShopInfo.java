/*
 * Describes a merchant and the user it is used under. The merchant fields have getters only, while
 * tenantId, userId and userName also have setters so they can be filled in after the object is
 * read. Implementing Serializable is what lets the object travel as an Intent extra.
 */
package com.dorvonia.gqcheck.bean;

import java.io.Serializable;

/**
 * 商户信息：Home 把各业务的商户列表经 Intent 交给 MainActivity，选中的商户存进 Account。
 */
public class ShopInfo implements Serializable {
    private String merchantId;
    private String merchantName;
    private String orderType;
    private String tenantId;
    private String userId;
    private String userName;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
