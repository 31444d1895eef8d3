/*
 * Collects a staff member's details for a shop and posts them to the server, either as a new entry
 * or, when the launching intent carries "from" equal to "1", as an edit of an existing one.
 * onCreate wires the views and then starts getZhiWu. Its background thread fetches the shop's
 * positions and hands them to the main-thread handler, which fills the spinner and, in edit mode,
 * prefills the form. Each image slot records itself in the static PICMARK and opens a popup that
 * launches the picker; onActivityResult passes the chosen file to editImg, which uploads it and
 * stores the returned path in mainPic or healthpicstr. The save button checks the name and
 * position, then hands every field to saveYuanGong.
 */
package com.lorbevia.merchant.staff;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.SpinnerOption;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.Base64Encoder;
import com.lorbevia.merchant.Util.DatedialogUtils;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.StreamUtils;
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the form state between asynchronous steps: strType comes from the spinner, mainPic and
 * healthpicstr from image uploads, and ygid from the intent in edit mode. saveYuanGong reads them
 * all at once, so whatever they hold when save is tapped is what gets sent.
 */
public class TjygActivity extends BaseActivity {

    public static final int CONSULT_DOC_PICTURE = 1000;
    public static final int CONSULT_DOC_CAMERA = 1001;
    /**
     * Request code for both the camera and the album launches of ImageGridActivity;
     * onActivityResult acts only on results carrying this code.
     */
    public static final int IMAGE_PICKER = 0;
    /**
     * Used by checkPer as a permission request code, not as an activity request code.
     */
    public static final int CORP_CAMERA_IMAGE=1002;
    private ImageView addpic;
    ImagePicker imagePicker;
    private Spinner spinner;
    /**
     * Backs the spinner adapter and is indexed by onItemSelected, so it must stay the same list
     * the adapter was built from; getZhiWu assigns it on its worker thread and the handler assigns
     * it again from the message.
     */
    private List<SpinnerOption> list;
    /**
     * Value of the selected position, sent as positionid; saving is refused while it is empty.
     */
    private String strType;
    private Intent intent;
    /**
     * Null for a new staff member; in edit mode it is taken from the "ygid" extra and sent under
     * the "id" key.
     */
    private String ygid;

    PopupWindow popupWindow;
    private EditText ygname;
    private EditText ygnum;
    /**
     * MediaStore row created for a camera capture in createSelectImageDialog and passed to the
     * camera as its output location.
     */
    private Uri cameraFileUri;


    /**
     * 图片来源
     */
    private int SELECT_PICTURE = 0;
    /**
     * These indices match the order of the choices in createSelectImageDialog, so a tap on item 0
     * opens the album and a tap on item 1 opens the camera.
     */
    private int SELECT_CAMERA = 1;

    /**
     * Server path of the health certificate image, taken from an upload response's "desc" or from
     * the "healthpic" extra and sent as icpic; Glide loads it with BaseUrl.Url in front, so it
     * holds a path relative to that base.
     */
    private String healthpicstr;
    private ImageView healthpic;/*健康证上传*/
    /**
     * Created once in initProgressDialog and shared by saveYuanGong and uploadFile.
     */
    private ProgressDialog progressDialog;
    private List<File> files;
    /**
     * Server path of the staff photo, filled like healthpicstr and sent as mainpic.
     */
    private String mainPic;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjyg);
        setHeader(R.color.bcolor, "添加员工", "", -1);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
        // The picker instance belongs to the application, so the crop sizes set through
        // initImagePicker stay on it until they are set again.
        imagePicker = ((MyApplication) getApplication()).getImagePicker();
        intent = getIntent();
        ygname = (EditText) findViewById(R.id.ygname);/*员工姓名*/
        ygnum = (EditText) findViewById(R.id.ygnum);/*员工编号*/
        addpic = (ImageView) findViewById(R.id.addpic2);/*员工照片*/
        spinner = (Spinner) findViewById(R.id.spLb);/*员工类别*/
        healthpic = (ImageView) findViewById(R.id.addpic3);/*健康证上传*/
        // Must run before any click can reach saveYuanGong or uploadFile, both of which show this
        // dialog.
        initProgressDialog();
        //员工照片上传
        addpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PICMARK is set before showPop because showPop reads it to choose the crop size,
                // and the picker result is later routed to the slot it names.
                PICMARK = R.id.addpic2;
                //弹出照相机
                showPop(v);
            }
        });
        //健康证上传
        healthpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PICMARK = R.id.addpic3;
                //弹出照相机
                showPop(v);
            }
        });

        // Closes the screen without validating or sending anything.
        TextView save = (TextView) findViewById(R.id.save2);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ygname.getText().toString();
                String num = ygnum.getText().toString();
                finish();

            }
        });
        Button btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ygname.getText().toString();
                String num = ygnum.getText().toString();
                // Only the name and the position are required; the number, both images and both
                // dates may be empty and are sent as they are. If the positions never loaded,
                // strType stays null and the position prompt appears.
                if (TextUtils.isEmpty(name)) {
                    UtilTool.toast(getApplicationContext(), "请输入员工姓名");
                } else if (TextUtils.isEmpty(strType)) {
                    UtilTool.toast(getApplicationContext(), "请添加员工职务");
                } else {
                    String ruzhi_date = et_ruzhi_date.getText().toString();
                    String healthe_date = et_healthe_date.getText().toString();
                    saveYuanGong(progressDialog, name, mainPic, strType, num, ygid, healthpicstr, ruzhi_date, healthe_date);
                    // saveYuanGong returns as soon as the request is queued; the result toast
                    // and closing the screen come from its callback.
                }
            }
        });

        // Fires for user choices and also for the setSelection call in edit mode, so strType
        // always follows the option the spinner shows.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strType = list.get(position).getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ImageView back = (ImageView) findViewById(R.id.back5);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView iv_date = (ImageView) findViewById(R.id.iv_date);
        et_ruzhi_date = (EditText) findViewById(R.id.et_ruzhi_date);
        iv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a date dialog starting at today and writes the picked date into the
                // entry-date field, which save sends as positiontime.
                DatedialogUtils.showDatePickerDialog(TjygActivity.this, 3, et_ruzhi_date, Calendar.getInstance());
            }
        });
        ImageView iv__healthe_date = (ImageView) findViewById(R.id.iv__healthe_date);
        et_healthe_date = (EditText) findViewById(R.id.et_healthe_date);
        iv__healthe_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The health certificate date chosen here is sent as endtime.
                DatedialogUtils.showDatePickerDialog(TjygActivity.this, 3, et_healthe_date, Calendar.getInstance());
            }
        });
        // Called last so that both date fields are already assigned when the handler writes to
        // them in edit mode.
        getZhiWu();
    }

    /**
     * Assigned in onCreate and read by the save button and the handler.
     */
    private EditText et_ruzhi_date, et_healthe_date;

    /**
     * Created during field initialization on the main thread, so handleMessage runs on the main
     * looper and may touch views; the only message it receives is the position list from getZhiWu.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            list = (List<SpinnerOption>) msg.obj;
            ArrayAdapter<SpinnerOption> adapter = new ArrayAdapter<>(TjygActivity.this, R.layout.support_simple_spinner_dropdown_item, list);
            spinner.setAdapter(adapter);
            // Defaults strType to the first option; with an empty list strType keeps its previous
            // value, and save stays blocked if it never had one.
            if (list.size() > 0)
                strType = list.get(0).getValue();
            // Edit-mode prefill waits for the positions because the stored position can only be
            // selected once the adapter holds them; if getZhiWu gets no 200 response or fails to
            // parse, none of these fields are filled.
            if ("1".equals(intent.getStringExtra("from"))) {
                String healthpics = intent.getStringExtra("healthpic");
                healthpicstr = healthpics;
                if (!TextUtils.isEmpty(healthpics))
                    Glide.with(TjygActivity.this).load(BaseUrl.Url + healthpics).into(healthpic);
                mainPic = intent.getStringExtra("staffimg");
                if (!TextUtils.isEmpty(intent.getStringExtra("staffimg")))
                    Glide.with(TjygActivity.this).load(BaseUrl.Url + intent.getStringExtra("staffimg")).into(addpic);
                ygname.setText(intent.getStringExtra("name"));
                ygnum.setText(intent.getStringExtra("no"));
                // There is no break, so if several options share the id, the last match is
                // selected. Example: positionid "7" matching the option at index 2 selects index
                // 2, and onItemSelected then sets strType to "7".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(intent.getStringExtra("positionid"))) {
                        spinner.setSelection(i, true);
                    }
                }
                ygid = intent.getStringExtra("ygid");
                et_ruzhi_date.setText(intent.getStringExtra("ruzhidate"));
                et_healthe_date.setText(intent.getStringExtra("healthdate"));
            }
        }
    };

    /**
     * Shows the blocking dialog, posts every form field asynchronously and returns at once; the
     * server replies with a JSON object whose "resDesc" text is shown to the user.
     */
    private void saveYuanGong(final ProgressDialog dialog, String name, String mainpic, String postionid, String no, String ygid,
                              String icpic, String ruzhi_data, String healthe_data) {
        dialog.show();
        String id = "";
        // id becomes "id" only when ygid has text, so an edit sends the existing id under that
        // key; for a new entry id keeps its initial value and ygid is passed under it.
        if (!"".equals(ygid) && ygid!=null) {
            id = "id";
        }
        // shopid is read from YgglActivity's static field, so it must be set before this screen
        // opens; the timeout of 90000 ms is 90 seconds.
        OkHttpUtils.post(BaseUrl.Url + "/app/supshop/shopstaffsave").
                params("shopid", YgglActivity.shopid).
                params("name", name).
                params("mainpic", mainpic).
                params("positionid", postionid).
                params("no", no).
                params(id, ygid).
                params("icpic", icpic).
                params("positiontime", ruzhi_data).
                params("endtime", healthe_data).
                connTimeOut(90000L)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        // Any response that reaches here dismisses the dialog and closes the
                        // screen, whatever resDesc says; a body that is not valid JSON skips only
                        // the toast.
                        try {
                            JSONObject tiaoZhuan = new JSONObject(s);
                            Toast.makeText(TjygActivity.this,tiaoZhuan.getString("resDesc"),Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // On failure the screen stays open with the form intact, so the user can
                        // tap save again.
                        super.onError(isFromCache, call, response, e);
                        dialog.dismiss();
                        Toast.makeText(TjygActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }




    /**
     * Not cancelable, so the back key cannot dismiss it while a request runs; only the request
     * callbacks dismiss it.
     */
    private void initProgressDialog() {
        progressDialog=new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("loading...");
        progressDialog.setCancelable(false);
    }



    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
        Crop.of(source, destination).withAspect(3,5).start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (PICMARK == R.id.addpic2) {
            if (resultCode == RESULT_OK) {
                addpic.setImageURI(Crop.getOutput(result));
                try {
                    files = new ArrayList<>();
                    files.add(new File(new URI(Crop.getOutput(result).toString())));
                    uploadFile(progressDialog, files);
                } catch (Exception e) {
                    Log.i("PCK", ""+e);
                }
                Log.i("PCK", ""+Crop.getOutput(result));
            } else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (PICMARK == R.id.addpic3) {
            if (resultCode == RESULT_OK) {
                healthpic.setImageURI(Crop.getOutput(result));
                try {
                    files = new ArrayList<>();
                    files.add(new File(new URI(Crop.getOutput(result).toString())));
                    uploadFile(progressDialog, files);
                } catch (Exception e) {
                    Log.i("PCK", ""+e);
                }
                Log.i("PCK", ""+Crop.getOutput(result));
            } else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 上传图片文件
     *
     * @param files
     */
    public void uploadFile(final ProgressDialog dialog, List<File> files) {
        // Posts the files as multipart "file" parts; when the reply arrives, its "desc" is stored
        // in the slot PICMARK names at that moment, and a reply that fails to parse leaves both
        // paths unchanged.
        dialog.show();
        OkHttpUtils.post(BaseUrl.Url + "/upload")
                .addFileParams("file", files)
                .connTimeOut(90000L)//设置读写连接超时时间
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (PICMARK == R.id.addpic2) {
                                mainPic = object.getString("desc");
                            } else if (PICMARK == R.id.addpic3) {
                                healthpicstr = object.getString("desc");
                            }
                        }catch (Exception e){
                        }
                        dialog.dismiss();

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        dialog.dismiss();
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }

    /**
     * Offers album or camera; the camera branch registers a new MediaStore image row and asks the
     * camera to write into it under request code CONSULT_DOC_CAMERA.
     */
    protected void createSelectImageDialog(final View view) {
        CharSequence[] choice = {"相册", "照相机"};
        new AlertDialog.Builder(this)
                .setTitle("选择图片来源")
                .setItems(choice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Permission requests run asynchronously and do not wait for the user's
                        // answer; the album or camera is launched in the same tap whatever the
                        // outcome.
                        if (ContextCompat.checkSelfPermission(TjygActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(TjygActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        }

                        if (ContextCompat.checkSelfPermission(TjygActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //申请WRITE_EXTERNAL_STORAGE权限
                            ActivityCompat.requestPermissions(TjygActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                        /**
                         * 弹出系统相册
                         */
                        if (which == SELECT_PICTURE) {
                            //员工照片
                            if (view.getId() == R.id.addpic2) {
                                PICMARK = R.id.addpic2;
                                //健康证
                            } else {
                                PICMARK = R.id.addpic3;
                            }
                            Crop.pickImage(TjygActivity.this);
                        } else {
                            //员工照片
                            if (view.getId() == R.id.addpic2) {
                                PICMARK = R.id.addpic2;
                                //健康证
                            } else {
                                PICMARK = R.id.addpic3;
                            }
                            // 调用相机
                            // 打开本地相机
                            File constPath = Environment.
                                    getExternalStorageDirectory();
                            // The file is named after the current time in milliseconds, e.g.
                            // 123456 gives "123456.jpg" at the root of external storage.
                            File cameraFileDir = new File(constPath, System.currentTimeMillis() + ".jpg");
                            ContentValues resolverValues = new ContentValues(1);
                            resolverValues.put(MediaStore.Images.ImageColumns.DATA,
                                    cameraFileDir.getAbsolutePath());
                            cameraFileUri = getContentResolver().insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolverValues);
                            Intent cameraIntent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            cameraIntent.putExtra(
                                    MediaStore.EXTRA_OUTPUT, cameraFileUri);
                            /**
                             * 启动照相机
                             */
                            startActivityForResult(cameraIntent, CONSULT_DOC_CAMERA);
                        }
                    }
                })
                .create()
                .show();
    }


    /**
     * Runs the request on a new thread because Android forbids network access on the main thread.
     * It posts with shopid in the query string, a 10-second connect timeout, and parses only an
     * HTTP 200 body. Each entry of "data" must have "id" and "name"; if one is missing, the whole
     * parse throws and no message reaches the handler.
     */
    private void getZhiWu() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(BaseUrl.Url + "/app/supshop/shoppostionlist?shopid=" + YgglActivity.shopid);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setConnectTimeout(10000);
                    int responseCode = con.getResponseCode();
                    if (responseCode == 200) {
                        InputStream in = con.getInputStream();
                        String result = StreamUtils.streamToString(in);
                        JSONObject jb = new JSONObject(result);
                        JSONArray ja = jb.getJSONArray("data");
                        // A fresh list is built each time; it also becomes the field here, before
                        // the handler assigns it again.
                        list = new ArrayList<SpinnerOption>();
                        for (int i = 0; i < ja.length(); i++) {
                            SpinnerOption st = new SpinnerOption(ja.getJSONObject(i).getString("id"), ja.getJSONObject(i).getString("name"));
                            list.add(st);
                        }
                        Message msg = Message.obtain();
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //弹出选择提示的菜单
    public void showPop(View v) {
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        //员工照片上传
        if (PICMARK == R.id.addpic2) {
            initImagePicker(600,1000);
            //健康证上传
        } else if (PICMARK == R.id.addpic3) {
            initImagePicker(859,604);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.user_photo, null, false);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // Dims the activity to half opacity while the popup is shown; the dismiss listener
        // restores full opacity, which also covers touches outside, since an outside-touchable
        // popup with a background drawable dismisses itself on them.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        TextView photo_photo = (TextView) view.findViewById(R.id.photo_photo);
        TextView photo_album = (TextView) view.findViewById(R.id.photo_album);
        TextView photo_dimss = (TextView) view.findViewById(R.id.photo_dimss);

        photo_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                if (checkPer()){
                    Intent intent = new Intent(TjygActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, IMAGE_PICKER);
                    popupWindow.dismiss();
                }

            }
        });

        photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册选择
                Intent intent = new Intent(TjygActivity.this, ImageGridActivity.class);
                // The album path needs no camera permission, so it launches the picker straight
                // away.
                startActivityForResult(intent, IMAGE_PICKER);
                popupWindow.dismiss();
            }
        });

        photo_dimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The popup appears at the bottom of the window, offset 5 pixels; v only supplies the
        // window to attach to.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 5);
    }

    /**
     * Returns true only when the camera permission is already granted; otherwise it requests it
     * and returns false at once without waiting for the answer.
     */
    private boolean checkPer() {
        boolean is=false;
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},CORP_CAMERA_IMAGE);
        }else {
            is=true;
        }
        return is;
    }

    //区分当前拍照
    public static int PICMARK;


    /**
     * 图片上传并改变
     *
     * @param imagePath
     */
    public void editImg(String imagePath) {
        // Captures the slot now so the response is stored where it was meant to go. The whole file
        // is decoded to a bitmap, re-encoded and posted as a data URI to BaseUrl.upload. No
        // progress dialog is shown, so the path fields change only when the reply arrives; a save
        // tapped before then sends their previous values.
        final int mark = PICMARK;
        Bitmap photo = BitmapFactory.decodeFile(imagePath);
        String base64Data = Bitmap2StrByBase64(photo);
        OkHttpUtils.post(BaseUrl.upload)
                .params("base64context", "data:image/jpeg;base64," + base64Data)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "上传图片: " + s);
                        String desc = null;
                        try {
                            JSONObject object = new JSONObject(s);
                            desc = object.getString("desc");
                            // Unlike uploadFile, the slot is the one PICMARK named when the upload
                            // started; a JSON error leaves mainPic or healthpicstr at its previous value.
                            if (mark == R.id.addpic2) {
                                mainPic = desc;
                            } else if (mark == R.id.addpic3) {
                                healthpicstr = desc;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * bitmap转为base64
     *
     * @param bit
     * @return
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 50 on the 0 to 100 scale shrinks the upload; the pixel size stays whatever
        // decodeFile produced.
        bit.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        String encode = Base64Encoder.encode(bytes);
        return encode;
    }

    /**
     * Focus and output share the same width and height, so the saved crop has exactly the crop
     * box's pixel size, e.g. 600 by 1000 for the staff photo.
     */
    private void initImagePicker(int w,int h) {
        imagePicker.setFocusWidth(w);
        imagePicker.setFocusHeight(h);
        imagePicker.setOutPutX(w);
        imagePicker.setOutPutY(h);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled: the result code must be RESULT_CODE_ITEMS and the
        // request code IMAGE_PICKER; every other result, including camera captures started by
        // createSelectImageDialog, goes only to super.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // PICMARK is read here, not captured, so it must still name the slot that opened
                // the picker. Only the first selected image is used, shown at 500 by 500 before it
                // is uploaded.
                if (PICMARK == R.id.addpic2) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    imagePicker.getImageLoader().displayImage(this, images.get(0).path, addpic, 500, 500);
                    editImg(images.get(0).path);
                } else if (PICMARK == R.id.addpic3) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    imagePicker.getImageLoader().displayImage(this, images.get(0).path, healthpic, 500, 500);
                    editImg(images.get(0).path);
                }
            }
        }
    }
}
