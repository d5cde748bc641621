/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data: named tables of JSON rows (members, campaigns, talent shows...), loaded from
 * seed.json, plus the files uploaded to it. Handlers run one at a time under this store's lock.
 */
public final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /**
     * Replaces every table with the ones of a seed file ({"table": [rows...], ...}) and drops the
     * uploaded files.
     */
    synchronized void load(InputStream seed) {
        tables.clear();
        files.clear();
        JsonObject root = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : root.entrySet()) {
            List<JsonObject> rows = table(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    /**
     * The rows of a table (a live list; an unknown table starts empty).
     */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /**
     * The first row whose field, read as text, equals value; or null.
     */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (matches(row, field, value)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Every row whose field, read as text, equals value.
     */
    public synchronized List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (matches(row, field, value)) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * The first row whose two fields equal the two values (e.g. memberId and toMemberId); or null.
     */
    public synchronized JsonObject find(String table, String field1, String value1, String field2, String value2) {
        for (JsonObject row : table(table)) {
            if (matches(row, field1, value1) && matches(row, field2, value2)) {
                return row;
            }
        }
        return null;
    }

    /**
     * One more than the largest "id" of the table (1 for an empty table).
     */
    public int nextId(String table) {
        return nextId(table, "id");
    }

    /**
     * One more than the largest value of the id field of the table (1 for an empty table).
     */
    public synchronized int nextId(String table, String idField) {
        int max = 0;
        for (JsonObject row : table(table)) {
            if (row.has(idField) && row.get(idField).isJsonPrimitive()) {
                try {
                    max = Math.max(max, row.get(idField).getAsInt());
                } catch (NumberFormatException ignored) {
                    // a non-numeric id does not count
                }
            }
        }
        return max + 1;
    }

    /**
     * Adds a row to a table and returns it.
     */
    public synchronized JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    /**
     * Removes a row (the same object) from a table.
     */
    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /**
     * Keeps an uploaded file under its path (e.g. "/banma/resources/upload/u1.png").
     */
    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /**
     * An uploaded file by its path, or null.
     */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    private static boolean matches(JsonObject row, String field, String value) {
        JsonElement element = row.get(field);
        if (element == null || element.isJsonNull()) {
            return value == null;
        }
        return element.isJsonPrimitive() && element.getAsString().equals(value);
    }
}
