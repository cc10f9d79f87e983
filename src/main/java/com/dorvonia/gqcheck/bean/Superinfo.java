/*
 * The login answer's result type. ShopResult carries the user's tenantId, userId and userName plus
 * four merchant lists, one per business. Any of these lists is null when the answer omits it.
 * SuperShopinfo extends ShopResult to read one more, combined list from the same answer.
 */
package com.dorvonia.gqcheck.bean;

import java.util.List;

/**
 * getMerchantInfoByToken 的返回：登录用户和各业务的商户列表。
 */
public class Superinfo extends SuperModel<Superinfo.ShopResult> {

    /**
     * Left non-final because SuperShopinfo.ShopResult extends it.
     */
    public static class ShopResult {
        private String tenantId;
        private String userId;
        private String userName;
        private List<ShopInfo> retailInfoVoList;
        private List<ShopInfo> fabInfoVoList;
        private List<ShopInfo> hotelInfoVoList;
        private List<ShopInfo> scenicInfoVoList;

        public String getTenantId() {
            return tenantId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public List<ShopInfo> getRetailInfoVoList() {
            return retailInfoVoList;
        }

        public List<ShopInfo> getFabInfoVoList() {
            return fabInfoVoList;
        }

        public List<ShopInfo> getHotelInfoVoList() {
            return hotelInfoVoList;
        }

        public List<ShopInfo> getScenicInfoVoList() {
            return scenicInfoVoList;
        }
    }
}
