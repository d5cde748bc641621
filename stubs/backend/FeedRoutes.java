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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The featured feed's paths: talent shows (list, detail, like, delete, publish), uploads (the
 * short-video SDK's token and upload, the image upload), daily sign-in, hot cities, talent tags and
 * the talents of an interest.
 */
public final class FeedRoutes {

    /** The points of the days 1 to 7 of a sign-in streak (then again from day 1). */
    private static final int[] SIGN_IN_POINTS = {3, 3, 10, 5, 5, 5, 20};

    private FeedRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("circle/getCircles", FeedRoutes::circles);
        routes.add("circle/getMemberFavorCircle", FeedRoutes::likedCircles);
        routes.add("circle/getCircleDetail", FeedRoutes::circleDetail);
        routes.add("circle/applaudCircle", FeedRoutes::likeCircle);
        routes.add("circle/delCircle", FeedRoutes::deleteCircle);
        routes.add("circle/publishCircle", FeedRoutes::publishCircle);
        routes.add("qiNiu/getQiNiuToken", FeedRoutes::uploadToken);
        routes.add("qiNiu/upload", FeedRoutes::upload);
        routes.add("task/memberSignStatus", FeedRoutes::signStatus);
        routes.add("task/memberSignIn", FeedRoutes::signIn);
        routes.add("area/getHotAreas", FeedRoutes::hotAreas);
        routes.add("bachelordom/getInterestTalent", FeedRoutes::interestTalents);
    }

    /**
     * memberId, hobbyTagId (0 or empty for all, -1 for the members the viewer cares about, else a
     * tag) + paging: the talent shows (TalentShowBean), newest first.
     */
    static JsonElement circles(Request req, Store store) {
        String viewer = req.param("memberId", null);
        String tag = req.param("hobbyTagId", "0");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject circle : newestFirst(store)) {
            String author = Json.str(circle, "memberId");
            if ("-1".equals(tag) ? Members.cares(store, viewer, author)
                    : "0".equals(tag) || tag.equals(Json.str(circle, "hobbyTagId"))) {
                rows.add(StartRoutes.talentShow(store, circle, viewer));
            }
        }
        return Json.page(rows, req);
    }


    /**
     * memberId + paging: the talent shows the member liked, newest first.
     */
    static JsonElement likedCircles(Request req, Store store) throws Refused {
        String viewer = Json.str(Members.require(req, store), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject circle : newestFirst(store)) {
            if (store.find("circleLikes", "memberId", viewer, "circleId", Json.str(circle, "id")) != null) {
                rows.add(StartRoutes.talentShow(store, circle, viewer));
            }
        }
        return Json.page(rows, req);
    }

    /**
     * memberId, circleId: one talent show.
     */
    static JsonElement circleDetail(Request req, Store store) throws Refused {
        return StartRoutes.talentShow(store, requireCircle(req, store), req.param("memberId", null));
    }

    /**
     * memberId, circleId: the member likes the show; a second like is refused.
     */
    static JsonElement likeCircle(Request req, Store store) throws Refused {
        String member = Json.str(Members.require(req, store), "id");
        String id = Json.str(requireCircle(req, store), "id");
        if (store.find("circleLikes", "memberId", member, "circleId", id) != null) {
            throw new Refused("已经赞过了");
        }
        JsonObject like = new JsonObject();
        like.addProperty("memberId", Integer.parseInt(member));
        like.addProperty("circleId", Integer.parseInt(id));
        store.insert("circleLikes", like);
        return null;
    }

    /**
     * memberId, circleId: deletes the member's own show (and its likes); another's is refused.
     */
    static JsonElement deleteCircle(Request req, Store store) throws Refused {
        String member = Json.str(Members.require(req, store), "id");
        JsonObject circle = requireCircle(req, store);
        if (!member.equals(Json.str(circle, "memberId"))) {
            throw new Refused("只能删除自己的达人秀");
        }
        store.remove("circles", circle);
        for (JsonObject like : store.findAll("circleLikes", "circleId", Json.str(circle, "id"))) {
            store.remove("circleLikes", like);
        }
        return null;
    }

    /**
     * memberId, title, content, hobbyTagId, urls (comma separated, may be empty), video, videoImg,
     * videoWidth, videoHeight, isTask: a new talent show of the member; the cover is videoImg, else
     * the first image. A talent show (the request names isTask) finishes the member's tasks of its
     * tag; a circle post, the new-hand step of publishing one.
     */
    static JsonElement publishCircle(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String title = req.require("title");
        String content = req.require("content");
        String tagId = req.require("hobbyTagId");
        // a talent show names a talent tag, a circle post a hobby tag
        JsonObject tag = store.find("talentTags", "tagsId", tagId);
        if (tag == null) {
            tag = store.find("hobbyTags", "hobbyTagId", tagId);
        }
        if (tag == null) {
            throw new Refused("请选择达人标签");
        }
        JsonArray urls = new JsonArray();
        for (String url : req.param("urls", "").split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(new JsonPrimitive(url.trim()));
            }
        }
        String cover = req.param("videoImg", urls.size() > 0 ? urls.get(0).getAsString() : "");
        JsonObject circle = new JsonObject();
        circle.addProperty("id", store.nextId("circles"));
        circle.addProperty("memberId", Json.num(member, "id"));
        circle.addProperty("title", title);
        circle.addProperty("content", content);
        circle.addProperty("hobbyTagId", Integer.parseInt(tagId));
        circle.addProperty("status", 1);
        circle.addProperty("img", cover);
        circle.addProperty("imgWidth", req.intParam("videoWidth", 0));
        circle.addProperty("imgHeight", req.intParam("videoHeight", 0));
        circle.add("urls", urls);
        circle.addProperty("video", req.param("video", ""));
        circle.addProperty("isTask", req.intParam("isTask", 0));
        circle.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        circle.addProperty("talentName", Json.str(tag, "name"));
        circle.addProperty("experience", Json.num(member, "experience"));
        circle.addProperty("ranking", 0);
        store.insert("circles", circle);
        if (req.param("isTask", null) != null) {
            TaskRoutes.taskDone(store, Json.str(member, "id"), 6, tagId);
        } else {
            TaskRoutes.newHandStepDone(store, Json.str(member, "id"), 3);
        }
        return null;
    }

    /**
     * A new upload token (a string) for the short-video SDK's uploads.
     */
    static JsonElement uploadToken(Request req, Store store) {
        int id = store.nextId("uploadTokens");
        JsonObject token = new JsonObject();
        token.addProperty("id", id);
        token.addProperty("token", "upload-token-" + id);
        store.insert("uploadTokens", token);
        return new JsonPrimitive("upload-token-" + id);
    }

    /**
     * token, file (a file part): keeps the file; answers its key (its path on this server) and
     * hash. An unknown token is refused.
     */
    static JsonElement upload(Request req, Store store) throws Refused {
        if (store.find("uploadTokens", "token", req.param("token", "")) == null) {
            throw new Refused("上传凭证无效");
        }
        String url = req.require("file");
        JsonObject answer = new JsonObject();
        answer.addProperty("key", url.substring(url.indexOf("banma/resources/upload/")));
        answer.addProperty("hash", Integer.toHexString(url.hashCode()));
        return answer;
    }

    /**
     * dir, file (one or more file parts): the URLs of the kept files.
     */
    static JsonElement uploadImages(Request req, Store store) throws Refused {
        List<JsonPrimitive> urls = new ArrayList<>();
        for (String url : req.require("file").split(",")) {
            urls.add(new JsonPrimitive(url));
        }
        return Json.all(urls);
    }

    /**
     * memberId: today's sign-in state (MySignBean): isSignIn, the days in a row (signIdDays) and the
     * member's points (memberGrade).
     */
    static JsonElement signStatus(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String id = Json.str(member, "id");
        boolean today = signedIn(store, id, LocalDate.now());
        JsonObject status = new JsonObject();
        status.addProperty("isSignIn", today ? 1 : 0);
        status.addProperty("signIdDays", streak(store, id, today ? LocalDate.now() : LocalDate.now().minusDays(1)));
        status.addProperty("memberGrade", Json.num(member, "grade"));
        return status;
    }

    /**
     * memberId: signs the member in for today and adds the streak day's points with a 每日签到 row
     * of the score history (MySignedBean); a second sign-in the same day is refused.
     */
    static JsonElement signIn(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String id = Json.str(member, "id");
        LocalDate today = LocalDate.now();
        if (signedIn(store, id, today)) {
            throw new Refused("今天已经签到过了");
        }
        int day = streak(store, id, today.minusDays(1)) + 1;
        int points = SIGN_IN_POINTS[(day - 1) % SIGN_IN_POINTS.length];
        JsonObject signIn = new JsonObject();
        signIn.addProperty("memberId", Integer.parseInt(id));
        signIn.addProperty("date", today.toString());
        signIn.addProperty("integral", points);
        store.insert("signIns", signIn);
        TaskRoutes.addPoints(store, member, points, "每日签到");
        JsonObject signed = new JsonObject();
        signed.addProperty("integral", points);
        return signed;
    }

    /**
     * The opened cities (_CityListBean): {"hotAreas":[{id,name}...]}.
     */
    static JsonElement hotAreas(Request req, Store store) {
        JsonArray cities = new JsonArray();
        for (JsonObject city : store.table("hotAreas")) {
            cities.add(Json.copy(city));
        }
        JsonObject answer = new JsonObject();
        answer.add("hotAreas", cities);
        return answer;
    }





    /**
     * memberId, hobbyTagIds (comma separated, empty for all) + paging: the talents
     * (UserInfoListBean) with one of those interests, most experienced first.
     */
    static JsonElement interestTalents(Request req, Store store) {
        String viewer = req.param("memberId", null);
        String tags = req.param("hobbyTagIds", "");
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject member : store.table("members")) {
            if (Json.num(member, "isTalent") == 1 && hasAnyTag(store, Json.str(member, "id"), tags)) {
                members.add(member);
            }
        }
        members.sort((a, b) -> Json.num(b, "experience") - Json.num(a, "experience"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : members) {
            rows.add(Members.listItem(store, member, viewer));
        }
        return Json.page(rows, req);
    }

    private static boolean hasAnyTag(Store store, String member, String tags) {
        if (tags.isEmpty()) {
            return true;
        }
        for (String tag : tags.split(",")) {
            if (store.find("memberHobbyTags", "memberId", member, "hobbyTagId", tag.trim()) != null) {
                return true;
            }
        }
        return false;
    }


    private static List<JsonObject> newestFirst(Store store) {
        List<JsonObject> circles = new ArrayList<>(store.table("circles"));
        java.util.Collections.reverse(circles);
        return circles;
    }

    private static JsonObject requireCircle(Request req, Store store) throws Refused {
        JsonObject circle = store.find("circles", "id", req.require("circleId"));
        if (circle == null) {
            throw new Refused("该达人秀不存在");
        }
        return circle;
    }

    private static boolean signedIn(Store store, String member, LocalDate day) {
        return store.find("signIns", "memberId", member, "date", day.toString()) != null;
    }

    /**
     * The number of days in a row, ending on the given day, that the member signed in.
     */
    private static int streak(Store store, String member, LocalDate last) {
        int days = 0;
        while (signedIn(store, member, last.minusDays(days))) {
            days++;
        }
        return days;
    }
}
