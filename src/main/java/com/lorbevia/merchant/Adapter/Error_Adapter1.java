/*
 * Feeds a list widget from an ArrayList of Error_Entity1 rows, one row per entry, each showing an
 * image, a name and a spec line. getView inflates the row layout only when no recycled view is
 * given, and caches the row's three child views in an AddPackage holder stored as the view's tag,
 * so recycled rows skip the lookups. The image comes from BaseUrl.Url joined to the entry's image
 * path, or from a bundled placeholder when that path is empty.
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
import com.lorbevia.merchant.Entity.Error_Entity1;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Error_Adapter1 extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    ArrayList<Error_Entity1> arrayList;

    public Error_Adapter1(Context context, ArrayList<Error_Entity1> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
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
        return (long)position;
    }
    /**
     * Holds the child views found once per inflated row. getView reads it back through getTag on
     * reuse, so the tag must be set on every newly inflated view.
     */
    public class AddPackage{
        ImageView img;
        TextView name;
        TextView guige;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddPackage add;
        if (null==convertView){
            add=new AddPackage();
           convertView=inflater.inflate(R.layout.error_layout1,null,false);
           add.img=convertView.findViewById(R.id.error_image);
           add.name=convertView.findViewById(R.id.error_name);
           add.guige=convertView.findViewById(R.id.error_guigge);
           convertView.setTag(add);
        }else {
            add=(AddPackage)convertView.getTag();
        }
        // getImg must not return null, since equals is called on it. An empty path loads the
        // bundled placeholder directly. A non-empty path such as "a.jpg" loads BaseUrl.Url +
        // "a.jpg", with the placeholder shown while loading and on error.
        if(arrayList.get(position).getImg().equals("")) {
            Glide.with(context).load(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).skipMemoryCache(false).into(add.img);
        } else {
            Glide.with(context).load(BaseUrl.Url + arrayList.get(position).getImg()).thumbnail(0.1f).placeholder(R.mipmap.zhanwei_image).skipMemoryCache(false).error(R.mipmap.zhanwei_image).into(add.img);
        }
        add.name.setText(arrayList.get(position).getName());
        add.guige.setText("规格:"+arrayList.get(position).getGuige());
        return convertView;
    }
}
