package com.lorbevia.merchant.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Quantity stepper: a "-" button, the number field and a "+" button. The buttons step the number
 * by one and never below the minimum; every change of the field's text (a step or typing) is
 * reported through OnChangeLisener.onChange with the field's text.
 */
public class EditTextWithBt extends LinearLayout {

    private final EditText etNum;
    private int miniValue = 0;
    private final int maxValue = Integer.MAX_VALUE;
    private OnChangeLisener lisener;
    /** True while setDefaultValue writes the field, so that showing a value is not a change. */
    private boolean settingDefault;

    public EditTextWithBt(Context context) {
        this(context, null);
    }

    public EditTextWithBt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        Button btReduce = new Button(context);
        btReduce.setText("-");
        etNum = new EditText(context);
        etNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNum.setGravity(Gravity.CENTER);
        etNum.setMinEms(2);
        Button btAdd = new Button(context);
        btAdd.setText("+");
        addView(btReduce, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(etNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(btAdd, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        btReduce.setOnClickListener(v -> {
            int value = getValue();
            if (value - 1 < miniValue) {
                if (lisener != null) {
                    lisener.onMinChange();
                }
            } else {
                etNum.setText(String.valueOf(value - 1));
            }
        });
        btAdd.setOnClickListener(v -> {
            int value = getValue();
            if (value >= maxValue) {
                if (lisener != null) {
                    lisener.onMaxChange();
                }
            } else {
                etNum.setText(String.valueOf(value + 1));
            }
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!settingDefault && lisener != null) {
                    lisener.onChange(s.toString());
                }
            }
        });
    }

    /** Shows value in the field without reporting a change. */
    public void setDefaultValue(Integer value) {
        settingDefault = true;
        etNum.setText(value == null ? "" : String.valueOf(value));
        settingDefault = false;
    }

    /** The lowest number the "-" button steps to; null means 0. */
    public void setMiniValue(Integer value) {
        miniValue = value == null ? 0 : value;
    }

    public void setOnChangeLisener(OnChangeLisener lisener) {
        this.lisener = lisener;
    }

    /** The field's number; an empty field counts as the minimum. */
    private int getValue() {
        String text = etNum.getText().toString().trim();
        if (text.isEmpty()) {
            return miniValue;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return maxValue;
        }
    }

    public interface OnChangeLisener {
        void onChange(String num);

        void onMinChange();

        void onMaxChange();
    }
}
