// Part of the stand-in for the app's backends: the account area (codes, registration, log-in, role, reset).
package backend;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMChatServer;

import java.util.HashSet;
import java.util.Set;

/**
 * Registration, log-in (password or SMS code), the member's role and names, its info and status,
 * the password reset, on the JSON backend (member/...) and on the older form backend (login/...).
 */
class AccountApi {
    /** The eight tag groups an investor picks on the form backend. */
    private static final String[] TAG_GROUPS = {"ProjectCity", "ProjectAge", "ProjectEducation", "ProjectWork",
            "ProjectProcess", "ProjectMoney", "ProjectOther", "ProjectIndustry"};
    private static final String[] TEXTS = {"realName", "nickName", "headImage", "weixin", "company", "position",
            "introduction", "works", "diploma", "huanxinId", "area1", "direction"};

    private final State state;
    private final SmsGateway sms;
    /** Phones whose code member/checkcode/ accepted: each may reset its password once. */
    private final Set<String> verified = new HashSet<>();

    AccountApi(Server server) {
        state = server.state;
        for (JsonObject member : state.rows("members")) {
            if (!member.get("huanxinId").getAsString().isEmpty()) {
                EMChatServer.createAccount(member.get("huanxinId").getAsString(), "IM_USER_PASSWORD");
            }
        }
        sms = server.sms;
        server.api("sms/sendcode/", this::sendCode);
        server.api("member/login/", this::login);
        server.api("member/login2/", this::loginWithCode);
        server.api("member/register/app/", this::register);
        server.api("member/register/detail/", this::registerDetail);
        server.api("member/register/huanxin/", this::registerChat);
        server.api("member/info/", request -> MineApi.counted(state, shown(member(request))));
        server.api("member/info/status/", this::status);
        server.api("member/checkcode/", this::checkCode);
        server.api("member/forgetpassword/", this::forgetPassword);
        server.apiv1("login/login/", this::tokenLogin);
        server.apiv1("login/getCode/", this::sendCode);
        server.apiv1("login/checkCode/", this::checkCodeOnly);
        server.apiv1("login/resetPass/", this::resetPassword);
        server.apiv1("login/resgister/", this::registerForToken);
        server.apiv1("login/detail/", this::detail);
    }

    private Object sendCode(Request request) {
        sms.send(request.str("phone"));
        return null;
    }

    private Object login(Request request) throws Refusal {
        return shown(byPassword(request));
    }

    private Object loginWithCode(Request request) throws Refusal {
        String phone = request.str("phone");
        sms.check(phone, request.str("securityCode"));
        JsonObject member = byPhone(phone);
        sms.use(phone);
        return shown(member);
    }

    private Object register(Request request) throws Refusal {
        return shown(newMember(request.str("phone"), request.str("securityCode"), request.str("password")));
    }

    private Object registerDetail(Request request) throws Refusal {
        JsonObject member = member(request);
        setRole(member, request.integer("classType"), request.integer("enterpriserType"));
        member.addProperty("realName", request.str("realName"));
        member.addProperty("nickName", request.str("nickName"));
        if (request.has("direction")) {
            member.addProperty("direction", request.str("direction"));
        }
        return shown(member);
    }

    private Object registerChat(Request request) throws Refusal {
        JsonObject member = member(request);
        String user = "mayiangel_" + member.get("id").getAsInt();
        EMChatServer.createAccount(user, "IM_USER_PASSWORD");
        member.addProperty("huanxinId", user);
        return null;
    }

    private Object status(Request request) throws Refusal {
        JsonObject member = member(request);
        JsonObject status = new JsonObject();
        status.add("rzStatus", member.get("rzStatus"));
        status.add("zxStatus", member.get("zxStatus"));
        return status;
    }

    private Object checkCode(Request request) throws Refusal {
        checkCodeOnly(request);
        verified.add(request.str("phone"));
        return null;
    }

    private Object checkCodeOnly(Request request) throws Refusal {
        sms.check(request.str("phone"), request.has("code") ? request.str("code") : request.str("securityCode"));
        return null;
    }

    private Object forgetPassword(Request request) throws Refusal {
        String phone = request.str("phone");
        if (!verified.contains(phone)) {
            throw new Refusal(428, "请先验证手机");
        }
        byPhone(phone).addProperty("password", request.str("newPassword"));
        verified.remove(phone);
        sms.use(phone);
        return null;
    }

    private Object tokenLogin(Request request) throws Refusal {
        JsonObject data = new JsonObject();
        data.addProperty("token", state.issueToken(byPassword(request).get("id").getAsInt()));
        return data;
    }

    private Object resetPassword(Request request) throws Refusal {
        String phone = request.str("phone");
        sms.check(phone, request.str("code"));
        byPhone(phone).addProperty("password", request.str("xmm"));
        sms.use(phone);
        return null;
    }

    /** Registers on the form backend; the answer is a token for login/detail/. */
    private Object registerForToken(Request request) throws Refusal {
        JsonObject member = newMember(request.str("phone"), request.str("code"), request.str("password"));
        return state.issueToken(member.get("id").getAsInt());
    }

    /** Names and role of the token's member: usertype "2" entrepreneur, "1" investor with its tag groups. */
    private Object detail(Request request) throws Refusal {
        JsonObject member = state.owner(request.str("_token"));
        boolean investor = "1".equals(request.str("usertype"));
        setRole(member, investor ? 6 : 1, investor ? 1 : 2);
        member.addProperty("realName", request.str("real_name"));
        member.addProperty("nickName", request.str("nick_name"));
        for (String group : TAG_GROUPS) {
            if (request.has(group)) {
                member.addProperty(group, request.str(group));
            }
        }
        return null;
    }

    private JsonObject newMember(String phone, String code, String password) throws Refusal {
        if (state.find("members", "phone", phone) != null) {
            throw new Refusal(424, "该手机已经注册");
        }
        sms.check(phone, code);
        sms.use(phone);
        JsonObject member = new JsonObject();
        for (String key : TEXTS) {
            member.addProperty(key, "");
        }
        member.addProperty("phone", phone);
        member.addProperty("password", password);
        member.addProperty("classType", 1);
        member.addProperty("enterpriserType", 1);
        member.addProperty("onlineProjectId", 0);
        member.addProperty("rzStatus", 0);
        member.addProperty("zxStatus", 0);
        return state.insert("members", member);
    }

    /** A role is chosen once: (classType 1, enterpriserType 1) means none yet; 422 on a change after that. */
    private static void setRole(JsonObject member, int classType, int enterpriserType) throws Refusal {
        int oldClass = member.get("classType").getAsInt();
        int oldEnterpriser = member.get("enterpriserType").getAsInt();
        if ((oldClass != 1 || oldEnterpriser != 1) && (oldClass != classType || oldEnterpriser != enterpriserType)) {
            throw new Refusal(422, "用户类型已选择");
        }
        member.addProperty("classType", classType);
        member.addProperty("enterpriserType", enterpriserType);
    }

    private JsonObject byPassword(Request request) throws Refusal {
        JsonObject member = state.find("members", "phone", request.str("phone"));
        if (member == null || !member.get("password").getAsString().equals(request.str("password"))) {
            throw new Refusal(422, "账号或密码错误");
        }
        return member;
    }

    private JsonObject byPhone(String phone) throws Refusal {
        return state.require("members", "phone", phone, "该手机未注册");
    }

    /** The member of the request's id; 404 when there is none. */
    private JsonObject member(Request request) throws Refusal {
        return state.require("members", "id", request.str("id"), "用户不存在");
    }

    /** The member as the app sees it: without the password. */
    static JsonObject shown(JsonObject member) {
        JsonObject copy = member.deepCopy();
        copy.remove("password");
        return copy;
    }
}
