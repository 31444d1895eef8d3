/*
 * Builds a bottom dialog in code with a title, a confirm button and three NumberPicker wheels. The
 * wheels are filled from three nested lists indexed by province, by province and city, and by
 * province, city and district. fill keeps the wheels consistent: each refill of a wheel cascades
 * to the wheels after it, and the first two wheels' change listeners trigger that cascade. Callers
 * set the lists with setPicker before show, and may then preselect with setSelectOptions.
 */
package com.lorbevia.merchant.area;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A three-level picker (province, city, district) shown as a dialog at the bottom of the screen:
 * the city wheel follows the chosen province and the district wheel the chosen city; "确定" hands
 * the three chosen positions to the listener.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final TextView title;
    /**
     * Index 0 is the province wheel, 1 the city wheel, 2 the district wheel.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    private ArrayList<ProvinceBean1> options1Items = new ArrayList<>();
    /**
     * options2Items.get(p) holds the cities of province p; options3Items.get(p).get(c) holds the
     * districts of city c in province p.
     */
    private ArrayList<List<ProvinceBean1>> options2Items = new ArrayList<>();
    private ArrayList<List<List<ProvinceBean1>>> options3Items = new ArrayList<>();
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        title = new TextView(context);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            // Blocking descendant focus keeps the wheel's text field from taking focus and opening
            // the keyboard.
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog.setContentView(root);
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province resets the city wheel to its first entry, which in turn resets
                // the district wheel.
                fill(1, 0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(2, 0);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // An empty level shows one blank entry, so its value 0 reaches the listener
                    // without naming any item; callers check the list sizes.
                    listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                }
            }
        });
    }

    public void setPicker(ArrayList<ProvinceBean1> options1Items, ArrayList<List<ProvinceBean1>> options2Items,
                          ArrayList<List<List<ProvinceBean1>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(0, 0);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // Levels are set top-down because each fill resets the later wheels to 0. For example, (2,
        // 3, 1) picks province 2, then city 3 of it, then district 1 of that city.
        fill(0, option1);
        fill(1, option2);
        fill(2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Puts the entries of one wheel (those under the current choice of the wheels before it). */
    private void fill(int level, int selected) {
        // Starts empty, so a province or city index past its list leaves this wheel with only the
        // blank entry.
        List<ProvinceBean1> items = new ArrayList<>();
        int p = wheels[0].getValue();
        if (level == 0) {
            items = options1Items;
        } else if (level == 1 && p < options2Items.size()) {
            items = options2Items.get(p);
        } else if (level == 2 && p < options3Items.size() && wheels[1].getValue() < options3Items.get(p).size()) {
            items = options3Items.get(p).get(wheels[1].getValue());
        }
        // At least one name, so an empty level still gives the picker a valid 0..0 range with a
        // single blank entry.
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getPickerViewText();
        }
        NumberPicker wheel = wheels[level];
        // Clearing the old names before changing the range keeps the previous array from being
        // checked against the new maximum.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        // Clamps the choice to the last entry; for example, selected 9 on a wheel of 4 names shows
        // index 3.
        wheel.setValue(Math.min(selected, names.length - 1));
        if (level < 2) {
            // Refills the next level from its first entry, so one call on level 0 rebuilds all
            // three wheels.
            fill(level + 1, 0);
        }
    }
}
