/*
 * Plays a one-to-one chat between the investor and the entrepreneur, with each side taking its
 * turn by logging in again. It covers texts, phone exchange, BP and credit requests, refusals,
 * group invites, follow, cards and the settings page. chatWith closes the screens and switches the
 * account before opening the chat, while openChat stacks another chat on the current screens.
 * Actions handed to other apps are checked through the Host's list of external intents.
 */
package com.peltario.mayiangel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMChatServer;
import com.hyphenate.chat.EMClient;
import com.peltario.mayiangel.activity.chat.ChatActivity;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.activity.project.CompanyCreditActivity;
import com.peltario.mayiangel.activity.project.ProjectDetailActivity;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Investor 王安 (3) and entrepreneur 陈立创 (2) in one chat, each side in turn. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SingleChatTest {
    @Rule
    public final Backend backend = new Backend();
    private final Host host = new Host();


    private Host chatWith(int me, int peer) {
        Accounts.closeScreens(host);
        Accounts.logIn(backend.server, me);
        return openChat(peer);
    }

    /** Opens the chat with the peer over the screens already open. */
    private Host openChat(int peer) {
        Bundle extras = new Bundle();
        // chatType 1 is a single chat, addressed by the peer's chat name.
        extras.putInt("chatType", 1);
        extras.putString("userId", "mayiangel_" + peer);
        return host.start("com.peltario.mayiangel.activity.chat.ChatActivity", extras);
    }

    /**
     * Returns true if any intent handed to another app starts with the given URI prefix, such as
     * tel: or smsto:.
     */
    private boolean handedOut(String uriStart) {
        for (String intent : host.external()) {
            if (intent.startsWith(uriStart)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void textsAndPhonesGoBothWays() {
        chatWith(Accounts.INVESTOR, Accounts.ENTREPRENEUR).type("et_sendmessage", "你好").tap("btn_send");
        host.tap("交换手机").tap("确定");

        chatWith(Accounts.ENTREPRENEUR, Accounts.INVESTOR);
        assertTrue(host.shows("你好"));
        // Agreeing shows the investor's number, and row 0 of its menu dials it.
        host.tap("tv_exchange_phone_agree");
        assertEquals("13800000003", host.text("tv_phone_content"));
        host.tap("ll_phone_content").tapRow("lv_item", 0);
        assertTrue(handedOut("tel:13800000003"));

        // On the investor's side the entrepreneur's number now appears, and row 1 of its menu
        // starts a text message.
        chatWith(Accounts.INVESTOR, Accounts.ENTREPRENEUR).tap("陈立创的手机号").tapRow("lv_item", 1);
        assertTrue(handedOut("smsto:13800000002"));

        // 周远航 asks too. Agreeing in his chat, stacked over 陈立创's, sends the number to him alone.
        chatWith(700, Accounts.INVESTOR).tap("交换手机").tap("确定");
        chatWith(Accounts.INVESTOR, Accounts.ENTREPRENEUR);
        // Counts the messages of the conversation with member 2 before the agreement, to check
        // afterwards that none was added there.
        int shown = EMClient.getInstance().chatManager().getConversation("mayiangel_2").getAllMessages().size();
        openChat(700).tap("tv_exchange_phone_agree");
        assertEquals(shown, EMClient.getInstance().chatManager().getConversation("mayiangel_2").getAllMessages().size());
    }

    @Test
    public void bpAndCreditReportAreAskedForAndSent() {
        // A copy of the project with an empty plan is inserted so it becomes the member's newest,
        // the one the chat reads. Sending the BP then asks for an upload first.
        JsonObject newer = Accounts.projectOf(backend.server, Accounts.ENTREPRENEUR).deepCopy();
        newer.addProperty("name", "山泉净水站");
        backend.server.state.insert("projects", newer).addProperty("plan", "");
        chatWith(Accounts.ENTREPRENEUR, Accounts.INVESTOR).tap("发送BP");
        assertEquals("请上传BP后发送", host.latestToast());

        chatWith(Accounts.INVESTOR, Accounts.ENTREPRENEUR).tap("请求BP").tap("确定").tap("查看征信").tap("确定");
        // Without a plan an agreed request waits for one.
        chatWith(Accounts.ENTREPRENEUR, Accounts.INVESTOR).tap("tv_bp_request_agree");
        // The agree button stays while the newest project has no plan.
        assertTrue(host.shows("tv_bp_request_agree"));
        // Once a plan path is set, agreeing to both requests removes both buttons.
        Accounts.projectOf(backend.server, Accounts.ENTREPRENEUR).addProperty("plan", "bp/shanquan.pdf");
        chatWith(Accounts.ENTREPRENEUR, Accounts.INVESTOR).tap("tv_bp_request_agree").tap("tv_credit_request_agree");
        assertTrue(!host.shows("tv_bp_request_agree") && !host.shows("tv_credit_request_agree"));

        chatWith(Accounts.INVESTOR, Accounts.ENTREPRENEUR).tap("商业计划书");
        Intent bp = host.top(WebViewActivity.class).getIntent();
        // The BP opens in the web view as type 12, with the plan path at the end of the URL.
        assertEquals(12, bp.getIntExtra("type", 0));
        assertTrue(bp.getStringExtra("url").endsWith("/bp/shanquan.pdf"));
        host.back().tap("征信报告").tapRow("lv_item", 0);
        Intent credit = host.top(CompanyCreditActivity.class).getIntent();
        // The credit report opens for member 2, keyed by the company name the server holds.
        assertEquals(2, credit.getIntExtra("memberId", 0));
        assertEquals("杭州青禾科技有限公司", credit.getStringExtra("verifyKey"));
    }

    @Test
    public void refusalsInviteFollowAndCards() throws Exception {
        Accounts.logIn(backend.server, Accounts.ENTREPRENEUR);
        String group = Accounts.createGroup("青禾农业物联网投资群");
        // The project's group id lets the entrepreneur invite the investor into the group from
        // this chat.
        Accounts.projectOf(backend.server, Accounts.ENTREPRENEUR).addProperty("chatgroupId", group);

        chatWith(Accounts.INVESTOR, Accounts.ENTREPRENEUR).tap("交换手机").tap("确定");
        chatWith(Accounts.ENTREPRENEUR, Accounts.INVESTOR).tap("tv_exchange_phone_refuse");
        // The refusal shows to the refuser here and to the asker later.
        assertTrue(host.shows("你拒绝了换电话请求"));
        host.tap("邀请入群").tap("确定");
        // Confirming unfollows, so the button returns to its follow label.
        host.tap("tv_menu_follow").tap("确定");
        assertEquals("关注他", host.text("tv_menu_follow"));
        assertEquals("已取消关注", host.latestToast());
        host.tap("tv_card_title");
        assertEquals(3, host.top(InvestorDetailActivity.class).getIntent().getIntExtra("investor_id", 0));

        chatWith(Accounts.INVESTOR, Accounts.ENTREPRENEUR);
        assertTrue(host.shows("对方拒绝了换电话请求"));
        host.tap("tv_card_title");
        // On the investor's side, the card opens the entrepreneur's newest project.
        assertEquals(Accounts.projectOf(backend.server, Accounts.ENTREPRENEUR).get("id").getAsInt(),
                host.top(ProjectDetailActivity.class).getIntent().getIntExtra("project_id", 0));
        // Accepting the invite opens the group chat and adds member 3 to the group on the chat
        // service.
        host.back().tap("tv_group_invite_agree");
        assertEquals(2, host.top(ChatActivity.class).getIntent().getIntExtra("chatType", 0));
        assertTrue(EMChatServer.getGroup(group).getMembers().contains("mayiangel_3"));
    }

    @Test
    public void settingsBlockComplainAndOpenThePeer() {
        chatWith(Accounts.ENTREPRENEUR, Accounts.INVESTOR).tap("设置");
        assertEquals("王安", host.text("tv_user_name"));
        assertEquals("远山资本合伙人", host.text("tv_user_position"));
        // Backing out of the question leaves the peer unblocked and the switch off.
        host.tap("sw_black_list").back();
        assertFalse(((CompoundButton) host.find("sw_black_list")).isChecked());
        // Confirming blocks the peer, so a later message from the peer creates no conversation at
        // all.
        host.tap("sw_black_list").tap("确定");
        assertEquals("已拉入黑名单", host.latestToast());
        Accounts.say(Accounts.INVESTOR, Accounts.ENTREPRENEUR, "在吗", "王安");
        assertEquals(null, EMClient.getInstance().chatManager().getConversation("mayiangel_3"));
        // Unblocking takes no confirmation.
        host.tap("sw_black_list");
        assertEquals("已移出黑名单", host.latestToast());

        host.tap("举报投诉").tapRow("lv_item", 1).type("et_content", "对方在聊天中索要我的银行卡密码和验证码").tap("btn_submit");
        assertEquals("已提交举报信息", host.latestToast());
        JsonObject complaint = backend.server.state.find("complaints", "complaintsId", "3");
        // memberId and complaintsType print as JSON numbers. The content goes through getAsString,
        // so the compared string holds no quotes. The row found under complaintsId 3 was written
        // by member 2, with type 1 after row 1 was tapped.
        assertEquals("2 1 对方在聊天中索要我的银行卡密码和验证码", complaint.get("memberId") + " " + complaint.get("complaintsType")
                + " " + complaint.get("complaintsContent").getAsString());
        // Tapping the peer's name opens the investor page with id 3.
        host.tap("tv_user_name");
        assertEquals(3, host.top(InvestorDetailActivity.class).getIntent().getIntExtra("investor_id", 0));
    }
}
