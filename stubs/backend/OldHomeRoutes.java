/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The older home tab's API (bean.BaseData, status 0 for success): the hot cities.
 */
public final class OldHomeRoutes {

    private OldHomeRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("area/getHotAreas.htm", OldHomeRoutes::hotAreas);
    }

    /**
     * The hot cities ({hotAreas: [City]}).
     */
    static JsonElement hotAreas(Request req, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.table("hotAreas")) {
            list.add(Json.copy(row));
        }
        JsonObject data = new JsonObject();
        data.add("hotAreas", list);
        return data;
    }
}
