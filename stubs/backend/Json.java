/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Small helpers for building answers.
 */
public final class Json {

    private Json() {
    }

    /**
     * A deep copy of a row, to answer with without touching the store.
     */
    public static JsonObject copy(JsonObject row) {
        return new JsonParser().parse(row.toString()).getAsJsonObject();
    }

    /**
     * A field as text, or "" when missing or null.
     */
    public static String str(JsonObject row, String field) {
        JsonElement element = row.get(field);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * A field as a number, or 0 when missing, null or not a number.
     */
    public static int num(JsonObject row, String field) {
        try {
            return Integer.parseInt(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * All rows as one list payload, {"pageNo":1,"pageSize":n,"total":n,"totalPage":1,"list":[...]}.
     */
    public static JsonObject all(List<? extends JsonElement> rows) {
        return page(rows, 1, Math.max(rows.size(), 1));
    }

    /**
     * One page of rows as the app's BaseListData, paged by the request's pageNo (or pageNO) and
     * pageSize (defaults 1 and 10).
     */
    public static JsonObject page(List<? extends JsonElement> rows, Request req) {
        int pageNo = req.intParam("pageNo", req.intParam("pageNO", 1));
        return page(rows, pageNo, req.intParam("pageSize", 10));
    }

    private static JsonObject page(List<? extends JsonElement> rows, int pageNo, int pageSize) {
        pageNo = Math.max(pageNo, 1);
        pageSize = pageSize > 0 ? pageSize : 10;
        JsonArray list = new JsonArray();
        int from = (pageNo - 1) * pageSize;
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("total", rows.size());
        data.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
        data.add("list", list);
        return data;
    }
}
