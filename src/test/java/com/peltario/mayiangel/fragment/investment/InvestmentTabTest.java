/*
 * These Robolectric tests put extra records into the stub server's state and open the main
 * screen's investment tab through Host. They then check the investor list and the group list by
 * reading the names in each list adapter and by tapping rows, the load-more footer, the sort menu
 * and the industry chips. Each test gets a new server from the Backend rule, so inserts do not
 * carry over from one test to the next. Records must be inserted before openTab so that the first
 * page request already sees them.
 */
package com.peltario.mayiangel.fragment.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.investor.InvestmentGroupDetailActivity;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.bean.InvestmentGroupBean;
import com.peltario.mayiangel.bean.NewInvestorListBean;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The investment tab: the investor list (sort, industry filter, paging) and the group list. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentTabTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Creating a Host also ends the screens left open by the previous test's Host.
     */
    private final Host host = new Host();

    @Test
    public void investorListSortsFiltersPagesAndOpensAnInvestor() {
        // These 18 investors and the seed's own investors together fill 22 rows: 20 on the first
        // page and 2 more after one load-more, with nothing after that.
        for (int i = 0; i < 18; i++) {
            JsonObject member = new JsonObject();
            for (String key : new String[]{"realName", "company", "position", "introduction", "headImage"}) {
                // Only realName gets a value, from "投资人0" to "投资人17". The other text fields are
                // empty strings.
                member.addProperty(key, key.equals("realName") ? "投资人" + i : "");
            }
            member.addProperty("direction", "农业");
            member.addProperty("classType", 2);
            backend.server.state.insert("members", member);
        }
        openTab();
        ListView list = list(InvestorListFragment.class);
        // rows() counts the wrapped adapter's items, so the header and the load-more footer are
        // not counted.
        assertEquals(20, rows(list).size());
        assertEquals("王安", rows(list).get(0));
        loadMore(list);
        assertEquals(22, rows(list).size());
        loadMore(list);
        // The second load-more gets no new rows, and the test checks the toast that reports this.
        assertEquals("没有更多了", host.latestToast());

        // This opens the sort menu and picks the second row of its lv_right list.
        host.tap("ll_sort").tapRow("lv_right", 1);
        assertEquals("最新认证", host.text("tv_sort_title"));
        assertEquals("赵清", rows(list).get(0));

        host.tap("ll_filter");
        // The industry chips are found by their text inside the filter container, not by their id.
        tapIn(host.find("fl_investment_direction"), "医疗健康");
        host.tap("btn_ensure");
        // Only two investors are left after the filter, and both names are also in the sorted list
        // above.
        assertEquals(2, rows(list).size());
        assertEquals("赵清", rows(list).get(0));
        assertEquals("王安", rows(list).get(1));

        tapRow(list, 0);
        // The first row after the filter carries investor_id 801 in the opened detail screen's
        // extras.
        assertEquals(801, host.top(InvestorDetailActivity.class).getIntent().getExtras().getInt("investor_id"));
        host.back();
        // Another sort keeps the chosen industry.
        host.tap("ll_sort").tapRow("lv_right", 0);
        // The row count after the new sort stays 2, the same as after the filter.
        assertEquals(2, rows(list).size());

        // An industry no investor has: the list empties.
        host.tap("ll_filter");
        // 医疗健康 is tapped again, as it was chosen earlier, before 金融 is tapped. The filter is then
        // confirmed with only this sequence of taps.
        tapIn(host.find("fl_investment_direction"), "医疗健康");
        tapIn(host.find("fl_investment_direction"), "金融");
        host.tap("btn_ensure");
        assertEquals("没有相关内容", host.latestToast());
        assertEquals(0, rows(list).size());
    }

    @Test
    public void groupListShowsApprovedGroupsPagesAndOpensAGroup() {
        for (int i = 0; i < 20; i++) {
            // deepCopy leaves the stored group 800 unchanged while each copy gets its own name and
            // status.
            JsonObject group = backend.server.state.find("investorGroups", "id", "800").deepCopy();
            group.addProperty("investorGroupName", "投资团" + i);
            group.addProperty("investorGroupStatus", i < 19 ? 2 : 1);
            backend.server.state.insert("investorGroups", group);
        }
        openTab();
        host.tap("投资团体");
        ListView list = list(InvestmentGroupListFragment.class);
        assertEquals(20, rows(list).size());
        loadMore(list);
        List<String> names = rows(list);
        // After one load-more there are 23 groups, and the last one, at index 22, is the seed's
        // 长三角天使联盟.
        assertEquals(23, names.size());
        assertEquals("长三角天使联盟", names.get(22));
        assertFalse(names.contains("医疗硬件投资团") || names.contains("投资团19"));

        tapRow(list, 22);
        // Tapping that last row opens the detail screen with investment_group_id 800. The default
        // of -1 would make a missing extra fail the assert.
        assertEquals(800, host.top(InvestmentGroupDetailActivity.class).getIntent().getIntExtra("investment_group_id", -1));
    }

    /** Home, past the prompt to update, on the investment tab. */
    private void openTab() {
        // MainActivity is started directly by class name with no extras, not through the launcher.
        host.start("com.peltario.mayiangel.MainActivity", null);
        // Back dismisses the dialog if one is shown when the app starts.
        if (host.dialog() != null) {
            host.back();
        }
        // The tab is found by its label text.
        host.tap("投资");
    }

    /**
     * This looks through the child fragments of each top-level fragment. Both list fragments use
     * the view id xl_investors, so the fragment type decides which list is returned. It throws if
     * no fragment of that type is attached.
     */
    private ListView list(Class<? extends Fragment> type) {
        for (Fragment tab : host.top(MainActivity.class).getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    return (ListView) fragment.getView().findViewById(R.id.xl_investors);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the row as a finger would, wherever the list is scrolled. */
    private void tapRow(ListView list, int index) {
        // The adapter builds a new view for the row, offset by the header count, and clicks it. So
        // the row does not need to be laid out on screen.
        list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list).performClick();
        host.settle();
    }

    /** Taps the list's load-more footer. */
    private void loadMore(ListView list) {
        // The last adapter position is the footer, and its hint view takes the click that loads
        // the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.xlistview_footer_hint).performClick();
        host.settle();
    }

    /** The names the list's rows show. */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
            Object row = adapter.getWrappedAdapter().getItem(i);
            names.add(row instanceof NewInvestorListBean.DataBean ? ((NewInvestorListBean.DataBean) row).getRealName()
                    : ((InvestmentGroupBean.DataBean) row).getInvestorGroupName());
        }
        return names;
    }

    private void tapIn(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            // This climbs from the matching text to its nearest clickable ancestor, which then
            // takes the click.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
            host.settle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapIn(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
