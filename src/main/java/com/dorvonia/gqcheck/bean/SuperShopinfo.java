package com.dorvonia.gqcheck.bean;

import java.util.List;

/**
 * The same getMerchantInfoByToken answer as Superinfo, read with the merchants of every business
 * in one list.
 */
public class SuperShopinfo extends SuperModel<SuperShopinfo.ShopResult> {

    public static class ShopResult extends Superinfo.ShopResult {
        private List<ShopInfo> merchantInfoVoList;

        public List<ShopInfo> getMerchantInfoVoList() {
            return merchantInfoVoList;
        }
    }
}
