/*
 * Stand-in for the shop server (http://203.0.113.10:8002/shop/proto_http.php?<protocol>), which can't be had.
 * A small working replacement on the JDK's com.sun.net.httpserver: it loads its catalogue from catalog.json
 * beside it, keeps every user's cart, collections, coupons, addresses and orders in memory, and computes each
 * answer from that state and the request's form fields. Sign-in is not rebuilt: the user is the uid field
 * (empty = the one guest user) and key is not checked. SMS codes are printed on the console.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ShopServer {

    private static final Map<String, String[]> REQUIRED = new HashMap<>();

    static {
        String[][] table = {
                {"55201", "location"}, {"55204", "shopId"}, {"55302", "consignee", "sex", "phone", "province", "city", "area", "address"},
                {"55303", "address_id"}, {"55401", "coupon_id"}, {"55402", "type"}, {"55501", "content"}, {"55508", "shopId"},
                {"55601", "shopId"}, {"55602", "shopId", "topClassify"}, {"55603", "shopId", "secondClassify"},
                {"55604", "shopId", "secondClassify", "brand"}, {"55605", "shopId"}, {"55606", "shopId"}, {"55701", "itemId"},
                {"55702", "itemId", "collection"}, {"55703", "shopId"}, {"55704", "shopId", "itemId", "number"},
                {"55706", "shopId", "itemIds"}, {"55707", "shopId", "itemName"}, {"55804", "orderId"}, {"55805", "orderId"},
                {"55806", "orderId"}, {"55807", "orderId"}, {"55808", "orderId"}, {"55809", "orderId"}, {"55902", "orderId"},
                {"56001", "shopId"}, {"56002", "shopId", "address_id", "payType"}, {"55103", "password", "code"},
                {"55105", "nickname"}, {"55106", "headimgurl"}, {"55111", "phone"}};
        for (String[] row : table) {
            String[] fields = new String[row.length - 1];
            System.arraycopy(row, 1, fields, 0, fields.length);
            REQUIRED.put(row[0], fields);
        }
    }

    /** one user's state */
    private static class User {
        final Map<String, LinkedHashMap<String, Integer>> carts = new HashMap<>();
        final Set<String> collections = new LinkedHashSet<>();
        final Map<String, Boolean> coupons = new LinkedHashMap<>();
        final Map<String, JsonObject> addresses = new LinkedHashMap<>();
        byte[] avatar;
        String nickname = "";
        String lastShopId = "";

        LinkedHashMap<String, Integer> cart(String shopId) {
            if (!carts.containsKey(shopId)) {
                carts.put(shopId, new LinkedHashMap<String, Integer>());
            }
            return carts.get(shopId);
        }
    }

    private final JsonObject catalog;
    private final Map<String, JsonObject> shops = new LinkedHashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    private final Map<String, Integer> couponsReceived = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1;
    private String lastCode;
    private HttpServer http;

    public ShopServer() {
        InputStream in = ShopServer.class.getResourceAsStream("catalog.json");
        catalog = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement e : catalog.getAsJsonArray("shops")) {
            shops.put(str(e, "shopId"), e.getAsJsonObject());
        }
        for (JsonElement e : catalog.getAsJsonArray("goods")) {
            goods.put(str(e, "itemId"), e.getAsJsonObject());
            stock.put(str(e, "itemId"), e.getAsJsonObject().get("stock").getAsInt());
        }
        for (JsonElement e : catalog.getAsJsonArray("coupons")) {
            coupons.put(str(e, "coupon_id"), e.getAsJsonObject());
        }
    }

    /** starts on the port (0 = a free one) of 127.0.0.1 */
    public static ShopServer start(int port) throws IOException {
        final ShopServer server = new ShopServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/shop/", exchange -> server.handle(exchange));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8002);
        System.out.println("shop server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String path = exchange.getRequestURI().getPath();
        String contentType = "application/json; charset=utf-8";
        if (path.startsWith("/shop/avatar/")) {
            User user = users.get(path.substring("/shop/avatar/".length()).replace(".jpg", ""));
            body = user == null ? null : user.avatar;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            contentType = "image/jpeg";
        } else {
            byte[] request = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> fields = type != null && type.startsWith("multipart/form-data")
                    ? multipart(request, type.substring(type.indexOf("boundary=") + 9)) : form(new String(request, StandardCharsets.UTF_8));
            String host = exchange.getRequestHeaders().getFirst("Host");
            JsonObject answer;
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getQuery(), fields, "http://" + host);
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** the answer to one protocol call */
    public JsonObject answer(String proto, Map<String, Object> fields, String baseUrl) {
        String[] required = REQUIRED.get(proto);
        if (required != null) {
            for (String name : required) {
                Object value = fields.get(name);
                if (value == null || value.toString().isEmpty()) {
                    return fail("缺少参数：" + name);
                }
            }
        }
        String uid = fields.get("uid") == null ? "" : fields.get("uid").toString();
        if (!users.containsKey(uid)) {
            users.put(uid, new User());
        }
        User user = users.get(uid);
        Map<String, String> f = new HashMap<>();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (e.getValue() instanceof String) {
                f.put(e.getKey(), (String) e.getValue());
            }
        }
        if (f.containsKey("shopId") && shops.containsKey(f.get("shopId"))) {
            user.lastShopId = f.get("shopId");
        }
        switch (proto == null ? "" : proto) {
            case "55201": return locate(f.get("location"));
            case "55202": return shopSearch(f.get("city"), f.containsKey("shopName") ? f.get("shopName") : "");
            case "55204": return cartInfo(user, f.get("shopId"));
            case "55301": return addresses(user);
            case "55302": return saveAddress(user, f);
            case "55303": return user.addresses.remove(f.get("address_id")) == null ? fail("地址不存在") : ok();
            case "55401": return receiveCoupon(user, f.get("coupon_id"));
            case "55402": return userCoupons(user, f.get("type"), f.get("last_coupon_id"), f.get("limit"));
            case "55403": return offeredCoupons(user);
            case "55501": feedback.add(new Gson().toJsonTree(f).getAsJsonObject()); return ok();
            case "55502": return list(catalog.getAsJsonArray("ads"));
            case "55503": return list(catalog.getAsJsonArray("news"));
            case "55504": return mineInfo(user);
            case "55506": return collections(user);
            case "55508": return filter(catalog.getAsJsonArray("conServices"), "shopId", f.get("shopId"));
            case "55601": return topClassifies();
            case "55602": return filter(catalog.getAsJsonArray("secondClassifies"), "topClassify", f.get("topClassify"));
            case "55603": return brands(f.get("secondClassify"), null);
            case "55604": return brands(f.get("secondClassify"), f.get("brand"));
            case "55605": return recommendations();
            case "55606": return list(catalog.getAsJsonArray("freeServices"));
            case "55701": return itemDetail(user, f.get("itemId"));
            case "55702": return collect(user, f.get("itemId"), f.get("collection"));
            case "55703": return cart(user, f.get("shopId"));
            case "55704": return addToCart(user, f.get("shopId"), f.get("itemId"), f.get("number"));
            case "55706": return removeFromCart(user, f.get("shopId"), f.get("itemIds"));
            case "55707": return searchGoods(f.get("itemName"));
            case "55803": return orderList(uid, f.get("last_orderId"), f.get("limit"));
            case "55804": return payUnpaid(uid, f.get("orderId"));
            case "55805": return reorder(uid, user, f.get("orderId"));
            case "55806": return deleteOrder(uid, f.get("orderId"));
            case "55807": return cancelOrder(uid, user, f.get("orderId"));
            case "55808": return urgeOrder(uid, f.get("orderId"));
            case "55809": return confirmOrder(uid, f.get("orderId"));
            case "55902": return orderDetail(uid, f.get("orderId"));
            case "56001": return schedule();
            case "56002": return submitOrder(uid, user, f);
            case "55103": return f.get("code").equals(lastCode) ? ok() : fail("验证码错误");
            case "55105": user.nickname = f.get("nickname"); return ok();
            case "55106": return uploadAvatar(uid, user, fields.get("headimgurl"), baseUrl);
            case "55111": return smsCode(f.get("phone"));
            default: return fail("unsupported");
        }
    }

    // ---- shops and catalogue ----

    private JsonObject locate(String location) {
        String[] latLng = location.split(",");
        double lat = Double.parseDouble(latLng[0]);
        double lng = Double.parseDouble(latLng[1]);
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject shop : shops.values()) {
            double dLat = shop.get("lat").getAsDouble() - lat;
            double dLng = shop.get("lng").getAsDouble() - lng;
            double distance = Math.sqrt(dLat * dLat + dLng * dLng);
            if (distance < best) {
                best = distance;
                nearest = shop;
            }
        }
        if (nearest == null || best > catalog.get("nearbyDegrees").getAsDouble()) {
            return fail("附近暂无门店");
        }
        return shopAnswer(nearest);
    }

    /** a shop as the app's ShopAddrDto, which carries its own result */
    private static JsonObject shopAnswer(JsonObject shop) {
        JsonObject answer = shop.deepCopy();
        answer.addProperty("result", "1");
        answer.addProperty("msg", "ok");
        return answer;
    }

    /** the shops of the city (of all cities when it is not given) whose name contains the text */
    private JsonObject shopSearch(String city, String name) {
        JsonArray data = new JsonArray();
        for (JsonObject shop : shops.values()) {
            if ((city == null || str(shop, "city").equals(city)) && str(shop, "shopName").contains(name)) {
                data.add(shopAnswer(shop));
            }
        }
        return withData(data);
    }

    private boolean isClosed(JsonObject shop) {
        LocalTime now = LocalTime.now();
        LocalTime open = LocalTime.parse(str(shop, "openTime"));
        LocalTime close = LocalTime.parse(str(shop, "closeTime"));
        return now.isBefore(open) || !now.isBefore(close);
    }

    private JsonObject topClassifies() {
        JsonObject answer = list(catalog.getAsJsonArray("topClassifies"));
        answer.addProperty("root", str(catalog, "imageRoot"));
        return answer;
    }

    private JsonObject item(String itemId) {
        JsonObject good = goods.get(itemId);
        JsonObject item = new JsonObject();
        item.addProperty("itemId", itemId);
        item.addProperty("itemName", str(good, "itemName"));
        item.addProperty("itemPic", str(catalog, "imageRoot") + itemId + ".jpg");
        item.addProperty("appSellPrice", str(good, "appSellPrice"));
        return item;
    }

    private JsonObject brands(String secondClassify, String brand) {
        Map<String, JsonArray> byBrand = new LinkedHashMap<>();
        for (JsonObject good : goods.values()) {
            String name = str(good, "brandName");
            if (str(good, "secondClassify").equals(secondClassify) && (brand == null || brand.equals(name))) {
                if (!byBrand.containsKey(name)) {
                    byBrand.put(name, new JsonArray());
                }
                byBrand.get(name).add(item(str(good, "itemId")));
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byBrand.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("brandName", e.getKey());
            group.add("items", e.getValue());
            data.add(group);
        }
        return withData(data);
    }

    private JsonObject recommendations() {
        JsonArray data = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("recommendations")) {
            JsonObject module = e.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            if (module.has("items")) {
                for (JsonElement id : module.getAsJsonArray("items")) {
                    items.add(item(id.getAsString()));
                }
            }
            module.add("items", items);
            data.add(module);
        }
        return withData(data);
    }

    private JsonObject searchGoods(String name) {
        JsonArray data = new JsonArray();
        for (JsonObject good : goods.values()) {
            if (str(good, "itemName").contains(name)) {
                data.add(item(str(good, "itemId")));
            }
        }
        return withData(data);
    }

    private JsonObject itemDetail(User user, String itemId) {
        if (!goods.containsKey(itemId)) {
            return fail("商品不存在");
        }
        JsonObject answer = item(itemId);
        answer.addProperty("result", "1");
        answer.addProperty("msg", "ok");
        answer.addProperty("stock", String.valueOf(stock.get(itemId)));
        answer.addProperty("spec", str(goods.get(itemId), "spec"));
        answer.addProperty("collection", user.collections.contains(itemId) ? "1" : "0");
        return answer;
    }

    private JsonObject collect(User user, String itemId, String collection) {
        if (!goods.containsKey(itemId)) {
            return fail("商品不存在");
        }
        if (collection.equals("1")) {
            user.collections.add(itemId);
        } else {
            user.collections.remove(itemId);
        }
        return ok();
    }

    private JsonObject collections(User user) {
        JsonArray data = new JsonArray();
        for (String itemId : user.collections) {
            data.add(item(itemId));
        }
        return withData(data);
    }

    // ---- cart ----

    private int units(User user, String shopId) {
        int units = 0;
        for (int number : user.cart(shopId).values()) {
            units += number;
        }
        return units;
    }

    private JsonObject cartInfo(User user, String shopId) {
        if (!shops.containsKey(shopId)) {
            return fail("门店不存在");
        }
        JsonObject answer = ok();
        answer.addProperty("shoppingNumber", units(user, shopId));
        answer.addProperty("shopState", isClosed(shops.get(shopId)) ? "1" : "0");
        return answer;
    }

    private JsonObject addToCart(User user, String shopId, String itemId, String number) {
        if (!goods.containsKey(itemId) || !shops.containsKey(shopId)) {
            return fail("商品不存在");
        }
        Map<String, Integer> cart = user.cart(shopId);
        int changed = (cart.containsKey(itemId) ? cart.get(itemId) : 0) + Integer.parseInt(number);
        if (changed > stock.get(itemId)) {
            return fail("库存不足，仅剩" + stock.get(itemId) + "件");
        }
        if (changed <= 0) {
            cart.remove(itemId);
        } else {
            cart.put(itemId, changed);
        }
        JsonObject answer = ok();
        answer.addProperty("shoppingNumber", units(user, shopId));
        return answer;
    }

    private JsonObject cart(User user, String shopId) {
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Integer> e : user.cart(shopId).entrySet()) {
            JsonObject item = item(e.getKey());
            item.addProperty("number", String.valueOf(e.getValue()));
            item.addProperty("stock", String.valueOf(stock.get(e.getKey())));
            item.addProperty("spec", str(goods.get(e.getKey()), "spec"));
            item.addProperty("online", stock.get(e.getKey()) > 0 ? "1" : "0");
            data.add(item);
        }
        return withData(data);
    }

    private JsonObject removeFromCart(User user, String shopId, String itemIds) {
        for (String itemId : itemIds.split(",")) {
            user.cart(shopId).remove(itemId.trim());
        }
        JsonObject answer = ok();
        answer.addProperty("shoppingNumber", units(user, shopId));
        return answer;
    }

    // ---- addresses ----

    private JsonObject addresses(User user) {
        JsonObject shop = shops.get(user.lastShopId);
        String shopArea = shop == null ? "" : str(shop, "province") + str(shop, "city") + str(shop, "area");
        JsonArray data = new JsonArray();
        for (JsonObject address : user.addresses.values()) {
            JsonObject copy = address.deepCopy();
            copy.addProperty("reach", shopArea.equals(str(address, "province") + str(address, "city") + str(address, "area")));
            data.add(copy);
        }
        return withData(data);
    }

    private JsonObject saveAddress(User user, Map<String, String> f) {
        String addressId = f.get("address_id");
        if (addressId == null || addressId.isEmpty()) {
            addressId = String.valueOf(nextId++);
        } else if (!user.addresses.containsKey(addressId)) {
            return fail("地址不存在");
        }
        JsonObject address = new JsonObject();
        address.addProperty("address_id", addressId);
        for (String name : new String[]{"consignee", "sex", "phone", "province", "city", "area", "address"}) {
            address.addProperty(name, f.get(name));
        }
        user.addresses.put(addressId, address);
        JsonObject answer = ok();
        answer.addProperty("address_id", addressId);
        return answer;
    }

    // ---- coupons ----

    private boolean usable(String couponId, boolean used) {
        return !used && Long.parseLong(str(coupons.get(couponId), "end_time")) > System.currentTimeMillis() / 1000;
    }

    private JsonObject receiveCoupon(User user, String couponId) {
        JsonObject coupon = coupons.get(couponId);
        if (coupon == null) {
            return fail("优惠券不存在");
        }
        if (user.coupons.containsKey(couponId)) {
            return fail("您已经领取过该优惠券");
        }
        int received = couponsReceived.containsKey(couponId) ? couponsReceived.get(couponId) : 0;
        if (received >= Integer.parseInt(str(coupon, "circulation"))) {
            return fail("优惠券已被领完");
        }
        couponsReceived.put(couponId, received + 1);
        user.coupons.put(couponId, false);
        return ok();
    }

    private JsonObject userCoupons(User user, String type, String lastCouponId, String limit) {
        int after = lastCouponId == null || lastCouponId.isEmpty() ? 0 : Integer.parseInt(lastCouponId);
        int max = limit == null || limit.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limit);
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Boolean> e : user.coupons.entrySet()) {
            boolean usable = usable(e.getKey(), e.getValue());
            if (Integer.parseInt(e.getKey()) > after && usable == type.equals("1") && data.size() < max) {
                data.add(coupons.get(e.getKey()));
            }
        }
        return withData(data);
    }

    private JsonObject offeredCoupons(User user) {
        JsonArray data = new JsonArray();
        for (JsonObject coupon : coupons.values()) {
            String couponId = str(coupon, "coupon_id");
            JsonObject offer = coupon.deepCopy();
            offer.addProperty("receive", String.valueOf(couponsReceived.containsKey(couponId) ? couponsReceived.get(couponId) : 0));
            offer.addProperty("isReceive", user.coupons.containsKey(couponId) ? "1" : "0");
            data.add(offer);
        }
        return withData(data);
    }

    /** the order price less the coupon's discount */
    private BigDecimal discount(String couponId, BigDecimal price) {
        JsonObject coupon = coupons.get(couponId);
        String[] param = str(coupon, "param").split(",");
        if (str(coupon, "case_type").equals("2")) {
            return new BigDecimal(param[0]).min(price);
        }
        if (price.compareTo(new BigDecimal(param[0])) < 0) {
            return BigDecimal.ZERO;
        }
        if (str(coupon, "case_type").equals("3")) {
            return new BigDecimal(param[1]);
        }
        return price.subtract(price.multiply(new BigDecimal(param[1])).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP));
    }

    private JsonObject mineInfo(User user) {
        int usable = 0;
        for (Map.Entry<String, Boolean> e : user.coupons.entrySet()) {
            if (usable(e.getKey(), e.getValue())) {
                usable++;
            }
        }
        BigDecimal spent = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            if (str(order, "status").equals("3") && user == users.get(str(order, "uid"))) {
                spent = spent.add(new BigDecimal(str(order, "shouldMoney")));
            }
        }
        JsonObject answer = ok();
        answer.addProperty("couponNumber", String.valueOf(usable));
        answer.addProperty("integral", String.valueOf(spent.intValue()));
        return answer;
    }

    // ---- orders ----

    private JsonObject schedule() {
        JsonObject delivery = catalog.getAsJsonObject("delivery");
        JsonObject answer = ok();
        answer.addProperty("now_time", System.currentTimeMillis() / 1000);
        answer.add("schedule_interval", delivery.get("schedule_interval"));
        answer.add("schedule_length", delivery.get("schedule_length"));
        answer.add("delivery", delivery.get("fees"));
        return answer;
    }

    private JsonObject order(String uid, String orderId) {
        for (JsonObject order : orders) {
            if (str(order, "orderId").equals(orderId) && str(order, "uid").equals(uid)) {
                return order;
            }
        }
        return null;
    }

    private JsonObject submitOrder(String uid, User user, Map<String, String> f) {
        String shopId = f.get("shopId");
        String payType = f.get("payType");
        JsonObject address = user.addresses.get(f.get("address_id"));
        if (!shops.containsKey(shopId) || address == null) {
            return fail("请选择配送地址");
        }
        String orderId = f.get("orderId");
        if (orderId != null && !orderId.isEmpty()) {
            JsonObject order = order(uid, orderId);
            if (order == null || !str(order, "orderStatus").equals("0")) {
                return fail("订单无需支付");
            }
            order.addProperty("payType", payType);
            if (payType.equals("1")) {
                setStatus(order, "1", "订单已提交，货到付款");
            }
            JsonObject answer = ok();
            answer.addProperty("orderId", orderId);
            return answer;
        }
        JsonArray lines = f.get("data") == null ? new JsonArray() : new Gson().fromJson(f.get("data"), JsonArray.class);
        if (lines.size() == 0) {
            return fail("请选择商品");
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray items = new JsonArray();
        for (JsonElement line : lines) {
            String itemId = str(line, "itemId");
            int number = Integer.parseInt(str(line, "number"));
            if (!goods.containsKey(itemId) || number <= 0) {
                return fail("商品不存在");
            }
            if (number > stock.get(itemId)) {
                return fail(str(goods.get(itemId), "itemName") + "库存不足");
            }
            JsonObject item = item(itemId);
            item.addProperty("number", String.valueOf(number));
            item.addProperty("online", "1");
            items.add(item);
            total = total.add(new BigDecimal(str(goods.get(itemId), "appSellPrice")).multiply(new BigDecimal(number)));
        }
        String couponId = f.get("coupon_id");
        BigDecimal couponPrice = BigDecimal.ZERO;
        if (couponId != null && !couponId.isEmpty() && !couponId.equals("0")) {
            if (!user.coupons.containsKey(couponId) || !usable(couponId, user.coupons.get(couponId))) {
                return fail("优惠券不可用");
            }
            couponPrice = discount(couponId, total);
            user.coupons.put(couponId, true);
        }
        BigDecimal deliveryPrice = new BigDecimal(f.get("deliveryPrice") == null || f.get("deliveryPrice").isEmpty() ? "0" : f.get("deliveryPrice"));
        for (JsonElement item : items) {
            String itemId = str(item, "itemId");
            stock.put(itemId, stock.get(itemId) - Integer.parseInt(str(item, "number")));
            user.cart(shopId).remove(itemId);
        }
        JsonObject shop = shops.get(shopId);
        JsonObject order = new JsonObject();
        orderId = String.valueOf(nextId++);
        order.addProperty("orderId", orderId);
        order.addProperty("uid", uid);
        order.addProperty("shopId", shopId);
        order.addProperty("shopName", str(shop, "shopName"));
        order.addProperty("payType", payType);
        order.addProperty("totalPrice", money(total));
        order.addProperty("deliveryPrice", money(deliveryPrice));
        order.addProperty("couponPrice", money(couponPrice));
        order.addProperty("coupon_id", couponId == null ? "" : couponId);
        order.addProperty("shouldMoney", money(total.subtract(couponPrice).add(deliveryPrice).max(BigDecimal.ZERO)));
        order.addProperty("consignee", str(address, "consignee"));
        order.addProperty("phone", str(address, "phone"));
        order.addProperty("address", str(address, "province") + str(address, "city") + str(address, "area") + str(address, "address"));
        order.addProperty("scheduleTime", f.get("scheduleTime") == null ? "" : f.get("scheduleTime"));
        order.addProperty("remark", f.get("remark") == null ? "" : f.get("remark"));
        order.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        order.add("itemsData", items);
        order.add("tracks", new JsonArray());
        orders.add(order);
        setStatus(order, payType.equals("1") ? "1" : "0", "订单已提交");
        JsonObject answer = ok();
        answer.addProperty("orderId", orderId);
        return answer;
    }

    private void setStatus(JsonObject order, String status, String log) {
        order.addProperty("orderStatus", status);
        order.addProperty("status", status);
        JsonObject track = new JsonObject();
        track.addProperty("log", log);
        track.addProperty("op_time", String.valueOf(System.currentTimeMillis() / 1000));
        order.getAsJsonArray("tracks").add(track);
    }

    private JsonObject orderList(String uid, String lastOrderId, String limit) {
        int before = lastOrderId == null || lastOrderId.isEmpty() || lastOrderId.equals("0") ? Integer.MAX_VALUE : Integer.parseInt(lastOrderId);
        int max = limit == null || limit.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limit);
        JsonArray data = new JsonArray();
        for (int i = orders.size() - 1; i >= 0 && data.size() < max; i--) {
            JsonObject order = orders.get(i);
            if (str(order, "uid").equals(uid) && Integer.parseInt(str(order, "orderId")) < before) {
                data.add(order);
            }
        }
        return withData(data);
    }

    private JsonObject orderDetail(String uid, String orderId) {
        JsonObject order = order(uid, orderId);
        if (order == null) {
            return fail("订单不存在");
        }
        JsonObject answer = order.deepCopy();
        answer.addProperty("result", "1");
        answer.addProperty("msg", "ok");
        return answer;
    }

    private JsonObject payUnpaid(String uid, String orderId) {
        JsonObject order = order(uid, orderId);
        if (order == null || !str(order, "orderStatus").equals("0")) {
            return fail("订单无需支付");
        }
        return schedule();
    }

    private JsonObject reorder(String uid, User user, String orderId) {
        JsonObject order = order(uid, orderId);
        if (order == null) {
            return fail("订单不存在");
        }
        String shopId = str(order, "shopId");
        for (JsonElement item : order.getAsJsonArray("itemsData")) {
            JsonObject answer = addToCart(user, shopId, str(item, "itemId"), str(item, "number"));
            if (!str(answer, "result").equals("1")) {
                return answer;
            }
        }
        JsonObject answer = ok();
        answer.addProperty("shoppingNumber", units(user, shopId));
        return answer;
    }

    private JsonObject deleteOrder(String uid, String orderId) {
        JsonObject order = order(uid, orderId);
        if (order == null || !(str(order, "orderStatus").equals("3") || str(order, "orderStatus").equals("5"))) {
            return fail("只能删除已完成或已取消的订单");
        }
        orders.remove(order);
        return ok();
    }

    private JsonObject cancelOrder(String uid, User user, String orderId) {
        JsonObject order = order(uid, orderId);
        if (order == null || "345".contains(str(order, "orderStatus"))) {
            return fail("订单不能取消");
        }
        for (JsonElement item : order.getAsJsonArray("itemsData")) {
            stock.put(str(item, "itemId"), stock.get(str(item, "itemId")) + Integer.parseInt(str(item, "number")));
        }
        if (user.coupons.containsKey(str(order, "coupon_id"))) {
            user.coupons.put(str(order, "coupon_id"), false);
        }
        setStatus(order, "5", "订单已取消");
        return ok();
    }

    private JsonObject urgeOrder(String uid, String orderId) {
        JsonObject order = order(uid, orderId);
        if (order == null || !"12".contains(str(order, "orderStatus"))) {
            return fail("订单不能催单");
        }
        setStatus(order, str(order, "orderStatus"), "用户催单");
        return ok();
    }

    private JsonObject confirmOrder(String uid, String orderId) {
        JsonObject order = order(uid, orderId);
        if (order == null || !"12".contains(str(order, "orderStatus"))) {
            return fail("订单不能确认收货");
        }
        setStatus(order, "3", "订单已完成");
        return ok();
    }

    // ---- account ----

    private JsonObject uploadAvatar(String uid, User user, Object image, String baseUrl) {
        if (!(image instanceof byte[])) {
            return fail("缺少参数：headimgurl");
        }
        user.avatar = (byte[]) image;
        JsonObject answer = ok();
        answer.addProperty("headimgurl", baseUrl + "/shop/avatar/" + uid + ".jpg");
        return answer;
    }

    private JsonObject smsCode(String phone) {
        lastCode = String.format("%06d", random.nextInt(1000000));
        System.out.println("SMS code for " + phone + ": " + lastCode);
        return ok();
    }

    // ---- helpers ----

    private static String str(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "1");
        answer.addProperty("msg", "ok");
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "0");
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject withData(JsonArray data) {
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject list(JsonArray data) {
        return withData(data.deepCopy());
    }

    private static JsonObject filter(JsonArray all, String field, String value) {
        JsonArray data = new JsonArray();
        for (JsonElement e : all) {
            if (str(e, field).equals(value)) {
                data.add(e);
            }
        }
        return withData(data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> form(String body) throws IOException {
        Map<String, Object> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** text parts as strings, file parts as bytes */
    private static Map<String, Object> multipart(byte[] body, String boundary) {
        Map<String, Object> fields = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headerEnd < 0 || nameStart < 0 || nameStart > headerEnd) {
                continue;
            }
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String value = part.substring(headerEnd + 4, part.length() - 2);
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            boolean file = part.substring(0, headerEnd).contains("filename=");
            fields.put(name, file ? bytes : new String(bytes, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
