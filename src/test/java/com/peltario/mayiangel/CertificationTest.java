/*
 * Drives investor authentication, the entrepreneur's credit check and project creation end to end
 * through the Host screen driver, then checks the Backend rule's server state after each stage.
 * Each test logs in either through the real login screen (MineDashboardTest.mine) or by seeding
 * preferences (MineProfileTest.logIn). It taps views by id name or by visible text, and reads back
 * rows keyed by memberId. The answer and edit helpers wrap the quiz paging and the single-text
 * editor, which several flows repeat. Several assertions depend on the server keeping a step per
 * certification row, because a fresh launch of a flow opens at the step the server holds.
 */
package com.peltario.mayiangel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Investor authentication, the entrepreneur's credit check and creating a project. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    /**
     * Started directly with host.start, skipping the Mine tab, when a test must show that a
     * relaunch resumes at the server's step.
     */
    private static final String AUTHENTICATE = "com.peltario.mayiangel.activity.mine.investor.GoAuthenticateActivity";
    /**
     * The eight answers that pass the professional test, after which zycs_score is stored as
     * "100". Tests clone the array before changing one answer, so later passing runs still see the
     * correct answers.
     */
    private static final String[] PROFESSIONAL_ANSWERS = {"rb_a", "rb_b", "rb_b", "rb_a", "rb_a", "rb_a", "rb_b", "rb_a"};
    /**
     * Backend is a JUnit rule, so each test gets its own server state set up around it; Host
     * drives screens against that server.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Host host = new Host();

    /**
     * Finds the row of a table whose memberId matches the id as a string. For example,
     * row("investorCertifications", 1100) is the certification row of member 1100.
     */
    private JsonObject row(String table, int memberId) {
        return backend.server.state.find(table, "memberId", String.valueOf(memberId));
    }

    /** Answers the open quiz page by page with the given buttons and submits it. */
    private void answer(String[] answers) {
        // Every answer but the last is followed by tv_next, and the last uses btn_completed, so n
        // answers walk n pages. With ten answers that is nine tv_next taps and then one
        // btn_completed. An empty array would index -1 and throw.
        for (int i = 0; i < answers.length - 1; i++) {
            host.tap(answers[i]).tap("tv_next");
        }
        host.tap(answers[answers.length - 1]).tap("btn_completed");
    }

    /**
     * Opens a row's text editor, fills its shared et_content field and submits it.
     */
    private void edit(String row, String text) {
        host.tap(row).type("et_content", text).tap("btn_submit");
    }

    @Test
    public void investorPassesTheTestsAndSubmitsIdentityAndInvestmentInformation() {
        // Ten rb_c answers on the risk test give a score of 30 and the shown investor type, and
        // the same score is saved on the server as fxcs_score.
        MineDashboardTest.mine(host, "13800001100").tap("ll_go_authentication").tap("btn_start");
        answer(new String[]{"rb_c", "rb_c", "rb_c", "rb_c", "rb_c", "rb_c", "rb_c", "rb_c", "rb_c", "rb_c"});
        assertEquals("30 进取型", host.text("tv_test_score") + " " + host.text("tv_investors_type"));
        assertEquals("30", row("investorCertifications", 1100).get("fxcs_score").getAsString());

        // Two taps on btn_start lead from the risk result into the professional quiz.
        host.tap("btn_start").tap("btn_start");
        String[] wrong = PROFESSIONAL_ANSWERS.clone();
        // Changing only the first answer fails the test: the button turns into the retest label
        // and the server step stays 1, so a failed attempt does not advance.
        wrong[0] = "rb_b";
        answer(wrong);
        assertEquals("重新测试", host.text("btn_start"));
        assertEquals(1, row("investorCertifications", 1100).get("step").getAsInt());
        host.tap("btn_start");
        answer(PROFESSIONAL_ANSWERS);
        assertEquals("100", row("investorCertifications", 1100).get("zycs_score").getAsString());

        // The identity form opens prefilled with the member's name and phone, and only the
        // remaining fields are typed.
        host.tap("btn_start");
        assertEquals("钱进 13800001100", host.text("et_name") + " " + host.text("tv_telephone"));
        host.type("et_company", "进取资本").type("et_position", "投资经理").type("et_identity", "330100199001011234")
                .type("et_emergency_contact", "钱母").type("et_emergency_contact_tel", "13900001100");
        // The location picker is confirmed without a change, and the county it stores on the row
        // is checked.
        host.tap("ll_location").tap("确认").tap("btn_start");
        assertEquals("长宁区", row("investorCertifications", 1100).get("county").getAsString());
        // Going back from the next page lands on the identity form again, which shows that the
        // flow moved forward inside the same screen stack.
        host.tap("public_back");
        assertTrue(host.shows("et_identity"));
        host.tap("btn_start");

        edit("ll_personal_introduction", "十年互联网行业从业经验");
        host.tap("ll_investment_class").tap("互联网").tap("btn_submit");
        host.tap("ll_investment_favorite").tap("早期项目").tap("btn_submit");
        host.tap("ll_investment_case").type("et_content", "青禾智慧农业").tap("btn_add").tap("btn_completed");
        edit("ll_investment_idea", "看好早期团队，长期陪伴成长");
        // The asset status is first set to rb_b and then changed to rb_a. Reopening the picker and
        // confirming without a tap keeps rb_a, which the final zczk value shows.
        host.tap("ll_assets_status").tap("rb_b").tap("btn_ensure");
        host.tap("ll_assets_status").tap("rb_a").tap("btn_ensure").tap("ll_assets_status").tap("btn_ensure");
        // Finishing sends the flow to review: the authentication row shows the pending text, the
        // step reaches 4 and the member's rzStatus becomes 1.
        host.tap("完成").tap("ll_go_authentication");
        assertEquals("您的认证正在审核中~", host.text("tv_status_content"));
        JsonObject certification = row("investorCertifications", 1100);
        // Several fields are joined into one string so that a single assertEquals reports all of
        // them. The step is printed through JsonElement.toString, with no getter.
        assertEquals("4 1,31 青禾智慧农业 A:个人金融资产不低于300万元", certification.get("step") + " " + certification.get("direction").getAsString()
                + " " + certification.get("investment_case").getAsString() + " " + certification.get("zczk").getAsString());
        assertEquals(1, backend.server.state.find("members", "id", "1100").get("rzStatus").getAsInt());
    }

    @Test
    public void authenticationTurnsDownMissingAnswersAndResumesAtTheServersStep() {
        // Seeds preferences for member 1100 as user type 1, so no login screen is involved.
        MineProfileTest.logIn(host, backend, 1100, 1);
        // Tapping next with no option chosen is refused with a toast, and the page stays.
        host.start(AUTHENTICATE, null).tap("btn_start").tap("tv_next");
        assertEquals("未选择任何选项", host.latestToast());
        // Nine rb_a answers and a final rb_b give the conservative type.
        answer(new String[]{"rb_a", "rb_a", "rb_a", "rb_a", "rb_a", "rb_a", "rb_a", "rb_a", "rb_a", "rb_b"});
        assertEquals("保守型", host.text("tv_investors_type"));
        // Relaunching after the risk test opens on the professional test's intro page, because the
        // screen resumes at the server's step.
        host.back().start(AUTHENTICATE, null);
        assertEquals("专业测试说明", host.text("tv_title"));
        host.tap("btn_start");
        String[] wrong = PROFESSIONAL_ANSWERS.clone();
        wrong[7] = "rb_b";
        // Four failed attempts, each followed by btn_start, end with the activity no longer
        // running. The server still holds step 1 and no zycs_score.
        for (int attempt = 0; attempt < 4; attempt++) {
            answer(wrong);
            host.tap("btn_start");
        }
        assertFalse(host.isRunning());
        assertEquals(1, row("investorCertifications", 1100).get("step").getAsInt());
        assertFalse(row("investorCertifications", 1100).has("zycs_score"));
        // A fresh launch can still pass the professional test after the activity closed.
        host.start(AUTHENTICATE, null).tap("btn_start");
        answer(PROFESSIONAL_ANSWERS);
        // Submitting the identity form with its fields left empty is refused with the
        // incomplete-information toast.
        host.tap("btn_start").tap("btn_start");
        assertEquals("以上信息请填写完整", host.latestToast());
    }

    @Test
    public void entrepreneurCreatesAProjectWithItsPlan() throws IOException {
        // Logs in through the UI as seeded entrepreneur 1101.
        MineDashboardTest.mine(host, "13800001101").tap("ll_create_project");
        host.type("et_project_name", "星火机器人").type("et_short_sentence", "陪孩子学编程的桌面机器人")
                .type("et_city", "深圳").type("et_money", "300").type("et_stock", "12");
        // A submit before any industry is picked is refused, although the text fields are filled.
        host.tap("btn_submit");
        assertEquals("以上信息请填写完整", host.latestToast());
        // The two tapped industries are shown joined by a comma, in the order they were tapped.
        host.tap("ll_industry").tap("教育").tap("智能硬件").tap("btn_submit");
        assertEquals("教育,智能硬件", host.text("tv_industry"));

        host.tap("ll_bp");
        // Builds the expected file-pick intent and compares its URI form with the first external
        // intent Host recorded, so the action, the MIME type and the category must all match.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf").addCategory(Intent.CATEGORY_OPENABLE);
        assertEquals(pick.toUri(0), host.external().get(0));
        // A small PDF is written into the app's files directory and handed back as the picked
        // result; tv_bp then shows its file name.
        File plan = new File(host.app().getFilesDir(), "plan.pdf");
        Files.write(plan.toPath(), "%PDF-1.4 星火机器人".getBytes("UTF-8"));
        host.pick(plan);
        assertEquals("plan.pdf", host.text("tv_bp"));
        host.tap("btn_submit");
        assertEquals("项目创建成功", host.latestToast());
        JsonObject project = backend.server.state.find("projects", "name", "星火机器人");
        // The typed amount is scaled by 10000 on the server, so 300 is stored as 3000000. The
        // stock and the industries are stored as typed.
        assertEquals("1101 3000000 12 教育,智能硬件 3 2", project.get("member_id") + " " + project.get("money") + " "
                + project.get("stock").getAsString() + " " + project.get("invest_direction").getAsString() + " "
                + project.get("ProjectCity").getAsString() + " " + project.get("ProjectMoney").getAsString());
        assertTrue(project.get("plan").getAsString().endsWith("plan.pdf"));
        // The new project shows both in the released list and under the All filter of the projects
        // tab.
        host.tap("ll_released_projects");
        assertTrue(host.shows("星火机器人"));
        host.back().tap("项目").tap("全部");
        assertTrue(host.shows("星火机器人"));
    }

    /** Fills the credit check's personal form, the home address through its own screen. */
    private void personalInfo(String idCard) {
        // Takes the ID card number as a parameter so that callers can try both a valid 18-digit
        // number and a 17-digit one that is rejected.
        host.type("et_id_card", idCard).type("et_emergency_contact", "孙母").type("et_emergency_contact_tel", "13900001101")
                .type("et_bank_card", "6222020200001101").type("et_company_name", "创新工坊");
        host.tap("ll_location").tap("ll_location").tap("确认").type("et_address", "仙霞路10号").tap("btn_ensure");
        // Next saves the form to the server, which callers check through the creditChecks row or
        // the latest toast.
        host.tap("btn_personal_info_next");
    }

    @Test
    public void entrepreneurSignsAndPaysForTheCreditCheck() throws Exception {
        // Logs in as entrepreneur 1101 and opens the credit check. The personal form comes
        // prefilled with the member's name and phone.
        MineDashboardTest.mine(host, "13800001101").tap("ll_go_credit").tap("btn_start_credit");
        assertEquals("孙创 13800001101", host.text("et_name") + " " + host.text("tv_tel_number"));
        personalInfo("440300199001011234");
        // After the personal form, the row holds step 1 and the location and address picked
        // through the address screen.
        JsonObject check = row("creditChecks", 1101);
        assertEquals("1 0 上海 长宁区 仙霞路10号", check.get("step") + " " + check.get("province").getAsString() + " "
                + check.get("city").getAsString() + " " + check.get("county").getAsString() + " " + check.get("address").getAsString());

        host.tap("iv_survey_description");
        assertEquals("征信查询授权书", host.text("public_title"));
        // Signing with the agreement ticked moves the row to step 2 and gives it a signing URL
        // that ends with the row's id.
        host.back().tap("iv_survey_agreement").tap("btn_go_sign");
        assertTrue(host.shows("btn_authorized_done"));
        assertEquals("2 https://esign.example/esign/contract.htm?contract=" + check.get("id"), check.get("step") + " " + check.get("url").getAsString());
        host.tap("btn_preview_sign_document");
        assertEquals("授权文件", host.text("public_title"));
        host.back().tap("btn_authorized_done");
        assertEquals("孙创 6222020200001101", host.text("et_pay_name") + " " + host.text("et_pay_bank_card"));
        // Paying before the server knows of a payment shows the payment page and leaves zxStatus
        // at 0.
        host.tap("btn_go_pay");
        assertEquals("连连支付", host.text("public_title"));
        assertEquals(0, backend.server.state.find("members", "id", "1101").get("zxStatus").getAsInt());
        host.back();
        // markPaid with the row's payOrder stands for the payment notice. The next tap on pay
        // shows the completed view and sets zxStatus to 1.
        backend.server.certification.markPaid(check.get("payOrder").getAsString());
        host.tap("btn_go_pay");
        assertTrue(host.shows("ll_pay_completed"));
        assertEquals(1, backend.server.state.find("members", "id", "1101").get("zxStatus").getAsInt());
        host.tap("btn_pay_completed").tap("ll_go_credit");
        assertEquals("征信中~", host.text("tv_status_content"));
    }

    @Test
    public void creditCheckTurnsDownWrongInputStepsBackAndResumesToSignAutomatically() {
        // Seeds preferences for member 1101 as user type 2 and starts the credit activity
        // directly.
        MineProfileTest.logIn(host, backend, 1101, 2);
        host.start("com.peltario.mayiangel.activity.mine.entrepreneur.GoCreditActivity", null).tap("btn_personal_info_next");
        assertEquals("以上信息请填写完整", host.latestToast());
        // A 17-digit ID card is refused, and the correct 18-digit number then passes.
        personalInfo("44030019900101123");
        assertEquals("请输入正确的身份证号码", host.latestToast());
        host.type("et_id_card", "440300199001011234").tap("btn_personal_info_next");
        // Signing without ticking the authorization is refused with a toast.
        host.tap("btn_go_sign");
        assertEquals("请勾选确认授权", host.latestToast());
        // A relaunch opens straight on the signing page because the server's step is resumed.
        // Going back shows the personal form with the saved location joined into one string.
        host.back().back().start("com.peltario.mayiangel.activity.mine.entrepreneur.GoCreditActivity", null);
        assertTrue(host.shows("btn_go_sign"));
        host.back();
        assertEquals("上海长宁区仙霞路10号", host.text("tv_location"));
        // The authorization next button does not advance until both btn_agreement and the
        // agreement icon have been tapped. After that the server step is 2.
        host.tap("btn_personal_info_next").tap("btn_authorized_next");
        assertFalse(host.shows("btn_authorized_done"));
        host.tap("btn_agreement").tap("iv_survey_agreement").tap("btn_authorized_next");
        assertTrue(host.shows("btn_authorized_done"));
        assertEquals(2, row("creditChecks", 1101).get("step").getAsInt());
    }
}
