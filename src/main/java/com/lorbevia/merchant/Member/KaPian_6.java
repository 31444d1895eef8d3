/*
 * Shows one card built from a server list of entries. After the layout is inflated, the fragment
 * posts the stored token as shopId to the rights endpoint. It parses the JSON reply into entries
 * that each hold a list of sub-items, then fills the explanation text, the name text, a banner
 * image and up to four icon-and-name slots from the sixth entry. View fields are bound by initView
 * before the request goes out and are read later by the response callback. The inner adapter also
 * writes into those same fragment views whenever it builds a row.
 */
package com.lorbevia.merchant.Member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Kapian_Entity;
import com.lorbevia.merchant.Entity.Kapian_Entity1;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Within the shown code, the request is only reached through onCreateView and then initView, so it
 * is sent once each time the view is created.
 */
public class KaPian_6 extends Fragment {
    ListView mAdListView;
    TextView mShuoming;
    ImageView mKaImg1;
    TextView mKaName1;
    ImageView mKaImg2;
    TextView mKaName2;
    ImageView mKaImg3;
    TextView mKaName3;
    ImageView mKaImg4;
    TextView mKaName4;
    ImageView mAdImg;
    TextView mAdv;
    MyApplication myApplication;
    Kap_Adapter adapter;
    /**
     * The response callback builds its own local list with this same name for each entry, so
     * getrights never adds to this field.
     */
    ArrayList<Kapian_Entity1> arrayList1 = new ArrayList<>();
    /**
     * Holds the parsed entries in the order the reply lists them; the callback empties it at the
     * start of every response.
     */
    ArrayList<Kapian_Entity> arrayList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.adapter6, container, false);
        initView(view);

        return view;
    }

    public void initView(View view) {
        // The cast needs the app's Application class to be MyApplication, and getActivity is
        // non-null here because this runs inside onCreateView.
        myApplication = (MyApplication) getActivity().getApplication();
        mAdListView = (ListView) view.findViewById(R.id.mAdListView);
        mShuoming = (TextView) view.findViewById(R.id.mShuoming);
        mKaImg1 = (ImageView) view.findViewById(R.id.mKaImg1);
        mKaName1 = (TextView) view.findViewById(R.id.mKaName1);
        mKaImg2 = (ImageView) view.findViewById(R.id.mKaImg2);
        mKaName2 = (TextView) view.findViewById(R.id.mKaName2);
        mKaImg3 = (ImageView) view.findViewById(R.id.mKaImg3);
        mKaName3 = (TextView) view.findViewById(R.id.mKaName3);
        mKaImg4 = (ImageView) view.findViewById(R.id.mKaImg4);
        mKaName4 = (TextView) view.findViewById(R.id.mKaName4);
        mAdImg = (ImageView) view.findViewById(R.id.mAdImg);
        mAdv = (TextView) view.findViewById(R.id.mAdv);
        // The request is started last so that every view field the callback writes to has already
        // been bound.
        getrights();
    }

    public void getrights() {
        // Falls back to an empty string when no token is stored, and that value is still posted as
        // shopId.
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.getrights)
                .params("shopId", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", " 获取全部权益: " + s);
                        // Clearing first keeps entries from an earlier response from piling up in
                        // front of the new ones, which would shift the fixed index 5 used below.
                        arrayList.clear();
                        JSONObject js;
                        try {
                            js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                String info = ji.getString("info");
                                String name1 = ji.getString("name");
                                String icon1 = ji.getString("icon");
                                Kapian_Entity entity = new Kapian_Entity(icon1,name1, info);
                                // A fresh list for each entry gives every entity its own sub-items
                                // instead of a shared growing list.
                                ArrayList<Kapian_Entity1> arrayList1=new ArrayList<Kapian_Entity1>();
                                JSONArray leaguers = ji.getJSONArray("leaguers");
                                for (int k=0;k<leaguers.length();k++){
                                    JSONObject ja = leaguers.getJSONObject(k);
                                    String icon = ja.getString("icon");
                                    String name = ja.getString("name");
                                    Kapian_Entity1 entity1 = new Kapian_Entity1(icon, name);
                                    arrayList1.add(entity1);
                                }
                                // The filled sub-list is attached before the entity is added, so
                                // every entity in arrayList carries its own sub-items.
                                entity.setArrayList(arrayList1);
                                arrayList.add(entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // At least six entries are needed because only the one at index 5 is
                        // shown. For example, a reply with five entries returns here and leaves
                        // the layout defaults untouched. A null context means the fragment is no
                        // longer attached, so views are not touched.
                        if (arrayList.size() <= 5 || getContext() == null) {
                            return;
                        }
                        mShuoming.setText(arrayList.get(5).getInfo());
                        mAdv.setText(arrayList.get(5).getName());
                        // The image path from the entry is appended to BaseUrl.Url. The
                        // placeholder shows until loading ends, and skipMemoryCache(false) keeps
                        // Glide's memory cache in use.
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(5).getImg())
                                .placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mAdImg);
                        // The branch is picked by the number of sub-items, and each branch fills
                        // that many slots from the left. The branches only ever set visibility to
                        // GONE and never back to VISIBLE.
                        if (arrayList.get(5).getArrayList().size() != 0) {
                            if (arrayList.get(5).getArrayList().size() == 1) {
                                mKaName1.setText(arrayList.get(5).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(5).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false).into(mKaImg1);
                                // With a single sub-item, slot 1 is filled and slots 2 to 4 are
                                // removed from the layout.
                                mKaName2.setVisibility(View.GONE);
                                mKaImg2.setVisibility(View.GONE);
                                mKaName3.setVisibility(View.GONE);
                                mKaImg3.setVisibility(View.GONE);
                                mKaName4.setVisibility(View.GONE);
                                mKaImg4.setVisibility(View.GONE);
                            } else if (arrayList.get(5).getArrayList().size() == 2) {
                                mKaName1.setText(arrayList.get(5).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(5).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false).into(mKaImg1);
                                mKaName2.setText(arrayList.get(5).getArrayList().get(1).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(5).getArrayList().get(1).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false).into(mKaImg2);
                                // With two sub-items, slots 3 and 4 are hidden.
                                mKaName3.setVisibility(View.GONE);
                                mKaImg3.setVisibility(View.GONE);
                                mKaName4.setVisibility(View.GONE);
                                mKaImg4.setVisibility(View.GONE);
                            } else if (arrayList.get(5).getArrayList().size() == 3) {
                                mKaName1.setText(arrayList.get(5).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(5).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false).into(mKaImg1);
                                mKaName2.setText(arrayList.get(5).getArrayList().get(1).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(5).getArrayList().get(1).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false).into(mKaImg2);
                                mKaName3.setText(arrayList.get(5).getArrayList().get(2).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(5).getArrayList().get(2).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false).into(mKaImg3);
                                // With three sub-items, only slot 4 is hidden.
                                mKaName4.setVisibility(View.GONE);
                                mKaImg4.setVisibility(View.GONE);
                            } else if(arrayList.get(5).getArrayList().size() >= 4){
                                mKaName1.setText(arrayList.get(5).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(5).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false).into(mKaImg1);
                                mKaName2.setText(arrayList.get(5).getArrayList().get(1).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(5).getArrayList().get(1).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false).into(mKaImg2);
                                mKaName3.setText(arrayList.get(5).getArrayList().get(2).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(5).getArrayList().get(2).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false).into(mKaImg3);
                                mKaName4.setText(arrayList.get(5).getArrayList().get(3).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(5).getArrayList().get(3).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false).into(mKaImg4);
                            }
                        } else {
                            // With no sub-items, all four slots are hidden, leaving only the
                            // explanation, name and banner.
                            mKaName1.setVisibility(View.GONE);
                            mKaImg1.setVisibility(View.GONE);
                            mKaName2.setVisibility(View.GONE);
                            mKaImg2.setVisibility(View.GONE);
                            mKaName3.setVisibility(View.GONE);
                            mKaImg3.setVisibility(View.GONE);
                            mKaName4.setVisibility(View.GONE);
                            mKaImg4.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * A list adapter over entries whose getView inflates a row but fills the fragment's header
     * slots rather than the row's own views.
     */
    public class Kap_Adapter extends BaseAdapter {
        ArrayList<Kapian_Entity> arrayList;
        LayoutInflater inflater;
        public Kap_Adapter(ArrayList<Kapian_Entity> arrayList) {
            this.arrayList = arrayList;
            // The inflater comes from the fragment's context at construction, so the fragment has
            // to be attached when the adapter is created.
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            // The row count is the size of the list passed in, which this adapter keeps by
            // reference and never copies.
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
            AddPackage addPackage = new AddPackage();
            // A new kapian_item view is inflated for every call and convertView is not reused.
            // Passing a null parent means the row's root layout params are not resolved against
            // the list.
            View view = inflater.inflate(R.layout.kapian_item, null, false);
            // The row's image and name views are looked up into the holder, but getView does not
            // write to them, so the returned row shows its layout defaults.
            addPackage.img = (ImageView) view.findViewById(R.id.mKaImg);
            addPackage.Name = (TextView) view.findViewById(R.id.mKaName);
            // The explanation text always comes from entry 0, whatever row position is being
            // built.
            mShuoming.setText(arrayList.get(0).getInfo());
            if (arrayList.get(0).getArrayList().size()!=0){//不等于0
                for (int i = 0; i < arrayList.get(0).getArrayList().size(); i++) {
                    // Each slot checks the name of sub-item 0, 1, 2 or 3 in turn. A non-empty name
                    // fills the slot, and an empty string hides both its text and its image.
                    if (!arrayList.get(0).getArrayList().get(0).getName().equals("")){
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        // The name is read from entry 0, while the image path is read from the
                        // entry at the current row position.
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(0).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false).into(mKaImg1);
                    }else {
                        // An empty name for sub-item 0 hides slot 1, using the same test that the
                        // other three slots apply to indexes 1 to 3.
                        mKaName1.setVisibility(View.GONE);
                        mKaImg1.setVisibility(View.GONE);
                    }
                    if (!arrayList.get(0).getArrayList().get(1).getName().equals("")){
                        mKaName2.setText(arrayList.get(0).getArrayList().get(1).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(1).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false).into(mKaImg2);
                    } else {
                        mKaName2.setVisibility(View.GONE);
                        mKaImg2.setVisibility(View.GONE);
                    }
                    if (!arrayList.get(0).getArrayList().get(2).getName().equals("")){
                        mKaName3.setText(arrayList.get(0).getArrayList().get(2).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(2).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false).into(mKaImg3);
                    }else {
                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                    }
                    if (!arrayList.get(0).getArrayList().get(3).getName().equals("")){
                        mKaName4.setText(arrayList.get(0).getArrayList().get(3).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(3).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false).into(mKaImg4);
                    }else {
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);
                    }
                }
            }else {
                // When entry 0 has no sub-items, all four header slots are hidden, just as in the
                // response callback.
                mKaName1.setVisibility(View.GONE);
                mKaImg1.setVisibility(View.GONE);
                mKaName2.setVisibility(View.GONE);
                mKaImg2.setVisibility(View.GONE);
                mKaName3.setVisibility(View.GONE);
                mKaImg3.setVisibility(View.GONE);
                mKaName4.setVisibility(View.GONE);
                mKaImg4.setVisibility(View.GONE);
            }
            // The row is returned with its views untouched, so its content is whatever kapian_item
            // declares.
            return view;
        }
        /**
         * Holds the row's image and name views; getView fills a new holder for each row and does
         * not store it on the view.
         */
        public class AddPackage {
            ImageView img;
            TextView Name;
        }
    }
}
