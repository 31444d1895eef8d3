package com.lorbevia.merchant.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbevia.merchant.Activity.BaseSearch;
import com.lorbevia.merchant.Activity.Message;
import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.Activity.WebActivity1;
import com.lorbevia.merchant.Adapter.Sxtj_Adapter;
import com.lorbevia.merchant.Adapter.Zv_Adapter;
import com.lorbevia.merchant.Banner.BannerLayout;
import com.lorbevia.merchant.Banner.WebBannerAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Ingredients_Entity;
import com.lorbevia.merchant.Entity.Lunbo_Entity;
import com.lorbevia.merchant.Entity.SjIngredients_Entity;
import com.lorbevia.merchant.Entity.Sj_Entity;
import com.lorbevia.merchant.Entity.Sup_Entitty;
import com.lorbevia.merchant.Entity.Sup_Entitty1;
import com.lorbevia.merchant.Entity.Zv_Entity;
import com.lorbevia.merchant.Entity.ZxIngredients_Entity;
import com.lorbevia.merchant.Entity.ZxList;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.Goods_details.MyExpandableListViewAdapter;
import com.lorbevia.merchant.Goods_details.MyExpandableListViewAdapter1;
import com.lorbevia.merchant.Goods_details.MyExpandableListViewAdapter2;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.Ledger.LedgerActivity;
import com.lorbevia.merchant.Login.Login;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.CustomerExpandableListView;
import com.lorbevia.merchant.Util.LooperTextView;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.View.RollTextItem;
import com.lorbevia.merchant.View.RollingTextAdapter;
import com.lorbevia.merchant.View.TextViewSwitcher;
import com.lorbevia.merchant.advertisement.AdvertisementActivity;
import com.lorbevia.merchant.caipin.CpglActivity;
import com.lorbevia.merchant.checkSelf.CheckSelfActivity;
import com.lorbevia.merchant.introduction.ShopIntroActivity;
import com.lorbevia.merchant.poison.PoisonActivity;
import com.lorbevia.merchant.sample.SampleActivity;
import com.lorbevia.merchant.staff.YgglActivity;
import com.lorbevia.merchant.tjj.TjjglActivity;
import com.lorbevia.merchant.yuanfuliao.YflglActivity;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Commonly_Fragment1 extends Fragment {

    LooperTextView looperview;
    ImageView mAimg, mBimg, mCimg;
    ImageView mStrImg;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    HomeActivity homeActivity;
    CustomerExpandableListView mZy_Expandable;
    Zv_Adapter zvAdapter;
    ArrayList<Zv_Entity> zvEntityArrayList = new ArrayList<>();

    private ArrayList<ZxList> zxgroupList = new ArrayList<ZxList>();
    private ArrayList<ArrayList<ZxIngredients_Entity>> zxitemList = new ArrayList<ArrayList<ZxIngredients_Entity>>();
    private ArrayList<ArrayList<SjIngredients_Entity>> SjitemList = new ArrayList<ArrayList<SjIngredients_Entity>>();
    private ArrayList<Sj_Entity> SjgroupList = new ArrayList<Sj_Entity>();
    ArrayList<Sup_Entitty> supEntittyArrayList = new ArrayList<>();
    //推荐商家——
    CustomerExpandableListView mItem_ExpandableListView;
    MyExpandableListViewAdapter1 myExpandableListViewAdapter1;
    //食材精选——
    LinearLayout mGengduo, mSjTj, mSxTj, mZuixinHd, mSxTuij;
    TextView mXiaoshi, mFenzhong, mMiao;
    CustomerExpandableListView mExpandable;
    MyExpandableListViewAdapter myExpandableListViewAdapter;
    MyExpandableListViewAdapter2 myExpandableListViewAdapter2;
    MyApplication myApplication;
    ImageView id_num;
    int num;
    TextViewSwitcher rolltext;
    GridView mGridView;

    FrameLayout mSxTj_Frame;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commonly1, container, false);
        //设置状态栏颜色
        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.bcolor);
        initView(view);
        getcompanyinfo();
        return view;
    }

    public void initView(View view) {
        PushAgent mPushAgent = PushAgent.getInstance(getContext());
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i("test", "deviceToken: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });

        myApplication = (MyApplication) getActivity().getApplication();
        sp = myApplication.getSp();
        edit = sp.edit();

        homeActivity = (HomeActivity) getActivity();
        looperview = view.findViewById(R.id.looperview);
        mGengduo = view.findViewById(R.id.mGengduo);
        mSjTj = view.findViewById(R.id.mSjTj);//商家推荐
        mSxTj = view.findViewById(R.id.mSxTj);//热卖商品
        mSxTj_Frame=view.findViewById(R.id.mSxTj_Frame);
        mZuixinHd = view.findViewById(R.id.mZuixinHd);//最新活动
        mSxTuij = view.findViewById(R.id.mSxTuij);
        BannerLayout recycler = view.findViewById(R.id.recycler);

        mExpandable = view.findViewById(R.id.mMy_ExpandableListView);
        mItem_ExpandableListView = view.findViewById(R.id.mItem_ExpandableListView);
        mZy_Expandable = view.findViewById(R.id.mZy_Expandable);
        GridView mSxtj_View = view.findViewById(R.id.mSxtj_View);
        id_num = view.findViewById(R.id.id_num);
        ImageView mMess = view.findViewById(R.id.mMess);
        mAimg = view.findViewById(R.id.mAimg);
        mBimg = view.findViewById(R.id.mBimg);
        mCimg = view.findViewById(R.id.mCimg);
        rolltext = view.findViewById(R.id.rolltext);
        mGridView = view.findViewById(R.id.mGridView);
        zvAdapter = new Zv_Adapter(getContext(), zvEntityArrayList);
        mGridView.setAdapter(zvAdapter);

        myExpandableListViewAdapter2 = new MyExpandableListViewAdapter2(getActivity(), zxgroupList, zxitemList, myApplication, homeActivity);
        mZy_Expandable.setAdapter(myExpandableListViewAdapter2);

        sxtjAdapter = new Sxtj_Adapter(getContext(), supEntittyArrayList);
        mSxtj_View.setAdapter(sxtjAdapter);

        myExpandableListViewAdapter1 = new MyExpandableListViewAdapter1(getActivity(), SjgroupList, SjitemList, myApplication, homeActivity);
        mItem_ExpandableListView.setAdapter(myExpandableListViewAdapter1);

        myExpandableListViewAdapter = new MyExpandableListViewAdapter(getActivity(), groupList, itemList, myApplication, homeActivity);
        mExpandable.setAdapter(myExpandableListViewAdapter);

        mRefresh = view.findViewById(R.id.mRefresh);
        mRefresh.setMode(PullToRefreshBase.Mode.BOTH);

        mRefresh.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Loading is left to the pull listeners below.
                        break;
                }
                return false;
            }
        });

        mExpandable.setGroupIndicator(null);
        mZy_Expandable.setGroupIndicator(null);
        mItem_ExpandableListView.setGroupIndicator(null);
        Basefindspreadco("A2");
        //获取转换首页珍品
        A3aso();
        //三张广告图片
        Basefindspreadco("A6");
        Basefinco();
        Basefino();
        firstsuplier();
        findspreadcontent(recycler);
        unreadmsgnum();

        //食材类——
        new Thread() {
            public void run() {
                try {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            firstclass(page);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

        mMess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (num > 0) {
                    readallmsg();
                }
                Intent intent = new Intent(getActivity(), Message.class);
                startActivity(intent);
            }
        });

        mXiaoshi = view.findViewById(R.id.mXiaoshi);
        mFenzhong = view.findViewById(R.id.mFenzhong);
        mMiao = view.findViewById(R.id.mMiao);

        Procurement_Fragment.MyReceiver m = new Procurement_Fragment.MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("panhouye");
        getActivity().registerReceiver(m, filter);


        mExpandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                homeActivity.initFragment(1);
                //发送广播
                Intent intent = new Intent();
                intent.setAction("panhouye");
                intent.putExtra("id", i); //传递页面切换的数据
                getActivity().sendBroadcast(intent);
                return true;
            }
        });

        mZy_Expandable.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                return true;
            }
        });

        mItem_ExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        mItem_ExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                return true;
            }
        });

        //专营详情
        mZy_Expandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                showActivity(groupPosition, 3);
                return true;
            }
        });

        mGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    showActivity(0, 3);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "商品实体为空,无法跳转", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //广告——
        mAimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("test", "onClick:1 ");
                showActivity(0, 2);
            }
        });

        mBimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("test", "onClick:2 ");
                showActivity(1, 2);
            }
        });

        mCimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("test", "onClick:3 ");
                showActivity(2, 2);
            }
        });

        rolltext.setOnItemClickListener(new TextViewSwitcher.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                showActivity(pos, 5);
            }
        });

        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //下拉刷新
                page = 1;
                A3aso();
                Basefindspreadco("A2");
                Basefindspreadco("A6");
                Basefino();
                Basefinco();
                firstsuplier();
                unreadmsgnum();
                firstclass(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //上拉加载更多
                page++;
                firstclass(page);
            }
        });

        //商品搜索
        view.findViewById(R.id.mBase_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BaseSearch.class);
                startActivity(intent);
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startAcitivity(i);

            }
        });

        mSxtj_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showActivity(i, 1);
            }
        });
    }


    public void showActivity(int i, int type) {
        if (type == 1) {
            //首页实体
            if (supEntittyArrayList.get(i).getLinkType().equals("GYSXQ")) {
                Intent intent = new Intent(getActivity(), Shop_details.class);
                intent.putExtra("id", supEntittyArrayList.get(i).getParam());
                startActivity(intent);
            } else if (supEntittyArrayList.get(i).getLinkType().equals("SPXQ")) {
                Intent intent = new Intent(getActivity(), Goods_datails.class);
                intent.putExtra("uid", supEntittyArrayList.get(i).getParam());
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (supEntittyArrayList.get(i).getLinkType().equals("CG")) {
                homeActivity.initFragment(1);
            } else if (supEntittyArrayList.get(i).getLinkType().equals("TOWEB")) {
                Intent intent = new Intent(getActivity(), WebActivity1.class);
                intent.putExtra("url", supEntittyArrayList.get(i).getLink());
                intent.putExtra("title", supEntittyArrayList.get(i).getContenttitle());
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (supEntittyArrayList.get(i).getLinkType().equals("CZ")) {

            }
        } else if (type == 2) {
            try {
                //三张广告
                if (arrImg.get(i).getLinkType().equals("GYSXQ")) {
                    Intent intent = new Intent(getActivity(), Shop_details.class);
                    intent.putExtra("id", arrImg.get(i).getParam());
                    startActivity(intent);
                } else if (arrImg.get(i).getLinkType().equals("SPXQ")) {
                    Intent intent = new Intent(getActivity(), Goods_datails.class);
                    intent.putExtra("uid", arrImg.get(i).getParam());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (arrImg.get(i).getLinkType().equals("TOWEB")) {
                    Intent intent = new Intent(getActivity(), WebActivity1.class);
                    intent.putExtra("url", arrImg.get(i).getLink());
                    intent.putExtra("title", arrImg.get(i).getContenttitle());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (arrImg.get(i).getLinkType().equals("CG")) {
                    homeActivity.initFragment(1);
                } else if (arrImg.get(i).getLinkType().equals("CZ")) {

                }
            } catch (Exception e) {

            }
        } else if (type == 3) {
            //专营实体
            if (zxgroupList.get(i).getLinkType().equals("GYSXQ")) {
                Intent intent = new Intent(getActivity(), Shop_details.class);
                intent.putExtra("id", zxgroupList.get(i).getParam());
                startActivity(intent);
            } else if (zxgroupList.get(i).getLinkType().equals("SPXQ")) {
                Intent intent = new Intent(getActivity(), Goods_datails.class);
                intent.putExtra("uid", zxgroupList.get(i).getParam());
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (zxgroupList.get(i).getLinkType().equals("TOWEB")) {
                Intent intent = new Intent(getActivity(), WebActivity1.class);
                intent.putExtra("url", zxgroupList.get(i).getLink());
                intent.putExtra("title", zxgroupList.get(i).getContenttitle());
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (zxgroupList.get(i).getLinkType().equals("CG")) {
                homeActivity.initFragment(1);
            } else if (zxgroupList.get(i).getLinkType().equals("CZ")) {

            }
        } else if (type == 4) {
            //轮播图实体
            if (Lunbo.get(i).getLinkType().equals("GYSXQ")) {
                Intent intent = new Intent(getActivity(), Shop_details.class);
                intent.putExtra("id", Lunbo.get(i).getParam());
                startActivity(intent);
            } else if (Lunbo.get(i).getLinkType().equals("SPXQ")) {
                Intent intent = new Intent(getActivity(), Goods_datails.class);
                intent.putExtra("uid", Lunbo.get(i).getParam());
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (Lunbo.get(i).getLinkType().equals("TOWEB")) {
                Intent intent = new Intent(getActivity(), WebActivity1.class);
                intent.putExtra("url", Lunbo.get(i).getLink());
                intent.putExtra("title", Lunbo.get(i).getContenttitle());
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (Lunbo.get(i).getLinkType().equals("CG")) {
                homeActivity.initFragment(1);
            } else if (Lunbo.get(i).getLinkType().equals("CZ")) {

            }
        } else if (type == 5) {
            //最新活动实体
            try {
                if (datas.get(i).getLinkType().equals("GYSXQ")) {
                    Intent intent = new Intent(getActivity(), Shop_details.class);
                    intent.putExtra("id", datas.get(i).getId());
                    startActivity(intent);
                } else if (datas.get(i).getLinkType().equals("SPXQ")) {
                    Intent intent = new Intent(getActivity(), Goods_datails.class);
                    intent.putExtra("uid", datas.get(i).getId());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (datas.get(i).getLinkType().equals("TOWEB")) {
                    Intent intent = new Intent(getActivity(), WebActivity1.class);
                    intent.putExtra("url", datas.get(i).getLink());
                    intent.putExtra("title", datas.get(i).getMsg());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (datas.get(i).getLinkType().equals("CG")) {
                    homeActivity.initFragment(1);
                } else if (datas.get(i).getLinkType().equals("CZ")) {

                }
            } catch (Exception e) {

            }
        }

    }

    //转换首页实体
    public void startAcitivity(int position) {
        //实体 详情跳转
        try {
            if (zvEntityArrayList.get(position).getLink().trim().equals("JHTZ")) {
                Intent intent = new Intent(getActivity(), LedgerActivity.class);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("YFL")) {
                //原辅料台账
                Intent intent = new Intent(getActivity(), YflglActivity.class);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("ZPZC")) {
                Intent intent = new Intent(getActivity(), CheckSelfActivity.class);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("TJJ")) {
                Intent intent = new Intent(getActivity(), TjjglActivity.class);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("YG")) {
                Intent intent = new Intent(getActivity(), YgglActivity.class);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("SWLY")) {
                Intent intent = new Intent(getActivity(), SampleActivity.class);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("SWZD")) {
                Intent intent = new Intent(getActivity(), PoisonActivity.class);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("GG")) {
                Intent intent = new Intent(getActivity(), AdvertisementActivity.class);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("JJ")) {
                Intent intent = new Intent(getActivity(), ShopIntroActivity.class);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("CP")) {
                Intent intent = new Intent(getActivity(), CpglActivity.class);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("GYSXQ")) {
                Intent intent = new Intent(getActivity(), Shop_details.class);
                intent.putExtra("id", zvEntityArrayList.get(position).getParam());
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("SPXQ")) {
                Intent intent = new Intent(getActivity(), Goods_datails.class);
                intent.putExtra("uid", zvEntityArrayList.get(position).getParam());
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (zvEntityArrayList.get(position).getLink().trim().equals("CG")) {
                homeActivity.initFragment(1);
            }
        } catch (Exception e) {

        }
    }

    //倒计时
    public class Mycount extends CountDownTimer {

        public Mycount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long millisUntilFinish = millisUntilFinished / 1000;
            //天数
            long mday = millisUntilFinish / (60 * 60 * 24);
            //小时
            long myhour = (millisUntilFinish - mday * 60 * 60 * 24) / (60 * 60);
            //分钟
            long myminute = (millisUntilFinish - mday * 60 * 60 * 24 - myhour * 60 * 60) / 60;
            //秒
            long mysecond = millisUntilFinish - mday * 60 * 60 * 24 - myhour * 60 * 60 - myminute * 60;
            String mm = "";
            String hh = "";
            String ss = "";
            if (!mm.equals("")) {
                mm = mm + myhour;
            } else if (myhour > 0) {
                mm = mm + myhour;
            }
            if (!hh.equals("")) {
                hh = hh + myminute;
            } else if (myminute > 0) {
                hh = hh + myminute;
            }

            if (mysecond > 0) {
                ss = ss + mysecond;
            }
            if (mm.equals("")) {
                mXiaoshi.setText("00");
            } else {
                mXiaoshi.setText(mm + "");
            }
            if (hh.equals("")) {
                mFenzhong.setText("00");

            } else {
                mFenzhong.setText(hh + "");
            }
            if (ss.equals("")) {
                mMiao.setText("00");

            } else {
                mMiao.setText(ss + "");
            }
        }

        @Override
        public void onFinish() {
            mXiaoshi.setText("00");
            mFenzhong.setText("00");
            mMiao.setText("00");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        unreadmsgnum();
    }

    List<String> list = new ArrayList<>();

    //获取轮播图
    public void findspreadcontent(BannerLayout recycler) {
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.findspreadcontent).params("position", "A1");
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", " 获取推广内容: " + s);
                list.clear();
                Lunbo.clear();
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject data = json.getJSONObject("data");
                    JSONArray conentLi = data.getJSONArray("conentLi");
                    for (int i = 0; i < conentLi.length(); i++) {
                        JSONObject ji = conentLi.getJSONObject(i);
                        String url = BaseUrl.Url + ji.getString("url");
                        list.add(url);
                        //获取标题,跳转webActivit
                        String contenttitle = ji.getString("contenttitle");
                        String link = ji.getString("link");
                        String linkType = ji.getString("linkType");
                        String param = ji.getString("param");

                        Lunbo_Entity lz = new Lunbo_Entity(link, linkType, param, contenttitle);
                        Lunbo.add(lz);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebBannerAdapter webBannerAdapter = new WebBannerAdapter(getContext(), list);
                webBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        showActivity(pos, 4);
                    }
                });
                recycler.setAdapter(webBannerAdapter);

                //设置自动轮播
                recycler.setAutoPlaying(true);
                recycler.setAutoPlayDuration(4000);
            }
        });
    }

    private ArrayList<RollTextItem> datas = new ArrayList<>();

    //获取推广内容 最新活动-A2   三张广告图片-A6
    public void Basefindspreadco(String postin) {
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.findspreadcontent).params("position", postin);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", " 获取数据: " + s);
                arrImg.clear();
                datas.clear();
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject data = json.getJSONObject("data");
                    if (postin.equals("A2")) {
                        JSONArray conentLi = data.getJSONArray("conentLi");
                        for (int i = 0; i < conentLi.length(); i++) {
                            JSONObject ji = conentLi.getJSONObject(i);
                            //获取标题,跳转webActivit
                            String contenttitle = ji.getString("contenttitle");
                            //获取链接
                            String link = ji.getString("link");
                            //获取活动类型
                            String linkType = ji.getString("linkType");
                            String param = ji.getString("param");

                            RollTextItem rt = new RollTextItem(param, contenttitle, link, linkType);
                            datas.add(rt);
                        }
                        if (datas.size() != 0) {
                            mZuixinHd.setVisibility(View.VISIBLE);
                            rolltext.startFlipping();
                        } else {
                            mZuixinHd.setVisibility(View.GONE);
                        }
                        rolltext.setAdapter(new RollingTextAdapter() {
                            @Override
                            public int getCount() {
                                return datas.size();
                            }

                            @SuppressLint("ResourceAsColor")
                            @Override
                            public View getView(Context context, View contentView, int position) {
                                View inflate = View.inflate(context, R.layout.item_layout, null);
                                TextView tv_1 = inflate.findViewById(R.id.tv_1);
                                tv_1.setText(datas.get(position).getMsg());
                                return inflate;
                            }
                        });

                    } else {
                        JSONArray conentLi = data.getJSONArray("conentLi");
                        for (int i = 0; i < conentLi.length(); i++) {
                            JSONObject ji = conentLi.getJSONObject(i);
                            String url = ji.getString("url");
                            String linkType = ji.getString("linkType");
                            String link = ji.getString("link");
                            String contenttitle = ji.getString("contenttitle");
                            String param = ji.getString("param");

                            Sup_Entitty1 spe = new Sup_Entitty1(contenttitle, linkType, param, url, link);
                            arrImg.add(spe);
                        }
                        try {
                            if (arrImg.get(0).equals("")) {
                                Glide.with(getContext()).load(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mAimg);
                            } else {
                                Glide.with(getContext()).load(BaseUrl.Url + arrImg.get(0).getUrl())
                                        .skipMemoryCache(false)
                                        .error(R.mipmap.zhanwei_image).into(mAimg);
                                Glide.with(getContext()).load(BaseUrl.Url + arrImg.get(1).getUrl())
                                        .skipMemoryCache(false)
                                        .error(R.mipmap.zhanwei_image).into(mBimg);
                                Glide.with(getContext()).load(BaseUrl.Url + arrImg.get(2).getUrl())
                                        .skipMemoryCache(false)
                                        .error(R.mipmap.zhanwei_image).into(mCimg);
                            }
                        } catch (Exception e) {

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    Sxtj_Adapter sxtjAdapter;
    //转化首页精选珍品

    public void A3aso() {
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.findspreadcontent).params("position", "A3");
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", " 获取数据: " + s);
                zvEntityArrayList.clear();
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject data = json.getJSONObject("data");
                    JSONArray conentLi = data.getJSONArray("conentLi");
                    for (int i = 0; i < conentLi.length(); i++) {
                        JSONObject ji = conentLi.getJSONObject(i);
                        String contenttitle = ji.getString("contenttitle");
                        String url = ji.getString("url");
                        String link = ji.getString("linkType");
                        String param = ji.getString("param");
                        Zv_Entity zvEntity = new Zv_Entity(contenttitle, url, link, param);
                        zvEntityArrayList.add(zvEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                zvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Toast.makeText(getContext(), "请求超时", Toast.LENGTH_SHORT).show();
                mRefresh.onRefreshComplete();
            }
        });
    }

//首页热卖精选A5

    public void Basefino() {
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.findspreadcontent).params("position", "A5");
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", " 获取数据: " + s);
                supEntittyArrayList.clear();
                try {
                    JSONObject js = new JSONObject(s);
                    JSONObject data = js.getJSONObject("data");
                    JSONArray conentLi = data.getJSONArray("conentLi");
                    for (int i = 0; i < conentLi.length(); i++) {
                        JSONObject ji = conentLi.getJSONObject(i);
                        //类型:首页实体 跳入 供应商详情 商品详情
                        String linkType = ji.getString("linkType");
                        String pdq_id = ji.getString("param");
                        String link = ji.getString("link");
                        String pLi = ji.getString("proLi");
                        if (!pLi.equals("")) {
                            JSONArray proLi = ji.getJSONArray("proLi");
                            for (int k = 0; k < proLi.length(); k++) {
                                JSONObject ks = proLi.getJSONObject(k);
                                String name = ks.getString("name");
                                String img = ks.getString("img");
                                JSONObject specEn = ks.getJSONObject("specEn");
                                String specname = specEn.getString("saleprice");
                                Sup_Entitty ss = new Sup_Entitty(name, linkType, pdq_id, img, link, "￥" + specname);
                                supEntittyArrayList.add(ss);
                            }
                        } else {
                            Sup_Entitty ss = new Sup_Entitty("未知", linkType, pdq_id, "", link, "未知");
                            supEntittyArrayList.add(ss);
                        }
                    }
                    if (supEntittyArrayList.size() != 0) {
                        mSxTj.setVisibility(View.VISIBLE);
                        mSxTj_Frame.setVisibility(View.VISIBLE);
                    } else {
                        mSxTj.setVisibility(View.GONE);
                        mSxTj_Frame.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sxtjAdapter.notifyDataSetChanged();
            }
        });
    }

    //专营  A4
    public void Basefinco() {
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.findspreadcontent).params("position", "A4");
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", " A4: " + s);
                zxgroupList.clear();
                zxitemList.clear();
                try {
                    JSONObject js = new JSONObject(s);
                    JSONObject data = js.getJSONObject("data");
                    JSONArray conentLi = data.getJSONArray("conentLi");
                    if (conentLi.length() != 0) {
                        mGengduo.setVisibility(View.VISIBLE);
                    } else {
                        mGengduo.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < conentLi.length(); i++) {
                        JSONObject ji = conentLi.getJSONObject(i);
                        String url = ji.getString("url");
                        //活动类型
                        String linkType = ji.getString("linkType");
                        String dm = ji.getString("param");
                        String link = ji.getString("link");
                        String contenttitle = ji.getString("contenttitle");
                        ZxList rd = new ZxList(url, linkType, dm, link, contenttitle);
                        zxgroupList.add(rd);
                        JSONArray proLi = ji.getJSONArray("proLi");
                        JSONObject supEn = ji.getJSONObject("supEn");
                        //供应商id
                        String supplierid = supEn.getString("id");
                        ArrayList<ZxIngredients_Entity> itemGridList = new ArrayList<ZxIngredients_Entity>();
                        for (int k = 0; k < proLi.length(); k++) {
                            JSONObject ji1 = proLi.getJSONObject(k);
                            String n_id = ji1.getString("id");
                            String name = ji1.getString("name");
                            String img = ji1.getString("img");
                            JSONObject specEn = ji1.getJSONObject("specEn");
                            String id = specEn.getString("id");
                            String specname = specEn.getString("specname");
                            String unit = specEn.getString("unit");
                            String saleprice = specEn.getString("saleprice");
                            ZxIngredients_Entity en = new ZxIngredients_Entity(n_id, id, img, name, specname, unit, saleprice, supplierid);
                            itemGridList.add(en);
                        }
                        zxitemList.add(itemGridList);
                    }
                    for (int k = 0; k < zxitemList.size(); k++) {    //展开组
                        mZy_Expandable.expandGroup(k, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                myExpandableListViewAdapter2.notifyDataSetChanged();
            }
        });
    }

    //商家推荐
    public void firstsuplier() {
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.firstsuplier);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "商家推荐: " + s);
                SjgroupList.clear();
                SjitemList.clear();
                try {
                    JSONObject js = new JSONObject(s);
                    JSONArray data = js.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject ji = data.getJSONObject(i);
                        String id = ji.getString("id");
                        String name = ji.getString("name");
                        String img = ji.getString("img");
                        String region = ji.getString("region");
                        String address = ji.getString("address");

                        Sj_Entity sje = new Sj_Entity(id, name, img, region, address);
                        SjgroupList.add(sje);

                        JSONArray proLi = ji.getJSONArray("proLi");
                        ArrayList<SjIngredients_Entity> itemGridList = new ArrayList<SjIngredients_Entity>();
                        for (int k = 0; k < proLi.length(); k++) {
                            JSONObject ji1 = proLi.getJSONObject(k);
                            String n_id = ji1.getString("id");
                            String name1 = ji1.getString("name");
                            String img1 = ji1.getString("img");
                            JSONObject specEn = ji1.getJSONObject("specEn");
                            String id1 = specEn.getString("id");
                            String specname = specEn.getString("specname");
                            String unit = specEn.getString("unit");
                            String saleprice = specEn.getString("saleprice");
                            SjIngredients_Entity en = new SjIngredients_Entity(n_id, id1, img1, name1, specname, unit, saleprice);
                            itemGridList.add(en);
                        }
                        SjitemList.add(itemGridList);
                    }
                    for (int k = 0; k < SjitemList.size(); k++) {    //展开组
                        mItem_ExpandableListView.expandGroup(k, true);
                    }
                    if (SjitemList.size() != 0) {
                        mSjTj.setVisibility(View.VISIBLE);
                    } else {
                        mSjTj.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                myExpandableListViewAdapter1.notifyDataSetChanged();
            }
        });
    }

    /*可展开列表适配器的数据*/
    private ArrayList<String> groupList = new ArrayList<String>();
    private ArrayList<ArrayList<Ingredients_Entity>> itemList = new ArrayList<ArrayList<Ingredients_Entity>>();
    ArrayList<Lunbo_Entity> Lunbo = new ArrayList<>();
    ArrayList<Sup_Entitty1> arrImg = new ArrayList<>();
    int page = 1;
    private Handler handler = new Handler();
    PullToRefreshScrollView mRefresh;


    public void firstclass(final Integer page) {
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.firstclass).params("pageNo", page.toString());
        postRequest.params("pageSize", "3");
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "食鲜精选: " + s);
                if (page == 1) {
                    groupList.clear();
                    itemList.clear();
                    mRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }

                try {
                    JSONObject js = new JSONObject(s);
                    JSONArray data = js.getJSONArray("data");
                    if (data.length() == 0) {
                        mRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mRefresh.onRefreshComplete();
                    }
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject ji = data.getJSONObject(i);
                        String pic = ji.getString("pic");
                        groupList.add(pic);
                        JSONArray chilenList = ji.getJSONArray("chilenList");
                        ArrayList<Ingredients_Entity> itemArr = new ArrayList<Ingredients_Entity>();
                        for (int k = 0; k < chilenList.length(); k++) {
                            JSONObject ji1 = chilenList.getJSONObject(k);
                            String n_id = ji1.getString("id");
                            String name = ji1.getString("name");
                            String img = ji1.getString("img");
                            JSONObject specEn = ji1.getJSONObject("specEn");
                            String id = specEn.getString("id");
                            String specname = specEn.getString("specname");
                            String unit = specEn.getString("unit");
                            String saleprice = specEn.getString("saleprice");
                            Ingredients_Entity en = new Ingredients_Entity(n_id, id, img, name, specname, unit, saleprice);
                            itemArr.add(en);
                        }
                        itemList.add(itemArr);
                    }
                    for (int k = 0; k < itemList.size(); k++) {    //展开组
                        mExpandable.expandGroup(k, true);
                    }
                    if (itemList.size() != 0) {
                        mSxTuij.setVisibility(View.VISIBLE);
                    } else {
                        mSxTuij.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                myExpandableListViewAdapter.notifyDataSetChanged();
                mRefresh.onRefreshComplete();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mRefresh.onRefreshComplete();
            }
        });
    }

    //   /公共接口/获取指定用户未读消息数量

    public void unreadmsgnum() {
        String shopid = myApplication.getSp().getString("token", "");
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.unreadmsgnum).params("shopId", shopid);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "获取指定用户未读消息数量: " + s);
                try {
                    JSONObject js = new JSONObject(s);
                    String resCode = js.getString("resCode");
                    if (resCode.equals("-99")) {
                        ToastUtils.showShortToast(getContext(), "用户异常请重新登陆!");
                        edit.clear();
                        edit.commit();
                        Intent intent = new Intent(getActivity(), Login.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        int da = js.getInt("data");
                        num = da;
                        if (num > 0) {
                            id_num.setVisibility(View.VISIBLE);
                        } else {
                            id_num.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //所有消息—已读
    public void readallmsg() {
        String shopid = myApplication.getSp().getString("token", "");
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.readallmsg).params("shopId", shopid);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "所有消息—已读: " + s);
                try {
                    JSONObject js = new JSONObject(s);
                    String resCode = js.getString("resCode");
                    String resDesc = js.getString("resDesc");
                    if (resCode.equals("1")) {
                        ToastUtils.showShortToast(getContext(), resDesc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //获取全局设置
    public void getcompanyinfo() {
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.getcompanyinfo);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", " 获取全局设置: " + s);
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject data = json.getJSONObject("data");
                    String mobile = data.getString("服务电话");
                    myApplication.setMobile(mobile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
