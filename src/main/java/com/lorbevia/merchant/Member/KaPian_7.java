/*
 * Shows one merchant right on a fragment page: it looks up the page's views, posts the stored shop
 * token to the rights endpoint, and fills those views from the reply. The response callback parses
 * every returned right and its member list into arrayList. It then writes the seventh right's
 * info, name and image, plus up to four member name and image slots, into the views found in
 * initView. Those view fields must be set before the reply arrives, so onCreateView calls
 * initView, and initView calls getrights last. The inner adapter reads a list passed to it but
 * writes into the same fragment-level slot views rather than into its own rows.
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

public class KaPian_7 extends Fragment {
    ListView mAdListView;
    /**
     * The callback fills a new local list of the same name for each right, so this field is not
     * the list that receives parsed members.
     */
    ArrayList<Kapian_Entity1> arrayList1 = new ArrayList();
    /**
     * Holds every parsed right in response order; the callback clears it and refills it on each
     * reply, then reads index 6.
     */
    ArrayList<Kapian_Entity> arrayList = new ArrayList();
    Kap_Adapter adapter;
    /**
     * Set in initView from the host activity; its shared preferences supply the token sent as
     * shopId.
     */
    MyApplication myApplication;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.adapter7, container, false);
        // Must run before the view is returned, because it also starts the request whose callback
        // writes into the fields it assigns.
        initView(view);
        return view;
    }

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

    /**
     * Requires an attached activity, since getActivity() is dereferenced at once. All view fields
     * are looked up before getrights() is called, so they are assigned before the callback can
     * touch them.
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
        getrights();
    }

    public void getrights() {
        // Falls back to an empty string when no token is stored, and the request is still sent
        // with that empty shopId.
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils
                .post(BaseUrl.Url + BaseUrl.getrights)

                .params("shopId", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        // Logs the raw reply body under the "test" tag before parsing.
                        Log.i("test", " 获取全部权益: " + s);
                        // Clearing first keeps repeated replies from appending a second copy of
                        // the rights after the first.
                        arrayList.clear();
                        // If parsing throws partway, the rights already added stay in arrayList,
                        // and the size check below decides whether anything is shown.
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            // Each element of "data" must carry info, name, icon and a leaguers
                            // array; a missing key throws JSONException and stops the loop at that
                            // element.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                String info = ji.getString("info");
                                String name = ji.getString("name");
                                String icon = ji.getString("icon");

                                Kapian_Entity entity = new Kapian_Entity(icon, name, info);
                                // A fresh list per right keeps members from one right from leaking
                                // into another right's list.
                                ArrayList<Kapian_Entity1> arrayList1 = new ArrayList<>();
                                JSONArray leaguers = ji.getJSONArray("leaguers");
                                for (int j = 0; j < leaguers.length(); j++) {
                                    JSONObject ja = leaguers.getJSONObject(j);
                                    String img = ja.getString("icon");
                                    String name1 = ja.getString("name");
                                    Kapian_Entity1 entity1 = new Kapian_Entity1(img, name1);
                                    arrayList1.add(entity1);
                                }
                                // The member list is attached before the right is added, so every
                                // entry in arrayList carries its own members.
                                entity.setArrayList(arrayList1);
                                arrayList.add(entity);
                            }


                        } catch (JSONException e) {
                            // After a parse error the method still falls through to the size
                            // check, so it shows data only if seven rights were read before the
                            // failure.
                            e.printStackTrace();
                        }
                        // Needs at least seven rights because index 6 is read: with six rights the
                        // method returns and the views keep their layout defaults. The context
                        // check stops Glide from being handed a null context once the fragment has
                        // detached.
                        if (arrayList.size() < 7 || getContext() == null) {
                            return;
                        }
                        // This page shows the seventh right of the list
                        mShuoming.setText(arrayList.get(6).getInfo());
                        mAdv.setText(arrayList.get(6).getName());
                        // Image paths in the reply are joined directly onto BaseUrl.Url, so the
                        // server is expected to return paths relative to that base.
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(6).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mAdImg);
                        // Members fill slots 1 to 4 in list order. Counts 1 through 3 have their
                        // own branch. With four or more members, the first four fill all slots.
                        if (arrayList.get(6).getArrayList().size() != 0) {
                            // Hidden slots use GONE, so they take no space in the layout; nothing
                            // in this callback sets a slot back to VISIBLE. For example, with two
                            // members, slots 1 and 2 are filled and slots 3 and 4 are hidden.
                            if (arrayList.get(6).getArrayList().size() == 1) {
                                mKaName1.setText(arrayList.get(6).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(6).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg1);
                                mKaName2.setVisibility(View.GONE);
                                mKaImg2.setVisibility(View.GONE);
                                mKaName3.setVisibility(View.GONE);
                                mKaImg3.setVisibility(View.GONE);
                                mKaName4.setVisibility(View.GONE);
                                mKaImg4.setVisibility(View.GONE);
                            } else if (arrayList.get(6).getArrayList().size() == 2) {
                                mKaName1.setText(arrayList.get(6).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(6).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg1);
                                mKaName2.setText(arrayList.get(6).getArrayList().get(1).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(6).getArrayList().get(1).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg2);
                                mKaName3.setVisibility(View.GONE);
                                mKaImg3.setVisibility(View.GONE);
                                mKaName4.setVisibility(View.GONE);
                                mKaImg4.setVisibility(View.GONE);
                            } else if (arrayList.get(6).getArrayList().size() == 3) {
                                mKaName1.setText(arrayList.get(6).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(6).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg1);
                                mKaName2.setText(arrayList.get(6).getArrayList().get(1).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(6).getArrayList().get(1).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg2);
                                mKaName3.setText(arrayList.get(6).getArrayList().get(2).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(6).getArrayList().get(2).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg3);
                                mKaName4.setVisibility(View.GONE);
                                mKaImg4.setVisibility(View.GONE);
                            } else if (arrayList.get(6).getArrayList().size() >= 4) {
                                mKaName1.setText(arrayList.get(6).getArrayList().get(0).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(6).getArrayList().get(0).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg1);
                                mKaName2.setText(arrayList.get(6).getArrayList().get(1).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(6).getArrayList().get(1).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg2);
                                mKaName3.setText(arrayList.get(6).getArrayList().get(2).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(6).getArrayList().get(2).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg3);
                                mKaName4.setText(arrayList.get(6).getArrayList().get(3).getName());
                                Glide.with(getContext())
                                        .load(BaseUrl.Url + arrayList.get(6).getArrayList().get(3).getImg())
                                        .placeholder(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mKaImg4);
                            }
                        } else {
                            // With an empty member list all four slots are hidden, while the info
                            // text, name and ad image set above stay visible.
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
     * Reports the size of the list passed to its constructor as its count and returns that list's
     * entries as items. Each getView call also rewrites the fragment's description and slot views
     * from the list's first entry.
     */
    public class Kap_Adapter extends BaseAdapter {
        ArrayList<Kapian_Entity> arrayList;
        LayoutInflater inflater;

        public Kap_Adapter(ArrayList<Kapian_Entity> arrayList) {
            this.arrayList = arrayList;
            // The inflater comes from the fragment's context, so the adapter has to be built while
            // the fragment is attached.
            inflater = LayoutInflater.from(getContext());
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
            // Uses the row position as the id, so ids are not stable if the list is reordered.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A holder is built on every call and never stored as the view's tag, so it lives only
            // for this call.
            AddPackage addPackage = new AddPackage();

            // Inflates a new row each time and ignores the recycled view that is passed in.
            view = inflater.inflate(R.layout.kapian_item, null, false);
            addPackage.img = (ImageView) view.findViewById(R.id.mKaImg);
            addPackage.Name = (TextView) view.findViewById(R.id.mKaName);
            // The description always comes from entry 0, whatever position i is being drawn.
            mShuoming.setText(arrayList.get(0).getInfo());

            // The loop body reads the fixed indices 0 to 3 and never uses j, so each pass repeats
            // the same four writes; the member count only sets how many passes there are.
            if (arrayList.get(0).getArrayList().size() != 0) {
                for (int j = 0; j < arrayList.get(0).getArrayList().size(); j++) {
                    // A member whose name is an empty string has its slot hidden. Reading indices
                    // 1, 2 and 3 throws IndexOutOfBoundsException when entry 0 has fewer than four
                    // members.
                    if (!arrayList.get(0).getArrayList().get(0).getName().equals("")) {
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        // Names come from entry 0, but images come from entry i, the row being
                        // drawn, so entry i also needs at least four members.
                        Glide.with(getContext())
                                .load(BaseUrl.Url + arrayList.get(i).getArrayList().get(0).getImg())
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
                                .load(BaseUrl.Url + arrayList.get(i).getArrayList().get(1).getImg())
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
                                .load(BaseUrl.Url + arrayList.get(i).getArrayList().get(2).getImg())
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
                                .load(BaseUrl.Url + arrayList.get(i).getArrayList().get(3).getImg())
                                .placeholder(R.mipmap.zhanwei_image)
                                .skipMemoryCache(false)
                                .into(mKaImg4);
                    } else {
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);

                    }


                }
            } else {
                // When entry 0 has no members, all four slots are hidden, as in the callback's
                // empty case.
                mKaName1.setVisibility(View.GONE);
                mKaImg1.setVisibility(View.GONE);
                mKaName2.setVisibility(View.GONE);
                mKaImg2.setVisibility(View.GONE);
                mKaName3.setVisibility(View.GONE);
                mKaImg3.setVisibility(View.GONE);
                mKaName4.setVisibility(View.GONE);
                mKaImg4.setVisibility(View.GONE);
            }


            // The returned row only has its image and name views looked up; nothing is written
            // into them here.
            return view;
        }

        /**
         * Holds the image and name views of one inflated kapian_item row.
         */
        public class AddPackage {

            TextView Name;
            ImageView img;
        }
    }

}
