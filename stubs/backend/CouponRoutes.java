/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The API of coupons, presents and scanned codes: coupon types and lists, a coupon's detail with
 * its shops, buying one (an order that stays unpaid unless it is free), my coupon orders with
 * their codes, refunds and deleting; presents sent, browsed and received; a business's code
 * scanned as a footprint.
 * Coupons are rows of "coupons" (CouponDetailsBean, with their "shop" list); orders are rows of
 * "couponOrders" (MyCouponDetailsBean, with their "items" codes: status 0 unused, 1 used, 3
 * refunded; orderStatus 0 unpaid, 1 to use, 2 used, 3 refunded).
 */
public final class CouponRoutes {

    private CouponRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("coupon/findAllCouponType", CouponRoutes::couponTypes);
        routes.add("coupon/getAllCoupons", CouponRoutes::coupons);
        routes.add("coupon/getCouponByCouponId", CouponRoutes::coupon);
        routes.add("coupon/rightAwayBuy", CouponRoutes::buy);
        routes.add("coupon/getAllMyCoupons", CouponRoutes::myCoupons);
        routes.add("coupon/getMyCouponDetails", CouponRoutes::myCoupon);
        routes.add("coupon/applyForRefundOfCoupon", CouponRoutes::refund);
        routes.add("coupon/deleteCouponOrderById", CouponRoutes::deleteOrder);
        routes.add("gift/getMySendGift", CouponRoutes::myPresents);
        routes.add("gift/browseGift", CouponRoutes::browsePresent);
        routes.add("gift/receiveGift", CouponRoutes::receivePresent);
    }

    /**
     * Every coupon type (CouponTypeBean).
     */
    static JsonElement couponTypes(Request req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject type : store.table("couponTypes")) {
            rows.add(Json.copy(type));
        }
        JsonObject answer = Json.all(rows);
        answer.add("couponTypeList", answer.get("list"));
        return answer;
    }

    /**
     * keyWord, couponTypeId, sort (1 best sold first, 2 cheapest first, 3 dearest first) (+
     * paging): the coupons on sale (CouponDetailsBean).
     */
    static JsonElement coupons(Request req, Store store) {
        String keyWord = req.param("keyWord", "");
        String type = req.param("couponTypeId", null);
        final String sort = req.param("sort", "0");
        List<JsonObject> rows = new ArrayList<>();
        // The older list also filters by business circle, business, price range and city, and
        // finds the key word in the business name too.
        double from = number(req.param("startPrice", ""), 0);
        double to = number(req.param("endPrice", ""), Double.MAX_VALUE);
        for (JsonObject coupon : store.table("coupons")) {
            double price = coupon.get("price").getAsDouble();
            if ((Json.str(coupon, "couponName").contains(keyWord) || Json.str(coupon, "businessName").contains(keyWord))
                    && same(req, coupon, "couponTypeId") && same(req, coupon, "circleTypeId")
                    && same(req, coupon, "businessId") && price >= from && price <= to
                    && OldHomeRoutes.inCity(coupon, req.param("cityName", ""))) {
                rows.add(Json.copy(coupon));
            }
        }
        rows.sort((a, b) -> {
            double pa = a.get("price").getAsDouble();
            double pb = b.get("price").getAsDouble();
            switch (sort) {
                case "1":
                    return Json.num(b, "sales") - Json.num(a, "sales");
                case "2":
                    return Double.compare(pa, pb);
                case "3":
                    return Double.compare(pb, pa);
                default:
                    return 0;
            }
        });
        JsonObject page = Json.page(rows, req);
        JsonObject info = Json.copy(page);
        info.remove("list");
        page.add("coupons", page.get("list"));
        page.add("page", info);
        return page;
    }

    /**
     * couponId: the coupon (CouponDetailsBean) with its shops; an unknown one is refused. The
     * older detail reads it as {coupon}, with whether the member keeps it (isStore, storeId).
     */
    static JsonElement coupon(Request req, Store store) throws Refused {
        JsonObject coupon = Json.copy(requireCoupon(store, req.require("couponId")));
        JsonObject kept = store.find("stores", "couponId", Json.str(coupon, "couponId"), "memberId", req.param("memberId", "-"));
        JsonObject old = Json.copy(coupon);
        old.addProperty("isStore", kept != null);
        old.addProperty("storeId", kept == null ? "" : Json.str(kept, "storeId"));
        coupon.add("coupon", old);
        return coupon;
    }

    private static boolean same(Request req, JsonObject row, String field) {
        String value = req.param(field, "");
        return value.isEmpty() || value.equals(Json.str(row, field));
    }

    private static double number(String text, double def) {
        try {
            return text == null || text.trim().isEmpty() ? def : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * memberId, couponId, couponAmount: makes an unpaid order of that many codes at the stored
     * price (OrderInfoBean); refused beyond the stock, and a free coupon once per member.
     */
    static JsonElement buy(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        JsonObject coupon = requireCoupon(store, req.require("couponId"));
        int count = req.intParam("couponAmount", 1);
        if (count < 1 || count > Json.num(coupon, "supplyCount")) {
            throw new Refused("库存不足");
        }
        String memberId = Json.str(member, "id");
        double price = coupon.get("price").getAsDouble();
        if (price == 0) {
            for (JsonObject order : store.findAll("couponOrders", "memberId", memberId)) {
                if (Json.str(order, "couponId").equals(Json.str(coupon, "couponId"))) {
                    throw new Refused("每人限领一张");
                }
            }
        }
        coupon.addProperty("supplyCount", Json.num(coupon, "supplyCount") - count);
        int id = store.nextId("couponOrders");
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("memberId", Integer.parseInt(memberId));
        order.addProperty("orderNumber", String.format("CO%014d", id));
        for (String field : Arrays.asList("couponId", "couponName", "imageUrl", "businessId", "businessName",
                "isRefund", "address")) {
            order.add(field, coupon.get(field));
        }
        order.addProperty("validityDate", Json.str(coupon, "validityEndDate"));
        order.addProperty("phone", Json.str(member, "mobilePhone"));
        order.addProperty("count", count);
        order.addProperty("couponPrice", price);
        order.addProperty("payPrice", price * count);
        order.addProperty("orderStatus", 0);
        order.addProperty("isShare", 0);
        order.addProperty("orderDate", now());
        order.addProperty("payDate", "");
        JsonArray items = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject code = new JsonObject();
            code.addProperty("serialNumber", String.format("%08d%08d", id, i));
            code.addProperty("status", 0);
            items.add(code);
        }
        order.add("items", items);
        store.insert("couponOrders", order);
        JsonObject info = new JsonObject();
        info.addProperty("orderNumbers", Json.str(order, "orderNumber"));
        info.addProperty("payTotalPrice", price * count);
        info.addProperty("type", 1);
        // The older coupon screens read {orderPayInfo: OrderPayInfo}.
        info.add("orderPayInfo", Json.copy(info));
        return info;
    }

    /**
     * orderNumbers: completes a free coupon order without payment; an order with a price is
     * refused, since no payment is ever made here.
     */
    static JsonElement completeFreeOrder(Request req, Store store) throws Refused {
        JsonObject order = store.find("couponOrders", "orderNumber", req.require("orderNumbers"));
        if (order == null) {
            throw new Refused("订单不存在");
        }
        if (order.get("payPrice").getAsDouble() > 0) {
            throw new Refused("订单未支付");
        }
        order.addProperty("orderStatus", 1);
        order.addProperty("payDate", now());
        TaskRoutes.taskDone(store, Json.str(order, "memberId"), 1, Json.str(order, "couponId"));
        return null;
    }

    /**
     * memberId, status (0 all, 2 to use, 3 used) (+ paging): the member's coupon orders
     * (MyCouponDetailsBean), newest first.
     */
    static JsonElement myCoupons(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        int status = req.intParam("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> orders = store.findAll("couponOrders", "memberId", id);
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (status == 0 || Json.num(orders.get(i), "orderStatus") == status - 1) {
                rows.add(orderDetail(store, orders.get(i)));
            }
        }
        JsonObject page = Json.page(rows, req);
        // The older list reads the codes whose status (0 unused, 1 used, 2 expired) is the
        // status sent, as {myCoupons, page}.
        String codeStatus = req.param("status", "0");
        List<JsonObject> codes = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (codeStatus.equals(Json.str(item.getAsJsonObject(), "status"))) {
                    JsonObject code = new JsonObject();
                    for (String field : new String[] {"couponId", "couponName", "imageUrl"}) {
                        code.add(field, order.get(field));
                    }
                    code.add("price", order.get("couponPrice"));
                    code.add("serialNumber", item.getAsJsonObject().get("serialNumber"));
                    code.add("status", item.getAsJsonObject().get("status"));
                    codes.add(code);
                }
            }
        }
        JsonObject old = Json.page(codes, req);
        page.add("myCoupons", old.remove("list"));
        page.add("page", old);
        return page;
    }

    /**
     * orderId: the coupon order (MyCouponDetailsBean) with its codes and the coupon's shops.
     */
    static JsonElement myCoupon(Request req, Store store) throws Refused {
        return orderDetail(store, requireOrder(store, req.require("orderId")));
    }

    /**
     * orderId, serialNumber (codes, comma separated): refunds those unused codes of a paid order
     * that allows refunds; the order is refunded when no code is left to use.
     */
    static JsonElement refund(Request req, Store store) throws Refused {
        JsonObject order = requireOrder(store, req.require("orderId"));
        String codes = req.param("serialNumber", null);
        if (codes == null) {
            throw new Refused("请选择将要退款的券码");
        }
        if (Json.num(order, "orderStatus") != 1 || Json.num(order, "isRefund") == 1) {
            throw new Refused("此订单不允许退款");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String serial : codes.split(",")) {
            JsonObject code = null;
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (serial.trim().equals(Json.str(item.getAsJsonObject(), "serialNumber"))) {
                    code = item.getAsJsonObject();
                }
            }
            if (code == null || Json.num(code, "status") != 0) {
                throw new Refused("券码不可退款: " + serial);
            }
            chosen.add(code);
        }
        boolean allDone = true;
        for (JsonObject code : chosen) {
            code.addProperty("status", 3);
        }
        for (JsonElement item : order.getAsJsonArray("items")) {
            allDone &= Json.num(item.getAsJsonObject(), "status") != 0;
        }
        if (allDone) {
            order.addProperty("orderStatus", 3);
        }
        return null;
    }

    /**
     * orderId: deletes a finished (used or refunded) coupon order.
     */
    static JsonElement deleteOrder(Request req, Store store) throws Refused {
        JsonObject order = requireOrder(store, req.require("orderId"));
        if (Json.num(order, "orderStatus") < 2) {
            throw new Refused("该订单不能删除");
        }
        store.remove("couponOrders", order);
        return null;
    }

    /**
     * memberId: the presents the member has to give (MyPresentBean) and who received one from
     * the member or gave one to the member (MyPresentSendRecordBean, type 0 and 1).
     */
    static JsonElement myPresents(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        JsonArray gifts = new JsonArray();
        for (JsonObject mine : store.findAll("memberGifts", "memberId", id)) {
            JsonObject gift = store.find("gifts", "id", Json.str(mine, "giftId"));
            JsonObject item = new JsonObject();
            item.addProperty("name", Json.str(gift, "name"));
            item.addProperty("img", Json.str(gift, "img"));
            item.addProperty("surplusNum", Json.num(mine, "surplusNum"));
            gifts.add(item);
        }
        JsonArray records = new JsonArray();
        for (JsonObject received : store.table("giftReceives")) {
            boolean sent = id.equals(Json.str(received, "sendMemberId"));
            if (!sent && !id.equals(Json.str(received, "receiveMemberId"))) {
                continue;
            }
            JsonObject other = Members.find(store, Json.str(received, sent ? "receiveMemberId" : "sendMemberId"));
            JsonObject record = new JsonObject();
            record.addProperty("giftName", Json.str(store.find("gifts", "id", Json.str(received, "giftId")), "name"));
            record.addProperty("memberId", Json.num(other, "id"));
            record.addProperty("nickname", Json.str(other, "nickName"));
            record.addProperty("head", Json.str(other, "avatar"));
            record.addProperty("receiveTime", Json.str(received, "receiveTime"));
            record.addProperty("type", sent ? 0 : 1);
            records.add(record);
        }
        JsonObject data = new JsonObject();
        data.add("myGiftList", gifts);
        data.add("receiveGiftMemberList", records);
        return data;
    }

    /**
     * memberId, giftId: the present (PresentPeopleListBean) and the other members who still have
     * one to give, each with status 0 (can be received) or 2 (already received from them); an
     * unknown present is refused.
     */
    static JsonElement browsePresent(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        JsonObject gift = requireGift(store, req.require("giftId"));
        String giftId = Json.str(gift, "id");
        JsonObject data = Json.copy(gift);
        JsonArray people = new JsonArray();
        for (JsonObject holder : store.findAll("memberGifts", "giftId", giftId)) {
            String holderId = Json.str(holder, "memberId");
            boolean received = receipt(store, giftId, holderId, id) != null;
            if (holderId.equals(id) || (Json.num(holder, "surplusNum") <= 0 && !received)) {
                continue;
            }
            JsonObject item = Members.listItem(store, Members.find(store, holderId), id);
            item.addProperty("status", received ? 2 : 0);
            people.add(item);
        }
        data.add("memberList", people);
        return data;
    }

    /**
     * memberId, sendMemberId, giftId: receives the present from that member, once.
     */
    static JsonElement receivePresent(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String giftId = Json.str(requireGift(store, req.require("giftId")), "id");
        String sender = req.require("sendMemberId");
        JsonObject holder = store.find("memberGifts", "memberId", sender, "giftId", giftId);
        if (holder == null || Json.num(holder, "surplusNum") <= 0) {
            throw new Refused("礼物已被领完");
        }
        if (receipt(store, giftId, sender, id) != null) {
            throw new Refused("已领取过该礼物");
        }
        holder.addProperty("surplusNum", Json.num(holder, "surplusNum") - 1);
        JsonObject row = new JsonObject();
        row.addProperty("giftId", Integer.parseInt(giftId));
        row.addProperty("sendMemberId", Integer.parseInt(sender));
        row.addProperty("receiveMemberId", Integer.parseInt(id));
        row.addProperty("receiveTime", now());
        row.addProperty("receiveWay", req.param("receiveWay", "0"));
        store.insert("giftReceives", row);
        return null;
    }


    private static JsonObject receipt(Store store, String giftId, String sender, String receiver) {
        for (JsonObject row : store.findAll("giftReceives", "giftId", giftId)) {
            if (sender.equals(Json.str(row, "sendMemberId")) && receiver.equals(Json.str(row, "receiveMemberId"))) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject orderDetail(Store store, JsonObject order) {
        JsonObject detail = Json.copy(order);
        JsonObject coupon = store.find("coupons", "couponId", Json.str(order, "couponId"));
        detail.add("shops", coupon == null ? new JsonArray() : Json.copy(coupon).get("shop"));
        return detail;
    }

    private static JsonObject requireCoupon(Store store, String id) throws Refused {
        JsonObject coupon = store.find("coupons", "couponId", id);
        if (coupon == null) {
            throw new Refused("体验券不存在");
        }
        return coupon;
    }

    private static JsonObject requireOrder(Store store, String id) throws Refused {
        JsonObject order = store.find("couponOrders", "id", id);
        if (order == null) {
            throw new Refused("订单不存在");
        }
        return order;
    }

    private static JsonObject requireGift(Store store, String id) throws Refused {
        JsonObject gift = store.find("gifts", "id", id);
        if (gift == null) {
            throw new Refused("礼物不存在");
        }
        return gift;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
