/*
 * Lists goods as rows with an image, a name and a specification, one row per Error_Entity. getView
 * reuses recycled rows through the AddPackage holder stored in the view tag and loads each image
 * with Glide.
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
import com.lorbevia.merchant.Entity.Error_Entity;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Error_Adapter extends BaseAdapter {

    Context context;
    ArrayList<Error_Entity> arrayList;
    LayoutInflater inflater;

    public Error_Adapter(Context context, ArrayList<Error_Entity> arrayList) {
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
        // The row and holder are built only when no view is offered for reuse. A reused row
        // supplies its holder from the tag.
        if(view==null){
            addPackage = new AddPackage();
            view = inflater.inflate(R.layout.error_layout,null,false);
            addPackage.img = view.findViewById(R.id.error_image);
            addPackage.name = view.findViewById(R.id.error_name);
            addPackage.guige = view.findViewById(R.id.error_guigge);
            view.setTag(addPackage);
        }else {
            addPackage = (AddPackage) view.getTag();
        }
        // An empty image path loads the local placeholder. Otherwise the path is appended to the
        // server base URL, a 0.1-scale thumbnail shows first, and the placeholder is used while
        // loading and on error.
        if (arrayList.get(i).getImg().equals("")){
            Glide.with(context).load(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).skipMemoryCache(false).into(addPackage.img);
        }else {
            Glide.with(context).load(BaseUrl.Url + arrayList.get(i).getImg()).thumbnail(0.1f).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).error(R.mipmap.zhanwei_image).into(addPackage.img);
        }
        addPackage.name.setText(arrayList.get(i).getName());
        // The specification is shown after a fixed spec label. Name and specification are
        // rewritten on every call, so recycled rows never show stale text.
        addPackage.guige.setText("规格:"+arrayList.get(i).getGuige());
        return view;
    }

    public class AddPackage{
        ImageView img;
        TextView name,guige;
    }
}
