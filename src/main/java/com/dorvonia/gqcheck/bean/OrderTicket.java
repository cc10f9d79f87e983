/*
 * Holds a ticket order found by verification code: the order code and total price, then a list of
 * TicketInfoTicket. Each TicketInfoTicket pairs a SkuInfoTicket, which has the image, names, price
 * and use date, with a VoucherCode that holds the voucher string. All values are Strings read
 * through getters, so a voucher is reached as
 * getTicketInfo().get(i).getVoucherCode().getVoucherCode().
 */
package com.dorvonia.gqcheck.bean;

import java.util.List;

/**
 * 按核验码查到的门票订单。
 */
public class OrderTicket {
    private String orderCode;
    private String totalPrice;
    private List<TicketInfoTicket> ticketInfo;

    public String getOrderCode() {
        return orderCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<TicketInfoTicket> getTicketInfo() {
        return ticketInfo;
    }

    public static class TicketInfoTicket {
        private SkuInfoTicket skuInfo;
        private VoucherCode voucherCode;

        public SkuInfoTicket getSkuInfo() {
            return skuInfo;
        }

        public VoucherCode getVoucherCode() {
            return voucherCode;
        }
    }

    public static class SkuInfoTicket {
        private String skuImg;
        private String spuName;
        private String skuName;
        private String skuPrice;
        private String useDate;

        public String getSkuImg() {
            return skuImg;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public String getUseDate() {
            return useDate;
        }
    }

    /**
     * Wraps a single String; both this object and its field can be null when the answer lacks
     * them.
     */
    public static class VoucherCode {
        private String voucherCode;

        public String getVoucherCode() {
            return voucherCode;
        }
    }
}
