/*
 * Covers the home screen's messages tab. This includes the conversation list fed by chat messages
 * from another account, and the interaction lists of follows, viewers and supporters, with paging.
 * Each part logs in a member through Accounts, then starts MainActivity and taps into the tab.
 */
package com.peltario.mayiangel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.activity.entrepreneur.EntrepreneurDetailActivity;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    @Rule
    public final Backend backend = new Backend();
    private final Host host = new Host();


    @Test
    public void conversationsShowTheLastMessageAndOpenTheChat() {
        Accounts.logIn(backend.server, Accounts.ENTREPRENEUR);
        // The message is sent before the home screen starts, so the list must pick it up on first
        // load, with the sender name attached as ChatUserNick.
        Accounts.say(Accounts.INVESTOR, Accounts.ENTREPRENEUR, "你好，想了解项目", "王安");
        host.start("com.peltario.mayiangel.MainActivity", null).tap("消息");
        assertEquals("你好，想了解项目", host.text("tv_message"));
        assertTrue(host.shows("王安"));

        // A second message arrives while the tab is open. The short wait lets the list update, so
        // its row shows the newer text.
        Accounts.say(Accounts.INVESTOR, Accounts.ENTREPRENEUR, "方便发一下BP吗", "王安");
        host.wait(10);
        assertEquals("方便发一下BP吗", host.text("tv_message"));

        // Tapping the first row opens the chat with that sender, which shows the latest message.
        host.tapRow("lv_conversations", 0);
        host.top(ChatActivity.class);
        assertTrue(host.shows("方便发一下BP吗"));
    }

    @Test
    public void interactionsListWhoFollowedOrViewedAndOpenTheirPages() {
        Accounts.logIn(backend.server, Accounts.INVESTOR);
        host.start("com.peltario.mayiangel.MainActivity", null).tap("消息").tap("互动");
        assertTrue(host.shows("我的关注"));
        // As the investor, the viewers list includes member 2, whose row opens the entrepreneur
        // page with user_id 2.
        host.tap("谁看过我").tap("陈立创");
        assertEquals(2, host.top(EntrepreneurDetailActivity.class).getIntent().getIntExtra("user_id", 0));

        // Screens are closed before switching to the entrepreneur, so the second pass starts from
        // a new home screen.
        Accounts.closeScreens(host);
        Accounts.logIn(backend.server, Accounts.ENTREPRENEUR);
        host.start("com.peltario.mayiangel.MainActivity", null).tap("消息").tap("互动");
        assertTrue(host.shows("谁看过我的项目"));
        host.tap("支持过的").tap("王安");
        assertEquals(3, host.top(InvestorDetailActivity.class).getIntent().getIntExtra("investor_id", 0));

        // Ten newer supporters fill the first page, and loading more brings the eleventh.
        for (int i = 0; i < 10; i++) {
            JsonObject member = new JsonObject();
            member.addProperty("realName", "支持者" + i);
            // Each new member id is added to the followers of project 1. This happens before the
            // screens open again, so the list loads them on start.
            backend.server.state.find("projects", "id", "1").getAsJsonArray("followers")
                    .add(backend.server.state.insert("members", member).get("id"));
        }
        Accounts.closeScreens(host);
        host.start("com.peltario.mayiangel.MainActivity", null).tap("消息").tap("互动").tap("支持过的");
        ListView list = (ListView) host.find("xList");
        // The load-more footer is the adapter's last row. Its view is built and its hint clicked
        // directly, then settle lets the next page arrive.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.xlistview_footer_hint).performClick();
        host.settle();
        // The wrapped adapter counts only data rows: ten new supporters plus member 3 give 11.
        assertEquals(11, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }
}
