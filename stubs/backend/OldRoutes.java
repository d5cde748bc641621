/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The older version's account and settings API (paths ending in ".htm", read as bean.BaseData:
 * status 0 for success, the answer in data): changing the password, feedback and the brochure
 * texts (about us, agreement). Login, member info, codes, register and reset are answered by
 * StartRoutes and AccountRoutes for both generations.
 */
public final class OldRoutes {

    private OldRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("member/updatePassword.htm", OldRoutes::updatePassword);
        routes.add("feedback/addFeedback.htm", OldRoutes::addFeedback);
        routes.add("brochure/findByTitle.htm", OldRoutes::brochure);
    }

    /**
     * memberId, oldPassword, newPassword, reNewPassword: changes the member's password when the
     * old one matches and the new ones agree.
     */
    static JsonElement updatePassword(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String oldPassword = req.require("oldPassword");
        String newPassword = req.require("newPassword");
        if (!oldPassword.equals(Json.str(member, "password"))) {
            throw new Refused("原密码错误");
        }
        if (!newPassword.equals(req.param("reNewPassword", newPassword))) {
            throw new Refused("两次密码输入不一致");
        }
        member.addProperty("password", newPassword);
        return null;
    }

    /**
     * memberId, content: stores the feedback of a member.
     */
    static JsonElement addFeedback(Request req, Store store) throws Refused {
        JsonObject member = Members.require(req, store);
        String content = req.require("content");
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("feedbacks"));
        row.addProperty("memberId", Json.str(member, "id"));
        row.addProperty("content", content);
        row.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("feedbacks", row);
        return null;
    }

    /**
     * title: the brochure text of that title ({content}), e.g. 关于我们, 注册协议, 免责条款.
     */
    static JsonElement brochure(Request req, Store store) throws Refused {
        JsonObject brochure = store.find("brochures", "title", req.require("title"));
        if (brochure == null) {
            throw new Refused("暂无内容");
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", Json.str(brochure, "content"));
        return data;
    }
}
