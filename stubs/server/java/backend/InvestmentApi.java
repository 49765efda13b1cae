// Part of the stand-in for the app's backends: the investment area (investors, investment groups, profiles).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The certified investors (members of classType 2, 4 or 5) with their details (table investors:
 * background, cases, figures), follows of investors (investorFollows), profile views (seeLogs, which
 * feed "who viewed me"), investment groups (investorGroups, investorGroupStatus 2 = approved) and a
 * member's projects.
 */
class InvestmentApi {
    private static final List<String> INVESTOR_CLASSES = Arrays.asList("2", "4", "5");
    /** The project/list/ status that asks for a member's shown projects: neither waiting nor refused. */
    private static final int SHOWN = 7;

    private final State state;

    InvestmentApi(Server server) {
        state = server.state;
        server.api("member/investor/list2/", this::investorList);
        server.api("member/addseelog/", this::addSeeLog);
        server.api("investorgroup/find/", this::groups);
        server.api("investorgroup/find/id/", this::group);
        server.api("project/list/", this::memberProjects);
        server.apiv1("investors/detail/", this::investorDetail);
        server.apiv1("investors/follow/", this::follow);
    }

    /** Investors in the asked order (1 newest certified, 2 most cases, else most followers), filtered by direction. */
    private Object investorList(Request request) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : state.rows("members")) {
            if (isInvestor(member) && inDirection(member, request.str("direction"))) {
                rows.add(listed(member));
            }
        }
        int orderby = request.has("orderby") ? request.integer("orderby") : 3;
        String key = orderby == 1 ? "authTime" : orderby == 2 ? "investedNum" : "followCount";
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get(key).getAsLong()).reversed());
        for (JsonObject row : rows) {
            row.remove("authTime");
        }
        return nonEmpty(request.page(rows));
    }

    /** Records that member memberId viewed member seeId's page, latest view kept. */
    private Object addSeeLog(Request request) {
        String viewer = request.str("memberId");
        String seen = request.str("seeId");
        if (state.find("members", "id", viewer) == null || viewer.equals(seen)) {
            return null;
        }
        for (JsonObject log : state.rows("seeLogs")) {
            if (log.get("memberId").getAsString().equals(viewer) && log.get("seeId").getAsString().equals(seen)) {
                log.addProperty("createTime", state.now());
                return null;
            }
        }
        JsonObject log = new JsonObject();
        log.addProperty("memberId", Integer.parseInt(viewer));
        log.addProperty("seeId", Integer.parseInt(seen));
        log.addProperty("createTime", state.now());
        state.insert("seeLogs", log);
        return null;
    }

    /** Groups, newest first, of the asked status and creator when those are sent. */
    private Object groups(Request request) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject group : state.rows("investorGroups")) {
            if (matches(group, request, "investorGroupStatus") && matches(group, request, "memberId")) {
                rows.add(0, shownGroup(group));
            }
        }
        return nonEmpty(request.page(rows));
    }

    private Object group(Request request) throws Refusal {
        JsonObject group = state.find("investorGroups", "id", request.str("id"));
        if (group == null) {
            throw new Refusal(404, "投资团体不存在");
        }
        return shownGroup(group);
    }

    /** The member's projects, status 7 meaning those shown to others. */
    private Object memberProjects(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : state.rows("projects")) {
            int status = project.get("status").getAsInt();
            boolean statusMatches = !request.has("status")
                    || (request.integer("status") == SHOWN ? status != 1 && status != 5 : status == request.integer("status"));
            if (matches(project, request, "memberId") && statusMatches) {
                rows.add(project);
            }
        }
        return request.page(rows);
    }

    /** The investor's page as a one-row list, empty when id is no investor; a guest sends no _token. */
    private Object investorDetail(Request request) throws Refusal {
        String token = request.str("_token");
        JsonObject viewer = token == null || token.isEmpty() ? null : state.owner(token);
        JsonObject member = state.find("members", "id", request.str("id"));
        List<JsonObject> data = new ArrayList<>();
        if (member == null || !isInvestor(member)) {
            return data;
        }
        String id = member.get("id").getAsString();
        JsonObject details = details(id);
        JsonObject row = new JsonObject();
        row.add("id", member.get("id"));
        row.add("real_name", member.get("realName"));
        row.add("title_card", member.get("headImage"));
        row.addProperty("support_status", viewer != null && following(viewer.get("id").getAsString(), id) != null ? 1 : 0);
        row.add("company", member.get("company"));
        row.add("position", member.get("position"));
        row.addProperty("support_num", count("investorFollows", "memberId", id));
        row.addProperty("comment_num", count("comments", "member_id", id));
        row.addProperty("follow_num", count("investorFollows", "investorId", id));
        row.add("intro", member.get("introduction"));
        row.add("direction", member.get("direction"));
        for (String key : new String[]{"introduction", "investment_case", "successcase", "multiple", "workyear"}) {
            row.add(key, details.get(key));
        }
        data.add(row);
        return data;
    }

    /** Follows the investor, or unfollows one already followed. */
    private Object follow(Request request) throws Refusal {
        String follower = state.owner(request.str("_token")).get("id").getAsString();
        JsonObject investor = state.find("members", "id", request.str("id"));
        if (investor == null || !isInvestor(investor)) {
            throw new Refusal(404, "投资人不存在");
        }
        String id = investor.get("id").getAsString();
        for (JsonObject old : state.rows("investorFollows")) {
            if (old.get("memberId").getAsString().equals(follower) && old.get("investorId").getAsString().equals(id)) {
                old.addProperty("followed", !old.get("followed").getAsBoolean());
                return null;
            }
        }
        JsonObject follow = new JsonObject();
        follow.addProperty("memberId", Integer.parseInt(follower));
        follow.addProperty("investorId", Integer.parseInt(id));
        follow.addProperty("followed", true);
        state.insert("investorFollows", follow);
        return null;
    }

    private JsonObject listed(JsonObject member) {
        String id = member.get("id").getAsString();
        JsonObject details = details(id);
        JsonObject row = new JsonObject();
        row.add("memberId", member.get("id"));
        for (String key : new String[]{"realName", "company", "position", "introduction", "direction", "headImage"}) {
            row.add(key, member.get(key));
        }
        row.addProperty("followCount", count("investorFollows", "investorId", id));
        JsonElement cases = details.get("investment_case");
        row.addProperty("investedNum", cases != null && cases.isJsonArray() ? cases.getAsJsonArray().size() : 0);
        row.addProperty("authTime", details.has("authTime") ? details.get("authTime").getAsLong() : 0);
        return row;
    }

    private JsonObject details(String memberId) {
        JsonObject details = state.find("investors", "memberId", memberId);
        return details == null ? new JsonObject() : details;
    }

    /** The follow row of follower on investor while it stands, or null. */
    private JsonObject following(String follower, String investor) {
        for (JsonObject follow : state.rows("investorFollows")) {
            if (follow.get("memberId").getAsString().equals(follower) && follow.get("investorId").getAsString().equals(investor)
                    && follow.get("followed").getAsBoolean()) {
                return follow;
            }
        }
        return null;
    }

    /** Rows of the table whose key reads as value (follows only while they stand). */
    private int count(String table, String key, String value) {
        int count = 0;
        for (JsonObject row : state.rows(table)) {
            if (row.has(key) && row.get(key).getAsString().equals(value) && (!row.has("followed") || row.get("followed").getAsBoolean())) {
                count++;
            }
        }
        return count;
    }

    /** The group with its location text also as the object the app reads. */
    private static JsonObject shownGroup(JsonObject group) {
        JsonObject shown = group.deepCopy();
        shown.add("investorGroupLocaleObject", JsonParser.parseString(group.get("investorGroupLocale").getAsString()));
        return shown;
    }

    private static boolean isInvestor(JsonObject member) {
        return INVESTOR_CLASSES.contains(member.get("classType").getAsString());
    }

    /** Whether the member's direction holds one of the comma-joined values; no values match all. */
    private static boolean inDirection(JsonObject member, String values) {
        if (values == null || values.isEmpty()) {
            return true;
        }
        List<String> tags = Arrays.asList(member.get("direction").getAsString().split("[;|,]"));
        for (String value : values.split(",")) {
            if (tags.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the row's key reads as the request's field, or the request does not send it. */
    private static boolean matches(JsonObject row, Request request, String key) {
        return !request.has(key) || row.get(key).getAsString().equals(request.str(key));
    }

    /** A page with rows; past the end the JSON backend answers 404. */
    private static List<JsonObject> nonEmpty(List<JsonObject> page) throws Refusal {
        if (page.isEmpty()) {
            throw new Refusal(404, "没有更多了");
        }
        return page;
    }
}
