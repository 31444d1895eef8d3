/*
 * Feedback form where the user picks one category from a list loaded from the server, types text
 * against a live 300-character counter, attaches up to ten images, and submits. Categories live in
 * arrayList, which is shared with Feed_Adapter, and the chosen category's name is kept in Typen.
 * Every change to the selected images re-encodes the whole selection as base64 JPEG in an
 * AsyncTask and uploads it. The upload response's desc value is stored in img, which saveproposal
 * later sends as the pics parameter. The contact number shown and dialed comes from the
 * application object, with a fixed number used when that is empty.
 */
package com.lorbevia.merchant.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.Adapter.ImagePickerAdapter;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Feed_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.Base64Encoder;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.Util.PicassoImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈页面
 */

public class Feedback extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,View.OnTouchListener {

    /**
     * Position that the image adapter reports for its add cell, as handled in onItemClick; it is
     * also passed to setHeader.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_PICKER = 0;
    @BindView(R.id.mFeedGridView)
    GridView mFeedGridView;
    @BindView(R.id.mShowMobile)
    TextView mShowMobile;
    @BindView(R.id.mFeedContent)
    EditText mFeedContent;
    @BindView(R.id.mSrCount)
    TextView mSrCount;
    @BindView(R.id.recyclerViews)
    RecyclerView recyclerViews;
    /**
     * Feedback categories, shared by reference with Feed_Adapter; at most one entry has its flag
     * set, marking the selected category.
     */
    ArrayList<Feed_Entity> arrayList = new ArrayList<>();
    Feed_Adapter Feedadapter;
    MyApplication myApplication;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList = null;
    /**
     * Upper bound on attached images, used by the adapter and as the picker's base selection
     * limit.
     */
    private int maxImgCount = 10;
    ArrayList<ImageItem> images = null;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    List<String> stringArrayList = new ArrayList<>();
    /**
     * Hyphen-joined base64 data URIs of every selected image, built by editImg.
     */
    String s2 ="";
    /**
     * Value of desc from the last parsed upload response; it is empty until then and is sent as
     * pics on submit.
     */
    String img="";
    /**
     * Name of the selected category, sent as type. It is set to the first category on load and to
     * any category the user taps.
     */
    String Typen="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_old);
        setHeader(R.color.bcolor, "意见反馈", "", IMAGE_ITEM_ADD);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        myApplication = (MyApplication) getApplication();
        Feedadapter = new Feed_Adapter(this, arrayList);
        mFeedGridView.setAdapter(Feedadapter);
        // showMobile uses the same fallback number, so the shown number and the dialed number
        // match.
        if (myApplication.getMobile().equals("")) {
            mShowMobile.setText("4000-000-000");
        } else {
            mShowMobile.setText(myApplication.getMobile());
        }
        // Category entries only appear once the response has been added to arrayList and the
        // adapter has been notified.
        getproposaltype();
        initWidget();
        initImagePicker();
        mFeedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag first, then replaces the tapped entry with a selected copy, so
                // exactly one category stays highlighted. For example, tapping position 2 of four
                // leaves the flags false, false, true, false and sets Typen to that entry's name.
                typeList2();
                Feed_Entity feed_entity = new Feed_Entity(arrayList.get(position).getName(), true);
                arrayList.remove(position);
                arrayList.add(position, feed_entity);
                Typen= arrayList.get(position).getName();
                Feedadapter.notifyDataSetChanged();
            }
        });

        // Lets the text box scroll itself inside a scrolling parent; see onTouch.
        mFeedContent.setOnTouchListener(this);
        mFeedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300, for example 120/300, and turns the counter
                // red from 300 characters on; the watcher only colors the counter and never
                // shortens the text.
                if (s.length()==0){
                    mSrCount.setText("0/300");
                }else {
                    mSrCount.setText(s.length() + "/300");
                }
                if (s.length() >=300){
                    mSrCount.setTextColor(getResources().getColor(R.color.red));
                }else {
                    mSrCount.setTextColor(getResources().getColor(R.color.bcolor));
                }
            }
        });
    }

    @OnClick({R.id.mShowMobile, R.id.mTijiao})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.mShowMobile:
                showMobile(view);
                break;

            case R.id.mTijiao:
                saveproposal();
                break;
        }
    }

    public void showMobile(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data;
        if (myApplication.getMobile().equals("")) {
            data = Uri.parse("tel:" + "4000-000-000");
        } else {
            data = Uri.parse("tel:" + myApplication.getMobile());
        }
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Adapter for the category grid over the activity's own arrayList object, so replacing entries
     * there and calling notifyDataSetChanged redraws the grid. Selected entries get the c2 text
     * color and the feed1 background; the others get textcolor and feed.
     */
    public class Feed_Adapter extends BaseAdapter {

        Context context;
        ArrayList<Feed_Entity> arrayList;
        LayoutInflater inflater;

        public Feed_Adapter(Context context, ArrayList<Feed_Entity> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int p, View view, ViewGroup viewGroup) {
            AddPackage addPackage;
            // Recycles rows: a new row is inflated only when none is passed in, and its child
            // views are kept in the tag, so findViewById runs once per row.
            if (view == null) {
                addPackage = new AddPackage();
                view = inflater.inflate(R.layout.feed_item, null, false);
                addPackage.mFeedName = (TextView) view.findViewById(R.id.mFeedName);
                addPackage.mLinFeed = (LinearLayout) view.findViewById(R.id.mLinFeed);
                view.setTag(addPackage);
            } else {
                addPackage = (AddPackage) view.getTag();
            }
            addPackage.mFeedName.setText(arrayList.get(p).getName());
            if (arrayList.get(p).isok()) {
                addPackage.mFeedName.setTextColor(getResources().getColor(R.color.c2));
                addPackage.mLinFeed.setBackground(getResources().getDrawable(R.drawable.feed1));
            } else {
                addPackage.mFeedName.setTextColor(getResources().getColor(R.color.textcolor));
                addPackage.mLinFeed.setBackground(getResources().getDrawable(R.drawable.feed));
            }
            return view;
        }

        public class AddPackage {
            TextView mFeedName;
            LinearLayout mLinFeed;
        }
    }

    /**
     * Replaces each category with an unselected copy at the same index. Removing and then adding
     * at the same index keeps the size and order, so the loop index stays valid.
     */
    public void typeList2() {
        for (int i = 0; i < arrayList.size(); i++) {
            Feed_Entity feed_entity = new Feed_Entity(arrayList.get(i).getName(), false);
            arrayList.remove(i);
            arrayList.add(i, feed_entity);

        }

    }

    /**
     * Configures the shared picker singleton with a camera tile, multi-select, and a 700x700
     * rectangular crop frame saved as a 1000x1000 output.
     */
    private void initImagePicker() {

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(700);
        imagePicker.setFocusHeight(700);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        // Four-column grid of the selected images plus the add cell, with clicks routed to this
        // activity's onItemClick.
        recyclerViews.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViews.setHasFixedSize(true);
        recyclerViews.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                // Limits the picker to the slots still free. For example, with ten allowed and
                // three already chosen, the picker accepts seven more.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                break;
            default:
                // Any other position opens the preview screen over the adapter's current images,
                // starting at the tapped one; on return it delivers the edited list.
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the selection, while preview results replace it, since
        // images may have been deleted there. In both cases the whole selection is re-encoded and
        // uploaded behind a progress dialog.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    MyDegrees.show(this, "图片上传中...", false, null);
                    new MyTask().execute();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                selImageList.clear();
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    MyDegrees.show(this, "图片更新中...", true, null);
                    new MyTask().execute();
                }
            }
        }

    }


    /**
     * Runs editImg off the main thread, since decoding and compressing every selected image can
     * take long. onPostExecute runs on the main thread and closes the progress dialog once editImg
     * has returned.
     */
    public class MyTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            editImg();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            MyDegrees.stop();
            super.onPostExecute(o);

        }


    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the text box has room to scroll, its parent is told not to intercept touches, so
        // drags scroll the text; the request is lifted on finger up. Returning false lets the
        // EditText still handle the event itself.
        if (view.getId() == R.id.mFeedContent) {
            if (canVerticalScroll(mFeedContent)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDiference = scrollRange - scrollExtent;

        // Equal heights leave nothing to scroll. For example, 500 px of text in a 300 px area
        // gives 200, and at scrollY 0 the check 0 < 199 holds; 200 px of text in 300 px gives
        // -100, and both checks fail.
        if (scrollDiference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDiference - 1);
    }


    /**
     * Encodes every selected image and posts them in one request, running on the AsyncTask's
     * worker thread. Each image is decoded from its path, compressed to JPEG and prefixed as a
     * data URI, and the URIs are joined with hyphens, so three images give uri1-uri2-uri3. With no
     * images, an empty base64context is posted.
     */
    public void editImg()
    {
        // Resets the previous result first, so img stays empty unless this upload's response
        // parses.
        img="";
        stringArrayList.clear();
        s2="";
        if (selImageList.size()!=0){
            for (int i=0;i<selImageList.size();i++){
                String path=selImageList.get(i).path;
                Bitmap bit=  BitmapFactory.decodeFile(path);
                String file=Bitmap2StrByBase64(bit);
                stringArrayList.add("data:image/jpeg;base64,"+file);
            }
            for (int i=0;i<stringArrayList.size();i++){
                if (stringArrayList.size()-1==i){
                    s2=s2+stringArrayList.get(i);
                }else {
                    s2=s2+stringArrayList.get(i)+"-";
                }
            }
        }else {
            s2="";
        }
        // Unlike the other requests, this URL is not prefixed with BaseUrl.Url.
        OkHttpUtils.post(BaseUrl.upload)
                .params("base64context", s2)
                .execute(new StringCallback() {
                             @Override
                             public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                 Log.i("test", "上传图片: " + s);
                                 try {
                                     JSONObject js = new JSONObject(s);
                                     String desc=js.getString("desc");
                                     Log.i("test", "desc: " + desc);
                                     img=desc;

                                 } catch (JSONException e) {
                                     // An unparsable response closes the progress dialog and
                                     // reports the upload as failed, but only when images were
                                     // sent.
                                     e.printStackTrace();
                                     MyDegrees.stop();
                                     if (!s2.equals("")){
                                         Toast.makeText(Feedback.this,"图片上传失败",Toast.LENGTH_SHORT).show();
                                     }
                                 }
                             }
                         }
                );
    }

    public void Images()
    {
        stringArrayList.clear();
        for (int i=0;i<selImageList.size();i++){
            String path=selImageList.get(i).path;
            Bitmap bit=  BitmapFactory.decodeFile(path);
            String file=Bitmap2StrByBase64(bit);
            stringArrayList.add("data:image/jpeg;base64,"+file);
        }
    }

    /**
     * Returns the image as base64 text of its JPEG bytes at quality 80.
     */
    public String Bitmap2StrByBase64(Bitmap bit){
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 80, bos);//参数100表示不压缩
        byte[] bytes=bos.toByteArray();
        String file= Base64Encoder.encode(bytes);
        return file;
    }

    public void getproposaltype()
    {
        // Loads category names from the data array; the first becomes the selected entry and the
        // default Typen. The adapter is notified even when parsing fails, keeping any entries
        // added before the error.
        OkHttpUtils.post(BaseUrl.Url+BaseUrl.getproposaltype)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","result: "+s);
                        try {
                            JSONObject js=new JSONObject(s);
                            JSONArray array=js.getJSONArray("data");
                            for (int i=0;i<array.length();i++)
                            {
                                String name=array.getString(i);
                                if (i==0){
                                    Typen=name;
                                    Feed_Entity feed_entity=new Feed_Entity(name,true);
                                    arrayList.add(feed_entity);
                                }else
                                {
                                    Feed_Entity feed_entity=new Feed_Entity(name,false);
                                    arrayList.add(feed_entity);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Feedadapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Content is trimmed, so whitespace-only text is rejected. The stored token is sent as
     * "shopid". resCode "0" means success. "data" is optional and only read for the failure
     * description; an unreadable response shows a failure message.
     */
    public void saveproposal()
    {
        String token=myApplication.getSp().getString("token","");
        String Content=mFeedContent.getText().toString().trim();
        if (Content.equals("")){
            Toast.makeText(this,"请输入反馈内容",Toast.LENGTH_SHORT).show();
        }else {
            // type carries the selected category and pics carries the stored upload result, which
            // is empty if no upload response has been parsed.
            OkHttpUtils.post(BaseUrl.Url+ BaseUrl.saveproposal)
                    .params("shopid",token)
                    .params("type",Typen.trim())
                    .params("content",Content)
                    .params("pics",img)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test","s: "+s);
                            try {
                                JSONObject js=new JSONObject(s);
                                JSONObject data=js.optJSONObject("data");
                                String resCode=js.getString("resCode");
                                if (resCode.equals("0")){
                                    Toast.makeText(Feedback.this,"提交成功,感谢您的反馈",Toast.LENGTH_SHORT).show();
                                    // Closes the form only on success; on failure it stays open
                                    // with the entered text.
                                    finish();
                                }else {
                                    String resDesc=data!=null?data.getString("resDesc"):"提交失败";
                                    Toast.makeText(Feedback.this,resDesc,Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(Feedback.this,"提交失败",Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    }
}
