/*
 * Tests the home screen's projects tab against the seeded server. Each test starts MainActivity
 * through home(), then reads list contents through names() or titles(), which keep only project or
 * notification rows. Gestures are simulated on the list views themselves: pullDown drags to
 * refresh, and scrollToEnd brings the load-more footer into view. Server rows are changed between
 * steps to check refresh, paging and read marks. signIn writes only a logged-in member's
 * preferences, with no chat session.
 */
package com.peltario.mayiangel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.dynamic.DynamicActivity;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.bean.DynamicListBean;
import com.peltario.mayiangel.bean.RecommendProjectsBean;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.State;

/**
 * The projects tab's lists: recommended with the banner, featured, all with sort and filter, the
 * search, and the notifications with the push that leads to them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTabTest {
    @Rule
    public final Backend backend = new Backend();

    /** The home, once its offer of a newer version is put off. */
    private static Host home(Host host) {
        return host.start(MainActivity.class.getName(), null).tap("暂不更新");
    }

    /** The names of the projects a list holds, in its order. */
    private static List<String> names(Host host, String list) {
        // getItemAtPosition also covers header and footer rows, so the type check keeps project
        // rows only.
        ListView view = (ListView) host.find(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getCount(); i++) {
            if (view.getItemAtPosition(i) instanceof RecommendProjectsBean.BodyBean.DataBean) {
                names.add(((RecommendProjectsBean.BodyBean.DataBean) view.getItemAtPosition(i)).getName());
            }
        }
        return names;
    }

    /** A finger pulling the list down from its top, as far as it takes to refresh. */
    private static void pullDown(Host host, String list) {
        View view = host.find(list);
        // The five events share one down time. DOWN is at y 10, MOVEs at 160, 310 and 460, and UP
        // at 610, a 600-pixel pull; settle then lets the refresh finish.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            view.onTouchEvent(MotionEvent.obtain(now, now + i, i == 0 ? MotionEvent.ACTION_DOWN : i == 4
                    ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 0, 10 + i * 150, 0));
        }
        host.settle();
    }

    /** Scrolls the list to its last row, as a finger would (the footer below it comes into view). */
    private static Host scrollToEnd(Host host, String list) {
        ListView view = (ListView) host.find(list);
        // count - 2 selects the last data row, leaving the footer, the final row, to show below
        // it. The wait lets the list lay out.
        view.setSelection(view.getCount() - 2);
        return host.wait(50);
    }

    private void addRecommended(int count) {
        State state = backend.server.state;
        for (int i = 0; i < count; i++) {
            // Each copy of project 2 gets a new name and a create_time one lower than the previous
            // copy's, so copy 0 is the newest and copy 20 the oldest.
            JsonObject project = state.find("projects", "id", "2").deepCopy();
            project.addProperty("name", "新项目" + i);
            project.addProperty("create_time", 1600000000 - i);
            state.insert("projects", project);
        }
    }

    @Test
    public void recommendedProjectsWithBannerRefreshAndLoadMore() {
        Host host = home(new Host());
        // At first only two seeded projects are recommended.
        assertEquals(List.of("知途教育", "青禾智慧农业"), names(host, "xl_projects"));

        host.tap("banner");
        WebViewActivity web = host.top(WebViewActivity.class);
        // The banner opens the web view with type 11.
        assertEquals(11, web.getIntent().getIntExtra("type", 0));
        assertEquals("https://static.app.example/activity/spring.html", web.getIntent().getStringExtra("url"));
        host.back();

        // Adding 21 copies gives 23 recommended projects. A refresh shows 20, one load-more adds
        // the last 3 with the oldest copy at index 22, and a second load-more has nothing to add.
        addRecommended(21);
        pullDown(host, "xl_projects");
        assertEquals(20, names(host, "xl_projects").size());
        scrollToEnd(host, "xl_projects").tap("xlistview_footer_hint");
        assertEquals(23, names(host, "xl_projects").size());
        assertEquals("新项目20", names(host, "xl_projects").get(22));
        scrollToEnd(host, "xl_projects").tap("xlistview_footer_hint");
        assertEquals("没有更多了", host.latestToast());

        ((ListView) host.find("xl_projects")).setSelection(0);
        // Back at the top, tapping the project opens the detail page for project 1.
        host.wait(50).tap("青禾智慧农业");
        assertEquals(1, host.top(ProjectDetailActivity.class).getIntent().getIntExtra("project_id", 0));
        host.back();

        // With no project recommended, the list shows its empty view, and the banner's pager still
        // holds two pages.
        for (JsonObject project : backend.server.state.rows("projects")) {
            project.addProperty("recommend", 0);
        }
        pullDown(host, "xl_projects");
        host.tap("空空如也~");
        ViewGroup banner = (ViewGroup) host.top().findViewById(R.id.banner);
        assertEquals(2, ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void featuredProjectsShowTheirCountsAndOpen() {
        Host host = home(new Host());
        host.tap("精选");
        assertEquals(List.of("青禾智慧农业", "康护云"), names(host, "xl_featured"));
        ListView featured = (ListView) host.find("xl_featured");
        // Child 1 holds the first project row, and its comment and like counts are read from the
        // row's views.
        View first = featured.getChildAt(1);
        assertEquals("2", ((android.widget.TextView) first.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("1", ((android.widget.TextView) first.findViewById(R.id.tv_like_num)).getText().toString());
        host.tap("康护云");
        assertEquals(3, host.top(ProjectDetailActivity.class).getIntent().getIntExtra("project_id", 0));
    }

    @Test
    public void allProjectsSortedAndFilteredOnTheServer() {
        Host host = home(new Host());
        host.tap("全部");
        List<String> all = names(host, "xl_all");
        // Only entries 1 to 4 are pinned. The full list is kept to compare against after the
        // filters are reset.
        assertEquals(List.of("知途教育", "青禾智慧农业", "康护云", "闪电付"), all.subList(1, 5));

        host.tap("ll_sort");
        // The sort menu has seven options; the last, index 6, sorts by views, with the order
        // coming from the server.
        assertEquals(7, ((ListView) host.find("lv_right")).getCount());
        host.tapRow("lv_right", 6);
        assertEquals("浏览量最多", host.text("tv_sort_title"));
        assertEquals(List.of("闪电付", "知途教育", "青禾智慧农业"), names(host, "xl_all").subList(0, 3));

        host.tap("ll_filter");
        int[] groups = {R.id.fl_ProjectCity, R.id.fl_ProjectAge, R.id.fl_ProjectEducation, R.id.fl_ProjectWork,
                R.id.fl_ProjectProcess, R.id.fl_ProjectMoney, R.id.fl_ProjectOther, R.id.fl_ProjectIndustry};
        // These are the chip counts of each filter group, in the same order as groups.
        int[] chips = {6, 4, 4, 4, 5, 4, 4, 6};
        for (int i = 0; i < groups.length; i++) {
            assertEquals(chips[i], ((ViewGroup) host.top().findViewById(groups[i])).getChildCount());
        }
        // Two cities combine into one filter. The industry chosen next adds to them rather than
        // replacing them, narrowing the list to one project.
        host.tap("上海").tap("深圳").tap("btn_ensure");
        assertEquals(List.of("康护云", "闪电付"), names(host, "xl_all"));
        host.tap("ll_filter").tap("医疗健康").tap("btn_ensure");
        assertEquals(List.of("康护云"), names(host, "xl_all"));
        // Reset clears every chip, and the list returns to its first load.
        host.tap("ll_filter").tap("btn_reset").tap("btn_ensure");
        assertEquals(all, names(host, "xl_all"));
    }

    @Test
    public void searchKeepsHistoryAndShowsHotWordsAndNoResult() {
        Host host = home(new Host()).tap("ll_go_search");
        // A fresh install shows no history, but the hot words do show.
        assertFalse(host.shows("ll_search_history"));
        assertTrue(host.shows("农业") && host.shows("支付"));
        // Searching with empty input only shows a toast.
        host.enter("et_search");
        assertEquals("请输入搜索内容", host.latestToast());

        host.type("et_search", "人工智能").enter("et_search");
        assertEquals(List.of("知途教育"), names(host, "xl_results"));
        // Cancelling and reopening search shows the term just searched as history.
        host.tap("tv_cancel").tap("ll_go_search");
        assertTrue(host.shows("ll_search_history") && host.shows("人工智能"));

        // Tapping a hot word searches for it and also adds it to the history.
        host.tap("支付");
        assertEquals(List.of("闪电付"), names(host, "xl_results"));
        host.type("et_search", "区块链").enter("et_search");
        assertTrue(host.shows("搜索不到相关结果~"));
        // History is stored in the preferences in search order, including a search with no result.
        assertEquals(List.of("人工智能", "支付", "区块链"), PreferenceUtils.getDataList(host.app(), "history"));
    }

    /**
     * Writes the preferences a logged-in member has, without a chat login.
     */
    private static void signIn(Host host, Backend backend, int memberId, int userType) {
        PreferenceUtils.setString(host.app(), "user_token", backend.server.state.issueToken(memberId));
        PreferenceUtils.setInt(host.app(), "user_id", memberId);
        PreferenceUtils.setInt(host.app(), "user_type", userType);
    }

    private static List<String> titles(Host host) {
        ListView view = (ListView) host.find("xl_message");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < view.getCount(); i++) {
            if (view.getItemAtPosition(i) instanceof DynamicListBean.BodyBean.DataBean) {
                titles.add(((DynamicListBean.BodyBean.DataBean) view.getItemAtPosition(i)).getTitle());
            }
        }
        return titles;
    }

    @Test
    public void notificationsByTypeMarkedReadOpenTheirTarget() {
        Host host = new Host();
        signIn(host, backend, 2, 2);
        // Member 2 sees two notifications. Tapping the comment one opens project 1 at its comment
        // area and marks notification 1 read on the server.
        home(host).tap("rl_message");
        assertEquals(List.of("关注了你的项目", "评论了你的项目"), titles(host));

        host.tap("评论了你的项目");
        ProjectDetailActivity detail = host.top(ProjectDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("project_id", 0));
        assertEquals(1, detail.getIntent().getIntExtra("need_to_comment_area", 0));
        assertTrue(backend.server.state.find("notifications", "id", "1").get("is_read").getAsBoolean());
        host.back();

        // The filter shows only comment notifications; going back restores both.
        host.tap("iv_go_message_filter").tap("ll_comment");
        assertEquals(List.of("评论了你的项目"), titles(host));
        host.tap("iv_go_back_message_list");
        assertEquals(2, titles(host).size());

        // Notification 1 is set unread again and the stored unread count to 1 before a refresh, so
        // marking all read must clear both.
        backend.server.state.find("notifications", "id", "1").addProperty("is_read", false);
        PreferenceUtils.setInt(host.app(), "message_number", 1);
        pullDown(host, "xl_message");
        host.tap("iv_all_message_read");
        assertEquals(0, PreferenceUtils.getInt(host.app(), "message_number"));
        assertTrue(backend.server.state.find("notifications", "id", "1").get("is_read").getAsBoolean());
    }

    @Test
    public void pushesOpenNotificationsAndLightTheRedDot() {
        Host host = new Host();
        signIn(host, backend, 2, 2);
        home(host);
        assertFalse(host.shows("iv_red_dot"));
        // A broadcast with the JPush opened-notification action opens the notifications screen,
        // and the red dot shows on return.
        host.broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(host.app().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        host.top(DynamicActivity.class);
        host.back();
        assertTrue(host.shows("iv_red_dot"));

        // With the stored count at 0, visiting the notifications and returning hides the dot, and
        // a received push message lights it again.
        PreferenceUtils.setInt(host.app(), "message_number", 0);
        host.tap("rl_message").back();
        assertFalse(host.shows("iv_red_dot"));
        host.broadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(host.app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "新评论"));
        assertTrue(host.shows("iv_red_dot"));
    }
}
