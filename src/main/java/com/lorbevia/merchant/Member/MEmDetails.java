/*
 * Shows a pager of up to eight card fragments, with a row of page-indicator dots under it, both
 * sized by the list that getrights fetches from the server. onCreate binds views and calls
 * initView, which starts the request and registers a page listener; the pager gets no adapter
 * until the response is parsed. The response callback stores the list size in length, installs the
 * shadow transformer and MyAdapter, jumps to the page from the "position" intent extra, and then
 * adds one dot per entry. MyAdapter reads length both for its page count and to pick each
 * fragment, and caches every KaPian fragment in an activity field. mCurrentIndex is shared by the
 * page listener and addDot to decide which dot shows page_now.
 */
package com.lorbevia.merchant.Member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lljjcoder.utils.StatusBarUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MEmDetails extends AppCompatActivity {

    @BindView(R.id.viewPager)   ViewPager mViewPager;
    /**
     * mCardAdapter is only handed to ShadowTransformer; the pager's own adapter is MyAdapter, set
     * in the getrights callback.
     */
    private CardPagerAdapter mCardAdapter;private ShadowTransformer mCardShadowTransformer;
    @BindView(R.id.ll_container)  LinearLayout ll_container;
    /**
     * mCurrentIndex is the selected page index that addDot compares against; myApplication is set
     * in initView and supplies the shared preferences holding the token.
     */
    private int mCurrentIndex = 0;MyApplication myApplication;
    /**
     * length is the size of the "data" array from the last getrights response, 0 until one is
     * parsed; the kaPian fields are filled lazily by MyAdapter.getItem, one per page position.
     */
    int length=0;KaPian_1 kaPian1;KaPian_2 kaPian2;KaPian_3 kaPian3;KaPian_4 kaPian4;
    KaPian_5 kaPian5;KaPian_6 kaPian6;KaPian_7 kaPian7;KaPian_8 kaPian8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_details);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.black);
        // Binding must come before initView, because initView and the getrights callback use
        // mViewPager and ll_container, which are null until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        // getrights only starts the request here; the adapter, transformer and dots are set up
        // later in its callback.
        myApplication=(MyApplication) getApplication();getrights();

        // Only onPageSelected does work; the scroll callbacks are left empty.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Storing the index matters beyond the dots present now: addDot() reads mCurrentIndex
                // when it creates each later dot.
                mCurrentIndex=i;
                // Every dot is repainted, so exactly the dot at index i shows page_now; e.g.
                // swiping from page 1 to page 2 of four turns dot 1 back to page and dot 2 to
                // page_now. This relies on dot j being the child at index j, as addDot appends
                // them in page order.
                for(int j = 0; j < ll_container.getChildCount(); j++){
                    ImageView imageView = (ImageView) ll_container.getChildAt(j);
                    if(j==i){
                        imageView.setImageResource(R.mipmap.page_now);
                    }else{
                        imageView.setImageResource(R.mipmap.page);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.header_l)
    public void onClick(View view) {
        // onClick处理点击事件
        switch (view.getId()) {
            case R.id.header_l:
                // finish closes this screen and returns to the one that started it.
                finish();
                break;
        }
    }

    //创建小圆点
    public void addDot(int i){
        // Called once per entry, in index order, from the getrights callback; a dot is highlighted
        // only if its index equals mCurrentIndex at the time it is created.
        ImageView imageView = new ImageView(this);
        if(i==mCurrentIndex){
            imageView.setImageResource(R.mipmap.page_now);
        }else{
            imageView.setImageResource(R.mipmap.page);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first dot gets no left margin, so the 15-pixel gaps fall only between dots: n dots
        // give n-1 gaps.
        if (i > 0) {
            params.leftMargin = 15;
        }
        imageView.setLayoutParams(params);
        // Appending in call order keeps each child's index equal to its page index, which the page
        // listener depends on.
        ll_container.addView(imageView);
    }

    public void getrights(){
        // The token comes from the app's shared preferences, with "" if none is stored, and is
        // sent as the shopId parameter.
        String Token = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.Url+BaseUrl.getrights)
                .params("shopId",Token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "全部权益: "+s);
                        try {
                            // The response must be a JSON object with a "data" array; if parsing
                            // fails, the exception is only printed, so the pager keeps no adapter
                            // and no dots are added.
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // length has to be set before setAdapter below, because
                            // MyAdapter.getCount and getItem read it as soon as the pager asks for
                            // pages.
                            length=jsonArray.length();
                            mCardAdapter = new CardPagerAdapter();
                            mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
                            // Passing false draws the pages in their normal order while the shadow
                            // transformer changes how they look.
                            mViewPager.setPageTransformer(false, mCardShadowTransformer);
                            mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                            // This comes before the dots are built: if the extra differs from the
                            // current page, the pager calls onPageSelected, which sets
                            // mCurrentIndex, so addDot then highlights that dot; e.g. extra 2 with
                            // four entries marks dot 2 as page_now. With extra 0 nothing is
                            // dispatched and mCurrentIndex stays 0.
                            mViewPager.setCurrentItem(getIntent().getIntExtra("position",0));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                addDot(i);
                            }
                            // A limit of n-1 keeps every page alive beside the current one; e.g.
                            // five entries give a limit of 4, so all five fragments are created
                            // and kept.
                            mViewPager.setOffscreenPageLimit(jsonArray.length()-1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Both the page count and the fragment for each position are chosen from the activity's length
     * field, so a new response that changes length changes what this adapter reports.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Because super is not called, a fragment that leaves the offscreen range is not detached,
         * so its view stays and reappears unchanged when the user swipes back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 页面不销毁，保留已创建的Fragment
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getCount() {
            // Each length from 1 to 8 maps to the same count; any other value, including 0 before
            // a response arrives, gives 0 pages.
            int count = 0;
            if(length==1){
                count = 1;
            }else if(length==2){
                count = 2;
            }else if(length==3){
                count = 3;
            }else if(length==4){
                count = 4;
            }else if(length==5){
                count = 5;
            }else if(length==6){
                count = 6;
            }else if(length==7){
                count = 7;
            }else if(length==8){
                count = 8;
            }
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            // In each length branch, position p returns KaPian_(p+1) for p from 0 to length-1;
            // e.g. length 3 and position 2 give kaPian3. A position not matched in the branch
            // leaves fragment as null.
            Fragment fragment = null;
            if(length==1) {
                if (position == 0) {
                    // The null check makes the fragment instance reusable: the first request
                    // creates it and later requests for the same position return the cached one.
                    if (kaPian1 == null) {
                        kaPian1 = new KaPian_1();
                    }
                    fragment = kaPian1;
                }
            }else if(length==2) {
                if (position == 0) {
                    if (kaPian1 == null) {
                        kaPian1 = new KaPian_1();
                    }
                    fragment = kaPian1;
                } else if (position == 1) {
                    if (kaPian2 == null) {
                        kaPian2 = new KaPian_2();
                    }
                    fragment = kaPian2;
                }
            }else if(length==3) {
                if (position == 0) {
                    if (kaPian1 == null) {
                        kaPian1 = new KaPian_1();
                    }
                    fragment = kaPian1;
                } else if (position == 1) {
                    if (kaPian2 == null) {
                        kaPian2 = new KaPian_2();
                    }
                    fragment = kaPian2;
                } else if (position == 2) {
                    if (kaPian3 == null) {
                        kaPian3 = new KaPian_3();
                    }
                    fragment = kaPian3;
                }
            }else if(length==4) {
                if (position == 0) {
                    if (kaPian1 == null) {
                        kaPian1 = new KaPian_1();
                    }
                    fragment = kaPian1;
                } else if (position == 1) {
                    if (kaPian2 == null) {
                        kaPian2 = new KaPian_2();
                    }
                    fragment = kaPian2;
                } else if (position == 2) {
                    if (kaPian3 == null) {
                        kaPian3 = new KaPian_3();
                    }
                    fragment = kaPian3;
                }else if (position == 3) {
                    if (kaPian4 == null) {
                        kaPian4 = new KaPian_4();
                    }
                    fragment = kaPian4;
                }
            }else if(length==5) {
                if (position == 0) {
                    if (kaPian1 == null) {
                        kaPian1 = new KaPian_1();
                    }
                    fragment = kaPian1;
                } else if (position == 1) {
                    if (kaPian2 == null) {
                        kaPian2 = new KaPian_2();
                    }
                    fragment = kaPian2;
                } else if (position == 2) {
                    if (kaPian3 == null) {
                        kaPian3 = new KaPian_3();
                    }
                    fragment = kaPian3;
                }else if (position == 3) {
                    if (kaPian4 == null) {
                        kaPian4 = new KaPian_4();
                    }
                    fragment = kaPian4;
                }else if (position == 4) {
                    if (kaPian5 == null) {
                        kaPian5 = new KaPian_5();
                    }
                    fragment = kaPian5;
                }
            }else if(length==6) {
                if (position == 0) {
                    if (kaPian1 == null) {
                        kaPian1 = new KaPian_1();
                    }
                    fragment = kaPian1;
                } else if (position == 1) {
                    if (kaPian2 == null) {
                        kaPian2 = new KaPian_2();
                    }
                    fragment = kaPian2;
                } else if (position == 2) {
                    if (kaPian3 == null) {
                        kaPian3 = new KaPian_3();
                    }
                    fragment = kaPian3;
                }else if (position == 3) {
                    if (kaPian4 == null) {
                        kaPian4 = new KaPian_4();
                    }
                    fragment = kaPian4;
                }else if (position == 4) {
                    if (kaPian5 == null) {
                        kaPian5 = new KaPian_5();
                    }
                    fragment = kaPian5;
                }else if (position == 5) {
                    if (kaPian6 == null) {
                        kaPian6 = new KaPian_6();
                    }
                    fragment = kaPian6;
                }
            }else if(length==7) {
                if (position == 0) {
                    if (kaPian1 == null) {
                        kaPian1 = new KaPian_1();
                    }
                    fragment = kaPian1;
                } else if (position == 1) {
                    if (kaPian2 == null) {
                        kaPian2 = new KaPian_2();
                    }
                    fragment = kaPian2;
                } else if (position == 2) {
                    if (kaPian3 == null) {
                        kaPian3 = new KaPian_3();
                    }
                    fragment = kaPian3;
                }else if (position == 3) {
                    if (kaPian4 == null) {
                        kaPian4 = new KaPian_4();
                    }
                    fragment = kaPian4;
                }else if (position == 4) {
                    if (kaPian5 == null) {
                        kaPian5 = new KaPian_5();
                    }
                    fragment = kaPian5;
                }else if (position == 5) {
                    if (kaPian6 == null) {
                        kaPian6 = new KaPian_6();
                    }
                    fragment = kaPian6;
                }else if (position == 6) {
                    if (kaPian7 == null) {
                        kaPian7 = new KaPian_7();
                    }
                    fragment = kaPian7;
                }
            }else if(length==8) {
                if (position == 0) {
                    if (kaPian1 == null) {
                        kaPian1 = new KaPian_1();
                    }
                    fragment = kaPian1;
                } else if (position == 1) {
                    if (kaPian2 == null) {
                        kaPian2 = new KaPian_2();
                    }
                    fragment = kaPian2;
                } else if (position == 2) {
                    if (kaPian3 == null) {
                        kaPian3 = new KaPian_3();
                    }
                    fragment = kaPian3;
                }else if (position == 3) {
                    if (kaPian4 == null) {
                        kaPian4 = new KaPian_4();
                    }
                    fragment = kaPian4;
                }else if (position == 4) {
                    if (kaPian5 == null) {
                        kaPian5 = new KaPian_5();
                    }
                    fragment = kaPian5;
                }else if (position == 5) {
                    if (kaPian6 == null) {
                        kaPian6 = new KaPian_6();
                    }
                    fragment = kaPian6;
                }else if (position == 6) {
                    if (kaPian7 == null) {
                        kaPian7 = new KaPian_7();
                    }
                    fragment = kaPian7;
                }else if (position == 7) {
                    if (kaPian8 == null) {
                        kaPian8 = new KaPian_8();
                    }
                    fragment = kaPian8;
                }
            }
            return fragment;
        }
    }
}
