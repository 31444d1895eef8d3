/*
 * Shows one membership benefit, the fifth entry of the shop's benefit list fetched from the
 * server, in this fragment's header views. onCreateView inflates the layout, and initView binds
 * the views and then calls getrights. getrights posts the stored token as shopId and, in the
 * asynchronous callback, parses the JSON data array into Kapian_Entity objects, each holding a
 * list of Kapian_Entity1 leaguers. The callback then writes entry 4's info, name and image, plus
 * up to four leaguer names and icons, into fixed slots. The inner Kap_Adapter reads the same kind
 * of list but writes into those same fragment-level slots rather than into its rows.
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
 * View fields are bound in initView and written only from the getrights callback or the adapter,
 * so they must be bound before any response arrives.
 */
public class KaPian_5 extends Fragment {
    ListView mAdListView;
    TextView mShuoming;
    /**
     * Four fixed leaguer slots: slot n shows the name and icon of leaguer n-1 of the entry being
     * displayed.
     */
    ImageView mKaImg1,mKaImg2,mKaImg3,mKaImg4;
    TextView mKaName1,mKaName2,mKaName3,mKaName4;
    ImageView mAdImg;
    TextView mAdv;
    MyApplication myApplication;
    ArrayList<Kapian_Entity1> arrayList1=new ArrayList<>();
    /**
     * Filled by the getrights callback in the order of the response's data array, so position 4 is
     * the fifth object the server sent.
     */
    ArrayList<Kapian_Entity> arrayList=new ArrayList<>();
    Kap_Adapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.adapter5, container, false);
        initView(view);
        return view;
    }

    public void initView(View view){
        // onCreateView runs while the fragment is attached, so getActivity() returns the host
        // here; the application object supplies the stored token.
        myApplication= (MyApplication) getActivity().getApplication();
        mAdListView=(ListView)view.findViewById(R.id.mAdListView);
        mShuoming=(TextView)view.findViewById(R.id.mShuoming);
        mKaImg1=(ImageView)view.findViewById(R.id.mKaImg1);
        mKaName1=(TextView)view.findViewById(R.id.mKaName1);
        mKaImg2=(ImageView)view.findViewById(R.id.mKaImg2);
        mKaName2=(TextView)view.findViewById(R.id.mKaName2);
        mKaImg3=(ImageView)view.findViewById(R.id.mKaImg3);
        mKaName3=(TextView)view.findViewById(R.id.mKaName3);
        mKaImg4=(ImageView)view.findViewById(R.id.mKaImg4);
        mKaName4=(TextView)view.findViewById(R.id.mKaName4);
        mAdImg=(ImageView)view.findViewById(R.id.mAdImg);
        mAdv=(TextView)view.findViewById(R.id.mAdv);

        // Called last, so every view field is already bound when the response callback writes to
        // it.
        getrights();
    }

    public void getrights(){
        // The default is an empty string when no token is stored, and the request is still sent
        // with that empty shopId.
        String token = myApplication.getSp().getString("token", "");
        // The post is asynchronous: onResponse runs after getrights has returned, and possibly
        // after the fragment has left its activity.
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.getrights)
                .params("shopId", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", " 获取全部权益: " + s);
                        // Clearing at the start of each response keeps a repeated request from
                        // appending a second copy of every entry.
                        arrayList.clear();
                        JSONObject js = null;
                        try {
                            // A missing key or wrong type throws JSONException and stops parsing,
                            // but entries added before the failure stay in arrayList. For example,
                            // if the third object lacks leaguers, only the first two entries
                            // remain, and the size check below returns early.
                            js = new JSONObject(s);
                            JSONArray data=js.getJSONArray("data");
                            for (int i=0;i<data.length();i++){
                                JSONObject ji=data.getJSONObject(i);
                                String info=ji.getString("info");
                                String name1=ji.getString("name");
                                String icon1=ji.getString("icon");
                                Kapian_Entity kapian_entity=new Kapian_Entity(icon1,name1,info);
                                // Each entry gets a fresh list, so every Kapian_Entity owns its
                                // leaguers and no two entries share one list; this local list
                                // hides the field of the same name.
                                ArrayList<Kapian_Entity1> arrayList1=new ArrayList<>();
                                // The order of the leaguers array fixes which slot each leaguer
                                // takes: index 0 goes to slot 1, index 1 to slot 2, and so on.
                                JSONArray leaguers=ji.getJSONArray("leaguers");
                                for(int k=0;k<leaguers.length();k++){
                                    JSONObject ja=leaguers.getJSONObject(k);
                                    String icon=ja.getString("icon");
                                    String name=ja.getString("name");
                                    Kapian_Entity1 kapian_entity1=new Kapian_Entity1(icon,name);
                                    arrayList1.add(kapian_entity1);
                                }
                                kapian_entity.setArrayList(arrayList1);
                                arrayList.add(kapian_entity);
                            }
                        } catch (JSONException e) {
                            // The exception is only printed, and control falls through to the size
                            // check with whatever was parsed before it.
                            e.printStackTrace();
                        }

                        // Only the fifth entry is shown, so the response must hold at least five
                        // entries; with fewer, nothing is shown.
                        if (arrayList.size() < 5 || getContext() == null) {
                            return;
                        }
                        // The header takes entry 4's info text for the description, its name for
                        // mAdv and its image for mAdImg.
                        mShuoming.setText(arrayList.get(4).getInfo());
                        mAdv.setText(arrayList.get(4).getName());
                        // Each image path from the entity is appended to BaseUrl.Url. The
                        // placeholder shows until the load finishes, and skipMemoryCache(false)
                        // leaves Glide's memory cache in use.
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(4).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mAdImg);
                        // The four fixed slots mirror the first four leaguers of entry 4. Slots
                        // past the list size are set to GONE, and a list longer than four fills
                        // the slots from its first four leaguers.
                        if (arrayList.get(4).getArrayList().size()==0){
                            mKaName1.setVisibility(View.GONE);
                            mKaImg1.setVisibility(View.GONE);
                            mKaName2.setVisibility(View.GONE);
                            mKaImg2.setVisibility(View.GONE);
                            mKaName3.setVisibility(View.GONE);
                            mKaImg3.setVisibility(View.GONE);
                            mKaName4.setVisibility(View.GONE);
                            mKaImg4.setVisibility(View.GONE);
                        }else if (arrayList.get(4).getArrayList().size()==1){
                            mKaName1.setText(arrayList.get(4).getArrayList().get(0).getName());
                            Glide.with(getContext())
                                    .load(BaseUrl.Url + arrayList.get(4).getArrayList().get(0).getImg())
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .skipMemoryCache(false)
                                    .into(mKaImg1);
                            mKaName2.setVisibility(View.GONE);
                            mKaImg2.setVisibility(View.GONE);
                            mKaName3.setVisibility(View.GONE);
                            mKaImg3.setVisibility(View.GONE);
                            mKaName4.setVisibility(View.GONE);
                            mKaImg4.setVisibility(View.GONE);
                        }else if (arrayList.get(4).getArrayList().size()==2){
                            mKaName1.setText(arrayList.get(4).getArrayList().get(0).getName());
                            Glide.with(getContext())
                                    .load(BaseUrl.Url + arrayList.get(4).getArrayList().get(0).getImg())
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .skipMemoryCache(false)
                                    .into(mKaImg1);
                            mKaName2.setText(arrayList.get(4).getArrayList().get(1).getName());
                            Glide.with(getContext())
                                    .load(BaseUrl.Url + arrayList.get(4).getArrayList().get(1).getImg())
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .skipMemoryCache(false)
                                    .into(mKaImg2);
                            mKaName3.setVisibility(View.GONE);
                            mKaImg3.setVisibility(View.GONE);
                            mKaName4.setVisibility(View.GONE);
                            mKaImg4.setVisibility(View.GONE);
                        }else if (arrayList.get(4).getArrayList().size()==3){
                            mKaName1.setText(arrayList.get(4).getArrayList().get(0).getName());
                            Glide.with(getContext())
                                    .load(BaseUrl.Url + arrayList.get(4).getArrayList().get(0).getImg())
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .skipMemoryCache(false)
                                    .into(mKaImg1);
                            mKaName2.setText(arrayList.get(4).getArrayList().get(1).getName());
                            Glide.with(getContext())
                                    .load(BaseUrl.Url + arrayList.get(4).getArrayList().get(1).getImg())
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .skipMemoryCache(false)
                                    .into(mKaImg2);
                            mKaName3.setText(arrayList.get(4).getArrayList().get(2).getName());
                            Glide.with(getContext())
                                    .load(BaseUrl.Url + arrayList.get(4).getArrayList().get(2).getImg())
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .skipMemoryCache(false)
                                    .into(mKaImg3);
                            mKaName4.setVisibility(View.GONE);
                            mKaImg4.setVisibility(View.GONE);
                        }else if (arrayList.get(4).getArrayList().size()>=4){
                            mKaName1.setText(arrayList.get(4).getArrayList().get(0).getName());
                            Glide.with(getContext())
                                    .load(BaseUrl.Url + arrayList.get(4).getArrayList().get(0).getImg())
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .skipMemoryCache(false)
                                    .into(mKaImg1);
                            mKaName2.setText(arrayList.get(4).getArrayList().get(1).getName());
                            Glide.with(getContext())
                                    .load(BaseUrl.Url + arrayList.get(4).getArrayList().get(1).getImg())
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .skipMemoryCache(false)
                                    .into(mKaImg2);
                            mKaName3.setText(arrayList.get(4).getArrayList().get(2).getName());
                            Glide.with(getContext())
                                    .load(BaseUrl.Url + arrayList.get(4).getArrayList().get(2).getImg())
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .skipMemoryCache(false)
                                    .into(mKaImg3);
                            mKaName4.setText(arrayList.get(4).getArrayList().get(3).getName());
                            Glide.with(getContext())
                                    .load(BaseUrl.Url + arrayList.get(4).getArrayList().get(3).getImg())
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .skipMemoryCache(false)
                                    .into(mKaImg4);
                        }

                    }
                });
    }

    /**
     * List adapter over the Kapian_Entity list passed in by the caller. The reference is stored
     * rather than copied, so later changes to that list show after notifyDataSetChanged.
     */
    public class Kap_Adapter extends BaseAdapter{
        LayoutInflater inflater;
        ArrayList<Kapian_Entity> arrayList;

        /**
         * getContext() is read at construction, so the adapter has to be built while the fragment
         * is attached.
         */
        public Kap_Adapter(ArrayList<Kapian_Entity> list){
            arrayList=list;
            inflater=LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids shift when items are inserted or removed.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. The holder's
            // views are looked up, but the holder is not stored on the row.
            AddPackage addPackage=new AddPackage();
            View v = inflater.inflate(R.layout.kapian_item, null, false);
            addPackage.img=(ImageView)v.findViewById(R.id.mKaImg);
            addPackage.Name=(TextView)v.findViewById(R.id.mKaName);

            // Each call writes the fragment's header views rather than the row. The description
            // and names come from entry 0 whatever i is, while the image loads read entry i.
            mShuoming.setText(arrayList.get(0).getInfo());
            if(arrayList.get(0).getArrayList().size()!=0){
                // The loop body does not read k, so each pass repeats the same writes to the four
                // slots.
                for (int k=0;k<arrayList.get(0).getArrayList().size();k++){
                    // A blank name hides that slot's name and icon, and a non-blank one shows the
                    // name and loads the icon. Slots 2 to 4 below follow the same rule, reading
                    // leaguer indices 1, 2 and 3.
                    if(!arrayList.get(0).getArrayList().get(0).getName().equals("")){
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(i).getArrayList().get(0).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg1);
                    }else{
                        mKaName1.setVisibility(View.GONE);
                        mKaImg1.setVisibility(View.GONE);
                    }

                    if(!arrayList.get(0).getArrayList().get(1).getName().equals("")){
                        mKaName2.setText(arrayList.get(0).getArrayList().get(1).getName());
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(i).getArrayList().get(1).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg2);
                    }else{
                        mKaName2.setVisibility(View.GONE);
                        mKaImg2.setVisibility(View.GONE);
                    }

                    if(!arrayList.get(0).getArrayList().get(2).getName().equals("")){
                        mKaName3.setText(arrayList.get(0).getArrayList().get(2).getName());
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(i).getArrayList().get(2).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg3);
                    }else{
                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                    }

                    if(!arrayList.get(0).getArrayList().get(3).getName().equals("")){
                        mKaName4.setText(arrayList.get(0).getArrayList().get(3).getName());
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(i).getArrayList().get(3).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg4);
                    }else{
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);
                    }
                }


            }else{
                // When entry 0 has no leaguers, all four slots are hidden.
                mKaName1.setVisibility(View.GONE);
                mKaImg1.setVisibility(View.GONE);
                mKaName2.setVisibility(View.GONE);
                mKaImg2.setVisibility(View.GONE);
                mKaName3.setVisibility(View.GONE);
                mKaImg3.setVisibility(View.GONE);
                mKaName4.setVisibility(View.GONE);
                mKaImg4.setVisibility(View.GONE);
            }


            // The returned row is the bare kapian_item layout; its own name and image views are
            // not filled here.
            return v;
        }

        /**
         * Holder for a row's name and image views.
         */
        public class AddPackage{
            TextView Name;
            ImageView img;
        }
    }
}
