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
 * The API of the app's start and its four main tabs: login, member info, version check, banners,
 * the home feed of talent shows, recommended tasks, same-interest members, campaigns, hobby tags,
 * unread message counts and chat tokens.
 */
public final class StartRoutes {

    private StartRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("member/login.htm", StartRoutes::login);
        routes.add("member/getMemberInfo", StartRoutes::memberInfo);
        routes.add("version/checkVersion", StartRoutes::checkVersion);
        routes.add("advertisement/getAdvertisementByPagePosition", StartRoutes::advertisements);
        routes.add("index/homeTalentShow", StartRoutes::homeTalentShows);
        routes.add("index/getBannerOfIndex", StartRoutes::recommendTasks);
        routes.add("index/getRecommendMemberOfIndex", StartRoutes::sameInterestMembers);
        routes.add("activity/getAllActivities", StartRoutes::campaigns);
        routes.add("bachelordom/getAllHobbyTags", StartRoutes::hobbyTagTypes);
        routes.add("bachelordom/getMyAllHobbyTags", StartRoutes::myHobbyTags);
        routes.add("message/getUnReadMessageCount", StartRoutes::unreadMessageCount);
        routes.add("chat/getMemberChatToken", StartRoutes::chatToken);
    }

    /**
     * account + password: the member (UserInfoBean); records the login time.
     */
    static JsonElement login(Request req, Store store) throws Refused {
        String account = req.require("account");
        String password = req.require("password");
        JsonObject member = store.find("members", "account", account);
        if (member == null) {
            throw new Refused("账号不存在");
        }
        if (!password.equals(Json.str(member, "password"))) {
            throw new Refused("密码错误");
        }
        member.addProperty("lastLoginDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return withMember(Members.userInfo(store, member));
    }

    /**
     * The older callers read the member of a login or profile answer as data.member (MemberBean,
     * with memberId and cityName); the newer ones read data itself. The answer carries both.
     */
    private static JsonElement withMember(JsonElement answer) {
        if (answer != null && answer.isJsonObject()) {
            JsonObject data = answer.getAsJsonObject();
            JsonObject member = Json.copy(data);
            member.addProperty("memberId", Json.str(data, "id"));
            member.addProperty("cityName", Json.str(data, "city"));
            data.add("member", member);
        }
        return answer;
    }

    /**
     * memberId: the member (UserInfoBean).
     */
    static JsonElement memberInfo(Request req, Store store) throws Refused {
        return withMember(Members.userInfo(store, Members.require(req, store)));
    }

    /**
     * The newest version (VersionInfoBean): the row of table "versions" with the largest
     * versionCode.
     */
    static JsonElement checkVersion(Request req, Store store) throws Refused {
        JsonObject newest = null;
        for (JsonObject version : store.table("versions")) {
            if (newest == null || Json.num(version, "versionCode") > Json.num(newest, "versionCode")) {
                newest = version;
            }
        }
        if (newest == null) {
            throw new Refused("暂无版本信息");
        }
        return Json.copy(newest);
    }

    /**
     * pagePosition (+ cityName, paging): the banners (BannerBean) of that page position.
     */
    static JsonElement advertisements(Request req, Store store) {
        String position = req.param("pagePosition", null);
        String city = req.param("cityName", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ad : store.table("advertisements")) {
            if ((position == null || position.equals(Json.str(ad, "pagePosition"))) && inCity(ad, city)) {
                rows.add(Json.copy(ad));
            }
        }
        // The older screens read the same page as "advertisements".
        JsonObject page = Json.page(rows, req).getAsJsonObject();
        page.add("advertisements", page.get("list"));
        return page;
    }

    /**
     * memberId, search (+ paging): the talent shows (TalentShowBean), newest first, whose title,
     * content or author's nickname holds the search text; with the author's nickname, head and
     * age, the like count, and whether the member liked it (isFavor) and cares about the author
     * (isAttention).
     */
    static JsonElement homeTalentShows(Request req, Store store) {
        String viewer = req.param("memberId", null);
        String search = req.param("search", "");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> circles = store.table("circles");
        for (int i = circles.size() - 1; i >= 0; i--) {
            JsonObject show = talentShow(store, circles.get(i), viewer);
            if (search.isEmpty() || Json.str(show, "title").contains(search)
                    || Json.str(show, "content").contains(search) || Json.str(show, "nickname").contains(search)) {
                rows.add(show);
            }
        }
        return Json.page(rows, req);
    }

    /**
     * A row of table "circles" as the app's TalentShowBean, seen by viewer (may be null).
     */
    public static JsonObject talentShow(Store store, JsonObject circle, String viewer) {
        JsonObject show = Json.copy(circle);
        String author = Json.str(circle, "memberId");
        JsonObject member = Members.find(store, author);
        if (member != null) {
            show.addProperty("nickname", Json.str(member, "nickName"));
            show.addProperty("head", Json.str(member, "avatar"));
            show.addProperty("age", Json.num(member, "age"));
            show.addProperty("attentionNum", store.findAll("cares", "toMemberId", author).size());
        }
        String id = Json.str(circle, "id");
        show.addProperty("favorNum", store.findAll("circleLikes", "circleId", id).size());
        show.addProperty("isFavor",
                viewer != null && store.find("circleLikes", "memberId", viewer, "circleId", id) != null ? 1 : 0);
        show.addProperty("isAttention", Members.cares(store, viewer, author) ? 1 : 0);
        return show;
    }

    /**
     * memberId: the recommended task nodes (TaskNodeBean), each with how many members received it
     * (participateNum) and whether the member accomplished it (isAccomplish).
     */
    static JsonElement recommendTasks(Request req, Store store) {
        String viewer = req.param("memberId", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject node : store.findAll("taskNodes", "recommend", "1")) {
            JsonObject item = Json.copy(node);
            String id = Json.str(node, "taskNodeId");
            item.addProperty("participateNum", store.findAll("memberTaskNodes", "taskNodeId", id).size());
            JsonObject mine = viewer == null ? null : store.find("memberTaskNodes", "memberId", viewer, "taskNodeId", id);
            item.addProperty("isAccomplish", mine != null && Json.num(mine, "status") == 1 ? 1 : 0);
            rows.add(item);
        }
        return Json.all(rows);
    }

    /**
     * memberId, sex, isTalent, hobbyTagsId (+ paging): the other members (UserInfoListBean) with
     * that sex (empty for any), only talents when isTalent is 1, who have that hobby tag (empty for
     * any); members the viewer blacklisted are left out.
     */
    static JsonElement sameInterestMembers(Request req, Store store) {
        String viewer = req.param("memberId", null);
        String sex = req.param("sex", null);
        boolean talentsOnly = "1".equals(req.param("isTalent", ""));
        String tag = req.param("hobbyTagsId", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : store.table("members")) {
            String id = Json.str(member, "id");
            if (id.equals(viewer)
                    || (viewer != null && store.find("blacklist", "memberId", viewer, "toMemberId", id) != null)
                    || (sex != null && !sex.equals(Json.str(member, "sex")))
                    || (talentsOnly && Json.num(member, "isTalent") != 1)
                    || (tag != null && store.find("memberHobbyTags", "memberId", id, "hobbyTagId", tag) == null)) {
                continue;
            }
            rows.add(Members.listItem(store, member, viewer));
        }
        return Json.page(rows, req);
    }

    /**
     * activityType (empty or 0 for all), cityName (+ paging with pageNO): the campaigns
     * (CampaignBean).
     */
    static JsonElement campaigns(Request req, Store store) {
        String type = req.param("activityType", "0");
        String city = req.param("cityName", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject campaign : store.table("activities")) {
            if (("0".equals(type) || type.equals(Json.str(campaign, "activityType"))) && inCity(campaign, city)) {
                rows.add(Json.copy(campaign));
            }
        }
        return Json.page(rows, req);
    }

    /**
     * memberId (may be empty): every hobby tag type (UserInterestTypeBean) with its tags, each
     * marked isAttention/checkStatus 1 when the member has it.
     */
    static JsonElement hobbyTagTypes(Request req, Store store) {
        String viewer = req.param("memberId", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject type : store.table("hobbyTagTypes")) {
            JsonObject item = Json.copy(type);
            JsonArray tags = new JsonArray();
            for (JsonObject tag : store.findAll("hobbyTags", "hobbyTagTypeId", Json.str(type, "hobbyTagTypeId"))) {
                tags.add(hobbyTag(store, tag, viewer));
            }
            item.add("hobbyTags", tags);
            rows.add(item);
        }
        return Json.all(rows);
    }

    /**
     * memberId: the member's hobby tags (UserInterestLabelBean).
     */
    static JsonElement myHobbyTags(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mine : store.findAll("memberHobbyTags", "memberId", id)) {
            JsonObject tag = store.find("hobbyTags", "hobbyTagId", Json.str(mine, "hobbyTagId"));
            if (tag != null) {
                rows.add(hobbyTag(store, tag, id));
            }
        }
        return Json.all(rows);
    }

    private static JsonObject hobbyTag(Store store, JsonObject tag, String viewer) {
        JsonObject item = Json.copy(tag);
        boolean mine = viewer != null
                && store.find("memberHobbyTags", "memberId", viewer, "hobbyTagId", Json.str(tag, "hobbyTagId")) != null;
        item.addProperty("isAttention", mine ? 1 : 0);
        item.addProperty("checkStatus", mine ? 1 : 0);
        return item;
    }

    /**
     * memberId: the member's unread messages counted by type (0, 1, 2) and in total
     * (_UnReadMessageCountBean).
     */
    static JsonElement unreadMessageCount(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        int[] byType = new int[3];
        int total = 0;
        for (JsonObject message : store.findAll("messages", "memberId", id)) {
            if (Json.num(message, "isRead") == 0) {
                total++;
                int type = Json.num(message, "type");
                if (type >= 0 && type < 3) {
                    byType[type]++;
                }
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("UnReadMessageCountTotal", total);
        count.addProperty("UnReadMessageCountType0", byType[0]);
        count.addProperty("UnReadMessageCountType1", byType[1]);
        count.addProperty("UnReadMessageCountType2", byType[2]);
        count.addProperty("unReadMessageCount", total);
        return count;
    }

    /**
     * type, memberId: the member's chat token (ChatTokenBean, {"MemberToken": {...}}); a member
     * without one gets "im-token-&lt;id&gt;", kept in its row.
     */
    static JsonElement chatToken(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String id = Json.str(member, "id");
        if (Json.str(member, "chatToken").isEmpty()) {
            member.addProperty("chatToken", "im-token-" + id);
        }
        JsonObject token = new JsonObject();
        token.addProperty("userId", id);
        token.addProperty("code", 200);
        token.addProperty("token", Json.str(member, "chatToken"));
        JsonObject data = new JsonObject();
        data.add("MemberToken", token);
        return data;
    }

    /**
     * Whether a row is in the city asked for: any row when no city is asked, and rows without a
     * city are in every city.
     */
    private static boolean inCity(JsonObject row, String city) {
        String own = Json.str(row, "cityName");
        return city == null || own.isEmpty() || own.equals(city);
    }
}
