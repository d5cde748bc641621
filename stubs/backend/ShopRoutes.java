/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The shop's API: product details, buying right away, orders and their states, refunds, receive
 * addresses and payment orders. Payment stays unpaid: no route marks an order paid except
 * doPaySuccess for an order that costs nothing.
 */
public final class ShopRoutes {

    private ShopRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("product/getProductByProductId", ShopRoutes::product);
        routes.add("product/rightAwayBuy.htm", ShopRoutes::rightAwayBuy);
        routes.add("order/submitOrder.htm", ShopRoutes::submitOrder);
        routes.add("order/getAllMyOrders.htm", ShopRoutes::myOrders);
        routes.add("order/getOrderByOrderId.htm", ShopRoutes::orderDetail);
        routes.add("order/confirmReceiving", (req, store) -> changeOrder(req, store, 2, 3, "订单未发货，不能确认收货"));
        routes.add("order/cancelOrder", (req, store) -> changeOrder(req, store, 0, 5, "订单已支付，不能取消"));
        routes.add("order/deleteOrder.htm", ShopRoutes::deleteOrder);
        routes.add("order/applySalesReturn.htm", ShopRoutes::applySalesReturn);
        routes.add("order/getAllMySalesReturns", ShopRoutes::mySalesReturns);
        routes.add("order/addOriginalToRefundOrder", ShopRoutes::addTransportInfo);
        routes.add("order/cancelSalesReturn", ShopRoutes::cancelSalesReturn);
        routes.add("order/deleteSalesReturn", ShopRoutes::deleteSalesReturn);
        routes.add("receiveAddress/getMyReceiveAddress", ShopRoutes::myAddresses);
        routes.add("receiveAddress/settingDefault", ShopRoutes::setDefaultAddress);
        routes.add("receiveAddress/deleteReceiveAddress", ShopRoutes::deleteAddress);
        routes.add("receiveAddress/addReceiveAddress", (req, store) -> saveAddress(req, store, null));
        routes.add("receiveAddress/updateReceiveAddress", (req, store) -> saveAddress(req, store,
                require(store, "addresses", "receiveAddressId", req.require("receiveAddressId"), "地址不存在")));
        routes.add("payOrder/payOrder.htm", ShopRoutes::payOrder);
        routes.add("payOrder/doPaySuccess.htm", ShopRoutes::doPaySuccess);
    }

    /**
     * productId: {"product": ProductDetailTrueBean}.
     */
    static JsonElement product(Request req, Store store) throws Refused {
        JsonObject data = new JsonObject();
        data.add("product", Json.copy(require(store, "products", "productId", req.require("productId"), "商品不存在")));
        // The older detail screen shows the product's comments (ProductComentbean) with it.
        JsonArray comments = new JsonArray();
        for (JsonObject comment : store.findAll("productEvaluates", "productId", req.require("productId"))) {
            comments.add(Json.copy(comment));
        }
        data.getAsJsonObject("product").add("productEvaluates", comments);
        return data;
    }

    /**
     * memberId, productId, specificationsId, count: the order to confirm (shop OrderInfoBean) with
     * the member's default address; an unknown specification or more than its stock is refused.
     */
    static JsonElement rightAwayBuy(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        JsonObject product = require(store, "products", "productId", req.require("productId"), "商品不存在");
        JsonObject spec = spec(product, req.param("specificationsId", ""));
        if (spec == null) {
            throw new Refused("请选择规格");
        }
        int count = req.intParam("count", 0);
        if (count < 1 || count > Json.num(spec, "supplyCount")) {
            throw new Refused("库存不足");
        }
        BigDecimal price = money(spec, "currentPrice").multiply(new BigDecimal(count));
        BigDecimal freight = money(product, "freight");
        JsonObject item = new JsonObject();
        item.addProperty("businessId", Json.str(product, "businessId"));
        item.addProperty("count", count);
        item.addProperty("currentPrice", money(spec, "currentPrice").toPlainString());
        item.addProperty("freight", freight);
        item.addProperty("imageUrl", Json.str(product, "imageUrl"));
        item.addProperty("productCode", Json.str(product, "productCode"));
        item.addProperty("productId", Json.str(product, "productId"));
        item.addProperty("productName", Json.str(product, "productName"));
        item.addProperty("specificationsId", Json.str(spec, "specificationsId"));
        item.addProperty("specificationsName", Json.str(spec, "spec"));
        JsonObject business = new JsonObject();
        business.addProperty("businessId", Json.num(product, "businessId"));
        business.addProperty("businessName", Json.str(product, "businessName"));
        business.addProperty("contactPhone", Json.str(product, "contactPhone"));
        business.addProperty("businessFreight", freight);
        business.addProperty("businessProductPrice", price);
        JsonArray items = new JsonArray();
        items.add(item);
        business.add("products", items);
        JsonArray businesses = new JsonArray();
        businesses.add(business);
        JsonObject info = new JsonObject();
        info.add("businesses", businesses);
        info.addProperty("productPrice", price.toPlainString());
        info.addProperty("totalFreight", freight.toPlainString());
        info.addProperty("totalPrice", price.add(freight).toPlainString());
        JsonObject address = defaultAddress(store, Json.str(member, "id"));
        if (address != null) {
            info.add("receiveAddress", Json.copy(address));
        }
        return info;
    }

    /**
     * memberId, productIds, specificationsIds, counts (comma separated, aligned), receiveAddressId
     * (or receivingWay 0): one unpaid order per call (model OrderInfoBean: orderNumbers, payTotalPrice).
     */
    static JsonElement submitOrder(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        // A service is had at the merchant's shop (receivingWay 0) and needs no address.
        boolean atShop = req.param("receiveAddressId", "").isEmpty() && "0".equals(req.param("receivingWay", ""));
        JsonObject address = atShop ? new JsonObject()
                : require(store, "addresses", "receiveAddressId", req.require("receiveAddressId"), "请选择收货地址");
        if (!atShop && !memberId.equals(Json.str(address, "memberId"))) {
            throw new Refused("请选择收货地址");
        }
        String[] productIds = req.require("productIds").split(",");
        String[] specIds = req.require("specificationsIds").split(",");
        String[] counts = req.require("counts").split(",");
        if (productIds.length != specIds.length || productIds.length != counts.length) {
            throw new Refused("订单信息有误");
        }
        int orderId = store.nextId("orders", "orderId");
        String orderNumber = "SO" + (10000 + orderId);
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        int totalCount = 0;
        JsonArray items = new JsonArray();
        JsonObject product = null;
        for (int i = 0; i < productIds.length; i++) {
            product = require(store, "products", "productId", productIds[i].trim(), "商品不存在");
            JsonObject spec = spec(product, specIds[i].trim());
            int count;
            try {
                count = Integer.parseInt(counts[i].trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (spec == null || count < 1 || count > Json.num(spec, "supplyCount")) {
                throw new Refused("库存不足");
            }
            JsonObject item = new JsonObject();
            item.addProperty("orderItemId", orderId * 10 + i);
            item.addProperty("orderId", orderId);
            item.addProperty("productId", Json.num(product, "productId"));
            item.addProperty("productName", Json.str(product, "productName"));
            item.addProperty("imageUrl", Json.str(product, "imageUrl"));
            item.addProperty("businessName", Json.str(product, "businessName"));
            item.addProperty("specificationsId", Json.num(spec, "specificationsId"));
            item.addProperty("specificationsName", Json.str(spec, "spec"));
            item.addProperty("productPrice", money(spec, "currentPrice"));
            item.addProperty("count", count);
            item.addProperty("canSalesReturnCount", count);
            item.addProperty("orderType", 2);
            items.add(item);
            total = total.add(money(spec, "currentPrice").multiply(new BigDecimal(count)));
            freight = freight.max(money(product, "freight"));
            totalCount += count;
        }
        total = total.add(freight);
        // What is ordered leaves the member's shopping cart.
        for (JsonObject row : store.findAll("shoppingCarts", "memberId", memberId)) {
            if (Arrays.asList(specIds).contains(Json.str(row, "specificationsId"))) {
                store.remove("shoppingCarts", row);
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNumber", orderNumber);
        order.addProperty("memberId", Integer.parseInt(memberId));
        order.addProperty("businessId", Json.num(product, "businessId"));
        order.addProperty("businessName", Json.str(product, "businessName"));
        order.addProperty("orderType", 2);
        order.addProperty("payStatus", 0);
        order.addProperty("payPrice", total);
        order.addProperty("freight", freight);
        order.addProperty("totalProductCount", totalCount);
        order.addProperty("receivingWay", Integer.parseInt(req.param("receivingWay", "1")));
        order.addProperty("receiveName", Json.str(address, "receiveName"));
        // The newer order detail reads the phone as mobilePhone, the older one as receivePhone.
        order.addProperty("mobilePhone", Json.str(address, "receivePhone"));
        order.addProperty("receivePhone", Json.str(address, "receivePhone"));
        order.addProperty("receiveAddress", Json.str(address, "provinceName") + Json.str(address, "cityName")
                + Json.str(address, "areaNmae") + Json.str(address, "receiveAddress"));
        order.addProperty("createDate", now());
        order.addProperty("buyProductInfo", req.param("buyProductInfo", ""));
        order.add("orderItems", items);
        store.insert("orders", order);
        JsonObject info = new JsonObject();
        info.addProperty("orderNumbers", orderNumber);
        info.addProperty("payTotalPrice", total);
        info.addProperty("type", req.intParam("type", 0));
        // The older order confirmation reads {orderPayInfo: OrderPayInfo}.
        info.add("orderPayInfo", Json.copy(info));
        return info;
    }

    /**
     * memberId, status ("" all, "0" unpaid, "1" paid or shipped, "2" received or finished)
     * (+ paging): the member's orders (ShopOrderBean), newest first.
     */
    static JsonElement myOrders(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        String status = req.param("status", "");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> orders = store.findAll("orders", "memberId", memberId);
        for (int i = orders.size() - 1; i >= 0; i--) {
            int pay = Json.num(orders.get(i), "payStatus");
            if (status.isEmpty() || ("0".equals(status) && pay == 0) || ("1".equals(status) && (pay == 1 || pay == 2))
                    || ("2".equals(status) && (pay == 3 || pay == 4))) {
                rows.add(answered(orders.get(i)));
            }
        }
        // The older list reads {orders, page}.
        JsonObject page = Json.page(rows, req);
        JsonObject info = Json.copy(page);
        info.remove("list");
        page.add("orders", page.get("list"));
        page.add("page", info);
        return page;
    }

    /**
     * orderId: the order (ShopOrderDetailBean); the older detail screens, which post a form, read
     * it as {order} (their data has a receiveAddress object, the order's is text).
     */
    static JsonElement orderDetail(Request req, Store store) throws Refused {
        JsonObject order = answered(require(store, "orders", "orderId", req.require("orderId"), "订单不存在"));
        if (req.form) {
            JsonObject data = new JsonObject();
            data.add("order", order);
            return data;
        }
        return order;
    }

    /**
     * The order as answered: its items offer a return (canSalesReturnCount) only while
     * applySalesReturn takes one.
     */
    private static JsonObject answered(JsonObject order) {
        JsonObject copy = Json.copy(order);
        if (!returnable(order)) {
            for (JsonElement item : copy.getAsJsonArray("orderItems")) {
                item.getAsJsonObject().addProperty("canSalesReturnCount", 0);
            }
        }
        return copy;
    }

    /**
     * Whether the order takes a refund: paid (payStatus 1 or 2), or 3 received, where the older
     * screens offer it.
     */
    private static boolean returnable(JsonObject order) {
        int pay = Json.num(order, "payStatus");
        return pay >= 1 && pay <= 3;
    }

    /**
     * orderId: moves an order from one payStatus to the next; from any other state it is refused.
     */
    private static JsonElement changeOrder(Request req, Store store, int from, int to, String refusal) throws Refused {
        JsonObject order = require(store, "orders", "orderId", req.require("orderId"), "订单不存在");
        if (Json.num(order, "payStatus") != from) {
            throw new Refused(refusal);
        }
        order.addProperty("payStatus", to);
        order.addProperty(to == 3 ? "receivingDate" : "dealCancelDate", now());
        return null;
    }

    /**
     * orderId: removes a received, finished, cancelled or refunded order (payStatus 3 to 6).
     */
    static JsonElement deleteOrder(Request req, Store store) throws Refused {
        JsonObject order = require(store, "orders", "orderId", req.require("orderId"), "订单不存在");
        if (Json.num(order, "payStatus") < 3) {
            throw new Refused("订单进行中，不能删除");
        }
        store.remove("orders", order);
        return null;
    }

    /**
     * memberId, orderId, productId, specificationsId, salesReturnType, salesReturnReason,
     * salesReturnPrice, salesReturnCount, salesReturnInstruction, imageUrls: a refund of an item of
     * a paid order (payStatus 1 or 2, or 3 received, where the older screens offer it), waiting for
     * review (salesReturnStatus 0).
     */
    static JsonElement applySalesReturn(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject order = require(store, "orders", "orderId", req.require("orderId"), "订单不存在");
        if (!memberId.equals(Json.str(order, "memberId")) || !returnable(order)) {
            throw new Refused("该订单不能申请退款");
        }
        String reason = req.require("salesReturnReason");
        JsonObject item = null;
        for (JsonElement e : order.getAsJsonArray("orderItems")) {
            JsonObject candidate = e.getAsJsonObject();
            if (Json.str(candidate, "productId").equals(req.param("productId", ""))
                    && Json.str(candidate, "specificationsId").equals(req.param("specificationsId", ""))) {
                item = candidate;
            }
        }
        int count = req.intParam("salesReturnCount", 0);
        if (item == null || count < 1 || count > Json.num(item, "canSalesReturnCount")) {
            throw new Refused("退款数量有误");
        }
        item.addProperty("canSalesReturnCount", Json.num(item, "canSalesReturnCount") - count);
        int id = store.nextId("salesReturns", "salesReturnId");
        JsonObject refund = new JsonObject();
        refund.addProperty("salesReturnId", id);
        refund.addProperty("salesReturnNumber", "TK" + (10000 + id));
        refund.addProperty("memberId", Integer.parseInt(memberId));
        refund.addProperty("orderId", Json.num(order, "orderId"));
        refund.addProperty("orderNumber", Json.str(order, "orderNumber"));
        refund.addProperty("businessId", Json.num(order, "businessId"));
        refund.addProperty("businessName", Json.str(order, "businessName"));
        refund.addProperty("productId", Json.num(item, "productId"));
        refund.addProperty("productName", Json.str(item, "productName"));
        refund.addProperty("imageUrl", Json.str(item, "imageUrl"));
        refund.addProperty("currentPrice", item.get("productPrice").getAsDouble());
        refund.addProperty("specificationsId", Json.num(item, "specificationsId"));
        refund.addProperty("specificationName", Json.str(item, "specificationsName"));
        refund.addProperty("salesReturnCount", count);
        refund.addProperty("salesReturnPrice", new BigDecimal(req.param("salesReturnPrice", "0")));
        refund.addProperty("salesReturnType", req.param("salesReturnType", ""));
        refund.addProperty("salesReturnReason", reason);
        refund.addProperty("salesReturnInstruction", req.param("salesReturnInstruction", ""));
        refund.addProperty("imageUrls", req.param("imageUrls", ""));
        refund.addProperty("salesReturnStatus", 0);
        refund.addProperty("createDate", now());
        store.insert("salesReturns", refund);
        return null;
    }

    /**
     * memberId (+ paging): the member's refunds (RefundOrderBean), newest first.
     */
    static JsonElement mySalesReturns(Request req, Store store) throws Refused {
        List<JsonObject> refunds = store.findAll("salesReturns", "memberId", Json.str(Members.require(req, store), "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = refunds.size() - 1; i >= 0; i--) {
            rows.add(Json.copy(refunds.get(i)));
        }
        // The older returns tab reads {salesReturns, page}.
        JsonObject page = Json.page(rows, req);
        JsonObject info = Json.copy(page);
        info.remove("list");
        page.add("salesReturns", page.get("list"));
        page.add("page", info);
        return page;
    }

    /**
     * memberId, salesReturnId, gogisticsCompany, gogisticsNumber: the return's transport, for a
     * reviewed refund (salesReturnStatus 1) of the member's.
     */
    static JsonElement addTransportInfo(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject refund = require(store, "salesReturns", "salesReturnId", req.require("salesReturnId"), "退款单不存在");
        if (!memberId.equals(Json.str(refund, "memberId")) || Json.num(refund, "salesReturnStatus") != 1) {
            throw new Refused("该退款单不能填写物流信息");
        }
        refund.addProperty("gogisticsCompany", req.require("gogisticsCompany"));
        refund.addProperty("gogisticsNumber", req.require("gogisticsNumber"));
        return null;
    }

    /**
     * salesReturnId: cancels a refund waiting for review (status 0 to 4) and gives its count back.
     */
    static JsonElement cancelSalesReturn(Request req, Store store) throws Refused {
        JsonObject refund = require(store, "salesReturns", "salesReturnId", req.require("salesReturnId"), "退款单不存在");
        if (Json.num(refund, "salesReturnStatus") != 0) {
            throw new Refused("退款已审核，不能取消");
        }
        refund.addProperty("salesReturnStatus", 4);
        JsonObject order = store.find("orders", "orderId", Json.str(refund, "orderId"));
        if (order != null) {
            for (JsonElement e : order.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                if (Json.str(item, "specificationsId").equals(Json.str(refund, "specificationsId"))) {
                    item.addProperty("canSalesReturnCount",
                            Json.num(item, "canSalesReturnCount") + Json.num(refund, "salesReturnCount"));
                }
            }
        }
        return null;
    }

    /**
     * salesReturnId: removes a finished, refused or cancelled refund (status 2 to 4).
     */
    static JsonElement deleteSalesReturn(Request req, Store store) throws Refused {
        JsonObject refund = require(store, "salesReturns", "salesReturnId", req.require("salesReturnId"), "退款单不存在");
        if (Json.num(refund, "salesReturnStatus") < 2) {
            throw new Refused("退款进行中，不能删除");
        }
        store.remove("salesReturns", refund);
        return null;
    }

    /**
     * memberId: the member's receive addresses (MyReceiveAddressTrueBean), all in one list.
     */
    static JsonElement myAddresses(Request req, Store store) throws Refused {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject address : store.findAll("addresses", "memberId", Json.str(Members.require(req, store), "id"))) {
            rows.add(Json.copy(address));
        }
        JsonObject answer = Json.all(rows);
        answer.add("receiveAddresses", answer.get("list"));
        return answer;
    }

    /**
     * receiveAddressId, memberId: makes that address the member's only default one.
     */
    static JsonElement setDefaultAddress(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject chosen = require(store, "addresses", "receiveAddressId", req.require("receiveAddressId"), "地址不存在");
        if (!memberId.equals(Json.str(chosen, "memberId"))) {
            throw new Refused("地址不存在");
        }
        for (JsonObject address : store.findAll("addresses", "memberId", memberId)) {
            address.addProperty("isDefault", address == chosen ? 1 : 0);
        }
        return null;
    }

    /**
     * receiveAddressId: removes the address; when it was the default, the member's first other
     * address becomes the default.
     */
    static JsonElement deleteAddress(Request req, Store store) throws Refused {
        JsonObject address = require(store, "addresses", "receiveAddressId", req.require("receiveAddressId"), "地址不存在");
        store.remove("addresses", address);
        if (Json.num(address, "isDefault") == 1) {
            List<JsonObject> left = store.findAll("addresses", "memberId", Json.str(address, "memberId"));
            if (!left.isEmpty()) {
                left.get(0).addProperty("isDefault", 1);
            }
        }
        return null;
    }

    /**
     * (memberId | receiveAddressId), receiveName, receivePhone, areaId, receiveAddress, postalcode:
     * adds an address (the member's first one becomes the default) or changes one; the province,
     * city and area names come from the area table.
     */
    private static JsonElement saveAddress(Request req, Store store, JsonObject address) throws Refused {
        String memberId = address == null ? Json.str(Members.require(req, store), "id") : null;
        String name = req.require("receiveName");
        String phone = req.require("receivePhone");
        String detail = req.require("receiveAddress");
        JsonObject area = require(store, "areas", "areaId", req.require("areaId"), "请选择城市");
        if (address == null) {
            address = new JsonObject();
            address.addProperty("receiveAddressId", store.nextId("addresses", "receiveAddressId"));
            address.addProperty("memberId", memberId);
            address.addProperty("isDefault", store.findAll("addresses", "memberId", memberId).isEmpty() ? 1 : 0);
            store.insert("addresses", address);
        }
        address.addProperty("receiveName", name);
        address.addProperty("receivePhone", phone);
        address.addProperty("receiveAddress", detail);
        address.addProperty("postalcode", req.param("postalcode", ""));
        for (String field : new String[]{"areaId", "areaNmae", "cityId", "cityName", "provinceId", "provinceName"}) {
            address.add(field, area.get(field));
        }
        return null;
    }

    /**
     * orderNumbers, payTotalPrice, payType (0 Alipay, 1 WeChat), subject: what the payment app
     * needs to pay the unpaid orders of any kind (PayOrderInfoTrueBean). The orders stay unpaid; only the
     * payment service's notice would mark them paid, and there is none here.
     */
    static JsonElement payOrder(Request req, Store store) throws Refused {
        String numbers = req.require("orderNumbers");
        BigDecimal total = BigDecimal.ZERO;
        for (String number : numbers.split(",")) {
            total = total.add(unpaidPrice(store, number.trim()));
        }
        String nonce = Long.toHexString(System.nanoTime());
        JsonObject info = new JsonObject();
        info.addProperty("orderNumbers", numbers);
        info.addProperty("payTotalPrice", total);
        // The Alipay order string and the WeChat fields (appid, partnerid, prepayid, sign) are
        // fixed or made-up values in this stub. A real server gets prepayid from WeChat Pay's
        // unified order call and signs both payloads with its merchant keys, so these cannot start
        // a real payment.
        info.addProperty("aliPayInfo", "app_id=STAND_IN&biz_content={\"out_trade_no\":\"" + numbers
                + "\",\"total_amount\":\"" + total.toPlainString() + "\",\"subject\":\"" + req.param("subject", "")
                + "\"}&method=alipay.trade.app.pay&sign=STAND_IN");
        info.addProperty("appid", "YOUR_WECHAT_APP_ID");
        info.addProperty("partnerid", "YOUR_MCH_ID");
        info.addProperty("prepayid", "wx" + nonce);
        info.addProperty("noncestr", nonce);
        info.addProperty("timestamp", "" + System.currentTimeMillis() / 1000);
        info.addProperty("sign", "STAND_IN");
        info.addProperty("return_code", "SUCCESS");
        info.addProperty("result_code", "SUCCESS");
        // The older payment screen reads {payInfo: CommitOrderReturn}.
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("orderNumbers", numbers);
        payInfo.addProperty("payTotalPrice", total);
        info.add("payInfo", payInfo);
        return info;
    }

    /**
     * The price of an unpaid order, wherever its own routes keep it: a shop order, a campaign
     * sign-up, a VIP card or a coupon order; an unknown, paid or closed one is refused.
     */
    private static BigDecimal unpaidPrice(Store store, String number) throws Refused {
        String[][] tables = {{"orders", "orderNumber", "payStatus", "payPrice"},
                {"activityOrders", "orderNumbers", "status", "payTotalPrice"},
                {"vipCardOrders", "orderNumbers", "status", "payTotalPrice"},
                {"couponOrders", "orderNumber", "orderStatus", "payPrice"}};
        for (String[] table : tables) {
            JsonObject order = store.find(table[0], table[1], number);
            if (order != null) {
                if (Json.num(order, table[2]) != 0) {
                    throw new Refused("订单已支付或已关闭");
                }
                return money(order, table[3]);
            }
        }
        throw new Refused("订单不存在");
    }

    /**
     * orderNumbers: completes orders that cost nothing (payStatus 0 to 1); an order with a price
     * is refused, as it needs a real payment.
     */
    static JsonElement doPaySuccess(Request req, Store store) throws Refused {
        List<JsonObject> orders = new ArrayList<>();
        String first = req.require("orderNumbers").split(",")[0].trim();
        if (store.find("orders", "orderNumber", first) == null) {
            // a free campaign or coupon order (the campaign and coupon screens' orders)
            if (store.find("activityOrders", "orderNumbers", first) != null) {
                return CampaignRoutes.settleFreeOrder(req, store);
            }
            return CouponRoutes.completeFreeOrder(req, store);
        }
        for (String number : req.require("orderNumbers").split(",")) {
            JsonObject order = require(store, "orders", "orderNumber", number.trim(), "订单不存在");
            if (Json.num(order, "payStatus") != 0 || money(order, "payPrice").signum() != 0) {
                throw new Refused("订单未支付");
            }
            orders.add(order);
        }
        for (JsonObject order : orders) {
            order.addProperty("payStatus", 1);
            order.addProperty("payDate", now());
        }
        return null;
    }

    private static JsonObject require(Store store, String table, String field, String value, String refusal)
            throws Refused {
        JsonObject row = store.find(table, field, value);
        if (row == null) {
            throw new Refused(refusal);
        }
        return row;
    }

    static JsonObject spec(JsonObject product, String specificationsId) {
        if (product.has("specifications")) {
            for (JsonElement e : product.getAsJsonArray("specifications")) {
                if (Json.str(e.getAsJsonObject(), "specificationsId").equals(specificationsId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject defaultAddress(Store store, String memberId) {
        List<JsonObject> addresses = store.findAll("addresses", "memberId", memberId);
        for (JsonObject address : addresses) {
            if (Json.num(address, "isDefault") == 1) {
                return address;
            }
        }
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    static BigDecimal money(JsonObject row, String field) {
        String value = Json.str(row, field);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
