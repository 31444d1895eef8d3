// Stand-in for com.lzy.imagepicker.ui.ImagePreviewDelActivity (image picker library, not served by
// any registry). Shows the chosen images one at a time (a tap on the image shows the next one);
// "删除" drops the one shown. "返回" or Back hands the remaining list back as
// ImagePicker.RESULT_CODE_BACK with an ArrayList<ImageItem> under EXTRA_IMAGE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Shows the passed items one at a time and advances on a tap of the image, where the library pages
 * by swiping. 删除 removes the shown item at once, without the library's confirmation dialog.
 */
public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> items;
    private int current;
    private ImageView image;
    private TextView count;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items == null) items = new ArrayList<>();
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finishWithItems());
        bar.addView(back);
        count = new TextView(this);
        bar.addView(count, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            if (current < items.size()) items.remove(current);
            if (items.isEmpty()) {
                finishWithItems();
                return;
            }
            current = Math.min(current, items.size() - 1);
            show();
        });
        bar.addView(delete);
        root.addView(bar);
        image = new ImageView(this);
        image.setBackgroundColor(0xFF333333);
        image.setOnClickListener(v -> {
            if (!items.isEmpty()) {
                current = (current + 1) % items.size();
                show();
            }
        });
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show();
    }

    private void show() {
        if (items.isEmpty()) return;
        count.setText((current + 1) + "/" + items.size());
        ImagePicker picker = ImagePicker.getInstance();
        if (picker.getImageLoader() != null) {
            int w = getResources().getDisplayMetrics().widthPixels;
            int h = getResources().getDisplayMetrics().heightPixels;
            picker.getImageLoader().displayImage(this, items.get(current).path, image, w, h);
        }
    }

    private void finishWithItems() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithItems();
    }
}
