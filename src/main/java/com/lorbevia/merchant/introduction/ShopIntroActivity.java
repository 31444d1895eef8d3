/*
 * Lets a merchant view and edit a shop description made of a text, one main image and a grid of
 * extra images, backed by HTTP calls through OkHttpUtils. On creation it loads the current values
 * from getshopdescinfo, filling the text view, the azhutu image and futulist, whose paths the grid
 * adapter shows. Picking an image sets the static PICMARK to R.id.zhutu or R.id.futus and shows a
 * popup that starts the image picker. onActivityResult then passes the chosen file to editImg,
 * which uploads it as base64 and stores the returned path in mainPic or appends it to futulist, so
 * PICMARK must stay unchanged until that upload responds. Saving joins futulist with '|' and posts
 * it with mainPic, the text and the shop id.
 */
package com.lorbevia.merchant.introduction;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbevia.merchant.Adapter.IntroductionGvAdapter;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.Base64Encoder;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.UtilTool;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopIntroActivity extends BaseActivity {
    /**
     * Never read or written in the shown code.
     */
    private String futuPic;
    MyApplication myApplication;
    /**
     * Server path of the main image; it is set from the loaded shop info or from an upload
     * response and sent as "img" on save.
     */
    private String mainPic;
    ImageView delzhutu;
    TextView tv_desc;
    /**
     * Static, so every instance shares it; it holds the value stored under "token" and is sent as
     * "id" to both shop endpoints.
     */
    public static String shopid;
    public static final int IMAGE_PICKER = 0;
    /**
     * Static routing flag holding R.id.zhutu or R.id.futus, or 0 before any pick; crop, upload and
     * result handlers read it to decide whether a result updates the main image or the grid.
     */
    public static int PICMARK = 0;
    public static final int CONSULT_DOC_PICTURE = 1000;
    public static final int CONSULT_DOC_CAMERA = 1001;
    /**
     * Matches index 0 of the items in createSelectImageDialog, so "which == SELECT_PICTURE" picks
     * the album entry.
     */
    private int SELECT_PICTURE = 0;
    private int SELECT_CAMERA = 1;
    PopupWindow popupWindow;
    /**
     * Rebuilt as a one-element list on each crop before it is handed to uploadFile.
     */
    private List<File> files;
    ImagePicker imagePicker;
    ImageView azhutu;
    /**
     * MediaStore row created for the camera to write into; it stays set after the capture intent
     * is started.
     */
    private Uri cameraFileUri;
    ImageView addzhutu;
    ImageView addfutu;
    GridView futus;
    IntroductionGvAdapter adapter;
    /**
     * Paths of the extra images in display order; the grid adapter holds this same list, so each
     * change must be followed by notifyDataSetChanged.
     */
    List<String> futulist = new ArrayList<>();
    public static final int CORP_CAMERA_IMAGE = 1002;


    private Button btn_save;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_intro);
        setHeader(R.color.bcolor, "商家简介", "", -1);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);

        // ADJUST_PAN pans the window rather than resizing it when the keyboard opens over the
        // description field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        myApplication = ((MyApplication) getApplication());
        // The id must be read before getShopinfo runs at the end of onCreate, since that request
        // sends it.
        shopid = myApplication.getSp().getString("token", "");
        imagePicker = myApplication.getImagePicker();


        tv_desc = ((TextView) findViewById(R.id.tv_desc));
        azhutu = findViewById(R.id.azhutu);
        delzhutu = findViewById(R.id.delzhutu);
        delzhutu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the views change here; mainPic keeps its old value, so btn_save refuses to
                // save until a new main image is shown.
                azhutu.setVisibility(View.GONE);
                delzhutu.setVisibility(View.GONE);
                addzhutu.setVisibility(View.VISIBLE);

            }
        });
        ImageView back6 = findViewById(R.id.back6);
        back6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopIntroActivity.this.finish();
            }
        });

        TextView introductionsave = findViewById(R.id.introductionsave);
        introductionsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveIntroduction();
            }
        });


        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed: mainPic can still be set after delzhutu hides the image,
                // and the visibility test catches that case.
                if(!TextUtils.isEmpty(mainPic)&&azhutu.getVisibility()==View.VISIBLE) {
                    saveIntroduction();
                    // The save request is asynchronous, so the activity finishes without waiting
                    // for its response.
                    ShopIntroActivity.this.finish();
                }else{
                    UtilTool.toast(ShopIntroActivity.this,"请上传主图");
                }
            }
        });

        addzhutu = findViewById(R.id.zhutu);
        addzhutu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before showPop, which reads PICMARK to pick the crop size.
                PICMARK=R.id.zhutu;
                showPop(view);
            }
        });

        adapter = new IntroductionGvAdapter(this, futulist);

        futus = findViewById(R.id.futus);

        futus.setAdapter(adapter);
        futus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the position equal to futulist.size(), one past the last path, opens the
                // picker; with 3 paths, tapping position 3 opens it, and once 10 paths are held,
                // position 10 is excluded, so the grid no longer adds images.
                if (i!=10) {
                    if (i == futulist.size()) {
                        PICMARK=R.id.futus;
                        showPop(view);
                    }
                }
            }
        });
        // The dialog must exist before any upload calls progressDialog.show().
        initProgressDialog();
        getShopinfo();
    }

    /**
     * Posts the shop id and fills the text, the main image and the grid from the "data" object;
     * any parse error or missing key is caught and printed, and fields already set before it stay
     * as they are.
     */
    private void getShopinfo(){
        PostRequest post = OkHttpUtils.post(BaseUrl.Url + "/app/supshop/getshopdescinfo").params("id", this.shopid).connTimeOut(90000);
         post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    tv_desc.setText(data.getString("desc"));
                    // Glide runs before the empty check, so the load is started even when "img" is
                    // empty.
                    Glide.with(getApplicationContext()).load(BaseUrl.Url+data.getString("img")).into(azhutu);
                    if(!TextUtils.isEmpty(data.getString("img"))) {
                        delzhutu.setVisibility(View.VISIBLE);
                        mainPic = data.getString("img");
                    }
                    if(!TextUtils.isEmpty(data.getString("descpic"))){
                        // split takes a regex, so the pipe must be escaped; "a.jpg|b.jpg" yields
                        // two entries, which are appended to any paths already in futulist.
                        String[] strs = data.getString("descpic").split("\\|");
                        for(int i=0;i<strs.length;i++){
                            futulist.add(strs[i]);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Both branches write to the same cropped.jpg in the cache directory, so each crop overwrites
     * the last; the main image uses a 5:7 aspect and the grid 570:342.
     */
    private void beginCrop(Uri source) {
        if (PICMARK == R.id.zhutu) {
            Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
            Crop.of(source, destination).withAspect(5,7).start(this);
        }else if (PICMARK == R.id.futus) {
            Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
            Crop.of(source, destination).withAspect(570,342).start(this);
        }
    }

    /**
     * The cropped output URI is turned into a File through java.net.URI, which only works for a
     * file: URI such as the one beginCrop builds; a failure there is logged and no upload is
     * started.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK && PICMARK== R.id.zhutu) {
            azhutu.setImageURI(Crop.getOutput(result));
            try {
                files = new ArrayList<>();
                files.add(new File(new URI(Crop.getOutput(result).toString())));
                    uploadFile(progressDialog, files);
            }catch (Exception e){
                    Log.i("PCK","" + e);
                }
            Log.i("PCK","" + Crop.getOutput(result));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }else if(resultCode==RESULT_OK&&PICMARK== R.id.futus){
            try {
                files = new ArrayList<>();
                files.add(new File(new URI(Crop.getOutput(result).toString())));
                uploadFile(progressDialog, files);
            }catch (Exception e){
                Log.i("PCK","" + e);
            }
            Log.i("PCK","" + Crop.getOutput(result));
        }
    }

    /**
     * Sends the files as multipart field "file"; the "desc" field of the JSON reply is the stored
     * path, routed by PICMARK like in editImg.
     */
    public void uploadFile(final ProgressDialog progressDialog, final List<File> files) {
        progressDialog.show();


        PostRequest post = OkHttpUtils.post(BaseUrl.Url + "/upload").addFileParams("file", files).connTimeOut(90000);


        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if(PICMARK== R.id.zhutu){
                            mainPic=jsonObject.getString("desc");
                        }else if(PICMARK== R.id.futus){
                            futulist.add( jsonObject.getString("desc"));
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                progressDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The dialog is non-cancelable, so it must be dismissed on errors as well as on
                // responses.
                progressDialog.dismiss();
                super.onError(isFromCache, call, response, e);
            }
        });

    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("loading...");
        // Non-cancelable, so the user cannot close it while an upload runs; only uploadFile's
        // callbacks dismiss it.
        progressDialog.setCancelable(false);
    }

    /**
     * Offers album or camera; PICMARK is set from the clicked view's id, and items other than
     * index 0 take the camera path.
     */
    protected void createSelectImageDialog(final View view) {
        final CharSequence[] items = {"相册", "照相机"};
        AlertDialog dialog = new AlertDialog.Builder(ShopIntroActivity.this)
                .setTitle("选择图片来源")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Permission requests are asynchronous, so the chosen action below runs at
                        // once whether or not they are granted.
                        if (ContextCompat.checkSelfPermission(ShopIntroActivity.this,
                                Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ShopIntroActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    1);
                        }
                        if (ContextCompat.checkSelfPermission(ShopIntroActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ShopIntroActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        }
                        if (which == SELECT_PICTURE) {
                            if (view.getId() == R.id.zhutu) {
                                PICMARK =R.id.zhutu;
                                Crop.pickImage(ShopIntroActivity.this);
                            } else if (view.getId() == R.id.futus) {
                                PICMARK =R.id.futus;
                                Crop.pickImage(ShopIntroActivity.this);
                            }
                        } else {
                            if (view.getId() == R.id.zhutu) {
                                PICMARK =R.id.zhutu;
                            } else if (view.getId() == R.id.futus) {
                                PICMARK =R.id.futus;
                            }
                            // The file is named after the current time in milliseconds and
                            // registered in MediaStore so the camera can write to the returned
                            // content URI.
                            File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
                            cameraFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
                            startActivityForResult(intent, CONSULT_DOC_CAMERA);
                        }
                    }
                }).create();
        dialog.show();
    }

    /**
     * Joins futulist into one '|'-separated string; ["a","b"] becomes "|a|b" and then "a|b" after
     * the first character is dropped, and an empty list gives "".
     */
    private void saveIntroduction() {
        StringBuffer sbfutus=new StringBuffer();
        for(int i=0;i<futulist.size();i++){
            sbfutus.append("|"+futulist.get(i));
        }
        if(sbfutus.length()>0) {
            sbfutus.deleteCharAt(0);
        }
        String desc = tv_desc.getText().toString();
        if(TextUtils.isEmpty(desc)){

        }
        PostRequest post = OkHttpUtils.post(BaseUrl.Url + "/app/supshop/shopdescinfosave ").params("id", this.shopid).params("img", this.mainPic).params("desc",desc).params("descpic", sbfutus.toString()).connTimeOut(90000);
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // resCode "0" means success; any other code shows the server's resDesc, and a
                    // reply without these keys is only printed.
                    if (jsonObject.getString("resCode").equals("0")) {
                        UtilTool.toast(ShopIntroActivity.this,"保存成功");
                    } else {
                        UtilTool.toast(ShopIntroActivity.this,jsonObject.getString("resDesc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }
        });
    }

    /**
     * Sets the picker crop size for the current PICMARK first, then shows a bottom popup with
     * camera, album and cancel entries while the window is dimmed to half opacity.
     */
    public void showPop(View v) {
        if (PICMARK == R.id.zhutu) {
            initZhutuImagePicker();
        } else if (PICMARK == R.id.futus) {
            initFutuImagePicker();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.user_photo, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // A background drawable lets the popup close on touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // 响应键盘事件
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 出入动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // 设置背景渐暗
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        this.getWindow().setAttributes(lp);
        // Restores full opacity however the popup is closed, undoing the dimming set above.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ShopIntroActivity.this.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                ShopIntroActivity.this.getWindow().setAttributes(lp);
            }
        });
        TextView photo_photo = (TextView) view.findViewById(R.id.photo_photo);
        TextView photo_album = (TextView) view.findViewById(R.id.photo_album);
        TextView photo_dimss = (TextView) view
                .findViewById(R.id.photo_dimss);

        // 拍照事件
        photo_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission a request is made and the popup stays open, so nothing
                // is started on this tap.
                if (checkPer()) {
                    Intent intent1 = new Intent(ShopIntroActivity.this, ImageGridActivity.class);
                    // "TAKE" true is the only difference from the album entry, which starts the
                    // same activity with the same request code.
                    intent1.putExtra("TAKE", true);
                    startActivityForResult(intent1, IMAGE_PICKER);
                    popupWindow.dismiss();

                }

            }
        });

        // 从相册事件
        photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopIntroActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                popupWindow.dismiss();
            }
        });

        // 取消事件
        photo_dimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 5);

    }

    /**
     * Returns true only when camera permission is already granted; otherwise it requests it with
     * CORP_CAMERA_IMAGE as the request code and returns false.
     */
    private boolean checkPer() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    CORP_CAMERA_IMAGE);
            return false;
        }
        return true;
    }


    /**
     * Decodes the file, re-encodes it as JPEG at quality 50, and posts it as a data URI to
     * BaseUrl.upload; the "desc" of the reply becomes mainPic or is appended to futulist according
     * to PICMARK at reply time.
     */
    public void editImg(String path) {
        Bitmap photo = BitmapFactory.decodeFile(path);
        String file = Bitmap2StrByBase64(photo);

        PostRequest post = OkHttpUtils.post(BaseUrl.upload).params("base64context", "data:image/jpeg;base64," + file);
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                Log.i("test", "上传图片: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String desc = jsonObject.getString("desc");
                    if(PICMARK== R.id.zhutu){
                        mainPic=desc;
                    }else if(PICMARK== R.id.futus){
                        futulist.add(desc);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Quality 50 trades image detail for a smaller request body; the bytes are returned as base64
     * text without the data-URI prefix, which editImg adds.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();// 定义一个字节数组输出流
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);// 将位图信息压缩到指定的输出流中
        byte[] bytes = bos.toByteArray();// 根据目前所有的信息创建一个新的字节数组
        String file = Base64Encoder.encode(bytes);// 将字节数组编码为基于base64的字符串
        return file;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with result code 1004 and data are handled; anything else, including
        // a cancel, is ignored.
        if (resultCode == 1004 && data != null && requestCode == IMAGE_PICKER) {

            if (PICMARK == R.id.zhutu) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The main image is previewed from the local file at once, while mainPic only
                // changes when the upload reply arrives.
                imagePicker.getImageLoader().displayImage(this, images.get(0).path, azhutu, 500, 500);
                azhutu.setVisibility(View.VISIBLE);
                addzhutu.setVisibility(View.GONE);
                delzhutu.setVisibility(View.VISIBLE);

                editImg(images.get(0).path);
            } else if (PICMARK == R.id.futus) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first selected item is used, and the grid shows nothing new until the
                // upload reply adds the path.
                editImg(images.get(0).path);
            }
        }
    }

    /**
     * Fixed 585x750 size for both crop frame and output, a 39:50 ratio.
     */
    private void initZhutuImagePicker(){
        imagePicker.setFocusWidth(585);   //裁剪原像宽度
        imagePicker.setFocusHeight(750);  //裁剪原像高度
        imagePicker.setOutPutX(585);//保存文件的宽度
        imagePicker.setOutPutY(750);//保存文件的高度
    }
    private void initFutuImagePicker(){
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Height is about three fifths of the display width, for example roughly 648 for a width
        // of 1080, truncated by the int cast.
        int height = (int) (width/1.6666666666666667);
        imagePicker.setFocusWidth(width);   //裁剪宽度
        imagePicker.setFocusHeight(height);  //裁剪高度
        imagePicker.setOutPutX(width);//保存文件的宽度
        imagePicker.setOutPutY(height);//保存文件的高度
    }
}
