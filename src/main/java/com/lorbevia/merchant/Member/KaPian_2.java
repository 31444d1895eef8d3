/*
 * A fragment that fetches a shop's membership rights and shows one of them: its description, an
 * ad-style title and image, and up to four member (leaguer) slots with names and icons.
 * onCreateView inflates the layout, then initView binds every widget field before calling
 * getrights. getrights posts the shop token, parses the JSON reply into the shared arrayList, and
 * fills the widgets from the entry at index 1 inside the async callback. That ordering matters:
 * the callback writes to fields that initView sets. The nested Kap_Adapter writes to those same
 * fragment-level widgets, here from the first entry.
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
 * Fragment holding the rights card; the widget fields below are shared by initView, the request
 * callback and the nested adapter.
 */
public class KaPian_2 extends Fragment {
    Kap_Adapter adapter;
    MyApplication myApplication;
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
    ArrayList<Kapian_Entity1> arrayList525 = new ArrayList<>();
    /**
     * Parsed rights from the latest response, each with its own leaguer list; cleared at the start
     * of every response, so a second call to getrights replaces the contents rather than
     * appending.
     */
    ArrayList<Kapian_Entity> arrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.adapter2, container, false);

        // Binding runs before the view is returned, so all widget fields exist before the network
        // callback can touch them.
        initView(view);
        return view;
    }


    public void initView(View view) {
        // The cast requires the app's Application class to be MyApplication; the activity is
        // attached while onCreateView runs, so getActivity() is available here.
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
        // Called last so that every widget the callback writes to is already bound.
        getrights();

    }

    // Loads all rights and shows the second entry together with up to four of its leaguers.
    public void getrights() {
        // The stored login token is read from MyApplication's shared preferences and sent to the
        // server as the shopId parameter.
        String token = myApplication.getSp().getString("token", "");
        PostRequest request = (PostRequest) OkHttpUtils.post(BaseUrl.Url + BaseUrl.getrights)
                .params("shopId", token);
        // The request runs asynchronously; everything below happens later in onResponse, possibly
        // after the user has left the screen.
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", " 获取全部权益: " + s);
                // Clearing first means the list holds only this response's rights, even if the
                // parse below stops partway.
                arrayList.clear();
                try {
                    JSONObject js = new JSONObject(s);
                    // Expected shape is an object with a "data" array of rights, each having info,
                    // name, icon and a "leaguers" array of objects with icon and name;
                    // getJSONArray and getString throw JSONException when a key is missing.
                    JSONArray data = js.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject ji = data.getJSONObject(i);
                        String info = ji.getString("info");
                        String name = ji.getString("name");
                        String icon = ji.getString("icon");
                        Kapian_Entity entity = new Kapian_Entity(icon, name, info);
                        ArrayList<Kapian_Entity1> arrayList1 = new ArrayList<>();
                        JSONArray leaguers = ji.getJSONArray("leaguers");
                        for (int k = 0; k < leaguers.length(); k++) {
                            JSONObject ja = leaguers.getJSONObject(k);
                            String icon1 = ja.getString("icon");
                            String name1 = ja.getString("name");
                            Kapian_Entity1 entity1 = new Kapian_Entity1(icon1, name1);
                            arrayList1.add(entity1);
                        }
                        // The entity is added only after all its leaguers parse. Example: three
                        // rights where the third lacks "leaguers" gives two entries, so the
                        // display below still runs.
                        entity.setArrayList(arrayList1);
                        arrayList.add(entity);
                    }

                } catch (JSONException e) {
                    // An exception ends the loop; rights parsed before it stay in the list and are
                    // still used by the size check below.
                    e.printStackTrace();
                }
                // The display reads index 1, so the response must yield at least two rights. With
                // fewer, or once the fragment is detached, nothing is shown.
                if (arrayList.size() < 2 || getContext() == null) {
                    return;
                }
                // For the shown right, info fills the description, name fills the ad title and
                // icon feeds the ad image.
                mShuoming.setText(arrayList.get(1).getInfo());
                mAdv.setText(arrayList.get(1).getName());
                // Icons are relative paths joined to BaseUrl.Url; Glide shows the placeholder
                // until the image loads and keeps the result in its memory cache.
                Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(1).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mAdImg);
                // The slot count follows the leaguer count: for 0 to 4 leaguers, slots past the
                // count are set to GONE. With five or more leaguers the first four fill the
                // slots. No branch sets VISIBLE, so a slot once hidden
                // stays hidden for the life of this view.
                if (arrayList.get(1).getArrayList().size() == 0) {
                    mKaName1.setVisibility(View.GONE);
                    mKaImg1.setVisibility(View.GONE);
                    mKaName2.setVisibility(View.GONE);
                    mKaImg2.setVisibility(View.GONE);
                    mKaName3.setVisibility(View.GONE);
                    mKaImg3.setVisibility(View.GONE);
                    mKaName4.setVisibility(View.GONE);
                    mKaImg4.setVisibility(View.GONE);
                } else if (arrayList.get(1).getArrayList().size() == 1) {
                    // With one leaguer, slot 1 gets its name and icon and slots 2 to 4 are hidden;
                    // with two, slots 1 and 2 are filled and 3 and 4 hidden.
                    mKaName1.setText(((Kapian_Entity1) arrayList.get(1).getArrayList().get(0)).getName());
                    Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(1).getArrayList().get(0)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                    mKaName2.setVisibility(View.GONE);
                    mKaImg2.setVisibility(View.GONE);
                    mKaName3.setVisibility(View.GONE);
                    mKaImg3.setVisibility(View.GONE);
                    mKaName4.setVisibility(View.GONE);
                    mKaImg4.setVisibility(View.GONE);
                } else if (arrayList.get(1).getArrayList().size() == 2) {
                    mKaName1.setText(((Kapian_Entity1) arrayList.get(1).getArrayList().get(0)).getName());
                    Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(1).getArrayList().get(0)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                    mKaName2.setText(((Kapian_Entity1) arrayList.get(1).getArrayList().get(1)).getName());
                    Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(1).getArrayList().get(1)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                    mKaName3.setVisibility(View.GONE);
                    mKaImg3.setVisibility(View.GONE);
                    mKaName4.setVisibility(View.GONE);
                    mKaImg4.setVisibility(View.GONE);
                } else if (arrayList.get(1).getArrayList().size() == 3) {
                    mKaName1.setText(((Kapian_Entity1) arrayList.get(1).getArrayList().get(0)).getName());
                    Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(1).getArrayList().get(0)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                    mKaName2.setText(((Kapian_Entity1) arrayList.get(1).getArrayList().get(1)).getName());
                    Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(1).getArrayList().get(1)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                    mKaName3.setText(((Kapian_Entity1) arrayList.get(1).getArrayList().get(2)).getName());
                    Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(1).getArrayList().get(2)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg3);
                    mKaName4.setVisibility(View.GONE);
                    mKaImg4.setVisibility(View.GONE);
                } else if (arrayList.get(1).getArrayList().size() >= 4) {
                    mKaName1.setText(((Kapian_Entity1) arrayList.get(1).getArrayList().get(0)).getName());
                    Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(1).getArrayList().get(0)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                    mKaName2.setText(((Kapian_Entity1) arrayList.get(1).getArrayList().get(1)).getName());
                    Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(1).getArrayList().get(1)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                    mKaName3.setText(((Kapian_Entity1) arrayList.get(1).getArrayList().get(2)).getName());
                    Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(1).getArrayList().get(2)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg3);
                    mKaName4.setText(((Kapian_Entity1) arrayList.get(1).getArrayList().get(3)).getName());
                    Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(1).getArrayList().get(3)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg4);
                }
            }
        });

    }

    /**
     * List adapter over a list of rights; getView fills the fragment's header and slot widgets
     * rather than the returned row.
     */
    public class Kap_Adapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<Kapian_Entity> arrayList;

        public Kap_Adapter(ArrayList<Kapian_Entity> entities) {
            // The adapter keeps the list it is given, so later changes to that list change what
            // getCount reports.
            this.arrayList = entities;
            // getContext() is read at construction, so the adapter has to be created while the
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
            // The position itself serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused; the holder
            // fields are looked up but not stored on the view.
            AddPackage addPackage = new AddPackage();
            View view = inflater.inflate(R.layout.kapian_item, null, false);
            addPackage.img = (ImageView) view.findViewById(R.id.mKaImg);
            addPackage.Name = (TextView) view.findViewById(R.id.mKaName);
            // The description always comes from the first right, whatever position is being drawn.
            mShuoming.setText(arrayList.get(0).getInfo());
            if (arrayList.get(0).getArrayList().size()==0){
                mKaName1.setVisibility(View.GONE);
                mKaImg1.setVisibility(View.GONE);
                mKaName2.setVisibility(View.GONE);
                mKaImg2.setVisibility(View.GONE);
                mKaName3.setVisibility(View.GONE);
                mKaImg3.setVisibility(View.GONE);
                mKaName4.setVisibility(View.GONE);
                mKaImg4.setVisibility(View.GONE);
            }else {
                // The loop index is not read, so each pass writes the same four slots; the body
                // reads leaguers 0 to 3 of the first right, so it needs at least four of them.
                for (int i=0;i<arrayList.get(0).getArrayList().size();i++){
                    // A slot with an empty name is hidden. Otherwise its name comes from the first
                    // right, while its image comes from the right at the current position.
                    if (!((Kapian_Entity1) arrayList.get(0).getArrayList().get(0)).getName().equals("")) {
                        mKaName1.setText(((Kapian_Entity1) arrayList.get(0).getArrayList().get(0)).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(position).getArrayList().get(0)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg1);
                    } else {
                        mKaName1.setVisibility(View.GONE);
                        mKaImg1.setVisibility(View.GONE);
                    }
                    if (!((Kapian_Entity1) arrayList.get(0).getArrayList().get(1)).getName().equals("")) {
                        mKaName2.setText(((Kapian_Entity1) arrayList.get(0).getArrayList().get(1)).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(position).getArrayList().get(1)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg2);
                    } else {
                        mKaName2.setVisibility(View.GONE);
                        mKaImg2.setVisibility(View.GONE);
                    }
                    if (!((Kapian_Entity1) arrayList.get(0).getArrayList().get(2)).getName().equals("")) {
                        mKaName3.setText(((Kapian_Entity1) arrayList.get(0).getArrayList().get(2)).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(position).getArrayList().get(2)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg3);
                    } else {
                        mKaName3.setVisibility(View.GONE);
                        mKaImg3.setVisibility(View.GONE);
                    }
                    if (!((Kapian_Entity1) arrayList.get(0).getArrayList().get(3)).getName().equals("")) {
                        mKaName4.setText(((Kapian_Entity1) arrayList.get(0).getArrayList().get(3)).getName());
                        Glide.with(getContext()).load(BaseUrl.Url + ((Kapian_Entity1) arrayList.get(position).getArrayList().get(3)).getImg()).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).into(mKaImg4);
                    } else {
                        mKaName4.setVisibility(View.GONE);
                        mKaImg4.setVisibility(View.GONE);
                    }
                }
            }

            return view;
        }

        /**
         * Holder for a row's image and name views.
         */
        public class AddPackage {
            ImageView img;
            TextView Name;
        }
    }
}
