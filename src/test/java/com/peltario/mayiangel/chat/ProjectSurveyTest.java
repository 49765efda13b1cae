/*
 * Exercises two stages of the project's survey from its group chat: the valuation round and the
 * investment-intention round. Setup mirrors GroupChatTest and also zeroes the valuation, intention
 * and least-investment fields. fromGroup switches the account, opens the group chat and taps one
 * of its buttons. Where a scene would need other members or the passing of time, the tests change
 * the server state directly, by inserting valuations or advancing the server clock.
 */
package com.peltario.mayiangel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Valuation and investment intention of 陈立创's project (target 500万 for 10%), reached from its group. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProjectSurveyTest {
    @Rule
    public final Backend backend = new Backend();
    private final Host host = new Host();

    private String group;
    /**
     * The project row is kept so tests can set its fields and read back what the app changed.
     */
    private JsonObject project;

    @Before
    public void projectGroupWithTheInvestor() throws Exception {
        Accounts.logIn(backend.server, Accounts.ENTREPRENEUR);
        group = Accounts.createGroup("青禾农业物联网投资群");
        project = Accounts.projectOf(backend.server, Accounts.ENTREPRENEUR);
        project.addProperty("chatgroupId", group);
        project.addProperty("targetInvestment", 5000000);
        project.addProperty("stock", "10");
        project.addProperty("valuationStatus", 0);
        project.addProperty("investmentIntention", 0);
        project.addProperty("leastInvestment", 0);
        Accounts.logIn(backend.server, Accounts.INVESTOR);
        EMClient.getInstance().groupManager().joinGroup(group);
    }

    /**
     * Works like GroupChatTest's groupChat, plus a tap on the named button of the chat screen.
     */
    private Host fromGroup(int me, String button) {
        Accounts.closeScreens(host);
        Accounts.logIn(backend.server, me);
        Bundle extras = new Bundle();
        extras.putInt("chatType", 2);
        extras.putString("userId", group);
        return host.start("com.peltario.mayiangel.activity.chat.ChatActivity", extras).tap(button);
    }

    @Test
    public void ownerOpensValuationInvestorsValueAndTheFifthLetsTheOwnerOpenTheSurvey() {
        // The owner opens valuation before any investor acts.
        fromGroup(Accounts.ENTREPRENEUR, "项目估值").tap("开启估值");
        assertEquals("估值已开启", host.latestToast());
        // Four valuations of 5000 by member 1 go straight into the server state, so the investor's
        // valuation will be the fifth.
        for (int i = 0; i < 4; i++) {
            JsonObject earlier = new JsonObject();
            earlier.add("projectId", project.get("id"));
            earlier.addProperty("memberId", 1);
            earlier.addProperty("money", 5000);
            backend.server.state.insert("valuations", earlier);
        }

        fromGroup(Accounts.INVESTOR, "项目估值").tap("我要估值");
        assertEquals("5000", host.text("tv_my_valuation"));
        // Touching the slider at 50 lowers the proposed valuation from the default 5000 to 3500.
        host.touch("discrete", 50);
        assertEquals("3500", host.text("tv_my_valuation"));
        host.tap("确定").tap("确定");
        assertEquals("估值成功", host.latestToast());
        // The result is the mean of the five: (4 × 5000 + 3500) / 5 = 23500 / 5 = 4700. The
        // investor then appears in the list and the value button is gone.
        assertEquals("4700", host.text("tv_valuation_result"));
        assertTrue(host.shows("王安") && !host.shows("我要估值"));
        // Submitting again straight from the submit screen, with the extras the group passes, is
        // refused because valuation has ended.
        host.start("com.peltario.mayiangel.activity.chat.groupinner.ProjectValuationSubmitActivity", valuationOf(project)).tap("确定").tap("确定");
        assertEquals("估值失败，估值已结束", host.latestToast());

        fromGroup(Accounts.ENTREPRENEUR, "项目估值").tap("调整融资金额");
        assertEquals("4700", host.text("tv_valuation_result"));
        // A raise of 600 (units of 10,000) for 12 percent gives 6,000,000 / 0.12 = 50,000,000,
        // shown as 5000. The done action starts the calculation, and the wait lets the result
        // appear.
        host.type("et_financing_amount", "600").type("et_transfer_ratio", "12");
        ((TextView) host.find("et_transfer_ratio")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.wait(10);
        assertEquals("您的当前所填写估值为5000万元", host.text("tv_pop_valuation_result"));
        host.tap("发起投资意向调查");
        assertEquals("已发起意向调查", host.latestToast());
        // Starting the survey writes the intention flag 1 and a target of 600 × 10,000 = 6000000
        // to the project row.
        assertEquals(1, project.get("investmentIntention").getAsInt());
        assertEquals(6000000, project.get("targetInvestment").getAsInt());
    }

    @Test
    public void investorsAddIncreaseAndRevokeIntentionsWithinTheCoolingOffDay() {
        // The project is put directly into the intention stage, starting now on the server clock.
        project.addProperty("valuationStatus", 2);
        project.addProperty("investmentIntention", 1);
        project.addProperty("intentionStart", backend.server.state.now());

        // An amount of 5 brings up a dialog instead of the success toast; after confirming it, the
        // investor enters 20.
        fromGroup(Accounts.INVESTOR, "投资意向").tap("添加投资意向").type("et_input_content", "5").tap("确定");
        assertTrue(host.dialog() != null);
        host.tap("确定").type("et_input_content", "20").tap("确定");
        assertEquals("添加投资意向成功", host.latestToast());
        assertEquals("认购金额20万元", host.text("tv_current_investment"));
        // Adding 10 more raises the subscribed amount from 20 to 30.
        host.tap("追加").type("et_input_content", "10").tap("确定");
        assertEquals("认购金额30万元", host.text("tv_current_investment"));
        Bundle first = new Bundle();
        first.putString("type", "first");
        first.putInt("project_id", project.get("id").getAsInt());
        // A second first-time intention for the same project is refused.
        host.start("com.peltario.mayiangel.activity.chat.groupinner.InvestmentIntentionSubmitActivity", first)
                .type("et_input_content", "20").tap("确定");
        assertEquals("你已经添加过投资意向，不可重复添加", host.latestToast());

        // Revoking inside the cooling-off period removes the intention entirely.
        host.back().tap("撤销").tap("确定");
        assertEquals("已撤销认购意向", host.latestToast());
        assertTrue(host.shows("暂无投资意向数据"));
        host.tap("添加投资意向").type("et_input_content", "20").tap("确定");
        // Two days on the server clock pass the cooling-off period, so this revocation is refused.
        backend.server.state.advance(Duration.ofDays(2));
        host.tap("撤销").tap("确定");
        assertEquals("已经超过冷静期,不能撤销认购意向", host.latestToast());

        fromGroup(Accounts.ENTREPRENEUR, "投资意向");
        // After the two-day advance the owner sees 28 days left. The owner sees the investor's
        // intention, but not the add or revoke controls.
        assertEquals("剩余天数:28", host.text("tv_surplus_time"));
        assertTrue(host.shows("王安") && !host.shows("撤销") && !host.shows("添加投资意向"));
    }

    /**
     * These are the extras the group chat passes to the valuation screen: valuation 5000 and the
     * project id, as GroupChatTest asserts.
     */
    private static Bundle valuationOf(JsonObject project) {
        Bundle extras = new Bundle();
        extras.putInt("project_valuation", 5000);
        extras.putInt("project_id", project.get("id").getAsInt());
        return extras;
    }
}
