/*
 * Shows the merchant's shopping cart: stores with their goods in an expandable list, plus two
 * lists of unavailable items, with a running total and a checkout button. onResume calls findbill,
 * which posts the saved token and parses the reply into groups, childs, earrlist and earrlist1,
 * then calls idjsiad to bind the adapters. The StoreInfo and GoodsInfo objects are shared with
 * ShopcatAdapter, whose callbacks change their chosen flags and counts and then call calulate to
 * recompute mtotalPrice, mtotalCount and the bottom labels. Checkout copies the chosen goods into
 * new lists for SureOrder, and deletion removes chosen goods locally before posting their bill
 * ids.
 */
package com.lorbevia.merchant.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.Activity.SureOrder;
import com.lorbevia.merchant.Adapter.Error_Adapter;
import com.lorbevia.merchant.Adapter.Error_Adapter1;
import com.lorbevia.merchant.Adapter.ShopcatAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Error_Entity;
import com.lorbevia.merchant.Entity.Error_Entity1;
import com.lorbevia.merchant.Entity.GoodsInfo;
import com.lorbevia.merchant.Entity.StoreInfo;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.Login.Login;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.Order_activity.OrderActivity;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.UtilsLog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the ShopcatAdapter callback interfaces, so checkbox, count and delete events inside
 * list rows are routed back to this fragment, which owns the data lists.
 */
public class Basket_Fragment extends Fragment implements View.OnClickListener,ShopcatAdapter.CheckInterface,ShopcatAdapter.ModifyCountInterface, ShopcatAdapter.GroupEditorListener, CompoundButton.OnCheckedChangeListener {
    ProgressBar    mBasket_progressBars;
    LinearLayout   mLinOvo;
    LinearLayout   mLin;
    ListView       mBask_Listview1;
    ListView       mBask_Listview2;
    Error_Adapter  eadapter;
    Error_Adapter1 eadapter1;
    /**
     * earrlist holds the "error1" entries shown in mBask_Listview1, and earrlist1 holds the
     * "error2" entries shown in mBask_Listview2; both are null until the first findbill reply and
     * are replaced on every reply.
     */
    ArrayList<Error_Entity> earrlist;
    ArrayList<Error_Entity1> earrlist1;
    LinearLayout mLinBask;
    View viewAsd;
    HomeActivity homeActivity;
    MyApplication myApplication;
    private Context mcontext;
    ExpandableListView listView;
    CheckBox allCheckBox;
    TextView totalPrice;
    TextView goPay;
    TextView actionBarEdit;
    LinearLayout orderInfo;
    LinearLayout shareInfo;
    TextView shareGoods;
    TextView collectGoods;
    TextView delGoods;
    LinearLayout llCart;
    private ShopcatAdapter adapter;
    /**
     * Recomputed from scratch by calulate and by the go_pay branch; the go_pay, share, collect and
     * delete buttons all test mtotalCount before acting.
     */
    private double mtotalPrice = 0.00;
    private int mtotalCount = 0;
    /**
     * Edit mode flag toggled by the header button; when true the bottom bar shows shareInfo
     * instead of orderInfo.
     */
    private boolean flag = false;
    /**
     * Group positions in the ExpandableListView are indexes into groups, and each group's goods
     * are found in childs under the store id.
     */
    private List<StoreInfo> groups;
    private Map<String, List<GoodsInfo>> childs;
    private SharedPreferences sp;
    /**
     * Single editor over the app-wide preferences; on a "-99" reply it clears every saved key, not
     * just the token.
     */
    private SharedPreferences.Editor edit;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basket, container, false);
        StatusBarUtils.setWindowStatusBarColor(getActivity(),R.color.bcolor);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initView(view);
        // The cast requires the fragment to be hosted by HomeActivity; any other host throws
        // ClassCastException here.
        homeActivity = (HomeActivity) getActivity();

        return view;
    }

    public void initView(View view) {
        // Context, application and preferences are cached here because the click and network
        // callbacks later use them without a View.
        mcontext = getContext();
        myApplication = (MyApplication) getActivity().getApplication();
        sp = myApplication.getSp();
        edit = sp.edit();
        listView = (ExpandableListView) view.findViewById(R.id.listView_basket);
        allCheckBox = (CheckBox) view.findViewById(R.id.all_checkBox);
        totalPrice = (TextView) view.findViewById(R.id.total_price);
        goPay = (TextView) view.findViewById(R.id.go_pay);
        orderInfo = (LinearLayout) view.findViewById(R.id.order_info);
        shareGoods = (TextView) view.findViewById(R.id.share_goods);
        collectGoods = (TextView) view.findViewById(R.id.collect_goods);
        delGoods = (TextView) view.findViewById(R.id.del_goods2);
        shareInfo = (LinearLayout) view.findViewById(R.id.share_info);
        llCart = (LinearLayout) view.findViewById(R.id.ll_cart);
        actionBarEdit = (TextView) view.findViewById(R.id.bt_header_right);
        mLin = (LinearLayout) view.findViewById(R.id.mLin);
        mLinOvo = (LinearLayout) view.findViewById(R.id.mLinOvo);
        mBasket_progressBars = (ProgressBar) view.findViewById(R.id.mBasket_progressBars);
        mBask_Listview1 = (ListView) view.findViewById(R.id.mBask_Listview1);
        mBask_Listview2 = (ListView) view.findViewById(R.id.mBask_Listview2);
        mLinBask = (LinearLayout) view.findViewById(R.id.mLinBask);
        TextView mEmptyunbill = (TextView) view.findViewById(R.id.mEmptyunbill);
        viewAsd = view.findViewById(R.id.mView);
        // The clear-unavailable text is only wired to onClick; it has no field because nothing
        // else touches it.
        mEmptyunbill.setOnClickListener(this);

//点击事件
        allCheckBox.setOnClickListener(this);
        goPay.setOnClickListener(this);
        shareGoods.setOnClickListener(this);
        collectGoods.setOnClickListener(this);
        delGoods.setOnClickListener(this);
        actionBarEdit.setOnClickListener(this);
        mBask_Listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Shop_details.class);
                // position indexes earrlist directly, which works because idjsiad builds
                // Error_Adapter from the same list in the same order; the supplier id is passed to
                // Shop_details as "id".
                intent.putExtra("id", earrlist.get(position).getSupplierid());
                startActivity(intent);
            }
        });
        mBask_Listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Shop_details.class);
                // Same as above for the second unavailable list, indexed into earrlist1.
                intent.putExtra("id", earrlist1.get(position).getSupplierid());
                startActivity(intent);
            }
        });

    }

    /**
     * 查询购物车
     */
    public void findbill() {
        // The token stored at login is sent under the "shopid" parameter; an empty string is sent
        // if no token is saved.
        String id = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.findbill)
                .params("shopid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "购物车列表: " + s);
                        // Fresh collections are created on every reply, so the previously bound
                        // adapters keep showing old data until idjsiad binds new ones.
                        groups = new ArrayList<StoreInfo>();
                        childs = new HashMap<>();
                        earrlist = new ArrayList<>();
                        earrlist1 = new ArrayList<>();
                        try {
                            JSONObject js = new JSONObject(s);
                            String resCode = js.getString("resCode");
                            // "-99" means the session is invalid: all preferences are wiped, Login
                            // is opened and the host activity is finished, and the return skips
                            // idjsiad.
                            if (resCode.equals("-99")){
                                ToastUtils.showShortToast(getContext(), "用户异常请重新登陆!");
                                edit.clear();
                                edit.commit();
                                Intent intent = new Intent(getActivity(), Login.class);
                                startActivity(intent);
                                getActivity().finish();
                                return;
                            }
                            JSONObject data = js.getJSONObject("data");

                            JSONArray normal = data.getJSONArray("normal");
                            JSONArray error1 = data.getJSONArray("error1");
                            JSONArray error2 = data.getJSONArray("error2");
                            // A fully empty cart shows the empty layout mLin and returns early
                            // without calling idjsiad, so any adapters from an earlier load stay
                            // bound.
                            if (normal.length()==0&&error1.length()==0&&error2.length()==0){
                                Log.i("test", "2: ");
                                actionBarEdit.setVisibility(View.INVISIBLE);
                                llCart.setVisibility(View.GONE);
                                mLin.setVisibility(View.VISIBLE);
                                mBasket_progressBars.setVisibility(View.GONE);
                                return;
                            }
                            // Each unavailable entry takes supplier id, name and image from proEn
                            // and the spec name from pecEn.
                            if (error1.length() != 0) {
                                for (int g = 0; g < error1.length(); g++) {
                                    JSONObject gg = error1.getJSONObject(g);
                                    JSONObject proEn = gg.getJSONObject("proEn");
                                    JSONObject pecEn = gg.getJSONObject("pecEn");
                                    String supplierid = proEn.getString("supplierid");
                                    String name = proEn.getString("name");
                                    String img = proEn.getString("img");
                                    String specname = pecEn.getString("specname");
                                    Error_Entity entity = new Error_Entity(supplierid, img, name, specname);
                                    earrlist.add(entity);
                                }
                                mLinBask.setVisibility(View.VISIBLE);
                            }
                            if (error2.length() != 0) {
                                for (int p = 0; p < error2.length(); p++) {
                                    JSONObject gg = error2.getJSONObject(p);
                                    JSONObject proEn = gg.getJSONObject("proEn");
                                    JSONObject pecEn = gg.getJSONObject("pecEn");
                                    String supplierid = proEn.getString("supplierid");
                                    String name = proEn.getString("name");
                                    String img = proEn.getString("img");
                                    String specname = pecEn.getString("specname");
                                    Error_Entity1 entity = new Error_Entity1(supplierid, img, name, specname);
                                    earrlist1.add(entity);
                                }
                                mLinBask.setVisibility(View.VISIBLE);
                            }
                            // The unavailable section is hidden only when both error arrays are
                            // empty; either non-empty array makes it visible above.
                            if (error1.length() == 0 && error2.length() == 0) {
                                mLinBask.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < normal.length(); i++) {
                                JSONObject ji = normal.getJSONObject(i);
                                JSONObject supEn = ji.getJSONObject("supEn");
                                String id = supEn.getString("id");
                                String name = supEn.getString("name");
                                String freight = supEn.getString("freight");
                                String offerprice = supEn.getString("offerprice");
                                // An empty offer price is replaced with "0" before it is stored in
                                // StoreInfo.
                                if (offerprice.equals("")) {
                                    offerprice = "0";
                                }
                                int distribution = supEn.getInt("distribution");
                                // The store id is concatenated with "" so the group key is always
                                // a String, matching the childs map key type.
                                groups.add(new StoreInfo("" + id, name, freight, offerprice, distribution));
                                List<GoodsInfo> goods = new ArrayList<GoodsInfo>();
                                JSONArray billLi = ji.getJSONArray("billLi");
                                for (int j = 0; j < billLi.length(); j++) {
                                    JSONObject jas = billLi.getJSONObject(j);
                                    JSONObject billEn = jas.getJSONObject("billEn");
                                    int count = billEn.getInt("count");
                                    String billid = billEn.getString("id");
                                    JSONObject proEn = jas.getJSONObject("proEn");
                                    String Proname = proEn.getString("name");
                                    String Proid = proEn.getString("id");
                                    String img = proEn.getString("img");
                                    JSONObject pecEn = jas.getJSONObject("pecEn");
                                    String saleprice = pecEn.getString("saleprice");
                                    String specname = pecEn.getString("specname");
                                    int minquantity = pecEn.getInt("minquantity");
                                    // saleprice arrives as a string and is parsed here; a
                                    // non-numeric value throws NumberFormatException, which the
                                    // JSONException catch below does not handle.
                                    double ss = Double.parseDouble(saleprice);
                                    // Each cart line keeps its bill id, which doDelete later sends
                                    // to the server to remove that line.
                                    goods.add(new GoodsInfo(true, Proid, Proname, "", ss, 0.00, "", specname, img, count, minquantity, billid));
                                }
                                // groups.get(i) is the store added for this same normal entry,
                                // since exactly one group is added per iteration before this line.
                                childs.put(groups.get(i).getId(), goods);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        idjsiad();
                    }
                });
    }

    public void idjsiad() {
        // New adapters are created on every load rather than updating the old ones, so row
        // positions always match the freshly built lists.
        eadapter = new Error_Adapter(getContext(), earrlist);
        mBask_Listview1.setAdapter(eadapter);
        eadapter1 = new Error_Adapter1(getContext(), earrlist1);
        mBask_Listview2.setAdapter(eadapter1);
        adapter = new ShopcatAdapter(myApplication, groups, childs, mcontext);
        adapter.setCheckInterface(this);
        adapter.setModifyCountInterface(this);
        adapter.setGroupEditorListener(this);
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        // Every store group is expanded so all goods are visible without tapping the group header.
        for (int i = 0; i < adapter.getGroupCount(); i++)
            listView.expandGroup(i);
        // childs.size() counts stores, not goods, so this fires only when there are no stores and
        // no unavailable entries.
        if (childs.size() == 0 && earrlist.size() == 0 && earrlist1.size() == 0) {
            actionBarEdit.setVisibility(View.INVISIBLE);
            llCart.setVisibility(View.GONE);
            mLin.setVisibility(View.VISIBLE);
            // Asks the host activity to show fragment index 2.
            homeActivity.initFragment(2);
        }
        mBasket_progressBars.setVisibility(View.GONE);
        eadapter.notifyDataSetChanged();
        eadapter1.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // setCartNum also resets each group's chosen flag to the current all-checkbox state.
        setCartNum();
    }

    @Override
    public void onResume() {
        super.onResume();
        // findbill is asynchronous, so the resets below take effect immediately, before the cart
        // reply arrives.
        findbill();
        allCheckBox.setChecked(false);
        totalPrice.setText("0.00");
        goPay.setText("结算(0)");
        // These MyApplication flags act as one-shot requests set elsewhere: each is read, acted
        // on, and cleared here so it fires only once.
        if (myApplication.isWuli()) {
            homeActivity.initFragment(2);
            myApplication.setWuli(false);
        }
        if (myApplication.isApplyorder()){
            homeActivity.initFragment(2);
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            intent.putExtra("cuid", 0);
            startActivity(intent);
            myApplication.setApplyorder(false);
        }
        // shopid routes to a tab: 1 to index 0, 2 to index 1, 4 to index 3, while 3 only resets;
        // 99 marks the request as consumed.
        if (myApplication.getShopid() == 1) {
            homeActivity.initFragment(0);
            myApplication.setShopid(99);
        } else if (myApplication.getShopid() == 2) {
            homeActivity.initFragment(1);
            myApplication.setShopid(99);
        } else if (myApplication.getShopid() == 3) {
            myApplication.setShopid(99);
        }else if (myApplication.getShopid() == 4) {
            homeActivity.initFragment(3);
            myApplication.setShopid(99);
        }

    }

    /**
     * Counts all goods across groups and, as a side effect, sets every group's chosen flag to the
     * all-checkbox state; with no goods and no unavailable entries it hides the edit button and
     * resets the totals and labels.
     */
    private void setCartNum() {
        int count = 0;
        for (int i=0;i<groups.size();i++) {
            StoreInfo group = groups.get(i);
            group.setChoosed(allCheckBox.isChecked());
            List<GoodsInfo> Childs = childs.get(group.getId());
            for (GoodsInfo info:Childs) {
                count++;
            }
        }
        if (count==0&&earrlist.size()==0&&earrlist1.size()==0){
            actionBarEdit.setVisibility(View.INVISIBLE);
            allCheckBox.setChecked(false);
            totalPrice.setText("0.00");
            goPay.setText("结算(0)");
        }

    }

    private void initData() {
        mcontext = getContext();
        groups = new ArrayList<StoreInfo>();
        childs = new HashMap<>();
        for (int i = 0; i < 5; i++) {
            List<GoodsInfo> goods = new ArrayList<>();
            for (int j = 0; j <= i; j++) {
            }
            childs.put(groups.get(i).getId(), goods);
        }
    }


    /**
     * Collects chosen groups and chosen goods, gathering each chosen good's bill id into a JSON
     * array. The local lists are changed before the request is sent, so rows disappear whatever
     * the server replies.
     */
    private void doDelete() {
        List<StoreInfo> toBeDeleteGroups = new ArrayList<StoreInfo>();
        JSONArray js = new JSONArray();
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            if (group.isChoosed()) {
                toBeDeleteGroups.add(group);
            }
            List<GoodsInfo> toBeDeleteChilds = new ArrayList<GoodsInfo>();
            List<GoodsInfo> child = childs.get(group.getId());
            for (int j = 0; j < child.size(); j++) {
                if (child.get(j).isChoosed()) {
                    toBeDeleteChilds.add(child.get(j));
                    js.put(child.get(j).getBillId());
                }
            }
            // Goods are removed from the store's list after the scan, so the index loop above is
            // not disturbed by removals.
            child.removeAll(toBeDeleteChilds);
        }
        // A store is removed only if its own chosen flag is set; a store whose goods were all
        // removed but was not itself chosen stays with an empty list.
        groups.removeAll(toBeDeleteGroups);
        delbills(js);
    }

    /**
     * 批量删除购物车
     */
    public void delbills(JSONArray js) {
        // The ids are sent as the JSON array text, for example ["12","15"].
        OkHttpUtils.post(BaseUrl.delbills).
                params("ids", js.toString()).
                execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "批量删除: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resCode = js.getString("resCode");
                            // Only "0" counts as success; any other code shows the server's
                            // resDesc message.
                            if (resCode.equals("0")) {
                                homeActivity.initFragment(2);
                                ToastUtils.showShortToast(getContext(), "删除成功");
                                adapter.notifyDataSetChanged();
                                setCartNum();
                            } else {
                                ToastUtils.showShortToast(getContext(), js.getString("resDesc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the token as "userId"; on success it hides the unavailable section and both lists, but
     * earrlist and earrlist1 keep their entries until the next findbill.
     */
    public void emptyunbill(){
        String userId = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.emptyunbill).
                params("userId", userId).
                execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", " 清空失效: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resCode = js.getString("resCode");
                            if (resCode.equals("0")){
                                ToastUtils.showShortToast(getContext(), "清空成功");
                                mLinBask.setVisibility(View.GONE);
                                mBask_Listview1.setVisibility(View.GONE);
                                mBask_Listview2.setVisibility(View.GONE);
                            }else {
                                ToastUtils.showShortToast(getContext(), js.getString("resDesc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void findView(View view) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mEmptyunbill:
                //清空失效
                emptyunbill();
                break;
            case R.id.all_checkBox:    //全选按钮
                doCheckAll();
                break;
            case R.id.go_pay:
                //点击结算
                String total = totalPrice.getText().toString().trim();
                // Both zero forms are checked because calulate writes a "￥"-prefixed total while
                // onResume writes a plain "0.00".
                if (total.equals("￥0.00") || total.equals("0.00")) {
                    ToastUtils.showShortToast(mcontext, "请选择商品");
                    return;
                }
                if (mtotalCount == 0) {
                    ToastUtils.showShortToast(mcontext, "请选择商品");
                } else {
                    // Totals are rebuilt while copying, so the count and price sent to SureOrder
                    // match exactly the goods copied.
                    mtotalPrice = 0.00;
                    mtotalCount = 0;
                    ArrayList<StoreInfo> groups2 = new ArrayList<>();
                    HashMap<String, List<GoodsInfo>> childs2 = new HashMap<>();
                    groups2.clear();
                    childs2.clear();
                    for (int i = 0; i < groups.size(); i++) {
                        StoreInfo group = groups.get(i);
                        List<GoodsInfo> child = childs.get(group.getId());
                        List<GoodsInfo> goods = new ArrayList<GoodsInfo>();
                        for (int j = 0; j < child.size(); j++) {
                            GoodsInfo good = child.get(j);
                            if (good.isChoosed()) {
                                mtotalCount++;
                                // Line price is count times unit price rounded to two places, e.g.
                                // 3 × 19.9 = 59.7.
                                mtotalPrice += mul(good.getCount(), good.getPrice(),2);
                                // The chosen goods are put into new GoodsInfo objects, so
                                // SureOrder receives its own list instead of the adapter's live
                                // rows.
                                goods.add(new GoodsInfo(good.isPei(), good.getId(), good.getName(), good.getName(), good.getPrice(), good.getPrime_price(), "", good.getSize(), good.getGoodsImg(), good.getCount(), good.getMinquantity(), good.getBillId()));
                            }
                        }
                        // Stores with no chosen goods are left out, so every store passed on has
                        // at least one good.
                        if (goods.size() != 0) {
                            childs2.put(group.getId(), goods);
                            StoreInfo storeInfo = new StoreInfo(group.getId(), group.getName(), group.getFreight(), group.getOfferprice(), group.getDistribution());
                            groups2.add(storeInfo);
                        }
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The lists go through the Bundle as Serializable under "sj" and "sp"; this
                    // works only if StoreInfo and GoodsInfo are serializable.
                    bundle.putSerializable("sj", groups2);
                    bundle.putSerializable("sp", childs2);
                    intent.setClass(getActivity(), SureOrder.class);
                    intent.putExtras(bundle);
                    intent.putExtra("count", mtotalCount);
                    intent.putExtra("price", mtotalPrice);
                    startActivity(intent);
                }
                break;
            case R.id.share_goods:
                if (mtotalCount == 0) {
                    ToastUtils.showShortToast(mcontext, "请选择要分享的商品");
                } else {
                    ToastUtils.showShortToast(mcontext, "分享成功");
                }
                break;
            case R.id.collect_goods:
                if (mtotalCount == 0) {
                    ToastUtils.showShortToast(mcontext, "请选择要收藏的商品");
                } else {
                    ToastUtils.showShortToast(mcontext, "收藏成功");
                }
                break;
            case R.id.del_goods2:
                if (mtotalCount == 0) {
                    ToastUtils.showShortToast(mcontext, "请选择要删除的商品");
                } else {
                    //批量删除购物车
                    shareInfo.setVisibility(View.GONE);
                    mLinOvo.setVisibility(View.VISIBLE);
                    doDelete();
                }
                break;
            case R.id.bt_header_right:
                // Each tap flips edit mode, then the group editor flags, the bottom bar and the
                // totals are refreshed in that order.
                flag = !flag;
                setActionBarEditor();
                setVisiable();
                calulate();
                break;
        }
    }


    /**
     * 精确的乘法运算
     *
     * @param v1    乘数1
     * @param v2    乘数2
     * @param scale 保留位数
     * @return 乘积
     */
    public static double mul(double v1, double v2, int scale) {
        // Double.toString gives the short decimal form, so 0.1 becomes exactly 0.1 in BigDecimal
        // rather than the long binary expansion of the double.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The exact product is converted back to double and rounded, e.g. mul(3, 19.9, 2) gives
        // 59.7.
        return round(b1.multiply(b2).doubleValue(), scale);
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        // A negative scale throws IllegalArgumentException; a scale of zero is allowed and rounds
        // to whole numbers.
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));

        // HALF_UP rounds ties away from zero: 2.345 becomes 2.35 and 2.344 becomes 2.34 at scale
        // 2.
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * The click has already toggled the checkbox, so its new state is copied to every store and
     * every good before the totals are recomputed.
     */
    private void doCheckAll() {
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            group.setChoosed(allCheckBox.isChecked());
            List<GoodsInfo> child = childs.get(group.getId());
            for (int j = 0; j < child.size(); j++) {
                child.get(j).setChoosed(allCheckBox.isChecked());
            }
        }
        calulate();
        // With no stores there is nothing to select, so the box is forced back to unchecked.
        if (groups.size() == 0) {
            allCheckBox.setChecked(false);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * In edit mode the checkout bar is swapped for the share, collect and delete bar, and the
     * header text changes to match.
     */
    private void setVisiable() {
        if (flag) {
            orderInfo.setVisibility(View.GONE);
            shareInfo.setVisibility(View.VISIBLE);
            actionBarEdit.setText("完成");
        } else {
            orderInfo.setVisibility(View.VISIBLE);
            shareInfo.setVisibility(View.GONE);
            actionBarEdit.setText("管理");
        }
    }


    /**
     * Each group's editor flag is flipped on its own, so groups that were out of step with each
     * other stay out of step.
     */
    private void setActionBarEditor() {
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            if (group.isActionBarEditor()) {
                group.setActionBarEditor(false);
            } else {
                group.setActionBarEditor(true);
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void groupEditor(int groupPosition) {

    }


    /**
     * Applies the group checkbox state to all goods in that store; the group's own chosen flag is
     * not changed here.
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> child = childs.get(group.getId());
        for (int i = 0; i < child.size(); i++) {
            child.get(i).setChoosed(isChecked);
        }
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calulate();
        calulate();
    }


    /**
     * Returns true when every store is chosen, including when there are no stores at all.
     */
    private boolean isCheckAll() {
        for (StoreInfo group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Sums count × price over chosen goods only, resetting both totals first so repeated calls
     * never accumulate.
     */
    private void calulate() {
        mtotalPrice = 0.00;
        mtotalCount = 0;
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<GoodsInfo> child = childs.get(group.getId());
            for (int j = 0; j < child.size(); j++) {
                GoodsInfo good = child.get(j);
                if (good.isChoosed()) {
                    mtotalCount++;
                    mtotalPrice += mul(good.getCount(), good.getPrice(),2);
                }
            }
        }
//        double 转换为2位小数点
        DecimalFormat fnum = new DecimalFormat("0.00");
        String decimalFormat = fnum.format(mtotalPrice);
        totalPrice.setText("￥" + decimalFormat);
        goPay.setText("去结算(" + mtotalCount + ")");
        // With nothing chosen, setCartNum runs and also resets each group's chosen flag to the
        // all-checkbox state.
        if (mtotalCount == 0) {
            setCartNum();
        }
    }


    /**
     * Removes the good at childPosition; if its store becomes empty the store is removed too,
     * which shifts the positions of later groups, while the empty list stays in childs under that
     * store id.
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> child = childs.get(group.getId());
        child.remove(childPosition);
        if (child.size() == 0) {
            groups.remove(groupPosition);
        }
        adapter.notifyDataSetChanged();
        calulate();
        homeActivity.initFragment(2);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


    /**
     * The store is marked chosen only if every good now matches isChecked and isChecked is true;
     * e.g. checking the last unchecked of three goods marks the store chosen, and unchecking any
     * good clears it.
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        boolean allChildSameState = true;
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> child = childs.get(group.getId());
        for (int i = 0; i < child.size(); i++) {
            if (child.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);
        } else {
            group.setChoosed(false);
        }
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calulate();
    }


    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // The good is read through the adapter by position, so the count change edits the same
        // object held in childs.
        GoodsInfo good = (GoodsInfo) adapter.getChild(groupPosition, childPosition);
        int count = good.getCount();
        // There is no upper limit on the count here.
        count++;
        good.setCount(count);
        ((TextView) showCountView).setText(String.valueOf(count));
        adapter.notifyDataSetChanged();
        calulate();
    }


    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        GoodsInfo good = (GoodsInfo) adapter.getChild(groupPosition, childPosition);
        int count = good.getCount();
        // A count of 1 is the floor: decreasing stops without changing the row or the totals.
        if (count == 1) {
            return;
        }
        count--;
        good.setCount(count);
        ((TextView) showCountView).setText("" + count);
        adapter.notifyDataSetChanged();
        calulate();
    }


    @Override
    public void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // The count was already set on the good, so this only shows it in the row and recomputes
        // the totals.
        GoodsInfo good = (GoodsInfo) adapter.getChild(groupPosition, childPosition);
        int count = good.getCount();
        UtilsLog.i("进行更新数据，数量" + count);
        ((TextView) showCountView).setText(String.valueOf(count));
        adapter.notifyDataSetChanged();
        calulate();
    }
}
