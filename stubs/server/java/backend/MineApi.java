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
 * system messages, the member's projects (me/me/) and followed ones (me/support/: those whose
 * followers, which the projects area's project/follow/ toggles, hold the member), investments with
 * their monthly reports, and investment groups: created ones wait for review (investorGroupStatus 1)
 * until approved (2); memberIds lists a group's members.
 */
class MineApi {
    private static final String[] PROFILE = {"realName", "company", "position", "introduction", "diploma", "works"};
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
        server.apiv1("me/me/", request -> projects(request, false));
        server.apiv1("me/support/", request -> projects(request, true));
        server.apiv1("me/investProject/", this::investedProjects);
        server.apiv1("me/zxyblist/", this::latestReports);
        server.apiv1("me/yblist/", this::reportHistory);
    }

    private JsonObject member(String id) throws Refusal {
        return state.require("members", "id", id, "用户不存在");
    }

    private JsonObject project(String id) throws Refusal {
        return state.require("projects", "id", id, "项目不存在");
    }

    private static int id(JsonObject row, String key) {
        return row.get(key).getAsInt();
    }

    /** By creation time (createTime, or create_time in the projects area's rows). */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get(row.has("createTime") ? "createTime" : "create_time").getAsLong())
                .reversed());
        return rows;
    }

    /**
     * The member with the counts the Mine tab shows: followed projects and investors, followers,
     * comments written and the likes they got.
     */
    static JsonObject counted(State state, JsonObject member) {
        JsonElement id = member.get("id");
        int follows = 0;
        int fans = 0;
        int comments = 0;
        int ups = 0;
        for (JsonObject project : state.rows("projects")) {
            follows += project.has("followers") && project.getAsJsonArray("followers").contains(id) ? 1 : 0;
        }
        for (JsonObject follow : state.rows("investorFollows")) {
            follows += follow.get("memberId").equals(id) ? 1 : 0;
            fans += follow.get("investorId").equals(id) ? 1 : 0;
        }
        for (JsonObject comment : state.rows("comments")) {
            if (id.equals(comment.get("member_id"))) {
                comments++;
                ups += comment.has("ups") ? comment.getAsJsonArray("ups").size() : 0;
            }
        }
        member.addProperty("myFollowCount", follows);
        member.addProperty("followCount", fans);
        member.addProperty("commentNum", comments);
        member.addProperty("upNum", ups);
        return member;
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

    /** A project row as the member's lists show it, its status also as the process badge. */
    private static JsonObject listed(JsonObject project) {
        JsonObject row = project.deepCopy();
        if (!row.has("process")) {
            row.addProperty("process", row.get("status").getAsString() + ":4A85ED:FFFFFF");
        }
        return row;
    }

    /** The member's projects, or (followed) those whose followers hold the member; newest first. */
    private Object projects(Request request, boolean followed) throws Refusal {
        JsonObject me = state.owner(request.str("_token"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : state.rows("projects")) {
            if (followed ? project.has("followers") && project.getAsJsonArray("followers").contains(me.get("id"))
                    : project.has("member_id") && project.get("member_id").getAsInt() == id(me, "id")) {
                rows.add(listed(project));
            }
        }
        return request.page(newestFirst(rows));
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

    private Object investedProjects(Request request) throws Refusal {
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject investment : request.page(ofMember("investments", state.owner(request.str("_token"))))) {
            JsonObject project = project(investment.get("projectId").getAsString());
            JsonObject row = new JsonObject();
            row.add("id", project.get("id"));
            row.add("name", project.get("name"));
            row.add("short_sentence", project.get("short_sentence"));
            row.add("city", project.get("city"));
            row.add("logo", project.get("small_logo"));
            row.add("end_time", investment.get("end_time"));
            row.add("target_investment", project.get("money"));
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
                row.add("logo", project.get("small_logo"));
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
