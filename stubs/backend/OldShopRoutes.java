/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older version's shop API (read as bean.BaseData, names of bean.MapData): its home page,
 * product types, product lists and comments, merchants ("merchants", with their shops and service
 * times), the shopping cart ("shoppingCarts") and its settlement, and cancelling an unpaid payment.
 * Product details, buying at once, submitting and paying an order are ShopRoutes' paths.
 * Products with status 1 are off the shelf for the older screens and left out of their lists.
 */
public final class OldShopRoutes {

    private OldShopRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("product/getPeoductIndex.htm", OldShopRoutes::index);
        routes.add("product/getAllProductTypes.htm", OldShopRoutes::allTypes);
        routes.add("product/getProductTypesByParent.htm", (req, store) -> OldHomeRoutes.named("productTypes",
                store.findAll("productTypes", "parent", req.require("parent"))));
        routes.add("product/getAllProducts.htm", OldShopRoutes::products);
        routes.add("product/getAllProductEvaluateByProductId.htm", (req, store) -> OldHomeRoutes.paged(
                "productEvaluates", store.findAll("productEvaluates", "productId", req.require("productId")), req));
        routes.add("business/getAllBusinesses.htm", OldShopRoutes::businesses);
        routes.add("business/getAllBusinessesShop.htm", OldShopRoutes::shops);
        routes.add("business/getAllBusinessesShopServiceTime.htm", OldShopRoutes::serviceTimes);
        routes.add("business/getBusinessByBusinessId.htm", OldShopRoutes::business);
        routes.add("shoppingCart/getAllShoppingCarts.htm", OldShopRoutes::cart);
        routes.add("shoppingCart/addShoppingCart.htm", OldShopRoutes::addToCart);
        routes.add("shoppingCart/deleteShoppingCart.htm", OldShopRoutes::deleteFromCart);
        routes.add("shoppingCart/shoppingCartSettlement.htm", OldShopRoutes::settle);
        routes.add("payOrder/cancelPayOrder.htm", OldShopRoutes::cancelPayOrder);
    }

    /**
     * memberId: productTypeList (the first-level types, with their images), businessList (the
     * recommended merchants) and shoppingCount (the member's cart rows).
     */
    static JsonElement index(Request req, Store store) {
        JsonArray types = new JsonArray();
        for (JsonObject type : store.findAll("productTypes", "parent", "0")) {
            types.add(Json.copy(type));
        }
        JsonArray merchants = new JsonArray();
        for (JsonObject merchant : store.findAll("merchants", "isRecommend", "1")) {
            JsonObject item = new JsonObject();
            for (String field : new String[] {"businessId", "businessName", "image"}) {
                item.add(field, merchant.get(field));
            }
            merchants.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("productTypeList", types);
        data.add("businessList", merchants);
        data.addProperty("shoppingCount", store.findAll("shoppingCarts", "memberId", req.param("memberId", "")).size());
        return data;
    }

    /**
     * firstProductTypes: the first-level types, each with its secondProductTypes (absent when it
     * has none).
     */
    static JsonElement allTypes(Request req, Store store) {
        JsonArray types = new JsonArray();
        for (JsonObject first : store.findAll("productTypes", "parent", "0")) {
            JsonObject type = Json.copy(first);
            JsonArray children = new JsonArray();
            for (JsonObject child : store.findAll("productTypes", "parent", Json.str(first, "productTypeId"))) {
                children.add(Json.copy(child));
            }
            if (children.size() > 0) {
                type.add("secondProductTypes", children);
            }
            types.add(type);
        }
        JsonObject data = new JsonObject();
        data.add("firstProductTypes", types);
        return data;
    }

    /**
     * productFirstTypeId, productSecondTypeId (a type of either level), keyWord, businessId,
     * isSpecialSelling, buyCount / price ("0" or "1": most sold first / cheapest first or last)
     * (+ paging): the products on the shelf (ShoppingCarBean).
     */
    static JsonElement products(Request req, Store store) {
        String first = req.param("productFirstTypeId", "");
        String type = req.param("productSecondTypeId", "");
        String key = req.param("keyWord", "");
        String business = req.param("businessId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : store.table("products")) {
            if (Json.num(product, "status") != 1
                    && (first.isEmpty() || first.equals(Json.str(product, "productFirstTypeId")))
                    && (type.isEmpty() || type.equals(Json.str(product, "productSecondTypeId"))
                            || type.equals(Json.str(product, "productFirstTypeId")))
                    && Json.str(product, "productName").contains(key)
                    && (business.isEmpty() || business.equals(Json.str(product, "businessId")))
                    && (!"1".equals(req.param("isSpecialSelling", "")) || Json.num(product, "isSpecialSelling") == 1)) {
                rows.add(Json.copy(product));
            }
        }
        if (req.param("buyCount", null) != null) {
            rows.sort(Comparator.comparingInt(p -> -Json.num(p, "buyCount")));
        } else if (req.param("price", null) != null) {
            Comparator<JsonObject> cheapest = Comparator.comparing(p -> ShopRoutes.money(p, "currentPrice"));
            rows.sort("0".equals(req.param("price")) ? cheapest : cheapest.reversed());
        }
        return OldHomeRoutes.paged("products", rows, req);
    }

    /**
     * cityName, keyWord, circleTypeId, couponTypeId, isRecommend (+ paging): the merchants
     * (BusinessesBean).
     */
    static JsonElement businesses(Request req, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject merchant : store.table("merchants")) {
            if (matches(req, merchant, "cityName") && matches(req, merchant, "circleTypeId")
                    && matches(req, merchant, "couponTypeId") && matches(req, merchant, "isRecommend")
                    && Json.str(merchant, "businessName").contains(req.param("keyWord", ""))) {
                JsonObject row = Json.copy(merchant);
                row.remove("shops");
                row.remove("couponIds");
                rows.add(row);
            }
        }
        return OldHomeRoutes.paged("businesses", rows, req);
    }

    /**
     * businessId: the merchant (BusinessesDetailsBean) with its coupons (HomePageConponBean).
     */
    static JsonElement business(Request req, Store store) throws Refused {
        JsonObject merchant = OldHomeRoutes.require(store, "merchants", "businessId", req.require("businessId"), "商家不存在");
        JsonObject business = Json.copy(merchant);
        business.remove("shops");
        JsonArray coupons = new JsonArray();
        for (JsonElement id : merchant.getAsJsonArray("couponIds")) {
            JsonObject coupon = store.find("coupons", "couponId", id.getAsString());
            if (coupon != null) {
                coupons.add(Json.copy(coupon));
            }
        }
        business.add("coupons", coupons);
        JsonObject data = new JsonObject();
        data.add("business", business);
        return data;
    }

    /**
     * businessId, shopIds (comma separated, or empty for all): businessesShops, the merchant's
     * shops (MerchantShopAddressBean); none for an unknown merchant.
     */
    static JsonElement shops(Request req, Store store) {
        String ids = "," + req.param("shopIds", "") + ",";
        JsonArray shops = new JsonArray();
        JsonObject merchant = store.find("merchants", "businessId", req.param("businessId", ""));
        if (merchant != null) {
            for (JsonElement e : merchant.getAsJsonArray("shops")) {
                JsonObject shop = Json.copy(e.getAsJsonObject());
                if (",,".equals(ids) || ids.contains("," + Json.str(shop, "businessShopId") + ",")) {
                    shop.remove("serviceTimes");
                    shops.add(shop);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("businessesShops", shops);
        return data;
    }

    /**
     * businessShopId: businessesShopServiceTimes, the shop's service times (BusinessServeTime).
     */
    static JsonElement serviceTimes(Request req, Store store) {
        JsonArray times = new JsonArray();
        String id = req.param("businessShopId", "");
        for (JsonObject merchant : store.table("merchants")) {
            for (JsonElement e : merchant.getAsJsonArray("shops")) {
                if (id.equals(Json.str(e.getAsJsonObject(), "businessShopId"))) {
                    times.addAll(e.getAsJsonObject().getAsJsonArray("serviceTimes"));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("businessesShopServiceTimes", times);
        return data;
    }

    /**
     * memberId (+ paging): shoppingCarts, the member's cart rows with their products
     * (ShoppingCarBean).
     */
    static JsonElement cart(Request req, Store store) throws Refused {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.findAll("shoppingCarts", "memberId", Json.str(Members.require(req, store), "id"))) {
            JsonObject product = store.find("products", "productId", Json.str(row, "productId"));
            JsonObject spec = ShopRoutes.spec(product, Json.str(row, "specificationsId"));
            JsonObject item = Json.copy(row);
            for (String field : new String[] {"productName", "imageUrl", "praiseRare", "buyCount"}) {
                item.add(field, product.get(field));
            }
            item.add("price", spec.get("currentPrice"));
            item.add("currentPrice", spec.get("currentPrice"));
            item.add("originalPrice", spec.get("originalPrice"));
            rows.add(item);
        }
        return OldHomeRoutes.paged("shoppingCarts", rows, req);
    }

    /**
     * memberId, productId, specificationsId, count: puts the count into the member's cart (added
     * to a row of the same specification), up to the stock.
     */
    static JsonElement addToCart(Request req, Store store) throws Refused {
        String memberId = Json.str(Members.require(req, store), "id");
        JsonObject product = OldHomeRoutes.require(store, "products", "productId", req.require("productId"), "商品不存在");
        JsonObject spec = ShopRoutes.spec(product, req.param("specificationsId", ""));
        if (spec == null) {
            throw new Refused("请选择规格");
        }
        JsonObject row = null;
        for (JsonObject candidate : store.findAll("shoppingCarts", "memberId", memberId)) {
            if (Json.str(candidate, "specificationsId").equals(Json.str(spec, "specificationsId"))) {
                row = candidate;
            }
        }
        int count = req.intParam("count", 0) + (row == null ? 0 : Json.num(row, "count"));
        if (req.intParam("count", 0) < 1 || count > Json.num(spec, "supplyCount")) {
            throw new Refused("库存不足");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("shoppingCartId", store.nextId("shoppingCarts", "shoppingCartId"));
            row.addProperty("memberId", Integer.parseInt(memberId));
            row.addProperty("productId", Json.num(product, "productId"));
            row.addProperty("specificationsId", Json.num(spec, "specificationsId"));
            store.insert("shoppingCarts", row);
        }
        row.addProperty("count", count);
        return null;
    }

    /**
     * memberId, shoppingCartId: removes the member's cart row.
     */
    static JsonElement deleteFromCart(Request req, Store store) throws Refused {
        JsonObject row = store.find("shoppingCarts", "shoppingCartId", req.require("shoppingCartId"),
                "memberId", Json.str(Members.require(req, store), "id"));
        if (row == null) {
            throw new Refused("购物车中没有该商品");
        }
        store.remove("shoppingCarts", row);
        return null;
    }

    /**
     * memberId, shoppingCartIds, counts (comma separated, aligned): keeps the counts in the cart
     * and answers the order to confirm, as product/rightAwayBuy does, one business per merchant,
     * with the member's default address; a count above the stock is refused.
     */
    static JsonElement settle(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String[] ids = req.require("shoppingCartIds").split(",");
        String[] counts = req.require("counts").split(",");
        if (ids.length != counts.length) {
            throw new Refused("请选择商品");
        }
        Map<String, JsonObject> businesses = new LinkedHashMap<>();
        BigDecimal productPrice = BigDecimal.ZERO;
        BigDecimal totalFreight = BigDecimal.ZERO;
        for (int i = 0; i < ids.length; i++) {
            JsonObject row = store.find("shoppingCarts", "shoppingCartId", ids[i].trim(), "memberId", Json.str(member, "id"));
            if (row == null) {
                throw new Refused("购物车中没有该商品");
            }
            JsonObject product = store.find("products", "productId", Json.str(row, "productId"));
            JsonObject spec = ShopRoutes.spec(product, Json.str(row, "specificationsId"));
            int count = Integer.parseInt(counts[i].trim());
            if (count < 1 || count > Json.num(spec, "supplyCount")) {
                throw new Refused("库存不足");
            }
            row.addProperty("count", count);
            BigDecimal price = ShopRoutes.money(spec, "currentPrice").multiply(new BigDecimal(count));
            JsonObject business = businesses.get(Json.str(product, "businessId"));
            if (business == null) {
                business = new JsonObject();
                business.addProperty("businessId", Json.num(product, "businessId"));
                business.addProperty("businessName", Json.str(product, "businessName"));
                business.addProperty("contactPhone", Json.str(product, "contactPhone"));
                business.addProperty("businessFreight", BigDecimal.ZERO);
                business.addProperty("businessProductPrice", BigDecimal.ZERO);
                business.add("products", new JsonArray());
                businesses.put(Json.str(product, "businessId"), business);
            }
            BigDecimal freight = ShopRoutes.money(business, "businessFreight");
            BigDecimal more = ShopRoutes.money(product, "freight").max(freight);
            business.addProperty("businessFreight", more);
            business.addProperty("businessProductPrice", ShopRoutes.money(business, "businessProductPrice").add(price));
            JsonObject item = new JsonObject();
            item.addProperty("productId", Json.str(product, "productId"));
            item.addProperty("productName", Json.str(product, "productName"));
            item.addProperty("imageUrl", Json.str(product, "imageUrl"));
            item.addProperty("specificationsId", Json.str(spec, "specificationsId"));
            item.addProperty("specificationsName", Json.str(spec, "spec"));
            item.addProperty("count", count);
            item.addProperty("currentPrice", ShopRoutes.money(spec, "currentPrice"));
            business.getAsJsonArray("products").add(item);
            productPrice = productPrice.add(price);
            totalFreight = totalFreight.add(more.subtract(freight));
        }
        JsonObject info = new JsonObject();
        JsonArray list = new JsonArray();
        businesses.values().forEach(list::add);
        info.add("businesses", list);
        info.addProperty("productPrice", productPrice);
        info.addProperty("totalFreight", totalFreight);
        info.addProperty("totalPrice", productPrice.add(totalFreight));
        JsonObject address = ShopRoutes.defaultAddress(store, Json.str(member, "id"));
        if (address != null) {
            info.add("receiveAddress", Json.copy(address));
        }
        return info;
    }

    /**
     * orderNumbers, type ("1" coupon orders, else shop orders): cancels unpaid orders (a coupon
     * order is removed and its count goes back to the coupon; a shop order gets payStatus 5);
     * a paid one is refused.
     */
    static JsonElement cancelPayOrder(Request req, Store store) throws Refused {
        boolean coupons = "1".equals(req.param("type", ""));
        for (String number : req.require("orderNumbers").split(",")) {
            JsonObject order = OldHomeRoutes.require(store, coupons ? "couponOrders" : "orders", "orderNumber",
                    number.trim(), "订单不存在");
            if (Json.num(order, coupons ? "orderStatus" : "payStatus") != 0) {
                throw new Refused("订单已支付，不能取消");
            }
            if (coupons) {
                store.remove("couponOrders", order);
                JsonObject coupon = store.find("coupons", "couponId", Json.str(order, "couponId"));
                coupon.addProperty("supplyCount", Json.num(coupon, "supplyCount") + Json.num(order, "count"));
            } else {
                order.addProperty("payStatus", 5);
            }
        }
        return null;
    }

    /**
     * Whether the request's value of the field is empty or the row's.
     */
    private static boolean matches(Request req, JsonObject row, String field) {
        String value = req.param(field, "");
        return value.isEmpty() || value.equals(Json.str(row, field));
    }
}
