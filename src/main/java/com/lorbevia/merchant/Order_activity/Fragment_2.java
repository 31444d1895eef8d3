/*
 * Shows a paged list of orders fetched with a fixed status filter, and lets the user cancel an
 * order, confirm receipt, call for help or pay. The fragment owns `arrayList`, and the inner
 * `Order_adapter` renders it through the same reference, so both sides see every change. Paying
 * runs from `showPop` to either `pay` directly (types 1 and 2) or `inoutPsw`, then
 * `onPopWindowClickListener`, then `createcash`, then `pay` (other types). The fields `nonces`,
 * `types` and `postion` carry the order between the password steps. `pay` ends in `pwx` for
 * WeChat, or in `payAi` for Alipay, which posts its result back through `mHandler`.
 */
package com.lorbevia.merchant.Order_activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.Adapter.Order_adapter2;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Cash_payment.SelectPopupWindow;
import com.lorbevia.merchant.Entity.Normal_Entity;
import com.lorbevia.merchant.Entity.Order_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.ZFB.PayResult;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the password popup's click callback, so `SelectPopupWindow` can hand the typed
 * password back to `onPopWindowClickListener`.
 */
public class Fragment_2 extends Fragment implements SelectPopupWindow.OnPopWindowClickListener {
    ListView mMyListView;
    Order_adapter adapter;
    MyApplication myApplication;
    BGARefreshLayout mBGARefreshLayout;
    /**
     * The adapter keeps this same list object, so a clear, add or remove made here or in the
     * adapter changes what both see; call `adapter.notifyDataSetChanged()` after editing it.
     */
    ArrayList<Order_Entity> arrayList = new ArrayList<>();
    TextView mZanwu;
    /**
     * Next page number to request on load-more. A full refresh fetches page 1 and resets this to
     * 2, and each load-more sends the current value and then increments it.
     */
    int page = 2;
    /**
     * Payment type saved by `inoutPsw` and read by `createcash` once the password is checked. It
     * starts at 3, which is also the popup's default selection.
     */
    int types = 3;
    /**
     * Bracketed order id (for example "[57]") saved by `inoutPsw` and sent to `createcash` when
     * the password popup completes.
     */
    String nonces;

    /**
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;

    private SelectPopupWindow menuWindow;
    /**
     * Shared WeChat API handle, used by `pwx`. It is assigned both in `onCreateView` and in the
     * adapter constructor; the later assignment wins.
     */
    private IWXAPI api;
    /**
     * Keeps `onCreateAnimation` from reloading twice per visit. It is set when an enter animation
     * triggers a load and cleared on pause or on any non-enter animation.
     */
    private boolean isGetData = false;
    /**
     * Row index of the order being paid through the password flow, passed on to `pay` after
     * verification.
     */
    int postion;

    //weixin
    public String appid;
    /**
     * WeChat prepay fields are filled from the `payamount` response in `pay` and read right after
     * in `pwx`; they hold only the latest order's values.
     */
    public String noncestr;
    public String packages;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    String stringr;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_2, container, false);
        /**
         * 	微信支付
         */
        api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");

        // Needs the inflated view because `initView` looks up the list and refresh layout inside
        // it.
        initView(view);
        return view;
    }


    public void initView(View view) {
        // The application object supplies the shared preferences that hold the `token` sent as
        // shop or user id in every request.
        myApplication = (MyApplication) getActivity().getApplication();

        // Must run before any `findorderbystatus` call, because the request callbacks call
        // `endRefreshing` on `mBGARefreshLayout`.
        refresh(view);

        mMyListView = (ListView) view.findViewById(R.id.mMyListView2);
        mZanwu = (TextView) view.findViewById(R.id.mZanwu);

        // The adapter is built on the fragment's own `arrayList`; its constructor also starts
        // `getuser`, so the balance fields begin loading as soon as the list is built.
        adapter = new Order_adapter(getContext(), myApplication, arrayList);
        mMyListView.setAdapter(adapter);

        // The first load fetches page 1 as a full refresh (`type` 1).
        findorderbystatus(1, 1);
    }


    /**
     * 订单列表
     */
    public void findorderbystatus(final int type, Integer page) {
        // An empty string is sent when no token is stored; the request is made anyway.
        final String id = myApplication.getSp().getString("token", "");
        // `type` 1 means replace the list: the field `this.page` is reset here. The parameter
        // `page`, which shadows the field, is what actually gets sent.
        if (type == 1) {
            this.page = 2;
        }

        // Pages are fixed at 8 rows; `status` is always sent as "10" whatever `type` is.
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.findorderbystatus)
                .params("shopId", id)
                .params("status", "10")
                .params("pageNo", page.toString())
                .params("pageSize", "8");

        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "订单列表: " + s);
                // The old rows are cleared only when the new response arrives, so the list keeps
                // its content while a refresh is in flight. A failed request (`onError`) leaves it
                // unchanged.
                if (type == 1) {
                    arrayList.clear();
                }
                try {
                    JSONObject js = new JSONObject(s);
                    JSONArray data = js.getJSONArray("data");

                    for (int i = 0; i < data.length(); i++) {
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
                        // "12.50" and "3" becomes "3.00". A non-numeric amount throws
                        // `NumberFormatException`, which the `JSONException` catch below does not
                        // handle.
                        double str = Double.parseDouble(orderEn.getString("amount"));
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                        String amount = decimalFormat.format(str);//format 返回的是字符串
                        String count = orderEn.getString("count");

                        int status = orderEn.getInt("status");

                        String shopjstatus1 = orderEn.getString("shopjstatus");
                        int shopjstatus = 0;
                        // `shopjstatus` stays 0 when the field is an empty string or "-99"; any
                        // other value is parsed with `getInt`. For example, "1" gives 1, which
                        // later hides the cancel buttons.
                        if (!orderEn.getString("shopjstatus").equals("") && !shopjstatus1.equals("-99")) {
                            shopjstatus = orderEn.getInt("shopjstatus");
                        }

                        // Each line item's `Normal_Entity` is given the whole order's formatted
                        // `amount` as its last argument, not a per-item total.
                        JSONArray orderdetailLi = orderEn.getJSONArray("orderDetailLi");
                        ArrayList<Normal_Entity> arrayList2 = new ArrayList<>();
                        for (int k = 0; k < orderdetailLi.length(); k++) {
                            JSONObject ja = orderdetailLi.getJSONObject(k);
                            String count1 = ja.getString("count");
                            String specname = ja.getString("price");

                            JSONObject productEn = ja.getJSONObject("productEn");
                            String id1 = productEn.getString("id");
                            String name1 = productEn.getString("name");

                            // Re-reads the same `productEn` object to reach the nested `specEn`. A
                            // missing `specEn` or `img` throws and stops parsing for the remaining
                            // orders.
                            JSONObject produ = ja.getJSONObject("productEn");
                            JSONObject specEn = produ.getJSONObject("specEn");
                            String img = produ.getString("img");
                            String saleprice = specEn.getString("specname");

                            Normal_Entity entity = new Normal_Entity(
                                    id1,
                                    name1,
                                    saleprice,
                                    specname,
                                    count1,
                                    img,
                                    amount
                            );
                            arrayList2.add(entity);
                        }

                        // The row label strings are built here, e.g. count "3" gives "共3件商品  合计：".
                        // The fourth argument is always 0.
                        Order_Entity entity = new Order_Entity(
                                freight,
                                offerprice,
                                distribution,
                                0,
                                ids,
                                status,
                                id,
                                name,
                                orderno,
                                "共" + count + "件商品  合计：",
                                amount,
                                updateDate,
                                arrayList2,
                                "更新时间:",
                                shopjstatus
                        );
                        arrayList.add(entity);
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop but keeps the rows already added, and the
                    // adapter is still refreshed below.
                    e.printStackTrace();
                }
                // Both refresh indicators are ended whichever gesture started the request, because
                // one callback serves both refresh and load-more.
                adapter.notifyDataSetChanged();
                mBGARefreshLayout.endRefreshing();
                mBGARefreshLayout.endLoadingMore();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // On a network error only the indicators are stopped. `page` was already
                // incremented by load-more, so that page is skipped on the next attempt.
                mBGARefreshLayout.endRefreshing();
                mBGARefreshLayout.endLoadingMore();
            }
        });

    }

    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so the list reflects cancellations or payments made
        // elsewhere.
        findorderbystatus(1, 1);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Loads on an entering transition only if no load was triggered since the last pause, so
        // repeated enter animations do not refetch.
        if (enter && !isGetData) {
            isGetData = true;
            findorderbystatus(1, 1);
        } else {
            isGetData = false;//是否是第一次初始化数据
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag lets the next enter animation reload after the fragment comes back.
        isGetData = false;
    }

    //刷新
    public void refresh(View view) {

        mBGARefreshLayout = (BGARefreshLayout) view.findViewById(R.id.mBGARefreshLayout2);

        // The load-more footer must be enabled, or `onBGARefreshLayoutBeginLoadingMore` is never
        // reached.
        mBGARefreshLayout.setIsShowLoadingMoreView(true);

        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));

        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                findorderbystatus(1, 1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Sends the current page and then advances it. For example, after a refresh `page`
                // is 2, so pageNo 2 is requested and `page` becomes 3. `type` 0 appends instead of
                // clearing.
                findorderbystatus(0, page);
                page++;
                // Returning true tells the layout that loading has started; it stays in loading
                // state until `endLoadingMore` runs in the callback.
                return true;
            }
        });
    }


    /**
     * Renders each order with its line items and action buttons, and hosts the dialogs and popups
     * for cancel, confirm receipt, phone and payment choice. `onCheckedChanged` keeps the four
     * payment radios mutually exclusive.
     */
    public class Order_adapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

        private LayoutInflater mInflater;
        MyApplication myApplication;
        private ArrayList<Order_Entity> list;
        /**
         * Cancel reason chosen in `show_Daubizu`: 1, 2, or anything else for the third reason. It
         * starts at 0, so `show_fh` used before any reason dialog sends the third-reason text.
         */
        int msg_type;
        private Context context;
        PopupWindow popupWindow;
        RadioButton rc_yue, rc_wx, rc_zfb, rc_zq, rc_yue1, rc_yue2, rc_yue3;
        Integer sta;
        /**
         * Selected payment type in the pay popup: 3 for `rc_yue`, 2 for `rc_wx`, 1 for `rc_zfb`, 4
         * for `rc_zq`.
         */
        int type;
        double money = 0;
        /**
         * `str` (isfrozen) and `amount` (balance) are filled asynchronously by `getuser`; until
         * that response arrives they stay "", which hides `mLin_Zhang` and shows a 0.0 balance.
         */
        String str = "", amount = "";

        public Order_adapter(Context context, MyApplication myApplication, ArrayList<Order_Entity> list) {
            /**
             * 	微信支付
             */
            api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
            this.mInflater = LayoutInflater.from(context);
            this.myApplication = myApplication;
            this.list = list;
            this.context = context;
            // Fetched once per adapter; later balance changes are not reloaded until a new adapter
            // is built.
            getuser();
        }

        public int getCount() {
            // Reports one row when the list is empty so `getView` can show the `no_null`
            // placeholder.
            return list.size() == 0 ? 1 : list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            View view;

            // Rows are inflated fresh on each call and `convertView` is ignored, so listeners set
            // here are never left over from another position.
            if (list.size() != 0) {
                MyView view1 = new MyView();

                view = mInflater.inflate(R.layout.item_expand_group_normal, null);

                view1.title = (TextView) view.findViewById(R.id.mTitle1);
                view1.mSerial = (TextView) view.findViewById(R.id.mSerial);
                view1.mCount1 = (TextView) view.findViewById(R.id.mCount1);
                view1.mMoney_Combined = (TextView) view.findViewById(R.id.mMoney_Combined);
                view1.mTimes = (TextView) view.findViewById(R.id.mTimes);
                view1.mlistView = view.findViewById(R.id.mListview);
                view1.button = (TextView) view.findViewById(R.id.mType);
                view1.Clear = (TextView) view.findViewById(R.id.mClear);
                view1.Clear1 = (TextView) view.findViewById(R.id.mClear1);
                view1.name = (TextView) view.findViewById(R.id.mChanna_name);
                view1.mList_Yf = (TextView) view.findViewById(R.id.mList_Yf);

                LinearLayout mSj_Lin = (LinearLayout) view.findViewById(R.id.mSj_Lin);

                if (list != null && list.size() > 0) {

                    if (list.get(position).getName().equals("")) {
                        view1.title.setText("未知");
                    } else {
                        view1.title.setText(list.get(position).getName());
                    }

                    view1.mSerial.setText("订单编号:" + list.get(position).getBianhao());
                    view1.mCount1.setText(list.get(position).getCount());
                    view1.mMoney_Combined.setText("￥" + list.get(position).getMoney());
                    view1.mTimes.setText(list.get(position).getCtime());

                    view1.name.setText(list.get(position).getChanername());

                    // A freight of "0.00" or "0" shows free delivery; any other string, including
                    // "0.0", counts as paid freight.
                    if (list.get(position).getFreight().equals("0.00") || list.get(position).getFreight().equals("0")) {
                        view1.mList_Yf.setText("（免费配送）");
                    } else {
                        view1.mList_Yf.setText("（含运费￥" + list.get(position).getFreight() + "）");

                        // The displayed total adds freight to the order amount, e.g. money "20.00"
                        // plus freight "5" shows "￥25.00".
                        double str = Double.parseDouble(list.get(position).getMoney()) + Double.parseDouble(list.get(position).getFreight());
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                        String amount = decimalFormat.format(str);//format 返回的是字符串

                        Log.i("test", "str: " + amount);
                        view1.mMoney_Combined.setText("￥" + amount);
                    }


                    // Each row gets its own nested adapter over that order's `Normal_Entity` list.
                    Order_adapter2 adapter2 = new Order_adapter2(context, list.get(position).getList());
                    view1.mlistView.setAdapter(adapter2);

                    // The buttons depend on `getType()`. Type 0 shows `Clear1` for cancel and
                    // `button` for pay; type 1 hides pay and cancels through `Clear`; type 3 turns
                    // the buttons into confirm receipt and phone; any other type hides both.
                    if (list.get(position).getType() == 0) {
                        sta = 10;
                        view1.Clear.setVisibility(View.GONE);
                        view1.Clear1.setVisibility(View.VISIBLE);

                        view1.Clear1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_Daubizu(list.get(position).getId(), position);
                            }
                        });

                        view1.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPop(v, position, list.get(position).getId());
                            }
                        });
                    } else if (list.get(position).getType() == 1) {
                        sta = 6;
                        view1.button.setVisibility(View.GONE);
                        view1.Clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_Daubizu(list.get(position).getId(), position);
                            }
                        });
                    } else if (list.get(position).getType() == 3) {
                        sta = 3;
                        view1.button.setText("确认收货");
                        view1.Clear.setText("电话咨询");

                        if (view1.button.getText().toString().trim().equals("确认收货")) {
                            view1.button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    show_sh(list.get(position).getId(), position);
                                }
                            });
                        }

                        view1.Clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_mobile();
                            }
                        });
                    } else {
                        view1.Clear.setVisibility(View.GONE);
                        view1.button.setVisibility(View.GONE);
                    }


                    // A `shopjstatus` of 1 hides both cancel buttons, overriding the type branch
                    // above.
                    if (list.get(position).getShopjstatus() == 1) {
                        view1.Clear.setVisibility(View.GONE);
                        view1.Clear1.setVisibility(View.GONE);
                    }

                    /**
                     * 商家详情介绍
                     */
                    mSj_Lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the supplier details screen with the row's `getIds()` value as
                            // the "id" extra.
                            Intent intent = new Intent(context, Shop_details.class);
                            intent.putExtra("id", list.get(position).getIds());
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // The placeholder row uses the same inflater; this branch is reached only through
                // the dummy count of 1.
                view = mInflater.inflate(R.layout.no_null, null, false);
            }
            return view;
        }


        private class MyView {
            private TextView title, mSerial, mCount1, mMoney_Combined, mTimes, button, Clear, Clear1, name, mList_Yf;

            private ImageView icon;

            ListView mlistView;
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Turning one payment radio on turns the other three off. Those nested
            // `setChecked(false)` calls re-enter this method with `isChecked` false, which does
            // nothing, so they cannot recurse.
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

                default:
                    break;
            }
        }

        public void showPay_Success(View v) {
            View view = LayoutInflater.from(context).inflate(R.layout.pay_success, null, false);

            // The popup is stored in the shared `popupWindow` field, which `showPop` also
            // overwrites; the dismiss listener acts on whichever popup was created last.
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            // A background drawable is needed for the outside-touch and back-key dismissal set
            // below to take effect.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            TextView mDetermine = (TextView) view.findViewById(R.id.mDetermine);

            mDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }


        /**
         * A confirm dialog that cancels through `cancelorder` with an empty remark; the sent
         * remark still comes from whatever `msg_type` was last set.
         */
        public void show_fh(final String id, final int po) {

            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_fh);
            dialog.setCanceledOnTouchOutside(true);

            //确实
            dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("test", "执行了2: ");
                    // The dialog closes right away, before the cancel response arrives; the result
                    // is shown only as a toast.
                    cancelorder(id, "", po);
                    dialog.dismiss();
                }
            });

            //否
            dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }

        /**
         * 弹确定收货
         */
        public void show_sh(final String id, final int po) {

            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_sh);
            dialog.setCanceledOnTouchOutside(true);

            //确实
            dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receipt is confirmed only after the user taps the affirmative button;
                    // cancelling the dialog sends nothing.
                    signorder(id, po);
                    dialog.dismiss();
                }
            });

            //否
            dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }


        /**
         * 电话咨询
         */
        public void show_mobile() {

            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_phone);
            dialog.setCanceledOnTouchOutside(true);

            //确实
            dialog.findViewById(R.id.mShi1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // `ACTION_DIAL` only opens the dialer with the application's stored number
                    // filled in, so no call permission is needed.
                    intent.setAction(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + myApplication.getMobile());
                    intent.setData(data);
                    context.startActivity(intent);
                }
            });

            //否
            dialog.findViewById(R.id.mFou1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }


        /**
         * Asks for a cancel reason with three radios plus clickable rows, and writes the choice
         * into `msg_type`, which `cancelorder` turns into the remark text.
         */
        public void show_Daubizu(String id, final int po) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_beizhu);
            dialog.setCanceledOnTouchOutside(true);

            rc_yue1 = (RadioButton) dialog.findViewById(R.id.rc_yue1);
            rc_yue2 = (RadioButton) dialog.findViewById(R.id.rc_yue2);
            rc_yue3 = (RadioButton) dialog.findViewById(R.id.rc_yue3);

            LinearLayout mLin1 = (LinearLayout) dialog.findViewById(R.id.mLin1);
            LinearLayout mLin2 = (LinearLayout) dialog.findViewById(R.id.mLin2);
            LinearLayout mLin3 = (LinearLayout) dialog.findViewById(R.id.mLin3);

            // The first reason is pre-selected and `msg_type` reset to 1, so a reason left from a
            // previous dialog does not carry over.
            rc_yue1.setChecked(true);
            msg_type = 1;
            //绑定RadioButton事件监听
            rc_yue1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking an already-checked button fires no further change event, so calling
                    // `setChecked(true)` on itself here does not loop.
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

            // The surrounding rows select their radio too, with the same effect as tapping the
            // radio.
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

            //取消订单
            dialog.findViewById(R.id.mShi4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes `po` so `cancelorder` can capture the row object before the request
                    // runs.
                    cancelorder(id, "", po);
                    dialog.dismiss();
                }
            });

            //否
            dialog.findViewById(R.id.mFou4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }


        /**
         * Pop 支付选择
         */
        public void showPop(View v, final int js, final String id) {
            // Builds the full-screen payment chooser. The displayed amount follows the same
            // freight rule as `pay`, and the confirm button routes to `pay` or to the password
            // flow depending on `type`.
            View view = LayoutInflater.from(context).inflate(R.layout.show_pay1, null, false);

            // Uses MATCH_PARENT in both directions so that tapping `mBg_text` outside the sheet
            // can dismiss it.
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            popupWindow.setAnimationStyle(R.style.popwin_anim_style);

            Button mPay_success = (Button) view.findViewById(R.id.mPay_success);
            TextView mMoney = (TextView) view.findViewById(R.id.mMoney);
            TextView mAmount_Pop = (TextView) view.findViewById(R.id.mAmount_Pop);

            view.findViewById(R.id.mDimss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // Freight is added only when the order amount is at most `getOfferprice()`. For
            // example, money 30, offerprice 50 and freight 5 show "￥35.00", while money 60 shows
            // the raw money string.
            if (Double.parseDouble(list.get(js).getMoney()) <= Double.parseDouble(list.get(js).getOfferprice())) {
                double str = Double.parseDouble(list.get(js).getMoney()) + Double.parseDouble(list.get(js).getFreight());
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                String amount = decimalFormat.format(str);//format 返回的是字符串

                Log.i("test", "str: " + amount);
                mMoney.setText("￥" + amount);
            } else {
                mMoney.setText("￥ " + list.get(js).getMoney());
            }

            // `amount` here is the adapter's balance field loaded by `getuser`, not the local
            // formatted amount inside the block above.
            if (amount.equals("")) {
                mAmount_Pop.setText("余额:0.0元");
            } else {
                mAmount_Pop.setText("余额:" + amount + "元");
            }

            // `rc_yue` starts checked, matching the `type` 3 set below, so confirming without a
            // choice takes the password path.
            rc_yue = (RadioButton) view.findViewById(R.id.rc_yue);
            rc_yue.setChecked(true);
            rc_wx = (RadioButton) view.findViewById(R.id.rc_wx);
            rc_zfb = (RadioButton) view.findViewById(R.id.rc_zfb);
            rc_zq = (RadioButton) view.findViewById(R.id.rc_zq);

            TextView myezf = (TextView) view.findViewById(R.id.myezf);
            TextView mwxzf = (TextView) view.findViewById(R.id.mwxzf);
            TextView mZqzf = (TextView) view.findViewById(R.id.mZqzf);
            TextView mBg_text = (TextView) view.findViewById(R.id.mBg_text);
            TextView mZFB = (TextView) view.findViewById(R.id.mZFB);

            LinearLayout mLin_Zhang = (LinearLayout) view.findViewById(R.id.mLin_Zhang);

            // The shared listener enforces exclusivity on state changes; the click listeners below
            // also set `type`, which the change listener does not.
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

            type = 3;

            rc_yue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(true);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type = 3;
                }
            });

            myezf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(true);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type = 3;
                }
            });


            rc_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(true);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type = 2;
                }
            });

            mwxzf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(true);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type = 2;
                }
            });


            rc_zfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(true);
                    rc_zq.setChecked(false);

                    type = 1;
                }
            });

            mZFB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(true);
                    rc_zq.setChecked(false);

                    type = 1;
                }
            });


            rc_zq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(true);

                    type = 4;
                }
            });


            mZqzf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(true);
                    type = 4;
                }
            });


            // The `mLin_Zhang` option shows only when `isfrozen` has loaded and is neither "0" nor
            // "".
            if (str.equals("0") || str.equals("")) {
                mLin_Zhang.setVisibility(View.GONE);
            } else {
                mLin_Zhang.setVisibility(View.VISIBLE);
            }

            mPay_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 1 and 2 go straight to `pay`, which starts the external app. Types 3
                    // and 4 first ask for the account password through `inoutPsw`.
                    if (type == 2 || type == 1) {
                        // `orderIds` is sent as a one-element bracketed list, e.g. id "57" becomes
                        // "[57]".
                        String idtype = "[" + id + "]";
                        pay(idtype, type, js);
                        popupWindow.dismiss();
                    } else {
                        String idtype = "[" + id + "]";
                        inoutPsw(list.get(js).getMoney(), idtype, type, js);
                        popupWindow.dismiss();
                    }


                }
            });

            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }

        /**
         * Loads the user record once and keeps only `isfrozen` and `amount`. Failures and parse
         * errors leave both fields at "".
         */
        public void getuser() {
            final String topken = myApplication.getSp().getString("token", "");

            PostRequest postRequest = OkHttpUtils.post(BaseUrl.getuser)
                    .params("shopId", topken);
            postRequest.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    Log.i("test", "获取用户信息: " + s);

                    try {
                        JSONObject js = new JSONObject(s);
                        JSONObject data = js.getJSONObject("data");

                        str = data.getString("isfrozen");
                        amount = data.getString("amount");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * 取消订单
         */
        public void cancelorder(String orderId, String remarks, final int po) {
            // The `remarks` argument is always replaced by the text for `msg_type`; callers cannot
            // choose the remark.
            final String id = myApplication.getSp().getString("token", "");

            if (msg_type == 1) {
                remarks = "我不想买了";
            } else if (msg_type == 2) {
                remarks = "填写信息错误，重新拍";
            } else {
                remarks = "其他原因";
            }
            // Captured before the request, so a successful response removes this exact order even
            // if a refresh has reordered or replaced the list meanwhile; if the order is gone,
            // `remove` does nothing.
            final Order_Entity target = list.get(po);
            PostRequest postRequest = OkHttpUtils.post(BaseUrl.cancelorder)
                    .params("shopId", id)
                    .params("orderId", orderId)
                    .params("remarks", remarks);
            postRequest.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    Log.i("test", "取消订单: " + s);

                    try {
                        JSONObject js = new JSONObject(s);
                        String resCode = js.getString("resCode");
                        if (resCode.equals("0")) {
                            // Removes the order captured when the request was sent, instead of
                            // reloading the list.
                            list.remove(target);
                            ToastUtils.showShortToast(context, "订单取消成功");
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(context, "订单取消失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        /**
         * 收货
         */
        public void signorder(final String orderid, final int position) {
            // `position` must still index the list when this runs; the row is captured now so the
            // later removal targets the same object.
            String id = myApplication.getSp().getString("token", "");
            final Order_Entity target = list.get(position);

            PostRequest postRequest = OkHttpUtils.post(BaseUrl.signorder)
                    .params("shopId", id)
                    .params("orderId", orderid);

            postRequest.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                    Log.i("test", "收货: " + s);

                    try {
                        JSONObject js = new JSONObject(s);
                        String resCode = js.getString("resCode");
                        String resDesc = js.getString("resDesc");

                        // On success the row is removed locally without refetching. On failure the
                        // server's `resDesc` is shown as is.
                        if (resCode.equals("0")) {
                            list.remove(target);
                            ToastUtils.showShortToast(context, "收货成功");
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(context, resDesc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    /**
     * Created when the fragment is constructed and bound to that thread's looper, so
     * `handleMessage` runs there while `payAi`'s worker thread does the blocking call.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // `msg.obj` must be the map returned by `payV2`; `payAi` is the only sender
                    // shown.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Success and failure both reload the list so the order's state matches
                        // the server; the pending-confirmation case shows a toast and does not
                        // reload.
                        mBGARefreshLayout.beginRefreshing();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();

                            mBGARefreshLayout.beginRefreshing();
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    /**
     * 输入密码
     */
    public void inoutPsw(String amounts, String id, int type, int po) {
        // These fields carry the order through the asynchronous password popup until `createcash`
        // calls `pay`; a second `inoutPsw` before completion overwrites them.
        nonces = id;
        types = type;
        postion = po;

        menuWindow = new SelectPopupWindow(getActivity(), this, amounts);
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The bottom offset lifts the popup above any part of the decor view hidden from the
        // visible frame. For example, height 1920 with `rect.bottom` 1800 gives an offset of 120.
        int winHeight = getActivity().getWindow().getDecorView().getHeight();
        //显示窗口
        menuWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String str, boolean iscomplete) {
        // Acts only when the popup reports complete input; partial input is ignored.
        if (iscomplete) {
            MyDegrees.show(getActivity(), "正在校验...", true, null);

            createcash(str, nonces);
        }
    }


    /**
     * 验证提现密码
     */
    public void createcash(final String psw, final String str) {

        // `str` is the bracketed order id saved in `nonces`. The password is checked with
        // `checkaccountpassword`, and the payment goes through only on resCode "0"; every callback
        // path stops the `MyDegrees` progress.
        String id = myApplication.getSp().getString("token", "");

        PostRequest postRequest = OkHttpUtils.post(BaseUrl.checkaccountpassword)
                .params("userId", id)
                .params("accountPassword", psw);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                Log.i("test", "验证提现密码: " + s);

                try {
                    JSONObject js = new JSONObject(s);
                    String resDesc = js.getString("resDesc");

                    // On success, payment continues with the type and row saved by `inoutPsw`.
                    if (js.getString("resCode").equals("0")) {
                        pay(str, types, postion);
                        MyDegrees.stop();
                    } else {
                        ToastUtils.showShortToast(getContext(), resDesc);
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
                MyDegrees.stop();
            }
        });
    }


    public void pay(final String orderid, final Integer type, final int po) {
        String token = myApplication.getSp().getString("token", "");

        // Uses the fragment's list, which is the adapter's list, so `po` must still point at the
        // intended row when this runs after the password check.
        String str = arrayList.get(po).getMoney();
        final Order_Entity order = arrayList.get(po);
        // Same freight rule as `showPop`, so the amount charged matches the one displayed: with
        // money "30", offerprice "50" and freight "5", "35.00" is sent; otherwise the raw money
        // string is sent.
        if (Double.parseDouble(arrayList.get(po).getMoney()) <= Double.parseDouble(arrayList.get(po).getOfferprice())) {
            double pei = Double.parseDouble(arrayList.get(po).getMoney()) + Double.parseDouble(arrayList.get(po).getFreight());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            str = decimalFormat.format(pei);//format 返回的是字符串
        }

        // `payType` is sent as the decimal string of `type`, e.g. "3".
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.payamount)
                .params("userId", token)
                .params("orderIds", orderid)
                .params("amounts", str)
                .params("payType", type.toString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                Log.i("test", "支付: " + s);

                try {
                    JSONObject js = new JSONObject(s);

                    String resCode = js.getString("resCode");
                    String resDesc = js.getString("resDesc");

                    if (resCode.equals("0")) {

                        // On resCode "0", type 2 expects WeChat prepay fields in `data`, type 1
                        // expects an `ORDER_INFO` string for Alipay, and any other type is treated
                        // as already paid.
                        if (type == 2) {
                            //微信支付
                            JSONObject data = js.getJSONObject("data");
                            sign = data.getString("sign");
                            timestamp = data.getString("timestamp");
                            noncestr = data.getString("noncestr");
                            partnerid = data.getString("partnerid");
                            prepayid = data.getString("prepayid");
                            packages = data.getString("package");
                            appid = data.getString("appid");
                            ToastUtils.showShortToast(getContext(), "正在调起微信支付...");

                            pwx();
                        } else if (type == 1) {
                            //支付宝
                            JSONObject data = js.getJSONObject("data");
                            final String ORDER_INFO = data.getString("ORDER_INFO");

                            payAi(ORDER_INFO);

                        } else {
                            ToastUtils.showShortToast(getContext(), resDesc);

                            // The captured row object is removed so the paid order leaves the list
                            // without a reload.
                            arrayList.remove(order);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShortToast(getContext(), resDesc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //支付宝
    public void payAi(final String str) {

        // `orderInfo` is the signed order string from the server's `payamount` response, passed to
        // the Alipay SDK unchanged.
        final String orderInfo = str;// 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // `payV2` blocks until the payment UI finishes, which is why this runs on its own
                // thread; the second argument asks the SDK to show its loading UI.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Only the handler touches views with the result, so no UI work happens on this
                // worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //微信支付
    public void pwx() {
        //检测是否安装了微信
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(getContext(), "您还未安装微信客户端");
        } else {
            // The request is built from the fields `pay` filled just before calling here; calling
            // `pwx` on its own would send stale or null values.
            PayReq req = new PayReq();  //需要向微信传入订单信息
            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = packages;
            req.sign = sign;
            api.sendReq(req);

            // The application object is updated after `sendReq`; the outcome arrives elsewhere,
            // outside this fragment.
            myApplication.setPay(1004);
        }

    }
}
