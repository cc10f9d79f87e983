/*
 * Holds the server addresses and the full endpoint URLs the app calls. Each endpoint is built
 * once, when the class loads, by appending a path to PAY_IP, so changing PAY_IP moves every
 * endpoint at once. BASE_IP holds the same value, but no endpoint here is built from it.
 */
package com.dorvonia.gqcheck.httputil;

public class API {
    public static final String BASE_IP = "https://api-server.example";
    public static final String PAY_IP = "https://api-server.example";
    public static final String ACTION_VIP_INFO = PAY_IP+"/settlement/consumption/getMemberInfoByPayCode";
    public static final String ACTION_SURE_CHECK = PAY_IP+"/settlement/consumption/handset";
    public static final String ACTION_GET_SHOP= PAY_IP+"/settlement/consumption/getMerchantInfoByToken";
    public static final String ACTION_ORDER_DATA= PAY_IP+"/settlement/consumption/orderList";
    public static final String ACTION_QUERY_BALANCE= PAY_IP+"/settlement/consumption/getMemberBalanceAmountApp";
    public static final String ACTION_ORDER_INFO= PAY_IP+"/settlement/consumption/getOrderInfo";
    /**
     * Login sits under the syscenter path, while every other endpoint here sits under
     * settlement/consumption on the same host.
     */
    public static final String ACTION_TO_LOGIN= PAY_IP+"/syscenter/sys/login";
    public static final String ACTION_SURE_MONEY= PAY_IP+"/settlement/consumption/confirmDeduction";
    public static final String ACTION_GET_RECORD= PAY_IP+"/settlement/consumption/getConsumeRecordList";
    /**
     * MyService polls this message list every ten seconds.
     */
    public static final String ACTION_MESSAGE_DATA =PAY_IP+"/settlement/consumption/queryMyMessage";
    public static final String ACTION_MESSAGE_CHANG =PAY_IP+"/settlement/consumption/updateMessageStatus";
}
