/*
 * Drives the basket as an expandable list of supplier groups, with each group's lines found in the
 * map under the group's id. The adapter keeps no state of its own: check flags, edit flags and
 * counts live on the StoreInfo and GoodsInfo objects, and every bind redraws from them. The three
 * listener setters have to be called before the user touches a row, because the click handlers
 * call the listeners unchecked. A count change goes to the basket screen first and is stored on
 * the server afterwards. A deletion goes to the server first, and the basket screen drops the line
 * only after the server agrees.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.GoodsInfo;
import com.lorbevia.merchant.Entity.StoreInfo;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The basket list: one group per supplier (check box, name, edit switch) with its lines (check
 * box, picture, name, spec, price, count with - and +, delete). Checks and count changes go to the
 * basket screen through the interfaces; a count change is stored with editbillnum, and a line is
 * removed with delbill before the basket screen drops it.
 */
public class ShopcatAdapter extends BaseExpandableListAdapter {

    /**
     * Receives check-box clicks after the adapter has already written the new state into the group
     * or line.
     */
    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * doIncrease and doDecrease get the count TextView so the handler can show the new count;
     * childDelete gets positions looked up after the server confirmed a removal.
     */
    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void childDelete(int groupPosition, int childPosition);
    }

    /**
     * Called after a group's own edit flag has been flipped and the list redrawn.
     */
    public interface GroupEditorListener {
        void groupEditor(int groupPosition);
    }

    private MyApplication myApplication;
    private List<StoreInfo> groups;
    /**
     * Keyed by StoreInfo id; every group needs an entry, since getChildrenCount and getChild read
     * it without a null check.
     */
    private Map<String, List<GoodsInfo>> childrens;
    private Context mcontext;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private GroupEditorListener groupEditorListener;

    public ShopcatAdapter(MyApplication myApplication, List<StoreInfo> groups, Map<String, List<GoodsInfo>> childrens, Context mcontext) {
        this.myApplication = myApplication;
        this.groups = groups;
        this.childrens = childrens;
        this.mcontext = mcontext;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setGroupEditorListener(GroupEditorListener groupEditorListener) {
        this.groupEditorListener = groupEditorListener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrens.get(groups.get(groupPosition).getId()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrens.get(groups.get(groupPosition).getId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, so they shift when a line or group is removed; hasStableIds
        // reports this.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_shopcat_group, null);
        }
        final StoreInfo group = groups.get(groupPosition);
        final CheckBox storeCheckBox = (CheckBox) convertView.findViewById(R.id.store_checkBox);
        TextView storeName = (TextView) convertView.findViewById(R.id.store_name);
        final TextView storeEdit = (TextView) convertView.findViewById(R.id.store_edit);
        storeName.setText(group.getName());
        // Drawn from the model on each bind, so a recycled group view never shows another
        // supplier's state.
        storeCheckBox.setChecked(group.isChoosed());
        storeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.setChoosed(storeCheckBox.isChecked());
                checkInterface.checkGroup(groupPosition, storeCheckBox.isChecked());
            }
        });
        // While the whole basket is in edit mode the per-group switch is hidden, and the group's
        // lines follow the screen-wide flag instead.
        storeEdit.setVisibility(group.isActionBarEditor() ? View.GONE : View.VISIBLE);
        // Shows 完成 while the group is being edited and 编辑 otherwise.
        storeEdit.setText(group.isEditor() ? "完成" : "编辑");
        storeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the redraw because getChildView reads it to swap the
                // data panel for the count editor, and the listener then sees the new value.
                group.setEditor(!group.isEditor());
                notifyDataSetChanged();
                groupEditorListener.groupEditor(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_shopcat_product1, null);
        }
        final StoreInfo group = groups.get(groupPosition);
        // Fetched through getChild, so it comes from the same map entry that getChildrenCount
        // counted.
        final GoodsInfo child = (GoodsInfo) getChild(groupPosition, childPosition);
        final CheckBox singleCheckBox = (CheckBox) convertView.findViewById(R.id.single_checkBox);
        ImageView goodsImage = (ImageView) convertView.findViewById(R.id.goods_image);
        TextView goodsName = (TextView) convertView.findViewById(R.id.goods_name);
        TextView goodsSize = (TextView) convertView.findViewById(R.id.goods_size);
        TextView goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
        TextView goodsBuyNum = (TextView) convertView.findViewById(R.id.goods_buyNum);
        RelativeLayout goodsData = (RelativeLayout) convertView.findViewById(R.id.goods_data);
        LinearLayout editGoodsData = (LinearLayout) convertView.findViewById(R.id.edit_goods_data);
        TextView reduceGoodsNum = (TextView) convertView.findViewById(R.id.reduce_goodsNum);
        final TextView goodsNum = (TextView) convertView.findViewById(R.id.goods_Num);
        TextView increaseGoodsNum = (TextView) convertView.findViewById(R.id.increase_goods_Num);
        TextView delGoods = (TextView) convertView.findViewById(R.id.del_goods);

        // Either the group's own switch or the screen-wide one puts the line into edit mode, where
        // the count editor and delete button replace the read-only panel. Example: isEditor false
        // with isActionBarEditor true still shows the editor.
        boolean editing = group.isEditor() || group.isActionBarEditor();
        editGoodsData.setVisibility(editing ? View.VISIBLE : View.GONE);
        goodsData.setVisibility(editing ? View.GONE : View.VISIBLE);

        goodsName.setText(child.getName());
        goodsSize.setText("规格:" + child.getSize());
        goodsPrice.setText("￥" + child.getPrice());
        // The same count appears twice: as x plus the count in the read-only panel, and as the
        // bare number in the editor.
        goodsBuyNum.setText("x" + child.getCount());
        goodsNum.setText(String.valueOf(child.getCount()));
        // An empty path loads the placeholder straight away instead of requesting BaseUrl.Url
        // alone; the path must not be null, since equals is called on it.
        if (child.getGoodsImg().equals("")) {
            Glide.with(mcontext).load(R.mipmap.zhanwei_image).into(goodsImage);
        } else {
            Glide.with(mcontext).load(BaseUrl.Url + child.getGoodsImg())
                    .placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).into(goodsImage);
        }
        singleCheckBox.setChecked(child.isChoosed());
        singleCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is written before the callback, as with the group box.
                child.setChoosed(singleCheckBox.isChecked());
                checkInterface.checkChild(groupPosition, childPosition, singleCheckBox.isChecked());
            }
        });
        increaseGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler runs first, and editbillnum then reads child.getCount(), so the
                // server receives the count as the handler left it.
                modifyCountInterface.doIncrease(groupPosition, childPosition, goodsNum, singleCheckBox.isChecked());
                editbillnum(child);
            }
        });
        reduceGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order when decreasing: the handler, then storing the resulting count.
                modifyCountInterface.doDecrease(groupPosition, childPosition, goodsNum, singleCheckBox.isChecked());
                editbillnum(child);
            }
        });
        delGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The line is not removed here; delbill removes it only after the server agrees.
                delbill(child, groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report no selection; all interaction goes through their buttons and the check
        // box.
        return false;
    }

    /** Stores the line's count on the server. */
    private void editbillnum(GoodsInfo child) {
        // Only a failed reply has an effect. A resCode other than "0" shows the server's resDesc,
        // and a reply that is not JSON or lacks those keys shows a general failure toast. In
        // neither case is the local count changed back.
        OkHttpUtils.post(BaseUrl.editbillnum)
                .params("id", child.getBillId())
                .params("count", String.valueOf(child.getCount()))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "修改数量: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            if (!js.getString("resCode").equals("0")) {
                                ToastUtils.showShortToast(mcontext, js.getString("resDesc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(mcontext, "修改数量失败");
                        }
                    }
                });
    }

    /** Removes the line from the server's basket, then from the basket screen. */
    private void delbill(final GoodsInfo child, final int groupPosition, final int childPosition) {
        OkHttpUtils.post(BaseUrl.delbill)
                .params("id", child.getBillId())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "删除: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            if (js.getString("resCode").equals("0")) {
                                // Positions are looked up again here instead of taken from the
                                // click, because groups and lines may have shifted while the
                                // request was pending. The search stops at the first group whose
                                // list contains the line, matched by equals, and if no group does,
                                // nothing is removed.
                                for (int i = 0; i < groups.size(); i++) {
                                    List<GoodsInfo> lines = childrens.get(groups.get(i).getId());
                                    int j = lines == null ? -1 : lines.indexOf(child);
                                    if (j >= 0) {
                                        modifyCountInterface.childDelete(i, j);
                                        break;
                                    }
                                }
                            } else {
                                // On a refusal the server's message is shown and the line stays.
                                ToastUtils.showShortToast(mcontext, js.getString("resDesc"));
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be read leaves the line in place and shows no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
