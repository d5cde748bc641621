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
 * The older version's home, coupon and forum API (paths ending in ".htm", read as bean.BaseData:
 * status 0 for success, the answer in data under the names of bean.MapData, pages in data.page).
 * The paths shared with the newer screens (ads, unread count, image upload, hot cities, activity
 * detail and sign-up, coupons) are answered by the newer Routes classes with the older names added.
 */
public final class OldHomeRoutes {

    private OldHomeRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("index/getIndex.htm", OldHomeRoutes::index);
        routes.add("activity/getAllActivitys.htm", OldHomeRoutes::activities);
        routes.add("circleType/getAllCircleTypes.htm", (req, store) -> named("circleTypes", store.table("circleTypes")));
        routes.add("circleType/findAllCircleTypes.htm", (req, store) -> named("circleTypeList", store.table("circleTypes")));
        routes.add("store/addStore.htm", OldHomeRoutes::addStore);
        routes.add("store/cancelStore.htm", OldHomeRoutes::cancelStore);
        routes.add("topic/getAllHotTopics.htm", (req, store) -> topics(req, store, "hotTopics", null));
        routes.add("topic/getAllTopics.htm", OldHomeRoutes::topicsOfType);
        routes.add("topic/getAllAttendTopics.htm", (req, store) -> topics(req, store, "myAttendTopics", "commented"));
        routes.add("topic/getAttentionLandlordTopics.htm", (req, store) -> topics(req, store, "attentionLandlordTopics", "cared"));
        routes.add("topic/getAllTopicTypes.htm", OldHomeRoutes::topicTypes);
        routes.add("topic/getTopicByTopicId.htm", OldHomeRoutes::topicDetail);
        routes.add("topic/getAllTopicComment.htm", OldHomeRoutes::comments);
        routes.add("topic/getAllTopicReply.htm", (req, store) -> paged("topicReplys",
                replies(store, req.require("topicCommentReplyId")), req));
        routes.add("topic/praise.htm", (req, store) -> praise(req, store, true));
        routes.add("topic/cancelPraise.htm", (req, store) -> praise(req, store, false));
        routes.add("topic/addTopicCommentReply.htm", OldHomeRoutes::addComment);
        routes.add("topic/attentionLandlord.htm", (req, store) -> care(req, store, true));
        routes.add("topic/cancelAttentionLandlord.htm", (req, store) -> care(req, store, false));
        routes.add("topic/addTopic.htm", OldHomeRoutes::addTopic);
        routes.add("topic/deleteTopic.htm", OldHomeRoutes::deleteTopic);
    }

    /**
     * cityName: the home page's sections: activityList (the city's activities),
     * hotTopicList (the two most praised posts), and empty shop sections.
     */
    static JsonElement index(Request req, Store store) {
        String city = req.param("cityName", "");
        JsonObject data = new JsonObject();
        JsonArray activities = new JsonArray();
        for (JsonObject activity : store.table("activities")) {
            if (inCity(activity, city)) {
                activities.add(oldActivity(activity));
            }
        }
        data.add("activityList", activities);
        List<JsonObject> topics = new ArrayList<>(store.table("topics"));
        topics.sort((a, b) -> Json.num(b, "praiseNumber") - Json.num(a, "praiseNumber"));
        JsonArray hot = new JsonArray();
        for (int i = 0; i < topics.size() && i < 2; i++) {
            hot.add(topic(store, topics.get(i), null));
        }
        data.add("hotTopicList", hot);
        data.add("specialSellingProductList", new JsonArray());
        data.add("productTypeList", new JsonArray());
        data.add("businessTypeList", new JsonArray());
        data.add("businessList", new JsonArray());
        return data;
    }

    /**
     * cityName + paging: {activitys, page}, the city's activities.
     */
    static JsonElement activities(Request req, Store store) {
        String city = req.param("cityName", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject activity : store.table("activities")) {
            if (inCity(activity, city)) {
                rows.add(oldActivity(activity));
            }
        }
        return paged("activitys", rows, req);
    }

    /**
     * memberId, type (0 product, 1 coupon, 2 post) and productId / couponId / topicId: keeps it
     * among the member's collection; {storeId}. Keeping one twice is refused.
     */
    static JsonElement addStore(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        String field = new String[] {"productId", "couponId", "topicId"}[Math.max(0, Math.min(2, req.intParam("type", 1)))];
        String id = req.require(field);
        if (store.find("stores", field, id, "memberId", memberId) != null) {
            throw new Refused("已经收藏过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("storeId", store.nextId("stores", "storeId"));
        row.addProperty("memberId", Integer.parseInt(memberId));
        row.addProperty("type", req.intParam("type", 1));
        row.addProperty(field, Integer.parseInt(id));
        store.insert("stores", row);
        JsonObject data = new JsonObject();
        data.addProperty("storeId", Json.str(row, "storeId"));
        return data;
    }

    /**
     * storeId, memberId: drops the member's kept item; an unknown one is refused.
     */
    static JsonElement cancelStore(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject row = store.find("stores", "storeId", req.param("storeId", "-"), "memberId", memberId);
        if (row == null) {
            throw new Refused("收藏不存在");
        }
        store.remove("stores", row);
        return null;
    }

    /**
     * memberId + paging: {name: posts, page}, newest first: all posts (which null), the posts the
     * member commented on ("commented"), or the member's own and its cared-for posters' ("cared").
     */
    static JsonElement topics(Request req, Store store, String name, String which) {
        String memberId = req.param("memberId", "-");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = store.table("topics");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject topic = all.get(i);
            String topicId = Json.str(topic, "topicId");
            String poster = Json.str(topic, "memberId");
            if (which == null && inCity(topic, req.param("cityName", ""))
                    || "commented".equals(which) && store.find("topicComments", "topicId", topicId, "memberId", memberId) != null
                    || "cared".equals(which) && (poster.equals(memberId)
                    || store.find("landlordCares", "memberId", memberId, "landlord", poster) != null)) {
                rows.add(topic(store, topic, memberId));
            }
        }
        return paged(name, rows, req);
    }

    /**
     * topicTypeId (or none), keyWord (in the title or text), memberId + paging: {topics, page} and
     * the type's title counts (topicType, topicTotalCount, attendCount, clickCount, storeCount).
     */
    static JsonElement topicsOfType(Request req, Store store) {
        String keyWord = req.param("keyWord", "");
        String typeId = req.param("topicTypeId", "");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = store.table("topics");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject topic = all.get(i);
            if ((typeId.isEmpty() || typeId.equals(Json.str(topic, "topicTypeId")))
                    && (Json.str(topic, "topicName").contains(keyWord) || Json.str(topic, "description").contains(keyWord))) {
                rows.add(topic(store, topic, req.param("memberId", "-")));
            }
        }
        JsonObject data = paged("topics", rows, req);
        JsonObject type = store.find("topicTypes", "topicTypeId", typeId);
        if (type != null) {
            data.add("topicType", Json.copy(type));
        }
        data.addProperty("topicTotalCount", rows.size());
        data.addProperty("attendCount", rows.size());
        return data;
    }

    /**
     * cityName + paging: {topicTypes, page}, each with its post count.
     */
    static JsonElement topicTypes(Request req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject type : store.table("topicTypes")) {
            if (inCity(type, req.param("cityName", ""))) {
                JsonObject row = Json.copy(type);
                row.addProperty("topicCount", store.findAll("topics", "topicTypeId", Json.str(type, "topicTypeId")).size());
                rows.add(row);
            }
        }
        return paged("topicTypes", rows, req);
    }

    /**
     * topicId, memberId: {topic}, with whether the member praised it, keeps it and cares about
     * the poster.
     */
    static JsonElement topicDetail(Request req, Store store) throws Refused {
        JsonObject row = require(store, "topics", "topicId", req.require("topicId"), "帖子不存在");
        String memberId = req.param("memberId", "-");
        JsonObject topic = topic(store, row, memberId);
        JsonObject kept = store.find("stores", "topicId", Json.str(row, "topicId"), "memberId", memberId);
        topic.addProperty("isStore", kept != null);
        topic.addProperty("storeId", kept == null ? 0 : Json.num(kept, "storeId"));
        topic.addProperty("isAttentionLandlord",
                store.find("landlordCares", "memberId", memberId, "landlord", Json.str(row, "memberId")) != null);
        JsonObject data = new JsonObject();
        data.add("topic", topic);
        return data;
    }

    /**
     * topicId + paging: {topicComments, page}, each with the commenter and its replies.
     */
    static JsonElement comments(Request req, Store store) throws Refused {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : store.findAll("topicComments", "topicId", req.require("topicId"))) {
            if (Json.num(comment, "parentId") == 0) {
                JsonObject row = Json.copy(comment);
                JsonObject member = store.find("members", "id", Json.str(comment, "memberId"));
                row.addProperty("nickName", member == null ? "" : Json.str(member, "nickName"));
                row.addProperty("avatar", member == null ? "" : Json.str(member, "avatar"));
                JsonArray replies = new JsonArray();
                for (JsonObject reply : replies(store, Json.str(comment, "topicCommentReplyId"))) {
                    replies.add(reply);
                }
                row.add("topicReplys", replies);
                rows.add(row);
            }
        }
        return paged("topicComments", rows, req);
    }

    private static List<JsonObject> replies(Store store, String commentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject reply : store.findAll("topicComments", "parentId", commentId)) {
            JsonObject row = Json.copy(reply);
            JsonObject from = store.find("members", "id", Json.str(reply, "memberId"));
            JsonObject to = store.find("members", "id", Json.str(reply, "replyMemberId"));
            row.addProperty("replyNickName", from == null ? "" : Json.str(from, "nickName"));
            row.addProperty("commentNickName", to == null ? "" : Json.str(to, "nickName"));
            rows.add(row);
        }
        return rows;
    }

    /**
     * memberId, topicId: praises a post (twice is refused) or takes the praise back.
     */
    static JsonElement praise(Request req, Store store, boolean on) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject topic = require(store, "topics", "topicId", req.require("topicId"), "帖子不存在");
        JsonObject row = store.find("praises", "topicId", Json.str(topic, "topicId"), "memberId", memberId);
        if (on == (row != null)) {
            throw new Refused(on ? "已经赞过了" : "还没有赞过");
        }
        if (on) {
            row = new JsonObject();
            row.addProperty("topicId", Json.num(topic, "topicId"));
            row.addProperty("memberId", Integer.parseInt(memberId));
            store.insert("praises", row);
        } else {
            store.remove("praises", row);
        }
        topic.addProperty("praiseNumber", Json.num(topic, "praiseNumber") + (on ? 1 : -1));
        return null;
    }

    /**
     * memberId, content, type 0 with topicId (a comment on the post) or type 1 with
     * topicCommentReplyId (a reply to that comment): adds it; empty content is refused.
     */
    static JsonElement addComment(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String content = req.require("content");
        JsonObject parent = "1".equals(req.param("type")) ? require(store, "topicComments", "topicCommentReplyId",
                req.require("topicCommentReplyId"), "评论不存在") : null;
        JsonObject topic = require(store, "topics", "topicId",
                parent == null ? req.require("topicId") : Json.str(parent, "topicId"), "帖子不存在");
        JsonObject row = new JsonObject();
        row.addProperty("topicCommentReplyId", store.nextId("topicComments", "topicCommentReplyId"));
        row.addProperty("topicId", Json.num(topic, "topicId"));
        row.addProperty("memberId", Json.num(member, "id"));
        row.addProperty("parentId", parent == null ? 0 : Json.num(parent, "topicCommentReplyId"));
        if (parent != null) {
            row.addProperty("replyMemberId", Json.num(parent, "memberId"));
        }
        row.addProperty("content", content);
        row.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("topicComments", row);
        topic.addProperty("commentNumber", Json.num(topic, "commentNumber") + 1);
        return null;
    }

    /**
     * memberId, landlord: the member follows (or stops following) a poster.
     */
    static JsonElement care(Request req, Store store, boolean on) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        String landlord = req.require("landlord");
        JsonObject row = store.find("landlordCares", "memberId", memberId, "landlord", landlord);
        if (on && row == null) {
            row = new JsonObject();
            row.addProperty("memberId", Integer.parseInt(memberId));
            row.addProperty("landlord", landlord);
            store.insert("landlordCares", row);
        } else if (!on && row != null) {
            store.remove("landlordCares", row);
        }
        return null;
    }

    /**
     * memberId, topicTypeId, topicName, description, imageUrls (comma separated): publishes a
     * post; an empty text is refused.
     */
    static JsonElement addTopic(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        JsonObject type = require(store, "topicTypes", "topicTypeId", req.require("topicTypeId"), "请选择话题");
        String description = req.require("description");
        JsonArray images = new JsonArray();
        for (String url : req.param("imageUrls", "").split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("topicId", store.nextId("topics", "topicId"));
        row.addProperty("topicTypeId", Json.num(type, "topicTypeId"));
        row.addProperty("memberId", Json.num(member, "id"));
        row.addProperty("topicName", req.param("topicName", ""));
        row.addProperty("description", description);
        row.add("topicImgs", images);
        row.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.addProperty("praiseNumber", 0);
        row.addProperty("commentNumber", 0);
        row.addProperty("isTop", 0);
        row.addProperty("cityName", "");
        store.insert("topics", row);
        return null;
    }

    /**
     * topicId: deletes the post with its comments.
     */
    static JsonElement deleteTopic(Request req, Store store) throws Refused {
        JsonObject topic = require(store, "topics", "topicId", req.require("topicId"), "帖子不存在");
        store.remove("topics", topic);
        store.table("topicComments").removeAll(store.findAll("topicComments", "topicId", Json.str(topic, "topicId")));
        return null;
    }

    /**
     * An activity as the older screens read it: enrolment dates as yyyy/MM/dd.
     */
    private static JsonObject oldActivity(JsonObject row) {
        JsonObject activity = Json.copy(row);
        for (String field : new String[] {"enrollStartDate", "enrollEndDate"}) {
            String date = Json.str(row, field);
            activity.addProperty(field, date.length() >= 10 ? date.substring(0, 10).replace('-', '/') : date);
        }
        return activity;
    }

    /**
     * A post as its list rows read it, with its type's name, first picture and whether the member
     * praised it.
     */
    static JsonObject topic(Store store, JsonObject row, String memberId) {
        JsonObject topic = Json.copy(row);
        JsonObject type = store.find("topicTypes", "topicTypeId", Json.str(row, "topicTypeId"));
        topic.addProperty("topicTypeName", type == null ? "" : Json.str(type, "topicTypeName"));
        JsonArray images = row.has("topicImgs") ? row.getAsJsonArray("topicImgs") : new JsonArray();
        topic.addProperty("imageUrl", images.size() > 0 ? images.get(0).getAsString() : "");
        topic.addProperty("isPraise", memberId != null
                && store.find("praises", "topicId", Json.str(row, "topicId"), "memberId", memberId) != null);
        JsonObject poster = store.find("members", "id", Json.str(row, "memberId"));
        topic.addProperty("memberNickName", poster == null ? "" : Json.str(poster, "nickName"));
        topic.addProperty("memberAvatar", poster == null ? "" : Json.str(poster, "avatar"));
        return topic;
    }

    /**
     * A city filter: a row without a city, or a request without one, matches.
     */
    static boolean inCity(JsonObject row, String city) {
        String own = Json.str(row, "cityName");
        return city == null || city.isEmpty() || own.isEmpty() || city.startsWith(own) || own.startsWith(city);
    }

    /**
     * {name: [copies of all rows]}.
     */
    static JsonObject named(String name, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(Json.copy(row));
        }
        JsonObject data = new JsonObject();
        data.add(name, list);
        return data;
    }

    /**
     * One page of rows under name, with the page beside it ({name: [...], page: {...}}).
     */
    static JsonObject paged(String name, List<JsonObject> rows, Request req) {
        JsonObject page = Json.page(rows, req);
        JsonObject data = new JsonObject();
        data.add(name, page.remove("list"));
        data.add("page", page);
        return data;
    }

    static JsonObject require(Store store, String table, String field, String value, String refusal)
            throws Refused {
        JsonObject row = store.find(table, field, value);
        if (row == null) {
            throw new Refused(refusal);
        }
        return row;
    }
}
