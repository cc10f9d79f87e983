/*
 * At construction the seed's relative day counts become dates around today, and each record gets
 * its merchant's name; then a single context routes every path through handle. Handle merges the
 * query parameters with any form body, looks the token header up among the tokens issued so far,
 * and dispatches on the path; an unknown path gets a bare 404. The lookup helpers hand back the
 * seed's own objects, so deductions, verifications and read marks change what later requests see,
 * while records are deep-copied before totalPrice is added. Every JSON answer carries success and
 * message, and result when there is one.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the merchant back end, which can't be had here: an HTTP server on loopback with
 * every endpoint the app calls. Its state lives in memory, loaded from seed.json beside it:
 * accounts, the tenants' merchants, members, orders, messages and deduction records. Login checks
 * the password and hands out a token; the calls the app makes with a token refuse an unknown one;
 * a deduction lowers the balance and adds a record, or is refused; an order verifies once; lists
 * are filtered and paged; a message is marked read.
 */
public class StubServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] MERCHANT_LISTS = {"merchantInfoVoList", "retailInfoVoList", "fabInfoVoList", "hotelInfoVoList", "scenicInfoVoList"};

    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final HttpServer server;

    /**
     * Starts on the given loopback port; 0 takes a free one.
     */
    public StubServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        LocalDate today = LocalDate.now();
        for (JsonObject record : list("records")) {
            record.addProperty("payTime", today.minusDays(record.remove("daysAgo").getAsInt()) + " 10:00:00");
            record.addProperty("tenantName", str(find("merchants", "merchantId", str(record, "merchantId")), "merchantName"));
        }
        for (JsonObject order : list("orders")) {
            for (JsonElement ticket : tickets(order)) {
                JsonObject sku = ticket.getAsJsonObject().getAsJsonObject("skuInfo");
                if (sku.has("useInDays")) {
                    sku.addProperty("useDate", today.plusDays(sku.remove("useInDays").getAsInt()).toString());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(form(body));
        }
        JsonObject account = tokens.get(exchange.getRequestHeaders().getFirst("token"));
        JsonObject answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/syscenter/sys/login":
                answer = login(params);
                break;
            case "/settlement/consumption/getMerchantInfoByToken":
                answer = account == null ? refused() : merchants(account);
                break;
            case "/settlement/consumption/queryMyMessage":
                answer = account == null ? refused() : ok(array(matching("messages", "tenantId", params.get("tenantId"))));
                break;
            case "/settlement/consumption/updateMessageStatus":
                answer = account == null ? refused() : readMessage(params.get("tenantId"), params.get("messageId"));
                break;
            case "/settlement/consumption/getMemberInfoByPayCode":
                answer = ok(find("members", "payCode", params.get("payCode")));
                break;
            case "/settlement/consumption/getMemberBalanceAmountApp":
                answer = balance(params.get("keyWords"));
                break;
            case "/settlement/consumption/confirmDeduction":
                answer = deduct(JsonParser.parseString(body).getAsJsonObject());
                break;
            case "/settlement/consumption/getOrderInfo":
                answer = order(params.get("handCode"), params.get("orderType"));
                break;
            case "/settlement/consumption/handset":
                answer = verify(params);
                break;
            case "/settlement/consumption/orderList":
                answer = account == null ? refused() : orders(params);
                break;
            case "/settlement/consumption/getConsumeRecordList":
                answer = account == null ? refused() : records(params);
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject login(Map<String, String> params) {
        JsonObject account = find("accounts", "accountNumber", params.get("accountNumber"));
        if (account == null || !str(account, "password").equals(params.get("password"))) {
            return fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return ok(new JsonPrimitive(token));
    }

    /**
     * The user and the tenant's merchants: all of them, then those of each business type 1 to 4.
     */
    private JsonObject merchants(JsonObject account) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"tenantId", "userId", "userName"}) {
            result.add(key, account.get(key));
        }
        List<JsonObject> merchants = matching("merchants", "tenantId", str(account, "tenantId"));
        for (int type = 0; type < MERCHANT_LISTS.length; type++) {
            JsonArray list = new JsonArray();
            for (JsonObject merchant : merchants) {
                if (type == 0 || str(merchant, "orderType").equals(String.valueOf(type))) {
                    list.add(merchant);
                }
            }
            result.add(MERCHANT_LISTS[type], list);
        }
        return ok(result);
    }

    /** Marks a message of the tenant read. */
    private JsonObject readMessage(String tenantId, String messageId) {
        for (JsonObject message : matching("messages", "tenantId", tenantId)) {
            if (str(message, "id").equals(messageId)) {
                message.addProperty("read", true);
                return ok(null);
            }
        }
        return fail("消息不存在");
    }

    /**
     * A member found by mobile or name, as its card and balance.
     */
    private JsonObject balance(String keyWords) {
        for (JsonObject member : list("members")) {
            if (str(member, "userPhone").equals(keyWords) || str(member, "userName").equals(keyWords)) {
                JsonObject result = new JsonObject();
                result.add("avatarUrl", member.get("userHeadImage"));
                result.add("balanceAmount", member.get("balanceAmount"));
                result.add("memberCardName", member.get("cardName"));
                result.add("userName", member.get("userName"));
                return ok(result);
            }
        }
        return ok(null);
    }

    /**
     * Takes the amount off the balance of the member whose pay code it is and records it for the
     * merchant; a balance too small is answered with a result that does not say 扣款成功.
     */
    private JsonObject deduct(JsonObject request) {
        JsonObject member = find("members", "payCode", str(request, "payCode"));
        if (member == null) {
            return fail("会员卡信息不存在");
        }
        BigDecimal amount = new BigDecimal(str(request, "amount").replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal balance = new BigDecimal(str(member, "balanceAmount"));
        if (amount.signum() <= 0) {
            return fail("扣款金额不正确");
        }
        if (balance.compareTo(amount) < 0) {
            JsonObject answer = ok(new JsonPrimitive("余额不足，扣款失败"));
            answer.addProperty("message", "余额不足");
            return answer;
        }
        member.addProperty("balanceAmount", balance.subtract(amount).toPlainString());
        JsonObject record = new JsonObject();
        record.addProperty("merchantId", str(request, "merchantId"));
        record.addProperty("tenantName", str(request, "merchantName"));
        record.addProperty("payAmount", amount.toPlainString());
        record.addProperty("createUserName", str(request, "createUserName"));
        record.add("userName", member.get("userName"));
        record.add("mobile", member.get("userPhone"));
        record.addProperty("payTime", LocalDateTime.now().format(TIME));
        data.getAsJsonArray("records").add(record);
        return ok(new JsonPrimitive("扣款成功"));
    }

    /**
     * The order of that business type with that code. For retail and catering an unknown code is
     * an error; the hotel and ticket orders answer it with an empty result, {}.
     */
    private JsonObject order(String handCode, String orderType) {
        for (JsonObject order : matching("orders", "type", orderType)) {
            if (str(order, "handCode").equals(handCode)) {
                return ok(order);
            }
        }
        return "1".equals(orderType) || "2".equals(orderType) ? fail("未查询到订单信息") : ok(new JsonObject());
    }

    /**
     * Verifies an order, found by its id or a ticket's voucher code, once; the operator is kept
     * with it and its status moves on: to 待评价 for retail and catering, to 已核销 for the others.
     */
    private JsonObject verify(Map<String, String> params) {
        String orderType = params.get("orderType");
        for (JsonObject order : matching("orders", "type", orderType)) {
            boolean match = str(order, "id").equals(params.get("orderId"));
            for (JsonElement ticket : tickets(order)) {
                JsonObject voucher = ticket.getAsJsonObject().getAsJsonObject("voucherCode");
                match |= voucher != null && str(voucher, "voucherCode").equals(params.get("orderId"));
            }
            if (!match) {
                continue;
            }
            if (order.has("createUserId")) {
                return fail("该订单已核销");
            }
            order.addProperty("createUserId", params.get("createUserId"));
            order.addProperty("createUserName", params.get("createUserName"));
            order.addProperty("status", "1".equals(orderType) || "2".equals(orderType) ? 4 : 9);
            return ok(new JsonPrimitive("核销成功"));
        }
        return fail("订单不存在");
    }

    /**
     * The tenant's orders of a business type as list rows, each with its goods.
     */
    private JsonObject orders(Map<String, String> params) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : matching("orders", "type", params.get("orderType"))) {
            if (!str(order, "tenantId").equals(params.get("tenantId"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("orderNum", order.get("orderCode"));
            row.add("orderStatus", order.get("status"));
            row.add("orderAmount", order.get("totalPrice"));
            JsonArray goods = order.has("orderGoodsVOList") ? order.getAsJsonArray("orderGoodsVOList") : new JsonArray();
            for (JsonElement ticket : tickets(order)) {
                JsonObject sku = ticket.getAsJsonObject().getAsJsonObject("skuInfo");
                JsonObject item = new JsonObject();
                item.add("skuImage", sku.get("skuImg"));
                item.add("spuName", sku.get("spuName"));
                item.add("skuName", sku.get("skuName"));
                item.add("price", sku.has("skuPrice") ? sku.get("skuPrice") : order.get("totalPrice"));
                goods.add(item);
            }
            row.add("admissionTicketGoodsVOList", goods);
            rows.add(row);
        }
        return ok(page(rows, params));
    }

    /**
     * A merchant's deductions between two days, newest first, optionally of one mobile; each
     * carries the total of the whole range as totalPrice.
     */
    private JsonObject records(Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        String mobile = params.getOrDefault("mobile", "");
        for (JsonObject record : matching("records", "merchantId", params.get("merchantId"))) {
            String day = str(record, "payTime").substring(0, 10);
            if (day.compareTo(params.get("startDate")) >= 0 && day.compareTo(params.get("endDate")) <= 0
                    && (mobile.isEmpty() || mobile.equals(str(record, "mobile")))) {
                found.add(record.deepCopy());
                total = total.add(new BigDecimal(str(record, "payAmount")));
            }
        }
        found.sort(Comparator.comparing((JsonObject record) -> str(record, "payTime")).reversed());
        for (JsonObject record : found) {
            record.addProperty("totalPrice", total.toPlainString());
        }
        return ok(page(found, params));
    }

    private static JsonObject page(List<JsonObject> rows, Map<String, String> params) {
        int size = Integer.parseInt(params.get("pageSize"));
        int from = (Integer.parseInt(params.get("pageNo")) - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
            records.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("records", records);
        result.addProperty("total", rows.size());
        return result;
    }

    /** The tickets of a hotel or scenic order; other orders have none. */
    private static JsonArray tickets(JsonObject order) {
        return order.has("ticketInfo") ? order.getAsJsonArray("ticketInfo") : new JsonArray();
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(name)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private List<JsonObject> matching(String name, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject object : list(name)) {
            if (str(object, key).equals(value)) {
                list.add(object);
            }
        }
        return list;
    }

    private JsonObject find(String name, String key, String value) {
        List<JsonObject> list = matching(name, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int split = pair.indexOf('=');
            params.put(URLDecoder.decode(split < 0 ? pair : pair.substring(0, split), StandardCharsets.UTF_8),
                    split < 0 ? "" : URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** A success; a null result is left out. */
    private static JsonObject ok(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "操作成功");
        if (result != null) {
            answer.add("result", result);
        }
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject refused() {
        return fail("登录已失效，请重新登录");
    }
}
