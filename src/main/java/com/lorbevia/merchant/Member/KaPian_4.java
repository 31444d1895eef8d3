/*
 * Fetches the shop's membership benefits from the server and shows the fourth one: its
 * description, title and image, plus up to four icon-and-name slots for its member levels.
 * onCreateView inflates the layout and calls initView, which binds every view and only then calls
 * getrights. That order matters because the asynchronous callback writes straight into those view
 * fields. The callback parses the JSON into a list of Kapian_Entity, each owning its own list of
 * Kapian_Entity1, and fills the header views from entry 3. The nested Kap_Adapter reads a
 * Kapian_Entity list and writes into the same fragment-level views.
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

public class KaPian_4 extends Fragment {
    /**
     * Header title and the four level-name slots; slot n pairs mKaNamen with mKaImgn, and both are
     * shown or hidden together.
     */
    TextView mAdv,
            mKaName1,
            mKaName2,
            mKaName3,
            mKaName4;
    ImageView mAdImg,
            mKaImg1,
            mKaImg2,
            mKaImg3,
            mKaImg4;
    TextView mShuoming;
    ListView mAdListView;
    /**
     * Declared for the nested adapter type; getrights fills the views directly rather than through
     * it.
     */
    Kap_Adapter adapter;

    /**
     * Set in initView from the hosting activity; its shared preferences supply the token sent with
     * the request.
     */
    MyApplication myApplication;

    ArrayList<Kapian_Entity1> arrayList1 = new ArrayList<>();
    /**
     * Parsed benefits in server order; cleared and refilled on every response, and entry 3 drives
     * the header.
     */
    ArrayList<Kapian_Entity> arrayList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.adapter4, container, false);


        initView(view);
        return view;
    }

    public void initView(View view) {
        // The cast requires the activity's Application to be MyApplication, and getActivity() must
        // be non-null, so this runs only while the fragment is attached.
        myApplication = (MyApplication) getActivity().getApplication();
        mAdListView = view.findViewById(R.id.mAdListView);

        mShuoming = view.findViewById(R.id.mShuoming);
        mKaImg1 = view.findViewById(R.id.mKaImg1);
        mKaName1 = view.findViewById(R.id.mKaName1);
        mKaImg2 = view.findViewById(R.id.mKaImg2);
        mKaName2 = view.findViewById(R.id.mKaName2);
        mKaImg3 = view.findViewById(R.id.mKaImg3);
        mKaName3 = view.findViewById(R.id.mKaName3);
        mKaImg4 = view.findViewById(R.id.mKaImg4);
        mKaName4 = view.findViewById(R.id.mKaName4);
        mAdImg = view.findViewById(R.id.mAdImg);
        mAdv = view.findViewById(R.id.mAdv);

        // Called last so every view field is bound before the response callback can touch it.
        getrights();

    }

    public void getrights() {
        // A missing token yields the empty-string default, which is still sent.
        String token = myApplication.getSp().getString("token", "");
        // The endpoint is BaseUrl.Url joined with the getrights path, and the token is posted as
        // the shopId form parameter.
        PostRequest params = (PostRequest) OkHttpUtils.post(BaseUrl.Url + BaseUrl.getrights)
                .params("shopId", token);
        params.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                // Logs the raw response body for debugging.
                Log.i("test", " 获取全部权益: " + s);
                // Clearing first keeps a repeated call from appending a second copy of the
                // benefits after the old ones.
                arrayList.clear();
                try {
                    // Expects an object whose data array holds benefits with info, name, icon and
                    // a leaguers array of {icon, name}; any missing key throws JSONException.
                    JSONObject js = new JSONObject(s);
                    JSONArray data = js.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject ji = data.getJSONObject(i);
                        String info = ji.getString("info");
                        String name = ji.getString("name");
                        String icon = ji.getString("icon");
                        Kapian_Entity kapian_entity = new Kapian_Entity(icon, name, info);
                        // A fresh local list per benefit gives each entity its own leaguer list
                        // instead of sharing one across entries.
                        ArrayList<Kapian_Entity1> arrayList1 = new ArrayList<>();
                        JSONArray leaguers = ji.getJSONArray("leaguers");
                        for (int k = 0; k < leaguers.length(); k++) {
                            JSONObject ja = leaguers.getJSONObject(k);
                            String icon1 = ja.getString("icon");
                            String name1 = ja.getString("name");
                            Kapian_Entity1 kapian_en = new Kapian_Entity1(icon1, name1);
                            arrayList1.add(kapian_en);
                        }
                        kapian_entity.setArrayList(arrayList1);
                        // Entities are added only after their leaguers parse, so a failure keeps
                        // the earlier complete entries; for example, an error in entry 2 leaves
                        // entries 0 and 1, and the size check below then returns.
                        arrayList.add(kapian_entity);
                    }
                }catch (JSONException e) {
                    // The exception is only printed; execution falls through to the size guard
                    // with whatever was parsed.
                    e.printStackTrace();
                }

                // With fewer than four benefits, or once the fragment is detached, there is
                // nothing to show.
                if (arrayList.size() < 4 || getContext() == null) {
                    return;
                }
                // Index 3, the fourth benefit, is safe here because the guard above requires at
                // least four entries.
                mShuoming.setText(arrayList.get(3).getInfo());
                mAdv.setText(arrayList.get(3).getName());
                // Icon paths are relative and are prefixed with BaseUrl.Url; the placeholder shows
                // until the load finishes, and skipMemoryCache(false) keeps Glide's memory cache
                // in use.
                Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getImg())
                        .placeholder(R.mipmap.zhanwei_image)
                        .skipMemoryCache(false)
                        .into(mAdImg);

                // With 1 to 4 leaguers, that many slots are filled in order and the rest are
                // hidden; for example, 2 fills slots 1–2 and hides 3–4. With 0, every slot is
                // hidden. With more than 4, the first 4 fill the slots.
                if(arrayList.get(3).getArrayList().size() != 0) {
                    if (arrayList.get(3).getArrayList().size() == 1) {

                        mKaName1.setText(arrayList.get(3).getArrayList().get(0).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getArrayList().get(0).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg1);

                        // GONE removes the slot from layout so the visible slots close up, and no
                        // shown code sets these back to VISIBLE, so a hidden slot stays hidden for
                        // the life of this view.
                        mKaName2.setVisibility(View.GONE);
                        mKaImg2.setVisibility(View.GONE);
                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);

                    } else if (arrayList.get(3).getArrayList().size() == 2) {

                        mKaName1.setText(arrayList.get(3).getArrayList().get(0).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getArrayList().get(0).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg1);

                        mKaName2.setText(arrayList.get(3).getArrayList().get(1).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getArrayList().get(1).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg2);

                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);

                    } else if (arrayList.get(3).getArrayList().size() == 3) {

                        mKaName1.setText(arrayList.get(3).getArrayList().get(0).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getArrayList().get(0).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg1);

                        mKaName2.setText(arrayList.get(3).getArrayList().get(1).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getArrayList().get(1).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg2);

                        mKaName3.setText(arrayList.get(3).getArrayList().get(2).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getArrayList().get(2).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg3);

                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);

                    } else if (arrayList.get(3).getArrayList().size() >= 4) {

                        mKaName1.setText(arrayList.get(3).getArrayList().get(0).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getArrayList().get(0).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg1);

                        mKaName2.setText(arrayList.get(3).getArrayList().get(1).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getArrayList().get(1).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg2);

                        mKaName3.setText(arrayList.get(3).getArrayList().get(2).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getArrayList().get(2).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg3);

                        mKaName4.setText(arrayList.get(3).getArrayList().get(3).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(3).getArrayList().get(3).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg4);
                    }
                }else {

                    // Every leaguer slot is hidden, but the header text and image set above stay
                    // visible.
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
     * List adapter over benefit entities: count is the list size, each item is the entity at that
     * position, and the id is the position itself.
     */
    public class Kap_Adapter extends BaseAdapter {
        /**
         * Holds the list it was constructed with as a reference, not a copy of its contents.
         */
        ArrayList<Kapian_Entity> arrayList;
        LayoutInflater inflater;

        public Kap_Adapter(ArrayList<Kapian_Entity> arrayList) {
            this.arrayList = arrayList;
            // getContext() is read once at construction, so the adapter must be created while the
            // fragment is attached.
            inflater = LayoutInflater.from(getContext());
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            AddPackage addPackage = new AddPackage();
            // A new kapian_item row is inflated on every call, with a null parent; convertView is
            // not reused.
            View view = inflater.inflate(R.layout.kapian_item, null, false);

            // The holder is a local object, so these lookups are not kept on the returned view.
            addPackage.img = view.findViewById(R.id.mKaImg);
            addPackage.Name = view.findViewById(R.id.mKaName);

            // The shared header views are written from entry 0 on every call, whatever the
            // requested position.
            mShuoming.setText(arrayList.get(0).getInfo());

            // The loop body ignores i, so each pass writes the same four slots; it reads leaguer
            // indexes 0 to 3 and therefore expects at least four leaguers, hiding any slot whose
            // name is the empty string.
            if(arrayList.get(0).getArrayList().size() != 0) {
                for (int i = 0; i < arrayList.get(0).getArrayList().size(); i++) {
                    if (!arrayList.get(0).getArrayList().get(0).getName().equals("")) {
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(0).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg1);
                    } else {
                        mKaName1.setVisibility(View.GONE);
                        mKaImg1.setVisibility(View.GONE);
                    }
                    if (!arrayList.get(0).getArrayList().get(1).getName().equals("")) {
                        mKaName2.setText(arrayList.get(0).getArrayList().get(1).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(1).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg2);
                    } else {
                        mKaName2.setVisibility(View.GONE);
                        mKaImg2.setVisibility(View.GONE);
                    }
                    if (!arrayList.get(0).getArrayList().get(2).getName().equals("")) {
                        mKaName3.setText(arrayList.get(0).getArrayList().get(2).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(2).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg3);
                    } else {
                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                    }
                    if (!arrayList.get(0).getArrayList().get(3).getName().equals("")) {
                        mKaName4.setText(arrayList.get(0).getArrayList().get(3).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(3).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg4);
                    } else {
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);
                    }
                }
            }else {

                // With no leaguers on entry 0, all four shared slots are hidden, while the
                // inflated row is still returned unchanged.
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
         * Pairs a row's image and name views.
         */
        public class AddPackage {
            ImageView img;
            TextView Name;
        }
    }
}
