/*
 * Fetches the shop's rights list from the server and shows the entry at index 2: its description,
 * its title and its image, plus up to four member-level icons with their names. onCreateView
 * inflates the layout and passes it to initView, which binds every view field and then calls
 * getrights. getrights posts the stored token as shopId and rebuilds the shared arrayList from the
 * JSON reply. When the callback runs, it writes that third entry straight into the bound fields.
 * The views therefore have to be found before the request starts. Kap_Adapter reads the same
 * fragment fields and fills them from the first entry of the list it is given.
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
 * View fields are assigned once in initView and written again by each network response, so any new
 * view has to be bound there before getrights is called.
 */
public class KaPian_3 extends Fragment {
    ListView mAdListView;
    TextView mShuoming;
    /**
     * Four fixed slots for member-level icons: slot n shows leaguer n-1 of the chosen entry, and
     * slots with no leaguer are set to GONE.
     */
    ImageView mKaImg1, mKaImg2, mKaImg3, mKaImg4;
    /**
     * mAdv receives the chosen entry's name, and mShuoming (declared above) receives its info
     * text.
     */
    TextView mKaName1, mKaName2, mKaName3, mKaName4,mAdv;
    ImageView mAdImg;
    MyApplication myApplication;
    ArrayList<Kapian_Entity1> arrayList1 = new ArrayList<>();
    /**
     * Parsed rights entries in server order; the callback clears and refills this list on every
     * response, so it only ever holds the latest reply.
     */
    ArrayList<Kapian_Entity> arrayList = new ArrayList<>();
    Kap_Adapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.adapter3, container, false);
        initView(view);
        return view;
    }

    /**
     * getActivity() must be non-null here, so this is only valid while the fragment is attached,
     * as it is when onCreateView calls it.
     */
    public void initView(View view) {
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

        // The request starts last so that every field the callback touches is already bound.
        getrights();
    }

    /**
     * Posts one request and does all parsing and view updates in the callback; nothing is
     * returned, and the result is left in arrayList and the bound views.
     */
    public void getrights() {
        // If no token has been stored, the empty-string default is what gets sent as shopId.
        String token = myApplication.getSp().getString("token", "");
        // Endpoint address is the shared base URL with the rights path appended.
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.getrights)
                .params("shopId", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", " 获取全部权益: " + s);
                        // Clearing first means a second response replaces the earlier entries
                        // instead of appending after them, so index 2 always refers to the current
                        // reply.
                        arrayList.clear();

                        // Expected shape: an object whose "data" array holds entries with "info",
                        // "name", "icon" and a "leaguers" array of objects with "icon" and "name".
                        // The org.json getters throw JSONException when a key is missing, and the
                        // catch below handles that.
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                String info = ji.getString("info");
                                String name1 = ji.getString("name");
                                String icon1 = ji.getString("icon");
                                Kapian_Entity entity = new Kapian_Entity(icon1, name1, info);
                                // A new list for each entry, so entries never share leaguer lists;
                                // it shadows the field of the same name, which this loop leaves
                                // untouched.
                                ArrayList<Kapian_Entity1> arrayList1 = new ArrayList<>();
                                JSONArray leaguers = ji.getJSONArray("leaguers");
                                for (int k = 0; k < leaguers.length(); k++) {
                                    JSONObject ja = leaguers.getJSONObject(k);
                                    String icon = ja.getString("icon");
                                    String name = ja.getString("name");
                                    Kapian_Entity1 entity1 = new Kapian_Entity1(icon, name);
                                    arrayList1.add(entity1);
                                }
                                // The leaguer list is attached only after all of its items parse;
                                // an exception inside the inner loop skips this line and the add
                                // below.
                                entity.setArrayList(arrayList1);
                                arrayList.add(entity);
                            }

                        } catch (JSONException e) {
                            // Entries that were completely parsed before the failing one stay in
                            // arrayList. For example, if the fourth entry lacks "leaguers", three
                            // entries remain, the size check passes, and index 2 is still
                            // rendered.
                            e.printStackTrace();
                        }
                        // This page shows the third rights entry; nothing to show if the response lacked it
                        if (arrayList.size() < 3 || getContext() == null) {
                            return;
                        }
                        // Index 2 is hard-coded; the size check above guarantees that it exists.
                        mShuoming.setText(arrayList.get(2).getInfo());
                        mAdv.setText(arrayList.get(2).getName());
                        // The icon field is appended to the base URL, so the server is expected to
                        // send paths rather than full addresses. The placeholder shows until the
                        // load finishes, and skipMemoryCache(false) leaves Glide's memory cache
                        // on.
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(2).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mAdImg);
                        // Slots are filled according to how many leaguers the entry has: 1, 2, 3
                        // or 4 and more.
                        if (arrayList.get(2).getArrayList().size() != 0) {
                            // With exactly one leaguer, slot 1 gets its name and icon and slots 2
                            // to 4 are hidden.
                            if (arrayList.get(2).getArrayList().size() == 1) {
                                mKaName1.setText(arrayList.get(2).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(2).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg1);
                                mKaName2.setVisibility(View.GONE);
                                mKaImg2.setVisibility(View.GONE);
                                mKaName3.setVisibility(View.GONE);
                                mKaImg3.setVisibility(View.GONE);
                                mKaName4.setVisibility(View.GONE);
                                mKaImg4.setVisibility(View.GONE);
                            } else if (arrayList.get(2).getArrayList().size() == 2) {
                                mKaName1.setText(arrayList.get(2).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(2).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg1);
                                mKaName2.setText(arrayList.get(2).getArrayList().get(1).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(2).getArrayList().get(1).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg2);
                                mKaName3.setVisibility(View.GONE);
                                mKaImg3.setVisibility(View.GONE);
                                mKaName4.setVisibility(View.GONE);
                                mKaImg4.setVisibility(View.GONE);
                            } else if (arrayList.get(2).getArrayList().size() == 3) {
                                mKaName1.setText(arrayList.get(2).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(2).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg1);
                                mKaName2.setText(arrayList.get(2).getArrayList().get(1).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(2).getArrayList().get(1).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg2);
                                mKaName3.setText(arrayList.get(2).getArrayList().get(2).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(2).getArrayList().get(2).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg3);
                                mKaName4.setVisibility(View.GONE);
                                mKaImg4.setVisibility(View.GONE);
                            } else if (arrayList.get(2).getArrayList().size() >= 4) {
                                mKaName1.setText(arrayList.get(2).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(2).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg1);
                                mKaName2.setText(arrayList.get(2).getArrayList().get(1).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(2).getArrayList().get(1).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg2);
                                mKaName3.setText(arrayList.get(2).getArrayList().get(2).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(2).getArrayList().get(2).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg3);
                                mKaName4.setText(arrayList.get(2).getArrayList().get(3).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(2).getArrayList().get(3).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg4);
                            }
                        } else {
                            // An entry with an empty "leaguers" array hides all four slots.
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
     * List adapter over Kapian_Entity objects that inflates a kapian_item row for each position
     * and also writes into the fragment's own description and slot views.
     */
    public class Kap_Adapter extends BaseAdapter {
        ArrayList<Kapian_Entity> arrayList;
        LayoutInflater inflater;

        /**
         * Keeps a reference to the caller's list rather than a copy, so later changes to that list
         * show up in getCount and getView. The inflater comes from getContext(), so the adapter
         * must be built while the fragment is attached.
         */
        public Kap_Adapter(ArrayList<Kapian_Entity> arrayList) {
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            // Row count follows the backing list's size at the moment of the call.
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id, so ids are stable only while the list order
            // stays unchanged.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Holder for the two row views; it is filled here but not stored on the row.
            AddPackage addPackage = new AddPackage();
            // A new row is inflated on every call. The passed-in view is not reused, and there is
            // no parent, so layout params from the list are not applied.
            View view1 = inflater.inflate(R.layout.kapian_item, null, false);
            addPackage.img = (ImageView) view1.findViewById(R.id.mKaImg);
            addPackage.Name = (TextView) view1.findViewById(R.id.mKaName);

            // These writes go to the fragment-level views, not to the inflated row, and they
            // always read entry 0, whatever the position.
            mShuoming.setText(arrayList.get(0).getInfo());
            // The non-empty check guards the slot updates below. Each slot's name is tested
            // against the empty string: a non-empty name is shown, and an empty one hides that
            // slot.
            if (arrayList.get(0).getArrayList().size() != 0) {
                for (int i = 0; i < arrayList.get(0).getArrayList().size(); i++) {
                    if (!arrayList.get(0).getArrayList().get(0).getName().equals("")) {
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        // The name comes from entry 0, but the image URL is built from the entry
                        // at position.
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(position).getArrayList().get(0).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg1);
                    } else {
                        mKaName1.setVisibility(View.GONE);
                        mKaImg1.setVisibility(View.GONE);
                    }

                    if (!arrayList.get(0).getArrayList().get(1).getName().equals("")) {
                        mKaName2.setText(arrayList.get(0).getArrayList().get(1).getName());
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(position).getArrayList().get(1).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg2);
                    } else {
                        mKaName2.setVisibility(View.GONE);
                        mKaImg2.setVisibility(View.GONE);
                    }

                    if (!arrayList.get(0).getArrayList().get(2).getName().equals("")) {
                        mKaName3.setText(arrayList.get(0).getArrayList().get(2).getName());
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(position).getArrayList().get(2).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg3);
                    } else {
                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                    }

                    if (!arrayList.get(0).getArrayList().get(3).getName().equals("")) {
                        mKaName4.setText(arrayList.get(0).getArrayList().get(3).getName());
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(position).getArrayList().get(3).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg4);
                    } else {
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);
                    }
                }
            } else {
                mKaName1.setVisibility(View.GONE);
                mKaImg1.setVisibility(View.GONE);
                mKaName2.setVisibility(View.GONE);
                mKaImg2.setVisibility(View.GONE);
                mKaName3.setVisibility(View.GONE);
                mKaImg3.setVisibility(View.GONE);
                mKaName4.setVisibility(View.GONE);
                mKaImg4.setVisibility(View.GONE);
            }
            // The returned row holds only the freshly inflated kapian_item views; its text and
            // image are never set here.
            return view1;
        }

        /**
         * Holds one row's name label and icon view, as found in kapian_item.
         */
        public class AddPackage {
            TextView Name;
            ImageView img;
        }
    }

}
