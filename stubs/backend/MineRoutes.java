/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The API of the mine tab's messages: the messages of a type and marking them read. (Brochures,
 * feedback and changing the password are the same paths for both generations: OldRoutes.)
 */
public final class MineRoutes {

    private MineRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("message/getAllMessages", MineRoutes::messages);
        routes.add("message/changeMessageStatusByType", MineRoutes::readMessages);
    }

    /**
     * memberId, type (+ paging): the member's messages of that type (_MessagesBean), unread
     * first, then newest first.
     */
    static JsonElement messages(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        // The older list sends no type: every message, the latest stored first, also as
        // {messages, page} with messageId and isNew.
        String type = req.param("type", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : store.findAll("messages", "memberId", id)) {
            if (type == null || type.equals(Json.str(message, "type"))) {
                JsonObject item = Json.copy(message);
                item.addProperty("createDate", Json.str(message, "createTime"));
                item.addProperty("messageMemberId", Json.str(message, "id"));
                item.addProperty("messageId", Json.num(message, "id"));
                item.addProperty("isNew", Json.num(message, "isRead") == 0);
                rows.add(0, item);
            }
        }
        if (type != null) {
            rows.sort((a, b) -> Json.num(a, "isRead") != Json.num(b, "isRead")
                    ? Json.num(a, "isRead") - Json.num(b, "isRead")
                    : Json.str(b, "createTime").compareTo(Json.str(a, "createTime")));
        }
        JsonObject page = Json.page(rows, req);
        JsonObject info = Json.copy(page);
        info.remove("list");
        page.add("messages", page.get("list"));
        page.add("page", info);
        return page;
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



}
