/*
 * Checks the profile editor screens of the Mine tab against the server: text fields, the
 * introduction, location, avatar, education and work rows, and the investment industry. logIn()
 * writes the preferences a real login would leave, so a test can open an inner screen directly;
 * CertificationTest and MineTabTest reuse it. Each edit is saved through the shared et_content
 * editor and then checked both on screen and in the member row of backend.server.state.
 */
package com.peltario.mayiangel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine tab, job 7: the profile screen and its editors save to the server and show the values. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {
    @Rule
    public final Backend backend = new Backend();
    private final Host host = new Host();

    /** The preferences the log-in leaves for a seeded member. */
    static void logIn(Host host, Backend backend, int id, int userType) {
        Context context = host.app();
        PreferenceUtils.setInt(context, "user_id", id);
        PreferenceUtils.setString(context, "user_token", backend.server.state.issueToken(id));
        PreferenceUtils.setInt(context, "user_type", userType);
        JsonObject member = backend.server.state.find("members", "id", String.valueOf(id));
        PreferenceUtils.setString(context, "real_name", member.get("realName").getAsString());
        PreferenceUtils.setString(context, "user_company", member.get("company").getAsString());
        PreferenceUtils.setString(context, "user_position", member.get("position").getAsString());
        PreferenceUtils.setString(context, "education_experience", member.get("diploma").getAsString());
        PreferenceUtils.setString(context, "work_experience", member.get("works").getAsString());
        PreferenceUtils.setString(context, "investment_direction", member.get("direction").getAsString());
    }

    /**
     * Reads one member field from the server as a string, for comparison with what the screen
     * saved.
     */
    private String member(int id, String key) {
        return backend.server.state.find("members", "id", String.valueOf(id)).get(key).getAsString();
    }

    /**
     * Types into the editor's et_content and confirms with tv_right_operation. The field argument
     * is not used.
     */
    private void save(String field, String text) {
        host.type("et_content", text).tap("tv_right_operation");
    }

    @Test
    public void textFieldsIntroductionAndLocationAreSavedAndShown() {
        logIn(host, backend, 2, 2);
        host.start("com.peltario.mayiangel.activity.mine.ModifyUserDataActivity", null);
        assertEquals("陈立创", host.text("tv_real_name"));
        // Nickname, WeChat id and position each open the same editor; their values then show on
        // the profile and in the member row.
        host.tap("ll_nick_name");
        save("et_content", "小陈");
        host.tap("ll_wechat_num");
        save("et_content", "chen_2018");
        host.tap("ll_position");
        save("et_content", "CEO");
        assertEquals("小陈", host.text("tv_nick_name"));
        assertEquals("CEO", host.text("tv_position"));
        assertEquals("小陈 chen_2018 CEO", member(2, "nickName") + " " + member(2, "weixin") + " " + member(2, "position"));

        host.tap("ll_introduction");
        // An introduction under 10 characters is refused. A long one is saved, and the row shows a
        // completed label in place of the text.
        save("et_content", "太短了");
        assertEquals("字数不能小于10", host.latestToast());
        save("et_content", "十年农业物联网经验的连续创业者");
        assertEquals("十年农业物联网经验的连续创业者", member(2, "introduction"));
        assertEquals("已完善", host.text("tv_introduction"));

        host.tap("ll_location").tap("确认");
        assertEquals("上海市长宁区", host.text("tv_location"));
        // The location is stored in area1 as JSON text, so the check looks for the county key
        // inside it.
        assertTrue(member(2, "area1").contains("\"county\":\"长宁区\""));

        // Clearing preferences and logging in through the UI shows that the profile values come
        // back from the server, not from local storage.
        PreferenceUtils.clear(host.app());
        host.start("com.peltario.mayiangel.activity.login.LoginActivity", null);
        host.type("et_tel_number_by_password", "13800000002").type("et_password", "123456").tap("btn_login");
        host.start("com.peltario.mayiangel.activity.mine.ModifyUserDataActivity", null);
        assertEquals("小陈 chen_2018 CEO 已完善 上海长宁区", host.text("tv_nick_name") + " " + host.text("tv_wechat_num") + " "
                + host.text("tv_position") + " " + host.text("tv_introduction") + " " + host.text("tv_location"));
    }

    @Test
    public void pickedAvatarIsUploadedAndSetAsTheHeadImage() {
        logIn(host, backend, 2, 2);
        host.start("com.peltario.mayiangel.activity.mine.ModifyUserDataActivity", null);
        // Row 0 of the picker list gives an image that is uploaded. Its server path starts with
        // upload/ and is mirrored into the user_head_image preference.
        host.tap("ll_icon").tapRow("lv_item", 0);
        assertEquals("修改头像成功", host.latestToast());
        assertTrue(member(2, "headImage").startsWith("upload/"));
        assertEquals(member(2, "headImage"), PreferenceUtils.getString(host.app(), "user_head_image"));
    }

    @Test
    public void educationRowsAreEditedWhereTappedAndAddedOnlyAfterTheLastIsComplete() {
        logIn(host, backend, 2, 2);
        host.start("com.peltario.mayiangel.activity.mine.modifyuserdata.EducationExperienceActivity", null);
        LinearLayout rows = (LinearLayout) host.find("ll_content");
        // The second add is refused while the new row is empty, so the layout holds the seeded row
        // and one new row.
        host.tap("btn_add").tap("btn_add");
        assertEquals("请先完善该条信息,再添加新的教育经历", host.latestToast());
        assertEquals(2, rows.getChildCount());
        for (int cell : new int[]{R.id.ll_school, R.id.ll_profession, R.id.ll_education}) {
            // Cells of the second row are clicked directly, because host.tap by id would find the
            // first row's cell.
            rows.getChildAt(1).findViewById(cell).performClick();
            host.settle();
            save("et_content", cell == R.id.ll_school ? "复旦大学" : cell == R.id.ll_profession ? "金融" : "硕士");
        }
        host.tap("btn_add");
        assertEquals(3, rows.getChildCount());
        // A third, empty row blocks saving with the school-required toast. The test removes that
        // row from the layout before editing the first row's school.
        host.tap("tv_right_operation");
        assertEquals("学校不能为空", host.latestToast());
        rows.removeViewAt(2);
        host.tap("ll_school");
        save("et_content", "清华大学");
        host.tap("tv_right_operation");
        // The saved diploma is a JSON array in row order, and the same text is stored in the
        // education_experience preference.
        assertEquals("[{\"school\":\"清华大学\",\"major\":\"农业工程\",\"degree\":\"硕士\"},"
                + "{\"school\":\"复旦大学\",\"major\":\"金融\",\"degree\":\"硕士\"}]", member(2, "diploma"));
        assertEquals(member(2, "diploma"), PreferenceUtils.getString(host.app(), "education_experience"));
    }

    @Test
    public void workRowsAndInvestmentIndustryAreSaved() {
        logIn(host, backend, 3, 1);
        host.start("com.peltario.mayiangel.activity.mine.ModifyUserDataActivity", null);
        host.tap("ll_work_experience").tap("ll_position");
        save("et_content", "执行董事");
        host.tap("tv_right_operation");
        assertEquals("[{\"company\":\"远山资本\",\"position\":\"执行董事\"}]", member(3, "works"));

        host.tap("ll_investment_industry");
        // The parent of the All tag holds its background. Tapping a specific industry turns it
        // back to the default tag shape.
        View all = (View) host.find("全部").getParent();
        host.tap("医疗健康");
        assertEquals(R.drawable.shape_tag_item_default, shadowOf(all.getBackground()).getCreatedFromResId());
        host.tap("农业").tap("btn_submit");
        assertEquals("修改投资行业成功", host.latestToast());
        assertEquals("互联网,农业", member(3, "direction"));
        assertEquals("已完善", host.text("tv_investment_industry"));
    }
}
