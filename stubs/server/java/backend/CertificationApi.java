// Part of the stand-in for the app's backends: investor authentication, the entrepreneur's credit check with the outside signing and payment pages, and creating a project.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Investor authentication in four steps (risk test, professional test, identity, investment
 * information; the last puts the member's rzStatus at 1, under review), the credit check in three
 * (personal information, signed authorisation, payment; paying puts zxStatus at 1, running), the
 * signing and payment services' pages, the favourite tags, and a new project for its owner. The
 * payment page answers unpaid: only a test's own markPaid call pays an order.
 */
public class CertificationApi {
    private static final String[] IDENTITY = {"real_name", "company", "position", "idcard_num", "phone",
            "emergency_contact_name", "emergency_contact_phone", "province", "city", "county"};
    private static final String[] INVESTMENT = {"introduction", "direction", "experience", "zczk"};
    private static final String[] PERSONAL = {"real_name", "idcard_num", "phone", "emergency_contact_name",
            "emergency_contact_phone", "bank_card", "company", "province", "city", "county", "address"};
    private static final String SIGN = "https://esign.example/esign/";
    private static final String FEE = "50.00";

    private final State state;

    CertificationApi(Server server) {
        state = server.state;
        server.apiv1("dictionary/otherTags/", request -> state.rows("otherTags"));
        server.apiv1("investorCertification/certificationStatus/", request -> list(investor(request)));
        server.apiv1("investorCertification/certification_step1/", request -> step(investor(request), 0, request, "fxcs_score"));
        server.apiv1("investorCertification/certification_step2/", request -> step(investor(request), 1, request, "zycs_score"));
        server.apiv1("investorCertification/certification_step3/", request -> step(investor(request), 2, request, IDENTITY));
        server.apiv1("investorCertification/certification_step4/", this::investmentInfo);
        server.apiv1("memberCertification/certificationStatus/", request -> list(credit(request)));
        server.apiv1("memberCertification/step1/", request -> step(credit(request), 0, request, PERSONAL));
        server.apiv1("memberCertification/step2/", this::sign);
        server.apiv1("memberCertification/signext/", this::signed);
        server.apiv1("memberCertification/step3/", this::payment);
        server.page("esign/sign.htm", this::signPage);
        server.page("esign/result.htm", request -> "签署完成");
        server.page("esign/contract.htm", this::contract);
        server.page("llpay/pay.htm", this::pay);
        server.page("llpayResult.htm", request -> "支付成功");
        server.api("project/add/", this::addProject);
    }

    private static JsonArray list(JsonObject row) {
        JsonArray list = new JsonArray();
        list.add(row);
        return list;
    }

    /** The token owner's authentication, begun with the names the member already has. */
    private JsonObject investor(Request request) throws Refusal {
        JsonObject member = state.owner(request.str("_token"));
        JsonObject row = state.find("investorCertifications", "memberId", member.get("id").getAsString());
        if (row == null) {
            row = begin(member, "investorCertifications", IDENTITY);
            row.addProperty("company", member.get("company").getAsString());
            row.addProperty("position", member.get("position").getAsString());
            row.addProperty("islock", 0);
        }
        return row;
    }

    /** The token owner's credit check, begun with the member's name and phone. */
    private JsonObject credit(Request request) throws Refusal {
        JsonObject member = state.owner(request.str("_token"));
        JsonObject row = state.find("creditChecks", "memberId", member.get("id").getAsString());
        if (row == null) {
            row = begin(member, "creditChecks", PERSONAL);
            row.addProperty("url", "");
        }
        return row;
    }

    private JsonObject begin(JsonObject member, String table, String[] fields) {
        JsonObject row = new JsonObject();
        for (String field : fields) {
            row.addProperty(field, "");
        }
        row.addProperty("memberId", member.get("id").getAsInt());
        row.addProperty("step", 0);
        row.addProperty("real_name", member.get("realName").getAsString());
        row.addProperty("phone", member.get("phone").getAsString());
        return state.insert(table, row);
    }

    /** Saves the fields of the step after done (all required) and moves the row past it. */
    private static Object step(JsonObject row, int done, Request request, String... fields) throws Refusal {
        if (row.get("step").getAsInt() < done) {
            throw new Refusal(422, "请先完成上一步");
        }
        for (String field : fields) {
            if (!request.has(field) || request.str(field).isEmpty()) {
                throw new Refusal(422, "请填写完整信息");
            }
        }
        for (String field : fields) {
            row.addProperty(field, request.str(field));
        }
        row.addProperty("step", Math.max(row.get("step").getAsInt(), done + 1));
        return null;
    }

    private Object investmentInfo(Request request) throws Refusal {
        JsonObject row = investor(request);
        step(row, 3, request, INVESTMENT);
        row.addProperty("investment_case", request.has("investment_case") ? request.str("investment_case") : "");
        state.owner(request.str("_token")).addProperty("rzStatus", 1);
        return null;
    }

    /** isAuto 1 signs at once and answers the signed authorisation; 0 answers the signing page. */
    private Object sign(Request request) throws Refusal {
        JsonObject row = credit(request);
        if (row.get("step").getAsInt() < 1) {
            throw new Refusal(422, "请先填写个人信息");
        }
        JsonObject data = new JsonObject();
        if ("1".equals(request.str("isAuto"))) {
            row.addProperty("url", SIGN + "contract.htm?contract=" + row.get("id").getAsInt());
            row.addProperty("step", 2);
            data.add("url", row.get("url"));
        } else {
            data.addProperty("url", SIGN + "sign.htm?contract=" + row.get("id").getAsInt());
        }
        JsonArray list = new JsonArray();
        list.add(data);
        return list;
    }

    /** The signing service's page: signing ends on its result page, whose query carries both urls. */
    private Object signPage(Request request) throws Refusal {
        String contract = SIGN + "contract.htm?contract=" + signer(request).get("id").getAsInt();
        String encoded = URLEncoder.encode(contract, StandardCharsets.UTF_8);
        return URI.create(SIGN + "result.htm?contract=" + request.str("contract") + "&download_url=" + encoded
                + "&viewpdf_url=" + encoded);
    }

    /** The signed authorisation as the signing service shows it. */
    private Object contract(Request request) throws Refusal {
        JsonObject row = signer(request);
        return "<h3>征信查询授权书</h3><p>授权人：" + row.get("real_name").getAsString() + "</p><p>身份证号："
                + row.get("idcard_num").getAsString() + "</p><p>本人授权查询本人的个人信用信息。</p>";
    }

    private JsonObject signer(Request request) throws Refusal {
        JsonObject row = request.has("contract") ? state.find("creditChecks", "id", request.str("contract")) : null;
        if (row == null || row.get("step").getAsInt() < 1) {
            throw new Refusal(404, "授权书不存在");
        }
        return row;
    }

    private Object signed(Request request) throws Refusal {
        JsonObject row = credit(request);
        if (!request.has("download_url") || !request.has("viewpdf_url")) {
            throw new Refusal(422, "签署文件地址缺失");
        }
        row.addProperty("url", request.str("viewpdf_url"));
        row.addProperty("step", Math.max(row.get("step").getAsInt(), 2));
        return null;
    }

    /** A payment order for the signed check; the payment page is told it by req_data. */
    private Object payment(Request request) throws Refusal {
        JsonObject row = credit(request);
        if (row.get("step").getAsInt() < 2) {
            throw new Refusal(422, "请先完成授权");
        }
        for (String field : new String[]{"real_name", "idcard_num", "bank_card"}) {
            if (!request.has(field) || request.str(field).isEmpty()) {
                throw new Refusal(422, "请填写完整信息");
            }
        }
        row.addProperty("payOrder", "order" + row.get("id").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("url", "https://pay.example/llpay/pay.htm");
        data.add("llpay_data", row.get("payOrder"));
        data.addProperty("money", FEE);
        JsonArray list = new JsonArray();
        list.add(data);
        return list;
    }

    /**
     * The payment service's page: an unpaid order shows as unpaid; a paid one starts the check and
     * ends on the result page.
     */
    private Object pay(Request request) throws Refusal {
        JsonObject row = order(request.str("req_data"));
        if (!row.has("paid")) {
            return "订单 " + request.str("req_data") + "：" + FEE + " 元，未支付";
        }
        row.addProperty("step", 3);
        state.find("members", "id", row.get("memberId").getAsString()).addProperty("zxStatus", 1);
        return URI.create("https://www.app.example/llpayResult.htm");
    }

    /** For tests only: pays the order, so that the next load of its payment page ends the payment. */
    public void markPaid(String order) throws Refusal {
        order(order).addProperty("paid", true);
    }

    private JsonObject order(String order) throws Refusal {
        return state.require("creditChecks", "payOrder", order, "订单不存在");
    }

    /**
     * A new project of the member, in the lists at once: the form's fields, the member's company,
     * empty counts, and the filter groups the form tells (city, industry, amount).
     */
    private Object addProject(Request request) throws Refusal {
        JsonObject member = state.require("members", "id", request.str("memberId"), "用户不存在");
        JsonObject project = new JsonObject();
        project.add("member_id", member.get("id"));
        project.add("company", member.get("company"));
        for (String[] field : new String[][]{{"name", "name"}, {"short_sentence", "shortSentence"}, {"city", "city"},
                {"stock", "stock"}, {"invest_direction", "investDirection"}, {"plan", "plan"}}) {
            project.addProperty(field[0], request.has(field[1]) ? request.str(field[1]) : "");
        }
        for (String field : new String[]{"small_logo", "summary", "customer_point", "product_info", "market", "yysj",
                "corevalue", "chatgroupId"}) {
            project.addProperty(field, "");
        }
        int money = request.integer("money");
        project.addProperty("money", money);
        project.addProperty("status", "融资中");
        project.addProperty("create_time", state.now() / 1000);
        project.addProperty("view_count", 0);
        project.addProperty("recommend", 0);
        project.addProperty("select", 0);
        project.add("followers", new JsonArray());
        JsonObject info = new JsonObject();
        info.addProperty("employeeNum", "");
        info.addProperty("licence", "");
        project.add("project_info", info);
        project.add("teaminfo", new JsonArray());
        String city = project.get("city").getAsString();
        project.addProperty("ProjectCity", tag("ProjectCity", city.replace("市", ""), "其他"));
        project.addProperty("ProjectIndustry", tag("ProjectIndustry", project.get("invest_direction").getAsString().split(",")[0], ""));
        project.addProperty("ProjectMoney", tag("ProjectMoney", money < 1000000 ? "100万以下" : money <= 5000000 ? "100-500万" : "500万以上", ""));
        return state.insert("projects", project);
    }

    /** The key of the group's tag named value, else of the one named otherwise ("" when none). */
    private String tag(String group, String value, String otherwise) {
        String key = "";
        for (JsonObject tag : state.rows("projectTags")) {
            if (tag.get("group").getAsString().equals(group) && (tag.get("value").getAsString().equals(value)
                    || key.isEmpty() && tag.get("value").getAsString().equals(otherwise))) {
                key = tag.get("skey").getAsString();
            }
        }
        return key;
    }
}
