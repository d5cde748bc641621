/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The API of the mine tab's settings and messages: the messages of a type and marking them read,
 * the brochures (about us, agreements) by title, feedback and changing the password.
 */
public final class MineRoutes {

    private MineRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("message/getAllMessages", MineRoutes::messages);
        routes.add("message/changeMessageStatusByType", MineRoutes::readMessages);
        routes.add("brochure/findByTitle", MineRoutes::brochure);
        routes.add("feedback/addFeedback", MineRoutes::addFeedback);
        routes.add("member/updatePassword", MineRoutes::updatePassword);
    }

    /**
     * memberId, type (+ paging): the member's messages of that type (_MessagesBean), unread
     * first, then newest first.
     */
    static JsonElement messages(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String type = req.param("type", "0");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : store.findAll("messages", "memberId", id)) {
            if (type.equals(Json.str(message, "type"))) {
                JsonObject item = Json.copy(message);
                item.addProperty("createDate", Json.str(message, "createTime"));
                item.addProperty("messageMemberId", Json.str(message, "id"));
                rows.add(item);
            }
        }
        rows.sort((a, b) -> Json.num(a, "isRead") != Json.num(b, "isRead")
                ? Json.num(a, "isRead") - Json.num(b, "isRead")
                : Json.str(b, "createTime").compareTo(Json.str(a, "createTime")));
        return Json.page(rows, req);
    }

    /**
     * memberId, type: marks the member's messages of that type read.
     */
    static JsonElement readMessages(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String type = req.require("type");
        for (JsonObject message : store.findAll("messages", "memberId", id)) {
            if (type.equals(Json.str(message, "type"))) {
                message.addProperty("isRead", 1);
            }
        }
        return null;
    }

    /**
     * title: the brochure (AboutUsBean) with that title; an unknown title is refused.
     */
    static JsonElement brochure(Request req, Store store) throws Refused {
        JsonObject brochure = store.find("brochures", "title", req.require("title"));
        if (brochure == null) {
            throw new Refused("暂无相关内容");
        }
        return Json.copy(brochure);
    }

    /**
     * memberId, content: stores the feedback; an empty text is refused.
     */
    static JsonElement addFeedback(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String content = req.param("content", null);
        if (content == null) {
            throw new Refused("反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("feedbacks"));
        row.addProperty("memberId", Integer.parseInt(id));
        row.addProperty("content", content);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("feedbacks", row);
        return null;
    }

    /**
     * memberId, oldPassword, newPassword, reNewPassword: changes the password when the old one
     * is right and the new one is given twice alike.
     */
    static JsonElement updatePassword(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String oldPassword = req.require("oldPassword");
        String newPassword = req.require("newPassword");
        if (!oldPassword.equals(Json.str(member, "password"))) {
            throw new Refused("原密码错误");
        }
        if (!newPassword.equals(req.param("reNewPassword", ""))) {
            throw new Refused("两次输入密码不一致");
        }
        member.addProperty("password", newPassword);
        return null;
    }
}
