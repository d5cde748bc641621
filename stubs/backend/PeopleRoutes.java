/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The API of members as others see them and of one's own profile: search, cares and fans,
 * blacklist, reports, another member's page and its locked parts, album, details, make-friend
 * conditions, professions, dislikes, member talent shows and image upload.
 * <p>
 * Tables: "memberImgs" {id, memberId, url, isCover}, "memberDetails" (UserInfoBeanAllDetail's
 * stored fields, with professionIds and hates as comma lists), "memberIntentions"
 * (UserInfoBeanAllIntention), "professions" {id, name}, "hates" {name}, "areas" {areaId, name},
 * "unlocks" {memberId, toMemberId, type}, "accusations" {id, memberId, toMemberId, reason,
 * createTime}; a member's points are its "grade".
 */
public final class PeopleRoutes {

    /**
     * What unlocking costs, by type: 0 album (per picture), 1 family, 2 economic, 3 dislikes,
     * 4 make-friend conditions.
     */
    private static final int[] UNLOCK_PRICES = {10, 20, 20, 20, 20};

    private PeopleRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("bachelordom/searchMember", PeopleRoutes::search);
        routes.add("bachelordom/attentionOrUnfollow", PeopleRoutes::care);
        routes.add("bachelordom/getAttentionOrFansList", PeopleRoutes::caresOrFans);
        routes.add("bachelordom/beInterestedInMe", PeopleRoutes::caredMe);
        routes.add("bachelordom/getToMemberMessage", PeopleRoutes::otherMember);
        routes.add("bachelordom/unlockOtherMemberData", PeopleRoutes::unlock);
        routes.add("inform/getMemberBlacklist", PeopleRoutes::blacklist);
        routes.add("inform/addOrDeleteBlacklist", PeopleRoutes::addOrRemoveBlacklist);
        routes.add("inform/informMember", PeopleRoutes::report);
        routes.add("bachelordom/getMemberMessage", PeopleRoutes::myProfile);
        routes.add("bachelordom/addOrUpdateMemberBasic", PeopleRoutes::updateBasic);
        routes.add("bachelordom/addOrUpdateMemberDetails", PeopleRoutes::updateDetails);
        routes.add("bachelordom/addOrUpdateMemberIntention", PeopleRoutes::updateIntention);
        routes.add("bachelordom/getAllProfessions", PeopleRoutes::professions);
        routes.add("bachelordom/getAllHates", PeopleRoutes::hates);
        routes.add("bachelordom/addOrUpdateOrDeleteMemberImg", PeopleRoutes::editAlbum);
        routes.add("circle/getCirclesOfMember", PeopleRoutes::circlesOfMember);
        routes.add("upload/uploadImage", PeopleRoutes::uploadImage);
    }

    /**
     * search, memberId (+ paging): the other members (UserInfoListBean) whose nickname or account
     * holds the text (all of them for an empty text).
     */
    static JsonElement search(Request req, Store store) {
        String text = req.param("search", "");
        String viewer = req.param("memberId", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : store.table("members")) {
            if (!Json.str(member, "id").equals(viewer) && (Json.str(member, "nickName").contains(text)
                    || Json.str(member, "account").contains(text))) {
                rows.add(Members.listItem(store, member, viewer));
            }
        }
        return Json.page(rows, req);
    }


    private static boolean hasAnyTag(Store store, String memberId, String tags) {
        if (tags.isEmpty()) {
            return true;
        }
        for (String tag : tags.split(",")) {
            if (store.find("memberHobbyTags", "memberId", memberId, "hobbyTagId", tag.trim()) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * memberId, toMemberId: the member starts caring about toMemberId, or stops when it already
     * does. Caring about oneself or an unknown member is refused.
     */
    static JsonElement care(Request req, Store store) throws Refused {
        String from = Json.str(Members.require(req, store), "id");
        String to = other(req, store, from, "不能关注自己");
        JsonObject care = store.find("cares", "memberId", from, "toMemberId", to);
        if (care != null) {
            store.remove("cares", care);
        } else {
            store.insert("cares", pair(from, to));
        }
        return null;
    }

    /**
     * memberId, type (0 the members it cares about, 1 its fans) (+ paging): UserInfoListBean.
     */
    static JsonElement caresOrFans(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        boolean fans = "1".equals(req.param("type", "0"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject care : store.findAll("cares", fans ? "toMemberId" : "memberId", id)) {
            JsonObject member = Members.find(store, Json.str(care, fans ? "memberId" : "toMemberId"));
            if (member != null) {
                rows.add(Members.listItem(store, member, id));
            }
        }
        return Json.page(rows, req);
    }

    /**
     * memberId (+ paging): the members who care about it (UserInfoListBean).
     */
    static JsonElement caredMe(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject care : store.findAll("cares", "toMemberId", id)) {
            JsonObject member = Members.find(store, Json.str(care, "memberId"));
            if (member != null) {
                rows.add(Members.listItem(store, member, id));
            }
        }
        return Json.page(rows, req);
    }

    /**
     * memberId (the viewer, may be empty), toMemberId: that member's page (UserInfoOtherBeanAll):
     * basic info with whether the viewer cares, album, details, and what the viewer unlocked.
     */
    static JsonElement otherMember(Request req, Store store) throws Refused {
        JsonObject member = Members.find(store, req.require("toMemberId"));
        if (member == null) {
            throw new Refused("用户不存在");
        }
        String viewer = req.param("memberId", null);
        String id = Json.str(member, "id");
        JsonObject data = new JsonObject();
        JsonObject basic = basic(store, member);
        basic.addProperty("isAttention", Members.cares(store, viewer, id) ? 1 : 0);
        data.add("memberBasic", basic);
        data.add("memberImgs", images(store, id));
        data.add("memberDetails", details(store, id));
        JsonObject unlock = new JsonObject();
        String[] names = {"Album", "Family", "Economic", "Hate", "Mate"};
        for (int type = 0; type < names.length; type++) {
            boolean open = id.equals(viewer) || (viewer != null && unlocked(store, viewer, id, type));
            unlock.addProperty("unlock" + names[type] + "Status", open ? 1 : 0);
            unlock.addProperty("unlock" + names[type] + "Integral", UNLOCK_PRICES[type]);
        }
        data.add("memberUnlock", unlock);
        data.addProperty("matching", 0);
        data.add("memberIntentionParam", new JsonObject());
        return data;
    }

    private static boolean unlocked(Store store, String viewer, String id, int type) {
        for (JsonObject row : store.findAll("unlocks", "memberId", viewer)) {
            if (Json.str(row, "toMemberId").equals(id) && Json.num(row, "type") == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * memberId, toMemberId, type (0 album ... 4 conditions): unlocks that part of the other
     * member's page for the member, paid with its points (the album costs its price per
     * picture); too few points, an unknown type or a part already unlocked is refused.
     */
    static JsonElement unlock(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String id = Json.str(member, "id");
        String to = other(req, store, id, "不能解锁自己的资料");
        int type = req.intParam("type", -1);
        if (type < 0 || type >= UNLOCK_PRICES.length) {
            throw new Refused("解锁类型错误");
        }
        if (unlocked(store, id, to, type)) {
            throw new Refused("已解锁");
        }
        int price = UNLOCK_PRICES[type] * (type == 0 ? Math.max(1, store.findAll("memberImgs", "memberId", to).size()) : 1);
        int points = Json.num(member, "grade");
        if (points < price) {
            throw new Refused("积分不足，解锁需要" + price + "积分");
        }
        member.addProperty("grade", points - price);
        JsonObject row = pair(id, to);
        row.addProperty("type", type);
        store.insert("unlocks", row);
        TaskRoutes.newHandStepDone(store, id, 4);
        return null;
    }

    /**
     * memberId (+ paging): the members it blacklisted (BlackListUserBean).
     */
    static JsonElement blacklist(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entry : store.findAll("blacklist", "memberId", id)) {
            JsonObject member = Members.find(store, Json.str(entry, "toMemberId"));
            if (member != null) {
                JsonObject item = new JsonObject();
                item.addProperty("memberId", Json.num(member, "id"));
                item.addProperty("nickname", Json.str(member, "nickName"));
                item.addProperty("head", Json.str(member, "avatar"));
                rows.add(item);
            }
        }
        return Json.page(rows, req);
    }

    /**
     * memberId, toMemberId, type (0 add, 1 remove): adding blacklists toMemberId and ends the
     * member's care about it; adding twice, removing one not there and blacklisting oneself are
     * refused.
     */
    static JsonElement addOrRemoveBlacklist(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String to = other(req, store, id, "不能拉黑自己");
        JsonObject entry = store.find("blacklist", "memberId", id, "toMemberId", to);
        if ("1".equals(req.param("type", "0"))) {
            if (entry == null) {
                throw new Refused("该用户不在黑名单中");
            }
            store.remove("blacklist", entry);
            return null;
        }
        if (entry != null) {
            throw new Refused("该用户已在黑名单中");
        }
        store.insert("blacklist", pair(id, to));
        JsonObject care = store.find("cares", "memberId", id, "toMemberId", to);
        if (care != null) {
            store.remove("cares", care);
        }
        return null;
    }

    /**
     * memberId, toMemberId, reason: keeps the report; a report without a reason is refused.
     */
    static JsonElement report(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String to = other(req, store, id, "不能举报自己");
        String reason = req.param("reason", null);
        if (reason == null) {
            throw new Refused("请选择举报原因");
        }
        JsonObject row = pair(id, to);
        row.addProperty("id", store.nextId("accusations"));
        row.addProperty("reason", reason);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("accusations", row);
        return null;
    }

    /**
     * memberId: its own profile (UserInfoMyBeanAll): basic info, album, details (null until
     * filled in) and make-friend conditions (null until set).
     */
    static JsonElement myProfile(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String id = Json.str(member, "id");
        JsonObject data = new JsonObject();
        data.add("memberBasic", basic(store, member));
        data.add("memberImgs", images(store, id));
        JsonElement details = details(store, id);
        if (details != null) {
            data.add("memberDetails", details);
        }
        JsonObject intention = store.find("memberIntentions", "memberId", id);
        if (intention != null) {
            data.add("memberIntention", Json.copy(intention));
        }
        return data;
    }

    /**
     * memberId, head (empty keeps the old one), nickname, sex, birthday, cityId, hobbies (comma
     * list of hobby tag ids): saves the member's basic info and replaces its hobby tags. An empty
     * nickname is refused.
     */
    static JsonElement updateBasic(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String id = Json.str(member, "id");
        String nickname = req.param("nickname", null);
        if (nickname == null) {
            throw new Refused("昵称不能为空");
        }
        member.addProperty("nickName", nickname);
        String head = req.param("head", null);
        if (head != null) {
            member.addProperty("avatar", head);
        }
        member.addProperty("sex", req.intParam("sex", Json.num(member, "sex")));
        String birthday = req.param("birthday", null);
        if (birthday != null) {
            member.addProperty("birthday", birthday);
            member.addProperty("birthdayStr", birthday);
        }
        String cityId = req.param("cityId", null);
        if (cityId != null && !cityId.equals(Json.str(member, "areaId"))) {
            member.addProperty("areaId", Integer.parseInt(cityId));
            member.addProperty("city", areaName(store, cityId));
        }
        member.addProperty("signature", req.param("signature", Json.str(member, "signature")));
        member.addProperty("isAccomplishDetail", 1);
        TaskRoutes.newHandStepDone(store, id, 1);
        String hobbies = req.param("hobbies", null);
        if (hobbies != null) {
            for (JsonObject mine : store.findAll("memberHobbyTags", "memberId", id)) {
                store.remove("memberHobbyTags", mine);
            }
            for (String tag : hobbies.split(",")) {
                JsonObject row = new JsonObject();
                row.addProperty("memberId", Integer.parseInt(id));
                row.addProperty("hobbyTagId", Integer.parseInt(tag.trim()));
                store.insert("memberHobbyTags", row);
            }
        }
        return null;
    }

    /**
     * memberId and the detail fields (oneChild, single, salary, house, car, stature, education,
     * birthplaceAreaId, professionIds, hates, signature): saves the member's details.
     */
    static JsonElement updateDetails(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        JsonObject row = store.find("memberDetails", "memberId", id);
        if (row == null) {
            row = store.insert("memberDetails", new JsonObject());
            row.addProperty("memberId", Integer.parseInt(id));
        }
        for (String field : Arrays.asList("oneChild", "single", "salary", "house", "car", "stature", "education",
                "birthplaceAreaId")) {
            row.addProperty(field, req.intParam(field, Json.num(row, field)));
        }
        for (String field : Arrays.asList("professionIds", "hates", "signature")) {
            String value = req.param(field);
            if (value != null) {
                row.addProperty(field, value.trim());
            }
        }
        return null;
    }

    /**
     * memberId and the make-friend conditions (ageMin, ageMax, oneChild, salaryMin, salaryMax,
     * house, car, statureMin, statureMax, educationMin, educationMax, birthplaceAreaId): saves
     * them; a minimum above its maximum is refused.
     */
    static JsonElement updateIntention(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        for (String range : Arrays.asList("age", "salary", "stature", "education")) {
            if (req.intParam(range + "Min", 0) > req.intParam(range + "Max", Integer.MAX_VALUE)) {
                throw new Refused("范围设置错误");
            }
        }
        JsonObject row = store.find("memberIntentions", "memberId", id);
        if (row == null) {
            row = store.insert("memberIntentions", new JsonObject());
            row.addProperty("memberId", Integer.parseInt(id));
        }
        for (String field : Arrays.asList("ageMin", "ageMax", "oneChild", "salaryMin", "salaryMax", "house", "car",
                "statureMin", "statureMax", "educationMin", "educationMax", "birthplaceAreaId")) {
            row.addProperty(field, req.intParam(field, Json.num(row, field)));
        }
        return null;
    }

    /**
     * Every profession (ProfessionBean), none chosen yet (checkStatus 2).
     */
    static JsonElement professions(Request req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject profession : store.table("professions")) {
            JsonObject item = Json.copy(profession);
            item.addProperty("checkStatus", 2);
            rows.add(item);
        }
        return Json.all(rows);
    }

    /**
     * Every dislike the app offers, as texts.
     */
    static JsonElement hates(Request req, Store store) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject hate : store.table("hates")) {
            rows.add(new JsonPrimitive(Json.str(hate, "name")));
        }
        return Json.all(rows);
    }

    /**
     * id, memberId, url, isCover: with a url, replaces the picture with that id (a new one when
     * the id is empty); without one, deletes the picture with that id. An unknown id is refused.
     */
    static JsonElement editAlbum(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        String id = req.param("id", null);
        String url = req.param("url", null);
        JsonObject image = id == null ? null : store.find("memberImgs", "id", id);
        if (id != null && (image == null || !Json.str(image, "memberId").equals(memberId))) {
            throw new Refused("图片不存在");
        }
        if (url == null) {
            if (image == null) {
                throw new Refused("请选择图片");
            }
            store.remove("memberImgs", image);
            return null;
        }
        if (image == null) {
            image = store.insert("memberImgs", new JsonObject());
            image.addProperty("id", store.nextId("memberImgs"));
            image.addProperty("memberId", Integer.parseInt(memberId));
            image.addProperty("status", 1);
            TaskRoutes.newHandStepDone(store, memberId, 2);
        }
        image.addProperty("url", url);
        image.addProperty("isCover", req.intParam("isCover", 0));
        return null;
    }

    /**
     * memberId (the viewer), toMemberId (+ paging): that member's talent shows (TalentShowBean),
     * newest first.
     */
    static JsonElement circlesOfMember(Request req, Store store) throws Refused {
        String author = req.require("toMemberId");
        String viewer = req.param("memberId", null);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> circles = store.findAll("circles", "memberId", author);
        for (int i = circles.size() - 1; i >= 0; i--) {
            rows.add(StartRoutes.talentShow(store, circles.get(i), viewer));
        }
        return Json.page(rows, req);
    }

    /**
     * dir, file parts: the URLs of the stored files, in order; a request without a file is
     * refused.
     */
    static JsonElement uploadImage(Request req, Store store) throws Refused {
        String urls = req.param("file", null);
        // The older uploader names each file part by its path rather than "file".
        for (Request.Upload file : req.uploads) {
            if (!"file".equals(file.name)) {
                urls = (urls == null ? "" : urls + ",") + req.param(file.name);
            }
        }
        if (urls == null) {
            throw new Refused("请选择图片");
        }
        List<JsonElement> rows = new ArrayList<>();
        for (String url : urls.split(",")) {
            rows.add(new JsonPrimitive(url));
        }
        JsonObject answer = Json.all(rows).getAsJsonObject();
        answer.add("srcs", answer.get("list"));
        return answer;
    }

    /**
     * The member as UserInfoBeanAllBasic (its hobby tags, no talent tags here).
     */
    private static JsonObject basic(Store store, JsonObject member) {
        String id = Json.str(member, "id");
        JsonObject basic = new JsonObject();
        basic.addProperty("memberId", Json.num(member, "id"));
        basic.addProperty("nickname", Json.str(member, "nickName"));
        basic.addProperty("head", Json.str(member, "avatar"));
        basic.addProperty("sex", Json.num(member, "sex"));
        basic.addProperty("age", Json.num(member, "age"));
        basic.addProperty("birthday", Json.str(member, "birthday"));
        basic.addProperty("cityId", Json.num(member, "areaId"));
        basic.addProperty("city", Json.str(member, "city"));
        basic.addProperty("chatToken", Json.str(member, "chatToken"));
        basic.addProperty("fans", store.findAll("cares", "toMemberId", id).size());
        basic.addProperty("attention", store.findAll("cares", "memberId", id).size());
        JsonArray hobbies = new JsonArray();
        for (JsonObject mine : store.findAll("memberHobbyTags", "memberId", id)) {
            JsonObject tag = store.find("hobbyTags", "hobbyTagId", Json.str(mine, "hobbyTagId"));
            if (tag != null) {
                hobbies.add(Json.copy(tag));
            }
        }
        basic.add("hobbies", hobbies);
        basic.add("tagsList", new JsonArray());
        return basic;
    }

    private static JsonArray images(Store store, String memberId) {
        JsonArray images = new JsonArray();
        for (JsonObject image : store.findAll("memberImgs", "memberId", memberId)) {
            images.add(Json.copy(image));
        }
        return images;
    }

    /**
     * The member's details as UserInfoBeanAllDetail (professions and dislikes as lists, the
     * birthplace's name), or null when it has none.
     */
    private static JsonObject details(Store store, String memberId) {
        JsonObject row = store.find("memberDetails", "memberId", memberId);
        if (row == null) {
            return null;
        }
        JsonObject details = Json.copy(row);
        JsonArray professions = new JsonArray();
        for (String pid : Json.str(row, "professionIds").split(",")) {
            JsonObject profession = pid.isEmpty() ? null : store.find("professions", "id", pid.trim());
            if (profession != null) {
                professions.add(Json.copy(profession));
            }
        }
        details.add("profession", professions);
        JsonArray hates = new JsonArray();
        for (String hate : Json.str(row, "hates").split(",")) {
            if (!hate.trim().isEmpty()) {
                hates.add(new JsonPrimitive(hate.trim()));
            }
        }
        details.add("hate", hates);
        details.remove("hates");
        String area = Json.str(row, "birthplaceAreaId");
        details.addProperty("birthplaceAreaName", area.isEmpty() || "0".equals(area) ? "" : areaName(store, area));
        return details;
    }

    private static String areaName(Store store, String areaId) {
        JsonObject area = store.find("areas", "areaId", areaId);
        return area == null ? "地区" + areaId : Json.str(area, "name");
    }

    /**
     * The request's toMemberId: another, existing member.
     */
    private static String other(Request req, Store store, String self, String selfRefusal) throws Refused {
        String to = req.require("toMemberId");
        if (to.equals(self)) {
            throw new Refused(selfRefusal);
        }
        if (Members.find(store, to) == null) {
            throw new Refused("用户不存在");
        }
        return to;
    }

    private static JsonObject pair(String from, String to) {
        JsonObject row = new JsonObject();
        row.addProperty("memberId", Integer.parseInt(from));
        row.addProperty("toMemberId", Integer.parseInt(to));
        return row;
    }
}
