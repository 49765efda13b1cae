// Stand-in for the city picker's settings: title bar texts, colours and sizes, the rows shown and the default province, city and district; the picker always shows all three levels (wheel type, cycling and custom rows are taken and not used).
package com.lljjcoder.citywheel;

import android.content.Context;

/**
 * Settings are public fields whose defaults are set where they are declared. The Builder writes
 * straight into one CityConfig, and build() returns that same object each time, so builder calls
 * made after build() still change it.
 */
public class CityConfig {

    public enum WheelType {
        PRO_CITY_DIS
    }

    public String title = "选择地区";
    public int titleTextSize = 18;
    public String titleTextColor = "#585858";
    public String titleBackgroundColor = "#E9E9E9";
    public String confirmTextColor = "#585858";
    public String confirmText = "确定";
    public int confirmTextSize = 16;
    public String cancelTextColor = "#585858";
    public String cancelText = "取消";
    public int cancelTextSize = 16;
    public boolean showBackground = true;
    public int visibleItemsCount = 5;
    public String province;
    public String city;
    public String district;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        /**
         * The context is not used.
         */
        public Builder(Context context) {
        }

        public Builder title(String value) {
            config.title = value;
            return this;
        }

        public Builder titleTextSize(int value) {
            config.titleTextSize = value;
            return this;
        }

        public Builder titleTextColor(String value) {
            config.titleTextColor = value;
            return this;
        }

        public Builder titleBackgroundColor(String value) {
            config.titleBackgroundColor = value;
            return this;
        }

        public Builder confirTextColor(String value) {
            config.confirmTextColor = value;
            return this;
        }

        public Builder confirmText(String value) {
            config.confirmText = value;
            return this;
        }

        public Builder confirmTextSize(int value) {
            config.confirmTextSize = value;
            return this;
        }

        public Builder cancelTextColor(String value) {
            config.cancelTextColor = value;
            return this;
        }

        public Builder cancelText(String value) {
            config.cancelText = value;
            return this;
        }

        public Builder cancelTextSize(int value) {
            config.cancelTextSize = value;
            return this;
        }

        public Builder setCityWheelType(WheelType value) {
            return this;
        }

        public Builder showBackground(boolean value) {
            config.showBackground = value;
            return this;
        }

        public Builder visibleItemsCount(int value) {
            config.visibleItemsCount = value;
            return this;
        }

        public Builder province(String value) {
            config.province = value;
            return this;
        }

        public Builder city(String value) {
            config.city = value;
            return this;
        }

        public Builder district(String value) {
            config.district = value;
            return this;
        }

        public Builder provinceCyclic(boolean value) {
            return this;
        }

        public Builder cityCyclic(boolean value) {
            return this;
        }

        public Builder districtCyclic(boolean value) {
            return this;
        }

        public Builder setCustomItemLayout(int value) {
            return this;
        }

        public Builder setCustomItemTextViewId(int value) {
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
