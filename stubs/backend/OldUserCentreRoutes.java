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
import java.util.Date;
import java.util.List;

/**
 * The older user centre's API (bean.BaseData, status 0 for success): the after-sale help, the
 * member's collections and profile, business cooperation requests, opening and deleting a
 * message and evaluating the products of a received order. Orders, coupons, addresses and the
 * message list are answered by the newer Routes classes with the older names added.
 */
public final class OldUserCentreRoutes {

    private OldUserCentreRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("business/addBusinessCooperate.htm", OldUserCentreRoutes::businessCooperate);
        routes.add("store/getAllMyStores.htm", OldUserCentreRoutes::myStores);
        routes.add("helpCenter/getAllHelpCenters.htm", OldUserCentreRoutes::helpCenters);
        routes.add("member/updateMemberInfo.htm", OldUserCentreRoutes::updateMemberInfo);
        routes.add("message/getMessageByMessageMemberId.htm", OldUserCentreRoutes::message);
        routes.add("message/deleteMessage.htm", OldUserCentreRoutes::deleteMessage);
        routes.add("order/productEvaluation.htm", OldUserCentreRoutes::productEvaluation);
    }

    /**
     * memberId, orderId, productIds, levels, contents (comma separated, aligned): one evaluation per
     * product of a received order of the member's (payStatus 3), kept with the product's comments
     * (ProductComentbean: nickNmae, avatar, content, createDate), after which the order is finished
     * (4); an empty comment is refused.
     */
    static JsonElement productEvaluation(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        JsonObject order = store.find("orders", "orderId", req.require("orderId"));
        if (order == null || Json.num(order, "memberId") != Json.num(member, "id") || Json.num(order, "payStatus") != 3) {
            throw new Refused("该订单不能评价");
        }
        String[] productIds = req.require("productIds").split(",");
        String[] levels = req.require("levels").split(",");
        String[] contents = req.param("contents", "").split(",", -1);
        if (levels.length != productIds.length || contents.length != productIds.length) {
            throw new Refused("请填写评价内容");
        }
        for (String content : contents) {
            if (content.trim().isEmpty()) {
                throw new Refused("请填写评价内容");
            }
        }
        for (int i = 0; i < productIds.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("productEvaluateId", store.nextId("productEvaluates", "productEvaluateId"));
            row.addProperty("memberId", Json.num(member, "id"));
            row.addProperty("orderId", Json.num(order, "orderId"));
            row.addProperty("productId", Integer.parseInt(productIds[i].trim()));
            row.addProperty("nickNmae", Json.str(member, "nickName"));
            row.addProperty("avatar", Json.str(member, "avatar"));
            row.addProperty("level", Integer.parseInt(levels[i].trim()));
            row.addProperty("content", contents[i].trim());
            row.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("productEvaluates", row);
        }
        order.addProperty("payStatus", 4);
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
}
