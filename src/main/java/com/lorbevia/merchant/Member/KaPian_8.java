/*
 * Fragment that loads the shop's rights from the server and shows the one at index 7: its info
 * text, name and icon, plus up to four of its members in four fixed image-and-name slots.
 * onCreateView inflates the layout and calls initView, which binds every view field and then calls
 * getrights. That order matters because the HTTP callback writes straight into those fields. The
 * callback rebuilds the shared arrayList from the JSON reply, with each right carrying its own
 * nested member list. An inner BaseAdapter also writes to the same slot views, using entry 0 of
 * whatever list it is given.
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

public class KaPian_8 extends Fragment {


    /**
     * Gives access to the shared preferences through getSp, where the shop token is read before
     * each request.
     */
    MyApplication myApplication;
    ListView mAdListView;
    TextView mShuoming;
    ArrayList<Kapian_Entity1> arrayList1 = new ArrayList<>();
    /**
     * Rights parsed from the most recent reply, in server order. The display code reads only index
     * 7 of this list.
     */
    ArrayList<Kapian_Entity> arrayList = new ArrayList<>();
    //1
    ImageView mKaImg1;
    TextView mKaName1;

    //2
    ImageView mKaImg2;
    TextView mKaName2;

    //3
    ImageView mKaImg3;
    TextView mKaName3;

    //4
    ImageView mKaImg4;
    TextView mKaName4;

    /**
     * mAdImg and mAdv show the selected right's icon and name, and mShuoming shows its info text.
     */
    ImageView mAdImg;
    TextView mAdv;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.adapter8, container, false);
        initView(v);
        return v;
    }

    public void initView(View v) {
        // The cast requires the app's Application class to be MyApplication. getActivity is set
        // while the view is being created.
        myApplication = (MyApplication) getActivity().getApplication();
        mAdListView = (ListView) v.findViewById(R.id.mAdListView);
        mShuoming = (TextView) v.findViewById(R.id.mShuoming);
        mKaImg1 = (ImageView) v.findViewById(R.id.mKaImg1);
        mKaName1 = (TextView) v.findViewById(R.id.mKaName1);
        mKaImg2 = (ImageView) v.findViewById(R.id.mKaImg2);
        mKaName2 = (TextView) v.findViewById(R.id.mKaName2);
        mKaImg3 = (ImageView) v.findViewById(R.id.mKaImg3);
        mKaName3 = (TextView) v.findViewById(R.id.mKaName3);
        mKaImg4 = (ImageView) v.findViewById(R.id.mKaImg4);
        mKaName4 = (TextView) v.findViewById(R.id.mKaName4);
        mAdImg = (ImageView) v.findViewById(R.id.mAdImg);
        mAdv = (TextView) v.findViewById(R.id.mAdv);
        // Called last, so every view field is already bound when the response callback writes to
        // them.
        getrights();
    }

    public void getrights() {
        // If no token is stored, an empty string is sent as shopId.
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.getrights)
                .params("shopId", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", " 获取全部权益: " + s);
                        // Cleared first so a repeated response replaces the list instead of
                        // appending a second copy of every right.
                        arrayList.clear();
                        JSONObject js = null;
                        // A missing key or malformed JSON throws JSONException and jumps to the
                        // catch. Rights parsed before the failure stay in arrayList, so a partial
                        // list can still reach the size check below.
                        try {
                            js = new JSONObject(s);
                            JSONArray js1 = js.getJSONArray("data");
                            for (int i = 0; i < js1.length(); i++) {
                                JSONObject ji = js1.getJSONObject(i);
                                String info = ji.getString("info");
                                String name1 = ji.getString("name");
                                String icon1 = ji.getString("icon");
                                // Arguments go in icon, name, info order. getImg, getName and
                                // getInfo later return these values.
                                Kapian_Entity kapian_entity = new Kapian_Entity(icon1, name1, info);
                                // A fresh list for each right, so every entity owns its own
                                // members and nothing is shared between rights.
                                ArrayList<Kapian_Entity1> arrayList2 = new ArrayList<>();
                                // Each member contributes only its icon and name. A right whose
                                // leaguers array is empty ends up with an empty member list.
                                JSONArray js2 = ji.getJSONArray("leaguers");
                                for (int a = 0; a < js2.length(); a++) {
                                    JSONObject ja = js2.getJSONObject(a);
                                    String icon = ja.getString("icon");
                                    String name = ja.getString("name");
                                    Kapian_Entity1 kapian_entity1 = new Kapian_Entity1(icon, name);
                                    arrayList2.add(kapian_entity1);
                                }
                                // The member list is attached before the entity is added, so every
                                // entry in arrayList carries its members.
                                kapian_entity.setArrayList(arrayList2);
                                arrayList.add(kapian_entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Index 7 is the eighth right, so nothing is shown unless the response
                        // yields at least eight parsed entries and the fragment is still attached.
                        if (arrayList.size() < 8 || getContext() == null) {
                            return;
                        }
                        // Example: if the reply holds ten rights, this shows the eighth one's
                        // info, and the next line shows its name.
                        mShuoming.setText(arrayList.get(7).getInfo());
                        mAdv.setText(arrayList.get(7).getName());
                        // icon is a path relative to BaseUrl.Url. The placeholder image shows
                        // until the download finishes.
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mAdImg);
                        // The branches cover zero to four members, one per slot. A longer list
                        // fills the four slots with its first four members.
                        if (arrayList.get(7).getArrayList().size() == 0) {
                            // With no members, all eight slot views (four images and four names)
                            // are removed from the layout.
                            mKaName1.setVisibility(View.GONE);
                            mKaImg1.setVisibility(View.GONE);
                            mKaName2.setVisibility(View.GONE);
                            mKaImg2.setVisibility(View.GONE);
                            mKaName3.setVisibility(View.GONE);
                            mKaImg3.setVisibility(View.GONE);
                            mKaName4.setVisibility(View.GONE);
                            mKaImg4.setVisibility(View.GONE);
                        } else  if (arrayList.get(7).getArrayList().size() == 1) {
                            // Slot 1 keeps its current visibility and only gets new content. The
                            // three slots after it are hidden.
                            mKaName1.setText(arrayList.get(7).getArrayList().get(0).getName());
                            Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getArrayList().get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                            mKaName2.setVisibility(View.GONE);
                            mKaImg2.setVisibility(View.GONE);
                            mKaName3.setVisibility(View.GONE);
                            mKaImg3.setVisibility(View.GONE);
                            mKaName4.setVisibility(View.GONE);
                            mKaImg4.setVisibility(View.GONE);
                        } else if (arrayList.get(7).getArrayList().size() == 2) {
                            // Two members fill slots 1 and 2 in list order. Slots 3 and 4 are
                            // hidden.
                            mKaName1.setText(arrayList.get(7).getArrayList().get(0).getName());
                            Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getArrayList().get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                            mKaName2.setText(arrayList.get(7).getArrayList().get(1).getName());
                            Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getArrayList().get(1).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                            mKaName3.setVisibility(View.GONE);
                            mKaImg3.setVisibility(View.GONE);
                            mKaName4.setVisibility(View.GONE);
                            mKaImg4.setVisibility(View.GONE);
                        } else if (arrayList.get(7).getArrayList().size() == 3) {
                            // Three members fill slots 1 to 3. Only slot 4 is hidden.
                            mKaName1.setText(arrayList.get(7).getArrayList().get(0).getName());
                            Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getArrayList().get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                            mKaName2.setText(arrayList.get(7).getArrayList().get(1).getName());
                            Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getArrayList().get(1).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                            mKaName3.setText(arrayList.get(7).getArrayList().get(2).getName());
                            Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getArrayList().get(2).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg3);
                            mKaName4.setVisibility(View.GONE);
                            mKaImg4.setVisibility(View.GONE);
                        } else if (arrayList.get(7).getArrayList().size() >= 4) {
                            // Four or more members fill every slot from indices 0 to 3. No slot's
                            // visibility is changed here.
                            mKaName1.setText(arrayList.get(7).getArrayList().get(0).getName());
                            Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getArrayList().get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                            mKaName2.setText(arrayList.get(7).getArrayList().get(1).getName());
                            Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getArrayList().get(1).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                            mKaName3.setText(arrayList.get(7).getArrayList().get(2).getName());
                            Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getArrayList().get(2).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg3);
                            mKaName4.setText(arrayList.get(7).getArrayList().get(3).getName());
                            Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(7).getArrayList().get(3).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg4);
                        }
                    }
                });
    }


    /**
     * Adapter over a list of rights. getView inflates a new kapian_item row on each call and
     * returns it, and the rest of its work writes the first entry's data into the fragment's
     * shared slot views.
     */
    public class Kap_Adapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<Kapian_Entity> arrayList;

        public Kap_Adapter(ArrayList<Kapian_Entity> arrayList) {
            this.arrayList = arrayList;
            // The inflater comes from the fragment's context, so the adapter must be built while
            // the fragment is attached.
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            // The row count equals the number of rights passed in. An empty list gives zero rows.
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so ids are stable only while the list order
            // is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is made and filled on every call but is not stored on the row with setTag,
            // and convertView is not reused.
            AddPackage addPackage = new AddPackage();
            View v = inflater.inflate(R.layout.kapian_item, null, false);
            addPackage.img = (ImageView) v.findViewById(R.id.mKaImg);
            addPackage.Name = (TextView) v.findViewById(R.id.mKaName);
            // The info text always comes from entry 0, whatever position is being drawn.
            mShuoming.setText(arrayList.get(0).getInfo());
            // An empty member list on entry 0 hides all four slots, the same as in the response
            // callback.
            if (arrayList.get(0).getArrayList().size() == 0) {
                mKaName1.setVisibility(View.GONE);
                mKaImg1.setVisibility(View.GONE);
                mKaName2.setVisibility(View.GONE);
                mKaImg2.setVisibility(View.GONE);
                mKaName3.setVisibility(View.GONE);
                mKaImg3.setVisibility(View.GONE);
                mKaName4.setVisibility(View.GONE);
                mKaImg4.setVisibility(View.GONE);
            } else {
                // The loop body does not use i. Each pass writes the same four slots from members
                // 0 to 3, so the result matches a single pass. Members 1 to 3 are read by index,
                // so this path needs at least four members on entry 0.
                for (int i = 0; i < arrayList.get(0).getArrayList().size(); i++) {
                    // A member whose name is an empty string hides its slot instead of filling it.
                    if (!arrayList.get(0).getArrayList().get(0).getName().equals("")) {
                        mKaName1.setText(arrayList.get(0).getArrayList().get(0).getName());
                        // The name comes from entry 0, while the image comes from the entry at
                        // position. With position 0 both come from the same right.
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(0).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                    } else {
                        mKaName1.setVisibility(View.GONE);
                        mKaImg1.setVisibility(View.GONE);
                    }
                    if (!arrayList.get(0).getArrayList().get(1).getName().equals("")) {
                        mKaName2.setText(arrayList.get(0).getArrayList().get(1).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(1).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                    } else {
                        mKaName2.setVisibility(View.GONE);
                        mKaImg2.setVisibility(View.GONE);
                    }
                    if (!arrayList.get(0).getArrayList().get(2).getName().equals("")) {
                        mKaName3.setText(arrayList.get(0).getArrayList().get(2).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(2).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg3);
                    } else {
                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                    }
                    if (!arrayList.get(0).getArrayList().get(3).getName().equals("")) {
                        mKaName4.setText(arrayList.get(0).getArrayList().get(3).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(position).getArrayList().get(3).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg4);
                    } else {
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);
                    }
                }

            }


            // The returned row is the freshly inflated view. Its holder views are located but
            // never given content.
            return v;
        }

        /**
         * Holds one row's image and name views, looked up in getView.
         */
        public class AddPackage {
            ImageView img;
            TextView Name;
        }

    }
}
