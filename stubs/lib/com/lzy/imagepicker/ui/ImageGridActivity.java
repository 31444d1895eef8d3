// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity (image picker library, not served by any
// registry). Lists the image files under the shared DCIM and Pictures folders; a tap picks one (single
// mode, cropped to the picker's frame and output size when crop is on) or ticks up to the select
// limit (multi mode, returned with "完成"). With EXTRAS_TAKE_PICKERS, or the "拍照" button, it takes a
// photo with the camera app into the cache folder through the app's FileProvider. The chosen files go
// back as ImagePicker.RESULT_CODE_ITEMS with an ArrayList<ImageItem> under EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

import androidx.core.content.FileProvider;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.ProviderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds a plain list, newest first, from image files found by walking the DCIM and Pictures
 * folders and filtering by extension, where the library reads MediaStore and shows a thumbnail
 * grid with folder choice and preview. In multi mode the list's own checked state is the
 * selection, and the 完成 button returns it. In single mode with crop on, the pick is cut at once to
 * the largest centred part with the frame's ratio and then scaled. The library instead opens its
 * crop screen, where the user moves the frame.
 */
public class ImageGridActivity extends Activity {

    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_CAMERA = 1001;

    private final List<File> files = new ArrayList<>();
    private ImagePicker picker;
    private ListView listView;
    private BaseAdapter adapter;
    private Button done;
    private File cameraFile;
    private boolean takeOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        takeOnly = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (picker.isShowCamera()) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(v -> takePicture());
            bar.addView(camera);
        }
        done = new Button(this);
        done.setText("完成");
        done.setEnabled(false);
        done.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> {
            List<File> chosen = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                if (listView.isItemChecked(i)) chosen.add(files.get(i));
            }
            returnFiles(chosen);
        });
        bar.addView(done);
        root.addView(bar);

        TextView empty = new TextView(this);
        empty.setText("没有图片");
        root.addView(empty);
        listView = new ListView(this);
        listView.setChoiceMode(picker.isMultiMode() ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_NONE);
        listView.setEmptyView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        adapter = new FileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!picker.isMultiMode()) {
                returnFiles(Collections.singletonList(files.get(position)));
                return;
            }
            if (listView.getCheckedItemCount() > picker.getSelectLimit()) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            }
            done.setEnabled(listView.getCheckedItemCount() > 0);
            adapter.notifyDataSetChanged();
        });

        if (takeOnly && savedInstanceState == null) {
            takePicture();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString("camera_file", cameraFile.getPath());
    }

    private void takePicture() {
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            if (takeOnly) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            returnFiles(Collections.singletonList(cameraFile));
        } else if (takeOnly) {
            finish();
        }
    }

    private void returnFiles(List<File> chosen) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : chosen) {
            // Only single-mode picks are cropped, and that includes camera shots. The crop goes to
            // a new file in the cache "crop" folder. If the image cannot be decoded, the frame
            // size is not positive, or the write fails, the source file is returned uncropped.
            if (!picker.isMultiMode() && picker.isCrop()) file = crop(file);
            ImageItem item = new ImageItem();
            item.name = file.getName();
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /** Cuts the largest centred part with the crop frame's shape and scales it to the output size. */
    private File crop(File src) {
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath());
        int fw = picker.getFocusWidth(), fh = picker.getFocusHeight();
        if (bitmap == null || fw <= 0 || fh <= 0) return src;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = w, ch = (int) ((long) w * fh / fw);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * fw / fh);
        }
        if (cw <= 0 || ch <= 0) return src;
        Bitmap part = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        Bitmap out = Bitmap.createScaledBitmap(part, picker.getOutPutX(), picker.getOutPutY(), true);
        File dir = new File(getCacheDir(), "crop");
        dir.mkdirs();
        File dst = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(dst)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return dst;
        } catch (IOException e) {
            return src;
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                out.add(f);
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
            LinearLayout row = new LinearLayout(ImageGridActivity.this);
            ImageView image = new ImageView(ImageGridActivity.this);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            String path = files.get(position).getAbsolutePath();
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(ImageGridActivity.this, path, image, size, size);
            }
            TextView name = new TextView(ImageGridActivity.this);
            name.setText(files.get(position).getName());
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (picker.isMultiMode()) {
                CheckBox check = new CheckBox(ImageGridActivity.this);
                check.setFocusable(false);
                check.setClickable(false);
                check.setChecked(listView.isItemChecked(position));
                row.addView(check);
            }
            return row;
        }
    }
}
