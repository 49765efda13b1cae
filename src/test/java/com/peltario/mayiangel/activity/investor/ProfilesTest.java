/*
 * Robolectric tests that drive the investor, investment group and entrepreneur detail screens
 * against the Backend rule's server, reading results from the screen through Host and from the
 * server's state. Each test first writes a session into the preferences with logIn, then starts a
 * screen with open, which puts one int id into the intent extras. Host taps, waits and goes back
 * on whatever activity is in front, so each check after a tap or back reads the screen on top at
 * that moment.
 */
package com.peltario.mayiangel.activity.investor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.widget.ScrollView;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.activity.login.LoginActivity;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The investor, investment group and entrepreneur pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend and
     * server state; issueToken and find below read that state.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Host host = new Host();
    /**
     * The Robolectric application context; PreferenceUtils writes made here are the session the
     * started screens read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void investorPageLogsTheViewShowsDetailsFollowsAndOpensChat() {
        logIn(801, 1, "investor_Status");
        open("investor.InvestorDetailActivity", "investor_id", 3);
        assertEquals("王安", host.text("tv_user_name"));
        assertEquals("远山资本   合伙人", host.text("tv_user_position"));
        assertEquals("禾苗医疗   Cloud Lab A轮   ", host.text("tv_touzianli"));
        assertEquals("5个", host.text("tv_success_num"));
        assertEquals("10年", host.text("tv_work_year"));
        assertTrue(host.shows("医疗健康"));
        // Opening the page records a view on the server: the memberSeeLogs row for viewer 801
        // carries seeId 3, the investor opened.
        assertEquals("3", backend.server.state.find("memberSeeLogs", "memberId", "801").get("seeId").getAsString());

        // The follow button toggles. The count goes from 2 to 3, and reopening the page still
        // shows 3, so the follow was kept by the server and not only added on screen. A second tap
        // removes it, back to 2.
        assertEquals("2", host.text("tv_fans_number"));
        host.tap("iv_go_follow");
        assertEquals("关注成功", host.latestToast());
        assertEquals("3", host.text("tv_fans_number"));
        host.back();
        open("investor.InvestorDetailActivity", "investor_id", 3);
        assertEquals("3", host.text("tv_fans_number"));
        host.tap("iv_go_follow");
        assertEquals("已取消关注", host.latestToast());
        assertEquals("2", host.text("tv_fans_number"));

        // The chat is opened with a user id built from the investor's id 3 and chat type 1.
        host.tap("btn_start_chat");
        Bundle chat = host.top(ChatActivity.class).getIntent().getExtras();
        assertEquals("mayiangel_3", chat.getString("userId"));
        assertEquals(1, chat.getInt("chatType"));
    }

    @Test
    public void investorPageForItsOwnerAGuestAndAStaleLogin() {
        // Member 3 is the owner of page 3, so the chat button is not shown.
        logIn(3, 1, "investor_Status");
        open("investor.InvestorDetailActivity", "investor_id", 3);
        assertEquals("王安", host.text("tv_user_name"));
        assertFalse(host.shows("btn_start_chat"));
        host.back();

        // A guest, on an investor with no cases or figures: those show 暂无, the tags still show.
        PreferenceUtils.clear(context);
        open("investor.InvestorDetailActivity", "investor_id", 802);
        assertEquals("暂无", host.text("tv_success_num"));
        assertTrue(host.shows("新能源"));
        // As a guest, the chat tap shows a toast and brings up LoginActivity instead of the chat.
        host.tap("btn_start_chat");
        assertEquals("需要登录", host.latestToast());
        host.top(LoginActivity.class);
        // No dialog appears while the login screen is on top, even after 3 seconds. After going
        // back to the profile, the same wait shows a dialog with a login button.
        host.wait(3000);
        assertNull(host.dialog());
        host.back().wait(3000);
        assertNotNull(host.dialog());
        assertTrue(host.shows("btn_login"));
        host.back().back();

        logIn(2, 2, "entrepreneur_status");
        // The token is overwritten with one the server never issued. Opening the page then shows
        // the re-login toast, and user_id reads -1 afterward.
        PreferenceUtils.setString(context, "user_token", "stale");
        open("investor.InvestorDetailActivity", "investor_id", 3);
        assertEquals("用户信息失效，请重新登录", host.latestToast());
        assertEquals(-1, PreferenceUtils.getInt(context, "user_id"));
    }

    @Test
    public void groupPageShowsTheGroupChatsWithTheCreatorAndItsBarFollowsTheScroll() {
        logIn(800, 1, "investor_Status");
        open("investor.InvestmentGroupDetailActivity", "investment_group_id", 800);
        assertEquals("长三角天使联盟", host.text("tv_investment_group_name"));
        assertEquals("浙江", host.text("tv_investment_group_location"));
        assertEquals("12人", host.text("tv_investment_group_number_sum"));
        assertEquals("远山资本", host.text("tv_leader_company"));
        assertTrue(host.shows("Cloud Lab") && host.shows("医疗健康"));

        // Scrolling the ScrollView to 400 px shows the top bar with the group name as title;
        // scrolling back to 0 hides it.
        scroll(400);
        assertTrue(host.shows("ll_top_bar"));
        assertEquals("长三角天使联盟", host.text("public_title"));
        scroll(0);
        assertFalse(host.shows("ll_top_bar"));

        // Member 800 sees only btn_below, which opens a chat with member 3. An entrepreneur's
        // btn_above only shows a toast, and member 3 sees neither button.
        assertFalse(host.shows("btn_above"));
        host.tap("btn_below");
        assertEquals("mayiangel_3", host.top(ChatActivity.class).getIntent().getExtras().getString("userId"));
        host.back().back();

        // logIn clears the preferences first, so switching members leaves no key from the previous
        // role behind.
        logIn(2, 2, "entrepreneur_status");
        open("investor.InvestmentGroupDetailActivity", "investment_group_id", 800);
        host.tap("btn_above");
        assertEquals("申请融资功能还在开发中，敬请期待~", host.latestToast());
        host.back();

        logIn(3, 1, "investor_Status");
        open("investor.InvestmentGroupDetailActivity", "investment_group_id", 800);
        assertFalse(host.shows("btn_above") || host.shows("btn_below"));
    }

    @Test
    public void entrepreneurPageShowsTheMemberAndItsShownProjectAndOpensChat() {
        logIn(3, 1, "investor_Status");
        open("entrepreneur.EntrepreneurDetailActivity", "user_id", 803);
        assertEquals("周远", host.text("tv_user_name"));
        assertEquals("远航教育创始人", host.text("tv_user_position"));
        assertEquals("华东师范大学 教育学", host.text("tv_education_background"));
        assertEquals("远航学堂", host.text("tv_pj_name"));
        assertEquals("正在众筹", host.text("tv_pj_status"));
        assertEquals("融资金额:500万", host.text("tv_pj_money"));

        // Tapping the shown project opens ProjectDetailActivity with that project's id, 801.
        host.tap("远航学堂");
        assertEquals(801, host.top(ProjectDetailActivity.class).getIntent().getExtras().getInt("project_id"));
        host.back().tap("btn_start_chat");
        assertEquals("mayiangel_803", host.top(ChatActivity.class).getIntent().getExtras().getString("userId"));
    }

    /** Sets what the log-in sets for the member, with a token of the server. */
    private void logIn(int memberId, int userType, String statusKey) {
        // Without clearing, a role flag from an earlier logIn, such as entrepreneur_status, would
        // stay set alongside the new one.
        PreferenceUtils.clear(context);
        PreferenceUtils.setInt(context, "user_id", memberId);
        // The token comes from the server state for this member, so the screens' requests are
        // accepted as that member's.
        PreferenceUtils.setString(context, "user_token", backend.server.state.issueToken(memberId));
        PreferenceUtils.setInt(context, "user_type", userType);
        // The caller names the flag because the roles use differently spelled keys,
        // investor_Status and entrepreneur_status.
        PreferenceUtils.setBoolean(context, statusKey, true);
    }

    private void scroll(int y) {
        ((ScrollView) host.find("sl_view")).scrollTo(0, y);
        // Lets the screen respond to the new scroll position before the next check reads it.
        host.settle();
    }

    /**
     * screen is relative to the activity package, so "investor.InvestorDetailActivity" becomes
     * com.peltario.mayiangel.activity.investor.InvestorDetailActivity.
     */
    private void open(String screen, String key, int id) {
        Bundle extras = new Bundle();
        extras.putInt(key, id);
        host.start("com.peltario.mayiangel.activity." + screen, extras);
    }
}
