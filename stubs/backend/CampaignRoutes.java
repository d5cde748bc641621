/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Campaigns and the VIP times card. Campaigns are the rows of "activities"; signing up makes an
 * order in "activityOrders" {orderNumbers, memberId, activityId, enrollNumber, payTotalPrice,
 * status 0 unpaid / 1 paid}; a member counts as signed up ("activityMembers" {memberId,
 * activityId, enrollNumber, orderNumbers, isVerification}) once the order is settled: free, or
 * paid with one use of the VIP card. VIP cards on sale: "vipCards" (by businessId, of the
 * merchants in "vipBusinesses"); the members' cards: "memberVipCards" {memberId, vipCardId,
 * cardNumber, status, validityDate, activityTimes}; buying one makes an unpaid order in
 * "vipCardOrders". Nothing here ever reports a payment as made.
 */
public final class CampaignRoutes {

    private CampaignRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("activity/getActivityByActivityId", CampaignRoutes::campaignDetail);
        routes.add("activity/rightAwayEroll.htm", CampaignRoutes::enroll);
        routes.add("activity/getMyParticipateActivities", CampaignRoutes::myCampaigns);
        routes.add("activity/getMembersOfParticipateActivity", CampaignRoutes::joinedPeople);
        routes.add("activity/verifyParticipateActivityMember", CampaignRoutes::verifyJoinedPerson);
        routes.add("vip/getHavingVIPCardBusinessList", CampaignRoutes::vipMerchants);
        routes.add("vip/getVIPCardList", CampaignRoutes::vipCards);
        routes.add("vip/buyVIPCard", CampaignRoutes::buyVipCard);
        routes.add("vip/getMemberVipCardActivityTimes", CampaignRoutes::timesLeft);
        routes.add("vip/signUpActivityByVIPCard", CampaignRoutes::payWithCard);
    }

    private static JsonObject campaign(Store store, String id) throws Refused {
        JsonObject campaign = store.find("activities", "activityId", id);
        if (campaign == null) {
            throw new Refused("活动不存在");
        }
        return campaign;
    }

    /**
     * The campaign as a member sees it (CampaignBean): how many places the member took
     * (myHaveEnrollNumber) and how many are taken in all (enrollNumber).
     */
    private static JsonObject campaignFor(Store store, JsonObject campaign, String memberId) {
        JsonObject item = Json.copy(campaign);
        String id = Json.str(campaign, "activityId");
        JsonObject mine = memberId == null ? null : store.find("activityMembers", "memberId", memberId, "activityId", id);
        item.addProperty("myHaveEnrollNumber", mine == null ? 0 : Json.num(mine, "enrollNumber"));
        int taken = 0;
        for (JsonObject row : store.findAll("activityMembers", "activityId", id)) {
            taken += Json.num(row, "enrollNumber");
        }
        item.addProperty("enrollNumber", Json.num(campaign, "enrollNumber") + taken);
        if (mine != null) {
            item.addProperty("orderNumber", Json.str(mine, "orderNumbers"));
        }
        return item;
    }

    /**
     * memberId (may be empty), activityId: one campaign (CampaignBean).
     */
    static JsonElement campaignDetail(Request req, Store store) throws Refused {
        JsonObject item = campaignFor(store, campaign(store, req.require("activityId")), req.param("memberId", null));
        // The older detail reads {activity} with the sign-up dates as yyyy/MM/dd and haveEnrollNumber.
        JsonObject activity = Json.copy(item);
        for (String field : new String[] {"enrollStartDate", "enrollEndDate"}) {
            String date = Json.str(item, field);
            activity.addProperty(field, date.length() >= 10 ? date.substring(0, 10).replace('-', '/') : date);
        }
        activity.addProperty("haveEnrollNumber", Json.num(item, "enrollNumber"));
        item.add("activity", activity);
        return item;
    }

    /**
     * memberId, activityId, activityPrice, enrollNumber: the order of a sign-up (OrderInfoBean,
     * type 3); refused when the member is signed up already or the places run out.
     */
    static JsonElement enroll(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject campaign = campaign(store, req.require("activityId"));
        String id = Json.str(campaign, "activityId");
        int number = req.intParam("enrollNumber", 1);
        if (store.find("activityMembers", "memberId", memberId, "activityId", id) != null) {
            throw new Refused("不能重复报名");
        }
        if (number < 1 || Json.num(campaignFor(store, campaign, memberId), "enrollNumber") + number
                > Json.num(campaign, "limitEnrollNumber")) {
            throw new Refused("报名人数已满");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNumbers", "A" + (100000 + store.table("activityOrders").size() + 1));
        order.addProperty("memberId", Integer.parseInt(memberId));
        order.addProperty("activityId", Integer.parseInt(id));
        order.addProperty("enrollNumber", number);
        order.addProperty("payTotalPrice", campaign.get("price").getAsDouble() * number);
        order.addProperty("status", 0);
        store.insert("activityOrders", order);
        JsonObject info = new JsonObject();
        info.addProperty("orderNumbers", Json.str(order, "orderNumbers"));
        info.addProperty("payTotalPrice", order.get("payTotalPrice").getAsDouble());
        info.addProperty("type", 3);
        info.add("orderPayInfo", Json.copy(info));
        return info;
    }

    /**
     * orderNumbers: settles a sign-up order that costs nothing; an order with a price is refused
     * (only a payment could settle it).
     */
    static JsonElement settleFreeOrder(Request req, Store store) throws Refused {
        JsonObject order = store.find("activityOrders", "orderNumbers", req.require("orderNumbers"));
        if (order == null) {
            throw new Refused("订单不存在");
        }
        if (order.get("payTotalPrice").getAsDouble() > 0) {
            throw new Refused("订单尚未支付");
        }
        signUp(store, order);
        return null;
    }

    private static void signUp(Store store, JsonObject order) {
        order.addProperty("status", 1);
        JsonObject row = new JsonObject();
        row.add("memberId", order.get("memberId"));
        row.add("activityId", order.get("activityId"));
        row.add("enrollNumber", order.get("enrollNumber"));
        row.add("orderNumbers", order.get("orderNumbers"));
        row.addProperty("isVerification", 0);
        store.insert("activityMembers", row);
        TaskRoutes.taskDone(store, Json.str(order, "memberId"), 2, Json.str(order, "activityId"));
    }

    /**
     * memberId (+ paging): the campaigns the member signed up for (CampaignBean).
     */
    static JsonElement myCampaigns(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mine : store.findAll("activityMembers", "memberId", memberId)) {
            rows.add(campaignFor(store, campaign(store, Json.str(mine, "activityId")), memberId));
        }
        return Json.page(rows, req);
    }

    private static JsonObject managed(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject campaign = campaign(store, req.require("activityId"));
        if (!memberId.equals(Json.str(campaign, "managerMemberId"))) {
            throw new Refused("您不是此活动的管理者");
        }
        return campaign;
    }

    /**
     * memberId (the organiser), activityId: the people signed up (JoindPeopleBean).
     */
    static JsonElement joinedPeople(Request req, Store store) throws Refused {
        JsonObject campaign = managed(req, store);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.findAll("activityMembers", "activityId", Json.str(campaign, "activityId"))) {
            JsonObject member = Members.find(store, Json.str(row, "memberId"));
            JsonObject item = new JsonObject();
            item.add("id", row.get("memberId"));
            item.addProperty("nickName", Json.str(member, "nickName"));
            item.addProperty("head", Json.str(member, "avatar"));
            item.addProperty("sex", Json.num(member, "sex"));
            item.add("isVerification", row.get("isVerification"));
            rows.add(item);
        }
        return Json.all(rows);
    }

    /**
     * memberId (the organiser), toMemberId, activityId: confirms that a signed-up member came.
     */
    static JsonElement verifyJoinedPerson(Request req, Store store) throws Refused {
        JsonObject campaign = managed(req, store);
        JsonObject row = store.find("activityMembers", "memberId", req.require("toMemberId"),
                "activityId", Json.str(campaign, "activityId"));
        if (row == null) {
            throw new Refused("此人未报名此活动");
        }
        row.addProperty("isVerification", 1);
        return null;
    }

    /**
     * cityName (+ paging): the merchants that sell VIP cards (MerchantHaveVipCardBean).
     */
    static JsonElement vipMerchants(Request req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table("vipBusinesses")) {
            rows.add(Json.copy(row));
        }
        return Json.page(rows, req);
    }

    /**
     * businessId, memberId: the merchant's cards (MerchantVipCardBean) and the member's own card
     * (MyVipCardBean, null without one), as VipCardInfosBean.
     */
    static JsonElement vipCards(Request req, Store store) {
        JsonObject data = new JsonObject();
        com.google.gson.JsonArray cards = new com.google.gson.JsonArray();
        for (JsonObject card : store.findAll("vipCards", "businessId", req.param("businessId", ""))) {
            cards.add(Json.copy(card));
        }
        data.add("vipCardList", cards);
        JsonObject mine = store.find("memberVipCards", "memberId", req.param("memberId", ""));
        data.add("myVIPCard", mine == null ? JsonNull.INSTANCE : Json.copy(mine));
        return data;
    }

    /**
     * memberId, vipCardId: orders a card; the answer is the unpaid order to pay (OrderInfoBean,
     * type 4).
     */
    static JsonElement buyVipCard(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject card = store.find("vipCards", "id", req.require("vipCardId"));
        if (card == null) {
            throw new Refused("会员卡不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNumbers", "V" + (100000 + store.table("vipCardOrders").size() + 1));
        order.addProperty("memberId", Integer.parseInt(memberId));
        order.add("vipCardId", card.get("id"));
        order.add("payTotalPrice", card.get("discountsPrice"));
        order.addProperty("status", 0);
        store.insert("vipCardOrders", order);
        JsonObject info = new JsonObject();
        info.add("orderNumbers", order.get("orderNumbers"));
        info.add("payTotalPrice", order.get("payTotalPrice"));
        info.addProperty("type", 4);
        return info;
    }

    /**
     * memberId: the campaign uses left on the member's card (0 without one).
     */
    static JsonElement timesLeft(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject mine = store.find("memberVipCards", "memberId", memberId);
        return new com.google.gson.JsonPrimitive(mine == null ? 0 : Json.num(mine, "activityTimes"));
    }

    /**
     * memberId, activityId (the caller sends the sign-up order's number): settles the sign-up with
     * one use of the member's card; refused without uses left or for a campaign that takes no card.
     */
    static JsonElement payWithCard(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject order = store.find("activityOrders", "orderNumbers", req.require("activityId"));
        if (order == null || !memberId.equals(Json.str(order, "memberId")) || Json.num(order, "status") != 0) {
            throw new Refused("订单不存在");
        }
        if (Json.num(campaign(store, Json.str(order, "activityId")), "isSupportTimesCard") != 1) {
            throw new Refused("此活动不支持次卡");
        }
        JsonObject mine = store.find("memberVipCards", "memberId", memberId);
        if (mine == null || Json.num(mine, "activityTimes") <= 0) {
            throw new Refused("次卡剩余次数不足");
        }
        mine.addProperty("activityTimes", Json.num(mine, "activityTimes") - 1);
        signUp(store, order);
        return null;
    }
}
