/*
 * Binds Sample records to item_sample rows showing the date, the time cut to hours and minutes,
 * and a meal label chosen from a numeric code. The edit icon opens WebviewActivity in sampleedit
 * mode for the sample's id. The delete icon asks for confirmation, then sends the delete request,
 * removes the sample from the backing list and refreshes. The request's reply only triggers a
 * toast. A CheckInterface can be stored and read back through its setter and getter.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Sample;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.UtilTool;
import com.lorbevia.merchant.WebviewActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SampleAdapter extends BaseAdapter {
    private List<Sample> list;
    private Context context;
    private CheckInterface checkInterface;

    public interface CheckInterface {
        public void checkGroup(int groupPosition, boolean isChecked);
    }

    public SampleAdapter(List<Sample> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1;
        // Recycled rows are reused as they are, but every widget is looked up again and every
        // listener replaced, so nothing from the previous sample stays attached.
        if (null == view) {
            view1 = View.inflate(context, R.layout.item_sample, null);
        } else {
            view1 = view;
        }
        final Sample sample = list.get(i);
        TextView sampledate = (TextView) view1.findViewById(R.id.sampledate);
        sampledate.setText(sample.getSampleDate());
        TextView sampletime = (TextView) view1.findViewById(R.id.sampletime);
        // Keeps the first five characters, so 08:30:00 becomes 08:30; the time string must be at
        // least five characters long or substring throws.
        sampletime.setText(sample.getSampleTime().substring(0, 5));
        TextView sampletype = (TextView) view1.findViewById(R.id.sampletype);
        String samplehdtype = sample.getSampleType();
        String type = "";
        // Codes 1 to 5 map to breakfast, lunch, dinner, morning snack and afternoon snack; any
        // other code leaves the label empty, and a null code throws in the string switch.
        switch (samplehdtype) {
            case "1":
                type = "早餐";
                break;
            case "2":
                type = "午餐";
                break;
            case "3":
                type = "晚餐";
                break;
            case "4":
                type = "上午点心";
                break;
            case "5":
                type = "下午点心";
                break;
        }
        sampletype.setText(type);
        ImageView tjjedit = (ImageView) view1.findViewById(R.id.tjjedit);
        // The final sample is captured so the click opens the sample bound on this pass.
        tjjedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("type", "sampleedit");
                intent.putExtra("id", sample.getId());
                context.startActivity(intent);
            }
        });
        ImageView iv_delete = (ImageView) view1.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("是否删除本条信息?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is sent and the sample is removed locally at once,
                        // without waiting for the reply.
                        deleteSample(sample.getId());
                        // Removes by object, so the first element equal to this sample goes,
                        // whatever its index is by now.
                        list.remove(sample);
                        notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // The dialog buttons exist only after show, so they are recoloured afterwards.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        });
        return view1;
    }

    public CheckInterface getCheckInterface() {
        return checkInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    private void deleteSample(String id) {
        // POST with the sample id and a 9000 ms connect timeout.
        PostRequest stringPostRequest = OkHttpUtils.post(BaseUrl.Url + "/app/supshopself/fsampledelete")
                .params("id", id)
                .connTimeOut(9000L);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                // The reply body is not read; the success toast shows whenever this callback runs.
                UtilTool.toast(context, "食品留样删除成功");
            }
        });
    }
}
