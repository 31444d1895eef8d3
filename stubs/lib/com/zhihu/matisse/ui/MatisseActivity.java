// Stand-in for com.zhihu.matisse.ui.MatisseActivity (Matisse picker library, not served by any
// registry). Lists the image files of the chosen types under the shared DCIM and Pictures folders,
// thumbnails drawn by the given ImageEngine; ticks up to maxSelectable (numbered when countable) and
// "完成" returns RESULT_OK with the file Uris under Matisse.EXTRA_RESULT_SELECTION. Back cancels.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the image files found by walking the shared DCIM and Pictures folders, newest first, in a
 * one-column list, and returns the ticked files in the order they were ticked. The real Matisse
 * reads media through MediaStore and shows a grid with albums and preview. This stub has only the
 * list, so images stored outside those two folders never appear.
 */
public class MatisseActivity extends Activity {

    private final List<File> files = new ArrayList<>();
    private final List<Integer> order = new ArrayList<>();
    private ListView listView;
    private BaseAdapter adapter;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setText("完成");
        done.setEnabled(false);
        done.setOnClickListener(v -> {
            ArrayList<Uri> uris = new ArrayList<>();
            // Uri.fromFile gives file: Uris, whereas the real Matisse returns content: Uris from
            // MediaStore, so code that reads the result sees a different scheme here.
            for (int position : order) uris.add(Uri.fromFile(files.get(position)));
            Intent data = new Intent();
            data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
            setResult(RESULT_OK, data);
            finish();
        });
        bar.addView(done);
        root.addView(bar);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        root.addView(empty);
        listView = new ListView(this);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setEmptyView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        adapter = new FileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!listView.isItemChecked(position)) {
                order.remove(Integer.valueOf(position));
            } else if (order.size() >= SelectionCreator.maxSelectable) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多只能选择" + SelectionCreator.maxSelectable + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                order.add(position);
            }
            done.setEnabled(!order.isEmpty());
            adapter.notifyDataSetChanged();
        });
    }

    private void collect(File dir) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) {
                collect(f);
                continue;
            }
            for (MimeType type : SelectionCreator.mimeTypes != null ? SelectionCreator.mimeTypes : MimeType.ofImage()) {
                if (type.matches(f.getName())) {
                    files.add(f);
                    break;
                }
            }
        }
    }

    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() { return files.size(); }

        @Override
        public Object getItem(int position) { return files.get(position); }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(MatisseActivity.this);
            ImageView image = new ImageView(MatisseActivity.this);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            if (SelectionCreator.imageEngine != null) {
                SelectionCreator.imageEngine.loadThumbnail(MatisseActivity.this, size, null, image,
                        Uri.fromFile(files.get(position)));
            }
            TextView name = new TextView(MatisseActivity.this);
            name.setText(files.get(position).getName());
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            int number = order.indexOf(position);
            if (SelectionCreator.countable && number >= 0) {
                TextView count = new TextView(MatisseActivity.this);
                count.setText(String.valueOf(number + 1));
                row.addView(count);
            }
            CheckBox check = new CheckBox(MatisseActivity.this);
            check.setFocusable(false);
            check.setClickable(false);
            check.setChecked(number >= 0);
            row.addView(check);
            return row;
        }
    }
}
