package com.dorvonia.gqcheck.bean;

import java.util.List;

/**
 * 订单列表的一行和它的商品。
 */
public class OrderList {
    private String orderNum;
    private int orderStatus;
    private String orderAmount;
    private List<ShopGoods> admissionTicketGoodsVOList;

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public List<ShopGoods> getAdmissionTicketGoodsVOList() {
        return admissionTicketGoodsVOList;
    }

    public static class ShopGoods {
        private String skuImage;
        private String spuName;
        private String skuName;
        private String price;

        public String getSkuImage() {
            return skuImage;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getPrice() {
            return price;
        }
    }
}
