/*
 * Collects a new project's fields, an industry choice and an optional PDF business plan, then
 * posts them as JSON. The industry comes back through EventBus from the picker screen, so the
 * activity registers in initView and unregisters in onDestroy. The plan file comes from the system
 * document chooser; it is copied into the cache directory and uploaded as a form, and the path the
 * server returns is kept in plan and sent with the project. Submitting checks that the five text
 * fields and the industry are filled in; an empty plan is sent when no file was uploaded.
 */
package com.peltario.mayiangel.activity.mine.entrepreneur;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.activity.mine.investor.InvestmentAboutActivity;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.event.InvestmentClassEvent;
import com.peltario.mayiangel.util.LoadingHelper;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 创建项目：名称、一句话介绍、城市、融资金额、出让股份、行业和BP，提交后项目归当前创业者
 */
public class CreateProjectActivity extends CommonActivity {
    /**
     * Ties the document chooser's result back to onActivityResult.
     */
    private static final int REQUEST_BP = 1;

    private EditText etProjectName;
    private EditText etShortSentence;
    private EditText etCity;
    private EditText etMoney;
    private EditText etStock;
    private TextView tvIndustry;
    private TextView tvBp;
    /**
     * 行业，逗号分隔的行业名称
     */
    private String investDirection = "";
    /**
     * 上传后的BP路径（文件服务器上的相对路径），未上传时为空
     */
    private String plan = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_project;
    }

    @Override
    protected void initView() {
        setupTitleBar(true, "创建项目", true, false, "");
        EventBus.getDefault().register(this);
        etProjectName = findViewById(R.id.et_project_name);
        etShortSentence = findViewById(R.id.et_short_sentence);
        etCity = findViewById(R.id.et_city);
        etMoney = findViewById(R.id.et_money);
        etStock = findViewById(R.id.et_stock);
        tvIndustry = findViewById(R.id.tv_industry);
        tvBp = findViewById(R.id.tv_bp);
        findViewById(R.id.ll_industry).setOnClickListener(this);
        findViewById(R.id.ll_bp).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_industry: // 选择行业
                Intent industry = new Intent(this, InvestmentAboutActivity.class);
                industry.putExtra("type", "industry");
                // Passes the current choice to the picker; it is empty on the first open.
                industry.putExtra("last_time_investment_class", investDirection);
                startActivity(industry);
                break;
            case R.id.ll_bp: // 选择BP文件
                // Only PDF files that can be opened as a stream are offered, and the pick returns
                // under REQUEST_BP.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_BP);
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(etProjectName.getText().toString())
                        || TextUtils.isEmpty(etShortSentence.getText().toString())
                        || TextUtils.isEmpty(etCity.getText().toString())
                        || TextUtils.isEmpty(etMoney.getText().toString())
                        || TextUtils.isEmpty(etStock.getText().toString())
                        || TextUtils.isEmpty(investDirection)) {
                    ToastUtils.show(this, "以上信息请填写完整");
                } else {
                    submitProject();
                }
                break;
        }
    }

    /**
     * POSTING delivers on the poster's thread, so the text view is set on whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onIndustryCallback(InvestmentClassEvent event) {
        investDirection = event.getValue();
        tvIndustry.setText(investDirection);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or a result without a Uri, leaves the current BP as it was.
        if (requestCode == REQUEST_BP && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadBp(data.getData());
        }
    }

    /**
     * 把选中的文件复制到缓存目录后上传到文件服务器
     */
    private void uploadBp(Uri uri) {
        // A last path segment ending in .pdf keeps its final name part: for example,
        // primary:Docs/plan.pdf gives plan.pdf. Any other segment, such as a bare document id,
        // becomes bp.pdf.
        final String fileName = uri.getLastPathSegment().endsWith(".pdf") ? new File(uri.getLastPathSegment()).getName() : "bp.pdf";
        // Each pick with the same name overwrites the earlier copy in the cache directory.
        File file = new File(getCacheDir(), fileName);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read reports no more bytes.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // After a read or write error nothing is uploaded, and plan keeps its earlier value.
            ToastUtils.show(this, "读取文件失败");
            return;
        }
        LoadingHelper.showLoading(this);
        // The file goes in the form field Filedata, with the stored user token sent as _token.
        HttpUtils.postForm().addFile("Filedata", fileName, file).url("https://www.app-host.example/uploadImage.json")
                .addParams("_token", PreferenceUtils.getString(this, "user_token")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, int status) {
                LoadingHelper.hideLoading(CreateProjectActivity.this);
                ToastUtils.show(CreateProjectActivity.this, "BP上传失败");
            }

            @Override
            public void onResponse(String response, int id, int status) {
                LoadingHelper.hideLoading(CreateProjectActivity.this);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // An err of "0" means success, and data then holds the stored path; only in
                    // that case are plan and the shown file name replaced.
                    if (jsonObject.getString("err").equals("0")) {
                        plan = jsonObject.getString("data");
                        tvBp.setText(fileName);
                    } else {
                        ToastUtils.show(CreateProjectActivity.this, "BP上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(CreateProjectActivity.this, "BP上传失败");
                }
            }
        });
    }

    /**
     * 提交项目，金额以万元填写、以元提交
     */
    private void submitProject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", PreferenceUtils.getInt(this, "user_id"));
            jsonObject.put("name", etProjectName.getText().toString());
            jsonObject.put("shortSentence", etShortSentence.getText().toString());
            jsonObject.put("city", etCity.getText().toString());
            // The field is read as a whole number of ten-thousands of yuan, so 50 is sent as
            // 500000.
            jsonObject.put("money", Integer.parseInt(etMoney.getText().toString()) * 10000);
            // Stock is sent as the typed text, not as a number.
            jsonObject.put("stock", etStock.getText().toString());
            jsonObject.put("investDirection", investDirection);
            jsonObject.put("plan", plan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postString()
                .url(HttpApiUrl.url + "project/add/")
                .content(jsonObject.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(CreateProjectActivity.this, "创建项目失败");
                    }

                    @Override
                    public void onResponse(String response, int id, int status) {
                        // Any reply that reaches onResponse is reported as a created project, and
                        // the screen then closes.
                        ToastUtils.show(CreateProjectActivity.this, "项目创建成功");
                        finish();
                    }
                });
    }
}
