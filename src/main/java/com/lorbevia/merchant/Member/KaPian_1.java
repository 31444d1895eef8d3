/*
 * Fragment that posts the stored token as shopId to the rights endpoint and parses the JSON reply
 * into a list of entities. Each entity carries its own nested list of leaguer entities, and only
 * the first entity is put on screen. onCreateView inflates the layout and calls initView, which
 * binds every widget before it starts the request, so the callback finds all view fields set. The
 * callback rebuilds the shared arrayList, writes entry 0's info and name into two text views,
 * loads its image, and fills up to four fixed name/image slots from its leaguers. The inner
 * adapter writes into those same fragment-level slots, not into the row it inflates.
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
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed reply and direct references to the four leaguer slots; both the request
 * callback and Kap_Adapter write to these same fields.
 */
public class KaPian_1 extends Fragment {

    /**
     * Top-level entries parsed from the reply; cleared and refilled on every response, and only
     * index 0 is displayed.
     */
    ArrayList<Kapian_Entity>arrayList = new ArrayList<>();
    ArrayList<Kapian_Entity1>arrayLis1 = new ArrayList<>();
    TextView mShuoming,mAdv;
    ImageView mKaImg1,mKaImg2,mKaImg3,mKaImg4,mAdImg;

    TextView mKaName1,mKaName2,mKaName3,mKaName4;
    ListView mAdListView;
    Kap_Adapter adapter;
    /**
     * Taken from the hosting activity in initView; its shared preferences supply the token sent
     * with the request.
     */
    MyApplication myApplication;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.adapter1,container,false);
        initView(view);

        return view;
    }
    public void initView(View view){
        // Read before anything else in this method because getrights, called at the end, needs it
        // for the token.
        myApplication = (MyApplication) getActivity().getApplication();
        mAdListView = view.findViewById(R.id.mAdListView);
        mShuoming=view.findViewById(R.id.mShuoming);

        mKaImg1=view.findViewById(R.id.mKaImg1);
        mKaName1=view.findViewById(R.id.mKaName1);
        mKaImg2=view.findViewById(R.id.mKaImg2);
        mKaName2=view.findViewById(R.id.mKaName2);
        mKaImg3=view.findViewById(R.id.mKaImg3);
        mKaName3=view.findViewById(R.id.mKaName3);
        mKaImg4=view.findViewById(R.id.mKaImg4);
        mKaName4=view.findViewById(R.id.mKaName4);
        mAdImg=view.findViewById(R.id.mAdImg);
        mAdv=view.findViewById(R.id.mAdv);
        // Called last so every view field the callback touches is already bound when the reply
        // arrives.
        getrights();
    }
    public void getrights(){
        // A missing token becomes the empty string and is still sent as shopId.
        String token = myApplication.getSp().getString("token", "");
        // The full URL is BaseUrl.Url followed by the getrights path; the token travels as the
        // shopId parameter.
        PostRequest postRequest = (PostRequest) OkHttpUtils.post(BaseUrl.Url + BaseUrl.getrights)
                .params("shopId", token);
        // No error handler is overridden here, so nothing in this class reacts to a failed request
        // and the views keep their inflated state.
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test"," 获取全部权益: "+s);
                // Clearing first keeps entries from an earlier response from piling up ahead of
                // the new ones.
                arrayList.clear();
                JSONObject js;
                // A missing key or a wrong type throws JSONException, caught below. Entries added
                // before the failure stay in arrayList and are still rendered. For example, if the
                // third element lacks "info", the first two entries are kept and shown.
                try {
                    js = new JSONObject(s);
                    JSONArray data = js.getJSONArray("data");
                    // Every element must carry info, name and icon strings and a leaguers array,
                    // because getString and getJSONArray throw when a key is absent.
                    for (int i1 = 0; i1<data.length();i1++){
                        JSONObject ji = data.getJSONObject(i1);
                        String info = ji.getString("info");
                        String name1 = ji.getString("name");
                        String icon1 = ji.getString("icon");
                        Kapian_Entity entity = new Kapian_Entity(icon1, name1, info);
                        // A fresh nested list for each entry, so no two entries share leaguers.
                        ArrayList<Kapian_Entity1> arrayList1 = new ArrayList<>();
                        // Each leaguer element needs icon and name; a missing one aborts parsing
                        // of this and all later entries.
                        JSONArray leaguers = ji.getJSONArray("leaguers");
                        for (int k = 0; k < leaguers.length(); k++) {
                            JSONObject ja = leaguers.getJSONObject(k);
                            String icon = ja.getString("icon");
                            String name = ja.getString("name");
                            Kapian_Entity1 entity1 = new Kapian_Entity1(icon, name);
                            arrayList1.add(entity1);
                        }
                        entity.setArrayList(arrayList1);
                        arrayList.add(entity);
                    }


                } catch (JSONException e) {
                    // Only printed; control falls through to the checks below with whatever was
                    // parsed so far.
                    e.printStackTrace();
                }
                // nothing to show when the response held no rights
                if (arrayList.isEmpty()){
                    return;
                }
                // Glide.with below needs a context, so rendering stops if the fragment has none
                // when the reply arrives.
                if (getContext() == null){
                    return;
                }
                // Later entries are parsed but nothing in this callback shows them.
                mShuoming.setText(arrayList.get(0).getInfo());
                mAdv.setText(arrayList.get(0).getName());
                // The image path from getImg is joined to BaseUrl.Url; the placeholder shows until
                // the load finishes.
                Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mAdImg);
                // Only the first right's leaguers fill the four fixed slots, in order. For
                // example, two leaguers fill slots 1 and 2 and hide slots 3 and 4. A count above
                // four fills the slots from the first four leaguers.
                if (arrayList.get(0).getArrayList().size()!=0){
                    // All eight views are made visible first so slots hidden by an earlier
                    // response come back. Each branch below then hides the ones it does not fill.
                    mKaName1.setVisibility(View.VISIBLE);
                    mKaImg1.setVisibility(View.VISIBLE);
                    mKaName2.setVisibility(View.VISIBLE);
                    mKaImg2.setVisibility(View.VISIBLE);
                    mKaName3.setVisibility(View.VISIBLE);
                    mKaImg3.setVisibility(View.VISIBLE);
                    mKaName4.setVisibility(View.VISIBLE);
                    mKaImg4.setVisibility(View.VISIBLE);
                    if (arrayList.get(0).getArrayList().size()==1){
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getArrayList().get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                        mKaName2.setVisibility(View.GONE);
                        mKaImg2.setVisibility(View.GONE);
                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);
                    }else if (arrayList.get(0).getArrayList().size()==2){
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getArrayList().get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                        mKaName2.setText(arrayList.get(0).getArrayList().get(1).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getArrayList().get(1).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);
                    }else if (arrayList.get(0).getArrayList().size()==3){
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getArrayList().get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                        mKaName2.setText(arrayList.get(0).getArrayList().get(1).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getArrayList().get(1).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                        mKaName3.setText(arrayList.get(0).getArrayList().get(2).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getArrayList().get(2).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg3);
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);
                    }else if (arrayList.get(0).getArrayList().size()>=4){
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getArrayList().get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                        mKaName2.setText(arrayList.get(0).getArrayList().get(1).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getArrayList().get(1).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                        mKaName3.setText(arrayList.get(0).getArrayList().get(2).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getArrayList().get(2).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg3);
                        mKaName4.setText(arrayList.get(0).getArrayList().get(3).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(0).getArrayList().get(3).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg4);
                    }
                }else {
                    // With no leaguers all four slots are hidden, while entry 0's info, name and
                    // image set above stay shown.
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
     * BaseAdapter over a list of entities. Each row inflates kapian_item and looks up its image
     * and name views. Text and images go to the fragment's fixed slots and mShuoming, so the
     * returned row keeps its layout defaults.
     */
    public class Kap_Adapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<Kapian_Entity> arrayList;

        /**
         * Keeps the caller's list reference, so later changes to that list show up in getCount.
         * The inflater comes from the fragment's context at construction time.
         */
        public Kap_Adapter(ArrayList<Kapian_Entity> arrayList1) {
            this.arrayList = arrayList1;
            inflater=LayoutInflater.from(getContext());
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
            // Position doubles as the id, so an id follows the slot rather than the entity when
            // the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder and a new row view are built on every call; convertView is not reused.
            AddPackage addPackage=new AddPackage();
            View view=inflater.inflate(R.layout.kapian_item,null,false);
            addPackage.img=view.findViewById(R.id.mKaImg);
            addPackage.Name=view.findViewById(R.id.mKaName);
            // Reads entry 0 whatever position is asked for, and writes into fragment fields rather
            // than the row.
            mShuoming.setText(arrayList.get(0).getInfo());

            if (arrayList.get(0).getArrayList().size()!=0){
                // The body never reads i, so each of the size() passes repeats the same four slot
                // writes.
                for (int i = 0; i < arrayList.get(0).getArrayList().size(); i++) {
                    // Names come from entry 0 while images come from the entry at position. Slot k
                    // reads leaguer index k directly, so slots 2, 3 and 4 need at least two, three
                    // and four leaguers in those lists. For example, at position 1 the first slot
                    // pairs entry 0's first name with entry 1's first image.
                    if (!arrayList.get(0).getArrayList().get(0).getName().equals("")){
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(position).getArrayList().get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                    }else {
                        // An empty name hides the slot, and nothing in getView makes it visible
                        // again on a later call.
                        mKaName1.setVisibility(View.GONE);
                        mKaImg1.setVisibility(View.GONE);
                    }

                    if (!arrayList.get(0).getArrayList().get(1).getName().equals("")){
                        mKaName2.setText(arrayList.get(0).getArrayList().get(1).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(position).getArrayList().get(1).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                    }else {
                        mKaName2.setVisibility(View.GONE);
                        mKaImg2.setVisibility(View.GONE);
                    }

                    if (!arrayList.get(0).getArrayList().get(2).getName().equals("")){
                        mKaName3.setText(arrayList.get(0).getArrayList().get(2).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(position).getArrayList().get(2).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg3);
                    }else {
                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                    }

                    if (!arrayList.get(0).getArrayList().get(3).getName().equals("")){
                        mKaName4.setText(arrayList.get(0).getArrayList().get(3).getName());
                        Glide.with(getContext()).load(BaseUrl.Url+arrayList.get(position).getArrayList().get(3).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg4);
                    }else {
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);
                    }
                }
            }else {
                // No leaguers in entry 0: all four fragment slots are hidden, while mShuoming
                // keeps the info written above.
                mKaName1.setVisibility(View.GONE);
                mKaImg1.setVisibility(View.GONE);
                mKaName2.setVisibility(View.GONE);
                mKaImg2.setVisibility(View.GONE);
                mKaName3.setVisibility(View.GONE);
                mKaImg3.setVisibility(View.GONE);
                mKaName4.setVisibility(View.GONE);
                mKaImg4.setVisibility(View.GONE);
            }


            return view;
        }
        /**
         * Holder for the row's image and name views; filled on each getView but not stored on the
         * view as a tag.
         */
        public class AddPackage{
             ImageView img;
             TextView Name;
        }
    }

}
