// Part of the stand-in for the app's backends: the projects area (lists, search, notifications, detail, comments, ratings, credit reports).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

/**
 * Projects (rows of the form backend's project beans, plus the owner, the recommend/select marks,
 * a tag key per filter group and the followers' ids), their ratings, views (the chat area's
 * projectSeeLogs) and comments with replies and likes, the notifications these raise for their
 * members, banners, hot words, the sort dictionary and the credit reports. Times are seconds,
 * credit report times milliseconds. Projects waiting for review or refused are in no list.
 */
class ProjectsApi {
    /** The filter groups of project/all/: each names a project's tag key, a query sends its chosen keys. */
    private static final String[] GROUPS = {"ProjectCity", "ProjectAge", "ProjectEducation", "ProjectWork",
            "ProjectProcess", "ProjectMoney", "ProjectOther", "ProjectIndustry"};

    private final State state;

    ProjectsApi(Server server) {
        state = server.state;
        server.apiv1("banner/list/", request -> state.rows("banners"));
        server.apiv1("dictionary/hot/", request -> state.rows("hotWords"));
        server.apiv1("dictionary/ProjectSort/", request -> state.rows("projectSortTags"));
        server.apiv1("project/recommend/", request -> request.page(listed(viewer(request), p -> flag(p, "recommend"), null)));
        server.apiv1("project/select/", request -> request.page(listed(viewer(request), p -> flag(p, "select"), null)));
        server.apiv1("project/all/", this::all);
        server.apiv1("project/detail/", this::detail);
        server.apiv1("project/rank/", request -> List.of(rank(request.integer("project_id"))));
        server.apiv1("project/follow/", this::follow);
        server.apiv1("comment/list/", this::comments);
        server.apiv1("comment/pcomment/", this::comment);
        server.apiv1("comment/ccomment/", this::reply);
        server.apiv1("comment/up/", this::like);
        server.apiv1("comment/rank/", this::rate);
        server.apiv1("me/message1/", this::notifications);
        server.apiv1("me/read/", this::read);
        server.api("project/info/", this::info);
        server.api("credit/haoxin/enterprise/", request -> report("companyCredits", request));
        server.api("credit/haoxin/member/", request -> report("personalCredits", request));
    }

    /** The member of the request's _token; null for a visitor, who sends none. */
    private JsonObject viewer(Request request) throws Refusal {
        String token = request.str("_token");
        return token == null || token.isEmpty() ? null : state.owner(token);
    }

    private static boolean flag(JsonObject row, String key) {
        return row.has(key) && row.get(key).getAsInt() == 1;
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    private List<JsonObject> where(String table, String key, int value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : state.rows(table)) {
            if (row.has(key) && row.get(key).getAsInt() == value) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject project(int id) throws Refusal {
        return state.require("projects", "id", String.valueOf(id), "项目不存在");
    }

    private JsonObject member(int id) {
        JsonObject member = state.find("members", "id", String.valueOf(id));
        return member == null ? new JsonObject() : member;
    }

    /**
     * The project as the lists and the detail show it: its row with the counts, the viewer's
     * follow and whether it is the viewer's own, and the founder's name and phone.
     */
    private JsonObject shown(JsonObject project, JsonObject viewer) {
        JsonObject copy = project.deepCopy();
        int id = id(project);
        copy.addProperty("view_count", project.get("view_count").getAsInt() + where("projectSeeLogs", "projectId", id).size());
        JsonArray followers = project.getAsJsonArray("followers");
        JsonObject founder = member(project.get("member_id").getAsInt());
        copy.addProperty("comment_num", where("comments", "project_id", id).size());
        copy.addProperty("support_num", followers.size());
        copy.addProperty("up_count", followers.size());
        copy.addProperty("support_status", viewer != null && followers.contains(viewer.get("id")) ? 1 : 0);
        copy.addProperty("isMyProject", viewer != null && project.get("member_id").getAsInt() == id(viewer) ? 1 : 0);
        copy.addProperty("real_name", text(founder, "realName"));
        copy.addProperty("phone", text(founder, "phone"));
        copy.addProperty("yyzz", project.has("project_info") && !text(project.getAsJsonObject("project_info"), "licence").isEmpty() ? 1 : 0);
        copy.addProperty("qyzc", credit("companyCredits", project) == null ? 0 : 1);
        copy.addProperty("grzx", credit("personalCredits", project) == null ? 0 : 1);
        return copy;
    }

    /** The projects that pass the test, newest first or in the sort's order. */
    private List<JsonObject> listed(JsonObject viewer, Predicate<JsonObject> test, String sort) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : state.rows("projects")) {
            if (!Arrays.asList("待审核", "审核不通过").contains(text(project, "status")) && test.test(project)) {
                rows.add(shown(project, viewer));
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject p) -> -p.get("create_time").getAsDouble()));
        ToDoubleFunction<JsonObject> key = sortKey(sort);
        if (key != null) {
            rows.sort(Comparator.comparingDouble(key).reversed());
        }
        return rows;
    }

    /** The sort dictionary's keys: 1 newest, 2 comments, 3 followers, 4-6 rating, 7 views. */
    private ToDoubleFunction<JsonObject> sortKey(String sort) {
        switch (sort == null ? "" : sort) {
            case "2":
                return p -> p.get("comment_num").getAsDouble();
            case "3":
                return p -> p.get("support_num").getAsDouble();
            case "4":
            case "5":
            case "6":
                String part = sort.equals("4") ? "cx" : sort.equals("5") ? "td" : "gz";
                return p -> rank(id(p)).get(part).getAsDouble();
            case "7":
                return p -> p.get("view_count").getAsDouble();
            default:
                return null;
        }
    }

    /** All projects; text matches name, sentence, company or directions; each group keeps its chosen keys. */
    private Object all(Request request) throws Refusal {
        String words = request.has("text") ? request.str("text").trim() : "";
        return request.page(listed(viewer(request), p -> {
            if (!words.isEmpty() && !(text(p, "name") + text(p, "short_sentence") + text(p, "company")
                    + text(p, "invest_direction")).contains(words)) {
                return false;
            }
            for (String group : GROUPS) {
                String chosen = request.has(group) ? request.str(group) : "";
                if (!chosen.isEmpty() && !Arrays.asList(chosen.split(",")).contains(text(p, group))) {
                    return false;
                }
            }
            return true;
        }, request.str("ProjectSort")));
    }

    private Object detail(Request request) throws Refusal {
        JsonObject viewer = viewer(request);
        return List.of(shown(project(request.integer("id")), viewer));
    }

    /** The averages of the project's ratings, whole stars. */
    private JsonObject rank(int projectId) {
        List<JsonObject> ranks = where("projectRanks", "project_id", projectId);
        JsonObject rank = new JsonObject();
        for (String part : new String[]{"cx", "td", "gz"}) {
            double sum = 0;
            for (JsonObject row : ranks) {
                sum += row.get(part).getAsInt();
            }
            rank.addProperty(part, ranks.isEmpty() ? 0 : (int) Math.round(sum / ranks.size()));
        }
        return rank;
    }

    /** Follows the project, or unfollows it when followed already; a follow tells the founder. */
    private Object follow(Request request) throws Refusal {
        JsonObject viewer = state.owner(request.str("_token"));
        JsonObject project = project(request.integer("project_id"));
        JsonArray followers = project.getAsJsonArray("followers");
        if (followers.remove(viewer.get("id"))) {
            return null;
        }
        followers.add(viewer.get("id"));
        notify(project.get("member_id").getAsInt(), viewer, "关注了你的项目", text(project, "name"), 0, id(project), "关注");
        return null;
    }

    /** A project's comments, newest first, each with its replies and likers as the viewer sees them. */
    private Object comments(Request request) throws Refusal {
        JsonObject viewer = viewer(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : where("comments", "project_id", request.integer("project_id"))) {
            JsonObject author = member(comment.get("member_id").getAsInt());
            JsonObject shown = new JsonObject();
            shown.add("id", comment.get("id"));
            shown.add("member_id", comment.get("member_id"));
            shown.addProperty("head_image", text(author, "headImage"));
            shown.addProperty("real_name", text(author, "realName"));
            shown.add("content", comment.get("content"));
            shown.add("create_time", comment.get("create_time"));
            JsonArray ups = comment.getAsJsonArray("ups");
            shown.addProperty("up_num", ups.size());
            shown.addProperty("isUp", viewer != null && ups.contains(viewer.get("id")) ? 1 : 0);
            JsonArray headList = new JsonArray();
            for (JsonElement up : ups) {
                JsonObject head = new JsonObject();
                head.addProperty("head_image", text(member(up.getAsInt()), "headImage"));
                headList.add(head);
            }
            shown.add("headList", headList);
            JsonArray replies = new JsonArray();
            for (JsonElement element : comment.getAsJsonArray("replies")) {
                JsonObject reply = element.getAsJsonObject();
                JsonObject replier = member(reply.get("member_id").getAsInt());
                JsonObject shownReply = new JsonObject();
                shownReply.addProperty("real_name", text(replier, "realName"));
                shownReply.add("content", reply.get("content"));
                shownReply.addProperty("headImage", text(replier, "headImage"));
                shownReply.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(reply.get("create_time").getAsLong() * 1000)));
                replies.add(shownReply);
            }
            shown.add("zcomment", replies);
            rows.add(shown);
        }
        rows.sort(Comparator.comparingLong((JsonObject c) -> -c.get("create_time").getAsLong())
                .thenComparingInt(c -> -c.get("id").getAsInt()));
        return request.page(rows);
    }

    private static String content(Request request) throws Refusal {
        String content = request.has("content") ? request.str("content").trim() : "";
        if (content.isEmpty()) {
            throw new Refusal(400, "内容不能为空");
        }
        return content;
    }

    /** A comment on the project; the founder hears of it. */
    private Object comment(Request request) throws Refusal {
        JsonObject viewer = state.owner(request.str("_token"));
        JsonObject project = project(request.integer("project_id"));
        JsonObject comment = new JsonObject();
        comment.addProperty("project_id", id(project));
        comment.add("member_id", viewer.get("id"));
        comment.addProperty("content", content(request));
        comment.addProperty("create_time", state.now() / 1000);
        comment.add("ups", new JsonArray());
        comment.add("replies", new JsonArray());
        state.insert("comments", comment);
        notify(project.get("member_id").getAsInt(), viewer, "评论了你的项目", comment.get("content").getAsString(), 1, id(project), "评论");
        return null;
    }

    private JsonObject commentOf(Request request) throws Refusal {
        return state.require("comments", "id", request.str("id"), "评论不存在");
    }

    /** A reply to a comment; its author hears of it. */
    private Object reply(Request request) throws Refusal {
        JsonObject viewer = state.owner(request.str("_token"));
        JsonObject comment = commentOf(request);
        JsonObject reply = new JsonObject();
        reply.add("member_id", viewer.get("id"));
        reply.addProperty("content", content(request));
        reply.addProperty("create_time", state.now() / 1000);
        comment.getAsJsonArray("replies").add(reply);
        notify(comment.get("member_id").getAsInt(), viewer, "回复了你的评论", reply.get("content").getAsString(), 1,
                comment.get("project_id").getAsInt(), "回复");
        return null;
    }

    /** A like of a comment, once per member; its author hears of it. */
    private Object like(Request request) throws Refusal {
        JsonObject viewer = state.owner(request.str("_token"));
        JsonObject comment = commentOf(request);
        JsonArray ups = comment.getAsJsonArray("ups");
        if (ups.contains(viewer.get("id"))) {
            throw new Refusal(400, "已经赞过了");
        }
        ups.add(viewer.get("id"));
        notify(comment.get("member_id").getAsInt(), viewer, "赞了你的评论", comment.get("content").getAsString(), 1,
                comment.get("project_id").getAsInt(), "点赞");
        return null;
    }

    /** The viewer's rating of the project (novelty, team, valuation 0-5, and words); a new one replaces the old. */
    private Object rate(Request request) throws Refusal {
        JsonObject viewer = state.owner(request.str("_token"));
        JsonObject project = project(request.integer("project_id"));
        JsonObject rank = null;
        for (JsonObject old : where("projectRanks", "project_id", id(project))) {
            if (old.get("member_id").getAsInt() == id(viewer)) {
                rank = old;
            }
        }
        if (rank == null) {
            rank = new JsonObject();
            rank.addProperty("project_id", id(project));
            rank.add("member_id", viewer.get("id"));
            state.insert("projectRanks", rank);
        }
        rank.addProperty("content", request.str("content"));
        for (String part : new String[]{"cx", "td", "gz"}) {
            int stars = request.integer(part);
            if (stars < 0 || stars > 5) {
                throw new Refusal(400, "评分无效");
            }
            rank.addProperty(part, stars);
        }
        return null;
    }

    /** Tells a member what another did; nothing for one's own doing. */
    private void notify(int to, JsonObject from, String title, String content, int isProject, int target, String type) {
        if (to == id(from)) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("member_id", to);
        row.add("from_id", from.get("id"));
        row.addProperty("title", title);
        row.addProperty("content", content);
        row.addProperty("create_at", state.now() / 1000);
        row.addProperty("isproject", isProject);
        row.addProperty("ext_id", String.valueOf(id(from)));
        row.addProperty("target", target);
        row.addProperty("target_type", type);
        row.addProperty("is_read", false);
        state.insert("notifications", row);
    }

    /** The token member's notifications of the type ("" for all), newest first, with the sender's name and avatar. */
    private Object notifications(Request request) throws Refusal {
        JsonObject viewer = state.owner(request.str("_token"));
        String type = request.has("type") ? request.str("type") : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : where("notifications", "member_id", id(viewer))) {
            if (type.isEmpty() || type.equals(text(row, "target_type"))) {
                JsonObject shown = row.deepCopy();
                JsonObject from = member(row.get("from_id").getAsInt());
                JsonObject ext = new JsonObject();
                ext.addProperty("username", text(from, "realName"));
                ext.addProperty("userimg", text(from, "headImage"));
                shown.add("ext_info", ext);
                rows.add(shown);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject n) -> -n.get("create_at").getAsLong())
                .thenComparingInt(n -> -n.get("id").getAsInt()));
        return request.page(rows);
    }

    private Object read(Request request) throws Refusal {
        JsonObject viewer = state.owner(request.str("_token"));
        JsonObject row = state.find("notifications", "id", request.str("id"));
        if (row == null || row.get("member_id").getAsInt() != id(viewer)) {
            throw new Refusal(404, "消息不存在");
        }
        row.addProperty("is_read", true);
        return null;
    }

    private Object info(Request request) throws Refusal {
        JsonObject project = project(request.integer("id"));
        JsonObject company = new JsonObject();
        company.addProperty("company", text(project, "company"));
        JsonObject info = new JsonObject();
        info.add("projectInfoObject", company);
        info.addProperty("chatgroupId", text(project, "chatgroupId"));
        info.addProperty("name", text(project, "name"));
        info.addProperty("smallLogo", text(project, "small_logo"));
        return info;
    }

    /** The founder's report of the table for the project's company; null when there is none. */
    private JsonObject credit(String table, JsonObject project) {
        for (JsonObject row : where(table, "memberId", project.get("member_id").getAsInt())) {
            if (!row.has("verifyKey") || text(row, "verifyKey").equals(text(project, "company"))) {
                return row;
            }
        }
        return null;
    }

    /** The member's report; a company report also by the company it names; null when there is none. */
    private Object report(String table, Request request) {
        for (JsonObject row : where(table, "memberId", request.integer("memberId"))) {
            if (!request.has("verifyKey") || request.str("verifyKey").equals(text(row, "verifyKey"))) {
                return row;
            }
        }
        return null;
    }
}
