/*
 * Checks the group chat of the entrepreneur's project from both members' sides. Setup creates the
 * group while member 2 is logged in, so member 2 owns it. It writes the group id, target and share
 * onto that member's newest project row, then logs in member 3 and joins the group. groupChat
 * switches the account and opens the chat screen for that group. One test follows a message and
 * the project buttons; the other covers the settings page, with member list, mute, clearing and
 * leaving.
 */
package com.peltario.mayiangel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMChatServer;
import com.hyphenate.chat.EMClient;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.activity.chat.groupinner.InvestmentIntentionActivity;
import com.peltario.mayiangel.activity.chat.groupinner.ProjectValuationActivity;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The group of 陈立创's project: owner 陈立创 (2) and investor 王安 (3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GroupChatTest {
    /**
     * The rule supplies the server whose state Accounts and the setup read and edit.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Host host = new Host();

    private String group;
    private int projectId;

    @Before
    public void projectGroupWithTheInvestor() throws Exception {
        // The order matters. The group belongs to whoever is logged in when it is created, and
        // joinGroup acts for the account logged in at that time, so the owner logs in first and
        // the investor second.
        Accounts.logIn(backend.server, Accounts.ENTREPRENEUR);
        group = Accounts.createGroup("青禾农业物联网投资群");
        JsonObject project = Accounts.projectOf(backend.server, Accounts.ENTREPRENEUR);
        projectId = project.get("id").getAsInt();
        // These properties are set on the row projectOf returned, and the tests expect the app's
        // project reads to carry them.
        project.addProperty("chatgroupId", group);
        project.addProperty("targetInvestment", 5000000);
        project.addProperty("stock", "10");
        Accounts.logIn(backend.server, Accounts.INVESTOR);
        EMClient.getInstance().groupManager().joinGroup(group);
    }

    /**
     * Screens are closed before the account switches, so a chat screen of the other member does
     * not also get the new account's events. chatType 2 marks a group chat, and userId carries the
     * group id rather than a member name.
     */
    private Host groupChat(int me) {
        Accounts.closeScreens(host);
        Accounts.logIn(backend.server, me);
        Bundle extras = new Bundle();
        extras.putInt("chatType", 2);
        extras.putString("userId", group);
        return host.start("com.peltario.mayiangel.activity.chat.ChatActivity", extras);
    }

    @Test
    public void membersTalkAndOpenTheProjectsPages() {
        // The investor's message goes through the chat service, so reopening the group as the
        // owner must show it, with the group's name as title.
        groupChat(Accounts.INVESTOR).type("et_sendmessage", "大家好").tap("btn_send");
        groupChat(Accounts.ENTREPRENEUR);
        assertTrue(host.shows("大家好"));
        assertEquals("青禾农业物联网投资群", host.text("tv_chat_title"));

        host.tap("项目估值");
        Intent valuation = host.top(ProjectValuationActivity.class).getIntent();
        // 5000 is the valuation in units of 10,000: a target of 5000000 for 10 percent gives
        // 50,000,000, that is 5000 × 10,000.
        assertEquals(5000, valuation.getIntExtra("project_valuation", 0));
        assertEquals(projectId, valuation.getIntExtra("project_id", 0));
        // The owner id passed on is member 2, the account that created the group.
        assertEquals(2, valuation.getIntExtra("owner_id", 0));
        host.back().tap("投资意向");
        assertEquals(5000000, host.top(InvestmentIntentionActivity.class).getIntent().getIntExtra("target_investment", 0));
        host.back().tap("项目详情");
        assertEquals(projectId, host.top(ProjectDetailActivity.class).getIntent().getIntExtra("project_id", 0));
    }

    @Test
    public void settingsShowMembersMuteClearAndLeave() throws Exception {
        groupChat(Accounts.INVESTOR).type("et_sendmessage", "大家好").tap("btn_send").tap("设置");
        // Two members: the owner and the investor who joined in setup.
        assertEquals("共2人", host.text("tv_member_count"));
        assertTrue(host.shows("陈立创(群主)") && host.shows("王安"));

        // Turning mute on asks for confirmation, but turning it off with the next tap needs none.
        // Both states are read back from the chat service's group.
        host.tap("sw_no_notify").tap("确定");
        assertEquals("群消息免打扰开启", host.latestToast());
        assertTrue(EMClient.getInstance().groupManager().getGroupFromServer(group, true).isMsgBlocked());
        host.tap("sw_no_notify");
        assertFalse(EMClient.getInstance().groupManager().getGroupFromServer(group, true).isMsgBlocked());

        host.tap("项目估值");
        assertEquals(projectId, host.top(ProjectValuationActivity.class).getIntent().getIntExtra("project_id", 0));
        // Tapping a member in the list opens that member's investor page with id 3.
        host.back().tap("王安");
        assertEquals(3, host.top(InvestorDetailActivity.class).getIntent().getIntExtra("investor_id", 0));

        // After clearing, the conversation holds no messages and the chat screen is no longer on
        // top.
        host.back().tap("清除聊天记录").tap("确定");
        assertEquals("清除聊天记录成功", host.latestToast());
        assertTrue(EMClient.getInstance().chatManager().getConversation(group).getAllMessages().isEmpty());
        assertFalse(host.top() instanceof ChatActivity);

        // A new chat screen is opened because clearing left the chat. Quitting removes member 3's
        // chat account from the group on the chat service side.
        groupChat(Accounts.INVESTOR).tap("设置").tap("btn_quit").tap("确定");
        assertEquals("退出群组成功", host.latestToast());
        assertFalse(EMChatServer.getGroup(group).getMembers().contains("mayiangel_3"));
    }
}
