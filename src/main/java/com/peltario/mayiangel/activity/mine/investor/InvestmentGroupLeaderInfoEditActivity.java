/*
 * Edits a team leader's avatar, name, company and position, and hands the result back through an
 * EventBus `LeaderInfoEvent`. `initData` fills the form from intent extras, or from saved
 * preferences when any extra is missing. Tapping the avatar row opens a popup that starts
 * PhotoPicker from the album or the camera. The picked file returns through `onActivityResult`, is
 * previewed and is uploaded; the server's returned path replaces `leaderIconUrl`. Submit posts the
 * event and closes the screen only when all four values are non-empty.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.event.LeaderInfoEvent;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.util.LoadingHelper;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.image.AvatarLoadListener;
import com.peltario.mayiangel.util.image.ImageLoader;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.widget.OptionPopupWindow;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentGroupLeaderInfoEditActivity extends CommonActivity {

    private Context context;

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.ll_upload_leader_icon)
    LinearLayout llUploadLeaderIcon;
    @BindView(R.id.et_leader_name)
    EditText etLeaderName;
    @BindView(R.id.et_leader_company)
    EditText etLeaderCompany;
    @BindView(R.id.et_leader_position)
    EditText etLeaderPosition;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * The icon path sent on submit. `initData` seeds it with the initial icon, and a successful
     * upload overwrites it with the server's `data` string.
     */
    private String leaderIconUrl;
    private String leaderName;
    private String leaderCompany;
    private String leaderPosition;
    private OptionPopupWindow popupWindow;

    /**
     * Initial values, taken from the intent extras or from preferences as one group.
     */
    private String name;
    private String position;
    private String company;
    private String icon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investment_group_leader_info_edit;
    }

    @Override
    protected void initView() {
        context = this;
        setupTitleBar(true, "团队负责人信息", true, false, "");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        icon = intent.getStringExtra("icon");
        name = intent.getStringExtra("name");
        position = intent.getStringExtra("position");
        company = intent.getStringExtra("company");
        // The fallback replaces all four values, not just the empty one. For example, an intent
        // with a name but no icon still has its name overwritten by the stored `real_name`.
        if (TextUtils.isEmpty(icon) || TextUtils.isEmpty(name) || TextUtils.isEmpty(position) || TextUtils.isEmpty(company)) {
            name = PreferenceUtils.getString(context, "real_name");
            position = PreferenceUtils.getString(context, "user_position");
            company = PreferenceUtils.getString(context, "user_company");
            icon = PreferenceUtils.getString(context, "user_head_image");
        }
        // The icon shown is the one submitted unless a new one is uploaded.
        leaderIconUrl = icon;

        // The stored icon is a path that is appended to the file host to form the URL that is
        // loaded.
        ImageLoader.getInstance().load(InvestmentGroupLeaderInfoEditActivity.this, "http://file.investapp.example/" + icon, ivUserIcon, R.drawable.ease_default_avatar, new AvatarLoadListener(context));
        etLeaderName.setText(name);
        etLeaderPosition.setText(position);
        etLeaderCompany.setText(company);
    }

    @OnClick({R.id.ll_upload_leader_icon, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_upload_leader_icon:
                // A new popup is built on each tap, so the item listener set below belongs only to
                // this instance.
                popupWindow = new OptionPopupWindow(InvestmentGroupLeaderInfoEditActivity.this, 1);
                popupWindow.setTitle("头像");
                popupWindow.setOperations(new String[]{"从相册选择", "拍照"});
                popupWindow.showAtLocation(v, Gravity.CENTER | Gravity.BOTTOM, 0, 0);
                popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Popup row 0 is the album and row 1 is the camera, matching the order of
                        // the operations array above.
                        switch (position) {
                            case 0:
                                // Allows one album photo with no camera tile, cropped to a 1:1
                                // square.
                                me.iwf.photopicker.PhotoPicker.builder()
                                        .setPhotoCount(1)
                                        .setShowCamera(false)
                                        .setCrop(true)
                                        .setCropXY(1, 1)
                                        .setCropColors(R.color.photo_primary, R.color.photo_primaryDark)
                                        .start(InvestmentGroupLeaderInfoEditActivity.this);
                                break;
                            case 1:
                                // Opens the camera directly with cropping; no crop aspect is set
                                // on this path.
                                me.iwf.photopicker.PhotoPicker.builder()
                                        .setOpenCamera(true)
                                        .setCrop(true)
                                        .start(InvestmentGroupLeaderInfoEditActivity.this);
                                break;
                        }
                    }
                });
                break;
            case R.id.btn_submit:
                // The fields are read at submit time, so edits made after `initData` are what get
                // sent.
                leaderName = etLeaderName.getText().toString();
                leaderCompany = etLeaderCompany.getText().toString();
                leaderPosition = etLeaderPosition.getText().toString();
                // leaderIconUrl is the icon shown in initData or the one uploaded since.
                if (!TextUtils.isEmpty(leaderIconUrl) && !TextUtils.isEmpty(leaderName) &&
                        !TextUtils.isEmpty(leaderCompany) && !TextUtils.isEmpty(leaderPosition)) {
                    // Listeners receive the values in the order icon, name, company, position.
                    // Calling `finish` only after a valid post keeps the form open when input is
                    // incomplete.
                    EventBus.getDefault().post(new LeaderInfoEvent(leaderIconUrl, leaderName, leaderCompany, leaderPosition));
                    finish();
                } else {
                    ToastUtils.show(context, "请输入完整信息");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 101, an OK result and non-null data are handled. The file
        // path is read from the extra key `CAMEAR_PATH`, spelled exactly as shown.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 101) {
            String cameraPath = data.getStringExtra("CAMEAR_PATH");
            // The local file is previewed at once, before the upload finishes.
            Glide.with(getApplicationContext())
                    .load(Uri.fromFile(new File(cameraPath)))
                    .transform(new BitmapTransformation[]{new AvatarLoadListener(getApplicationContext())})
                    .into(ivUserIcon);
            uploadImage(cameraPath);
        }
    }

    private void uploadImage(String cameraPath) {
        // The loading indicator shown here is hidden in both the error callback and the response
        // callback.
        LoadingHelper.showLoading(context);
        File file = new File(cameraPath);
        Log.i("SSS", "upLoadImage: " + file.length());
        //文件上传
        HttpUtils
                .post()
                .addFile("Filedata", "leader_head_image.png", file)
                .url("https://www.investapp.example/uploadImage.json")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build()
                .execute(new StringCallback() {
                    // On a request error the loading spinner is hidden, a failure message is
                    // shown, and leaderIconUrl keeps its previous value.
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        LoadingHelper.hideLoading(context);
                        ToastUtils.show(context, "上传图片失败");
                    }

                    @Override
                    public void onResponse(String response, int id, int status) {
                        LoadingHelper.hideLoading(context);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // `err` equal to "0" marks success, and `data` then holds the stored
                            // image path. A missing key throws `JSONException`, which is only
                            // printed: no toast appears and `leaderIconUrl` is left unchanged.
                            String errFlag = jsonObject.getString("err");
                            if (errFlag.equals("0")) {
                                ToastUtils.show(context, "上传图片成功");
                                // From here on, submit sends the uploaded path instead of the
                                // initial icon.
                                leaderIconUrl = jsonObject.getString("data");
                            } else {
                                ToastUtils.show(context, "上传图片失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding resolves the `@BindView` fields and routes the `@OnClick` ids to `onClick`.
        ButterKnife.bind(this);
    }
}
