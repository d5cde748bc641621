/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * The older version's account and settings API (paths ending in ".htm", read as bean.BaseData:
 * status 0 for success, the answer in data): login and member info (the member also as
 * data.member), verification codes, register, reset and change password, feedback and the
 * brochure texts (about us, agreement). These paths are shared with the newer screens.
 */
public final class OldRoutes {

    private OldRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("member/login.htm", withMember(routes.get("member/login.htm")));
        routes.add("member/getMemberInfo.htm", withMember(routes.get("member/getMemberInfo.htm")));
        routes.add("member/getIdentifyCode.htm", OldRoutes::identifyCode);
        routes.add("member/checkIdentifyCode.htm", OldRoutes::checkIdentifyCode);
        routes.add("member/fillPasswordAndRegister.htm", OldRoutes::register);
        routes.add("member/resetPassword.htm", OldRoutes::resetPassword);
        routes.add("member/updatePassword.htm", OldRoutes::updatePassword);
        routes.add("feedback/addFeedback.htm", OldRoutes::addFeedback);
        routes.add("brochure/findByTitle.htm", OldRoutes::brochure);
    }

    /**
     * The older callers read the member of a login or profile answer as data.member (MemberBean,
     * with memberId); the newer ones read data itself. The answer carries both.
     */
    static Handler withMember(final Handler handler) {
        return (req, store) -> {
            JsonElement answer = handler.handle(req, store);
            if (answer != null && answer.isJsonObject()) {
                JsonObject data = answer.getAsJsonObject();
                JsonObject member = Json.copy(data);
                member.addProperty("memberId", Json.str(data, "id"));
                member.addProperty("cityName", Json.str(data, "city"));
                data.add("member", member);
            }
            return answer;
        };
    }

    /**
     * account, type (0 register, 1 forgotten password, 2 bind a third-party account): sends a
     * six-digit code (kept in table identifyCodes); a registered account can't register again,
     * an unknown one can't reset its password.
     */
    static JsonElement identifyCode(Request req, Store store) throws Refused {
        String account = req.require("account");
        if (!account.matches("1\\d{10}")) {
            throw new Refused("手机号格式不正确");
        }
        boolean exists = store.find("members", "account", account) != null;
        String type = req.param("type", "0");
        if ("0".equals(type) && exists) {
            throw new Refused("该手机号已注册");
        }
        if ("1".equals(type) && !exists) {
            throw new Refused("该手机号未注册");
        }
        JsonObject row = store.find("identifyCodes", "account", account);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("account", account);
            store.insert("identifyCodes", row);
        }
        row.addProperty("identifyCode", String.format("%06d", new Random().nextInt(1000000)));
        if ("2".equals(type)) {
            JsonObject data = new JsonObject();
            data.addProperty("isBind", exists ? 1 : 0);
            return data;
        }
        return null;
    }

    /**
     * account, identifyCode: whether the code is the one last sent to the account.
     */
    static JsonElement checkIdentifyCode(Request req, Store store) throws Refused {
        JsonObject row = store.find("identifyCodes", "account", req.require("account"));
        if (row == null || !req.require("identifyCode").equals(Json.str(row, "identifyCode"))) {
            throw new Refused("验证码错误");
        }
        return null;
    }

    /**
     * account, password, rePassword: registers a member with a checked code's account.
     */
    static JsonElement register(Request req, Store store) throws Refused {
        String account = req.require("account");
        String password = newPassword(req);
        if (store.find("identifyCodes", "account", account) == null) {
            throw new Refused("请先获取验证码");
        }
        if (store.find("members", "account", account) != null) {
            throw new Refused("该手机号已注册");
        }
        JsonObject member = new JsonObject();
        member.addProperty("id", store.nextId("members"));
        member.addProperty("account", account);
        member.addProperty("password", password);
        member.addProperty("mobilePhone", account);
        member.addProperty("nickName", "用户" + account.substring(account.length() - 4));
        member.addProperty("regDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("members", member);
        return null;
    }

    /**
     * account, password, rePassword: sets a registered member's password after a code was sent.
     */
    static JsonElement resetPassword(Request req, Store store) throws Refused {
        String account = req.require("account");
        String password = newPassword(req);
        JsonObject member = store.find("members", "account", account);
        if (member == null) {
            throw new Refused("该手机号未注册");
        }
        if (store.find("identifyCodes", "account", account) == null) {
            throw new Refused("请先获取验证码");
        }
        member.addProperty("password", password);
        return null;
    }

    private static String newPassword(Request req) throws Refused {
        String password = req.require("password");
        if (password.length() < 6 || password.length() > 16) {
            throw new Refused("密码须为6-16位");
        }
        if (!password.equals(req.param("rePassword", password))) {
            throw new Refused("两次密码输入不一致");
        }
        return password;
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
