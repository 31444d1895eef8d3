/*
 * Shows an order's line items so the user can request a return for some of them. The order id
 * comes from the launching intent. getorderdetails fills arrayList and isCheck from the server,
 * getapplytypeli fills testData with reason strings, and the submit button posts the ticked items
 * and their quantities through refundorder. App_Adapter works on the same list and map objects as
 * the activity, so getorderdetails refills them in place and then only notifies the adapter. Rows
 * write typed quantities back into arrayList and ticks into isCheck, which the submit handler
 * reads, and the reason popup is rebuilt from testData on every tap of its label.
 */
package com.lorbevia.merchant.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.App_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.extras.ObservableScrollView;
import com.lljjcoder.utils.StatusBarUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Application_return extends AppCompatActivity {

    @BindView(R.id.mAppBlack)
    ImageView mAppBlack;
    @BindView(R.id.mAppListview)
    ListView mAppListview;
    @BindView(R.id.mAppRefres)
    PullToRefreshScrollView mAppRefres;
    @BindView(R.id.store_che)
    CheckBox store_che;
    @BindView(R.id.mApp_Submit)
    TextView mApp_Submit;
    @BindView(R.id.mQuxiao)
    TextView mQuxiao;
    @BindView(R.id.mOrderNo)
    TextView mOrderNo;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTypeShow)
    LinearLayout mTypeShow;
    @BindView(R.id.mRemaks)
    EditText mRemaks;
    App_Adapter app_adapter;
    /**
     * One entry per order line, in server order. App_Adapter holds this same list object, and rows
     * replace entries with updated copies when a return quantity is typed.
     */
    ArrayList<App_Entity> arrayList=new ArrayList<>();
    /**
     * Tick state keyed by list position. Every position in arrayList needs an entry, because rows
     * and the submit handler unbox the value directly; getorderdetails adds false for each line it
     * parses.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();
    MyApplication myApplication;
    /**
     * Both are read from the "orderId" extra; orderId is the one sent with the detail and refund
     * requests.
     */
    String orderId,id;
    private List<String> selectList = new ArrayList<String>();
    ArrayList<ArrayList<App_Entity>> ttEntityArrayList=new ArrayList<>();
    private ListView mTypeLv;
    private PopupWindow typeSelectPopup;//类型选择弹窗
    /**
     * Reason strings from getapplytypeli. The popup adapter reads this list, and a picked entry
     * becomes the label text that refundorder sends as applyType.
     */
    private ArrayList<String> testData = new ArrayList<>();
    Class_Adapter cAdpter;
    /**
     * setContentView must run before ButterKnife.bind, which looks the fields up in the window's
     * decor view. initView must come after the bind, since it uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_return);
        StatusBarUtils.setWindowStatusBarColor(Application_return.this, R.color.bcolor);
        // Pan mode moves the window instead of resizing it, so a focused quantity or remarks field
        // stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        initView();
    }
    public void initView(){
        myApplication=((MyApplication)getApplication());
        orderId=getIntent().getStringExtra("orderId");
        Log.i("test", "orderId: "+orderId);
        id=getIntent().getStringExtra("orderId");
        // Only pulling down triggers a refresh, and a refresh reloads the order details.
        mAppRefres.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter gets the same list and map objects, so getorderdetails can clear and refill
        // them and then just call notifyDataSetChanged.
        app_adapter=new App_Adapter(this,arrayList,isCheck,ttEntityArrayList);
        mAppListview.setAdapter(app_adapter);
        // The two requests run independently, and their responses may arrive in either order;
        // neither reads what the other fills.
        getorderdetails();//加载订单详情
        getapplytypeli();//获取退货类型
       /*  全选*/
        store_che.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes a value for every current position and then redraws, so each rebuilt row
                // reads its new tick from isCheck.
                if (isChecked) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        isCheck.put(i, true);
                    }
                    app_adapter.notifyDataSetChanged();
                } else {

                    for (int i = 0; i < arrayList.size(); i++) {
                        isCheck.put(i, false);
                    }
                    app_adapter.notifyDataSetChanged();
                }
            }
        });
        /*  退货申请*/
        mApp_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reason counts as chosen once the label no longer shows the prompt text; in
                // this class the label text changes only in the popup's item click.
                if(!mTvName.getText().toString().equals("请选择退货原因")) {
                    JSONArray js = new JSONArray();
                    // Builds one {"orderDetailId", "applyNum"} object per ticked position and
                    // skips unticked keys. Example: ticks on positions 0 and 2 with quantities 1.5
                    // and 3 give two objects holding those lines' ids with 1.5 and 3. Iteration
                    // follows the map's key order, which need not be list order.
                    for (Integer k : isCheck.keySet()) {
                        JSONObject ji = new JSONObject();
                        if (isCheck.get(k)) {
                            try {
                                ji.put("orderDetailId", arrayList.get(k).getId());
                                ji.put("applyNum", arrayList.get(k).getTkNumber());
                                js.put(ji);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            continue;
                        }
                        // A ticked line whose stored quantity is still 0.00 aborts the whole
                        // submit with a prompt, even if other lines are valid. The quantity is
                        // 0.00 when the line is untouched, erased, typed as 0, or reset for
                        // exceeding the subtotal.
                        if (arrayList.get(k).getTkNumber() == 0.00) {
                            Toast.makeText(Application_return.this, "请输入退货数量", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Log.i("test", "js: " + js.toString());
                    // Reached only when every ticked line has a nonzero quantity, so an empty
                    // array here means nothing was ticked.
                    if(js.length()==0) {
                        Toast.makeText(Application_return.this, "请勾选要退货的商品", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    refundorder(js);
                }else {
                    Toast.makeText(Application_return.this, "请选择退货原因", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        mAppBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /*  下拉刷新*/
        mAppRefres.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ObservableScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                getorderdetails();
            }
        });
        /*退货类型弹出框*/
        mTypeShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh ListView and PopupWindow are built on each tap, so the list shows
                // testData as it is at that moment; if the reasons have not arrived yet, the popup
                // is empty.
                inasd();
                if (null != typeSelectPopup && !typeSelectPopup.isShowing()) {
                    // Drops the popup below the reason label, 10 pixels down.
                    typeSelectPopup.showAsDropDown(mTvName, 0, 10);
                }
            }
        });
    }
    /**
     * Sends the ticked lines as the JSON text of js, with the stored token as applyUserId and the
     * label text as applyType. On resCode "0" it calls setTuikuan(true) on the application, closes
     * this screen and shows the server's data text. Any other code shows that text and keeps the
     * screen open.
     */
    public void refundorder(JSONArray js){
        // Falls back to an empty string when no token is stored.
        String token=myApplication.getSp().getString("token","");
        String remarks=mRemaks.getText().toString();
        String applyType=mTvName.getText().toString().trim();
        OkHttpUtils.post(BaseUrl.Url+BaseUrl.refundorder)
                .params("applyUserId",token)
                .params("orderId",orderId)
                .params("applyType",applyType)
                .params("applyremarks",remarks)
                .params("reProLi",js.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", " 退货: "+s);
                        try {
                            JSONObject js=new JSONObject(s);
                            // data is read before resCode, so a response without a "data" field
                            // throws here and only the stack trace is printed, with no toast.
                            String data=js.getString("data");
                            if(js.getString("resCode").equals("0")){
                                myApplication.setTuikuan(true);
                                finish();
                                Toast.makeText(Application_return.this,""+data,Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(Application_return.this,""+data,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    //退货类型
    public void inasd() {
        // Builds the reason popup over testData; picking an item writes that string into mTvName
        // and closes the popup. Each call replaces mTypeLv, cAdpter and typeSelectPopup.
        mTypeLv = new ListView(this);
        //设置Adapter
        cAdpter = new Class_Adapter(Application_return.this,testData);
        mTypeLv.setAdapter(cAdpter);
        //ListView中item的点击事件
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = testData.get(position);
                mTvName.setText(value);
                typeSelectPopup.dismiss();
            }
        });
        //初始化PopupWindow
        typeSelectPopup = new PopupWindow(mTypeLv, mTvName.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fity_1);
        //设置PopupWindow的背景
        typeSelectPopup.setBackgroundDrawable(drawable);
        //设置PopupWindow是否能获得焦点
        typeSelectPopup.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        typeSelectPopup.setOutsideTouchable(true);
        //dismiss监听
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }
    /**
     * Fills testData with each string in the response's "data" array. The list is cleared first,
     * so a parse failure leaves it empty or holding only the entries read before the failure. No
     * adapter is notified here; the popup reads testData when it is built.
     */
    public void getapplytypeli(){
        OkHttpUtils.post(BaseUrl.Url+BaseUrl.getapplytypeli)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "获取退货类型: "+s);
                        testData.clear();
                        JSONObject js= null;
                        try {
                            js = new JSONObject(s);
                            JSONArray data=js.getJSONArray("data");
                            for(int i=0;i<data.length();i++){
                                String ji=data.getString(i);
                                testData.add(ji);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /*  获取订单详情*/
    public void getorderdetails(){
        // Posts the order id. The response supplies the order number for mOrderNo and one
        // App_Entity per element of orderEn.orderDetailLi.
        OkHttpUtils.post(BaseUrl.Url+BaseUrl.getorderdetails)
                .params("orderId",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "订单详情: "+s);
                        // The list and its ticks are cleared before parsing. On a parse failure
                        // they stay empty, but the notify and onRefreshComplete calls after the try still run, so
                        // the refresh indicator always stops.
                        arrayList.clear();
                        isCheck.clear();
                        try {
                            JSONObject js=new JSONObject(s);
                            JSONObject data=js.getJSONObject("data");
                            JSONObject orderEn=data.getJSONObject("orderEn");
                            String orderno=orderEn.getString("orderno");
                            mOrderNo.setText("订单编号："+orderno);
                            JSONArray orderdetailLi=orderEn.getJSONArray("orderDetailLi");
                            // If an element fails to parse, the loop ends there: earlier lines
                            // stay and later ones are dropped. isCheck still has exactly one entry
                            // per kept line.
                            for(int k=0;k<orderdetailLi.length();k++){
                                JSONObject ja=orderdetailLi.getJSONObject(k);
                                String id=ja.getString("id");
                                int count=ja.getInt("count");
                                int specval=ja.getInt("specval");
                                String specunit=ja.getString("specunit");
                                double promoAmount=ja.getDouble("promoAmount");
                                JSONObject productEn=ja.getJSONObject("productEn");
                                String name=productEn.getString("name");

                                JSONObject produ=ja.getJSONObject("productEn");
                                JSONObject specEn=produ.getJSONObject("specEn");
                                // specname goes into the third constructor slot, which rows read
                                // back with getGuige when they copy an entry.
                                String saleprice=specEn.getString("specname");
                                String unit=specEn.getString("unit");
                                int isPromo=specEn.getInt("isPromo");
                                App_Entity appEntity=new App_Entity(id,name,saleprice,count,specval,specunit,
                                        0.00,isPromo,promoAmount,unit);
                                arrayList.add(appEntity);
                                // k equals the index just added, because the list was cleared
                                // first and each step adds one entry before this put.
                                isCheck.put(k,false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        app_adapter.notifyDataSetChanged();
                        mAppRefres.onRefreshComplete();
                    }
                });
    }
    /**
     * Renders one row per order line, reading ticks from isCheck and writing typed quantities back
     * into arrayList by position.
     */
    public class App_Adapter extends BaseAdapter {
        Context context;
        ArrayList<App_Entity> arrayList;
        public Map<Integer, Boolean> isCheck ;
        ArrayList<ArrayList<App_Entity>> ttEntityArrayList;
        private LayoutInflater inflater;

        public App_Adapter(Context context, ArrayList<App_Entity> arrayList, Map<Integer, Boolean> isCheck
        ,ArrayList<ArrayList<App_Entity>> ttEntityArrayList) {
            this.context = context;
            this.arrayList = arrayList;
            this.isCheck=isCheck;
            this.ttEntityArrayList=ttEntityArrayList;
            this.inflater = LayoutInflater.from(context);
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // The passed-in view is not reused; every call inflates a new row, so each watcher and
            // click listener is attached to a fresh view.
            View convertView=null;
            if (arrayList.size() != 0) {
                final AddPackage addPackage;
                addPackage = new AddPackage();
                convertView = inflater.inflate(R.layout.app_item, null, false);
                addPackage.mApp_checkBox = convertView.findViewById(R.id.mApp_checkBox);
                addPackage.mAppName = convertView.findViewById(R.id.mAppName);
                addPackage.mAppGuige = convertView.findViewById(R.id.mAppGuige);
                addPackage.mAppNumber = convertView.findViewById(R.id.mAppNumber);
                addPackage.mAppNuText = convertView.findViewById(R.id.mAppNuText);
                addPackage.mCus = convertView.findViewById(R.id.mCus);
                addPackage.mUnits=convertView.findViewById(R.id.mUnits);
                addPackage.mAppName.setText(arrayList.get(i).getName());
                // This field shows the line count from getNumber, not the spec name.
                addPackage.mAppGuige.setText(""+arrayList.get(i).getNumber());
                addPackage.mUnits.setText(""+arrayList.get(i).getUnit());
               /* 小计数量*/
                    final  int sa=arrayList.get(i).getNumber()*arrayList.get(i).getVar();
                    addPackage.mAppNumber.setText(sa+arrayList.get(i).getSpecunit());
                // Unboxes the map value, so a position with no entry in isCheck would throw here.
                addPackage.mApp_checkBox.setChecked(isCheck.get(i));
                addPackage.mAppNuText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Keeps at most two digits after the point: "1.234" has 3 digits after the
                        // point at index 1, so it becomes "1.23". setText fires the watcher again
                        // with the shortened text.
                        if (s.toString().contains(".")) {
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0,
                                        s.toString().indexOf(".") + 3);
                                addPackage.mAppNuText.setText(s);
                                addPackage.mAppNuText.setSelection(s.length());
                            }
                        }
                        // A lone "." becomes "0." with the cursor after the point.
                        if (s.toString().trim().substring(0).equals(".")) {
                            s = "0" + s;
                            addPackage.mAppNuText.setText(s);
                            addPackage.mAppNuText.setSelection(2);
                        }
                        // A leading zero may only be followed by a point: "05" becomes "0", while
                        // "0.5" is kept.
                        if (s.toString().startsWith("0")&&s.toString().trim().length()>1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                addPackage.mAppNuText.setText(s.subSequence(0, 1));
                                addPackage.mAppNuText.setSelection(1);
                            }
                        }


                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Stores the quantity by building a new App_Entity that copies every field
                        // except the return quantity. The argument order must match the one in
                        // getorderdetails. If the value is over the subtotal, the stored quantity
                        // goes back to 0.00 and the field is cleared. Clearing fires the watcher
                        // again with empty text, which stores 0.00 again, as an erased field does.
                        // Unparsable text leaves the stored quantity unchanged. Example: subtotal
                        // 10, typing 12 gives a cleared field and a quantity of 0.00.
                        try {
                            if (editable.length() != 0 && Double.parseDouble(editable.toString()) > sa) {
                                App_Entity appEntity=new App_Entity(arrayList.get(i).getId(), arrayList.get(i).getName(),
                                        arrayList.get(i).getGuige(),arrayList.get(i).getNumber(),arrayList.get(i).getVar(),
                                        arrayList.get(i).getSpecunit(),  0.00, arrayList.get(i).getIsPromo(),
                                        arrayList.get(i).getPromoAmount(),arrayList.get(i).getUnit());
                                arrayList.set(i, appEntity);
                                editable.clear();
                                Toast.makeText(context, "退货数量不能大于小计数量", Toast.LENGTH_SHORT).show();
                            } else {
                                App_Entity appEntity = new App_Entity(arrayList.get(i).getId(), arrayList.get(i).getName(),
                                        arrayList.get(i).getGuige(),arrayList.get(i).getNumber(),arrayList.get(i).getVar(),
                                        arrayList.get(i).getSpecunit(), editable.length() == 0 ? 0.00 : Double.parseDouble(editable.toString()),
                                        arrayList.get(i).getIsPromo(), arrayList.get(i).getPromoAmount(),arrayList.get(i).getUnit());
                                arrayList.set(i, appEntity);
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
                // Flips this position's entry in isCheck and sets the box to match; the select-all
                // box is not changed.
                addPackage.mApp_checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck.get(i)) {
                            addPackage.mApp_checkBox.setChecked(false);
                            isCheck.put(i, false);
                        }else {
                            addPackage.mApp_checkBox.setChecked(true);
                            isCheck.put(i, true);
                        }
                    }
                });
                // The promo label appears only when the line's promoAmount is above zero.
                if (arrayList.get(i).getPromoAmount() > 0.00) {
                    addPackage.mCus.setVisibility(View.VISIBLE);
                } else {
                    addPackage.mCus.setVisibility(View.GONE);
                }
            }
            else {
                convertView = inflater.inflate(R.layout.base_null, null, false);
            }
            return convertView;
        }
        /**
         * Holds one row's views so the listeners created in getView can reach that row's field and
         * checkbox.
         */
        public class AddPackage {
            CheckBox mApp_checkBox;
            TextView mAppName;
            TextView mAppGuige;
            TextView mAppNumber,mCus,mUnits;
            EditText mAppNuText;
        }
    }
    /**
     * Lists reason strings for the popup; it holds the activity's testData list object itself.
     */
    public class Class_Adapter extends BaseAdapter {
        Context context;
        ArrayList<String> arrayList;
        private LayoutInflater inflater;

        public Class_Adapter(Context context, ArrayList<String> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            this.inflater = LayoutInflater.from(context);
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            final AddPackage addPackage;
            // Recycled rows keep their holder in the tag, so only a new row inflates the layout
            // and looks up its text view.
            if (view == null) {
                addPackage= new AddPackage();
                view = inflater.inflate(R.layout.pop_item, null, false);
                addPackage.mOrder_Name =view.findViewById(R.id.mClassName);
                view.setTag(addPackage);
            }else{
                addPackage=(AddPackage)view.getTag();
            }
            addPackage.mOrder_Name.setText(arrayList.get(i));
            return view;
        }
        public class AddPackage{
            TextView mOrder_Name;
        }
    }

}
