/*
 * Holds an order found by verification code as nested types with getters only. The top level
 * carries the order code, the total price and the delivery details. OrderInfoVO adds the order
 * number, the buyer's mobile, the order and payment times, and the amounts. OrderGoodsVOList rows
 * list the goods bought. ticketInfo leads, through TicketInfo and SkuInfo, to room data and its
 * Residents. Every amount and count is a String, so it must be parsed before any arithmetic.
 */
package com.dorvonia.gqcheck.bean;

import java.util.List;

/**
 * 按核验码查到的订单：零售和餐饮的订单与商品，酒店的房间与入住人。
 */
public class OrderInfo {
    private String id;
    private String orderCode;
    private String totalPrice;
    private String deliveryType;
    private String deliveryAddress;
    /**
     * A separate object from the top-level fields; totalPrice exists both here and on OrderInfo,
     * and each is read on its own.
     */
    private OrderInfoVO orderInfoVO;
    /**
     * Gson leaves a list null when the answer has no such key, so check it before iterating.
     */
    private List<OrderGoodsVOList> orderGoodsVOList;
    private List<TicketInfo> ticketInfo;

    public String getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public OrderInfoVO getOrderInfoVO() {
        return orderInfoVO;
    }

    public List<OrderGoodsVOList> getOrderGoodsVOList() {
        return orderGoodsVOList;
    }

    public List<TicketInfo> getTicketInfo() {
        return ticketInfo;
    }

    public static class OrderInfoVO {
        private String orderNo;
        private String mobile;
        private String createOrderTime;
        private String payTime;
        private String totalPrice;
        private String totalSales;
        private String paidInAmount;

        public String getOrderNo() {
            return orderNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreateOrderTime() {
            return createOrderTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalSales() {
            return totalSales;
        }

        public String getPaidInAmount() {
            return paidInAmount;
        }
    }

    /**
     * One bought goods line: the sku image, the spu and sku names, the unit price and buyQuantity,
     * all as Strings. OrderList.ShopGoods reuses this type unchanged.
     */
    public static class OrderGoodsVOList {
        private String skuImage;
        private String spuName;
        private String skuName;
        private String price;
        private String buyQuantity;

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

        public String getBuyQuantity() {
            return buyQuantity;
        }
    }

    /**
     * Only wraps a SkuInfo, so room data is reached as getTicketInfo().get(i).getSkuInfo(), and
     * either step may be null.
     */
    public static class TicketInfo {
        private SkuInfo skuInfo;

        public SkuInfo getSkuInfo() {
            return skuInfo;
        }
    }

    /**
     * One booked room: the hotel, spu and sku names, the stay dates as Strings, homeNumber, and
     * the list of residents.
     */
    public static class SkuInfo {
        private String orderId;
        private String hotelName;
        private String spuName;
        private String skuName;
        private String checkInDate;
        private String checkInDay;
        private String departureDate;
        private String homeNumber;
        private List<Residents> residents;

        public String getOrderId() {
            return orderId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckInDay() {
            return checkInDay;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public String getHomeNumber() {
            return homeNumber;
        }

        public List<Residents> getResidents() {
            return residents;
        }
    }

    /**
     * One resident with a name, a phone and its own homeNumber field, separate from the homeNumber
     * on SkuInfo.
     */
    public static class Residents {
        private String homeNumber;
        private String userName;
        private String userPhone;

        public String getHomeNumber() {
            return homeNumber;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
