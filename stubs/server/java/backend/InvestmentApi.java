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
 * background, cases, figures) and who follows them (investorFollows), investment groups
 * (investorGroups, investorGroupStatus 2 = approved) and a member's projects.
 */
class InvestmentApi {
    private static final List<String> INVESTOR_CLASSES = Arrays.asList("2", "4", "5");
    /** Project statuses 1 to 6 in the projects area's words. */
    private static final List<String> STATUS_WORDS = Arrays.asList("", "待审核", "初选", "融资中", "已完成", "审核不通过", "待启动");
    /** The project/list/ status that asks for a member's shown projects: neither waiting nor refused. */
    private static final int SHOWN = 7;

    private final State state;

    InvestmentApi(Server server) {
        state = server.state;
        server.api("member/investor/list2/", this::investorList);
        server.api("investorgroup/find/", this::groups);
        server.api("investorgroup/find/id/", this::group);
        server.api("project/list/", this::memberProjects);
        server.apiv1("investors/detail/", this::investorDetail);
        server.apiv1("investors/follow/", this::follow);
    }

    /** Investors in the asked order (1 newest certified, 2 most cases, else most followers; then by id), filtered by direction. */
    private Object investorList(Request request) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : state.rows("members")) {
            if (isInvestor(member) && inDirection(member, request.str("direction"))) {
                rows.add(listed(member));
            }
        }
        int orderby = request.has("orderby") ? request.integer("orderby") : 3;
        String key = orderby == 1 ? "authTime" : orderby == 2 ? "investedNum" : "followCount";
        rows.sort(Comparator.comparingLong((JsonObject row) -> -row.get(key).getAsLong())
                .thenComparingInt(row -> row.get("memberId").getAsInt()));
        for (JsonObject row : rows) {
            row.remove("authTime");
        }
        return nonEmpty(request.page(rows));
    }

    /** Groups, newest (highest id) first, of the asked status and creator when those are sent. */
    private Object groups(Request request) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject group : state.rows("investorGroups")) {
            if (matches(group, request, "investorGroupStatus") && matches(group, request, "memberId")) {
                rows.add(shownGroup(group));
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject group) -> -group.get("id").getAsInt()));
        return nonEmpty(request.page(rows));
    }

    private Object group(Request request) throws Refusal {
        return shownGroup(state.require("investorGroups", "id", request.str("id"), "投资团体不存在"));
    }

    /** The member's projects, newest (highest id) first, status 7 meaning those shown to others. */
    private Object memberProjects(Request request) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : state.rows("projects")) {
            JsonObject row = listedProject(project);
            int status = row.get("status").getAsInt();
            boolean statusMatches = !request.has("status")
                    || (request.integer("status") == SHOWN ? status != 1 && status != 5 : status == request.integer("status"));
            if (row.get("memberId").getAsString().equals(request.str("memberId")) && statusMatches) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject row) -> -row.get("id").getAsInt()));
        return nonEmpty(request.page(rows));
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
        JsonObject follow = following(follower, id);
        if (follow != null) {
            state.remove("investorFollows", follow);
            return null;
        }
        follow = new JsonObject();
        follow.addProperty("memberId", Integer.parseInt(follower));
        follow.addProperty("investorId", Integer.parseInt(id));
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

    /** A project row of the projects area as the JSON backend shows it; a revised target replaces money. */
    private JsonObject listedProject(JsonObject project) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "city", "money", "stock", "plan", "chatgroupId", "leastInvestment",
                "valuationStatus", "investmentIntention"}) {
            row.add(key, project.get(key));
        }
        row.add("memberId", project.get("member_id"));
        row.add("shortSentence", project.get("short_sentence"));
        row.add("targetInvestment", project.has("targetInvestment") ? project.get("targetInvestment") : project.get("money"));
        row.add("smallLogo", project.get("small_logo"));
        row.addProperty("createTime", project.get("create_time").getAsLong() * 1000);
        row.addProperty("status", Math.max(0, STATUS_WORDS.indexOf(project.get("status").getAsString())));
        row.addProperty("commentNum", count("comments", "project_id", project.get("id").getAsString()));
        row.addProperty("supportNum", project.getAsJsonArray("followers").size());
        JsonObject info = new JsonObject();
        info.add("company", project.get("company"));
        row.add("projectInfoObject", info);
        return row;
    }

    private JsonObject details(String memberId) {
        JsonObject details = state.find("investors", "memberId", memberId);
        return details == null ? new JsonObject() : details;
    }

    /** The follow row of follower on investor, or null. */
    private JsonObject following(String follower, String investor) {
        for (JsonObject follow : state.rows("investorFollows")) {
            if (follow.get("memberId").getAsString().equals(follower) && follow.get("investorId").getAsString().equals(investor)) {
                return follow;
            }
        }
        return null;
    }

    /** Rows of the table whose key reads as value. */
    private int count(String table, String key, String value) {
        int count = 0;
        for (JsonObject row : state.rows(table)) {
            if (row.has(key) && row.get(key).getAsString().equals(value)) {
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
