/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonObject;

/**
 * Members (table "members") and how they are shown: the full UserInfoBean of a member and the
 * UserInfoListBean of a list. Cares are rows {memberId, toMemberId} of table "cares", blacklist
 * entries rows {memberId, toMemberId} of table "blacklist".
 */
public final class Members {

    private Members() {
    }

    /**
     * The member with this id, or null.
     */
    public static JsonObject find(Store store, String id) {
        return id == null ? null : store.find("members", "id", id);
    }

    /**
     * The member named by the request's memberId; a request without one, or for an unknown
     * member, is refused.
     */
    public static JsonObject require(Request req, Store store) throws Refused {
        String id = req.param("memberId", null);
        if (id == null || "0".equals(id)) {
            throw new Refused("请先登录");
        }
        JsonObject member = find(store, id);
        if (member == null) {
            throw new Refused("用户不存在");
        }
        return member;
    }

    /**
     * The member as the app's UserInfoBean: its row without the password, with its fans and
     * attention counted from the cares.
     */
    public static JsonObject userInfo(Store store, JsonObject member) {
        JsonObject info = Json.copy(member);
        info.remove("password");
        String id = Json.str(member, "id");
        info.addProperty("fans", store.findAll("cares", "toMemberId", id).size());
        info.addProperty("attention", store.findAll("cares", "memberId", id).size());
        return info;
    }

    /**
     * The member as an item of a user list (UserInfoListBean), as seen by viewerId (may be null):
     * isAttention 1 when the viewer cares about it, status 9 when the viewer blacklisted it, else
     * 1 for a talent and 0 for others.
     */
    public static JsonObject listItem(Store store, JsonObject member, String viewerId) {
        String id = Json.str(member, "id");
        JsonObject item = new JsonObject();
        item.addProperty("id", Json.num(member, "id"));
        item.addProperty("nickname", Json.str(member, "nickName"));
        item.addProperty("head", Json.str(member, "avatar"));
        item.addProperty("sex", Json.num(member, "sex"));
        item.addProperty("age", Json.num(member, "age"));
        item.addProperty("city", Json.str(member, "city"));
        item.addProperty("signature", Json.str(member, "signature"));
        item.addProperty("experience", Json.num(member, "experience"));
        item.addProperty("tags", Json.num(member, "tags"));
        item.addProperty("fans", store.findAll("cares", "toMemberId", id).size());
        item.addProperty("attention", store.findAll("cares", "memberId", id).size());
        item.addProperty("isAttention", cares(store, viewerId, id) ? 1 : 0);
        int status = Json.num(member, "isTalent") == 1 ? 1 : 0;
        if (viewerId != null && store.find("blacklist", "memberId", viewerId, "toMemberId", id) != null) {
            status = 9;
        }
        item.addProperty("status", status);
        return item;
    }

    /**
     * Whether member "from" cares about member "to".
     */
    public static boolean cares(Store store, String from, String to) {
        return from != null && store.find("cares", "memberId", from, "toMemberId", to) != null;
    }
}
