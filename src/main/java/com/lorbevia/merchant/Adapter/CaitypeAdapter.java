/*
 * Edits the list of dish categories in place: each row holds an editable name, a hidden id and a
 * delete icon. Typing writes straight back into the CaiType objects, so the caller reads the
 * edited names from the list it passed in. Deleting a row with an empty id just drops it locally.
 * A row with an id is confirmed in a dialog and then posted to the server on a background thread,
 * and the outcome comes back through the handler as a toast and a list refresh.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.CaiType;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StreamUtils;
import com.lorbevia.merchant.Util.UtilTool;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class CaitypeAdapter extends BaseAdapter {
    Context context;
    List<CaiType> list;

    public CaitypeAdapter(Context context, List<CaiType> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Every call inflates a new row, so the tag check below removes a watcher only if one was
        // already attached to this fresh EditText.
        view = View.inflate(context, R.layout.item_caitype, null);
        TextView tvid = view.findViewById(R.id.yincangid);
        // Hidden field carrying the category id. It is empty for rows added locally and not yet
        // saved.
        tvid.setText(list.get(i).getId());
        ImageView deletetype = view.findViewById(R.id.deletetype);
        deletetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id means the category exists only in this list, so it is removed
                // without a server call.
                if (TextUtils.isEmpty(list.get(i).getId())) {
                    list.remove(list.get(i));
                    notifyDataSetChanged();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("确认删除该菜品类别及该类别下的菜品吗?");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteType(list.get(i));
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The dialog's buttons can be fetched only after show, so their colors are set
                    // afterwards.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                }
            }
        });
        final EditText et = view.findViewById(R.id.et_caitype);
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        // The text is filled in before the watcher is attached, so loading the row does not write
        // back into the item.
        et.setText(list.get(i).getName());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the position captured by getView, not the watcher's shadowing parameters,
                // to update the name of that item.
                list.get(i).setName(editable.toString());
            }
        };
        //关联到最近的一个EditText
        et.addTextChangedListener(watcher);
        et.setTag(watcher);
        //清除焦点，空白项再抢焦点
        et.clearFocus();
        // A blank name, such as a newly added category, takes focus so typing can start at once.
        if (et.getText().toString().equals("")) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
        }

        return view;
    }

    public void deleteType(final CaiType caiType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The category id travels as a query parameter on a POST with a 10-second
                    // connect timeout.
                    URL url = new URL(BaseUrl.Url +"/app/supshop/menutypedelete?id=" + caiType.getId());
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setConnectTimeout(10 * 1000);
                    String resd = "";
                    // A non-200 response leaves the message empty, so the toast shows blank text.
                    if (con.getResponseCode() == 200) {
                        InputStream in = con.getInputStream();
                        String result = StreamUtils.streamToString(in);
                        JSONObject object = new JSONObject(result);
                        // The item is removed only when resCode is not "1". The removal is posted
                        // to the handler ahead of the message queued below, so it runs first and
                        // the later notifyDataSetChanged redraws without it. On both paths the
                        // server's resDesc becomes the toast text.
                        if ("1".equals(object.getString("resCode"))) {
                            resd = object.getString("resDesc");
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    list.remove(caiType);
                                }
                            });
                        }
                        resd = object.getString("resDesc");
                    }
                    Message msg = Message.obtain();
                    msg.obj = resd;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    // Any failure, including network or JSON errors, reports the fixed
                    // delete-failed text.
                    msg.obj = "删除失败";
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Created with the looper of the thread that constructs the adapter, so messages sent from the
     * worker thread are handled there, not on the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UtilTool.toast(context, msg.obj.toString());
            notifyDataSetChanged();
        }
    };

}
