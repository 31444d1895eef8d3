/*
 * Shows Staff records as item_lv_staff rows with name, position type, start date and health
 * certificate date. Each date is parsed from a millisecond timestamp string and formatted as
 * yyyy/MM/dd. The edit icon opens WebviewActivity in yggledit mode with the staff's fields as
 * extras. The delete icon asks for confirmation, removes the staff from the backing list and
 * refreshes. It then posts the delete with the shop id held statically by YgglActivity and toasts
 * the server's resDesc.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Staff;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.UtilTool;
import com.lorbevia.merchant.WebviewActivity;
import com.lorbevia.merchant.staff.YgglActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class StaffsAdapter1 extends BaseAdapter {

    private Context mContext;
    private List<Staff> list;

    public StaffsAdapter1(Context mContext, List<Staff> list) {
        super();
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Staff entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each widget and
        // listener here belongs to this call's row only.
        View inflate = View.inflate(mContext, R.layout.item_lv_staff, null);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        TextView tv_type = (TextView) inflate.findViewById(R.id.tv_type);
        TextView tv_ruzhi_date = (TextView) inflate.findViewById(R.id.tv_ruzhi_date);
        TextView tv_jiankangzhengyouxiaoqi = (TextView) inflate.findViewById(R.id.tv_jiankangzhengyouxiaoqi);
        ImageView iv_del = (ImageView) inflate.findViewById(R.id.iv_del);
        ImageView iv_edit = (ImageView) inflate.findViewById(R.id.iv_edit);
        final Staff staff = list.get(position);
        tv_name.setText(staff.getName());
        tv_type.setText(staff.getTypename());
        // One formatter per row, final so the edit listener can reuse it; SimpleDateFormat formats
        // in the device's default time zone and locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // TextUtils.isEmpty treats null as empty, so a missing time leaves the layout's default
        // text; a non-numeric value makes parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(staff.getPositiontime())) {
            Date date = new Date(Long.parseLong(staff.getPositiontime()));
            String positiontime = sdf.format(date);
            tv_ruzhi_date.setText(positiontime);
        }
        // The health certificate date goes through the same parse and format.
        if (!TextUtils.isEmpty(staff.getHealthdate())) {
            Date date = new Date(Long.parseLong(staff.getHealthdate()));
            String healthdate = sdf.format(date);
            tv_jiankangzhengyouxiaoqi.setText(healthdate);
        }
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("type", "yggledit");
                intent.putExtra("id", staff.getId());
                intent.putExtra("from", "1");
                intent.putExtra("name", staff.getName());
                intent.putExtra("typename", staff.getTypename());
                // The start date is formatted again at click time the same way, or sent as an
                // empty string when there is none.
                intent.putExtra("ruzhidate", TextUtils.isEmpty(staff.getPositiontime()) ? ""
                        : sdf.format(new Date(Long.parseLong(staff.getPositiontime()))));
                intent.putExtra("staffimg", staff.getImgUrl());
                intent.putExtra("healthpic", staff.getHealthpic());
                intent.putExtra("positionid", staff.getPositionid());
                // The staff id goes out twice, under id and again under ygid.
                intent.putExtra("ygid",staff.getId());
                mContext.startActivity(intent);
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("是否删除本条信息?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The staff is dropped from the list at once and the view refreshes with it.
                        list.remove(staff);
                        notifyDataSetChanged();
                        // The delete request follows the local removal, and its reply does not put
                        // the row back.
                        deleteStaff(staff.getId());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        });
        return inflate;
    }

    private void deleteStaff(String id) {
        // YgglActivity.shopid is read when the request is built, so it must hold the current shop
        // before any delete; the staff id and a 9000 ms connect timeout go with it.
        PostRequest params = OkHttpUtils.post(BaseUrl.Url + "/app/supshop/shopstaffdelete").params("shopid", YgglActivity.shopid)
                .params("id", id)
                .connTimeOut(9000L);
        params.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                try {
                    // Whatever the result code, the server's resDesc is toasted; a reply that is
                    // not JSON or lacks resDesc is only printed.
                    JSONObject jsonObject = new JSONObject(s);
                    UtilTool.toast(mContext, jsonObject.getString("resDesc"));
                    // Refreshes once more after the reply, though the list already changed before
                    // the request.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
