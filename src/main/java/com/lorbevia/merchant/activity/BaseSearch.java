/*
 * Runs a search screen that looks up products or suppliers on a server and keeps a local history
 * of searched keywords in an SQLite table named records. Typing a keyword or picking a history
 * entry sends a product search through findproductsSaixuan, and the product and supplier tabs
 * switch between that method and findsupplier. Each response fills either list or banNers and sets
 * the shared type flag, which later tells the result-row click handler which of the two lists to
 * read. The sort bar keeps its choice in sort, priceSortState and salesSortState and resends the
 * product search on every tap.
 */
package com.lorbevia.merchant.Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.lorbevia.merchant.Adapter.Ban_Adapter;
import com.lorbevia.merchant.Adapter.Pro_type_adapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.BanNer;
import com.lorbevia.merchant.Entity.Type;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.SqlLite.RecordSQLiteOpenHelper1;
import com.lorbevia.merchant.Util.MyListView;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the product tab, the supplier tab and the three sort
 * buttons, so one switch in onClick handles all five.
 */
public class BaseSearch extends AppCompatActivity implements View.OnClickListener {


    /**
     * Grid of past keywords, fed by a SimpleCursorAdapter that queryData rebuilds over the records
     * table.
     */
    private GridView game_listviews;
    /**
     * Shared result list: it shows products or suppliers, depending on which adapter the last
     * response installed.
     */
    private MyListView game_listviews1;
    /**
     * Holds the current history adapter so queryData can release its cursor before making a new
     * one.
     */
    private BaseAdapter adapter;
    private TextView game_clear;

    /**
     * Built at field initialisation with the activity as its context, and used for every records
     * query, insert and delete below.
     */
    private RecordSQLiteOpenHelper1 helper = new RecordSQLiteOpenHelper1(this);
    /**
     * Assigned only in insertData and deleteData, which close it again right after their
     * statement.
     */
    private SQLiteDatabase db;

    ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Result of the last hasData lookup, made when Enter is pressed; it decides whether the
     * keyword is added to history.
     */
    private boolean hasData;
    /**
     * Product results; row positions in game_listviews1 index into this list while type is 0.
     */
    private ArrayList<Type> list = new ArrayList<>();
    private Pro_type_adapter adapters;
    /**
     * Supplier results; row positions in game_listviews1 index into this list while type is 1.
     */
    ArrayList<BanNer> banNers = new ArrayList<>();
    /**
     * 0 after a product response and 1 after a supplier response; it is set only when a response
     * arrives, not when a tab is tapped.
     */
    int type = 0;

    EditText mEditText_search;
    TextView mSearchs;
    TextView mNullSearch;
    Ban_Adapter banAdapter;
    MyApplication myApplication;
    LinearLayout mLinBase;
    //下面的品类线性布局
    LinearLayout mCp_Lin;
    View mCp_View;
    //供应商线性布局
    LinearLayout mSupplier_Lin;
    View mSupplier_View;
    LinearLayout mLinVer;

    TextView mTv_jiage;
    ImageView mIv_jiage;
    TextView mTv_xiaol;
    ImageView mIv_xiaol;
    TextView mTv_moren;

    LinearLayout mBase_search_Linpaixu;

    /**
     * 记录排序状态：1-默认，2-升序，3-降序
     */
    Integer priceSortState = 1;
    Integer salesSortState = 1;
    /**
     * Product sort code sent to the server: -1 default, 3 and -3 for price, 4 and -4 for sales;
     * the product tab resends the search with this value.
     */
    Integer sort = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_search);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.u111s);
        initView();
    }


    /**
     * Looks up all views, attaches the listeners, and finally loads the saved history through
     * queryData("") so the grid is filled on first display.
     */
    public void initView() {
        myApplication= (MyApplication) getApplication();
        game_listviews = (GridView) findViewById(R.id.game_listviews);
        game_listviews1 = (MyListView) findViewById(R.id.game_listviews1);
        game_clear = (TextView) findViewById(R.id.game_clear);
        mEditText_search = (EditText) findViewById(R.id.mEditText_search);
        mSearchs= (TextView) findViewById(R.id.mSearchs);
        mNullSearch= (TextView) findViewById(R.id.mNullSearch);
        mLinVer= (LinearLayout) findViewById(R.id.mLinVer);
        mLinBase= (LinearLayout) findViewById(R.id.mLinBase);
        mCp_Lin= (LinearLayout) findViewById(R.id.mCp_Lin);
        mCp_View=findViewById(R.id.mCp_View);
        mSupplier_Lin= (LinearLayout) findViewById(R.id.mSupplier_Lin);
        mSupplier_View=findViewById(R.id.mSupplier_View);

        LinearLayout mMoren = (LinearLayout) findViewById(R.id.mMoren);
        LinearLayout mJiage = (LinearLayout) findViewById(R.id.mJiage);
        LinearLayout mXiaoliang = (LinearLayout) findViewById(R.id.mXiaoliang);
        mTv_jiage= (TextView) findViewById(R.id.mTv_jiage);
        mIv_jiage= (ImageView) findViewById(R.id.mIv_jiage);
        mTv_xiaol= (TextView) findViewById(R.id.mTv_xiaol);
        mTv_moren= (TextView) findViewById(R.id.mTv_moren);
        mIv_xiaol= (ImageView) findViewById(R.id.mIv_xiaol);
        mBase_search_Linpaixu= (LinearLayout) findViewById(R.id.mBase_search_Linpaixu);
        mMoren.setOnClickListener(this);
        mJiage.setOnClickListener(this);
        mXiaoliang.setOnClickListener(this);

        // A tap on a history keyword resets the sort bar, hides the history, fills the search box
        // with that keyword and runs a default-order product search.
        game_listviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Puts the sort bar and the sort field back to their defaults before the search,
                // which uses -1.
                sort = -1;
                mTv_xiaol.setTextColor(getResources().getColor(R.color.black));
                mTv_jiage.setTextColor(getResources().getColor(R.color.black));
                mIv_xiaol.setBackgroundResource(R.mipmap.lv);
                mIv_jiage.setBackgroundResource(R.mipmap.lv);
                mTv_moren.setTextColor(getResources().getColor(R.color.bcolor));
                mLinBase.setVisibility(View.VISIBLE);
                mBase_search_Linpaixu.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View v = getCurrentFocus();
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The keyword is read from the tapped row's own title view, which the history
                // adapter binds from the name column.
                TextView o = (TextView) view.findViewById(R.id.game_search_title);
                String name = o.getText().toString();
                // Setting the text also fires the text watcher below, which shows the result panel
                // and selects the product tab underline.
                mEditText_search.setText(name);
                mEditText_search.requestFocus();
                mLinVer.setVisibility(View.GONE);
                findproductsSaixuan(name, -1);
            }
        });

        // The type flag picks the list and target: supplier rows open Shop_details with the
        // supplier id, and product rows open Goods_datails with the product id and a type extra of
        // 1.
        game_listviews1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (type == 1) {
                    Intent intent = new Intent(BaseSearch.this, Shop_details.class);
                    intent.putExtra("id", banNers.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BaseSearch.this, Goods_datails.class);
                    intent.putExtra("uid", list.get(position).getId());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

            }
        });

        mCp_Lin.setOnClickListener(this);
        mSupplier_Lin.setOnClickListener(this);

        // Searches live on every edit: non-empty text shows the product results and starts a
        // default-order search, and empty text brings the history back.
        mEditText_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()!=0) {
                    mLinVer.setVisibility(View.GONE);
                    mSupplier_View.setVisibility(View.INVISIBLE);
                    game_listviews1.setVisibility(View.VISIBLE);
                    mCp_View.setVisibility(View.VISIBLE);
                    mLinBase.setVisibility(View.VISIBLE);
                    mBase_search_Linpaixu.setVisibility(View.VISIBLE);
                    // Each keystroke sends its own request; findproductsSaixuan drops any response
                    // whose keyword no longer matches the box.
                    findproductsSaixuan(s.toString().trim(), -1);

                }else {
                    // With the box cleared, only the history panel stays visible and the result
                    // list, empty notice and sort bar are hidden.
                    mLinVer.setVisibility(View.VISIBLE);
                    game_listviews1.setVisibility(View.GONE);
                    mNullSearch.setVisibility(View.GONE);
                    mLinBase.setVisibility(View.GONE);
                    mBase_search_Linpaixu.setVisibility(View.GONE);
                }
            }
        });


        // Handles the keyboard's Enter key on its ACTION_DOWN event only, so a single press is not
        // processed twice for down and up.
        mEditText_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View v1 = getCurrentFocus();
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //按下键盘上“搜索”键后的操作
                    if (!mEditText_search.getText().toString().trim().isEmpty()) {

                        // The trimmed keyword is saved only if no record with exactly that name
                        // exists, so history holds no duplicates.
                        hasData = hasData(mEditText_search.getText().toString().trim());
                        if (!hasData) {
                            insertData(mEditText_search.getText().toString().trim());
                            // Requeries the history so the new keyword appears at the top of the
                            // grid, which is ordered by newest id first.
                            queryData("");
                        }
                    }
                    // The raw text is tested here, so a box holding only spaces gets no toast and
                    // no search, as both branches are skipped.
                    if (mEditText_search.getText().toString().isEmpty()) {
                        ToastUtils.showShortToast(BaseSearch.this, "请输入关键字");
                    } else if (mEditText_search.getText().toString().trim().length() != 0) {
                        // Enter restarts from the default order: sort labels go back to black, the
                        // default label is highlighted and sort is set to -1.
                        mTv_xiaol.setTextColor(getResources().getColor(R.color.black));
                        mTv_jiage.setTextColor(getResources().getColor(R.color.black));
                        mIv_xiaol.setBackgroundResource(R.mipmap.lv);
                        mIv_jiage.setBackgroundResource(R.mipmap.lv);
                        mTv_moren.setTextColor(getResources().getColor(R.color.bcolor));
                        sort = -1;
                        findproductsSaixuan(mEditText_search.getText().toString().trim(), -1);
                        mLinBase.setVisibility(View.VISIBLE);
                        mBase_search_Linpaixu.setVisibility(View.VISIBLE);
                        mLinVer.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal handling of it.
                return false;
            }
        });

        // This view closes the screen after hiding the keyboard.
        mSearchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View v1 = getCurrentFocus();
                imm.hideSoftInputFromWindow(v1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });
        queryData("");
        game_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every stored keyword and then requeries, which leaves the grid empty and
                // hides the history panel.
                deleteData();
                queryData("");
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // When the application-wide flag is set on return to this screen, the activity closes
        // itself and clears the flag.
        if (myApplication.isBreath()) {
            finish();
            myApplication.setBreath(false);

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard whenever the screen leaves the foreground, using the search box's
        // window token.
        imm.hideSoftInputFromWindow(mEditText_search.getWindowToken(), 0); //强制隐藏键盘
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mCp_Lin:
                mSupplier_View.setVisibility(View.INVISIBLE);
                mCp_View.setVisibility(View.VISIBLE);
                // Switching back to products keeps the current sort value, so the earlier price or
                // sales order is asked for again.
                findproductsSaixuan(mEditText_search.getText().toString().trim(),sort);
                mBase_search_Linpaixu.setVisibility(View.VISIBLE);
                break;
            case R.id.mSupplier_Lin:
                mCp_View.setVisibility(View.INVISIBLE);
                mSupplier_View.setVisibility(View.VISIBLE);
                // The sort bar only applies to products, so it is hidden while supplier results
                // are shown.
                mBase_search_Linpaixu.setVisibility(View.GONE);
                findsupplier(mEditText_search.getText().toString().trim());
                break;
            case R.id.mMoren:
                // Default order resets sort and the button colours but leaves priceSortState and
                // salesSortState unchanged, so a later price or sales tap continues from its
                // earlier step.
                sort=-1;
                mTv_xiaol.setTextColor(getResources().getColor(R.color.black));
                mTv_jiage.setTextColor(getResources().getColor(R.color.black));
                mIv_xiaol.setBackgroundResource(R.mipmap.lv);
                mIv_jiage.setBackgroundResource(R.mipmap.lv);
                mTv_moren.setTextColor(getResources().getColor(R.color.bcolor));
                mSupplier_View.setVisibility(View.INVISIBLE);
                mCp_View.setVisibility(View.VISIBLE);
                findproductsSaixuan(mEditText_search.getText().toString().trim(),-1);

                break;
            case R.id.mJiage:

                mSupplier_View.setVisibility(View.INVISIBLE);
                mCp_View.setVisibility(View.VISIBLE);
                // Each tap moves the price state 1 -> 2 -> 3 -> 1. State 2 sends 3 and shows the
                // up icon, and state 3 sends -3 and shows the down icon. Going back to 1 restores
                // the black label and plain icon, and sort and the request go back to -1.
                if (priceSortState == 1){
                    // resetSortButtons clears the sales highlight here but not salesSortState; for
                    // example with sales at state 2, tapping price and then sales moves sales to
                    // state 3 and sends -4.
                    priceSortState = 2;
                    resetSortButtons();
                    sort=3;
                    mTv_jiage.setTextColor(getResources().getColor(R.color.bcolor));
                    mIv_jiage.setBackgroundResource(R.mipmap.shang);
                    findproductsSaixuan(mEditText_search.getText().toString().trim(),3);
                } else if (priceSortState == 2){
                    priceSortState = 3;
                    resetSortButtons();
                    //价格降序
                    sort = -3;
                    mTv_jiage.setTextColor(getResources().getColor(R.color.bcolor));
                    mIv_jiage.setBackgroundResource(R.mipmap.xia);
                    findproductsSaixuan(mEditText_search.getText().toString().trim(),-3);
                } else {
                    priceSortState = 1;
                    sort = -1;
                    mTv_jiage.setTextColor(getResources().getColor(R.color.black));
                    mIv_jiage.setBackgroundResource(R.mipmap.lv);
                    findproductsSaixuan(mEditText_search.getText().toString().trim(),-1);
                }
                break;
            case R.id.mXiaoliang:
                mSupplier_View.setVisibility(View.INVISIBLE);
                mCp_View.setVisibility(View.VISIBLE);
                // Same three-step cycle as price, with 4 for ascending and -4 for descending; the
                // sales tap likewise leaves priceSortState as it was.
                if (salesSortState == 1){
                    salesSortState = 2;
                    sort=4;
                    resetSortButtons();
                    mTv_xiaol.setTextColor(getResources().getColor(R.color.bcolor));
                    mIv_xiaol.setBackgroundResource(R.mipmap.shang);
                    findproductsSaixuan(mEditText_search.getText().toString().trim(),4);
                } else if (salesSortState == 2){
                    salesSortState = 3;
                    sort=-4;
                    resetSortButtons();
                    mTv_xiaol.setTextColor(getResources().getColor(R.color.bcolor));
                    mIv_xiaol.setBackgroundResource(R.mipmap.xia);
                    findproductsSaixuan(mEditText_search.getText().toString().trim(),-4);
                } else {
                    salesSortState = 1;
                    sort = -1;
                    mTv_xiaol.setTextColor(getResources().getColor(R.color.black));
                    mIv_xiaol.setBackgroundResource(R.mipmap.lv);
                    findproductsSaixuan(mEditText_search.getText().toString().trim(),-1);
                }
                break;
        }
    }

    /**
     * 重置所有排序按钮的状态
     */
    public void resetSortButtons() {
        // Only colours and icons are reset; callers set sort and the state counters themselves and
        // then highlight their own button afterwards.
        mTv_moren.setTextColor(getResources().getColor(R.color.black));
        mTv_xiaol.setTextColor(getResources().getColor(R.color.black));
        mTv_jiage.setTextColor(getResources().getColor(R.color.black));
        mIv_xiaol.setBackgroundResource(R.mipmap.lv);
        mIv_jiage.setBackgroundResource(R.mipmap.lv);

    }


    /**
     * 按关键字和排序方式搜索商品
     * @param text 关键字
     * @param sort 排序方式
     */
    public void findproductsSaixuan(final String text, Integer sort) {
        // Always asks for page 1 with up to 50 items; the sort parameter shadows the field of the
        // same name, so the value passed in is what is sent.
        OkHttpUtils.post(BaseUrl.findproducts)
                .params("searchText", text)
                .params("sort",sort.toString())
                .params("pageNo","1")
                .params("pageSize","50")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "商品列表: " + result);
                        // Stale responses are dropped: if "a" and then "ab" were typed and the
                        // reply for "a" arrives after the box shows "ab", that reply is ignored.
                        if (!text.equals(mEditText_search.getText().toString().trim())) {
                            return;
                        }
                        // Set only after the keyword check, so a dropped response leaves the flag
                        // and the list as they were.
                        type = 0;
                        // Cleared before parsing. If a JSONException occurs, the items parsed
                        // before it stay, and the adapter is rebuilt with them.
                        list.clear();
                        try {
                            JSONObject js = new JSONObject(result);
                            JSONArray data = js.getJSONArray("data");
                            // Each item must carry proEn, supEn, billEn and specEn objects; a
                            // missing one throws JSONException and ends the loop early.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);

                                JSONObject proEn = ji.getJSONObject("proEn");
                                String id = proEn.getString("id");
                                String name = proEn.getString("name");
                                String img = proEn.getString("img");

                                JSONObject supEn = ji.getJSONObject("supEn");
                                String supEn_id = supEn.getString("id");
                                String supEn_name = supEn.getString("name");


                                JSONObject billEn = ji.getJSONObject("billEn");
                                // count is read as a string first, so a blank value gives 0
                                // instead of failing getInt; any other value is read as an int.
                                String coun = billEn.getString("count");
                                int counts = 0;
                                if (!coun.equals("")) {
                                    counts = billEn.getInt("count");
                                }


                                JSONObject specEn = ji.getJSONObject("specEn");
                                String id1 = specEn.getString("id");
                                String specname = specEn.getString("specname");

                                //最小购买数量
                                int count = specEn.getInt("minquantity");
                                String saleprice = specEn.getString("saleprice");
                                String unit = specEn.getString("unit");

                                Type type = new Type("", id, name, img, count, specname, saleprice, unit, id1, supEn_id, supEn_name, counts, true);
                                list.add(type);

                            }


                            // A new adapter is built for every response instead of updating the
                            // old one, so the list always shows the current contents of list.
                            adapters = new Pro_type_adapter(BaseSearch.this, list,myApplication);
                            game_listviews1.setAdapter(adapters);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            adapters = new Pro_type_adapter(BaseSearch.this, list,myApplication);
                            game_listviews1.setAdapter(adapters);

                        }
                        // The empty notice follows the final list size, including the case where
                        // parsing stopped on its first item.
                        if (list.size() == 0) {
                            mNullSearch.setVisibility(View.VISIBLE);

                        }else {
                            mNullSearch.setVisibility(View.GONE);

                        }

                    }
                });
    }


    /**
     * 供应商搜索
     *
     * @param text 关键字
     */
    public void findsupplier(final String text) {


        // Unlike the product search, this response is applied whatever the box holds when it
        // arrives, since no keyword check is made.
        OkHttpUtils.post(BaseUrl.findsupplier)
                .params("search", text)
                .params("pageNo", "1")
                .params("pageSize", "50")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "供应商列表: " + result);


                        // Marks the result list as suppliers, so row taps read banNers and open
                        // the supplier detail screen.
                        type = 1;
                        banNers.clear();
                        try {
                            JSONObject js = new JSONObject(result);
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);

                                String id = ji.getString("id");
                                String name = ji.getString("name");
                                String img = ji.getString("img");

                                String region = ji.getString("region");
                                String distribution = ji.getString("distribution");
                                String isfrozen = ji.getString("isfrozen");

                                // The constructor takes the fields in a different order from the
                                // reads above: id, img, name, region, isfrozen, distribution.
                                BanNer ban = new BanNer(id, img, name, region, isfrozen, distribution);
                                banNers.add(ban);

                            }


                            banAdapter = new Ban_Adapter(BaseSearch.this, banNers);
                            game_listviews1.setAdapter(banAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            banAdapter = new Ban_Adapter(BaseSearch.this, banNers);
                            game_listviews1.setAdapter(banAdapter);

                        }

                        // As with products, the empty notice depends on the list size after
                        // parsing, whether or not parsing completed.
                        if (banNers.size() == 0) {
                            mNullSearch.setVisibility(View.VISIBLE);

                        }else {
                            mNullSearch.setVisibility(View.GONE);

                        }
                    }
                });


    }


    /**
     * A list adapter over arrayList that inflates game_search_item rows and sets the row title to
     * each string.
     */
    public class MyAdapter extends BaseAdapter {
        String name;
        public MyAdapter(String name){
            this.name = name;
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        /**
         * 获取索引值
         *
         * @param i 位置
         * @return 位置
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            Holder holder;
            // A new row gets a Holder stored in its tag, and a recycled row reuses that Holder, so
            // findViewById runs once per row view.
            if (convertView == null) {
                holder = new Holder();
                convertView = getLayoutInflater().inflate(R.layout.game_search_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.game_search_title);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.title.setText(arrayList.get(position));
            return convertView;
        }

        public class Holder {
            TextView title;
        }
    }


    /**
     * Uses a bound argument, so quotes in the keyword cannot break the statement, then closes the
     * database.
     */
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    private void queryData(String tempName) {

        // _id is an alias for id because CursorAdapter needs a column with that name; the % on
        // both sides matches names containing tempName anywhere, with the newest first.
        Cursor cursor = helper.getWritableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        // changeCursor(null) closes the previous adapter's cursor before a new adapter replaces
        // it.
        if (adapter instanceof CursorAdapter) {
            ((CursorAdapter) adapter).changeCursor(null);
        }
        adapter = new SimpleCursorAdapter(this, R.layout.game_search_item, cursor, new String[]{"name"},
                new int[]{R.id.game_search_title}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        game_listviews.setAdapter(adapter);
        Log.i("test", "getCount: " + adapter.getCount());
        // The history panel is shown only when at least one stored keyword matched.
        if (adapter.getCount() != 0){
            mLinVer.setVisibility(View.VISIBLE);
        }else {
            mLinVer.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    private boolean hasData(String tempName) {
        // Exact match on name; moveToNext is true when at least one row exists, and the cursor is
        // closed before returning.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //判断是否有下一个
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    /**
     * 清空数据
     */
    private void deleteData() {
        // Removes every row from records; callers requery afterwards so the grid and panel
        // visibility follow.
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

}
