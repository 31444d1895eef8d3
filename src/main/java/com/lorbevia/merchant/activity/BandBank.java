/*
 * Lets the merchant pick a bank, province, city and branch from server-supplied lists and then
 * submit a bank card binding. Each picker follows the same path: a click handler checks that
 * earlier levels are chosen, and an init method calls a fetch method that builds a fresh ListView
 * and posts a request. The init method then attaches an item listener and wraps the list in a new
 * PopupWindow stored in the single shared typeSelectPopup. The popup opens at once and fills in
 * when the response arrives, because the adapter is bound to the shared ArrayList before items are
 * added and is notified afterwards. Chosen ids pass forward through bankid, code and shiid into
 * the next query, and changebank checks the labels and posts the binding.
 */
package com.lorbevia.merchant.Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.Adapter.Area_Adapter;
import com.lorbevia.merchant.Adapter.Bank_Adapter;
import com.lorbevia.merchant.Adapter.Fh_Adapter;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Area_Entity;
import com.lorbevia.merchant.Entity.Bank_Entity;
import com.lorbevia.merchant.Entity.Fh_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BandBank extends BaseActivity {
    /**
     * Holds whichever picker popup was opened last; each init method replaces it with a new
     * window, so the dismiss calls in the item listeners act on that current popup.
     */
    PopupWindow typeSelectPopup;
    /**
     * None of these is created in onCreate; each is built inside its fetch method, so it stays
     * null until its picker is first opened.
     */
    private ListView mTypeLv,mTypeLv1,mTypeLv2,mTypeLv3;
    @BindView(R.id.mBank_Code)
    TextView mBank_Code;
    @BindView(R.id.mBank_o)
    TextView mBank_o;
    @BindView(R.id.mCN_area)
    TextView mCN_area;
    @BindView(R.id.mCN_area2)
    TextView mCN_area2;
    @BindView(R.id.mBank_f)
    TextView mBank_f;
    @BindView(R.id.mLin_layout)
    LinearLayout mLin_layout;
    @BindView(R.id.mBank_Name)
    TextView mBank_Name;

    Bank_Adapter claAdapter;
    Area_Adapter Areaadapter;
    Fh_Adapter fhAdpter;
    ArrayList<Bank_Entity> arrayList = new ArrayList<>();//银行卡
    ArrayList<Area_Entity> arrayList1 = new ArrayList<>();//省
    ArrayList<Area_Entity> arrayList2 = new ArrayList<>();//市
    ArrayList<Fh_Entity> arrayList3 = new ArrayList<>();//分行
    MyApplication myapplication;
    /**
     * The areacode of the chosen province, sent as paranId when the city list is fetched.
     */
    String code ="";
    /**
     * The id of the chosen bank, sent as typeId in the branch query.
     */
    String bankid ="";
    /**
     * The areacode of the chosen city, sent as regionId in the branch query.
     */
    String shiid ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_bank);
        setHeader(R.color.bcolor,"绑定/更换银行卡","",0);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout; it also wires the @OnClick method below.
        ButterKnife.bind(this);
        myapplication = (MyApplication) getApplication();
    }
@OnClick({R.id.mBank_o,R.id.mCN_area,R.id.mCN_area2,R.id.mBank_f})
public void onclick(View view){
    // Choosing a level resets the labels of the levels below it to their placeholders, and later
    // checks compare label text against those exact strings, so the placeholders set here and the
    // ones tested must stay identical.
    switch (view.getId()){
        case R.id.mBank_o:
            mCN_area.setText("省");
            mCN_area2.setText("市");
            mBank_f.setText("请选择开户银行");
            initSelectPopup();
            if(typeSelectPopup!=null&&!typeSelectPopup.isShowing()){
                // Drops the popup 10 pixels below the anchor; it is shown straight away even
                // though its list may still be loading.
                typeSelectPopup.showAsDropDown(mBank_o, 0, 10);
            }
            break;
        case R.id.mCN_area:
            mCN_area2.setText("市");
            mBank_f.setText("请选择开户银行");
            initCrea();
            if(typeSelectPopup!=null&&!typeSelectPopup.isShowing()){
                typeSelectPopup.showAsDropDown(mCN_area, 0, 10);
            }
            break;
        case R.id.mCN_area2:
            // The city list needs a province code, so it is only offered once the province label
            // no longer shows its placeholder.
            if(mCN_area.getText().toString().trim().equals("省")){
                ToastUtils.showShortToast(this,"请先选择省份");
            }else {
                mBank_f.setText("请选择开户银行");
                initCrea2();
                if(typeSelectPopup!=null&&!typeSelectPopup.isShowing()){
                    typeSelectPopup.showAsDropDown(mCN_area2, 0, 10);
                }
            }
            break;
        case R.id.mBank_f:
            // The branch query needs both the bank id and the city code, so all three labels must
            // differ from their placeholders; the first level not yet chosen gets the toast and
            // the popup stays closed.
            if(mBank_o.getText().toString().trim().equals("请选择银行")){
                ToastUtils.showShortToast(this,"请选择银行");
            }else {
                if(mCN_area.getText().toString().trim().equals("省")){
                    ToastUtils.showShortToast(this,"请先选择省");
                }else {
                    if(mCN_area2.getText().toString().trim().equals("市")){
                        ToastUtils.showShortToast(this,"请先选择市");
                    }else {
                        initCrea3();
                        if(typeSelectPopup!=null&&!typeSelectPopup.isShowing()){
                            typeSelectPopup.showAsDropDown(mLin_layout, 0, 10);
                        }
                    }
                }
            }

            break;
    }
}
    private void initSelectPopup() {
        // Must come first, because getbanktype creates mTypeLv, which the listener and the popup
        // below both use.
        getbanktype();
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // position indexes arrayList, which the adapter shows in the order the response
                // filled it.
                String value =arrayList.get(position).getName();;
                String ids =arrayList.get(position).getId();
                bankid = ids;
                mBank_o.setText(value);
                typeSelectPopup.dismiss();
            }
        });
        // The popup's width matches the bank label's measured width, and the last argument makes
        // it focusable so it takes touches until it is dismissed.
        typeSelectPopup = new PopupWindow(mTypeLv, mBank_o.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT, true);// 创建类别PopupWindow
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.fity_1);
        typeSelectPopup.setBackgroundDrawable(drawable);
        typeSelectPopup.setFocusable(true);
        // With a background drawable set, a touch outside the popup closes it.
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }

    public void getbanktype(){
        // A new ListView on every call means the listeners and adapters from earlier opens are
        // dropped.
        mTypeLv = new ListView(this);

        OkHttpUtils.post(BaseUrl.getbanktype)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取银行列表: "+ s);
                        // Clearing here makes each response replace the bank list rather than add
                        // to it.
                        arrayList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray data =jsonObject.getJSONArray("data");
                            // The adapter wraps arrayList itself and receives the current bank
                            // label text, so items added in the loop below appear once
                            // notifyDataSetChanged runs.
                            claAdapter = new Bank_Adapter(BandBank.this,arrayList,mBank_o.getText().toString().trim());
                            mTypeLv.setAdapter(claAdapter);
                            for(int i=0;i<data.length();i++){
                                JSONObject date = data.getJSONObject(i);
                                String  id = date.getString("id");
                                String name = date.getString("name");
                                Bank_Entity banks = new Bank_Entity(id,name);
                                arrayList.add(banks);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If parsing failed before a new adapter was made, claAdapter is either
                        // null or still an earlier adapter, hence the check.
                        if (claAdapter != null) {
                            claAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    private void initCrea() {//省
        // Type 1 sends the response into arrayList1 and mTypeLv1; the request is made with an
        // empty paranId.
        findregion("",1);
        mTypeLv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value =arrayList1.get(position).getAreaname();
                // Keeps the province areacode for the city query, and resetting the city label
                // forces a fresh city choice.
                String ids =arrayList1.get(position).getAreacode();
                code = ids;
                mCN_area.setText(value);
                mCN_area2.setText("市");
                typeSelectPopup.dismiss();
            }
        });
        typeSelectPopup = new PopupWindow(mTypeLv1, mCN_area.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT, true);

        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.fity_1);
        typeSelectPopup.setBackgroundDrawable(drawable);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }
    private void initCrea2() {//市
        // Uses the province code saved by the province listener as the parent id; any type other
        // than 1 fills the city list.
        findregion(code,2);

        mTypeLv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value =arrayList2.get(position).getAreaname();
                String ids =arrayList2.get(position).getAreacode();
                // Keeps the city areacode, which findbank sends as regionId.
                shiid = ids;
                mCN_area2.setText(value);
                typeSelectPopup.dismiss();
            }
        });
        typeSelectPopup = new PopupWindow(mTypeLv2, mCN_area2.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT, true);

        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.fity_1);
        typeSelectPopup.setBackgroundDrawable(drawable);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }

    public void findregion(final String paranId ,final int type){
        // Both list views are rebuilt on every call and both lists are cleared when the response
        // arrives, whichever level was asked for, so fetching cities also empties the province
        // data until the province picker is opened again.
        mTypeLv1 = new ListView(this);
        mTypeLv2 = new ListView(this);
        OkHttpUtils.post(BaseUrl.findregion)
                .params("paranId",paranId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取省: "+ s);
                        arrayList1.clear();
                        arrayList2.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray data =jsonObject.getJSONArray("data");
                            // An empty result only shows a toast, and the popup still opens with
                            // an empty list.
                            if(data.length()==0){
                                ToastUtils.showShortToast(BandBank.this,"该区域暂无省/市");
                            }
                            // Example: a city request (type 2) binds a new adapter over arrayList2
                            // to mTypeLv2 using the current city label, then the loop adds each
                            // areacode and areaname pair to arrayList2.
                            if(type==1){
                                Areaadapter = new Area_Adapter(BandBank.this,arrayList1,mCN_area.getText().toString().trim());
                                mTypeLv1.setAdapter( Areaadapter);;
                            }else {
                                Areaadapter = new Area_Adapter(BandBank.this,arrayList2,mCN_area2.getText().toString().trim());
                                mTypeLv2.setAdapter( Areaadapter);;
                            }
                            for(int i=0;i<data.length();i++) {
                                JSONObject date = data.getJSONObject(i);
                                String id = date.getString("areacode");
                                String name = date.getString("areaname");
                                Area_Entity banks = new Area_Entity(id, name);
                                if (type == 1) {
                                    arrayList1.add(banks);
                                } else {
                                    arrayList2.add(banks);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Areaadapter is shared by both levels, so after a parse failure the
                        // adapter from an earlier call is the one notified.
                        if (Areaadapter != null) {
                            Areaadapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initCrea3() {//分行
        // findbank creates mTypeLv3 and sends shiid and bankid, whose labels the click checks have
        // already confirmed are chosen.
        findbank();
        mTypeLv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value =arrayList3.get(position).getName();
                String ids =arrayList3.get(position).getId();
                // Only the branch name is kept, in mBank_f, and changebank later sends that text.
                mBank_f.setText(value);
                typeSelectPopup.dismiss();
            }
        });
        // This popup is as wide as mLin_layout, the row it drops below.
        typeSelectPopup = new PopupWindow(mTypeLv3,mLin_layout.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT, true);

        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.fity_1);
        typeSelectPopup.setBackgroundDrawable(drawable);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }

    public void findbank(){
        mTypeLv3 = new ListView(this);

        OkHttpUtils.post(BaseUrl.findbank)
                .params("regionId",shiid)
                .params("typeId",bankid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取分行: "+ s);
                        arrayList3.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray data =jsonObject.getJSONArray("data");
                            // An empty branch list only shows a toast, and the popup still opens
                            // with an empty list.
                            if(data.length()==0){
                                ToastUtils.showShortToast(BandBank.this,"该区域暂无开户行");
                            }
                            // The adapter receives the current branch label text and wraps
                            // arrayList3 before the loop fills it.
                            fhAdpter= new Fh_Adapter(BandBank.this,arrayList3,mBank_f.getText().toString().trim());
                            mTypeLv3.setAdapter(fhAdpter);
                            for(int i=0;i<data.length();i++){
                                JSONObject date = data.getJSONObject(i);
                                String  id = date.getString("id");
                                String name = date.getString("name");
                                Fh_Entity banks = new Fh_Entity(id,name);
                                arrayList3.add(banks);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (fhAdpter != null) {
                            fhAdpter.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * Checks the bank label, branch label, card number and holder name in that order, stopping
     * with a toast at the first one missing; the request is posted only when all four are set.
     */
    public void  changebank(View view){
        String token = myapplication.getSp().getString("token","");
        String bankname = mBank_f.getText().toString().trim();
        // This local code holds the typed card number and hides the province-code field of the
        // same name inside this method.
        String code = mBank_Code.getText().toString().trim();
        String name =mBank_Name.getText().toString().trim();
        // The bank's display text is what gets sent as banktype, not bankid.
        String type =mBank_o.getText().toString().trim();
        if(type.equals("请选择银行")){
            ToastUtils.showShortToast(this,"请选择所属银行");
        }else {
            if(bankname.equals("请选择开户银行")){
                ToastUtils.showShortToast(this,"请选择所属银行");
            }else {
                if(code.equals("")){
                    ToastUtils.showShortToast(this,"请输入银行卡卡号");
                }else {
                    if(name.equals("")){
                        ToastUtils.showShortToast(this,"请输入持卡人姓名");
                    }else {
                        OkHttpUtils.post(BaseUrl.changebank)
                                .params("shopId",token)
                                .params("banktype",type)
                                .params("bankname",bankname)
                                .params("banktruename",name)
                                .params("bankaccount",code)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                        Log.i("test","提交: "+ s);
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(s);
                                            String resDesc = jsonObject.getString("resDesc");
                                            // A resCode of "0" counts as success, so the server
                                            // message is shown and the screen closes; any other
                                            // code shows the message and keeps the form open. A
                                            // missing key throws JSONException, which is only
                                            // printed, so nothing is shown.
                                            if(jsonObject.getString("resCode").equals("0")){
                                                ToastUtils.showShortToast(BandBank.this,resDesc);
                                                finish();
                                            }else {
                                                ToastUtils.showShortToast(BandBank.this,resDesc);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    }
                }
            }
        }
    }
}
