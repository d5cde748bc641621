/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * The account API: identifying codes (kept per phone in table "identifyCodes", no SMS is sent),
 * registration (and its protocol page), password reset, third-party sign-in and binding, and the
 * profile completion.
 */
public final class AccountRoutes {

    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("member/getIdentifyCode", AccountRoutes::identifyCode);
        routes.add("member/checkIdentifyCode", AccountRoutes::checkIdentifyCode);
        routes.add("member/fillPasswordAndRegister", AccountRoutes::register);
        routes.add("member/resetPassword", AccountRoutes::resetPassword);
        routes.add("member/checkAccountBindingStatus", AccountRoutes::bindingStatus);
        routes.add("member/thirdPartyLogin", AccountRoutes::thirdPartyLogin);
        routes.add("member/thirdPartyBindPhone", AccountRoutes::thirdPartyBind);
    }


    /**
     * account, type (0 register, 1 reset password): issues a new 6-digit code for the phone and
     * answers it as data; registering a registered phone, or resetting an unknown one, is refused.
     */
    static JsonElement identifyCode(Request req, Store store) throws Refused {
        String account = phone(req);
        boolean registered = store.find("members", "account", account) != null;
        String type = req.param("type", "0");
        if ("2".equals(type)) {
            // the older screens' third-party binding: any phone, told whether it is registered
        } else if ("1".equals(type)) {
            if (!registered) {
                throw new Refused("该手机号未注册");
            }
        } else if (registered) {
            throw new Refused("该手机号已注册");
        }
        JsonObject row = store.find("identifyCodes", "account", account);
        if (row == null) {
            row = store.insert("identifyCodes", new JsonObject());
            row.addProperty("account", account);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        row.addProperty("code", code);
        row.addProperty("identifyCode", code);
        row.addProperty("checked", 0);
        // The older screens read data as an object (bean.MapData; isBind for type 2).
        JsonObject data = new JsonObject();
        data.addProperty("identifyCode", code);
        if ("2".equals(type)) {
            data.addProperty("isBind", registered ? 1 : 0);
        }
        return data;
    }

    /**
     * account, identifyCode: accepted when it is the code last issued for the phone.
     */
    static JsonElement checkIdentifyCode(Request req, Store store) throws Refused {
        checkCode(store, phone(req), req.param("identifyCode", "")).addProperty("checked", 1);
        return null;
    }

    /**
     * account, password, rePassword (+ invitationCode): a new member (UserInfoBean) for a phone
     * whose code was checked; a registered phone is refused.
     */
    static JsonElement register(Request req, Store store) throws Refused {
        String account = phone(req);
        if (store.find("members", "account", account) != null) {
            throw new Refused("该手机号已注册");
        }
        String password = password(req);
        checkedCode(store, account);
        return Members.userInfo(store, newMember(store, account, password, "", 0));
    }

    /**
     * account, password, rePassword: the new password of a registered phone whose code was
     * checked.
     */
    static JsonElement resetPassword(Request req, Store store) throws Refused {
        String account = phone(req);
        JsonObject member = store.find("members", "account", account);
        if (member == null) {
            throw new Refused("该手机号未注册");
        }
        String password = password(req);
        checkedCode(store, account);
        member.addProperty("password", password);
        return null;
    }

    /**
     * account: 0 not registered, 1 registered and bound to no third party, 2 bound to QQ, 3 bound
     * to WeChat.
     */
    static JsonElement bindingStatus(Request req, Store store) throws Refused {
        JsonObject member = store.find("members", "account", phone(req));
        if (member == null) {
            return new JsonPrimitive(0);
        }
        if (Json.str(member, "thirdId").isEmpty()) {
            return new JsonPrimitive(1);
        }
        return new JsonPrimitive(Json.num(member, "loginType") == 1 ? 2 : 3);
    }

    /**
     * thirdId, loginType (1 QQ, 2 WeChat): the member bound to that identity (isExistPhone 1), or
     * isExistPhone 0 when no phone is bound to it yet.
     */
    static JsonElement thirdPartyLogin(Request req, Store store) throws Refused {
        JsonObject member = store.find("members", "thirdId", req.require("thirdId"),
                "loginType", req.require("loginType"));
        if (member == null) {
            JsonObject none = new JsonObject();
            none.addProperty("isExistPhone", 0);
            return none;
        }
        member.addProperty("lastLoginDate", now());
        return Members.userInfo(store, member);
    }

    /**
     * thirdId, loginType, phone, password, identifyCode (+ invitationCode): binds the identity to
     * the phone: a registered phone by its password, a new one by its identifying code (a new
     * member). Answers the member (UserInfoBean).
     */
    static JsonElement thirdPartyBind(Request req, Store store) throws Refused {
        String thirdId = req.require("thirdId");
        int loginType = Integer.parseInt(req.require("loginType"));
        String phone = req.require("phone");
        String password = req.require("password");
        JsonObject member = store.find("members", "account", phone);
        if (member == null) {
            checkCode(store, phone, req.param("identifyCode", ""));
            member = newMember(store, phone, password, thirdId, loginType);
        } else {
            if (!password.equals(Json.str(member, "password"))) {
                throw new Refused("密码错误");
            }
            member.addProperty("thirdId", thirdId);
            member.addProperty("loginType", loginType);
        }
        return Members.userInfo(store, member);
    }


    private static String phone(Request req) throws Refused {
        String account = req.require("account");
        if (!account.matches("1\\d{10}")) {
            throw new Refused("手机号码不正确");
        }
        return account;
    }

    private static String password(Request req) throws Refused {
        String password = req.require("password");
        if (!password.equals(req.param("rePassword", password))) {
            throw new Refused("两次输入的密码不一致");
        }
        if (password.length() < 6 || password.length() > 16) {
            throw new Refused("密码长度必须为6~16个字符");
        }
        return password;
    }

    private static JsonObject checkCode(Store store, String account, String code) throws Refused {
        JsonObject row = store.find("identifyCodes", "account", account);
        if (row == null) {
            throw new Refused("请先获取验证码");
        }
        if (!Json.str(row, "code").equals(code)) {
            throw new Refused("验证码错误");
        }
        return row;
    }

    /**
     * The code row of the phone once its code was checked; used up by the caller's change.
     */
    private static void checkedCode(Store store, String account) throws Refused {
        JsonObject row = store.find("identifyCodes", "account", account);
        if (row == null || Json.num(row, "checked") != 1) {
            throw new Refused("请先验证手机号");
        }
        store.remove("identifyCodes", row);
    }

    private static JsonObject newMember(Store store, String account, String password, String thirdId,
                                        int loginType) {
        JsonObject member = new JsonObject();
        int id = store.nextId("members");
        member.addProperty("id", id);
        member.addProperty("account", account);
        member.addProperty("password", password);
        member.addProperty("mobilePhone", account);
        member.addProperty("nickName", "用户" + account.substring(7));
        member.addProperty("avatar", "");
        member.addProperty("sex", 0);
        member.addProperty("birthday", "");
        member.addProperty("city", "");
        member.addProperty("signature", "");
        member.addProperty("chatToken", "im-token-" + id);
        member.addProperty("regDate", now());
        member.addProperty("loginType", loginType);
        member.addProperty("thirdId", thirdId);
        member.addProperty("isExistPhone", 1);
        member.addProperty("isAccomplishDetail", 0);
        return store.insert("members", member);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
