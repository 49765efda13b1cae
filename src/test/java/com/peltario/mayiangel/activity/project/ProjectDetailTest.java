/*
 * Robolectric tests of the project detail screen and the screens reached from it: comment thread,
 * rating, company and personal credit. Each test builds its own Host, either through signedIn,
 * which writes a server-issued token and role into the preferences, or as a bare Host for a
 * visitor. open then starts an activity of this package with one int extra. Results come from
 * views, from comments(), which counts comment rows in the list, and from Backend server rows such
 * as followers, replies and notifications.
 */
package com.peltario.mayiangel.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.activity.login.LoginActivity;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.bean.ProjectCommentListBean;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.State;

/**
 * A project's detail with its comments, the comment thread, the rating and the credit reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {
    @Rule
    public final Backend backend = new Backend();

    /** Member 3 is the certified investor, member 2 the founder of project 1. */
    private Host signedIn(int memberId, int userType) {
        // A new Host per call; its preferences are written before any screen starts, so the first
        // screen already sees the session.
        Host host = new Host();
        PreferenceUtils.setString(host.app(), "user_token", backend.server.state.issueToken(memberId));
        PreferenceUtils.setInt(host.app(), "user_id", memberId);
        PreferenceUtils.setInt(host.app(), "user_type", userType);
        // User type 1 sets the investor flag; any other type sets the entrepreneur flag.
        PreferenceUtils.setBoolean(host.app(), userType == 1 ? "investor_Status" : "entrepreneur_status", true);
        return host;
    }

    private static Host open(Host host, String activity, String key, int value) {
        Bundle extras = new Bundle();
        extras.putInt(key, value);
        // activity is relative to the project package, so "ProjectDetailActivity" becomes
        // com.peltario.mayiangel.activity.project.ProjectDetailActivity.
        return host.start("com.peltario.mayiangel.activity.project." + activity, extras);
    }

    private static int comments(Host host) {
        ListView list = (ListView) host.find("xl_project_comment");
        int count = 0;
        for (int i = 0; i < list.getCount(); i++) {
            // The list also holds header and footer rows, so only items of the comment bean type
            // are counted.
            count += list.getItemAtPosition(i) instanceof ProjectCommentListBean.BodyBean.DataBean ? 1 : 0;
        }
        return count;
    }

    /** Scrolls the comments to the row at position, as a finger would. */
    private static Host scroll(Host host, int position) {
        ((ListView) host.find("xl_project_comment")).setSelection(position);
        // setSelection jumps straight to the row; the short wait lets the list lay out before the
        // next tap.
        return host.wait(50);
    }

    @Test
    public void investorSeesTheProjectFollowsAndComments() {
        Host host = open(signedIn(3, 1), "ProjectDetailActivity", "project_id", 1);
        State state = backend.server.state;
        assertEquals("陈立创", host.text("tv_pj_real_name"));
        assertEquals("25人", host.text("tv_pj_employeeNum"));
        assertEquals("300万", host.text("tv_pj_money"));
        assertEquals("4分", host.text("tv_new_grade"));
        assertEquals("(2)", host.text("tv_project_comment_num"));
        assertEquals(2, comments(host));
        // After this view, the server's projectSeeLogs table holds 2 rows.
        assertEquals(2, state.rows("projectSeeLogs").size());

        // Member 3 already follows project 1, so the first tap unfollows (count 0) and the second
        // follows again. The server's followers list ends as [3].
        host.tap("iv_go_follow");
        assertEquals("已取消关注", host.latestToast());
        assertEquals("0", host.text("tv_support_num"));
        host.tap("iv_go_follow");
        assertEquals("1", host.text("tv_support_num"));
        assertEquals("[3]", state.find("projects", "id", "1").get("followers").toString());

        // A posted comment raises the count to 3 on screen and in the list, and the server adds
        // notification row 5. Posting with empty content is refused.
        host.tap("ll_go_comment").type("et_comment_content", "期待路演").tap("tv_release_comment");
        assertEquals("评论成功", host.latestToast());
        assertEquals("3", host.text("bv_comment_num"));
        assertEquals(3, comments(host));
        assertEquals("评论了你的项目", state.find("notifications", "id", "5").get("title").getAsString());
        host.tap("ll_go_comment").tap("tv_release_comment");
        assertEquals("内容不能为空", host.latestToast());
    }

    @Test
    public void investorContactsTheFounderOpensCertificatesAndShares() {
        Host host = open(signedIn(3, 1), "ProjectDetailActivity", "project_id", 1);
        host.tap("iv_comment_wechat");
        assertTrue(host.shows("陈立创") && host.shows("13800000002"));
        host.back().tap("ll_go_chat");
        assertEquals("mayiangel_2", host.top(ChatActivity.class).getIntent().getStringExtra("userId"));
        host.back().tap("ll_yingyezhizhao");
        WebViewActivity licence = host.top(WebViewActivity.class);
        // The business licence opens WebViewActivity with type 10 and the licence file's URL as
        // extras.
        assertEquals(10, licence.getIntent().getIntExtra("type", 0));
        assertEquals("http://file.app.example/licence/qinghe.pdf", licence.getIntent().getStringExtra("url"));
        host.back().tap("ll_qiyezhengxin");
        host.top(CompanyCreditActivity.class);
        // From the personal credit entry, a chat prompt leads to ChatActivity.
        host.back().tap("ll_gerenzhengxin").tap("去聊天");
        host.top(ChatActivity.class);
        host.back().tap("ll_project_share").tapRow("share_invitation_gridView", 1);
        assertEquals("分享成功", host.latestToast());
        // Sharing to grid row 1 ends with a success toast, and the first ShareSDK log line shows a
        // share to WechatMoments.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.startsWith("share to WechatMoments"));
    }

    @Test
    public void visitorIsAskedToLogInOncePerStay() {
        // A bare Host has no session, so the page is seen as a visitor.
        Host host = open(new Host(), "ProjectDetailActivity", "project_id", 1);
        assertEquals("青禾智慧农业", host.text("tv_pj_name"));
        host.wait(1000).tap("ll_go_comment");
        host.top(LoginActivity.class);
        // No dialog appears while the login screen is on top. After going back and waiting, the
        // detail page shows a login button that opens the login screen again.
        host.wait(6000);
        assertNull(host.dialog());
        host.back().wait(5000).tap("btn_login");
        host.top(LoginActivity.class);
    }

    @Test
    public void commentsLoadMorePageByPageAfterReloads() {
        State state = backend.server.state;
        // Copies of seeded comment 2 with distinct content and rising create_time make 25 comments
        // with the 2 already there.
        for (int i = 0; i < 23; i++) {
            JsonObject comment = state.find("comments", "id", "2").deepCopy();
            comment.addProperty("content", "第" + i + "条");
            comment.addProperty("create_time", 1600000000 + i);
            state.insert("comments", comment);
        }
        Host host = open(signedIn(3, 1), "ProjectDetailActivity", "project_id", 1);
        // The first page holds 20 comments, and tapping the footer at row 21 loads the remaining
        // 5. Returning from the rating screen reloads only the first page, and loading more again
        // still reaches 25, not 30.
        assertEquals(20, comments(host));
        scroll(host, 21).tap("xlistview_footer_hint");
        assertEquals(25, comments(host));
        scroll(host, 0).tap("tv_go_grade").back();
        assertEquals(20, comments(host));
        scroll(host, 21).tap("xlistview_footer_hint");
        assertEquals(25, comments(host));
    }

    @Test
    public void commentThreadTakesLikesAndReplies() {
        Host host = open(signedIn(3, 1), "ProjectDetailActivity", "project_id", 1);
        // Row 2 holds a comment whose like button raises its count to 1. Tapping its text opens
        // the thread.
        scroll(host, 2).tap("ll_click_up");
        assertEquals("1", host.text("tv_like_up_num"));
        host.tap("传感器成本能做到多少？规模化之后的毛利率如何？");
        host.top(ProjectCommentActivity.class);
        assertEquals("1", host.text("tv_like_num"));
        assertTrue(host.shows("单点成本 200 元以内，毛利率 45%。"));

        // Liking again in the thread adds member 3: count 2, two avatars, and the server's ups
        // list becomes [2,3].
        host.tap("iv_like_up");
        assertEquals("2", host.text("tv_like_num"));
        assertEquals(2, ((ViewGroup) host.find("ll_img_container")).getChildCount());
        host.type("et_comment_content", "团队有几位技术？").tap("tv_release_comment");
        assertEquals("评论成功", host.latestToast());
        assertTrue(host.shows("团队有几位技术？"));
        JsonObject comment = backend.server.state.find("comments", "id", "1");
        assertEquals("[2,3]", comment.get("ups").toString());
        JsonArray replies = comment.getAsJsonArray("replies");
        // Index 1 of the replies is the new reply, after the one already there.
        assertEquals("团队有几位技术？", replies.get(1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void ratingAProjectChangesItsRank() {
        Host host = open(signedIn(3, 1), "ProjectDetailActivity", "project_id", 1).tap("tv_go_grade");
        assertEquals("青禾智慧农业", host.text("tv_pj_name"));
        host.touch("rab_new", 90).touch("rab_team", 50).touch("rab_valuation", 30);
        host.type("et_comment", "很有潜力");
        // tv_et_changing reads 4 after the four-character comment is typed.
        assertEquals("4", host.text("tv_et_changing"));
        host.tap("btn_submit");
        assertEquals("评价成功", host.latestToast());
        host.top(ProjectDetailActivity.class);
        // After submitting, the detail page shows the new grades 5, 3 and 2.
        assertEquals("5分", host.text("tv_new_grade"));
        assertEquals("3分", host.text("tv_team_grade"));
        assertEquals("2分", host.text("tv_valuation_grade"));
    }

    @Test
    public void creditReportsOfTheFounderOrNone() {
        // Founder 2 opens the company credit page, which lists two holders and two managers.
        Host host = open(signedIn(2, 2), "ProjectDetailActivity", "project_id", 1).tap("ll_qiyezhengxin");
        assertEquals("杭州青禾科技有限公司", host.text("tv_company_name"));
        assertEquals(2, ((ViewGroup) host.find("ll_holder_info_container")).getChildCount());
        assertEquals(2, ((ViewGroup) host.find("ll_manager_info_container")).getChildCount());
        host.back().tap("ll_gerenzhengxin");
        assertEquals("陈立创", host.text("tv_name"));
        assertTrue(host.shows("出资比例") && host.shows("职务信息"));

        // Member 700 has no credit reports, so both credit pages show a toast and the empty view.
        open(host, "CompanyCreditActivity", "memberId", 700);
        assertEquals("暂无企业征信", host.latestToast());
        assertTrue(host.shows("rl_empty"));
        open(host, "PersonalCreditActivity", "memberId", 700);
        assertEquals("暂无个人征信", host.latestToast());
        assertTrue(host.shows("rl_empty"));
    }
}
