/*
 * Feeds a list widget with CommIngredients_Entity rows inflated from view_anchor, showing the
 * title, spec name and sale price as text. Each row's image is loaded with Glide from BaseUrl.Url
 * joined with the item's image path. Row views are reused through an AddPackage holder kept in the
 * view's tag, so findViewById runs only when a fresh view is inflated.
 */
package com.lorbevia.merchant.Commonly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.CommIngredients_Entity;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Comm_Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<CommIngredients_Entity> arrayList;

    public Comm_Adapter(Context context, ArrayList<CommIngredients_Entity> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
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
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AddPackage addPackage;
        // A new view is inflated only when the widget passes no recycled one; the holder stored in
        // the tag lets later calls skip the lookups.
        if (view == null) {
            addPackage = new AddPackage();
            // With a null root, the layout_* attributes on view_anchor's root element are not
            // applied.
            view = inflater.inflate(R.layout.view_anchor, null, false);
            addPackage.AnName = (TextView) view.findViewById(R.id.AnName);
            addPackage.AnGuige = (TextView) view.findViewById(R.id.AnGuige);
            addPackage.AnPrice = (TextView) view.findViewById(R.id.AnPrice);
            addPackage.AnImg = (ImageView) view.findViewById(R.id.AnImg);
            addPackage.mAn_pro = (ImageView) view.findViewById(R.id.mAn_pro);
            view.setTag(addPackage);
        } else {
            //重用 取出之前保存的控件
            addPackage = (AddPackage) view.getTag();
        }

        // The same placeholder image is shown while loading and when the load fails.
        Glide.with(context)
                .load(BaseUrl.Url + arrayList.get(position).getImage())
                .skipMemoryCache(false)
                .placeholder(R.mipmap.zhanwei_image)
                .error(R.mipmap.zhanwei_image)
                .into(addPackage.AnImg);

        addPackage.AnName.setText(arrayList.get(position).getTitle());
        addPackage.AnGuige.setText(arrayList.get(position).getSpecname());
        addPackage.AnPrice.setText(arrayList.get(position).getSaleprice());


        return view;
    }

    /**
     * Holds one row's views; being nested, its private fields stay reachable from getView.
     */
    public class AddPackage {
        private TextView AnName;
        private TextView AnGuige;
        private TextView AnPrice;
        private ImageView AnImg;
        private ImageView mAn_pro;
    }
}
