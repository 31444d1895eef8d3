/*
 * Collects a feedback type, up to 300 characters of text and optional images, then submits them to
 * the server. The type grid keeps one selected FeedbackModel in typeList, and the text watcher
 * enforces the length limit. The Uri list given to the image grid always ends with an upload icon,
 * and tapping the grid opens the Matisse picker once the storage permission is granted. On submit,
 * any picked images are uploaded first under a progress dialog, and the returned URLs are attached
 * to feedbackData before addFeedback is sent; with no images, addFeedback is sent directly.
 */
package com.lorbevia.merchant.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.feedback.FeedbackApi;
import com.lorbevia.merchant.api.feedback.data.FeedbackData;
import com.lorbevia.merchant.base.adapter.grid.GridFeedbackAdapter;
import com.lorbevia.merchant.base.adapter.grid.GridImageAdapter;
import com.lorbevia.merchant.base.adapter.grid.model.FeedbackModel;
import com.lorbevia.merchant.databinding.ActivityFeedbackBinding;
import com.lorbevia.merchant.utils.MyGlideEngine;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedbackActivity extends AppCompatActivity {
    private ActivityFeedbackBinding binding;
    /**
     * Reused across submit taps; type and opinion are overwritten on each tap, and the URLs only
     * when images are uploaded.
     */
    final FeedbackData feedbackData = new FeedbackData();
    private GridImageAdapter gridImageAdapter;

    /**
     * Always 0, so the counter shows the plain text length.
     */
    private final int num = 0;
    /**
     * Character limit enforced in afterTextChanged; the counter and toast texts hard-code 300
     * separately.
     */
    public int mMaxNum = 300;
    /**
     * Resource URI of the upload icon, kept as the last image entry so the grid always shows a
     * tile for adding images.
     */
    private Uri uri;
    /**
     * Request code for the storage permission request, checked in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ADDRESS = 100;

    /**
     * The selection flags in these models are the only record of the chosen type; submit reads the
     * first one that is flagged.
     */
    private final List<FeedbackModel> typeList = new ArrayList<>(Arrays.asList(
            new FeedbackModel("体验不好", false),
            new FeedbackModel("功能问题", false),
            new FeedbackModel("商品问题", false),
            new FeedbackModel("配送问题", false),
            new FeedbackModel("服务问题", false),
            new FeedbackModel("其他", false)));

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        Resources resources = getResources();


        progressDialog = new ProgressDialog(this);//创建对象
        progressDialog.setTitle("上传进度");//设置标题栏
        progressDialog.setCancelable(false);//设置弹窗是否可以取消
        progressDialog.setCanceledOnTouchOutside(false);//设置点击外部是否可以收起弹窗
        progressDialog.setMax(100); //设置进度条最大值
        progressDialog.setIndeterminate(false);//设置进度是否不确定
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条类型


        uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(R.mipmap.icon_upload_pic)
                + "/" + resources.getResourceTypeName(R.mipmap.icon_upload_pic) +
                "/" + resources.getResourceEntryName(R.mipmap.icon_upload_pic));

        binding.mPublishTextNum.setText("0/300");
        /*
          当内容高度超出布局时，Scroll的滑动事件会和EditText的滑动事件冲突。
          我们需要让EditText的滑动事件优先级更高。
         */
        binding.etSuggest.setOnTouchListener((view, motionEvent) -> {
            if (binding.etSuggest.canScrollVertically(1) || binding
                    .etSuggest.canScrollVertically(-1)) {
                // While the text can still scroll, the parent is stopped from taking the gesture;
                // lifting the finger hands interception back to the parent.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false lets the EditText still handle the touch itself.
            return false;
        });
        binding.etSuggest.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的内容

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的内容
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // num is 0, so with 12 typed characters the counter reads 12/300.
                int number = num + editable.length();
                binding.mPublishTextNum.setText(number + "/300");
                int keyStart = binding.etSuggest.getSelectionStart();
                int keyEnd = binding.etSuggest.getSelectionEnd();
                // Over the limit, the character just before the cursor is removed. Typing a 301st
                // character at the end gives keyStart 301 and deletes the range 300 to 301.
                // setText runs this watcher again, which then sees 300 characters and stops.
                if (wordNum.length() > mMaxNum) {
                    editable.delete(keyStart - 1, keyEnd);
                    binding.etSuggest.setText(editable);
                    // The cursor is put back where the removed character was, since setText does
                    // not keep the old cursor position.
                    binding.etSuggest.setSelection(keyStart - 1);//设置光标位置
                    ToastUtils.showShort("最多输入300字");
                }
            }
        });


        GridFeedbackAdapter gridFeedbackAdapter = new GridFeedbackAdapter(getBaseContext(), typeList);
        // Single choice: every flag is cleared before the tapped one is set, and then the grid
        // redraws.
        binding.gvType.setOnItemClickListener((parent, view, position, id) -> {
            for (FeedbackModel feedbackModel : typeList) {
                feedbackModel.setSelect(false);
            }
            typeList.get(position).setSelect(true);
            gridFeedbackAdapter.notifyDataSetChanged();
        });
        binding.gvType.setAdapter(gridFeedbackAdapter);

        List<Uri> imageUri = new ArrayList<>();
        imageUri.add(uri);
        gridImageAdapter = new GridImageAdapter(getBaseContext(), imageUri);
        binding.gvImage.setOnItemClickListener((parent, view, position, id) -> {
            // Without the storage permission the picker is not opened here; a granted request
            // opens it from onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ADDRESS);
                return;
            }
            // Any tile, including the upload icon, opens the picker; the chosen images come back
            // in onActivityResult.
            Matisse.from(FeedbackActivity.this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(99)
                    .imageEngine(new MyGlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        });
        binding.gvImage.setAdapter(gridImageAdapter);


        initClick();
        initData();
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        binding.btSubmit.setOnClickListener(v -> {
            // Takes the first selected type; with none selected, feedbackType keeps the value it
            // had before this tap.
            for (FeedbackModel feedbackModel : typeList) {
                if (feedbackModel.getSelect()) {
                    feedbackData.setFeedbackType(feedbackModel.getName());
                    break;
                }
            }
            feedbackData.setFeedbackOpinion(binding.etSuggest.getText().toString().trim());
            if (StringUtils.isTrimEmpty(feedbackData.getFeedbackType())) {
                ToastUtils.showShort("请选择反馈类型");
            } else if (StringUtils.isTrimEmpty(feedbackData.getFeedbackOpinion())) {
                ToastUtils.showShort("请输入建议");
            } else {

                List<File> files = new ArrayList<>();
                for (Uri uri : gridImageAdapter.getData()) {
                    files.add(UriUtils.uri2File(uri));
                }
                // The list always holds the upload icon, so more than one entry means the user
                // picked at least one image.
                if (files.size() > 1) {
                    progressDialog.show();
                    FeedbackApi.uploadFeedback(files, new JsonCallback<QiQiResponse<List<String>>>() {
                        @Override
                        public void onSuccess(Response<QiQiResponse<List<String>>> response) {
                            // The server's returned URLs are stored before addFeedback so the
                            // feedback record refers to the uploaded images.
                            feedbackData.setUrls(response.body().data);
                            FeedbackApi.addFeedback(feedbackData, new JsonCallback<QiQiResponse<Void>>() {
                                @Override
                                public void onSuccess(Response<QiQiResponse<Void>> response) {
                                    ToastUtils.showShort("提交成功");
                                    // The dialog cannot be cancelled, so each outcome path has to
                                    // dismiss it.
                                    progressDialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onError(Response<QiQiResponse<Void>> response) {
                                    super.onError(response);
                                    progressDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void uploadProgress(Progress progress) {
                            super.uploadProgress(progress);
                            // fraction runs from 0 to 1; for 0.456 this gives 45.6, and intValue
                            // truncates it to 45 on the 0 to 100 bar.
                            Number percent_progress = progress.fraction * 100;
                            progressDialog.setProgress(percent_progress.intValue());
                        }

                        @Override
                        public void onError(Response<QiQiResponse<List<String>>> response) {
                            super.onError(response);
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    // No images were picked, so the feedback is sent with no upload and no
                    // progress dialog.
                    FeedbackApi.addFeedback(feedbackData, new JsonCallback<QiQiResponse<Void>>() {
                        @Override
                        public void onSuccess(Response<QiQiResponse<Void>> response) {
                            ToastUtils.showShort("提交成功");
                            finish();
                        }
                    });
                }
            }
        });
    }


    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled picker leaves the grid unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == -1) {
            List<Uri> uris = Matisse.obtainResult(data);
            // The upload icon is appended after the picked images, so the new list replaces
            // earlier picks instead of adding to them.
            uris.add(uri);
            gridImageAdapter.setData(uris);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_ADDRESS) {
            // 0 is PackageManager.PERMISSION_GRANTED; a grant opens the picker as the original tap
            // would have, while a denial closes the whole screen. An empty result array does
            // neither.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                Matisse.from(FeedbackActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(99)
                        .imageEngine(new MyGlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
            } else if (grantResults.length > 0) {
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initData() {


    }

}
