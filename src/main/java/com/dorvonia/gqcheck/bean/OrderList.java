/*
 * One row of the order list: the order number, an int status whose values are not defined here,
 * the amount, and the goods as ShopGoods. ShopGoods adds nothing to OrderInfo.OrderGoodsVOList, so
 * rows of both are read with the same getters.
 */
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

    /**
     * A goods row of the list: the same goods as an order's.
     */
    public static class ShopGoods extends OrderInfo.OrderGoodsVOList {
    }
}
