/*
 * Lists the merchant's orders fetched with status "6", page by page, in a pull-to-refresh
 * ListView, and lets the user cancel, pay for, or confirm receipt of an order, or dial a phone
 * number. findorderbystatus parses each server page into Order_Entity objects in arrayList, which
 * the inner Order_adapter holds by the same reference and renders, so a row position is also an
 * index into arrayList. Payment starts in the adapter's showPop: type 2 calls pay directly, while
 * other types go through inoutPsw, which stashes the order ids, type and position in fragment
 * fields; SelectPopupWindow then reports a password to onPopWindowClickListener, createcash checks
 * it, and pay runs with the stashed values. A successful type 2 payment fills the public WeChat
 * fields and hands them to pwx, and other successful payments remove the order from the list. The
 * isGetData flag links onResume, onPause and onCreateAnimation so that page 1 is requested again
 * when the fragment comes back into view.
 */
package com.lorbevia.merchant.Order_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.Adapter.Order_adapter2;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Cash_payment.SelectPopupWindow;
import com.lorbevia.merchant.Entity.Normal_Entity;
import com.lorbevia.merchant.Entity.Order_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 待送货
 */
public class Fragment_3 extends Fragment implements SelectPopupWindow.OnPopWindowClickListener {
    /**
     * The adapter is built around this same ArrayList object, so clearing or adding here changes
     * what the adapter shows once notifyDataSetChanged runs, and pay can index it with an adapter
     * row position.
     */
    ArrayList<Order_Entity> arrayList = new ArrayList<>();
    ListView mMyListView;
    Order_adapter adapter;
    MyApplication myApplication;
    BGARefreshLayout mBGARefreshLayout;
    /**
     * Next page number for load-more. It starts at 2 because initView and pull-down refresh always
     * fetch page 1.
     */
    int page = 2;
    /**
     * Payment type stashed by inoutPsw so that createcash can pass it to pay after the password
     * popup answers.
     */
    int types = 3;
    /**
     * Bracketed order id string such as "[57]", stashed by inoutPsw and later sent as orderIds by
     * pay.
     */
    String nonces;
    /**
     * List index of the order being paid, stashed by inoutPsw for pay.
     */
    int postion;
    TextView mZanwu3;

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_3, container,false);
        // The Order_adapter constructor, which runs inside initView, assigns this same api field
        // again with the same arguments.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        initView(view);
        return view;
    }

    public void initView(View view){
        // Must be assigned before the adapter is built, because the adapter's constructor calls
        // getuser, which reads the token from myApplication.
        myApplication = (MyApplication) getActivity().getApplication();
        // refresh has to run before findorderbystatus, because the request callbacks call
        // endRefreshing and endLoadingMore on mBGARefreshLayout.
        refresh(view);
        mMyListView = (ListView) view.findViewById(R.id.mMyListView3);
        mZanwu3 = (TextView) view.findViewById(R.id.mZanwu3);
        adapter = new Order_adapter(getContext(),myApplication,arrayList);
        mMyListView.setAdapter(adapter);
        // Loads page 1 with type 1, so the list is replaced rather than extended.
        findorderbystatus(1,1);
    }

    /**
     * With type 1 the reply replaces the list; with any other type the reply is appended after the
     * rows already loaded. page is sent as its decimal string, and pageSize is fixed at 8.
     */
    public void findorderbystatus(final int type,Integer page) {
        // The stored token is sent as shopId. If no token is stored, an empty string is sent.
        String id = myApplication.getSp().getString("token","");
        PostRequest post = OkHttpUtils.post(BaseUrl.findorderbystatus)
                .params("shopId",id)
                .params("status","6")
                .params("pageNo",page.toString())
                .params("pageSize","8");
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test","待配送订单列表:"+s);
                // The list is cleared in the callback rather than before the request, so the old
                // rows stay on screen until the reply arrives.
                if (type == 1){
                    arrayList.clear();
                }
                try {
                    JSONObject js = new JSONObject(s);
                    // If "data" is missing or is not an array, the JSONException skips the whole
                    // loop. With type 1 the list has already been cleared, so the adapter then
                    // shows its single empty row.
                    JSONArray data = js.getJSONArray("data");
                    for (int i = 0; i <data.length() ; i++) {
                        JSONObject ji = data.getJSONObject(i);
                        JSONObject supEn = ji.getJSONObject("supEn");
                        String name = supEn.getString("name");
                        String ids = supEn.getString("id");
                        String offerprice = supEn.getString("offerprice");
                        int distribution = supEn.getInt("distribution");
                        JSONObject orderEn = ji.getJSONObject("orderEn");
                        String id = orderEn.getString("id");
                        String freight = orderEn.getString("freight");
                        String orderno = orderEn.getString("orderno");
                        String updateDate = orderEn.getString("updateDate");
                        // The order amount is reformatted to two decimals, e.g. "12.5" becomes
                        // "12.50". The same string is given to the order and to each of its detail
                        // lines.
                        double str = Double.parseDouble(orderEn.getString("amount"));
                        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                        String decimalFormat = df.format(str);
                        String count = orderEn.getString("count");
                        int status = orderEn.getInt("status");
                        String  shopjstatus1 = orderEn.getString("shopjstatus");
                        int shopjstatus;
                        // Both an empty string and "-99" count as status 0. Any other value is
                        // read as an int, e.g. "1" gives 1, which getView uses to hide the cancel
                        // buttons.
                        if (orderEn.getString("shopjstatus").equals("")||shopjstatus1.equals("-99")){
                            shopjstatus = 0;
                        }else {
                            shopjstatus = orderEn.getInt("shopjstatus");
                        }
                        JSONArray orderdetailLi = orderEn.getJSONArray("orderDetailLi");
                        ArrayList<Normal_Entity> arrayList2 = new ArrayList<>();
                        for (int k = 0; k <orderdetailLi.length() ; k++) {
                            JSONObject ja = orderdetailLi.getJSONObject(k);
                            // The variable names cross over here: specname holds the line's
                            // "price" and saleprice holds specEn's "specname". They reach
                            // Normal_Entity in that order.
                            String count1 = ja.getString("count");
                            String specname = ja.getString("price");
                            JSONObject productEn = ja.getJSONObject("productEn");
                            String id1 = productEn.getString("id");
                            String shopcode1 = productEn.getString("name");
                            JSONObject produ = ja.getJSONObject("productEn");
                            JSONObject specEn = produ.getJSONObject("specEn");
                            String img = produ.getString("img");
                            String saleprice = specEn.getString("specname");
                            Normal_Entity entity  = new Normal_Entity(id1,shopcode1,saleprice,
                                    specname,count1,img,decimalFormat);
                            arrayList2.add(entity);
                        }
                        // The item-count label is prebuilt here; for example, count "3" gives
                        // "共3件商品  合计：".
                        Order_Entity entity = new Order_Entity(freight,offerprice,distribution
                                ,0,ids,status,id,name,orderno,
                                "共"+count+"件商品  合计：",decimalFormat,updateDate,arrayList2,"更新时间:",shopjstatus);
                        arrayList.add(entity);
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop, but orders added before the error stay in the
                    // list and are still shown below.
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                // Both indicators are ended whichever gesture started the request, so one callback
                // serves refresh and load-more.
                mBGARefreshLayout.endRefreshing();
                mBGARefreshLayout.endLoadingMore();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // On a network error the list is left unchanged and only the indicators are
                // stopped.
                mBGARefreshLayout.endRefreshing();
                mBGARefreshLayout.endLoadingMore();
            }
        });
    }

    // 是否已请求过数据
    private boolean isGetData = false;

    /**
     * isGetData starts false, so the first onResume also requests page 1, after the request made
     * in initView. Each reply clears and refills the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.isGetData) {
            this.isGetData = true;
            // 在这里去请求网络数据
            findorderbystatus(1,1);
        }
    }

    /**
     * When the fragment animates in and no load has been flagged, page 1 is requested. In every
     * other case, including an enter when the flag is already set, the flag is cleared so the next
     * entry loads again.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter && !this.isGetData) {
            this.isGetData = true;
            // 在这里去请求网络数据
            findorderbystatus(1,1);
        } else {
            // 切出后将isGetData赋值false，保证在切换回来后能够再次请求
            this.isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the next onResume reload page 1, so changes made elsewhere are
        // picked up.
        this.isGetData = false;
    }

    /**
     * Inner class, so it writes the fragment's api field and calls the fragment's inoutPsw and
     * pay. Its fields hold state for whichever popup or dialog was opened last: the rc_ radio
     * buttons, popupWindow, the chosen pay type, and the cancel reason in msg_type.
     */
    public class Order_adapter extends  BaseAdapter implements CompoundButton.OnCheckedChangeListener{
        private LayoutInflater mInflater;
        MyApplication myApplication;
        private ArrayList<Order_Entity> list;
        RadioButton rc_yue,rc_wx,rc_zfb,rc_zq,rc_yue1,rc_yue2,rc_yue3;
        PopupWindow  popupWindow;
        Integer sta;
        int type;
        /**
         * Cancel reason chosen in show_Daubizu (1, 2 or 3) and turned into text by cancelorder.
         */
        int msg_type;
        private Context context;
        /**
         * isfrozen value filled by getuser. "0" or "" hides the mLin_Zhang row in showPop.
         */
        String str = "";
        double money;
        /**
         * Balance string filled by getuser. It stays "" until that reply arrives.
         */
        String amount = "";
        public Order_adapter(Context context, MyApplication myApplication, ArrayList<Order_Entity> list) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            mInflater = LayoutInflater.from(context);
            this.myApplication = myApplication;
            this.list = list;
            this.context = context;
            // getuser is asynchronous, so str and amount stay "" if a popup is opened before its
            // reply.
            getuser();
        }
        @Override
        public int getCount() {
            // An empty list still reports one row, so getView can show the no_null layout in that
            // row.
            return list.size() == 0 ? 1 : list.size();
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
            if (list.size() != 0) {
                MyView holder = new MyView();
                convertView = mInflater.inflate(R.layout.item_expand_group_normal, null);
                holder.title = (TextView) convertView.findViewById(R.id.mTitle1);
                holder.mSerial = (TextView) convertView.findViewById(R.id.mSerial);
                holder.mCount1 = (TextView) convertView.findViewById(R.id.mCount1);
                holder.mMoney_Combined = (TextView) convertView.findViewById(R.id.mMoney_Combined);
                holder.mTimes = (TextView) convertView.findViewById(R.id.mTimes);
                holder.mlistView = (ListView) convertView.findViewById(R.id.mListview);
                holder.button = (TextView) convertView.findViewById(R.id.mType);
                holder.Clear = (TextView) convertView.findViewById(R.id.mClear);
                holder.Clear1 = (TextView) convertView.findViewById(R.id.mClear1);
                holder.name = (TextView)convertView.findViewById(R.id.mChanna_name);
                holder.mList_Yf = (TextView) convertView.findViewById(R.id.mList_Yf);
                LinearLayout mSj_Lin = (LinearLayout) convertView.findViewById(R.id.mSj_Lin);
                if (list != null && list.size() > 0) {
                    if (list.get(position).getName().equals("")) {
                        holder.title.setText("未知");
                    } else {
                        holder.title.setText(list.get(position).getName());
                    }
                    holder.mSerial.setText("订单编号:" + list.get(position).getBianhao());
                    holder.mCount1.setText(list.get(position).getCount());
                    holder.mMoney_Combined.setText("￥" + list.get(position).getMoney());
                    holder.mTimes.setText(list.get(position).getCtime());
                    holder.name.setText(list.get(position).getChanername());
                    // Only "0.00" and "0" count as free delivery. Otherwise freight is added to
                    // the shown total, e.g. money "20.00" and freight "5" show "￥25.00".
                    if (list.get(position).getFreight().equals("0.00") || list.get(position).getFreight().equals("0")) {
                        holder.mList_Yf.setText("（免费配送）");
                    } else {
                        holder.mList_Yf.setText("（含运费￥" + list.get(position).getFreight() + "）");
                        double str = Double.parseDouble(list.get(position).getMoney()) + Double.parseDouble(list.get(position).getFreight());
                        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                        String decimalFormat = df.format(str);
                        Log.i("test", "str: " + decimalFormat);
                        holder.mMoney_Combined.setText("￥" + decimalFormat);
                    }
                    // Each order row holds a nested ListView of its detail lines, driven by its
                    // own Order_adapter2.
                    Order_adapter2 adapter2 = new Order_adapter2(context, list.get(position).getList());
                    holder.mlistView.setAdapter(adapter2);
                    // Type 0 shows Clear1 to cancel and the main button to pay. Type 1 hides the
                    // pay button and cancels from Clear. Type 3 turns the buttons into confirm
                    // receipt and phone. Any other type hides both buttons.
                    if (list.get(position).getType() == 0) {
                        sta = 10;
                        holder.Clear.setVisibility(View.GONE);
                        holder.Clear1.setVisibility(View.VISIBLE);
                        holder.Clear1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_Daubizu(list.get(position).getId(), position);
                            }
                        });
                        holder.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPop(v,position,list.get(position).getId());
                            }
                        });
                    } else if (list.get(position).getType() == 1) {
                        sta = 6;
                        holder.button.setVisibility(View.GONE);
                        holder.Clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_Daubizu(list.get(position).getId(), position);
                            }
                        });
                    } else if (list.get(position).getType() == 3) {
                        sta = 3;
                        holder.button.setText("确认收货");
                        holder.Clear.setText("电话咨询");
                        // The text was set just above, so the receipt listener is attached
                        // whenever the row has type 3.
                        if (holder.button.getText().toString().trim().equals("确认收货")) {
                            holder.button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    show_sh(list.get(position).getId(),position);
                                }
                            });
                        }
                        holder.Clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_mobile();
                            }
                        });
                    } else {
                        holder.Clear.setVisibility(View.GONE);
                        holder.button.setVisibility(View.GONE);
                    }
                    mSj_Lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Shop_details.class);
                            // getIds holds the supEn id parsed in findorderbystatus, which
                            // Shop_details receives as the "id" extra.
                            intent.putExtra("id", list.get(position).getIds());
                            context.startActivity(intent);
                        }
                    });
                    // This check runs after the type branches, so shopjstatus 1 hides both cancel
                    // buttons whatever the type.
                    if (list.get(position).getShopjstatus() == 1) {
                        holder.Clear.setVisibility(View.GONE);
                        holder.Clear1.setVisibility(View.GONE);
                    }
                }
            }else {
                // Shown for the single placeholder row that getCount reports when the list is
                // empty.
                convertView = mInflater.inflate(R.layout.no_null,null,false);
            }
            return convertView;
        }

        /**
         * A new holder is built for each row and is not stored on the view. icon is never looked
         * up.
         */
        private class MyView {
            private TextView title,Clear,Clear1;
            private TextView mSerial;
            private TextView mCount1;
            private TextView mMoney_Combined;
            private TextView mTimes;
            private ImageView icon;
            private TextView button;
            private TextView name;
            private TextView mList_Yf;
            ListView mlistView;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.rc_yue:
                    if (isChecked) {
                        rc_wx.setChecked(false);
                        rc_zfb.setChecked(false);
                        rc_zq.setChecked(false);
                    }
                    break;
                case R.id.rc_wx:
                    if (isChecked) {
                        rc_yue.setChecked(false);
                        rc_zfb.setChecked(false);
                        rc_zq.setChecked(false);
                    }
                    break;
                case R.id.rc_zfb:
                    if (isChecked) {
                        rc_wx.setChecked(false);
                        rc_yue.setChecked(false);
                        rc_zq.setChecked(false);
                    }
                    break;
                case R.id.rc_zq:
                    if (isChecked) {
                        rc_wx.setChecked(false);
                        rc_yue.setChecked(false);
                        rc_zfb.setChecked(false);
                    }
                    break;
            }
        }

        /**
         * Replaces the shared popupWindow field, so the dismiss in the confirm button's listener
         * acts on this popup until another one is created.
         */
        public void showPay_Success(View v){
            View view = LayoutInflater.from(context).inflate(R.layout.pay_success,null,false);
            popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            TextView mDetermine = (TextView) view.findViewById(R.id.mDetermine);
            mDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
        }

        public void show_fh(final String id, final int po){
            // show() runs before setContentView because AlertDialog installs its own layout when
            // it is first shown. Setting the custom layout afterwards replaces it and makes the
            // findViewById calls below find the custom buttons.
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_fh);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("test","执行了2: ");
                    // The reason sent is whatever msg_type holds from the last show_Daubizu, or 0,
                    // which cancelorder turns into its fallback text.
                    cancelorder(id,"",po);
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        public void show_sh(final String id, final int po){
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_sh);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed at once. The row disappears only if signorder's
                    // reply has resCode "0".
                    signorder(id,po);
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        public void show_mobile(){
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_phone);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.mShi1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + myApplication.getMobile());
                    intent.setData(data);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.mFou1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        public void show_Daubizu(final String  id, final int po){
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_beizhu);
            dialog.setCanceledOnTouchOutside(true);
            rc_yue1 = (RadioButton) dialog.findViewById(R.id.rc_yue1);
            rc_yue2 = (RadioButton) dialog.findViewById(R.id.rc_yue2);
            rc_yue3= (RadioButton) dialog.findViewById(R.id.rc_yue3);
            LinearLayout mLin1 = (LinearLayout) dialog.findViewById(R.id.mLin1);
            LinearLayout mLin2 = (LinearLayout) dialog.findViewById(R.id.mLin2);
            LinearLayout mLin3 = (LinearLayout) dialog.findViewById(R.id.mLin3);
            // The button is checked before its listener is attached below, so no listener runs
            // here. That is why msg_type is set by hand on the next line.
            rc_yue1.setChecked(true);
            // 默认选中的原因与提交的原因保持一致
            msg_type = 1;
            // Each radio listener and each row click below does the same three things: it sets
            // msg_type and keeps exactly one of the three reasons checked.
            rc_yue1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        msg_type = 1;
                        rc_yue1.setChecked(true);
                        rc_yue2.setChecked(false);
                        rc_yue3.setChecked(false);
                    }
                }
            });

            rc_yue2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        msg_type = 2;
                        rc_yue1.setChecked(false);
                        rc_yue2.setChecked(true);
                        rc_yue3.setChecked(false);
                    }
                }
            });

            rc_yue3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        msg_type = 3;
                        rc_yue1.setChecked(false);
                        rc_yue2.setChecked(false);
                        rc_yue3.setChecked(true);
                    }
                }
            });

            mLin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msg_type = 1;
                    rc_yue1.setChecked(true);
                    rc_yue2.setChecked(false);
                    rc_yue3.setChecked(false);
                }
            });
            mLin2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msg_type = 2;
                    rc_yue1.setChecked(false);
                    rc_yue2.setChecked(true);
                    rc_yue3.setChecked(false);
                }
            });
            mLin3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msg_type = 3;
                    rc_yue1.setChecked(false);
                    rc_yue2.setChecked(false);
                    rc_yue3.setChecked(true);
                }
            });
            dialog.findViewById(R.id.mShi4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "" argument is not what gets sent. cancelorder builds the remarks text
                    // from the msg_type left by this dialog.
                    cancelorder(id,"",po);
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.mFou4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        /**
         * 选项
         */
        public void showPop(View view, final int js, final String id) {
            // Builds a full-screen payment popup for row js. The pay type starts at 3 with rc_yue
            // checked, and the confirm button either pays directly (type 2) or asks for a password
            // first.
            View v = LayoutInflater.from(context).inflate(R.layout.show_pay1,null,false);
            popupWindow = new PopupWindow(v,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true );
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            Button mPay_success = (Button) v.findViewById(R.id.mPay_success);
            TextView mMoney = (TextView) v.findViewById(R.id.mMoney);
            TextView mAmount_Pop = (TextView) v.findViewById(R.id.mAmount_Pop);
            View view1 = v.findViewById(R.id.mDimss);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // Freight is added only when the money does not exceed offerprice. For example, money
            // 30, offerprice 50 and freight 5 show "￥35.00", while money 60 is shown unchanged.
            // pay uses the same rule, so the amount sent matches this display.
            if (Double.parseDouble(list.get(js).getMoney()) <= Double.parseDouble(list.get(js).getOfferprice())) {
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                double str = Double.parseDouble(list.get(js).getMoney()) + Double.parseDouble(list.get(js).getFreight());
                String decimalFormat = df.format(str);
                Log.i("test", "str: " + decimalFormat);
                mMoney.setText("￥" + decimalFormat);
            } else {
                mMoney.setText("￥ " + list.get(js).getMoney());
            }
            // Before getuser has replied, amount is "" and a zero balance is shown.
            if (amount.equals("")){
                mAmount_Pop.setText("余额:0.0元");
            }else {
                mAmount_Pop.setText("余额:" + amount + "元");
            }
            rc_yue = (RadioButton) v.findViewById(R.id.rc_yue);
            // Checked before the checked-change listeners are attached, so no cascade runs. type
            // is set to 3 separately below to match.
            rc_yue.setChecked(true);
            rc_wx = (RadioButton) v.findViewById(R.id.rc_wx);
            rc_zfb = (RadioButton) v.findViewById(R.id.rc_zfb);
            rc_zq = (RadioButton) v.findViewById(R.id.rc_zq);
            TextView myezf = (TextView) v.findViewById(R.id.myezf);
            TextView mwxzf = (TextView) v.findViewById(R.id.mwxzf);
            TextView mZqzf = (TextView) v.findViewById(R.id.mZqzf);
            TextView mBg_text = (TextView) v.findViewById(R.id.mBg_text);
            LinearLayout mLin_Zhang = (LinearLayout) v.findViewById(R.id.mLin_Zhang);
            // Two kinds of listener are attached to each button: the checked-change listener keeps
            // the four choices exclusive, and the click listeners record the pay type. The mapping
            // is rc_yue 3, rc_wx 2, rc_zfb 1 and rc_zq 4.
            rc_yue.setOnCheckedChangeListener(this);
            rc_wx.setOnCheckedChangeListener(this);
            rc_zfb.setOnCheckedChangeListener(this);
            rc_zq.setOnCheckedChangeListener(this);
            mBg_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            type  = 3;
            rc_yue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(true);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type  = 3;
                }
            });
            myezf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(true);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type  = 3;
                }
            });

            rc_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(true);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type  = 2;
                }
            });
            mwxzf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(true);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type  = 2;
                }
            });
            rc_zfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(true);
                    rc_zq.setChecked(false);
                    type  = 1;
                }
            });
            rc_zq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(true);
                    type  = 4;
                }
            });

            mZqzf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(true);
                    type  = 4;
                }
            });

            // Until getuser replies, str is "" and the row stays hidden.
            if (str.equals("0") || str.equals("")){
                mLin_Zhang.setVisibility(View.GONE);
            }else {
                mLin_Zhang.setVisibility(View.VISIBLE);
            }
            mPay_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id is wrapped in brackets, e.g. "57" becomes "[57]". Type 2 skips
                    // the password step. Every other type passes the order's raw money string to
                    // the password popup through inoutPsw.
                    if (type == 2){
                        String  idtype = "["+id+"]";
                        pay(idtype,type,js);
                        popupWindow.dismiss();
                    }else {
                        String  idtype = "["+id+"]";
                        inoutPsw(list.get(js).getMoney(),idtype,type,js);
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
        }

        /**
         * Fills str and amount for later popups. There is no error handler, so on failure both
         * stay "".
         */
        public void getuser() {
            String topken = myApplication.getSp().getString("token", "");
            PostRequest post = OkHttpUtils.post(BaseUrl.getuser)
                    .params("shopId", topken);
            post.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    Log.i("test", "获取用户信息: " + s);
                    try {
                        JSONObject js = new JSONObject(s);
                        JSONObject data = js.getJSONObject("data");
                        String isfrozen = data.getString("isfrozen");
                        str = isfrozen;
                        String amount1 = data.getString("amount");
                        amount = amount1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        //取消订单
        public void cancelorder(String orderId,String remarks,final int po) {
            // The reason text comes only from msg_type: 1 and 2 map to fixed texts, and any other
            // value, including the initial 0, maps to the fallback text.
            String id = myApplication.getSp().getString("token","");
            String s;
            if (msg_type == 1) {
                s = "我不想买了";
            }else if (msg_type == 2) {
                s = "填写信息错误，重新拍";
            }else {
                s = "其他原因";
            }
            // The entity, not the index, is captured. If a refresh replaces the list before the
            // reply arrives, remove(Object) finds nothing and the new rows stay untouched.
            final Order_Entity target = list.get(po);
            PostRequest post = OkHttpUtils.post(BaseUrl.cancelorder)
                    .params("shopId",id)
                    .params("orderId",orderId)
                    .params("remarks",s);
            post.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    Log.i("test","取消订单: "+s);
                    try {
                        JSONObject js = new JSONObject(s);
                        String error = js.getString("resCode");
                        if (error.equals("0")){
                            // The order captured when the request was sent is removed from the
                            // list only after resCode "0".
                            list.remove(target);
                            ToastUtils.showShortToast(context,"订单取消成功");
                            notifyDataSetChanged();
                        }else {
                            ToastUtils.showShortToast(context,"订单取消失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        //收货
        public void signorder(String  orderid, final int position) {
            String id = myApplication.getSp().getString("token","");
            // Captured for the same reason as in cancelorder: the reply removes the entity that
            // was confirmed, not whatever occupies the index by then.
            final Order_Entity target = list.get(position);
            PostRequest post = OkHttpUtils.post(BaseUrl.signorder)
                    .params("shopId",id)
                    .params("orderId",orderid);
            post.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    Log.i("test","收货: "+s);
                    try {
                        JSONObject js = new JSONObject(s);
                        String resCode = js.getString("resCode");
                        String resDesc = js.getString("resDesc");
                        if (resCode.equals("0")){
                            list.remove(target);
                            ToastUtils.showShortToast(context,"收货成功");
                            notifyDataSetChanged();
                        }else {
                            // On failure the server's resDesc is shown as the message.
                            ToastUtils.showShortToast(context,resDesc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    public void refresh(View view){
        //下拉刷新及加载更多
        mBGARefreshLayout = (BGARefreshLayout) view.findViewById(R.id.mBGARefreshLayout3);
        //设置加载更多可见
        mBGARefreshLayout.setIsShowLoadingMoreView(true);
        // 为BGARefreshLayout 设置 代理
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // 刷新后从第二页重新加载更多
                page = 2;
                findorderbystatus(1,1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // page is incremented as soon as the request is sent, before any reply. After the
                // first load, one load-more fetches page 2 and leaves page at 3, even if that
                // request fails.
                findorderbystatus(0,page);
                page++;
                return true;
            }
        });
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(), true);
        // 设置刷新控件
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    public void inoutPsw(String  amounts,String noncestr,int rype,int po) {
        // These three fields carry the payment across the password popup, whose callback receives
        // only the entered text and a completion flag.
        nonces = noncestr;
        types = rype;
        postion = po;
        int winHeight;
        menuWindow = new SelectPopupWindow(getActivity(), this, amounts);
        Rect rect = new Rect();
        View decorView = getActivity().getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The y offset is the decor height minus the bottom of the visible frame. For example, a
        // 1920 px decor with a visible bottom of 1794 gives 126, which lifts the popup above the
        // area cut off at the bottom.
        winHeight = getActivity().getWindow().getDecorView().getHeight();
        //设置SelectPopupWindow弹出窗体的显示位置
        menuWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight-rect.bottom);
    }

    private SelectPopupWindow menuWindow;
    /**
     * Nothing happens until the popup reports complete as true. s is the entered password.
     */
    @Override
    public void onPopWindowClickListener(String s,boolean complete) {
        if (complete) {
            MyDegrees.show(getActivity(), "正在校验...", true, null);
            createcash(s,nonces);
        }
    }

    /**
     * Checks the password against checkaccountpassword. On resCode "0" it runs pay with the values
     * inoutPsw stashed; otherwise it shows resDesc. Every path that returns, including parse and
     * network errors, calls MyDegrees.stop, and every failure path calls setApplyorder(true).
     */
    public void createcash(final String  psw,final String str) {
        String id = myApplication.getSp().getString("token","");
        PostRequest post = OkHttpUtils.post(BaseUrl.checkaccountpassword)
                .params("userId",id).params("accountPassword",psw);
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test","验证提现密码: "+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String resDesc = jsonObject.getString("resDesc");
                    String resCode = jsonObject.getString("resCode");
                    if (resCode.equals("0")){
                        // pay is called before stop, and it only sends an asynchronous request, so
                        // stop follows right away.
                        pay(str,types,postion);
                        MyDegrees.stop();
                    }else {
                        ToastUtils.showShortToast(getContext(),resDesc);
                        myApplication.setApplyorder(true);
                        MyDegrees.stop();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    myApplication.setApplyorder(true);
                    MyDegrees.stop();
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                myApplication.setApplyorder(true);
                MyDegrees.stop();
            }
        });
    }

    /**
     * po indexes arrayList, which is the same list the adapter renders, so the position passed in
     * from showPop refers to the same order.
     */
    public void pay(final  String orderid, final Integer type,final int po) {
        Log.i("test","type: "+type);
        String token = myApplication.getSp().getString("token","");
        // Starts as the raw money string and is replaced by money plus freight, formatted to two
        // decimals, when the money does not exceed offerprice, the same rule showPop displays.
        String decimalFormat1 = arrayList.get(po).getMoney();
        // Captured so that a successful reply removes this entity even if positions have shifted
        // by then.
        final Order_Entity order = arrayList.get(po);
        if (Double.parseDouble(arrayList.get(po).getMoney()) <= Double.parseDouble(arrayList.get(po).getOfferprice())) {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            double str = Double.parseDouble(arrayList.get(po).getMoney()) + Double.parseDouble(arrayList.get(po).getFreight());
            decimalFormat1 = df.format(str);
        }
        PostRequest post = OkHttpUtils.post(BaseUrl.payamount)
                .params("userId",token)
                .params("orderIds",orderid)
                .params("amounts",decimalFormat1)
                .params("payType",type.toString());
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test","支付: "+s);
                try {
                    JSONObject js = new JSONObject(s);
                    String resCode = js.getString("resCode");
                    String resDesc = js.getString("resDesc");
                    if (resCode.equals("0")){
                        // type is an Integer, and comparing it with the int literal unboxes it, so
                        // this is a numeric comparison.
                        if (type == 2){
                            JSONObject data = js.getJSONObject("data");
                            // These public fields are the only link to pwx, so they have to be
                            // filled before it is called.
                            sign = data.getString("sign");
                            timestamp = data.getString("timestamp");
                            noncestr = data.getString("noncestr");
                            partnerid = data.getString("partnerid");
                            prepayid = data.getString("prepayid");
                            packages = data.getString("package");
                            appid = data.getString("appid");
                            ToastUtils.showShortToast(getContext(),"正在调起微信支付...");
                            pwx();
                        }else {
                            ToastUtils.showShortToast(getContext(),resDesc);
                            // A successful payment of any type other than 2 removes the order
                            // here, since the payment is complete when the reply arrives.
                            arrayList.remove(order);
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        ToastUtils.showShortToast(getContext(),resDesc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds a WeChat PayReq from the fields filled by pay, and only if the WeChat app is
     * installed; otherwise it shows a message and sends nothing.
     */
    public void  pwx() {
        boolean isPaySupported = api.isWXAppInstalled();
        if (!isPaySupported){
            ToastUtils.showShortToast(getContext(),"您还未安装微信客户端");
        }else {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId= prepayid;
            req.nonceStr= noncestr;
            req.timeStamp= timestamp;
            req.packageValue = packages;
            req.sign= sign;
            api.sendReq(req);
            // setPay(1004) is called after the request is handed to WeChat.
            myApplication.setPay(1004);
        }
    }
    String stringr;
    /**
     * Filled from the pay response's data object. The "package" value is stored as packages
     * because package is a reserved word in Java.
     */
    public String sign,timestamp,noncestr,partnerid,prepayid,packages,appid;
}
