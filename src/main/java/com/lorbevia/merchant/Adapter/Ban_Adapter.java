/*
 * Shows one card per BanNer entry with an image, a title, an address and two optional badge icons.
 * getView reuses recycled rows through the AddPackage holder kept in the view tag. It loads the
 * image with Glide from the server base URL plus the entry's path, and toggles the badges from the
 * entry's type and distribution flags.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.BanNer;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Ban_Adapter extends BaseAdapter {

    Context context;
    ArrayList<BanNer> arrayList;
    LayoutInflater inflater;

    public Ban_Adapter(Context context, ArrayList<BanNer> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddPackage addPackage;
        // The row and its holder are created only when no recycled view is offered. Otherwise the
        // holder is taken back from the tag.
        if (view == null) {
            addPackage = new AddPackage();
            view = inflater.inflate(R.layout.banner_item, null, false);
            addPackage.image = view.findViewById(R.id.mGong_image);
            addPackage.title = view.findViewById(R.id.mGong_typename);
            addPackage.address = view.findViewById(R.id.mGong_address);
            addPackage.zhanqi = view.findViewById(R.id.mZhangqi);
            addPackage.peisong = view.findViewById(R.id.mPeisong);
            view.setTag(addPackage);
        } else {
            addPackage = (AddPackage) view.getTag();
        }
        // An empty image path loads the local placeholder directly. Otherwise a 0.1-scale
        // thumbnail shows first, and the placeholder stands in while loading and on error.
        if (arrayList.get(i).getImage().equals("")) {
            Glide.with(context).load(R.mipmap.zhanwei_image).skipMemoryCache(false).error(R.mipmap.zhanwei_image).into(addPackage.image);
        } else {
            Glide.with(context).load(BaseUrl.Url +arrayList.get(i).getImage()).thumbnail(0.1f).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).error(R.mipmap.zhanwei_image).into(addPackage.image);
        }
        // Type "0" hides the first badge and distribution "0" hides the second; any other value
        // shows them. Visibility is set on both paths, so a reused card never keeps another
        // entry's badges.
        if (arrayList.get(i).getType().equals("0")) {
            addPackage.zhanqi.setVisibility(View.GONE);
        } else {
            addPackage.zhanqi.setVisibility(View.VISIBLE);
        }
        if (arrayList.get(i).getDistribution().equals("0")) {
            addPackage.peisong.setVisibility(View.GONE);
        } else {
            addPackage.peisong.setVisibility(View.VISIBLE);
        }
        addPackage.title.setText(arrayList.get(i).getTitle());
        // An empty address shows the fixed unknown-address text instead, so a recycled card does
        // not keep the previous address.
        if (arrayList.get(i).getAddress().equals("")) {
            addPackage.address.setText("未知地址");
        } else {
            addPackage.address.setText(arrayList.get(i).getAddress());
        }
        return view;
    }

    public class AddPackage {
        ImageView image;
        TextView title, address;
        ImageView zhanqi, peisong;
    }
}
