/*
 * Collects a home address as a picked province, city and district plus a free-text detail, and
 * returns it to the caller through an AddressSelectedEvent before closing. The CityPickerView
 * singleton is configured in initData and again by a delayed handler message. Its selection
 * callback fills the province, city, district and location fields and the location label. The
 * confirm button validates both parts and then posts the event. onDestroy clears the pending
 * message and the singleton's listener.
 */
package com.peltario.mayiangel.activity.mine.modifyuserdata;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.event.AddressSelectedEvent;
import com.peltario.mayiangel.util.KeyboardUtils;
import com.peltario.mayiangel.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeAddressActivity extends CommonActivity {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    private Context context;
    /**
     * These start as empty strings, so confirming a prefilled address without opening the picker
     * sends empty province, city and district values.
     */
    private String location = "", province = "", city = "", district = "";
    private int type;
    /**
     * Message 0 reruns configCityPicker, which replaces the picker's config and listener; initView
     * queues one such message 150 ms ahead.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    configCityPicker();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_address;
    }

    @Override
    protected void initView() {
        context = HomeAddressActivity.this;
        setupTitleBar(true, "家庭住址", true, false, "");
        handler.sendEmptyMessageDelayed(0, 150);

        Intent intent = getIntent();
        // type is -1 when the extra is absent. Only type 2 prefills, and it needs an address extra
        // because that text's length places the cursor.
        type = intent.getIntExtra("type", -1);
        switch (type) {
            case 2://修改家庭住址
                String locationCurrent = intent.getStringExtra("location");
                String address = intent.getStringExtra("address");
                tvLocation.setText(locationCurrent);
                etAddress.setText(address);
                etAddress.setSelection(address.length());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        configCityPicker();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages keeps configCityPicker from running after destroy. Clearing
        // the singleton's listener drops its reference to this activity through the anonymous
        // callback.
        handler.removeCallbacksAndMessages(null);
        CityPickerView.getInstance().setOnCityItemClickListener(null);
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.ll_location, R.id.btn_ensure})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_location:
                KeyboardUtils.hideKeyboard(context, etAddress);
                CityPickerView.getInstance().showCityPicker(context);
                break;
            case R.id.btn_ensure:
                KeyboardUtils.hideKeyboard(context, etAddress);
                // The region is checked before the detail. The region check reads the label, so a
                // label prefilled from the extras passes without any picker selection.
                if (TextUtils.isEmpty(tvLocation.getText().toString())) {
                    ToastUtils.show(context, "请选择地区");
                } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtils.show(context, "请输入详细地址");
                } else {
                    // The full address is the label text followed directly by the detail: label
                    // "PC市D" and detail "Road 5" give "PC市DRoad 5". The label, the detail and the
                    // three picker fields are also sent separately.
                    String address = tvLocation.getText().toString() + etAddress.getText().toString();
                    EventBus.getDefault().post(new AddressSelectedEvent(address, tvLocation.getText().toString(), province, city, district, etAddress.getText().toString()));
                    finish();
                }
                break;
        }

    }

    /**
     * Builds a three-level cyclic picker config with a fixed preselected province, city and
     * district, then installs the selection listener. Each call replaces both on the shared
     * instance.
     */
    private void configCityPicker() {
        CityConfig cityConfig = new CityConfig.Builder(context)
                .title("选择地区")                                //标题
                .titleTextSize(18)                                //标题文字大小
                .titleTextColor("#585858")                        //标题文字颜色
                .titleBackgroundColor("#E9E9E9")               //标题栏背景色
                .confirTextColor("#585858")                      //确认按钮文字颜色
                .confirmText("确认")                              //确认按钮文字
                .confirmTextSize(16)                              //确认按钮文字大小
                .cancelTextColor("#585858")                      //取消按钮文字颜色
                .cancelText("取消")                               //取消按钮文字
                .cancelTextSize(16)                               //取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)            //显示类型：省市区三级联动
                .showBackground(true)                           //显示背景
                .visibleItemsCount(5)                             //显示item的数量
                .province("上海")
                .city("上海")
                .district("长宁区")               //县/区 区域设置
                .provinceCyclic(true)                           //省份滚轮循环滚动
                .cityCyclic(true)                               //城市滚轮循环滚动
                .districtCyclic(true)                           //城镇滚轮循环滚动
                .setCustomItemLayout(R.layout.item_city)                  //自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)          //自定义item布局里面的TextView id
                .build();
        //设置数据
        CityPickerView.getInstance().setConfig(cityConfig);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                if ("直辖市".equals(province.getName())) {
                    HomeAddressActivity.this.location = city.getName() + "市" + district.getName();
                    HomeAddressActivity.this.province = "0";
                    HomeAddressActivity.this.city = city.getName();
                    HomeAddressActivity.this.district = district.getName();
                } else {
                    if (district != null) {
                        HomeAddressActivity.this.location = province.getName() + city.getName() + "市" + district.getName();
                        HomeAddressActivity.this.province = province.getName();
                        HomeAddressActivity.this.city = city.getName();
                        HomeAddressActivity.this.district = district.getName();
                    } else {
                        HomeAddressActivity.this.location = province.getName() + city.getName();
                        HomeAddressActivity.this.province = province.getName();
                        HomeAddressActivity.this.city = city.getName();
                        HomeAddressActivity.this.district = "0";

                    }
                }

                // Only the label changes on screen; the fields set above are read later, when the
                // confirm button posts the event.
                tvLocation.setText(HomeAddressActivity.this.location);
            }
        });
    }

}
