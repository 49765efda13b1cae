/*
 * Checks the remaining Mine tab screens: feedback, system messages, the contact page, status
 * pages, the version check with its download notification, and the investment group draft. Screens
 * are opened directly with host.start, with string extras built by extras(), and
 * MineProfileTest.logIn seeds the login where one is needed. Server rows are read back or changed
 * through backend.server.state to check what a screen saved or to steer what it shows.
 */
package com.peltario.mayiangel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/** Mine tab: feedback, system messages, contact and status pages, the update check, investment groups. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public final Backend backend = new Backend();
    private final Host host = new Host();

    /**
     * Builds a one-entry string Bundle used as the start extras of an activity.
     */
    private static Bundle extras(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void feedbackOfTenCharactersIsStoredForTheMember() {
        // Without a login, submitting is refused. The login is seeded while the screen is open and
        // the next submit passes, so the check runs at each submit.
        host.start("com.peltario.mayiangel.activity.mine.EditContentActivity", extras("type", "user_feedback"));
        host.type("et_content", "希望增加项目筛选功能呀").tap("btn_submit");
        assertEquals("需要登录", host.latestToast());
        MineProfileTest.logIn(host, backend, 1, -1);
        host.type("et_content", "太短了").tap("btn_submit");
        assertEquals("字数不能小于10", host.latestToast());
        host.type("et_content", "希望增加项目筛选功能呀").tap("btn_submit");
        assertEquals("提交成功", host.latestToast());
        // The first feedback row carries the member id and the text, and the activity finishes
        // after success, so no activity is on top.
        JsonObject feedback = backend.server.state.rows("feedback").get(0);
        assertEquals("1 希望增加项目筛选功能呀", feedback.get("memberId") + " " + feedback.get("content").getAsString());
        assertNull(host.top());
    }

    @Test
    public void systemMessagesListTheMembersAndEveryonesMessages() {
        MineProfileTest.logIn(host, backend, 3, 1);
        host.start("com.peltario.mayiangel.activity.mine.SystemMessageActivity", null);
        // The screen dump shows the member's own message followed by the message meant for all
        // members. A message for another member's project is absent.
        assertTrue(host.screen().contains("\"您的投资人认证已通过审核\"\n    tv_message_content AppCompatTextView "
                + "\"欢迎来到蚂蚁天使，完善资料能让投资人更快找到您\"\n"));
        assertFalse(host.shows("您的项目「青禾智能灌溉」已通过审核并上线"));
    }

    @Test
    public void contactRowsHandTheAddressesToMailAndDialerAndStatusPagesShowTheirType() {
        host.start("com.peltario.mayiangel.activity.mine.ConnectUsActivity", null);
        // Email goes out through a chooser intent, and the phone row opens the dialer with a tel:
        // URI.
        host.tap("ll_email").tap("ll_tel_number");
        List<String> external = host.external();
        assertTrue(external.get(0).contains("CHOOSER"));
        assertTrue(external.get(1).startsWith("tel:021-55501234#Intent;action=android.intent.action.DIAL"));
        // The type extra picks the status page's title and text.
        host.start("com.peltario.mayiangel.activity.mine.StatusShowActivity", extras("type", "investor_error"));
        assertEquals("投资人认证", host.text("public_title"));
        assertTrue(host.shows("您的投资人认证未通过，如有疑问请联系客服"));
    }

    @Test
    public void homeChecksForANewerVersionAndTheServiceDownloadsIt() {
        // A server version of 10.0 is newer than the installed one, so the home screen shows the
        // update dialog on start.
        backend.server.state.find("appVersions", "type", "Android").addProperty("version", "10.0");
        host.start("com.peltario.mayiangel.MainActivity", null);
        assertTrue(host.shows("有新版本-10.0"));
        // Confirming starts the download. Notification 111 then says the download is done, and its
        // intent installs an APK through the app's file provider.
        host.tap("立即更新");
        NotificationManager notifications = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notifications).getNotification(111);
        assertEquals("下载完成，点击安装", shadowOf(done).getContentText());
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package waits in the app's own cache, where no other app can swap it.
        assertEquals("content://com.peltario.mayiangel.fileprovider/cache/mayiangel.apk", install.getData().toString());

        // With the server version equal to the installed one, no update dialog appears.
        backend.server.state.find("appVersions", "type", "Android").addProperty("version", "1.0.0");
        host.start("com.peltario.mayiangel.MainActivity", null);
        assertFalse(host.shows("有新版本-1.0.0"));
    }

    @Test
    public void investmentGroupDraftIsRestoredAndSubmittedForReview() {
        MineProfileTest.logIn(host, backend, 3, 1);
        host.start("com.peltario.mayiangel.activity.mine.investor.CreateInvestmentGroupActivity", null);
        // Fills the draft: the leader page with an avatar from picker row 1, the location and a
        // build date. DatePicker months count from zero, so month index 2 is March.
        host.type("et_investment_group_name", "青年天使会").tap("ll_investment_group_leader_name");
        host.tap("ll_upload_leader_icon").tapRow("lv_item", 1).tap("btn_submit");
        host.tap("ll_investment_group_location").tap("确认");
        host.tap("ll_investment_group_build_time");
        ((DatePickerDialog) host.dialog()).updateDate(2018, 2, 5);
        ((DatePickerDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.tap("ll_investment_group_direction").tap("医疗健康").tap("教育").tap("btn_submit");
        host.tap("ll_investment_group_case").type("et_content", "青禾智能灌溉").tap("btn_add").tap("btn_completed");
        host.type("et_investment_group_introduction", "专注教育与医疗").type("et_investment_group_activity", "每月路演");
        // Submitting while the notice is empty is refused with the incomplete-information toast.
        host.tap("btn_submit");
        assertEquals("信息未填写完整", host.latestToast());
        // Going back after typing the notice offers to save. Saving finishes the screen and keeps
        // the draft.
        host.type("et_investment_group_notice", "需为认证投资人").back().tap("保存");
        assertNull(host.top());

        host.start("com.peltario.mayiangel.activity.mine.investor.CreateInvestmentGroupActivity", null);
        // A reopened screen restores the draft, showing the date with a one-based month.
        assertEquals("2018-3-5", host.text("tv_investment_group_build_time"));
        host.tap("ll_investment_group_leader_name").type("et_leader_position", "主管合伙人").tap("btn_submit");
        host.tap("btn_submit");
        assertEquals("提交成功，等待审核", host.latestToast());
        JsonObject group = backend.server.state.find("investorGroups", "investorGroupName", "青年天使会");
        // The group is saved with status 1 and its directions joined by a comma. The leader's name
        // comes from the member, and the position is the one just typed.
        assertEquals("1 医疗健康,教育 王安 主管合伙人", group.get("investorGroupStatus") + " "
                + group.get("investorGroupDirection").getAsString() + " "
                + group.get("leaderName").getAsString() + " " + group.get("leaderPosition").getAsString());
        assertTrue(group.get("investorGroupLocale").getAsString().contains("\"cityFirstName\":\"上海\""));
        assertTrue(group.get("leaderImage").getAsString().startsWith("upload/"));
        // The build time is stored as epoch milliseconds of that day's midnight in the default
        // time zone.
        assertEquals(LocalDate.of(2018, 3, 5).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                group.get("investorGroupBuildTime").getAsLong());
    }
}
