/*
 * Shows the shop's envelope records in a pull-to-refresh list, fetching 15 per page with the
 * stored token sent as shopId. The page field holds the page most recently asked for. Pulling down
 * resets it to 1, pulling up advances it, and a failed request rolls it back. Each response is
 * parsed into Enve_Entity rows that replace the list on page 1 or are appended otherwise.
 * Enve_Adapter reads the same ArrayList, so notifyDataSetChanged is enough to redraw.
 */
package com.lorbevia.merchant.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Enve_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnvelopeActivity extends BaseActivity {
  @BindView(R.id.mEnvMyListView)
  ListView mMyListView;
  @BindView(R.id.mEnvBGARefreshLayout)
  PullToRefreshScrollView mBGARefreshLayout;
  @BindView(R.id.mHongbaoNull)
  TextView mHongbaoNull;

  Enve_Adapter adapter;
  /**
   * Shared by reference with the adapter; it must be changed in place with clear and addAll, never
   * reassigned, or the adapter keeps showing the old list.
   */
  ArrayList<Enve_Entity> arrayList = new ArrayList<>();
  int page = 1;
  MyApplication myApplication;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_envelope);
    setHeader(R.color.bcolor, "红包明细", "", -1);
    // Binding comes after setContentView, because the views are looked up in the content just set.
    ButterKnife.bind(this);

    initView();
  }

  public void initView() {
    myApplication = (MyApplication) getApplication();

    adapter = new Enve_Adapter(this, arrayList);
    mMyListView.setAdapter(adapter);
    // First load of page 1, made before the refresh listener exists.
    findredeven(page);
    mBGARefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
    mBGARefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        page = 1;
        findredeven(page);

      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Advanced before the request; if that page fails, the callbacks roll it back.
        page++;

        findredeven(page);

      }
    });
  }

  /**
   * The parameter hides the field. The callbacks read the page captured for this request, so a
   * later pull that changes the field does not alter how this response is handled. The field is
   * written only through EnvelopeActivity.this.page.
   */
  public void findredeven(final Integer page) {
    final String token = myApplication.getSp().getString("token", "");
    OkHttpUtils.post(BaseUrl.findredeven)
        .params("shopId", token)
        .params("pageNo", page.toString())
        .params("pageSize", "15")
        .execute(new StringCallback() {
          @Override
          public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

            Log.i("test", "红包列表: " + s);
            // Old rows are dropped only once page 1 has parsed, so they stay on screen while
            // reloading. A reload also allows loading in both directions again.
            if (page == 1) {
              mBGARefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
            }
            try {
              JSONObject js = new JSONObject(s);
              JSONArray redevenlist = js.getJSONArray("data");
              // An empty page turns off pull-up. For example, if page 4 returns an empty array,
              // only pull-down remains until a page-1 response sets BOTH again.
              if (redevenlist.length() == 0) {
                mBGARefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
              }
              // Rows are collected apart from arrayList, so a JSON error halfway through adds none
              // of this page's rows.
              ArrayList<Enve_Entity> parsed = new ArrayList<>();
              for (int i = 0; i < redevenlist.length(); i++) {
                JSONObject ji = redevenlist.getJSONObject(i);
                String id = ji.getString("id");
                String begintime = ji.getString("begintime");
                String endtime = ji.getString("endtime");
                String status = ji.getString("status");
                // Keeps the first ten characters of each time string; they are joined with "~"
                // into one range below.
                String s1 = begintime.substring(0, 10);
                String s2 = endtime.substring(0, 10);
                JSONObject even = ji.getJSONObject("even");
                String tolmoney = even.getString("tolmoney");
                String mE_beginmoney = even.getString("beginmoney");
                Enve_Entity even_entity = new Enve_Entity(id, tolmoney, s1 + "~" + s2, status, mE_beginmoney);
                parsed.add(even_entity);
              }
              // Clearing waits until the whole page has parsed.
              if (page == 1) {
                arrayList.clear();
              }
              arrayList.addAll(parsed);

            } catch (JSONException e) {
              e.printStackTrace();
              // Rolls back on a bad body. For example, if page 3 fails to parse, the field returns
              // to 2 and the next pull-up asks for 3 again.
              if (page > 1) {
                EnvelopeActivity.this.page = page - 1;
              }
            }
            // Runs even after a parse error, so the empty hint and the spinner are always updated.
            // The rows shown before are kept.
            if (arrayList.size() == 0) {
              mHongbaoNull.setVisibility(View.VISIBLE);
            } else {
              mHongbaoNull.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            mBGARefreshLayout.onRefreshComplete();
          }

          @Override
          public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // A failed next page is requested again on the following pull-up.
            if (page > 1) {
              EnvelopeActivity.this.page = page - 1;
            }
            mBGARefreshLayout.onRefreshComplete();
          }

        });

  }

  /**
   * Holds the activity's own list, so any change the activity makes is seen on the next getView
   * after notifyDataSetChanged.
   */
  public class Enve_Adapter extends BaseAdapter {
    Context context;
    ArrayList<Enve_Entity> arrayList;
    LayoutInflater inflater;

    public Enve_Adapter(Context context, ArrayList<Enve_Entity> arrayList) {
      this.context = context;
      this.arrayList = arrayList;
      inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
      return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
      return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The row position doubles as the item id.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      AddPackage addPackage;
      // A fresh row looks up its child views once and stores them in the view's tag. A recycled
      // row reuses those lookups from the tag.
      if (convertView == null) {
        addPackage = new AddPackage();
        convertView = inflater.inflate(R.layout.enve_item, null, false);
        addPackage.money = (TextView) convertView.findViewById(R.id.mE_money);
        addPackage.time = (TextView) convertView.findViewById(R.id.mE_time);
        addPackage.stauts = (TextView) convertView.findViewById(R.id.mE_stauts);
        addPackage.mE_FrameLayout = (FrameLayout) convertView.findViewById(R.id.mE_FrameLayout);
        addPackage.beginmoney = (TextView) convertView.findViewById(R.id.mE_beginmoney);
        convertView.setTag(addPackage);
      } else {
        addPackage = (AddPackage) convertView.getTag();
      }
      addPackage.money.setText(arrayList.get(position).getMoney() + "元");
      addPackage.time.setText(arrayList.get(position).getTime());
      addPackage.beginmoney.setText("满" + arrayList.get(position).getBeginmoney() + "可用");
      // Status "2" gets the first background and the unused label. "-1" gets the second background
      // and the expired label. Any other value also gets the second background, with the used
      // label.
      if (arrayList.get(position).getStauts().equals("2")) {
        addPackage.mE_FrameLayout.setBackgroundResource(R.mipmap.hongbao1);
        addPackage.stauts.setText("未使用");
      } else if (arrayList.get(position).getStauts().equals("-1")) {
        addPackage.mE_FrameLayout.setBackgroundResource(R.mipmap.hongbao2);

        addPackage.stauts.setText("已过期");
      } else {
        addPackage.mE_FrameLayout.setBackgroundResource(R.mipmap.hongbao2);

        addPackage.stauts.setText("已使用");
      }

      return convertView;
    }

    /**
     * Holds one row's child views, stored in the row's tag.
     */
    public class AddPackage {
      TextView money;
      TextView time;
      TextView stauts;
      FrameLayout mE_FrameLayout;
      TextView beginmoney;

    }
  }
}
