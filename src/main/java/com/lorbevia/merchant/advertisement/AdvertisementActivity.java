/*
 * Manages up to three advertisement image slots for one shop, each made of an add button, an image
 * view, a delete button and a hidden id text. On every resume the slots are filled from the adlist
 * endpoint, and each entry's "sort" picks its slot. Adding starts by storing the slot in PICMARK
 * and opening a popup. The picker's result is shown in that slot, uploaded as Base64 by editImg,
 * then posted to adsave by saveAdvertisment, which reloads the list. Deleting hides the slot and
 * posts addelete with the slot's id. PICMARK is shared static state that every result path reads,
 * so it must be set before any picker starts.
 */
package com.lorbevia.merchant.advertisement;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slot N (1 to 3) uses addadN as its add button, addadvN as its image, deladN as its delete button
 * and advidN for the server id. A filled slot shows addadvN and deladN and hides addadN; an empty
 * slot shows only addadN.
 */
public class AdvertisementActivity extends BaseActivity{
    /**
     * The slot being filled, set before a picker or cropper is launched. onActivityResult,
     * handleCrop and uploadFile route by it, so it must hold R.id.addad1, addad2 or addad3.
     */
    public static int PICMARK;
    /**
     * Content Uri of the MediaStore row that createSelectImageDialog makes as the camera's output
     * target.
     */
    private Uri cameraFileUri;
    /**
     * The single-file list that handleCrop builds from the crop output and passes to uploadFile;
     * it is replaced on each crop.
     */
    private List<File> files;
    /**
     * Index values of the two items in the source dialog, so a click's which matches
     * SELECT_PICTURE for the first item and anything else for the camera.
     */
    private int SELECT_PICTURE = 0;
    private int SELECT_CAMERA = 1;
    /**
     * Server paths ("desc" from an upload) waiting to be posted to adsave. Entries are paired by
     * index with advMarkList, so both lists must grow and be cleared together.
     */
    private List<String> advList = new ArrayList<>();
    /**
     * The slot (PICMARK) each advList entry was picked for, at the same index.
     */
    private List<Integer> advMarkList = new ArrayList<>();
    /**
     * Ids from every adlist response, appended on each getAdvs call.
     */
    private List<String> alladvList = new ArrayList<>();
    private ProgressDialog progressDialog;
    PopupWindow popupWindow;
    MyApplication myApplication;
    /**
     * Sent as the "shopid" parameter on every request; onCreate fills it from the "token"
     * preference, empty if that key is absent. Being static, it is shared by all instances.
     */
    public static String shopid;
    /**
     * Set back to 0 when an adsave response arrives.
     */
    private int MARK = 0;
    private ImageView addadv1,addadv2,addadv3,addad1,addad2,addad3;
    private ImageView delad1,delad2,delad3;
    private TextView advid1,advid2,advid3;
    private TextView advsave;
    private ImageView advback;

    ImagePicker imagePicker;
    /**
     * Request codes for startActivityForResult and the permission request. Only IMAGE_PICKER is
     * handled in onActivityResult; CONSULT_DOC_CAMERA tags the camera intent and CORP_CAMERA_IMAGE
     * tags the camera permission request.
     */
    public final static int IMAGE_PICKER = 0;
    public final static int CONSULT_DOC_PICTURE = 1000;
    public final static int CONSULT_DOC_CAMERA = 1001;
    public final static int CORP_CAMERA_IMAGE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        setHeader( R.color.bcolor, "广告管理", "", android.graphics.Color.WHITE);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.bcolor);

        // The application object supplies both the preferences holding the shop id and the shared
        // ImagePicker that initImagePicker later configures.
        myApplication = (MyApplication)this.getApplication();
        shopid = myApplication.getSp().getString("token", "");
        imagePicker = myApplication.getImagePicker();
        advid1 = (TextView)findViewById(R.id.advid1);
        advid2 = (TextView)findViewById(R.id.advid2);
        advid3 = (TextView)findViewById(R.id.advid3);
        addad1 = (ImageView)findViewById(R.id.addad1);
        addadv1 = (ImageView)findViewById(R.id.addadv1);
        addad2 = (ImageView)findViewById(R.id.addad2);
        addadv2 = (ImageView)findViewById(R.id.addadv2);
        addad3 = (ImageView)findViewById(R.id.addad3);
        addadv3 = (ImageView)findViewById(R.id.addadv3);
        delad1 = (ImageView)findViewById(R.id.delad1);
        delad2 = (ImageView)findViewById(R.id.delad2);
        delad3 = (ImageView)findViewById(R.id.delad3);
        advsave = (TextView)findViewById(R.id.advsave);
        advback = (ImageView)findViewById(R.id.advback);

        // Both this button and advback only close the screen; saving happens through advsave, or
        // automatically after editImg uploads a picked image.
        Button btn_saveadv = (Button)findViewById(R.id.btn_saveadv);
        btn_saveadv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        advback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        advsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAdvertisment();
            }
        });
        // The slot turns empty on screen before any request is sent. The delete request goes out
        // only when the slot holds a server id, so an image that has no id yet is just hidden. The
        // three delete handlers differ only in their slot.
        delad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addadv1.setVisibility(View.GONE);
                addad1.setVisibility(View.VISIBLE);
                delad1.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(advid1.getText().toString())) {
                    String id = advid1.getText().toString();
                    delAdv(id);
                }
            }
        });
        delad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addadv2.setVisibility(View.GONE);
                addad2.setVisibility(View.VISIBLE);
                delad2.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(advid2.getText().toString())) {
                    String id = advid2.getText().toString();
                    delAdv(id);
                }
            }
        });
        delad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addadv3.setVisibility(View.GONE);
                addad3.setVisibility(View.VISIBLE);
                delad3.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(advid3.getText().toString())) {
                    String id = advid3.getText().toString();
                    delAdv(id);
                }
            }
        });
        // Each add button records its slot in PICMARK before the popup opens, so the picker result
        // that returns later in onActivityResult lands in that slot.
        addad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PICMARK = R.id.addad1;
                showPop(v);
            }
        });
        addad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PICMARK = R.id.addad2;
                showPop(v);
            }
        });
        addad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PICMARK = R.id.addad3;
                showPop(v);
            }
        });
        // The dialog must exist before uploadFile or saveAdvertisment runs, as both show and
        // dismiss it.
        initProgressDialog();
    }
    /**
     * onActivityResult runs before onResume when a picker returns, so the list is fetched again
     * right after a picked image has been put into its slot.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAdvs();
    }
    /**
     * Posts the shop id and the ad id to addelete with a 9-second connect timeout and toasts the
     * server's resDesc. A response that is not JSON or has no resDesc is only printed.
     */
    private void delAdv(String id){
        ((PostRequest) OkHttpUtils.<String>post(BaseUrl.Url+"/app/supshop/addelete")
                .params("shopid", shopid)
                .params("id", id)
                .connTimeOut(9 * 1000))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jo = new JSONObject(s);
                            UtilTool.toast(AdvertisementActivity.this,jo.getString("resDesc"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Posts the shop id to adlist and fills slots from the "data" array. For each entry, "sort"
     * "1", "2" or "3" chooses the slot; the image loads from BaseUrl.Url plus "resloc", and "id"
     * goes into the slot's id text. Any other sort value leaves every slot unchanged for that
     * entry.
     */
    private void getAdvs(){
        ((PostRequest) OkHttpUtils.<String>post(BaseUrl.Url+"/app/supshop/adlist")
                .params("shopid", shopid)
                .connTimeOut(9 * 1000))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jo =  new JSONObject(s);
                            JSONArray ja = jo.getJSONArray("data");
                            // Only arrays of length 1, 2 or 3 change the slots. An empty or longer
                            // array changes none, and slots not named by any entry keep their
                            // current state.
                            if(ja.length()==3){
                                String resloc0 = ja.getJSONObject(0).getString("resloc");
                                String resloc1 = ja.getJSONObject(1).getString("resloc");
                                String resloc2 = ja.getJSONObject(2).getString("resloc");
                                switch (ja.getJSONObject(0).getString("sort")){
                                    case "1":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc0).into(addadv1);advid1.setText(ja.getJSONObject(0).getString("id"));break;
                                    case "2":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc0).into(addadv2);advid2.setText(ja.getJSONObject(0).getString("id"));break;
                                    case "3":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc0).into(addadv3);advid3.setText(ja.getJSONObject(0).getString("id"));break;
                                }
                                switch (ja.getJSONObject(1).getString("sort")){
                                    case "1":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc1).into(addadv1);advid1.setText(ja.getJSONObject(1).getString("id"));break;
                                    case "2":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc1).into(addadv2);advid2.setText(ja.getJSONObject(1).getString("id"));break;
                                    case "3":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc1).into(addadv3);advid3.setText(ja.getJSONObject(1).getString("id"));break;
                                }
                                switch (ja.getJSONObject(2).getString("sort")){
                                    case "1":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc2).into(addadv1);advid1.setText(ja.getJSONObject(2).getString("id"));break;
                                    case "2":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc2).into(addadv2);advid2.setText(ja.getJSONObject(2).getString("id"));break;
                                    case "3":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc2).into(addadv3);advid3.setText(ja.getJSONObject(2).getString("id"));break;
                                }
                                // With three entries, all three slots are shown as filled after
                                // the switches, whatever sort values came back. With two entries
                                // or one, only the named slots are switched to filled.
                                addadv1.setVisibility(View.VISIBLE);
                                addadv2.setVisibility(View.VISIBLE);
                                addadv3.setVisibility(View.VISIBLE);
                                delad1.setVisibility(View.VISIBLE);
                                delad2.setVisibility(View.VISIBLE);
                                delad3.setVisibility(View.VISIBLE);
                                addad1.setVisibility(View.GONE);
                                addad2.setVisibility(View.GONE);
                                addad3.setVisibility(View.GONE);
                            }else if(ja.length()==2){
                                String resloc0 = ja.getJSONObject(0).getString("resloc");
                                String resloc1 = ja.getJSONObject(1).getString("resloc");
                                switch (ja.getJSONObject(0).getString("sort")){
                                    case "1":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc0).into(addadv1);advid1.setText(ja.getJSONObject(0).getString("id"));addadv1.setVisibility(View.VISIBLE);delad1.setVisibility(View.VISIBLE);addad1.setVisibility(View.GONE);break;
                                    case "2":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc0).into(addadv2);advid2.setText(ja.getJSONObject(0).getString("id"));addadv2.setVisibility(View.VISIBLE);delad2.setVisibility(View.VISIBLE);addad2.setVisibility(View.GONE);break;
                                    case "3":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc0).into(addadv3);advid3.setText(ja.getJSONObject(0).getString("id"));addadv3.setVisibility(View.VISIBLE);delad3.setVisibility(View.VISIBLE);addad3.setVisibility(View.GONE);break;
                                }
                                switch (ja.getJSONObject(1).getString("sort")){
                                    case "1":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc1).into(addadv1);advid1.setText(ja.getJSONObject(1).getString("id"));addadv1.setVisibility(View.VISIBLE);delad1.setVisibility(View.VISIBLE);addad1.setVisibility(View.GONE);break;
                                    case "2":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc1).into(addadv2);advid2.setText(ja.getJSONObject(1).getString("id"));addadv2.setVisibility(View.VISIBLE);delad2.setVisibility(View.VISIBLE);addad2.setVisibility(View.GONE);break;
                                    case "3":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc1).into(addadv3);advid3.setText(ja.getJSONObject(1).getString("id"));addadv3.setVisibility(View.VISIBLE);delad3.setVisibility(View.VISIBLE);addad3.setVisibility(View.GONE);break;
                                }
                            }else if(ja.length()==1){
                                String resloc0 = ja.getJSONObject(0).getString("resloc");
                                switch (ja.getJSONObject(0).getString("sort")){
                                    case "1":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc0).into(addadv1);advid1.setText(ja.getJSONObject(0).getString("id"));addadv1.setVisibility(View.VISIBLE);delad1.setVisibility(View.VISIBLE);addad1.setVisibility(View.GONE);break;
                                    case "2":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc0).into(addadv2);advid2.setText(ja.getJSONObject(0).getString("id"));addadv2.setVisibility(View.VISIBLE);delad2.setVisibility(View.VISIBLE);addad2.setVisibility(View.GONE);break;
                                    case "3":Glide.with(AdvertisementActivity.this).load(BaseUrl.Url+resloc0).into(addadv3);advid3.setText(ja.getJSONObject(0).getString("id"));addadv3.setVisibility(View.VISIBLE);delad3.setVisibility(View.VISIBLE);addad3.setVisibility(View.GONE);break;
                                }
                            }
                            // Runs for any array length, including lengths that set no slot.
                            for(int i = 0;i<ja.length();i++){
                                alladvList.add(ja.getJSONObject(i).getString("id"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * The crop is written to one fixed cache file, so each crop overwrites the last. The aspect
     * 108:38 is the same ratio as the 1080 by 380 output that initImagePicker sets.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
        Crop.of(source, destination).withAspect(108,38).start(this);
    }

    /**
     * Routes a crop result by PICMARK: the slot is shown as filled with the cropped image, then
     * the file is uploaded with uploadFile. A failed file conversion or upload start is only
     * logged.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK && PICMARK == R.id.addad1) {
            addad1.setVisibility(View.GONE);
            delad1.setVisibility(View.VISIBLE);
            addadv1.setVisibility(View.VISIBLE);
            addadv1.setImageURI(Crop.getOutput(result));
            try {
                files = new ArrayList<File>();
                // The output Uri is a file: Uri (made in beginCrop), so going through java.net.URI
                // turns it back into a File.
                files.add(new File(new URI(Crop.getOutput(result).toString())));
                uploadFile(progressDialog, files);
            } catch (Exception e) {
                Log.i("PCK",""+e);
            }
            Log.i("PCK",""+Crop.getOutput(result));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        } else if (resultCode == RESULT_OK && PICMARK == R.id.addad2) {
            addad2.setVisibility(View.GONE);
            delad2.setVisibility(View.VISIBLE);
            addadv2.setVisibility(View.VISIBLE);
            addadv2.setImageURI(Crop.getOutput(result));
            try {
                files = new ArrayList<File>();
                files.add(new File(new URI(Crop.getOutput(result).toString())));
                uploadFile(progressDialog, files);
            } catch (Exception e) {
                Log.i("PCK",""+e);
            }
            Log.i("PCK",""+Crop.getOutput(result));
        } else if (resultCode == RESULT_OK && PICMARK == R.id.addad3) {
            addad3.setVisibility(View.GONE);
            delad3.setVisibility(View.VISIBLE);
            addadv3.setVisibility(View.VISIBLE);
            addadv3.setImageURI(Crop.getOutput(result));
            try {
                files = new ArrayList<File>();
                files.add(new File(new URI(Crop.getOutput(result).toString())));
                uploadFile(progressDialog, files);
            } catch (Exception e) {
                Log.i("PCK",""+e);
            }
            Log.i("PCK",""+Crop.getOutput(result));
        }
    }

    /**
     * Sends the files as multipart field "file" to /upload and, on success, queues the returned
     * "desc" with its slot for saveAdvertisment. It does not post to adsave itself.
     */
    public void uploadFile(final ProgressDialog progressDialog, List<File> files){
        // Read now, not when the response arrives, so a later change of PICMARK does not move this
        // upload to another slot.
        final int mark = PICMARK;
        progressDialog.show();
        ((PostRequest)OkHttpUtils.post(BaseUrl.Url+"/upload")
                .addFileParams("file", files)
                .connTimeOut(9000 * 10))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // advList and advMarkList each get exactly one entry here, keeping
                            // them the same length. If parsing fails neither gets one.
                            advList.add(jsonObject.getString("desc"));
                            advMarkList.add(mark);
                        }catch (Exception e){

                        }
                        // Dismissed whether or not the response parsed, because the dialog cannot
                        // be cancelled by the user.
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        progressDialog.dismiss();
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }
    /**
     * The dialog is not cancelable, so only the response and error callbacks close it.
     */
    private void initProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("loading...");
        progressDialog.setCancelable(false);
    }
    /**
     * Offers album or camera as a picture source for the slot of the given view. The album path
     * goes through the cropper's own picker, and the camera path writes to a new MediaStore entry.
     * A view that is none of the three add buttons leaves PICMARK unchanged.
     */
    protected void createSelectImageDialog(final View view) {

        final CharSequence[] items = {"相册", "照相机"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The permission requests are asynchronous; the code goes on at once, so the
                // chosen action starts before the user has answered.
                if (ContextCompat.checkSelfPermission(AdvertisementActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AdvertisementActivity.this, new String[]{Manifest.permission.CAMERA},1);
                }
                if (ContextCompat.checkSelfPermission(AdvertisementActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AdvertisementActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                }
                // which is 0 for the first item and 1 for the second.
                if (which == SELECT_PICTURE) {
                    if(view.getId() == R.id.addad1){
                        PICMARK = R.id.addad1;
                        Crop.pickImage(AdvertisementActivity.this);
                    }else if(view.getId() == R.id.addad2){
                        PICMARK = R.id.addad2;
                        Crop.pickImage(AdvertisementActivity.this);
                    }else if(view.getId() == R.id.addad3){
                        PICMARK = R.id.addad3;
                        Crop.pickImage(AdvertisementActivity.this);
                    }
                } else {
                    if(view.getId() == R.id.addad1){
                        PICMARK = R.id.addad1;
                    }else if(view.getId() == R.id.addad2){
                        PICMARK = R.id.addad2;
                    }else if(view.getId() == R.id.addad3){
                        PICMARK = R.id.addad3;
                    }
                    // Named by the current time in milliseconds on external storage; its path is
                    // stored in the new MediaStore row whose Uri the camera writes to.
                    File path = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, path.getAbsolutePath());
                    cameraFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
                    startActivityForResult(intent, CONSULT_DOC_CAMERA);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Runs from advsave and from editImg, which fills the two lists with one entry just before the
     * call.
     */
    private void saveAdvertisment(){
        // One adsave request per entry in advList. An empty list sends nothing and shows no
        // dialog. Each response empties advList, dismisses the dialog and reloads the list.
        for(int i = 0 ;i<advList.size();i++) {
            // The same dialog is shown once per queued entry, and the first response to arrive
            // dismisses it.
            progressDialog.show();

            int sortC = 0;
                // The sort comes from the slot the entry was picked for. If that holds none of the
                // three ids, the sort sent is 0.
                switch (advMarkList.get(i)){
                    case R.id.addad1:sortC = 1;break;
                    case R.id.addad2:sortC = 2;break;
                    case R.id.addad3:sortC = 3;break;
                }
                ((PostRequest) OkHttpUtils.<String>post(BaseUrl.Url + "/app/supshop/adsave")
                        .params("shopid", shopid)
                        .params("resloc", advList.get(i))
                        .params("type", "1")
                        .params("sort", sortC+"")
                        .connTimeOut(90000))
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                                try {
                                    // Reset before parsing, so it happens even when the body is
                                    // not JSON.
                                    MARK = 0;
                                    JSONObject caiDan = new JSONObject(result);
                                    Toast.makeText(AdvertisementActivity.this, caiDan.getString("resDesc"), Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                advList.clear();
                                advMarkList.clear();
                                progressDialog.dismiss();
                                // Reloads from the server so the slots and their ids show what was
                                // saved.
                                getAdvs();
                            }

                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                progressDialog.dismiss();
                            }
                        });
        }
    }

    /**
     * Prepares the picker's crop size, then opens a bottom popup with camera, album and cancel
     * choices. The window behind it is dimmed while the popup is up, and any dismissal restores
     * it.
     */
    public void showPop(View v) {
        initImagePicker();
        // 利用layoutInflater获得View
        View view = LayoutInflater.from(this).inflate(R.layout.user_photo, null, false);

        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable together with outside-touchable lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // 设置消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置控件
        TextView photo_photo = (TextView) view.findViewById(R.id.photo_photo);
        TextView photo_album = (TextView) view.findViewById(R.id.photo_album);
        TextView photo_dimss = (TextView) view.findViewById(R.id.photo_dimss);
        // 设置点击事件
        photo_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When camera permission is missing, checkPer requests it and returns false, so
                // the popup stays open and the user must tap again after granting.
                if(checkPer()) {
                    Intent intent = new Intent(AdvertisementActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, IMAGE_PICKER);
                    popupWindow.dismiss();
                }
                }
        });
        // 设置点击事件
        photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album path needs no permission check and uses the same request code, so both
                // choices return through the same branch of onActivityResult.
                Intent intent = new Intent(AdvertisementActivity.this, ImageGridActivity.class);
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
        // Anchored to the bottom of the window that holds v, 5 pixels up from the edge.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 5);
    }
    /**
     * Returns true only when camera permission is already held. Otherwise it starts the request
     * and returns false without waiting for the answer.
     */
    private boolean checkPer(){
        boolean is = false;
        /******************判断是否有相机权限**********************/
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CORP_CAMERA_IMAGE);
            return is;
        }
        return true;
    }
    /**
     * Decodes the file to a bitmap, sends it as a Base64 JPEG data URI in "base64context" to
     * BaseUrl.upload, and on success replaces both queues with the single returned path and its
     * slot before calling saveAdvertisment. Entries queued earlier by uploadFile are dropped.
     */
    public void editImg(String filePath){
        Bitmap photo = BitmapFactory.decodeFile(filePath);
        String file = Bitmap2StrByBase64(photo);
        ((PostRequest) OkHttpUtils.<String>post(BaseUrl.upload)
                .params("base64context", "data:image/jpeg;base64,"+file)).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                Log.i("test", "上传图片: "+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String desc = jsonObject.getString("desc");
                    advList.clear();
                    advList.add(desc);
                    advMarkList.clear();
                    // PICMARK is read when the response arrives, not when the upload started, so
                    // it names whichever slot was last chosen by then.
                    advMarkList.add(PICMARK);
                    saveAdvertisment();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    // 将bitmap转为Base64字符串
    public String Bitmap2StrByBase64(Bitmap bit){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        String file = Base64Encoder.encode(bytes);

        return file;
    }
    /**
     * Handles only the ImagePicker result for IMAGE_PICKER with data present. Other request codes
     * and cancelled picks fall through with no slot changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == IMAGE_PICKER) {
            if(PICMARK == R.id.addad1){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first picked image is used; it is shown at 500 by 500 in the slot's
                // image view, and the same path is then uploaded by editImg.
                imagePicker.getImageLoader().displayImage(this, images.get(0).path, addadv1, 500, 500);
                addadv1.setVisibility(View.VISIBLE);
                addad1.setVisibility(View.GONE);
                delad1.setVisibility(View.VISIBLE);
                editImg(images.get(0).path);
            }else if(PICMARK == R.id.addad2){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                imagePicker.getImageLoader().displayImage(this, images.get(0).path, addadv2, 500, 500);
                addadv2.setVisibility(View.VISIBLE);
                addad2.setVisibility(View.GONE);
                delad2.setVisibility(View.VISIBLE);
                editImg(images.get(0).path);
            }else if(PICMARK == R.id.addad3){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                imagePicker.getImageLoader().displayImage(this, images.get(0).path, addadv3, 500, 500);
                addadv3.setVisibility(View.VISIBLE);
                addad3.setVisibility(View.GONE);
                delad3.setVisibility(View.VISIBLE);
                editImg(images.get(0).path);
            }
        }
    }
    /**
     * Sets the picker's crop frame to the screen width and a height at the 1080:380 output ratio,
     * so what the user frames matches the saved image's shape.
     */
    private void initImagePicker() {

        /** 获取屏幕宽度 */
        final Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        //裁剪框的尺寸计算
        int focusHeight = (int) (screenWidth / 2.8421052631578947);
        imagePicker.setFocusWidth(screenWidth);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(focusHeight);  //裁剪框的高度。单位像素
        //压缩尺寸
        int outPutX = 1080;
        int outPutY = 380;
        imagePicker.setOutPutX(outPutX);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(outPutY);//保存文件的高度。单位像素
    }
    /**
     * Reports every pair of JSON objects as equal, so a stable sort with it keeps the original
     * order.
     */
    class JSONObjectComparator implements Comparator<JSONObject> {
        @Override
        public int compare(JSONObject o1, JSONObject o2) {
            return 0;
        }
    }
}
