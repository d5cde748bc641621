/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Tasks, footprints and scores. Task routes (table "taskPaths") hold task nodes ("taskNodes", by
 * taskPathId), a node holds task details ("taskDetails", by taskNodeId). What a member received:
 * "memberTaskPaths" {memberId, taskPathId, status 0 received / 1 score collected},
 * "memberTaskNodes" {memberId, taskNodeId, status 0 under way / 1 accomplished} and
 * "memberTaskDetails" {memberTaskDetailId, memberId, taskDetailId, status}. The new-member task:
 * "newHandTaskNodes", accomplished ones in "memberNewHandNodes" {memberId, nodeId}, collected in
 * "newHandTaskScores" {memberId}. Points: the member's "grade" and rows of "scoreDetails"
 * {memberId, integral, descriptions, type 1 income / 0 expense, createTime}. Footprints:
 * "footprints" {memberId, businessId, createTime} on "businesses" {businessId, businessName,
 * businessImg}. The routes where a member does what a step or task asks record it through
 * newHandStepDone and taskDone.
 */
public final class TaskRoutes {

    private TaskRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("task/getNewHandTask", TaskRoutes::newHandTask);
        routes.add("task/receiveNewHandTask", TaskRoutes::collectScore);
        routes.add("task/getTaskPaths", TaskRoutes::taskPaths);
        routes.add("task/talentTask", TaskRoutes::talentTasks);
        routes.add("task/getTaskNodeListByTaskPath", TaskRoutes::taskNode);
        routes.add("task/memberReceiveTask", TaskRoutes::receiveTask);
        routes.add("task/getMemberFootprints", TaskRoutes::footprints);
        routes.add("task/memberPunchCard", TaskRoutes::punchCard);
        routes.add("task/getIntegralDetail", TaskRoutes::scoreDetails);
        routes.add("task/getMemberTaskDetails", TaskRoutes::memberTaskDetails);
        routes.add("task/deleteOrCancelMemberTaskDetail", TaskRoutes::deleteMemberTaskDetail);
    }

    /**
     * memberId: the new-member task (NewHandTaskBean) with its nodes, each marked isAccomplish for
     * the member; status 1 once its points are collected.
     */
    static JsonElement newHandTask(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        JsonObject task = new JsonObject();
        task.addProperty("name", "新手任务");
        task.addProperty("introduction", "完成全部新手任务即可领取积分。");
        task.addProperty("img", "http://203.0.113.10/banma/resources/upload/newhand.png");
        task.addProperty("status", store.find("newHandTaskScores", "memberId", id) != null ? 1 : 0);
        JsonArray nodes = new JsonArray();
        for (JsonObject node : store.table("newHandTaskNodes")) {
            JsonObject item = Json.copy(node);
            item.remove("nodeId");
            item.addProperty("isAccomplish", newHandDone(store, id, node) ? 1 : 0);
            nodes.add(item);
        }
        task.add("taskNodes", nodes);
        return task;
    }

    private static boolean newHandDone(Store store, String memberId, JsonObject node) {
        return store.find("memberNewHandNodes", "memberId", memberId, "nodeId", Json.str(node, "nodeId")) != null;
    }

    /**
     * Records the member's new-hand steps of that correspondingType as done (1 the profile saved,
     * 2 an album picture added, 3 a circle published, 4 another member's data unlocked).
     */
    static void newHandStepDone(Store store, String memberId, int type) {
        for (JsonObject node : store.table("newHandTaskNodes")) {
            if (Json.num(node.getAsJsonObject("taskDetails"), "correspondingType") == type
                    && !newHandDone(store, memberId, node)) {
                JsonObject row = new JsonObject();
                row.addProperty("memberId", Integer.parseInt(memberId));
                row.add("nodeId", node.get("nodeId"));
                store.insert("memberNewHandNodes", row);
            }
        }
    }

    /**
     * Finishes (status 2) the member's received task details of that correspondingType on that
     * target (0 a punch card at a business, 1 a coupon got, 2 a campaign signed up for, 6 a talent
     * show of a tag), and accomplishes each node whose details are then all finished.
     */
    static void taskDone(Store store, String memberId, int type, String targetId) {
        for (JsonObject got : store.findAll("memberTaskDetails", "memberId", memberId)) {
            JsonObject detail = store.find("taskDetails", "taskDetailId", Json.str(got, "taskDetailId"));
            if (detail == null || Json.num(detail, "correspondingType") != type
                    || !Json.str(detail, "correspondingId").equals(targetId)) {
                continue;
            }
            got.addProperty("status", 2);
            String nodeId = Json.str(detail, "taskNodeId");
            boolean all = true;
            for (JsonObject other : store.findAll("taskDetails", "taskNodeId", nodeId)) {
                JsonObject mine = store.find("memberTaskDetails", "memberId", memberId,
                        "taskDetailId", Json.str(other, "taskDetailId"));
                all &= mine != null && Json.num(mine, "status") == 2;
            }
            JsonObject node = store.find("memberTaskNodes", "memberId", memberId, "taskNodeId", nodeId);
            if (all && node != null) {
                node.addProperty("status", 1);
            }
        }
    }

    /**
     * memberId, taskPathId (optional): collects the points of a finished task route, or without
     * taskPathId those of the new-member task. Refused while a node is unfinished and the second
     * time.
     */
    static JsonElement collectScore(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String id = Json.str(member, "id");
        String pathId = req.param("taskPathId", null);
        if (pathId == null) {
            if (store.find("newHandTaskScores", "memberId", id) != null) {
                throw new Refused("新手任务积分已领取");
            }
            int points = 0;
            for (JsonObject node : store.table("newHandTaskNodes")) {
                if (!newHandDone(store, id, node)) {
                    throw new Refused("新手任务还未全部完成");
                }
                points += node.getAsJsonObject("taskDetails").get("integral").getAsInt();
            }
            JsonObject row = new JsonObject();
            row.addProperty("memberId", Integer.parseInt(id));
            store.insert("newHandTaskScores", row);
            addPoints(store, member, points, "完成新手任务");
            return null;
        }
        JsonObject path = store.find("taskPaths", "id", pathId);
        JsonObject mine = store.find("memberTaskPaths", "memberId", id, "taskPathId", pathId);
        if (path == null || mine == null) {
            throw new Refused("您还未接此任务路线");
        }
        if (Json.num(mine, "status") == 1) {
            throw new Refused("此路线积分已领取");
        }
        for (JsonObject node : store.findAll("taskNodes", "taskPathId", pathId)) {
            JsonObject done = store.find("memberTaskNodes", "memberId", id, "taskNodeId", Json.str(node, "taskNodeId"));
            if (done == null || Json.num(done, "status") != 1) {
                throw new Refused("此路线中您还有任务未完成，暂不可领取");
            }
        }
        mine.addProperty("status", 1);
        addPoints(store, member, Json.num(path, "integral"), "完成任务路线: " + Json.str(path, "name"));
        return null;
    }

    /**
     * Adds the points to the member's grade with an income row in "scoreDetails".
     */
    static void addPoints(Store store, JsonObject member, int points, String why) {
        member.addProperty("grade", Json.num(member, "grade") + points);
        JsonObject row = new JsonObject();
        row.addProperty("memberId", Json.num(member, "id"));
        row.addProperty("integral", points);
        row.addProperty("descriptions", why);
        row.addProperty("type", 1);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("scoreDetails", row);
    }

    /**
     * memberId: the task routes (TaskRouteBean) with their nodes; a route's status is null until
     * the member receives it, then 0, and 1 once its points are collected.
     */
    static JsonElement taskPaths(Request req, Store store) {
        String viewer = req.param("memberId", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject path : store.table("taskPaths")) {
            JsonObject item = Json.copy(path);
            String id = Json.str(path, "id");
            JsonObject mine = viewer == null ? null : store.find("memberTaskPaths", "memberId", viewer, "taskPathId", id);
            item.add("status", mine == null ? JsonNull.INSTANCE : mine.get("status"));
            JsonArray nodes = new JsonArray();
            for (JsonObject node : store.findAll("taskNodes", "taskPathId", id)) {
                nodes.add(node(store, node, viewer, false));
            }
            item.add("taskNodes", nodes);
            rows.add(item);
        }
        return Json.all(rows);
    }

    /**
     * memberId: the talents' task nodes (TalentTaskBean), one per node that names a talent.
     */
    static JsonElement talentTasks(Request req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject node : store.table("taskNodes")) {
            if (!Json.str(node, "talentName").isEmpty()) {
                rows.add(Json.copy(node));
            }
        }
        return Json.all(rows);
    }

    /**
     * memberId, taskNodeId: the node (TaskNodeBean) with its task details; status null until the
     * member receives it.
     */
    static JsonElement taskNode(Request req, Store store) throws Refused {
        JsonObject node = store.find("taskNodes", "taskNodeId", req.require("taskNodeId"));
        if (node == null) {
            throw new Refused("任务不存在");
        }
        return node(store, node, req.param("memberId", null), true);
    }

    private static JsonObject node(Store store, JsonObject node, String viewer, boolean details) {
        JsonObject item = Json.copy(node);
        String id = Json.str(node, "taskNodeId");
        JsonObject mine = viewer == null ? null : store.find("memberTaskNodes", "memberId", viewer, "taskNodeId", id);
        item.add("status", mine == null ? JsonNull.INSTANCE : mine.get("status"));
        item.addProperty("isAccomplish", mine != null && Json.num(mine, "status") == 1 ? 1 : 0);
        item.addProperty("participateNum", store.findAll("memberTaskNodes", "taskNodeId", id).size());
        if (details) {
            JsonArray list = new JsonArray();
            for (JsonObject detail : store.findAll("taskDetails", "taskNodeId", id)) {
                JsonObject row = Json.copy(detail);
                JsonObject got = viewer == null ? null
                        : store.find("memberTaskDetails", "memberId", viewer, "taskDetailId", Json.str(detail, "taskDetailId"));
                row.addProperty("status", got == null ? 0 : Json.num(got, "status"));
                row.addProperty("memberTaskDetailId", got == null ? 0 : Json.num(got, "memberTaskDetailId"));
                list.add(row);
            }
            item.add("taskDetails", list);
        }
        return item;
    }

    /**
     * memberId and taskNodeId or taskPathId: the member receives a node's tasks, or a route with
     * all its nodes; receiving a node (or route) twice is refused.
     */
    static JsonElement receiveTask(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String pathId = req.param("taskPathId", null);
        if (pathId != null) {
            if (store.find("taskPaths", "id", pathId) == null) {
                throw new Refused("任务路线不存在");
            }
            if (store.find("memberTaskPaths", "memberId", id, "taskPathId", pathId) != null) {
                throw new Refused("您已接此任务路线");
            }
            JsonObject row = new JsonObject();
            row.addProperty("memberId", Integer.parseInt(id));
            row.addProperty("taskPathId", Integer.parseInt(pathId));
            row.addProperty("status", 0);
            store.insert("memberTaskPaths", row);
            for (JsonObject node : store.findAll("taskNodes", "taskPathId", pathId)) {
                if (store.find("memberTaskNodes", "memberId", id, "taskNodeId", Json.str(node, "taskNodeId")) == null) {
                    receiveNode(store, id, Json.str(node, "taskNodeId"));
                }
            }
            return null;
        }
        String nodeId = req.require("taskNodeId");
        if (store.find("taskNodes", "taskNodeId", nodeId) == null) {
            throw new Refused("任务不存在");
        }
        if (store.find("memberTaskNodes", "memberId", id, "taskNodeId", nodeId) != null) {
            throw new Refused("您已接此任务");
        }
        receiveNode(store, id, nodeId);
        return null;
    }

    private static void receiveNode(Store store, String memberId, String nodeId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("memberTaskNodes"));
        row.addProperty("memberId", Integer.parseInt(memberId));
        row.addProperty("taskNodeId", Integer.parseInt(nodeId));
        row.addProperty("status", 0);
        store.insert("memberTaskNodes", row);
        for (JsonObject detail : store.findAll("taskDetails", "taskNodeId", nodeId)) {
            JsonObject got = new JsonObject();
            got.addProperty("memberTaskDetailId", store.nextId("memberTaskDetails", "memberTaskDetailId"));
            got.addProperty("memberId", Integer.parseInt(memberId));
            got.add("taskDetailId", detail.get("taskDetailId"));
            got.addProperty("status", 0);
            store.insert("memberTaskDetails", got);
        }
    }

    /**
     * memberId (+ paging): the member's footprints (FootPrintBean), newest first.
     */
    static JsonElement footprints(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject print : store.findAll("footprints", "memberId", id)) {
            JsonObject business = store.find("businesses", "businessId", Json.str(print, "businessId"));
            JsonObject item = Json.copy(print);
            item.remove("memberId");
            item.addProperty("businessName", business == null ? "" : Json.str(business, "businessName"));
            item.addProperty("businessImg", business == null ? "" : Json.str(business, "businessImg"));
            rows.add(item);
        }
        Collections.reverse(rows);
        return Json.page(rows, req);
    }

    /**
     * memberId, businessId: leaves a footprint at a merchant, which finishes the member's punch
     * card tasks there; an unknown merchant number is refused.
     */
    static JsonElement punchCard(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String businessId = req.require("businessId");
        if (store.find("businesses", "businessId", businessId) == null) {
            throw new Refused("商家编号不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("memberId", Integer.parseInt(id));
        row.addProperty("businessId", Integer.parseInt(businessId));
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("footprints", row);
        taskDone(store, id, 0, businessId);
        return null;
    }

    /**
     * memberId, type (1 income, 0 expense; + paging): the member's score history
     * (ScoreDetailBean), newest first.
     */
    static JsonElement scoreDetails(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String type = req.param("type", "1");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.findAll("scoreDetails", "memberId", id)) {
            if (type.equals(Json.str(row, "type"))) {
                JsonObject item = Json.copy(row);
                item.remove("memberId");
                rows.add(item);
            }
        }
        Collections.reverse(rows);
        return Json.page(rows, req);
    }

    /**
     * memberId, status (0 received, 1 under way, 2 finished; + paging): the member's task details
     * (TaskNodeTaskBean) with that status.
     */
    static JsonElement memberTaskDetails(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        String status = req.param("status", "0");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject got : store.findAll("memberTaskDetails", "memberId", id)) {
            JsonObject detail = !status.equals(Json.str(got, "status")) ? null
                    : store.find("taskDetails", "taskDetailId", Json.str(got, "taskDetailId"));
            if (detail != null) {
                JsonObject item = Json.copy(detail);
                item.remove("taskNodeId");
                item.add("memberTaskDetailId", got.get("memberTaskDetailId"));
                item.add("status", got.get("status"));
                rows.add(item);
            }
        }
        return Json.page(rows, req);
    }

    /**
     * memberId, memberTaskDetailId: deletes (or cancels) one of the member's task details; another
     * member's or an unknown one is refused.
     */
    static JsonElement deleteMemberTaskDetail(Request req, Store store) throws Refused {
        String id = Json.str(Members.require(req, store), "id");
        JsonObject got = store.find("memberTaskDetails", "memberId", id,
                "memberTaskDetailId", req.require("memberTaskDetailId"));
        if (got == null) {
            throw new Refused("任务不存在");
        }
        store.remove("memberTaskDetails", got);
        return null;
    }
}
