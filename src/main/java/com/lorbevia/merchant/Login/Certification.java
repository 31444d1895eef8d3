/*
 * Collects a merchant's certification details and submits them. initView wires the views and calls
 * area, which reads province_data.json through JsonFileReader, parses it into three index-aligned
 * lists and configures an OptionsPickerView; confirming a choice fills mArea and sets areaId.
 * Tapping an image view opens a popup to take or pick a photo. A photo picked for the first image
 * view is shown, Base64-encoded as JPEG and uploaded, and the reply's desc is kept. edituser
 * checks the fields in order and posts them with the sid from the intent; a resCode of 0 moves on
 * to SH_Activity.
 */
package com.lorbevia.merchant.Login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.Base64Encoder;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.area.JsonFileReader;
import com.lorbevia.merchant.area.OptionsPickerView;
import com.lorbevia.merchant.area.ProvinceBean1;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Certification extends BaseActivity {

    MyApplication myapplication;
    EditText mName, mCorpcode, mAddress;
    TextView mArea;
    Button mSubmit;
    /**
     * sid comes from the "gire_id" intent extra and is sent as the id parameter in edituser.
     */
    String mobile, sid;
    public static final int IMAGE_PICKER = 0;
    ArrayList<ImageItem> images = null;
    ImageView mImg_Cer, mImg_Cer1;
    /**
     * Set to 1 or 2 by the image view that opened the popup; onActivityResult uses it to choose
     * the target view and to decide whether to upload.
     */
    int id;
    /**
     * Value of "desc" from the last upload reply, sent as licensepic. It stays null until an
     * upload succeeds and is reset to null when one fails; edituser refuses to submit while it is
     * null.
     */
    String desc;
    PopupWindow popupWindow;
    /**
     * Empty until a picker choice is confirmed, then three ids joined by commas; edituser treats
     * empty as no area chosen.
     */
    String areaId = "";
    //解析省级json数据
    ArrayList<ProvinceBean1> provinceBeanList = new ArrayList<>();
    OptionsPickerView pvOptions;

    //城市item
    ArrayList<List<ProvinceBean1>> cityList = new ArrayList<>();

    //区县item
    ArrayList<List<List<ProvinceBean1>>> districtList = new ArrayList<>();

    /**
     * Scratch lists for parseJson. New instances are made per province (cities, districts) and per
     * city (district), so lists already added to cityList and districtList are not overwritten.
     */
    ArrayList<ProvinceBean1> cities;
    ArrayList<ProvinceBean1> district;
    ArrayList<List<ProvinceBean1>> districts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        setHeader(R.color.bcolor, "申请认证", "", -1);
        initView();
    }


    /**
     * Creates pvOptions, which the mWheel listener needs. parseJson appends to the field lists, so
     * calling this twice would add every province again.
     */
    public void area() {
        pvOptions = new OptionsPickerView(this);

        String json = JsonFileReader.getJson(this, "province_data.json");
        parseJson(json);

        pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);  //循环
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String address;
                String city = provinceBeanList.get(options1).getPickerViewText();

                // For these six names the city level is left out of the text, giving "province
                // district"; every other province gives "province city district".
                if ("北京市".equals(city) || "上海市".equals(city) || "天津市".equals(city) || "重庆市".equals(city) || "澳门".equals(city) || "香港".equals(city)) {
                    address = provinceBeanList.get(options1).getName()
                            + " " + districtList.get(options1).get(option2).get(options3).getName();
                } else {
                    address = provinceBeanList.get(options1).getPickerViewText()
                            + " " + cityList.get(options1).get(option2).getName()
                            + " " + districtList.get(options1).get(option2).get(options3).getName();
                }

                mArea.setText(address);
                // areaId always holds three ids (province, city, district) from the same indices,
                // even when the text above leaves out the city; for example, ids 5, 12 and 40 give
                // "5,12,40".
                areaId = provinceBeanList.get(options1).getId() + "," + cityList.get(options1).get(option2).getId() + "," + districtList.get(options1).get(option2).get(options3).getId();
            }
        });
    }

    /**
     * Expects an array whose elements each have a "name" object (name, id) and a "city" array;
     * each city has a "name" object and an "area" array of objects with name and id. One entry is
     * appended to cityList and one to districtList for every element, empty when the element has
     * no cities.
     */
    public void parseJson(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.optJSONObject(i);
                JSONObject province = jsonObject.optJSONObject("name");// 获取每一个省省名

                if (province.length() != 0) {
                    String name = province.getString("name");
                    int id = province.getInt("id");
                    provinceBeanList.add(new ProvinceBean1(name, id));
                }

                JSONArray city = jsonObject.optJSONArray("city");// 获取每一个省的副市
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                if (city.length() != 0) {

                    for (int i1 = 0; i1 < city.length(); i1++) {
                        JSONObject cityJSONObject = city.optJSONObject(i1);
                        JSONObject cityInfo = cityJSONObject.optJSONObject("name");
                        String cityName = cityInfo.getString("name");
                        int id = cityInfo.getInt("id");
                        ProvinceBean1 cityBean = new ProvinceBean1(cityName, id);
                        cities.add(cityBean);

                        district = new ArrayList<>();
                        JSONArray area = cityJSONObject.optJSONArray("area"); //获取副市下面的区
                        // A city without areas still gets an empty district list, so districts
                        // keeps one entry per city; for example, cities [A, B] where B has no
                        // areas give [[A's areas], []].
                        if (area.length() == 0) {
                            districts.add(district);
                            continue;
                        }
                        for (int k = 0; k < area.length(); k++) {
                            JSONObject areaJSONObject = area.getJSONObject(k);
                            String areaName = areaJSONObject.getString("name");
                            int key = areaJSONObject.getInt("id");
                            ProvinceBean1 provinceBean = new ProvinceBean1(areaName, key);
                            district.add(provinceBean);
                        }
                        districts.add(district);
                    }

                }
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void initView() {
        myapplication = (MyApplication) getApplication();
        sid = getIntent().getStringExtra("gire_id");
        mobile = getIntent().getStringExtra("mobile");

        LinearLayout mWheel = (LinearLayout) findViewById(R.id.mWheel);
        mArea = (TextView) findViewById(R.id.mArea);
        mImg_Cer = (ImageView) findViewById(R.id.mImg_Cer);
        mImg_Cer1 = (ImageView) findViewById(R.id.mImg_Cer1);
        mName = (EditText) findViewById(R.id.mName);
        mCorpcode = (EditText) findViewById(R.id.mCorpcode);
        mAddress = (EditText) findViewById(R.id.mAddress);
        mSubmit = (Button) findViewById(R.id.mSubmit);
        mImg_Cer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the first image view, the only one whose picked image is uploaded.
                id = 1;
                showPop(v);
            }
        });
        mImg_Cer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id = 2;
                showPop(v);
            }
        });
        mWheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pvOptions already exists here because area() runs at the end of initView, before
                // any tap can be handled.
                pvOptions.show();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edituser();
            }
        });
        area();
    }

    private void wheel() {
        CityConfig cityConfig = new CityConfig.Builder(this).title("选择城市")
                .titleTextSize(17)
                .titleTextColor("#585858")
                .titleBackgroundColor("#ffffff")
                .confirTextColor("#4D8AEA")
                .confirmText("确定")
                .confirmTextSize(15)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(15)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(4)
                .province("浙江省")
                .city("金华市")
                .district("婺城区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();

        CityPickerView.getInstance().setConfig(cityConfig);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果
                //ProvinceBean 省份信息
                //CityBean     城市信息
                //DistrictBean 区县信息
                StringBuilder sb = new StringBuilder();
                sb.append("选择的结果：\n");
                if (province != null) {
                    sb.append(province.getName() + " " + province.getId() + " " + province.getGisBd09Lat() + " " + province.getGisBd09Lng()).append("\n");
                }
                if (city != null) {
                    sb.append(city.getName() + " " + city.getId() + " " + city.getGisBd09Lat() + " " + city.getGisBd09Lng()).append("\n");
                }
                if (district != null) {
                    sb.append(district.getName() + " " + district.getId() + " " + district.getGisBd09Lat() + " " + district.getGisBd09Lng()).append("\n");
                }
                if (province.getName().equals("浙江省") && city.getName().equals("金华") && district.getName().equals("婺城区")) {
                    mArea.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
                    areaId = province.getId() + "," + city.getId() + "," + district.getId();
                } else {
                    ToastUtils.showShortToast(Certification.this, "暂不支持其他区域");
                }
            }
        });
        CityPickerView.getInstance().showCityPicker(this);
    }

    /**
     * Builds a new popup on each call and dims the window to alpha 0.5 while it is shown. The
     * dismiss listener restores alpha 1, whether a button or an outside touch closes the popup. v
     * is only used to anchor it at the bottom.
     */
    public void showPop(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.user_photo, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0000000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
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
        TextView photo_photo = (TextView) contentView.findViewById(R.id.photo_photo);
        TextView photo_album = (TextView) contentView.findViewById(R.id.photo_album);
        TextView photo_dimss = (TextView) contentView.findViewById(R.id.photo_dimss);
        photo_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, checkPer asks for it and returns false, so nothing
                // opens and the popup stays; the user has to tap again after granting.
                if (checkPer()) {
                    Intent intent1 = new Intent(Certification.this, ImageGridActivity.class);
                    intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                    startActivityForResult(intent1, IMAGE_PICKER);
                    popupWindow.dismiss();
                }
            }
        });
        photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Certification.this, ImageGridActivity.class);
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
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from ImageGridActivity that carry items are handled; any other result
        // leaves images, desc and both views unchanged. Only the first selected image is used.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == IMAGE_PICKER) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // With id 1 the image goes to mImg_Cer and is uploaded, which sets desc; any other id
            // only shows it in mImg_Cer1, and nothing from that view is sent by edituser.
            if (id == 1) {
                myapplication.getImagePicker().getImageLoader().displayImage(this, images.get(0).path, mImg_Cer, 500, 500);
                // The progress dialog is stopped in the editImg callback, both when parsing
                // succeeds and when it fails, and when the request fails.
                MyDegrees.show(this, "图片上传中...", false, null);
                editImg(images.get(0).path);
            } else {
                myapplication.getImagePicker().getImageLoader().displayImage(this, images.get(0).path, mImg_Cer1, 500, 500);
            }
        }
    }

    /**
     * Returns true only when CAMERA is already granted; otherwise it starts the system request
     * with code 1002 and returns false without waiting for the answer.
     */
    private boolean checkPer() {
        boolean isCheck;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1002);
            isCheck = false;
        } else {
            isCheck = true;
        }
        return isCheck;
    }

    public void edituser() {
        // Values are trimmed, so whitespace alone counts as empty. Fields are checked in the order
        // name, credit code, areaId, address, desc, and only the first missing one gets a toast;
        // for example, with the name filled but the code empty, only the credit-code toast
        // appears.
        String name = mName.getText().toString().trim();
        String code = mCorpcode.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        if (name.equals("")) {
            ToastUtils.showShortToast(Certification.this, "请输入商户名称");
        } else if (code.equals("")) {
            ToastUtils.showShortToast(Certification.this, "请输入社会信用代码");
        } else if (areaId.equals("")) {
            ToastUtils.showShortToast(Certification.this, "请输入城市区域");
        } else if (address.equals("")) {
            ToastUtils.showShortToast(Certification.this, "请输入详细地址");
        } else if (desc == null) {
            ToastUtils.showShortToast(Certification.this, "请添加营业执照");
        } else {
            OkHttpUtils.post(BaseUrl.edituser)
                    .params("id", sid)
                    .params("name", name)
                    .params("corpcode", code)
                    .params("region", areaId)
                    .params("address", address)
                    .params("licensepic", desc)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                            Log.i("test", "认证信息提交: " + result);
                            try {
                                JSONObject js = new JSONObject(result);
                                String resDesc = js.getString("resDesc");
                                String resCode = js.getString("resCode");
                                // "1" shows the server's resDesc; "0" opens SH_Activity and
                                // finishes this screen so Back does not return here; any other
                                // code does nothing.
                                if (resCode.equals("1")) {
                                    ToastUtils.showShortToast(Certification.this, resDesc);
                                } else if (resCode.equals("0")) {
                                    Intent intent = new Intent(Certification.this, SH_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast(Certification.this, "提交失败");
                            }
                        }
                    });
        }
    }


    public void editImg(String path) {
        // Decodes the file into a Bitmap, encodes it through Bitmap2StrByBase64 and posts it as a
        // JPEG data URI in base64context. A reply without "desc", or a failed request, sets desc
        // to null, which blocks edituser.
        Bitmap btp_merchant = BitmapFactory.decodeFile(path);
        String url_merchant = Bitmap2StrByBase64(btp_merchant);
        //上传图片
        OkHttpUtils.post(BaseUrl.upload).params("base64context", "data:image/jpeg;base64," + url_merchant).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                Log.i("test", "上传图片: " + result);
                try {
                    JSONObject js = new JSONObject(result);
                    desc = js.getString("desc");
                    MyDegrees.stop();
                } catch (JSONException e) {
                    e.printStackTrace();
                    desc = null;
                    MyDegrees.stop();
                    ToastUtils.showShortToast(Certification.this, "图片上传失败");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                desc = null;
                MyDegrees.stop();
                ToastUtils.showShortToast(Certification.this, "图片上传失败");
            }
        });
    }

    /**
     * 将Bitmap转换成字符串
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Compresses at JPEG quality 50 into memory; the returned Base64 text has no data-URI
        // prefix, which editImg adds.
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        String result = Base64Encoder.encode(bytes);
        return result;
    }
}
