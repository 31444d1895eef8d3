// Stand-in for com.lljjcoder.citywheel.CityConfig (CityPicker library, not served by any registry):
// the look and the preset choice of the city picker. Its wheels are plain NumberPickers, so the
// visible item count and a custom item layout have nothing to apply to and are not kept.
package com.lljjcoder.citywheel;

import android.content.Context;

public class CityConfig {

    /**
     * This stub's WheelType has only the province-city-district type, while the CityPicker library
     * also offers province-only and province-city wheels.
     */
    public enum WheelType {
        PRO_CITY_DIS
    }

    public String title = "";
    public int titleTextSize = 18;
    public String titleTextColor = "#585858";
    public String titleBackgroundColor = "#ffffff";
    public String confirmText = "确定";
    public String confirmTextColor = "#0000ff";
    public int confirmTextSize = 16;
    public String cancelText = "取消";
    public String cancelTextColor = "#000000";
    public int cancelTextSize = 16;
    public WheelType wheelType = WheelType.PRO_CITY_DIS;
    public boolean showBackground = true;
    public String province;
    public String city;
    public String district;
    public boolean provinceCyclic = true;
    public boolean cityCyclic = true;
    public boolean districtCyclic = true;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder(Context context) {
        }

        public Builder title(String v) { config.title = v; return this; }
        public Builder titleTextSize(int v) { config.titleTextSize = v; return this; }
        public Builder titleTextColor(String v) { config.titleTextColor = v; return this; }
        public Builder titleBackgroundColor(String v) { config.titleBackgroundColor = v; return this; }
        public Builder confirTextColor(String v) { config.confirmTextColor = v; return this; }
        public Builder confirmText(String v) { config.confirmText = v; return this; }
        public Builder confirmTextSize(int v) { config.confirmTextSize = v; return this; }
        public Builder cancelTextColor(String v) { config.cancelTextColor = v; return this; }
        public Builder cancelText(String v) { config.cancelText = v; return this; }
        public Builder cancelTextSize(int v) { config.cancelTextSize = v; return this; }
        public Builder setCityWheelType(WheelType v) { config.wheelType = v; return this; }
        public Builder showBackground(boolean v) { config.showBackground = v; return this; }
        public Builder visibleItemsCount(int v) { return this; }
        public Builder province(String v) { config.province = v; return this; }
        public Builder city(String v) { config.city = v; return this; }
        public Builder district(String v) { config.district = v; return this; }
        public Builder provinceCyclic(boolean v) { config.provinceCyclic = v; return this; }
        public Builder cityCyclic(boolean v) { config.cityCyclic = v; return this; }
        public Builder districtCyclic(boolean v) { config.districtCyclic = v; return this; }
        public Builder setCustomItemLayout(int layoutId) { return this; }
        public Builder setCustomItemTextViewId(int textViewId) { return this; }

        public CityConfig build() {
            return config;
        }
    }
}
