// Part of the stand-in for the app's backends: the Mine tab (profile edits, feedback, system messages, own and followed projects, investments and monthly reports, investment groups).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The member's profile edits (JSON backend member/info/update/, form backend me/...), feedback,
 * system messages, the member's projects (me/me/), followed projects (projectFollows: me/support/,
 * project/follow/ toggles), investments with their monthly reports, and investment groups: created
 * ones wait for review (investorGroupStatus 1) until approved (2); memberIds lists a group's members.
 */
class MineApi {
    private static final String[] PROFILE = {"realName", "company", "position", "introduction", "diploma", "works"};
    /** The labels of project statuses 1 to 6. */
    private static final String[] STATUS = {"", "待审核项目", "初选项目", "正在众筹", "众筹成功", "审核不通过", "待启动项目"};
    private final State state;

    MineApi(Server server) {
        state = server.state;
        server.api("member/info/update/", this::updateInfo);
        server.api("member/investor/info/update/", request -> {
            member(request.str("memberId")).addProperty("direction", request.str("direction"));
            return null;
        });
        server.api("investorgroup/add/", this::addGroup);
        server.api("investorgroup/findjoin/", this::joinedGroups);
        server.apiv1("me/advise/", this::advise);
        server.apiv1("me/message/", this::messages);
        server.apiv1("me/headImg/", request -> set(request, "headImage", "head_image"));
        server.apiv1("me/editName/", request -> set(request, "nickName", "nick_name"));
        server.apiv1("me/weixin/", request -> set(request, "weixin", "weixin"));
        server.apiv1("me/address/", this::address);
        server.apiv1("me/me/", this::ownProjects);
        server.apiv1("me/support/", this::followedProjects);
        server.apiv1("project/follow/", this::follow);
        server.apiv1("me/investProject/", this::investedProjects);
        server.apiv1("me/zxyblist/", this::latestReports);
        server.apiv1("me/yblist/", this::reportHistory);
    }

    private JsonObject member(String id) throws Refusal {
        JsonObject member = state.find("members", "id", id);
        if (member == null) {
            throw new Refusal(404, "用户不存在");
        }
        return member;
    }

    private JsonObject project(String id) throws Refusal {
        JsonObject project = state.find("projects", "id", id);
        if (project == null) {
            throw new Refusal(404, "项目不存在");
        }
        return project;
    }

    private static int id(JsonObject row, String key) {
        return row.get(key).getAsInt();
    }

    /** By creation time, or by id in a table that keeps no time. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get(row.has("createTime") ? "createTime" : "id").getAsLong()).reversed());
        return rows;
    }

    // ---- profile

    private Object updateInfo(Request request) throws Refusal {
        JsonObject member = member(request.str("id"));
        for (String key : PROFILE) {
            if (request.has(key)) {
                member.addProperty(key, request.str(key));
            }
        }
        return null;
    }

    private Object set(Request request, String key, String field) throws Refusal {
        if (request.str(field) == null || request.str(field).isEmpty()) {
            throw new Refusal(422, "内容不能为空");
        }
        state.owner(request.str("_token")).addProperty(key, request.str(field));
        return null;
    }

    /** The area as the log-in reads it back: province "0" for a municipality, county "0" when none. */
    private Object address(Request request) throws Refusal {
        JsonObject area = new JsonObject();
        for (String key : new String[]{"province", "city", "county", "address"}) {
            area.addProperty(key, request.has(key) ? request.str(key) : "");
        }
        state.owner(request.str("_token")).addProperty("area1", area.toString());
        return null;
    }

    private Object advise(Request request) throws Refusal {
        JsonObject feedback = new JsonObject();
        feedback.add("memberId", state.owner(request.str("_token")).get("id"));
        feedback.addProperty("content", request.str("content"));
        feedback.addProperty("createTime", state.now());
        state.insert("feedback", feedback);
        return null;
    }

    /** The texts of the messages to everyone (memberId 0) and to the member, newest first. */
    private Object messages(Request request) throws Refusal {
        int me = id(state.owner(request.str("_token")), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : state.rows("systemMessages")) {
            if (id(message, "memberId") == 0 || id(message, "memberId") == me) {
                rows.add(message);
            }
        }
        List<String> texts = new ArrayList<>();
        for (JsonObject message : request.page(newestFirst(rows))) {
            texts.add(message.get("content").getAsString());
        }
        return texts;
    }

    // ---- projects

    /** A project as the form backend lists it: money is the sum sought, process its status badge. */
    private static JsonObject listed(JsonObject project) {
        JsonObject row = new JsonObject();
        row.add("id", project.get("id"));
        row.add("member_id", project.get("memberId"));
        row.add("name", project.get("name"));
        row.add("short_sentence", project.get("shortSentence"));
        row.add("city", project.get("city"));
        row.add("money", project.get("targetInvestment"));
        String status = STATUS[project.get("status").getAsInt()];
        row.addProperty("status", status);
        row.addProperty("process", project.has("process") ? project.get("process").getAsString() : status + ":4A85ED:FFFFFF");
        row.add("view_count", project.get("viewCount"));
        row.add("small_logo", project.get("smallLogo"));
        row.add("invest_direction", project.get("investDirection"));
        row.addProperty("create_time", project.get("createTime").getAsLong() / 1000);
        return row;
    }

    private Object ownProjects(Request request) throws Refusal {
        String me = state.owner(request.str("_token")).get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : state.rows("projects")) {
            if (project.get("memberId").getAsString().equals(me)) {
                rows.add(project);
            }
        }
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject project : request.page(newestFirst(rows))) {
            page.add(listed(project));
        }
        return page;
    }

    /** The member's rows of a table that names a project, newest first. */
    private List<JsonObject> ofMember(String table, JsonObject member) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : state.rows(table)) {
            if (id(row, "memberId") == id(member, "id")) {
                rows.add(row);
            }
        }
        return newestFirst(rows);
    }

    /** The followed projects that still exist, newest follow first. */
    private Object followedProjects(Request request) throws Refusal {
        List<JsonObject> projects = new ArrayList<>();
        for (JsonObject follow : ofMember("projectFollows", state.owner(request.str("_token")))) {
            JsonObject project = state.find("projects", "id", follow.get("projectId").getAsString());
            if (project != null) {
                projects.add(listed(project));
            }
        }
        return request.page(projects);
    }

    /** Follows the project, or stops following it when followed already; the member's count follows. */
    private Object follow(Request request) throws Refusal {
        JsonObject member = state.owner(request.str("_token"));
        JsonObject project = project(request.str("project_id"));
        for (JsonObject follow : ofMember("projectFollows", member)) {
            if (id(follow, "projectId") == id(project, "id")) {
                state.delete("projectFollows", follow);
                member.addProperty("myFollowCount", ofMember("projectFollows", member).size());
                return null;
            }
        }
        JsonObject follow = new JsonObject();
        follow.add("memberId", member.get("id"));
        follow.add("projectId", project.get("id"));
        state.insert("projectFollows", follow);
        member.addProperty("myFollowCount", ofMember("projectFollows", member).size());
        return null;
    }

    private Object investedProjects(Request request) throws Refusal {
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject investment : request.page(ofMember("investments", state.owner(request.str("_token"))))) {
            JsonObject project = project(investment.get("projectId").getAsString());
            JsonObject row = new JsonObject();
            row.add("id", project.get("id"));
            row.add("name", project.get("name"));
            row.add("short_sentence", project.get("shortSentence"));
            row.add("city", project.get("city"));
            row.add("logo", project.get("smallLogo"));
            row.addProperty("end_time", project.get("endTime").getAsLong() / 1000);
            row.add("target_investment", project.get("targetInvestment"));
            row.add("money", investment.get("money"));
            row.add("amount", investment.get("amount"));
            page.add(row);
        }
        return page;
    }

    /** A project's monthly reports, newest first, with the project's logo. */
    private List<JsonObject> reports(JsonObject project) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject report : state.rows("monthlyReports")) {
            if (id(report, "projectId") == id(project, "id")) {
                JsonObject row = report.deepCopy();
                row.add("logo", project.get("smallLogo"));
                rows.add(row);
            }
        }
        return newestFirst(rows);
    }

    /** The newest report of each project the member invested in, newest first. */
    private Object latestReports(Request request) throws Refusal {
        List<JsonObject> latest = new ArrayList<>();
        for (JsonObject investment : ofMember("investments", state.owner(request.str("_token")))) {
            List<JsonObject> reports = reports(project(investment.get("projectId").getAsString()));
            if (!reports.isEmpty()) {
                latest.add(reports.get(0));
            }
        }
        return request.page(newestFirst(latest));
    }

    private Object reportHistory(Request request) throws Refusal {
        state.owner(request.str("_token"));
        return request.page(reports(project(request.str("project_id"))));
    }

    // ---- investment groups

    /** Queues a new group for review; its locale comes as JSON text, its build date as Y-M-D. */
    private Object addGroup(Request request) throws Refusal {
        JsonObject leader = member(request.str("memberId"));
        for (JsonObject group : state.rows("investorGroups")) {
            if (group.get("investorGroupName").getAsString().equals(request.str("investorGroupName"))) {
                throw new Refusal(422, "该团体名称已存在");
            }
        }
        JsonObject group = new JsonObject();
        for (String key : new String[]{"leaderImage", "leaderName", "leaderCompany", "leaderPosition", "investorGroupName",
                "investorGroupLocale", "investorGroupIntroduce", "investorGroupDirection", "investorGroupCase",
                "investorGroupActivity", "investorGroupNotice"}) {
            group.addProperty(key, request.str(key));
        }
        group.add("memberId", leader.get("id"));
        group.addProperty("investorGroupBuildTime", LocalDate.parse(request.str("investorGroupBuildTime"),
                DateTimeFormatter.ofPattern("y-M-d")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        group.addProperty("investorGroupStatus", 1);
        JsonArray members = new JsonArray();
        members.add(leader.get("id"));
        group.add("memberIds", members);
        group.addProperty("memberCount", 1);
        group.addProperty("createTime", state.now());
        return state.insert("investorGroups", group);
    }

    /** Groups of the status sent that the memberId sent joined without creating them, newest first; 404 past the end. */
    private Object joinedGroups(Request request) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject group : state.rows("investorGroups")) {
            boolean joined = false;
            for (JsonElement id : group.has("memberIds") ? group.getAsJsonArray("memberIds") : new JsonArray()) {
                joined |= id.getAsString().equals(request.str("memberId"));
            }
            if (joined && !group.get("memberId").getAsString().equals(request.str("memberId"))
                    && group.get("investorGroupStatus").getAsString().equals(request.str("investorGroupStatus"))) {
                JsonObject shown = group.deepCopy();
                shown.add("investorGroupLocaleObject", JsonParser.parseString(group.get("investorGroupLocale").getAsString()));
                rows.add(shown);
            }
        }
        List<JsonObject> page = request.page(newestFirst(rows));
        if (page.isEmpty()) {
            throw new Refusal(404, "没有更多了");
        }
        return page;
    }
}
