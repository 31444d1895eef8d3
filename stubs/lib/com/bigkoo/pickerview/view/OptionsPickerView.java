// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView, not served by any
// registry). A dialog with the title, a NumberPicker over the options (IPickerViewData text, else
// toString) and "取消" / "确定" buttons; "确定" calls the listener with the chosen index.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private final List<T> options = new ArrayList<>();
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> items) {
        options.clear();
        if (items != null) options.addAll(items);
    }

    /**
     * Each call builds a plain Dialog around a NumberPicker; the library draws its own wheel views
     * and by default adds them to the activity's decor view rather than a dialog.
     */
    public void show() {
        dialog = new Dialog(builder.context);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        bar.addView(cancel);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(builder.context);
        confirm.setText("确定");
        bar.addView(confirm);
        root.addView(bar);

        final NumberPicker picker = new NumberPicker(builder.context);
        if (!options.isEmpty()) {
            String[] texts = new String[options.size()];
            for (int i = 0; i < texts.length; i++) {
                T item = options.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            picker.setValue(Math.max(0, Math.min(builder.option1, texts.length - 1)));
        }
        picker.setWrapSelectorWheel(false);
        root.addView(picker);

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (!options.isEmpty() && builder.listener != null) {
                builder.listener.onOptionsSelect(picker.getValue(), 0, 0, v);
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
