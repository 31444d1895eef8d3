/*
 * Shows the merchant's profile and lets the user change the avatar. getuser fetches the record on
 * create and again on every resume, fills the text views with fallbacks, and keeps Name and
 * account for the edit screens that the row taps open. For the avatar, a popup offers camera or
 * album and opens the image picker. The picked image is shown, JPEG-compressed, Base64-encoded and
 * posted to upload. The returned "desc" path then goes to modifyuser, which on resCode "0" reloads
 * the profile through getuser. Because onResume follows onCreate, the first opening sends two
 * getuser requests.
 */
package com.lorbevia.merchant.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.User;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.Base64Encoder;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Modify_data extends AppCompatActivity {
    /**
     * Request code passed to the picker and checked again in onActivityResult.
     */
    public static final int IMAGE_PICKER = 0;
    MyApplication myapplication;
    @BindView(R.id.mMy_Name)
    TextView mMy_Name;
    @BindView(R.id.mMy_address)
    TextView mMy_address;
    @BindView(R.id.mMy_email)
    TextView mMy_email;
    @BindView(R.id.mMy_contact)
    TextView mMy_contact;
    @BindView(R.id.mFzr_mobile)
    TextView mFzr_mobile;
    @BindView(R.id.mFzr_name)
    TextView mFzr_name;
    @BindView(R.id.mXx_address)
    TextView mXx_address;
    PopupWindow popupWindow;
    ImagePicker imagePicker;
    ImageView mImages;
    /**
     * The name exactly as the server returned it, before any display fallback. It is sent as
     * "names" to Person_charge and stays null until the first getuser reply.
     */
    String Name;
    /**
     * The account from the last getuser reply, passed to UpdataMobile. It is null until that reply
     * arrives.
     */
    String account;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_data);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.bcolor);
        // Binding must come after setContentView and before initView, which reads the bound text
        // views.
        ButterKnife.bind(this);
        initView();
    }
    public void initView(){
        // The loading dialog is closed in getuser once all fields are filled, or when the reply
        // cannot be read.
        MyDegrees.show(this,"正在加载...",false,null);
        // The back area only finishes this screen. Nothing is saved here.
        FrameLayout mBlack=(FrameLayout)findViewById(R.id.mBlack);
        LinearLayout mShow_img=(LinearLayout)findViewById(R.id.mShow_img),
                mgo_name=(LinearLayout)findViewById(R.id.mgo_name),
                mgo_Mobile=(LinearLayout)findViewById(R.id.mgo_Mobile),
                mgoEmail=(LinearLayout)findViewById(R.id.mgoEmail);
        mImages=(ImageView)findViewById(R.id.mImages);
        myapplication=(MyApplication) getApplication();
        imagePicker=((MyApplication)getApplication()).getImagePicker();
        // Sets the picker's crop frame and its saved output to 600 by 600 pixels.
        initImagePicker(600,600);
        // First load. onResume sends the same request again right after.
        getuser();
        mBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 修改头像监听事件
         */
        mShow_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v);
            }
        });
        /**
         * 修改负责人姓名监听事件
         */
        mgo_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the text currently displayed. When the charge field is empty, getuser
                // shows the plain name here instead.
                String name=mFzr_name.getText().toString().trim();
                Intent intent=new Intent(Modify_data.this,Person_charge.class);
                intent.putExtra("name",name);
                intent.putExtra("names",Name);
                startActivity(intent);
            }
        });
        /**
         * 修改负责人联系方式监听时间
         */
        mgo_Mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed text may be the account, because getuser falls back to it when
                // contact is empty.
                String name=mFzr_mobile.getText().toString().trim();
                Intent intent=new Intent(Modify_data.this,UpdataMobile.class);
                intent.putExtra("name",name);
                intent.putExtra("account",account);
                startActivity(intent);
            }
        });
        /**
         * 修改联系邮箱监听事件
         */
        mgoEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=mMy_email.getText().toString().trim();
                Intent intent=new Intent(Modify_data.this,UpdataEmail.class);
                intent.putExtra("name",name);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the front, so changes made on the edit screens
        // show up.
        getuser();
    }

    public void showPop(View v){
        // 利用layoutInflater获得View
        View view = LayoutInflater.from(this).inflate(R.layout.user_photo, null,false);
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
// 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
// 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
// 设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Dims the whole activity while the popup is open. The dismiss listener restores full
        // opacity however the popup closes, including an outside touch or the back key, since the
        // popup is focusable and outside-touchable.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;//0.0-1.0
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }});
        TextView photo_photo=(TextView)view.findViewById(R.id.photo_photo);
        TextView photo_album=(TextView)view.findViewById(R.id.photo_album);
        TextView photo_dimss=(TextView)view.findViewById(R.id.photo_dimss);
        /**
         * 拍摄照片
         */
        photo_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到拍照页面
                if(checkPer()==true){
                    Intent intent = new Intent(Modify_data.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, IMAGE_PICKER);
                    popupWindow.dismiss();
                }
            }
        });
        /**
         * 选择相册照片
         */
        photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Modify_data.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                popupWindow.dismiss();
            }
        });
        /**
         * 取消当前dialog
         */
        photo_dimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 在锚点view的底部显示，x偏移0，y偏移5
        popupWindow.showAtLocation(v, Gravity.BOTTOM,0,5);
    }


    private void initImagePicker(int x,int y) {
        imagePicker.setFocusWidth(x);
        imagePicker.setFocusHeight(y);
        imagePicker.setOutPutX(x);
        imagePicker.setOutPutY(y);
    }
    /**
     * Posts the token as shopId and lets Gson map the reply's "data" object onto User. Each view
     * shows the server value, or a fallback when the value is empty. An empty contact shows the
     * account in mFzr_mobile and "未知" in mMy_contact, and an empty charge shows the name. Every
     * other empty field shows "未知". Only onResponse is handled, so the dialog is stopped only when
     * a reply arrives.
     */
    public void getuser(){
        String topken=myapplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.getuser)
                .params("shopId",topken)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取用户信息: "+s);
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            JSONObject jsonObject1=jsonObject.getJSONObject("data");
                            Gson gson=new Gson();
                            User user=gson.fromJson(jsonObject1.toString(),User.class);
                            // An empty image path shows the bundled placeholder. Otherwise the
                            // server path is appended to BaseUrl.Url, and the same placeholder is
                            // used if loading fails.
                            if(user.getImg().equals("")){
                                Glide.with(Modify_data.this).load(R.mipmap.base_register).into(mImages);
                            }else{
                                Glide.with(Modify_data.this).load(BaseUrl.Url+user.getImg()).error(R.mipmap.base_register).into(mImages);
                            }
                            // Kept before the display fallbacks, so the edit screens receive the
                            // raw server values.
                            Name=user.getName();
                            account=user.getAccount();
                            if(user.getName().equals("")){
                                mMy_Name.setText("未知");
                            }else{
                                mMy_Name.setText(user.getName());
                            }
                            if (user.getContact().equals("")){
                                mFzr_mobile.setText(user.getAccount());
                            }else{
                                mFzr_mobile.setText(user.getContact());
                            }
                            if(user.getCharge().equals("")){
                                mFzr_name.setText(user.getName());
                            }else {
                                mFzr_name.setText(user.getCharge());
                            }
                            if(user.getRegion().equals("")){
                                mMy_address.setText("未知");
                            }else{
                                mMy_address.setText(user.getRegion());
                            }
                            if(user.getAddress().equals("")){
                                mXx_address.setText("未知");
                            }else{
                                mXx_address.setText(user.getAddress());
                            }
                            if(user.getContact().equals("")){
                                mMy_contact.setText("未知");
                            }else {
                                mMy_contact.setText(user.getContact());
                            }
                            if (user.getEmail().equals("")){
                                mMy_email.setText("未知");
                            }else{
                                mMy_email.setText(user.getEmail());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        MyDegrees.stop();
                    }
                });
    }

    /**
     * 修改用户头像
     *
     */
    public void modifyuser(String img){
        // Saves an uploaded image path as the avatar. On resCode "0" it shows resDesc and reloads
        // the profile, so the avatar then shown is the server's copy. Any other code only shows
        // resDesc.
        String token=myapplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.modifyuser)
                .params("shopId",token)
                .params("img",img)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","修改资料: "+s);
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            String resDesc=jsonObject.getString("resDesc");
                            String resCode=jsonObject.getString("resCode");
                            if(resCode.equals("0")){
                                ToastUtils.showShortToast(Modify_data.this,resDesc);
                                getuser();
                            }else{
                                ToastUtils.showShortToast(Modify_data.this, resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: 图片选择器返回的结果码
        if (resultCode == 1004) {
            // Acts only on replies to IMAGE_PICKER that carry data. Only the first picked item is
            // used.
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Shows the local file right away at 500 by 500. A later getuser reload, after
                // modifyuser succeeds, replaces it with the server image.
                myapplication.getImagePicker().getImageLoader().displayImage(Modify_data.this, imageList.get(0).path, mImages, 500, 500);
                editImg(imageList.get(0).path);
            }
        }
    }

    /**
     * 相机权限
     */
    private boolean checkPer() {
        // Returns true only when CAMERA is already granted. Otherwise it requests the permission
        // with code 1002 and returns false, so the camera opens only on a later tap.
        boolean status=false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},1002);
        }
        else{
            status=true;
        }
        return status;
    }
    public void editImg(String userImg){
        // Decodes the picked file fully into memory and turns it into Base64 text before posting.
        Bitmap bitmap= BitmapFactory.decodeFile(userImg);
        String userimg=Bitmap2StrByBase64(bitmap);
        // The image goes as a data URI in base64context. The reply's "desc" is taken as the stored
        // path and handed to modifyuser, so the avatar changes only after both requests succeed.
        OkHttpUtils.post(BaseUrl.upload)
                .params("base64context","data:image/jpeg;base64,"+userimg)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","上传图片: "+s);
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            String img=jsonObject.getString("desc");
                            modifyuser(img);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    public String Bitmap2StrByBase64(Bitmap bit){
        // Compresses to JPEG at quality 50 on the 0 to 100 scale into memory, then Base64-encodes
        // the bytes with the project's Base64Encoder.
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//参数100表示不压缩
        byte[] bytes=bos.toByteArray();
        String file=Base64Encoder.encode(bytes);
        return file;
    }
}
