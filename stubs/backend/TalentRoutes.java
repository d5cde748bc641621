/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The API of talents: the talent tags (table "talentTags", grouped by "talentTagTypes"), the tags
 * a member subscribes to ("talentTagAttentions" {memberId, tagsId}), the tags members hold or
 * applied for ("memberTalentTags" {memberId, tagsId, status 1 applying / 2 identified,
 * experience}), the friends' identifications ("talentCertifications" {memberId, toMemberId,
 * tagsId}: {@link #CERTIFY_COUNT} of them identify a tag), and image uploads.
 */
public final class TalentRoutes {

    /**
     * How many friends' identifications turn an application into a held tag.
     */
    static final int CERTIFY_COUNT = 3;

    private TalentRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("talent/getAllTagsAndIsAttention", TalentRoutes::allTags);
        routes.add("talent/getTalent", TalentRoutes::talentList);
        routes.add("talent/getTalentDetail", TalentRoutes::talentUsers);
        routes.add("talent/tagsDetail", TalentRoutes::tagDetail);
        routes.add("talent/getAllTagsOfMember", TalentRoutes::memberTags);
        routes.add("talent/getAllTagsOfMemberByType", TalentRoutes::memberTagsByType);
        routes.add("talent/attentionTags", TalentRoutes::orderTags);
        routes.add("talent/applicationTags", TalentRoutes::apply);
        routes.add("talent/repealTags", TalentRoutes::repeal);
        routes.add("talent/tagsFriendCertificate", TalentRoutes::certify);
        routes.add("talent/activateMemberTags", TalentRoutes::activate);
        routes.add("talent/searchMemberToBeCertifiedTags", TalentRoutes::searchToBeCertified);
        routes.add("talent/tagsUploadCertificate", TalentRoutes::uploadCertificate);
    }

    /**
     * memberId (may be empty): every tag (TalentTagBean) with isAttention for the member.
     */
    static JsonElement allTags(Request req, Store store) {
        String viewer = req.param("memberId", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tag : store.table("talentTags")) {
            rows.add(tag(store, tag, viewer));
        }
        return Json.all(rows);
    }

    /**
     * memberId: the tags the member subscribes to (all tags when none), each (TalentListBean)
     * with its ranking of identified members (TalentListInBean), most experienced first.
     */
    static JsonElement talentList(Request req, Store store) {
        String viewer = req.param("memberId", null);
        boolean any = viewer == null || store.findAll("talentTagAttentions", "memberId", viewer).isEmpty();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tag : store.table("talentTags")) {
            String tagsId = Json.str(tag, "tagsId");
            if (!any && store.find("talentTagAttentions", "memberId", viewer, "tagsId", tagsId) == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("tagsId", Json.num(tag, "tagsId"));
            item.addProperty("name", Json.str(tag, "name"));
            JsonArray ranking = new JsonArray();
            for (JsonObject held : holders(store, tagsId)) {
                JsonObject member = Members.find(store, Json.str(held, "memberId"));
                JsonObject in = new JsonObject();
                in.addProperty("id", Json.num(member, "id"));
                in.addProperty("nickname", Json.str(member, "nickName"));
                in.addProperty("head", Json.str(member, "avatar"));
                in.addProperty("experience", Json.num(held, "experience"));
                in.addProperty("fans", store.findAll("cares", "toMemberId", Json.str(member, "id")).size());
                in.addProperty("isAttention", Members.cares(store, viewer, Json.str(member, "id")) ? 1 : 0);
                ranking.add(in);
            }
            item.add("ranking", ranking);
            rows.add(item);
        }
        return Json.all(rows);
    }

    /**
     * tagsId, memberId (+ paging): the members (UserInfoListBean) who hold the tag.
     */
    static JsonElement talentUsers(Request req, Store store) throws Refused {
        JsonObject tag = requireTag(req, store);
        String viewer = req.param("memberId", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject held : holders(store, Json.str(tag, "tagsId"))) {
            rows.add(Members.listItem(store, Members.find(store, Json.str(held, "memberId")), viewer));
        }
        return Json.page(rows, req);
    }

    /**
     * tagsId: the tag (TalentTagBean).
     */
    static JsonElement tagDetail(Request req, Store store) throws Refused {
        return tag(store, requireTag(req, store), req.param("memberId", null));
    }

    /**
     * memberId: every tag (TalentTagBean) with the member's status (0 none, 1 applying, 2 held),
     * isAttestation 1 for a held one, its experience and the friends who identified it.
     */
    static JsonElement memberTags(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tag : store.table("talentTags")) {
            rows.add(tag(store, tag, id));
        }
        return Json.all(rows);
    }

    /**
     * memberId: the tag types (TalentTagTypeBean), each with its tags as {@link #memberTags}.
     */
    static JsonElement memberTagsByType(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject type : store.table("talentTagTypes")) {
            JsonObject item = Json.copy(type);
            JsonArray tags = new JsonArray();
            for (JsonObject tag : store.findAll("talentTags", "typeId", Json.str(type, "typeId"))) {
                tags.add(tag(store, tag, id));
            }
            item.add("tags", tags);
            rows.add(item);
        }
        return Json.all(rows);
    }

    /**
     * memberId, tagsIds ("1,3"): the member now subscribes to exactly these tags.
     */
    static JsonElement orderTags(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        List<String> ids = new ArrayList<>();
        for (String tagsId : req.require("tagsIds").split(",")) {
            if (store.find("talentTags", "tagsId", tagsId.trim()) == null) {
                throw new Refused("达人标签不存在");
            }
            ids.add(tagsId.trim());
        }
        store.table("talentTagAttentions").removeAll(store.findAll("talentTagAttentions", "memberId", id));
        for (String tagsId : ids) {
            JsonObject row = new JsonObject();
            row.addProperty("memberId", Integer.parseInt(id));
            row.addProperty("tagsId", Integer.parseInt(tagsId));
            store.insert("talentTagAttentions", row);
        }
        return null;
    }

    /**
     * tagsId, memberId: the member applies for the tag (status 1); refused when already applied
     * or held.
     */
    static JsonElement apply(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        JsonObject tag = requireTag(req, store);
        if (own(store, id, Json.str(tag, "tagsId")) != null) {
            throw new Refused("您已申请过该达人徽章");
        }
        newApplication(store, id, tag);
        return null;
    }

    /**
     * tagsId, memberId: withdraws the member's application and its identifications; refused when
     * there is none.
     */
    static JsonElement repeal(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String tagsId = Json.str(requireTag(req, store), "tagsId");
        JsonObject own = own(store, id, tagsId);
        if (own == null || Json.num(own, "status") != 1) {
            throw new Refused("该达人徽章不在认证中");
        }
        store.remove("memberTalentTags", own);
        store.table("talentCertifications").removeAll(certifications(store, id, tagsId));
        return null;
    }

    /**
     * memberId, toMemberId, tagsId: the member identifies a friend's applied tag; the
     * {@link #CERTIFY_COUNT}th identification makes it held. Refused for oneself, for a tag not
     * applied for, or a second time.
     */
    static JsonElement certify(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String to = req.require("toMemberId");
        String tagsId = Json.str(requireTag(req, store), "tagsId");
        if (id.equals(to)) {
            throw new Refused("不能为自己认证");
        }
        JsonObject own = own(store, to, tagsId);
        if (own == null || Json.num(own, "status") != 1) {
            throw new Refused("该用户未申请该达人徽章");
        }
        if (hasCertified(store, id, to, tagsId)) {
            throw new Refused("您已为TA认证过该达人徽章");
        }
        JsonObject row = new JsonObject();
        row.addProperty("memberId", Integer.parseInt(id));
        row.addProperty("toMemberId", Integer.parseInt(to));
        row.addProperty("tagsId", Integer.parseInt(tagsId));
        store.insert("talentCertifications", row);
        if (certifications(store, to, tagsId).size() >= CERTIFY_COUNT) {
            own.addProperty("status", 2);
        }
        return null;
    }

    /**
     * memberId (a talent manager), toMemberId, tagsId, experience: opens the tag for the member
     * (status 2 with that experience).
     */
    static JsonElement activate(Request req, Store store) throws Refused {
        JsonObject manager = Members.require(req, store);
        if (Json.num(manager, "talentManager") != 1) {
            throw new Refused("您不是达人管理员");
        }
        JsonObject member = Members.find(store, req.require("toMemberId"));
        if (member == null) {
            throw new Refused("用户不存在");
        }
        JsonObject tag = requireTag(req, store);
        String to = Json.str(member, "id");
        JsonObject own = own(store, to, Json.str(tag, "tagsId"));
        if (own == null) {
            own = newApplication(store, to, tag);
        }
        own.addProperty("status", 2);
        own.addProperty("experience", req.intParam("experience", 0));
        return null;
    }

    /**
     * memberId, search: the tags applied for or held by other members whose nickname holds the
     * search text (SearchedNeedIdentificationUserTalentBean; memberTagsStatus -1 applying, 1 held;
     * isAttest 1 when the member already identified it).
     */
    static JsonElement searchToBeCertified(Request req, Store store) {
        String viewer = req.param("memberId", "");
        String search = req.param("search", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject own : store.table("memberTalentTags")) {
            JsonObject member = Members.find(store, Json.str(own, "memberId"));
            String to = Json.str(own, "memberId");
            if (member == null || to.equals(viewer) || !Json.str(member, "nickName").contains(search)) {
                continue;
            }
            String tagsId = Json.str(own, "tagsId");
            JsonObject item = new JsonObject();
            item.addProperty("membreId", Json.num(member, "id"));
            item.addProperty("nickname", Json.str(member, "nickName"));
            item.addProperty("head", Json.str(member, "avatar"));
            item.addProperty("tagsId", Json.num(own, "tagsId"));
            item.addProperty("name", Json.str(store.find("talentTags", "tagsId", tagsId), "name"));
            item.addProperty("memberTagsStatus", Json.num(own, "status") == 2 ? 1 : -1);
            item.addProperty("isAttest", hasCertified(store, viewer, to, tagsId) ? 1 : 0);
            rows.add(item);
        }
        return Json.all(rows);
    }

    /**
     * memberId, tagsId, realName, certificateName, certificate (an image URL): the member applies
     * for the tag with a certificate; refused when a field is missing or the tag is held.
     */
    static JsonElement uploadCertificate(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        JsonObject tag = requireTag(req, store);
        String realName = req.require("realName");
        String certificateName = req.require("certificateName");
        String certificate = req.require("certificate");
        JsonObject own = own(store, id, Json.str(tag, "tagsId"));
        if (own == null) {
            own = newApplication(store, id, tag);
        } else if (Json.num(own, "status") == 2) {
            throw new Refused("您已获得该达人徽章");
        }
        own.addProperty("realName", realName);
        own.addProperty("certificateName", certificateName);
        own.addProperty("certificate", certificate);
        return null;
    }


    /**
     * A tag as the app's TalentTagBean, seen by member (may be null).
     */
    private static JsonObject tag(Store store, JsonObject tag, String member) {
        JsonObject item = Json.copy(tag);
        String tagsId = Json.str(tag, "tagsId");
        item.addProperty("id", Json.num(tag, "tagsId"));
        item.addProperty("talentName", Json.str(tag, "name"));
        item.addProperty("isAttention",
                member != null && store.find("talentTagAttentions", "memberId", member, "tagsId", tagsId) != null ? 1 : 0);
        JsonObject own = member == null ? null : own(store, member, tagsId);
        int status = own == null ? 0 : Json.num(own, "status");
        item.addProperty("status", status);
        item.addProperty("isAttestation", status == 2 ? 1 : 0);
        item.addProperty("experience", own == null ? 0 : Json.num(own, "experience"));
        JsonArray helpers = new JsonArray();
        if (own != null) {
            for (JsonObject certification : certifications(store, member, tagsId)) {
                JsonObject helper = Members.find(store, Json.str(certification, "memberId"));
                JsonObject help = new JsonObject();
                help.addProperty("memberId", Json.num(helper, "id"));
                help.addProperty("nickname", Json.str(helper, "nickName"));
                help.addProperty("head", Json.str(helper, "avatar"));
                helpers.add(help);
            }
        }
        item.add("helpMember", helpers);
        return item;
    }

    private static JsonObject requireTag(Request req, Store store) throws Refused {
        JsonObject tag = store.find("talentTags", "tagsId", req.require("tagsId"));
        if (tag == null) {
            throw new Refused("达人标签不存在");
        }
        return tag;
    }

    private static JsonObject own(Store store, String member, String tagsId) {
        return store.find("memberTalentTags", "memberId", member, "tagsId", tagsId);
    }

    private static JsonObject newApplication(Store store, String member, JsonObject tag) {
        JsonObject row = new JsonObject();
        row.addProperty("memberId", Integer.parseInt(member));
        row.addProperty("tagsId", Json.num(tag, "tagsId"));
        row.addProperty("status", 1);
        row.addProperty("experience", 0);
        return store.insert("memberTalentTags", row);
    }

    /**
     * The members holding a tag (rows of memberTalentTags with status 2), most experienced first.
     */
    private static List<JsonObject> holders(Store store, String tagsId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject own : store.findAll("memberTalentTags", "tagsId", tagsId)) {
            if (Json.num(own, "status") == 2 && Members.find(store, Json.str(own, "memberId")) != null) {
                rows.add(own);
            }
        }
        rows.sort((a, b) -> Json.num(b, "experience") - Json.num(a, "experience"));
        return rows;
    }

    private static List<JsonObject> certifications(Store store, String member, String tagsId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.findAll("talentCertifications", "toMemberId", member)) {
            if (Json.str(row, "tagsId").equals(tagsId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean hasCertified(Store store, String from, String to, String tagsId) {
        for (JsonObject row : certifications(store, to, tagsId)) {
            if (Json.str(row, "memberId").equals(from)) {
                return true;
            }
        }
        return false;
    }
}
