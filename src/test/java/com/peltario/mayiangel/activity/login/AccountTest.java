/*
 * Robolectric tests of the account flows. Each test starts a screen by class name with Host, types
 * and taps by view id or text, then checks the toast, the activity on top, the preferences the app
 * saved and the rows in the Backend rule's server. SMS codes are read back from the server with
 * backend.lastCode, and wrong() turns one into a code that cannot match. state.advance moves the
 * server clock so a code expires without real waiting. Host calls return the Host, so a single
 * line can type, tap and pass the result to assertToast, which reads the toast left by that tap.
 */
package com.peltario.mayiangel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MainActivity;
import com.peltario.mayiangel.activity.splash.SplashEndActivity;
import com.peltario.mayiangel.activity.webview.WebViewActivity;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;
import com.peltario.mayiangel.util.BannerPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The account jobs through their screens against the replacement server: log in by password or
 * code, register, choose a role, reset the password, the older flows, the local pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh Backend and its
     * seeded members and codes.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Host host = new Host();

    @Test
    public void passwordLoginKeepsTheSessionAndOpensHome() throws Exception {
        host.start(SplashEndActivity.class.getName(), null).tap("btn_go_login");
        // Pressing enter in the password field submits the form just as the login button does.
        host.type("et_tel_number_by_password", "13800000003").type("et_password", "123456").enter("et_password");
        host.top(MainActivity.class);
        assertEquals(1, PreferenceUtils.getInt(app, "user_type"));
        assertTrue(PreferenceUtils.getBoolean(app, "investor_Status"));
        // state.owner maps the saved token back to its server member, showing the app stored a
        // token issued for member 3.
        assertEquals(3, backend.server.state.owner(PreferenceUtils.getString(app, "user_token")).get("id").getAsInt());
        assertEquals("北京市朝阳区", PreferenceUtils.getString(app, "province_city_county"));
        assertEquals("13800000003", BannerPreferences.getString(app, "user_phone"));
        // The push alias is saved as the member id in the jpush preferences file.
        assertEquals("3", app.getSharedPreferences("jpush", 0).getString("alias", null));
        assertEquals("mayiangel_3", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void passwordLoginRefusesMissingOrWrongInput() {
        host.start(LoginActivity.class.getName(), null);
        // Each step fills one more field, so the toast names the next problem: missing phone,
        // missing password, wrong password, then a number the app rejects as malformed.
        assertToast("手机号不能为空", host.tap("btn_login"));
        host.type("et_tel_number_by_password", "13800000003");
        assertToast("密码不能为空", host.tap("btn_login"));
        host.type("et_password", "654321");
        assertToast("账号或密码错误", host.tap("btn_login"));
        assertToast("请输入正确的手机号", host.type("et_tel_number_by_password", "12800000003").tap("btn_login"));
        host.top(LoginActivity.class);
        // No failed attempt saves a session: the token preference still reads back empty.
        assertEquals("", PreferenceUtils.getString(app, "user_token"));
    }

    @Test
    public void codeLoginWithTheSmsCode() {
        host.start(LoginActivity.class.getName(), null).tap("tv_login_by_code");
        host.type("et_tel_number_by_code", "13800000002").tap("ll_get_code");
        assertEquals("验证码已发送", host.latestToast());
        // After a code is sent, the label counts down. After 59 seconds of simulated time it reads
        // plain resend again.
        assertTrue(host.text("tv_get_code").startsWith("重新发送("));
        assertEquals("重新发送", host.wait(59000).text("tv_get_code"));
        // lastCode gives the code the server generated for that phone, so the test types the real
        // one.
        host.type("et_code", backend.lastCode("13800000002")).tap("btn_login");
        host.top(MainActivity.class);
        assertEquals(2, PreferenceUtils.getInt(app, "user_type"));
        assertTrue(PreferenceUtils.getBoolean(app, "entrepreneur_status"));
        assertEquals(2, PreferenceUtils.getInt(app, "entrepreneur_credit_status"));
        assertEquals("mayiangel_2", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void codeLoginRefusesMissingWrongOrExpiredCodes() {
        host.start(LoginActivity.class.getName(), null).tap("tv_login_by_code");
        // Checks come in this order: missing phone, a 10-digit phone, missing code, then a code
        // typed before any was requested.
        assertToast("请输入手机号", host.tap("ll_get_code"));
        assertToast("请输入正确的手机号", host.type("et_tel_number_by_code", "1380000000").tap("ll_get_code"));
        host.type("et_tel_number_by_code", "13800000002");
        assertToast("验证码不能为空", host.tap("btn_login"));
        assertToast("请先获取验证码", host.type("et_code", "123456").tap("btn_login"));
        host.tap("ll_get_code").type("et_code", wrong(backend.lastCode("13800000002")));
        assertToast("验证码错误", host.tap("btn_login"));
        // Six minutes on the server clock makes even the correct code expire, so codes here last
        // less than six minutes.
        backend.server.state.advance(Duration.ofMinutes(6));
        assertToast("验证码过期", host.type("et_code", backend.lastCode("13800000002")).tap("btn_login"));
        host.top(LoginActivity.class);
    }

    @Test
    public void registerAndChooseEntrepreneurThenLogIn() {
        host.start(SplashEndActivity.class.getName(), null).tap("btn_go_register");
        // The agreement and privacy links each open WebViewActivity with the matching title.
        host.tap("tv_service_agreement").top(WebViewActivity.class);
        assertEquals("用户协议", host.text("public_title"));
        assertEquals("隐私条款", host.back().tap("tv_privacy_policy").text("public_title"));
        host.back().type("et_tel_number", "13900000009").tap("ll_get_code");
        fillRegistration("13900000009", backend.lastCode("13900000009")).tap("btn_register");
        host.top(SelectUserTypeActivity.class);
        // Choosing the entrepreneur role and confirming leads home. The server then holds the
        // member with realName and enterpriserType 2.
        host.tap("ll_entrepreneur").tap("确定").top(MainActivity.class);
        assertEquals(2, PreferenceUtils.getInt(app, "user_type"));
        JsonObject member = backend.server.state.find("members", "phone", "13900000009");
        assertEquals("周新", member.get("realName").getAsString());
        assertEquals(2, member.get("enterpriserType").getAsInt());

        host.start(LoginActivity.class.getName(), null);
        host.type("et_tel_number_by_password", "13900000009").type("et_password", "abc123").tap("btn_login");
        host.top(MainActivity.class);
        // The chat user id ends in the id the server gave the new member, so it is read from the
        // stored row.
        assertEquals("mayiangel_" + member.get("id").getAsInt(), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void registrationRefusesMissingFieldsAndBadCodes() {
        host.start(RegisterActivity.class.getName(), null);
        // Registration checks the fields in this order: phone, code, password, nickname, real
        // name, phone format, code requested, then whether the phone is already registered.
        assertToast("手机号不能为空", host.tap("btn_register"));
        assertToast("验证码不能为空", host.type("et_tel_number", "13900000009").tap("btn_register"));
        assertToast("密码不能为空", host.type("et_code", "123456").tap("btn_register"));
        assertToast("昵称不能为空", host.type("et_set_password", "abc123").tap("btn_register"));
        assertToast("姓名不能为空", host.type("et_user_nickname", "小周").tap("btn_register"));
        assertToast("请输入正确的手机号", host.type("et_real_name", "周新").type("et_tel_number", "2390000000").tap("btn_register"));
        assertToast("请先获取验证码", host.type("et_tel_number", "13900000009").tap("btn_register"));
        // 13800000001 is already a seeded member, the same one that logs in without a role below.
        assertToast("该手机已经注册", host.type("et_tel_number", "13800000001").tap("btn_register"));
        host.type("et_tel_number", "13900000009").tap("ll_get_code");
        assertToast("验证码错误", host.type("et_code", wrong(backend.lastCode("13900000009"))).tap("btn_register"));
        backend.server.state.advance(Duration.ofMinutes(6));
        assertToast("验证码过期", host.type("et_code", backend.lastCode("13900000009")).tap("btn_register"));
        host.top(RegisterActivity.class);
    }

    @Test
    public void memberWithoutRoleChoosesInvestorAndDirections() {
        host.start(LoginActivity.class.getName(), null);
        // Member 1 has no role yet. Login sends it to role selection with a toast, yet it is
        // already signed into chat.
        host.type("et_tel_number_by_password", "13800000001").type("et_password", "123456").tap("btn_login");
        host.top(SelectUserTypeActivity.class);
        assertEquals("需要选择用户类型", host.latestToast());
        assertEquals("mayiangel_1", EMClient.getInstance().getCurrentUser());
        host.tap("ll_investor").tap("确定").top(SelectInvestmentDirectionActivity.class);
        assertTrue(host.shows("全部") && host.shows("新能源"));
        // The directions are saved joined by commas in tap order. The server records classType 6
        // for member 1.
        host.tap("医疗健康").tap("教育").tap("btn_done").top(MainActivity.class);
        assertEquals(1, PreferenceUtils.getInt(app, "user_type"));
        assertEquals("医疗健康,教育", PreferenceUtils.getString(app, "investment_direction"));
        assertEquals(6, backend.server.state.find("members", "id", "1").get("classType").getAsInt());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        host.start(LoginActivity.class.getName(), null).tap("tv_forget").top(ResetPasswordGetCodeActivity.class);
        host.type("et_input", "13800000002").tap("btn_send_code");
        // Once the code is sent, the title shows the phone, and the same et_input field then takes
        // the code.
        assertEquals("13800000002", host.text("tv_title"));
        host.type("et_input", backend.lastCode("13800000002")).tap("btn_verify").top(ResetPasswordActivity.class);
        assertToast("请输入新密码", host.tap("btn_reset_and_login"));
        host.type("et_new_password", "654321").type("et_ensure_password", "654320");
        // Mismatched entries are refused before any request is made.
        assertToast("两次密码不一致，请重新输入", host.tap("btn_reset_and_login"));
        assertToast("重置密码成功", host.type("et_ensure_password", "654321").tap("btn_reset_and_login"));
        host.top(LoginActivity.class);
        // After the reset, the login screen is prefilled with the phone. The old password fails
        // and the new one works.
        assertEquals("13800000002", host.text("et_tel_number_by_password"));
        assertToast("账号或密码错误", host.type("et_password", "123456").tap("btn_login"));
        host.type("et_password", "654321").tap("btn_login").top(MainActivity.class);
    }

    @Test
    public void resetRefusesBadPhonesAndCodes() {
        host.start(ResetPasswordGetCodeActivity.class.getName(), null);
        // Checks come in this order: empty phone, malformed phone, then for the code: empty, five
        // digits, wrong, expired.
        assertToast("请输入手机号", host.tap("btn_send_code"));
        assertToast("请输入正确的手机号", host.type("et_input", "23800000002").tap("btn_send_code"));
        host.type("et_input", "13800000002").tap("btn_send_code");
        assertToast("请输入验证码", host.tap("btn_verify"));
        assertToast("请输入正确的验证码", host.type("et_input", "12345").tap("btn_verify"));
        assertToast("验证码错误", host.type("et_input", wrong(backend.lastCode("13800000002"))).tap("btn_verify"));
        backend.server.state.advance(Duration.ofMinutes(6));
        assertToast("验证码过期", host.type("et_input", backend.lastCode("13800000002")).tap("btn_verify"));
        host.top(ResetPasswordGetCodeActivity.class);
    }

    @Test
    public void olderRegistrationOnTheFormBackend() {
        host.start(RegisterStep1Activity.class.getName(), null);
        host.type("et_tel_number", "13900000011").tap("tv_send_code");
        host.type("et_code", backend.lastCode("13900000011")).type("et_password", "abc123").tap("btn_next");
        host.top(RegisterStep2Activity.class);
        // iv_selected ticks the agreement box and ll_investors picks the role before registering.
        host.type("et_user_name", "吴远").tap("iv_selected").tap("ll_investors").tap("btn_register");
        host.top(TagsSelectedV2Activity.class);
        host.tap("上海").tap("杭州").tap("硕士").tap("btn_ensure");
        assertEquals("注册成功", host.latestToast());
        host.top(LoginActivity.class);
        JsonObject member = backend.server.state.find("members", "phone", "13900000011");
        // The two chosen cities are stored as the id list 2,4 and the chosen degree as 2.
        assertEquals("2,4", member.get("ProjectCity").getAsString());
        assertEquals("2", member.get("ProjectEducation").getAsString());
        host.type("et_tel_number_by_password", "13900000011").type("et_password", "abc123").tap("btn_login");
        host.top(MainActivity.class);
        assertEquals(1, PreferenceUtils.getInt(app, "user_type"));
    }

    @Test
    public void olderResetOnTheFormBackend() {
        host.start(ResetPasswordStep1Activity.class.getName(), null);
        host.type("et_tel_number", "13800000003").tap("tv_send_code");
        host.type("et_code", backend.lastCode("13800000003")).tap("btn_next").top(ResetPasswordStep2Activity.class);
        host.type("et_new_password", "654321").type("et_ensure_password", "654321").tap("btn_submit");
        host.top(LoginActivity.class);
        assertEquals("13800000003", host.text("et_tel_number_by_password"));
        host.type("et_password", "654321").tap("btn_login").top(MainActivity.class);
    }

    @Test
    public void olderFlowsRefuseMissingInputAndShowTheServersWord() {
        host.start(RegisterStep1Activity.class.getName(), null);
        assertToast("手机号不能为空", host.tap("tv_send_code"));
        assertToast("验证码不能为空", host.type("et_tel_number", "13800000001").tap("btn_next"));
        assertToast("密码不能为空", host.type("et_code", "123456").tap("btn_next"));
        assertToast("该手机已经注册", host.type("et_password", "abc123").tap("btn_next"));
        // Step 2 is started directly with no session. Once every field is valid, the server
        // answers that the login has expired, and the screen shows that answer.
        host.start(RegisterStep2Activity.class.getName(), extras("type", "register"));
        assertToast("真实姓名不能为空", host.tap("btn_register"));
        assertToast("请勾选蚂蚁天使用户协议", host.type("et_user_name", "吴远").tap("btn_register"));
        assertToast("请选择用户类型", host.tap("iv_selected").tap("btn_register"));
        assertToast("登录已失效，请重新登录", host.tap("ll_entrepreneur").tap("btn_register"));
        TextView agreement = (TextView) host.find("tv_agreement");
        ((android.text.Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        // Lets the started activity come up before its title is read.
        host.settle();
        assertEquals("用户协议", host.text("public_title"));
        host.start(ResetPasswordStep1Activity.class.getName(), null);
        host.type("et_tel_number", "13800000003").tap("tv_send_code");
        assertToast("验证码错误", host.type("et_code", wrong(backend.lastCode("13800000003"))).tap("btn_next"));
        host.start(ResetPasswordStep2Activity.class.getName(), extras("phone", "13800000003"));
        // A one-character new password with an empty confirmation fails as a mismatch.
        assertToast("两次密码不一致", host.type("et_new_password", "1").tap("btn_submit"));
    }

    @Test
    public void tagListShowsTheProjectDictionary() {
        host.start(TagsSelectedActivity.class.getName(), null);
        assertEquals("选择您感兴趣的项目类型", host.text("public_title"));
        ListView list = (ListView) host.find("xl_tags_selected");
        // The ListView wraps its adapter in a HeaderViewListAdapter for header and footer rows, so
        // the inner adapter is counted: 29 project types.
        assertEquals(29, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void webViewShowsTheLocalPages() throws Exception {
        String[] titles = {"关于我们", "风险提示", "用户协议", "隐私条款"};
        // Types 1 to 4 map to titles[type - 1], for example type 3 gives the third title.
        for (int type = 1; type <= 4; type++) {
            android.os.Bundle extras = new android.os.Bundle();
            extras.putInt("type", type);
            host.start(WebViewActivity.class.getName(), extras);
            assertEquals(titles[type - 1], host.text("public_title"));
            String url = shadowOf((WebView) host.find("wv_content")).getLastLoadedUrl();
            // Removing the asset URL prefix leaves the asset path. AssetManager.open throws if
            // that file is not bundled, so the page really exists.
            assertNotNull(app.getAssets().open(url.substring("file:///android_asset/".length())));
            host.back();
        }
    }

    /**
     * Fills every registration field with the given phone and code and returns the Host for
     * further chaining.
     */
    private Host fillRegistration(String phone, String code) {
        return host.type("et_tel_number", phone).type("et_code", code).type("et_set_password", "abc123")
                .type("et_user_nickname", "小周").type("et_real_name", "周新");
    }

    private static android.os.Bundle extras(String key, String value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    private static String wrong(String code) {
        // Returns a six-digit code different from the real one: 000000, or 111111 when the real
        // code is 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    /**
     * The Host comes second so the call can wrap a whole type-and-tap chain and read the toast it
     * produced.
     */
    private static void assertToast(String expected, Host host) {
        assertEquals(expected, host.latestToast());
    }
}
