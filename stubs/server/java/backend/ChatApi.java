// Part of the stand-in for the app's backends: the chat area (project groups, valuations, investment intentions, interactions, chat reminders, complaints).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMChatServer;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A project's chat group and its members (from the chat service); the valuation a project's
 * investors give (five end it) and the investment intention survey the owner opens afterwards
 * (thirty days; an intention may be revoked for a day); who follows, supports and viewed whom;
 * the reminder of a chat message; complaints about a chat user. Amounts: valuations in 万元, intentions and targets in 元.
 */
class ChatApi {
    private static final int VALUATIONS = 5;
    private static final int SURVEY_DAYS = 30;
    private static final long DAY_MS = 24 * 3600 * 1000L;
    private static final long COOLING_OFF_MS = DAY_MS;

    private static final Gson GSON = new Gson();

    private final State state;

    ChatApi(Server server) {
        state = server.state;
        server.api("chat/chatgroup/add/callback/", this::addGroup);
        server.api("chat/chatgroup/findgroupmember/", this::groupMembers);
        server.api("project/find/projectvaluation/", this::valuations);
        server.api("project/open/projectvaluation/", this::openValuation);
        server.api("project/add/projectvaluation/", this::addValuation);
        server.api("project/open/investmentintention/", this::openIntention);
        server.api("member/find/project/investor/", this::intentions);
        server.api("project/add/intentioninvest/", this::addIntention);
        server.api("project/invest/update/", this::updateIntention);
        server.api("project/invest/del/", this::revokeIntention);
        server.api("sms/messageremind/", this::remind);
        server.api("member/myfollow/list/", request -> shown(request, "investorFollows", "memberId", request.str("id"), "investorId"));
        server.api("member/whoseeme/", request -> shown(request, "memberSeeLogs", "seeId", request.str("id"), "memberId"));
        server.api("member/supportproject/list/", this::supporters);
        server.api("project/seeprojectlog/", request -> shown(request, "projectSeeLogs", "projectId", request.str("projectId"), "memberId"));
        server.api("member/addseelog/", request -> log("memberSeeLogs", "seeId", request));
        server.api("project/addseeprojectlog/", request -> log("projectSeeLogs", "projectId", request));
        server.api("member/addcomplaints/", this::complain);
    }

    /** A member's complaint about another (its type and text); 404 when either member is unknown. */
    private Object complain(Request request) throws Refusal {
        JsonObject complaint = new JsonObject();
        for (String key : new String[]{"memberId", "complaintsId"}) {
            state.require("members", "id", request.str(key), "用户不存在");
            complaint.addProperty(key, request.integer(key));
        }
        complaint.addProperty("complaintsType", request.integer("complaintsType"));
        complaint.addProperty("complaintsContent", request.str("complaintsContent"));
        complaint.addProperty("createTime", state.now());
        state.insert("complaints", complaint);
        return null;
    }

    /** The owner's project gets its chat group once; 422 when it has one. */
    private Object addGroup(Request request) throws Refusal {
        JsonObject project = project(request.str("projectId"));
        if (!text(project, "chatgroupId").isEmpty()) {
            throw new Refusal(422, "该项目已创建群聊");
        }
        project.addProperty("chatgroupId", request.str("chatgroupId"));
        JsonObject group = new JsonObject();
        group.addProperty("chatgroupId", request.str("chatgroupId"));
        group.addProperty("projectId", request.integer("projectId"));
        group.addProperty("ownerId", request.integer("ownerId"));
        group.addProperty("maxusers", request.integer("maxusers"));
        state.insert("chatGroups", group);
        return null;
    }

    /** The group's members besides its owner, as the chat service knows them. */
    private Object groupMembers(Request request) throws Refusal {
        EMGroup group = EMChatServer.getGroup(request.str("chatgroupId"));
        if (group == null) {
            throw new Refusal(404, "群组不存在");
        }
        List<JsonObject> members = new ArrayList<>();
        for (String name : group.getMembers()) {
            JsonObject member = state.find("members", "huanxinId", name);
            if (!name.equals(group.getOwner()) && member != null) {
                members.add(person(member));
            }
        }
        return members;
    }

    private Object valuations(Request request) throws Refusal {
        project(request.str("id"));
        return valuationsOf(request.str("id"));
    }

    /** The valuations of the project and their average. */
    private JsonObject valuationsOf(String projectId) {
        List<JsonObject> valuations = new ArrayList<>();
        int sum = 0;
        for (JsonObject row : where("valuations", "projectId", projectId)) {
            JsonObject valuation = person(state.find("members", "id", row.get("memberId").getAsString()));
            valuation.remove("id");
            valuation.add("memberId", row.get("memberId"));
            valuation.add("money", row.get("money"));
            valuations.add(valuation);
            sum += row.get("money").getAsInt();
        }
        JsonObject data = new JsonObject();
        data.add("projectValuationDOS", GSON.toJsonTree(valuations));
        data.addProperty("avgValuation", valuations.isEmpty() ? 0 : sum / valuations.size());
        return data;
    }

    /** Valuation: 0 not open, 1 open, 2 ended. */
    private Object openValuation(Request request) throws Refusal {
        JsonObject project = project(request.str("id"));
        if (number(project, "valuationStatus") == 2) {
            throw new Refusal(422, "估值已结束");
        }
        project.addProperty("valuationStatus", 1);
        return null;
    }

    /** 422 once ended, 401 for a second valuation by the same member; the fifth ends it. */
    private Object addValuation(Request request) throws Refusal {
        JsonObject project = project(request.str("projectId"));
        if (number(project, "valuationStatus") == 2) {
            throw new Refusal(422, "估值已结束");
        }
        List<JsonObject> valuations = where("valuations", "projectId", request.str("projectId"));
        for (JsonObject row : valuations) {
            if (row.get("memberId").getAsString().equals(request.str("memberId"))) {
                throw new Refusal(401, "不可重复估值");
            }
        }
        JsonObject valuation = new JsonObject();
        valuation.addProperty("projectId", request.integer("projectId"));
        valuation.addProperty("memberId", request.integer("memberId"));
        valuation.addProperty("money", request.integer("money"));
        state.insert("valuations", valuation);
        if (valuations.size() + 1 >= VALUATIONS) {
            project.addProperty("valuationStatus", 2);
        }
        return null;
    }

    /** The owner sets the target and the share offered and opens the survey; 422 before the valuation ends. */
    private Object openIntention(Request request) throws Refusal {
        JsonObject project = project(request.str("id"));
        if (number(project, "valuationStatus") != 2) {
            throw new Refusal(422, "估值未结束");
        }
        project.addProperty("targetInvestment", request.integer("targetInvestment"));
        project.addProperty("stock", request.str("stock"));
        project.addProperty("investmentIntention", 1);
        project.addProperty("intentionStart", state.now());
        return null;
    }

    /**
     * The survey: total subscribed, the investors' average valuation, the least amount, days left
     * ("0" ends it) and the intentions, oldest first; 404 before it is opened.
     */
    private Object intentions(Request request) throws Refusal {
        JsonObject project = project(request.str("projectId"));
        if (number(project, "investmentIntention") == 0) {
            throw new Refusal(404, "未开启投资意向调查");
        }
        long left = Math.max(0, project.get("intentionStart").getAsLong() + SURVEY_DAYS * DAY_MS - state.now());
        if (left == 0) {
            project.addProperty("investmentIntention", 2);
        }
        List<JsonObject> investors = new ArrayList<>();
        int money = 0;
        for (JsonObject row : where("intentions", "projectId", request.str("projectId"))) {
            JsonObject investor = person(state.find("members", "id", row.get("memberId").getAsString()));
            investor.add("investId", row.get("id"));
            investor.add("investMoney", row.get("money"));
            investor.add("investTime", row.get("investTime"));
            investors.add(investor);
            money += row.get("money").getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("money", money);
        data.add("valuationMoney", valuationsOf(request.str("projectId")).get("avgValuation"));
        data.addProperty("leastInvestment", number(project, "leastInvestment"));
        data.addProperty("surplusTime", String.valueOf((left + DAY_MS - 1) / DAY_MS));
        data.add("memberExtDOS", GSON.toJsonTree(request.page(investors)));
        return data;
    }

    /** 404 unless the survey runs, 422 for a second intention by the same member. */
    private Object addIntention(Request request) throws Refusal {
        JsonObject project = project(request.str("projectId"));
        if (number(project, "investmentIntention") != 1) {
            throw new Refusal(404, "投资意向调查未开启");
        }
        for (JsonObject row : where("intentions", "projectId", request.str("projectId"))) {
            if (row.get("memberId").getAsString().equals(request.str("memberId"))) {
                throw new Refusal(422, "已添加过投资意向");
            }
        }
        JsonObject intention = new JsonObject();
        intention.addProperty("projectId", request.integer("projectId"));
        intention.addProperty("memberId", request.integer("memberId"));
        intention.addProperty("money", request.integer("money"));
        intention.addProperty("investTime", state.now());
        state.insert("intentions", intention);
        return null;
    }

    private Object updateIntention(Request request) throws Refusal {
        intention(request).addProperty("money", request.integer("money"));
        return null;
    }

    /** 426 once the cooling-off day has passed. */
    private Object revokeIntention(Request request) throws Refusal {
        JsonObject intention = intention(request);
        if (state.now() - intention.get("investTime").getAsLong() > COOLING_OFF_MS) {
            throw new Refusal(426, "已经超过冷静期");
        }
        state.remove("intentions", intention);
        return null;
    }

    /** "sender,receiver" chat names: the receiver gets a text message, as the SMS gateway shows it. */
    private Object remind(Request request) {
        String[] names = request.str("huanxinId").split(",");
        JsonObject receiver = names.length < 2 ? null : state.find("members", "huanxinId", names[1]);
        if (receiver != null) {
            System.out.println("[sms gateway] to " + receiver.get("phone").getAsString() + ": 您有一条新的聊天消息，请打开蚂蚁天使查看");
        }
        return null;
    }

    /** The members named in the table's rows about the subject, latest first, once each; 404 for an empty page. */
    private Object shown(Request request, String table, String subjectKey, String subject, String memberKey) throws Refusal {
        Map<String, JsonObject> members = new LinkedHashMap<>();
        List<JsonObject> rows = where(table, subjectKey, subject);
        Collections.reverse(rows);
        for (JsonObject row : rows) {
            JsonObject member = state.find("members", "id", row.get(memberKey).getAsString());
            if (member != null && !members.containsKey(row.get(memberKey).getAsString())) {
                members.put(row.get(memberKey).getAsString(), person(member));
            }
        }
        List<JsonObject> page = request.page(new ArrayList<>(members.values()));
        if (page.isEmpty()) {
            throw new Refusal(404, "暂无数据");
        }
        return page;
    }

    /** The members who follow the project (its followers), newest first. */
    private Object supporters(Request request) throws Refusal {
        JsonObject project = state.find("projects", "id", request.str("projectId"));
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement id : project == null ? new JsonArray() : project.getAsJsonArray("followers")) {
            members.add(0, person(state.find("members", "id", id.getAsString())));
        }
        List<JsonObject> page = request.page(members);
        if (page.isEmpty()) {
            throw new Refusal(404, "暂无数据");
        }
        return page;
    }

    /** A view of a member's or a project's page, by the member in memberId. */
    private Object log(String table, String subjectKey, Request request) {
        JsonObject row = new JsonObject();
        row.addProperty("memberId", request.integer("memberId"));
        row.addProperty(subjectKey, request.integer(subjectKey));
        row.addProperty("createTime", state.now());
        state.insert(table, row);
        return null;
    }

    private JsonObject project(String id) throws Refusal {
        return state.require("projects", "id", id, "项目不存在");
    }

    private JsonObject intention(Request request) throws Refusal {
        return state.require("intentions", "id", request.str("id"), "投资意向不存在");
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : state.rows(table)) {
            if (row.get(key).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A member as lists show it. */
    private static JsonObject person(JsonObject member) {
        JsonObject person = new JsonObject();
        for (String key : new String[]{"id", "realName", "nickName", "company", "position", "headImage", "classType", "enterpriserType"}) {
            person.add(key, member.get(key));
        }
        return person;
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static int number(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsInt() : 0;
    }
}
