/*
 * Checks the Mine tab's dashboard for a visitor, an investor and an entrepreneur, and the screens
 * its rows open: settings, sharing, followed and released projects, investments and investment
 * groups. mine() logs in through the real login screen and is reused by other test classes.
 * mineView() limits lookups by id to the Mine fragment, because other tabs reuse some of the same
 * ids. Several tests change rows of backend.server.state between screen visits to show that the
 * app reloads on resume or rechecks server data.
 */
package com.peltario.mayiangel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.fragment.MineFragment;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mine tab: the dashboard by role and its rows, sharing, settings, own and followed projects, investments, groups. */
@RunWith(RobolectricTestRunner.class)
public class MineDashboardTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Robolectric's application, used to read the preferences and the chat client state that
     * logout must clear.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Host host = new Host();

    /** Logs in on the login screen and opens the Mine tab (the update offer put aside). */
    static Host mine(Host host, String phone) {
        host.start("com.peltario.mayiangel.activity.login.LoginActivity", null);
        host.type("et_tel_number_by_password", phone).type("et_password", "123456").tap("btn_login");
        if (host.shows("暂不更新")) {
            host.tap("暂不更新");
        }
        return host.tap("我的");
    }

    /** A view of the Mine tab: the other tabs' rows reuse some of its ids. */
    private View mineView(int id) {
        // Searches the fragments of the top activity, which must be MainActivity or the cast
        // throws. It returns the view from the Mine fragment only and fails the test if that tab
        // has no fragment.
        for (Fragment fragment : ((MainActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private String mineText(int id) {
        return ((TextView) mineView(id)).getText().toString();
    }

    private Host tapMine(int id) {
        // Clicks the Mine tab's own view and settles the host, so the call chains like host.tap.
        mineView(id).performClick();
        host.settle();
        return host;
    }

    @Test
    public void visitorInvestorAndEntrepreneurSeeTheirOwnDashboard() {
        // A visitor sees the login link but no counters and no investor section, and the link
        // opens LoginActivity.
        host.start("com.peltario.mayiangel.MainActivity", null).tap("暂不更新").tap("我的");
        assertTrue(host.shows("tv_go_login") && !host.shows("ll_show_number") && !host.shows("ll_section_tzr"));
        host.tap("tv_go_login").top(com.peltario.mayiangel.activity.login.LoginActivity.class);

        mine(host, "13800000003");
        // Name, position and four counters are joined so that one assertion covers the whole
        // header of seeded investor member 3.
        assertEquals("王安 远山资本合伙人 2 2 2 1", mineText(R.id.tv_user_name) + " " + mineText(R.id.tv_user_position) + " "
                + mineText(R.id.tv_follow_number) + " " + mineText(R.id.tv_fans_number) + " " + mineText(R.id.tv_comment_number)
                + " " + mineText(R.id.tv_like_up_number));
        assertTrue(host.shows("ll_my_investment") && host.shows("ll_fans") && !host.shows("ll_section_cyz"));
        tapMine(R.id.iv_user_icon).top(com.peltario.mayiangel.activity.investor.InvestorDetailActivity.class);
        host.back().tap("ll_go_authentication");
        assertTrue(host.shows("认证已完成"));
        // Each pair is a row id and the activity's class name under activity.mine. The back at the
        // start of each loop returns from the screen the previous step opened, first the
        // authentication page.
        String[][] rows = {{"iv_edit_user_detail", "ModifyUserDataActivity"}, {"ll_followed_projects", "investor.MyFollowedProjectActivity"},
                {"ll_my_investment", "investor.MyInvestmentActivity"}, {"ll_create_investment_team", "investor.CreateInvestmentGroupActivity"},
                {"ll_my_create_investment_group", "investor.InvestmentGroupListActivity"},
                {"ll_my_join_investment_group", "investor.InvestmentGroupListActivity"}, {"ll_system_message", "SystemMessageActivity"},
                {"ll_connect_us", "ConnectUsActivity"}, {"ll_user_feedback", "EditContentActivity"}};
        for (String[] row : rows) {
            host.back().tap(row[0]);
            assertEquals("com.peltario.mayiangel.activity.mine." + row[1], host.top().getClass().getName());
        }

        // Logs out through settings and logs in as an entrepreneur, who sees the entrepreneur
        // section and neither fans nor the investor section.
        host.back().tap("iv_mine_setting2").tap("btn_logout").tap("确定");
        mine(host, "13800000002");
        assertTrue(host.shows("ll_section_cyz") && !host.shows("ll_fans") && !host.shows("ll_section_tzr"));
        host.tap("ll_go_credit");
        assertTrue(host.shows("征信已完成~"));
        host.back().tap("ll_create_project").top(com.peltario.mayiangel.activity.mine.entrepreneur.CreateProjectActivity.class);
        host.back().tap("ll_released_projects").top(com.peltario.mayiangel.activity.mine.entrepreneur.MyReleasedProjectActivity.class);
        host.back();
        tapMine(R.id.iv_user_icon).top(com.peltario.mayiangel.activity.entrepreneur.EntrepreneurDetailActivity.class);
    }

    @Test
    public void aFailedProfileLoadShowsTheVisitorTopUntilTheNextResume() {
        // Changing member 3's id to 99 makes the profile load fail on the next resume, so the
        // visitor header shows. Restoring the id and resuming again brings back the name. The test
        // relies on changes to the found row being seen by the server.
        mine(host, "13800000003");
        JsonObject member = backend.server.state.find("members", "id", "3");
        member.addProperty("id", 99);
        host.tap("ll_user_feedback").back();
        assertTrue(host.shows("tv_go_login") && !host.shows("ll_show_number"));
        member.addProperty("id", 3);
        host.tap("ll_about_us").back();
        assertEquals("王安", mineText(R.id.tv_user_name));
    }

    @Test
    public void shareRowSharesTheAppLink() {
        // Works without a login. Row 1 of the share grid reports success with a toast.
        host.start("com.peltario.mayiangel.MainActivity", null).tap("暂不更新").tap("我的").tap("ll_share");
        host.tapRow("share_invitation_gridView", 1);
        assertEquals("分享成功", host.latestToast());
    }

    @Test
    public void settingsCheckTheVersionCleanTheCacheAndLogOut() {
        mine(host, "13800000003").tap("iv_mine_setting2");
        // The server offers a version newer than the installed one, so tapping the version row
        // shows the update dialog.
        assertEquals("v1.0.0", host.text("tv_current_version"));
        host.tap("ll_current_version");
        assertTrue(host.shows("有新版本-1.1.0"));
        host.tap("暂不更新");
        // Setting the server version equal to the installed one turns the same tap into the
        // already-latest toast.
        backend.server.state.find("appVersions", "type", "Android").addProperty("version", "1.0.0");
        host.tap("ll_current_version");
        assertEquals("已经是最新版本", host.latestToast());
        host.tap("ll_clean_cache").tap("确定");
        assertEquals("缓存清除成功", host.latestToast());
        host.tap("btn_logout").tap("确定").top(com.peltario.mayiangel.activity.login.LoginActivity.class);
        // Logout empties the stored token, removes the push alias and the chat user, and leaves
        // only the login activity.
        assertEquals("", PreferenceUtils.getString(app, "user_token"));
        assertEquals(null, app.getSharedPreferences("jpush", 0).getString("alias", null));
        assertEquals(null, EMClient.getInstance().getCurrentUser());
        assertEquals(1, host.activities().size());
        // Opened without a login, settings offers a login entry that leads to LoginActivity.
        host.start("com.peltario.mayiangel.activity.mine.SettingsActivity", null).tap("登录").top(com.peltario.mayiangel.activity.login.LoginActivity.class);
    }

    @Test
    public void aboutUsAndRiskTipsOpenTheirLocalPages() {
        host.start("com.peltario.mayiangel.MainActivity", null).tap("暂不更新").tap("我的").tap("ll_about_us");
        assertEquals("关于我们", host.text("public_title"));
        host.back().tap("ll_risk_tips");
        assertEquals("风险提示", host.text("public_title"));
    }

    @Test
    public void entrepreneurCreatesTheGroupChatOfTheNewestProjectOnce() {
        mine(host, "13800000002").tap("ll_released_projects");
        assertTrue(host.shows("青禾智慧农业"));
        host.tap("btn_create_group_chat").top(com.peltario.mayiangel.activity.chat.ChatActivity.class);
        // The first tap creates a chat group, stores its id on project 1 and opens ChatActivity
        // with that id as the userId extra. Reopening the list hides the button.
        JsonObject project = backend.server.state.find("projects", "id", "1");
        assertEquals(project.get("chatgroupId").getAsString(), host.top().getIntent().getStringExtra("userId"));
        assertFalse(project.get("chatgroupId").getAsString().isEmpty());
        host.back().tap("ll_released_projects");
        assertFalse(host.shows("btn_create_group_chat"));

        // Clearing chatgroupId before the list loads brings the button back. Setting another id
        // before the tap makes the app report that the group exists and keep the other id.
        project.addProperty("chatgroupId", "");
        host.back().tap("ll_released_projects");
        project.addProperty("chatgroupId", "made-elsewhere");
        host.tap("btn_create_group_chat").top(com.peltario.mayiangel.activity.chat.ChatActivity.class);
        assertEquals("此项目的投资群已经创建", host.latestToast());
        assertEquals("made-elsewhere", project.get("chatgroupId").getAsString());
    }

    @Test
    public void followedProjectsOpenAndAreUnfollowedByALongPress() {
        mine(host, "13800000003").tap("ll_followed_projects");
        assertTrue(host.shows("青禾智慧农业"));
        host.tap("青禾智慧农业").top(com.peltario.mayiangel.activity.project.ProjectDetailActivity.class);
        // A long press and a confirm unfollow the project. It leaves the list while the other
        // followed project stays, and the server's followers array becomes empty.
        host.back().longTap("青禾智慧农业").tap("确定");
        assertEquals("取消关注成功", host.latestToast());
        assertTrue(!host.shows("青禾智慧农业") && host.shows("远航学堂"));
        assertEquals("[]", backend.server.state.find("projects", "id", "1").get("followers").toString());
    }

    @Test
    public void investmentsShowTheLatestReportsTheProjectsAndTheirReportHistory() {
        mine(host, "13800000003").tap("ll_my_investment");
        assertTrue(host.shows("2024年2月运营月报"));
        host.tap("2024年2月运营月报");
        // Opening a report downloads it into the cache as 123.pdf. The shown size is compared with
        // the stub file, found relative to the working directory.
        assertTrue(host.shows("123.pdf (" + new java.io.File("stubs/server/files/reports/1-202402.pdf").length() + " 字节)，第1页"));
        assertTrue(new java.io.File(host.app().getCacheDir(), "123.pdf").exists());
        host.back().tap("投资项目").tap("查看月报");
        assertTrue(host.shows("2024年1月运营月报") && host.shows("2024年2月运营月报"));
    }

    @Test
    public void createdAndJoinedGroupsAreListedAndOpen() {
        mine(host, "13800000003").tap("ll_my_create_investment_group");
        assertTrue(host.shows("远山天使团"));
        host.back().tap("ll_my_join_investment_group");
        // The joined list shows only groups the member joined, not the one the member created.
        assertTrue(host.shows("杭州早期投资联盟") && !host.shows("远山天使团"));
        host.tap("杭州早期投资联盟").top(com.peltario.mayiangel.activity.investor.InvestmentGroupDetailActivity.class);
    }
}
