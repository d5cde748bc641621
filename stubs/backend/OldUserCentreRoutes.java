/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The older user centre's API (bean.BaseData, status 0 for success): the member's orders, the
 * after-sale help, coupons and collections, the member's profile,
 * receiving addresses (list,
 * add, update, set default, delete), business cooperation requests and the member's messages
 * (list, open, delete).
 */
public final class OldUserCentreRoutes {

    private OldUserCentreRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("receiveAddress/getMyReceiveAddress.htm", OldUserCentreRoutes::addresses);
        routes.add("receiveAddress/addReceiveAddress.htm", OldUserCentreRoutes::addAddress);
        routes.add("receiveAddress/updateReceiveAddress.htm", OldUserCentreRoutes::updateAddress);
        routes.add("receiveAddress/settingDefault.htm", OldUserCentreRoutes::setDefault);
        routes.add("receiveAddress/deleteReceiveAddress.htm", OldUserCentreRoutes::deleteAddress);
        routes.add("business/addBusinessCooperate.htm", OldUserCentreRoutes::businessCooperate);
        routes.add("coupon/getAllMyCoupons.htm", OldUserCentreRoutes::myCoupons);
        routes.add("store/getAllMyStores.htm", OldUserCentreRoutes::myStores);
        routes.add("order/getAllMyOrders.htm", OldUserCentreRoutes::myOrders);
        routes.add("helpCenter/getAllHelpCenters.htm", OldUserCentreRoutes::helpCenters);
        routes.add("member/updateMemberInfo.htm", OldUserCentreRoutes::updateMemberInfo);
        routes.add("message/getAllMessages.htm", OldUserCentreRoutes::messages);
        routes.add("message/getMessageByMessageMemberId.htm", OldUserCentreRoutes::message);
        routes.add("message/deleteMessage.htm", OldUserCentreRoutes::deleteMessage);
    }

    /**
     * memberId: the member's addresses ({receiveAddresses: [AddressManagerBean]}).
     */
    static JsonElement addresses(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        JsonArray list = new JsonArray();
        for (JsonObject row : store.findAll("receiveAddresses", "memberId", Json.str(member, "id"))) {
            list.add(Json.copy(row));
        }
        JsonObject data = new JsonObject();
        data.add("receiveAddresses", list);
        return data;
    }

    /**
     * memberId, receiveName, receivePhone, receiveAddress, areaId, postalcode (optional): adds an
     * address; the member's first one is the default.
     */
    static JsonElement addAddress(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        JsonObject row = new JsonObject();
        row.addProperty("receiveAddressId", store.nextId("receiveAddresses", "receiveAddressId"));
        row.addProperty("memberId", Json.num(member, "id"));
        row.addProperty("isDefault",
                store.findAll("receiveAddresses", "memberId", Json.str(member, "id")).isEmpty() ? 1 : 0);
        fill(row, req);
        store.insert("receiveAddresses", row);
        return null;
    }

    /**
     * receiveAddressId and the fields of addAddress: changes the address.
     */
    static JsonElement updateAddress(Request req, Store store) throws Refused {
        fill(address(req, store), req);
        return null;
    }

    /**
     * receiveAddressId, memberId: makes the address the member's only default.
     */
    static JsonElement setDefault(Request req, Store store) throws Refused {
        JsonObject address = address(req, store);
        for (JsonObject row : store.findAll("receiveAddresses", "memberId", Json.str(address, "memberId"))) {
            row.addProperty("isDefault", row == address ? 1 : 0);
        }
        return null;
    }

    /**
     * receiveAddressId: deletes the address.
     */
    static JsonElement deleteAddress(Request req, Store store) throws Refused {
        store.remove("receiveAddresses", address(req, store));
        return null;
    }

    /**
     * memberId, businessName, content, contactPhone: stores a cooperation request.
     */
    static JsonElement businessCooperate(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("businessCooperates"));
        row.addProperty("memberId", Json.num(member, "id"));
        row.addProperty("businessName", req.require("businessName"));
        row.addProperty("content", req.require("content"));
        row.addProperty("contactPhone", req.require("contactPhone"));
        store.insert("businessCooperates", row);
        return null;
    }

    /**
     * memberId, status (0 unused, 1 used, 2 expired), pageNo, pageSize: the member's coupons
     * ({myCoupons, page}).
     */
    static JsonElement myCoupons(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.findAll("memberCoupons", "memberId", Json.str(member, "id"))) {
            if (req.param("status", "0").equals(Json.str(row, "status"))) rows.add(row);
        }
        return oldPage(rows, req, "myCoupons");
    }

    /**
     * memberId, type (0 products, 1 coupons), pageNo, pageSize: the member's collections
     * ({myStores, page}).
     */
    static JsonElement myStores(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.findAll("stores", "memberId", Json.str(member, "id"))) {
            if (req.param("type", "0").equals(Json.str(row, "type"))) rows.add(row);
        }
        return oldPage(rows, req, "myStores");
    }

    /**
     * memberId, status (optional: the orders' payStatus), pageNo, pageSize: the member's orders,
     * newest first ({orders, page}).
     */
    static JsonElement myOrders(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String status = req.param("status", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.findAll("oldOrders", "memberId", Json.str(member, "id"))) {
            if (status.isEmpty() || status.equals(Json.str(row, "payStatus"))) rows.add(0, row);
        }
        return oldPage(rows, req, "orders");
    }

    /**
     * The after-sale questions and answers ({helpCenters}).
     */
    static JsonElement helpCenters(Request req, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.table("helpCenters")) {
            list.add(Json.copy(row));
        }
        JsonObject data = new JsonObject();
        data.add("helpCenters", list);
        return data;
    }

    /** One page of rows as the older {name: [...], page: {pageNo, pageSize, totalPage}}. */
    private static JsonObject oldPage(List<JsonObject> rows, Request req, String name) {
        JsonObject list = Json.page(rows, req);
        JsonObject data = new JsonObject();
        data.add(name, list.get("list"));
        JsonObject page = new JsonObject();
        page.add("pageNo", list.get("pageNo"));
        page.add("pageSize", list.get("pageSize"));
        page.add("totalPage", list.get("totalPage"));
        data.add("page", page);
        return data;
    }

    /**
     * memberId and any of nickName, sex, mobilePhone, birthday, areaId, licensePlateNumber,
     * avatar: changes the member's profile; an empty nickname is refused.
     */
    static JsonElement updateMemberInfo(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String nickName = req.param("nickName");
        if (nickName != null && nickName.trim().isEmpty()) {
            throw new Refused("请填写昵称");
        }
        for (String field : new String[]{"nickName", "mobilePhone", "birthday", "licensePlateNumber", "avatar"}) {
            String value = req.param(field);
            if (value != null) member.addProperty(field, value);
        }
        member.addProperty("sex", req.intParam("sex", Json.num(member, "sex")));
        member.addProperty("areaId", req.intParam("areaId", Json.num(member, "areaId")));
        return null;
    }

    /**
     * memberId, pageNo, pageSize: one page of the member's messages, newest first, both as a
     * BaseListData and as the older {messages, page}.
     */
    static JsonElement messages(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.findAll("messages", "memberId", Json.str(member, "id"))) {
            rows.add(0, oldMessage(row));
        }
        JsonObject data = Json.page(rows, req);
        data.add("messages", data.get("list"));
        JsonObject page = new JsonObject();
        page.add("pageNo", data.get("pageNo"));
        page.add("pageSize", data.get("pageSize"));
        page.add("totalPage", data.get("totalPage"));
        data.add("page", page);
        return data;
    }

    /**
     * messageMemberId: the message ({message}); it is read from now on.
     */
    static JsonElement message(Request req, Store store) throws Refused {
        JsonObject row = messageRow(req, store);
        row.addProperty("isRead", 1);
        JsonObject data = new JsonObject();
        data.add("message", oldMessage(row));
        return data;
    }

    /**
     * messageMemberId: deletes the message.
     */
    static JsonElement deleteMessage(Request req, Store store) throws Refused {
        store.remove("messages", messageRow(req, store));
        return null;
    }

    private static JsonObject messageRow(Request req, Store store) throws Refused {
        JsonObject row = store.find("messages", "id", req.require("messageMemberId"));
        if (row == null) {
            throw new Refused("消息不存在");
        }
        return row;
    }

    /** A message row with the older field names added (messageMemberId, messageId, createDate). */
    private static JsonObject oldMessage(JsonObject row) {
        JsonObject message = Json.copy(row);
        message.addProperty("messageMemberId", Json.num(row, "id"));
        message.addProperty("messageId", Json.num(row, "id"));
        message.addProperty("createDate", Json.str(row, "createTime"));
        message.addProperty("isNew", Json.num(row, "isRead") == 0);
        return message;
    }

    private static JsonObject address(Request req, Store store) throws Refused {
        JsonObject row = store.find("receiveAddresses", "receiveAddressId", req.require("receiveAddressId"));
        if (row == null) {
            throw new Refused("地址不存在");
        }
        return row;
    }

    private static void fill(JsonObject row, Request req) throws Refused {
        for (String field : new String[]{"receiveName", "receivePhone", "receiveAddress"}) {
            String value = req.require(field);
            if (value.trim().isEmpty()) {
                throw new Refused("请填写完整的地址信息");
            }
            row.addProperty(field, value);
        }
        row.addProperty("areaId", req.intParam("areaId", 0));
        row.addProperty("postalcode", req.param("postalcode", ""));
    }
}
