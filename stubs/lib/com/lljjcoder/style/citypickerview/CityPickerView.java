// Stand-in for com.lljjcoder.style.citypickerview.CityPickerView (CityPicker library, not served by
// any registry). A dialog styled by the CityConfig, with three NumberPickers (province, city,
// district) over a small built-in list, preset to the config's names; the confirm button calls
// onSelected with the chosen beans, the cancel button or Back calls onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    /** Rows of province id, province, city id, city, district id, district. */
    private static final String[][] AREAS = {
            {"330000", "浙江省", "330100", "杭州市", "330102", "上城区"},
            {"330000", "浙江省", "330100", "杭州市", "330106", "西湖区"},
            {"330000", "浙江省", "330700", "金华市", "330702", "婺城区"},
            {"330000", "浙江省", "330700", "金华市", "330703", "金东区"},
    };

    private static final CityPickerView INSTANCE = new CityPickerView();

    private CityConfig config = new CityConfig.Builder(null).build();
    private OnCityItemClickListener listener;

    public static CityPickerView getInstance() {
        return INSTANCE;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker(Context context) {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        Button cancel = new Button(context);
        cancel.setText(config.cancelText);
        cancel.setTextColor(Color.parseColor(config.cancelTextColor));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.cancelTextSize);
        bar.addView(cancel);
        TextView title = new TextView(context);
        title.setText(config.title);
        title.setTextColor(Color.parseColor(config.titleTextColor));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleTextSize);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText(config.confirmText);
        confirm.setTextColor(Color.parseColor(config.confirmTextColor));
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.confirmTextSize);
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker provinces = new NumberPicker(context);
        final NumberPicker cities = new NumberPicker(context);
        final NumberPicker districts = new NumberPicker(context);
        LinearLayout.LayoutParams each = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinces, each);
        wheels.addView(cities, new LinearLayout.LayoutParams(each));
        wheels.addView(districts, new LinearLayout.LayoutParams(each));
        root.addView(wheels);

        fill(provinces, distinct(0, null, null), config.province, config.provinceCyclic);
        fill(cities, distinct(2, current(provinces), null), config.city, config.cityCyclic);
        fill(districts, distinct(4, current(provinces), current(cities)), config.district, config.districtCyclic);
        provinces.setOnValueChangedListener((p, oldVal, newVal) -> {
            fill(cities, distinct(2, current(provinces), null), null, config.cityCyclic);
            fill(districts, distinct(4, current(provinces), current(cities)), null, config.districtCyclic);
        });
        cities.setOnValueChangedListener((p, oldVal, newVal) ->
                fill(districts, distinct(4, current(provinces), current(cities)), null, config.districtCyclic));

        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (listener != null) listener.onCancel();
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            String[] row = find(current(provinces), current(cities), current(districts));
            if (listener != null && row != null) {
                listener.onSelected(new ProvinceBean(row[0], row[1]), new CityBean(row[2], row[3]),
                        new DistrictBean(row[4], row[5]));
            }
        });
        dialog.setContentView(root);
        if (!config.showBackground && dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    /** The names beside the id column idColumn (0, 2 or 4) under the chosen parents, without repeats. */
    private static List<String> distinct(int idColumn, String province, String city) {
        List<String> names = new ArrayList<>();
        for (String[] row : AREAS) {
            if (province != null && !row[1].equals(province)) continue;
            if (city != null && !row[3].equals(city)) continue;
            if (!names.contains(row[idColumn + 1])) names.add(row[idColumn + 1]);
        }
        return names;
    }

    private static String[] find(String province, String city, String district) {
        for (String[] row : AREAS) {
            if (row[1].equals(province) && row[3].equals(city) && row[5].equals(district)) return row;
        }
        return null;
    }

    private static String current(NumberPicker picker) {
        String[] names = picker.getDisplayedValues();
        return names == null ? null : names[picker.getValue()];
    }

    private static void fill(NumberPicker picker, List<String> names, String preset, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        // A preset name that is not in AREAS selects the first entry (indexOf gives -1, raised to
        // 0). AREAS holds four districts of one province, while the CityPicker library's list
        // covers all of China.
        picker.setValue(Math.max(0, names.indexOf(preset)));
        picker.setWrapSelectorWheel(cyclic);
    }
}
