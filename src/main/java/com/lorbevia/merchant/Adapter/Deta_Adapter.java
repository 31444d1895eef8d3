/*
 * Binds grouped line items to list rows, where each row is one inner list of Det_Entity. The first
 * entry of a group supplies the image, the title and the first spec line. getView walks the whole
 * group once: it sums amounts through the static add helper so money stays in BigDecimal at two
 * decimals, and it totals quantity as val times xcount. A new row is inflated on every call, so no
 * state is carried between rows.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Det_Entity;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.ImgUtil;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Deta_Adapter  extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list by plain assignment, so
     * later changes the caller makes to that list are what getCount and getView read.
     */
    ArrayList<ArrayList<Det_Entity>>  ttEntityArrayList=new ArrayList<>();
    public Deta_Adapter(Context context, ArrayList<ArrayList<Det_Entity>>  ttEntityArrayList) {
        this.context=context;
        this.ttEntityArrayList=ttEntityArrayList;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return ttEntityArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return ttEntityArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and the holder is never stored as a tag, so a recycled row
            // can never show text or an image left over from another group.
            AddPackage addPackage=new AddPackage();
            View view=inflater.inflate(R.layout.deta_item,null,false);
            addPackage.img=(ImageView)view.findViewById(R.id.mDeta_img);
            addPackage.title=(TextView)view.findViewById(R.id.mDeta_title);
            addPackage.price=(TextView)view.findViewById(R.id.mDeta_price);
            addPackage.guige=(TextView)view.findViewById(R.id.mDeta_Guige);
            addPackage.mDeta_gg=(TextView)view.findViewById(R.id.mDeta_gg);
            addPackage.xcount=(TextView)view.findViewById(R.id.mDeta_xcount);
            // Image and title come only from get(0), so every inner list must hold at least one
            // entry. An empty image path loads the placeholder drawable instead of building a
            // BaseUrl address.
            if(ttEntityArrayList.get(position).get(0).getImg().equals("")){
                Glide.with(context).load(R.mipmap.zhanwei_image).into(addPackage.img);
            }else{
                Glide.with(context)
                        .load(ImgUtil.main(BaseUrl.Url+ttEntityArrayList.get(position).get(0).getImg(),BaseUrl.Url+ttEntityArrayList.get(position).get(0).getImg()))
                        .thumbnail( 0.1f )
                        .placeholder(R.mipmap.zhanwei_image)
                        .error(R.mipmap.zhanwei_image)
                        .into(addPackage.img);
            }
            addPackage.title.setText(ttEntityArrayList.get(position).get(0).getTitle());
            int xcont;
            xcont=0;
            ArrayList<Det_Entity> array=ttEntityArrayList.get(position);
            String st = "0.00";
            // Running sums per entry, for example amounts "1.5" then "2.25" give
            // "0.00"→"1.50"→"3.75", and val 5 × xcount 2 plus val 3 × xcount 1 gives a quantity of
            // 13.
            for (int j=0;j<array.size();j++){
                st = add(st, array.get(j).getAmount(),2);
                    int xcount;
                    xcount=array.get(j).getXcount();
                    xcont+= array.get(j).getVal()*xcount;
                    // Entry 0 fills guige. Each later entry overwrites mDeta_gg, so with three
                    // entries that line ends up showing the third one.
                    if (j==0){
                        addPackage.guige.setText("￥"+ array.get(j).getPrice()+"/"+"("+array.get(j).getVal()+ array.get(j).getUnit()+")"+"       x"+array.get(j).getXcount());
                    }else{
                        addPackage.mDeta_gg.setText("￥"+  array.get(j).getPrice()+"/"+"("+array.get(j).getVal()+ array.get(j).getUnit()+")"+"       x"+array.get(j).getXcount());
                    }
                Log.i("test","st: "+st);
                    // Price and quantity are rewritten on each pass, so the last pass leaves the
                    // full totals, with the quantity suffixed by the unit of the last entry.
                    addPackage.price.setText("￥ "+st);
                addPackage.xcount.setText(xcont+ array.get(j).getUnit());
            }
            return view;
    }
    /**
     * Parses both strings as BigDecimal, adds them and rounds half-up to scale, so "0.005" plus
     * "0" at scale 2 gives "0.01". Text that is not a decimal number makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static String add(String v1, String v2, int scale){

        // Scale 0 is accepted and yields a whole number; only a negative scale is rejected.
        if (scale < 0){
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1=new BigDecimal(v1);
        BigDecimal b2=new BigDecimal(v2);
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
    public class AddPackage{
        ImageView img;
        TextView title;
        TextView price;
        TextView guige;
        TextView xcount;
        TextView mDeta_gg;
    }
}
