/*
 * Shows the signed-in user's profile and lets each field be changed. Cached values come from
 * PreferenceUtils and are redrawn in refreshProfile on every onResume, so whatever another edit
 * screen stores shows up on return. Text fields, introduction and experience go to their own
 * screens, while location, investment direction and avatar are chosen here, posted to the server
 * and written back to preferences on success. The city picker callback fills location,
 * provinceCode, cityName and countyName before postAddress reads them. The avatar goes picker,
 * onActivityResult, uploadHeadImage, then updateHeadImage. EventBus registration in initView is
 * matched by unregistering in onDestroy.
 */
package com.peltario.mayiangel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.event.InvestmentClassEvent;
import com.peltario.mayiangel.event.UserIntroductionCompletedEvent;
import com.peltario.mayiangel.activity.mine.investor.InvestmentAboutActivity;
import com.peltario.mayiangel.activity.mine.modifyuserdata.EditIntroductionActivity;
import com.peltario.mayiangel.activity.mine.modifyuserdata.EducationExperienceActivity;
import com.peltario.mayiangel.activity.mine.modifyuserdata.ModifyEditTextActivity;
import com.peltario.mayiangel.activity.mine.modifyuserdata.WorkExperienceActivity;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.base.CheckCameraPermissionsActivity;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.util.image.AvatarTransformation;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.LoadingHelper;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.widget.OptionPopupWindow;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资料页，修改用户资料
 */
public class ModifyUserDataActivity extends CheckCameraPermissionsActivity {

    /**
     * Set to this activity in initView and used as the Context for preferences, toasts, loading
     * dialogs and EventBus, so initView has to run before any of those calls.
     */
    private Context context;

    @BindView(R.id.iv_icon)
    ImageView ivUserIcon;
    @BindView(R.id.ll_nick_name)
    LinearLayout llModifyNickName;
    @BindView(R.id.ll_position)
    LinearLayout llPosition;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    @BindView(R.id.ll_location)
    LinearLayout llModifyLocation;
    @BindView(R.id.ll_wechat_num)
    LinearLayout llModifyWechatNum;
    @BindView(R.id.ll_icon)
    LinearLayout llModifyIcon;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    @BindView(R.id.ll_work_experience)
    LinearLayout llWorkExperience;
    @BindView(R.id.ll_education_experience)
    LinearLayout llEducationExperience;
    @BindView(R.id.ll_investment_industry)
    LinearLayout llInvestmentIndustry;

    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_wechat_num)
    TextView tvWechatNum;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_work_experience)
    TextView tvWorkExperience;
    @BindView(R.id.tv_education_experience)
    TextView tvEducationExperience;
    @BindView(R.id.tv_investment_industry)
    TextView tvInvestmentIndustry;

    /**
     * Rebuilt on each tap of the avatar row, so every menu shown gets a fresh instance with its
     * own click listener.
     */
    private OptionPopupWindow photoMenu;
    /**
     * Stored avatar path from preferences, appended to the file host in initData.
     * updateHeadImage's parameter of the same name shadows it, so a new upload does not change
     * this field.
     */
    private String headImage;
    /**
     * Read once in initView. The value 1 is the only one that reveals the investment industry row.
     */
    private int userType;
    /**
     * Last direction the screen knows about. It is sent to the investment screen as
     * last_time_investment_class and posted by updateInvestmentDirection.
     */
    private String investmentDirection;
    /**
     * Filled by the city picker callback and read by postAddress. provinceCode holds either "0" or
     * a province name, and countyName is "0" when no district was picked.
     */
    private String location, provinceCode, cityName, countyName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_data;
    }

    @Override
    protected void initView() {

        context = this;
        // Registers for InvestmentClassEvent and UserIntroductionCompletedEvent, which arrive
        // while this screen is in the back stack.
        EventBus.getDefault().register(context);
        setupTitleBar(true, "修改资料", true, false, "");
        headImage = PreferenceUtils.getString(context, "user_head_image");
        userType = PreferenceUtils.getInt(context, "user_type");
        // The industry row stays at its layout visibility for any other user type.
        if (userType == 1) {
            llInvestmentIndustry.setVisibility(View.VISIBLE);
        }
        // Read here only, not in refreshProfile, so returning to the screen does not reload it
        // from preferences.
        investmentDirection = PreferenceUtils.getString(context, "investment_direction");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so values saved by ModifyEditTextActivity and the other edit
        // screens show as soon as the user comes back.
        refreshProfile();
    }

    /**
     * Only non-empty values are written. An empty preference leaves the row with whatever text and
     * color it already shows.
     */
    private void refreshProfile() {

        String realName = PreferenceUtils.getString(context, "real_name");
        String nickName = PreferenceUtils.getString(context, "nick_name");
        String weixin = PreferenceUtils.getString(context, "weixin");
        String company = PreferenceUtils.getString(context, "user_company");
        String position= PreferenceUtils.getString(context, "user_position");
        // Each text field shows its stored value in gray once it is set.
        if (!TextUtils.isEmpty(realName)) {
            tvRealName.setText(realName);
            tvRealName.setTextColor(getResources().getColor(R.color.register_gray));
        }
        if (!TextUtils.isEmpty(nickName)) {
            tvNickName.setText(nickName);
            tvNickName.setTextColor(getResources().getColor(R.color.register_gray));
        }
        if (!TextUtils.isEmpty(weixin)) {
            tvWechatNum.setText(weixin);
            tvWechatNum.setTextColor(getResources().getColor(R.color.register_gray));
        }
        if(!TextUtils.isEmpty(company)) {
            tvCompany.setText(company);
            tvCompany.setTextColor(getResources().getColor(R.color.register_gray));
        }
        if(!TextUtils.isEmpty(position)) {
            tvPosition.setText(position);
            tvPosition.setTextColor(getResources().getColor(R.color.register_gray));
        }

        String introduction = PreferenceUtils.getString(context, "user_introduction");
        String workExperience = PreferenceUtils.getString(context, "work_experience");
        String educationExperience = PreferenceUtils.getString(context, "education_experience");
        // Overwrites the field on each refresh, so a picked location that was rolled back in
        // preferences is replaced by the stored one.
        location = PreferenceUtils.getString(context, "province_city_county");

        // Longer entries show only the marker 已完善 rather than their content.
        if (!TextUtils.isEmpty(introduction)) {
            tvIntroduction.setText("已完善");
            tvIntroduction.setTextColor(getResources().getColor(R.color.register_gray));
        }
        if (!TextUtils.isEmpty(workExperience)) {
            tvWorkExperience.setText("已完善");
            tvWorkExperience.setTextColor(getResources().getColor(R.color.register_gray));
        }
        if (!TextUtils.isEmpty(educationExperience)) {
            tvEducationExperience.setText("已完善");
            tvEducationExperience.setTextColor(getResources().getColor(R.color.register_gray));
        }

        // investmentDirection is read from preferences only in initView. After that it changes
        // only through onInvestmentClassCallback and a failed update.
        if (!TextUtils.isEmpty(investmentDirection)) {
            tvInvestmentIndustry.setText("已完善");
            tvInvestmentIndustry.setTextColor(getResources().getColor(R.color.register_gray));
        }
        // location is the same field postAddress saves, so it is shown as the full joined string.
        if (!TextUtils.isEmpty(location)) {
            tvLocation.setText(location);
            tvLocation.setTextColor(getResources().getColor(R.color.register_gray));
        }

    }

    @Override
    protected void initData() {

        // Configures the shared CityPickerView and its listener before any tap on the location row
        // can show it.
        initCityPicker();

        // Loads the remote avatar into the icon with AvatarTransformation. The placeholder shows
        // while it loads.
        Glide.with(getApplicationContext()).load("http://file.app-host.example/" + headImage).placeholder(R.drawable.ease_default_avatar)
                .transform(new BitmapTransformation[]{new AvatarTransformation(getApplicationContext())}).into(ivUserIcon);
    }

    @Override
    @OnClick({R.id.ll_nick_name, R.id.ll_position, R.id.ll_company, R.id.ll_location, R.id.ll_wechat_num, R.id.ll_icon, R.id.ll_real_name,
            R.id.ll_introduction, R.id.ll_work_experience, R.id.ll_education_experience, R.id.ll_investment_industry})
    public void onClick(View view) {
        // Lets the base class handle its own views first, such as the title bar set up in
        // initView.
        super.onClick(view);

        // One Intent and Bundle per click. The bundle is attached only in the branches that need
        // it.
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        switch (view.getId()) {
            // The text rows all open ModifyEditTextActivity and differ only in the int put under
            // "type", which picks the field to edit.
            case R.id.ll_position:
                // 职位
                intent.setClass(context, ModifyEditTextActivity.class);
                bundle.putInt("type", 10);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_company:
                // 公司
                intent.setClass(context, ModifyEditTextActivity.class);
                bundle.putInt("type", 9);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_real_name:
                // 真实姓名
                intent.setClass(context, ModifyEditTextActivity.class);
                bundle.putInt("type", 8);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_nick_name:
                // 昵称
                intent.setClass(context, ModifyEditTextActivity.class);
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_wechat_num:
                // 微信号
                intent.setClass(context, ModifyEditTextActivity.class);
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // These screens take no extras and save on their own. The rows pick up the result in
            // refreshProfile or through UserIntroductionCompletedEvent.
            case R.id.ll_introduction:
                // 个人介绍
                intent.setClass(context, EditIntroductionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_education_experience:
                // 教育经历
                intent.setClass(context, EducationExperienceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_work_experience:
                // 工作经历
                intent.setClass(context, WorkExperienceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_investment_industry:
                // 投资行业
                intent.setClass(context, InvestmentAboutActivity.class);
                // The answer comes back as an InvestmentClassEvent, handled in
                // onInvestmentClassCallback, not through onActivityResult.
                intent.putExtra("type", "industry");
                intent.putExtra("last_time_investment_class", investmentDirection);
                startActivity(intent);
                break;
            case R.id.ll_location:
                // The picker result arrives in the OnCityItemClickListener set in initCityPicker.
                CityPickerView.getInstance().showCityPicker(context);
                break;
            case R.id.ll_icon:
                // 头像
                photoMenu = new OptionPopupWindow(ModifyUserDataActivity.this, 1);
                photoMenu.setTitle("头像");
                photoMenu.setOperations(new String[]{"从相册选择", "拍照"});
                photoMenu.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The listener is attached after showAtLocation, but it is set before the user can
                // tap an item.
                photoMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // 从相册中选择
                                me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(1).setShowCamera(false).setCrop(true).setCropXY(1, 1).setCropColors(R.color.photo_primary, R.color.photo_primaryDark).start(ModifyUserDataActivity.this);
                                break;
                            case 1:
                                // 拍照
                                me.iwf.photopicker.PhotoPicker.builder().setOpenCamera(true).setCrop(true).start(ModifyUserDataActivity.this);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * POSTING runs the handler on the posting thread, so the text view writes later in the chain
     * assume the event is posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onInvestmentClassCallback(InvestmentClassEvent holder) {
        // A null value is ignored, so investmentDirection and preferences stay unchanged.
        if (holder.getValue() != null) {
            investmentDirection = holder.getValue();
            updateInvestmentDirection(investmentDirection);
        }
    }

    /**
     * Posts the direction to the server first and writes it to preferences only from onResponse,
     * so the stored value stays the last one the server accepted.
     */
    private void updateInvestmentDirection(final String investmentDirection) {
        JSONObject jsonObject = new JSONObject();
        try {
            // user_id is read as an int. It defaults to whatever PreferenceUtils returns when the
            // key is absent.
            jsonObject.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            jsonObject.put("direction", investmentDirection);
            // Sends a JSON body rather than form fields, unlike the other requests in this class.
            HttpUtils.postString().url(HttpApiUrl.url + "member/investor/info/update/").content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, int status) {
                    // On a failed request the stored direction is kept and the field is reset to it.
                    // The row shows 待完善 only when no direction is stored.
                    String storedDirection = PreferenceUtils.getString(context, "investment_direction");
                    ModifyUserDataActivity.this.investmentDirection = storedDirection;
                    if (TextUtils.isEmpty(storedDirection)) {
                        tvInvestmentIndustry.setText("待完善");
                        tvInvestmentIndustry.setTextColor(getResources().getColor(R.color.modify_user_data_red));
                    }
                    ToastUtils.show(context, "修改投资行业失败");
                }

                @Override
                public void onResponse(String response, int id, int status) {
                    // Any call that reaches onResponse counts as success. The response body is not
                    // read before the direction is stored.
                    PreferenceUtils.setString(context, "investment_direction", investmentDirection);
                    ToastUtils.show(context, "修改投资行业成功");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers usually return no Intent, so the data null check covers a cancel as
        // well as a non-OK result.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                // Only request code 101 is handled. Any other result is ignored.
                if (requestCode == 101) {
                    // The key is read exactly as "CAMEAR_PATH". A different spelling would return
                    // null and make the File constructor below throw.
                    String cropImagePath = data.getStringExtra("CAMEAR_PATH");
                    // 设置头像
                    Glide.with(getApplicationContext()).load(Uri.fromFile(new File(cropImagePath)))
                            .transform(new BitmapTransformation[]{new AvatarTransformation(getApplicationContext())}).into(ivUserIcon);
                    // 上传头像
                    uploadHeadImage(cropImagePath);
                }
            }
        }
    }

    /**
     * First step of a two-step change: this upload returns a path in "data", and updateHeadImage
     * then attaches that path to the profile.
     */
    private void uploadHeadImage(String uploadImageFile) {

        // 显示dialog
        LoadingHelper.showLoading(context);
        File file = new File(uploadImageFile);
        // Uploads the file as multipart field Filedata with a fixed file name, authenticated by
        // the stored user_token.
        HttpUtils.postForm().addFile("Filedata", "user_head_image.png", file).url("https://www.app-host.example/uploadImage.json").addParams("_token", PreferenceUtils.getString
                (context, "user_token")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exception, int id, int status) {
                LoadingHelper.hideLoading(context);
                // Reloads from the stored path, undoing the local preview that onActivityResult
                // drew.
                Glide.with(getApplicationContext()).load("http://file.app-host.example/" + PreferenceUtils.getString(context, "user_head_image")).placeholder(R.drawable.ease_default_avatar)
                        .transform(new BitmapTransformation[]{new AvatarTransformation(getApplicationContext())}).into(ivUserIcon);
                ToastUtils.show(context, "上传图片失败");
            }

            @Override
            public void onResponse(String response, int id, int status) {
                LoadingHelper.hideLoading(context);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "err" key throws JSONException, which is caught below. No toast is
                    // shown and the local preview stays.
                    if (jsonObject.getString("err").equals("0")) {
                        // 上传文件成功
                        ToastUtils.show(context, "上传图片成功");
                        // Passed on unchanged as head_image. Preferences are updated only once the
                        // profile call succeeds.
                        String jsonData = jsonObject.getString("data");
                        updateHeadImage(jsonData);
                    } else {
                        ToastUtils.show(context, "上传图片失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The path is stored under user_head_image only when the head status code is "0", so a
     * rejected update keeps the old path for later screens.
     */
    private void updateHeadImage(final String headImage) {

        HttpUtils.postForm().url(HttpsApiUrl.url + "me/headImg/").addParams("_token", PreferenceUtils.getString(context,
                "user_token")).addParams("head_image", headImage).build().execute(new
                JsonCallback<PublicHeadBean>(new ResponseParser()) {
                    // A failed request leaves the stored path and the shown preview as they are,
                    // with no message.
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {

                    }

                    @Override
                    public void onResponse(PublicHeadBean response, int id, int status) {
                        // get_statuscode is compared as a string. "0" means accepted.
                        if ("0".equals(response.getHead().get_statuscode())) {
                            // 修改成功
                            PreferenceUtils.setString(context, "user_head_image", headImage);
                            ToastUtils.show(context, "修改头像成功");
                        } else {
                            ToastUtils.show(context, "修改头像失败");
                        }
                    }
                });
    }

    /**
     * Sets only the text. The gray color is applied by refreshProfile on the next resume if
     * user_introduction is stored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUserIntroductionCompletedCallback(UserIntroductionCompletedEvent holder) {
        tvIntroduction.setText("已完善");
    }

    /**
     * Sends the fields filled by the city picker. The text view already shows the new location,
     * and the callbacks either keep it or roll it back.
     */
    private void postAddress() {

        // The street address field is always sent empty. Only province, city and county come from
        // the picker.
        HttpUtils.postForm().url(HttpsApiUrl.url + "me/address/").addParams("_token", PreferenceUtils.getString(context,
                "user_token")).addParams("province", provinceCode).addParams
                ("city", cityName).addParams("county", countyName).addParams("address", "").build().execute(new JsonCallback<PublicHeadBean>(new
                ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id, int status) {
                // Restores location and the row from preferences, so the stored address is left as
                // it was before the pick.
                location = PreferenceUtils.getString(context, "province_city_county");
                if (TextUtils.isEmpty(location)) {
                    tvLocation.setText("待完善");
                    tvLocation.setTextColor(getResources().getColor(R.color.modify_user_data_red));
                } else {
                    tvLocation.setText(location);
                }
                ToastUtils.show(context, "地址修改失败");
            }

            @Override
            public void onResponse(PublicHeadBean response, int id, int status) {

                // On status "0" the joined location string, not the separate parts, is what gets
                // stored.
                if ("0".equals(response.getHead().get_statuscode())) {
                    // 修改成功
                    PreferenceUtils.setString(context, "province_city_county", location);
                    ToastUtils.show(context, "地址修改成功");
                } else {
                    // 修改失败就把存储中的地址置空
                    PreferenceUtils.setString(context, "province_city_county", "");
                    tvLocation.setText("待完善");
                    tvLocation.setTextColor(getResources().getColor(R.color.modify_user_data_red));
                    ToastUtils.show(context, "地址修改失败");
                }
            }
        });
    }

    /**
     * CityPickerView is used through getInstance, so this config and listener are shared state.
     * The last activity to call this method owns the callback.
     */
    private void initCityPicker() {
        //自定义布局中id为 item_city_name_tv
        CityConfig cityConfig = new CityConfig.Builder(context)
                .title("选择地区")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确认")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(5)
                .province("上海")
                .city("上海")
                .district("长宁区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();

        // Defaults the wheels to Shanghai, Changning District, with all three wheels cyclic.
        CityPickerView.getInstance().setConfig(cityConfig);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // 直辖市的省份一项不计入地址
                if ("直辖市".equals(province.getName())) {
                    location = city.getName() + "市" + district.getName();
                    provinceCode = "0";
                    cityName = city.getName();
                    countyName = district.getName();
                } else {
                    // With a district, for example province 浙江, city 杭州, district 西湖区, location
                    // becomes "浙江杭州市西湖区" and provinceCode is "浙江".
                    if (district != null) {
                        location = province.getName() + city.getName() + "市" + district.getName();
                        provinceCode = province.getName();
                        cityName = city.getName();
                        countyName = district.getName();
                    } else {
                        // Without a district, no "市" suffix is added and countyName is sent as
                        // "0".
                        location = province.getName() + city.getName();
                        provinceCode = province.getName();
                        cityName = city.getName();
                        countyName = "0";
                    }
                }
                // Shown before the server replies. postAddress's callbacks restore or clear it if
                // the change is refused.
                tvLocation.setText(location);
                tvLocation.setTextColor(getResources().getColor(R.color.register_gray));
                postAddress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView. Without it the bus would keep a reference to the
        // finished activity and keep calling its handlers.
        EventBus.getDefault().unregister(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler after the base onCreate, and the views
        // are used from that point on.
        ButterKnife.bind(this);
    }
}
