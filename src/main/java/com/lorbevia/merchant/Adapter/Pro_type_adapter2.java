/*
 * Renders purchasable product specs from Type, one row each. A row shows the name, spec, minimum
 * batch, sale and struck-through market price, the promo limit and a sale progress bar. A later
 * block of visibility rules overrides parts of the earlier ones, based on stock, promo type and
 * promo limits. The add button calls addbill, which posts the item with the shop token read from
 * MyApplication's shared preferences and reports the server's resCode through toasts.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Type;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.ImgUtil;
import com.lorbevia.merchant.Util.SaleProgressView;
import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Pro_type_adapter2 extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<Type> list;
    private Context context;
    private Type type;
    /**
     * Stored from the constructor; the code here does not read tyNum or isok.
     */
    int tyNum;
    boolean isok=true;
    /**
     * Shared field reassigned by every getView call, so after binding it points at the last row's
     * button. The click listener does not rely on it, because it captures only position.
     */
    ImageView mAdd_pro;
    MyApplication myApplication;
    /**
     * myApplication must be non-null, since addbill reads the token from its shared preferences.
     */
    public Pro_type_adapter2( Context c, ArrayList<Type> list, MyApplication myApplication, int tyNum) {
        mInflater = LayoutInflater.from(c);
        this.list = list;
        this.context = c;
        this.tyNum=tyNum;
        this.myApplication=myApplication;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyView myView = new MyView();
        // A new row is inflated each time, ignoring convertView. Icon, texts and listener are
        // therefore set on fresh views only.
        convertView = mInflater.inflate(R.layout.list_pro_type_item4, null);
        myView.icon=(ImageView)convertView.findViewById(R.id.typeicon);
        myView.name=(TextView)convertView.findViewById(R.id.typename);
        myView.guige=(TextView)convertView.findViewById(R.id.mguige);
        myView.number=(TextView)convertView.findViewById(R.id.mNumber);
        myView.price=(TextView)convertView.findViewById(R.id.mMoneyPrice);
        mAdd_pro=(ImageView)convertView.findViewById(R.id.mAdd_pro);
        myView.mYuanjia=(TextView)convertView.findViewById(R.id.mYuanjia);
        myView.mYouhuis=(TextView)convertView.findViewById(R.id.mYouhuis);
        myView.mCU=(TextView)convertView.findViewById(R.id.mCU);
        myView.Ysk=(ImageView) convertView.findViewById(R.id.Ysk);
        myView.saleProgressView = (SaleProgressView) convertView.findViewById(R.id.spv);
        // With a null or empty list, the freshly inflated layout is returned with nothing filled
        // in.
        if(list != null && list.size() > 0) {
            type = list.get(position);
            myView.name.setText(type.getTypename());
            myView.guige.setText(""+type.getSpecname());
            myView.number.setText("起批量" + type.getCount() + "份");
            myView.price.setText("￥" + type.getSaleprice() + "/份");
            // OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags keeps the other flags
            // while striking through the market price.
            myView.mYuanjia.getPaint().setFlags(myView.mYuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            myView.mYuanjia.setText("￥" + type.getMarketprice() );
            myView.mYouhuis.setText("(最多优惠"+type.getBuyMax()+"份)");
            // The progress view gets the promo total and the count bought so far.
            myView.saleProgressView.setTotalAndCurrentCount(type.getPromoCount(),type.getBuyCount());
            if (type.getPromoType().equals("REBATE")){
                myView.mCU.setVisibility(View.VISIBLE);
            }else{
                myView.mCU.setVisibility(View.GONE);
            }
            // This block decides mCU, mYuanjia and the price colour. Its Ysk and mAdd_pro settings
            // are overridden by the stock-versus-batch check below.
            if (type.getKccount()==0){
                myView.mCU.setVisibility(View.GONE);
                myView.Ysk.setVisibility(View.VISIBLE);
                myView.mYuanjia.setVisibility(View.GONE);
                mAdd_pro.setVisibility(View.GONE);
                myView.price.setTextColor(context.getResources().getColor(R.color.textcolor));
            }else{
                myView.Ysk.setVisibility(View.VISIBLE);
                myView.mYuanjia.setVisibility(View.VISIBLE);
                mAdd_pro.setVisibility(View.VISIBLE);
                myView.price.setTextColor(context.getResources().getColor(R.color.red));
            }
            // mYouhuis is shown only when isPromo is non-zero and buyMax is non-zero. INVISIBLE,
            // not GONE, keeps its space in the layout.
            if (type.getIsPromo()==0){
                myView.mYouhuis.setVisibility(View.INVISIBLE);
            }else{
                if (type.getBuyMax()==0){
                    myView.mYouhuis.setVisibility(View.INVISIBLE);
                }else{
                    myView.mYouhuis.setVisibility(View.VISIBLE);
                }
            }
            // Final say on Ysk and the add button. For example kccount 0 with count 10 shows Ysk
            // and hides the button, while kccount 20 with count 10 hides Ysk and shows the button.
            if (type.getKccount()<type.getCount()){
                myView.Ysk.setVisibility(View.VISIBLE);
                mAdd_pro.setVisibility(View.GONE);
            }else{
                myView.Ysk.setVisibility(View.GONE);
                mAdd_pro.setVisibility(View.VISIBLE);
            }
            // An empty icon path shows the placeholder; otherwise the relative path is joined to
            // BaseUrl.Url and loaded with a 10% thumbnail first.
            if (type.getTypeiconurl().equals("")){
               Glide.with(context).
                        load(R.mipmap.zhanwei_image)
                        .skipMemoryCache(false)
                        .into(myView.icon);
            }else {
                Glide.with(context)
                        .load(ImgUtil.main(BaseUrl.Url+type.getTypeiconurl(),BaseUrl.Url+type.getTypeiconurl()))
                        .thumbnail( 0.1f )
                        .placeholder(R.mipmap.zhanwei_image)
                        .error(R.mipmap.zhanwei_image)
                        .skipMemoryCache(false)
                        .into(myView.icon);
            }
            // position is final and list is read at click time, so the id sent is whatever sits at
            // that index when the user taps.
            mAdd_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   addbill(v,list.get(position).getId(),list.get(position).getGuigeId());
                }
            });
        }
        return convertView;
    }

    private class MyView {
        private ImageView icon;
        private TextView name;
        private TextView guige;
        private TextView number;
        private TextView price;
        private TextView mYuanjia;
        private TextView mYouhuis;
        private ImageView Ysk;
        private TextView mCU;
        SaleProgressView saleProgressView;
    }
    /**
     * Sends one add request per tap with no duplicate guard. The same token fills both shopId and
     * shopid, and type is always "1". A missing token is sent as an empty string.
     */
    public void addbill(View view, String id, String guigeId){
        String token= myApplication.getSp().getString("token","");
         PostRequest postRequest= OkHttpUtils.post(BaseUrl.addbill);
        postRequest.params("id",id);
        postRequest.params("shopId",token);
        postRequest.params("shopid",token);
        postRequest.params("specEn.id",guigeId);
        postRequest.params("type","1");
        postRequest.execute(new StringCallback() {
                                @Override
                                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                    Log.i("test","采购加入购物车: "+s);
                                    try {
                                        // A response that is not JSON, or that lacks resCode or
                                        // resDesc, throws JSONException and shows the fixed
                                        // failure toast.
                                        JSONObject  js=new JSONObject(s);
                                        String resCode=js.getString("resCode");
                                        String   resDesc=js.getString("resDesc");
                                        // resCode "0" shows the success text. Every other code,
                                        // "2" included, shows the server's resDesc.
                                        if (resCode.equals("0")){
                                            ToastUtils.showShortToast(context,"加入篮子成功");
                                        }else if (resCode.equals("2")){
                                            ToastUtils.showShortToast(context,resDesc);
                                        }else{
                                            ToastUtils.showShortToast(context,resDesc);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToastUtils.showShortToast(context,"加入篮子失败");
                                    }
                                }
                            }

                );
    }
}
