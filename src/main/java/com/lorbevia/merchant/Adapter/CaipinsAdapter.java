/*
 * Backs a two-level check list of dishes: the groups are the CaiType list, and each group's dishes
 * are looked up in the map under that group's id. Views are recycled, so every bind rewrites the
 * texts and the check state from the model objects and installs fresh click listeners tied to the
 * current positions. A click first writes the new state into the model, then hands it to
 * CheckInterface. setCheckInterface has to be called before the first click, since the handlers
 * call it unchecked.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorbevia.merchant.Entity.Cai;
import com.lorbevia.merchant.Entity.CaiType;
import com.lorbevia.merchant.R;

import java.util.List;
import java.util.Map;

/**
 * The dishes under their categories: name and price. A check box on each group and each child marks it chosen and reports the change through
 * CheckInterface, which settles the other boxes.
 */
public class CaipinsAdapter extends BaseExpandableListAdapter {
    private List<CaiType> groups;
    /**
     * Keyed by CaiType id; a group with no entry counts as having no dishes.
     */
    private Map<String, List<Cai>> children;
    private Context context;
    private CheckInterface checkInterface;

    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    public CaipinsAdapter(List<CaiType> groups, Map<String, List<Cai>> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    private List<Cai> childList(int groupPosition) {
        // Yields null when the map holds no list for this group's id.
        return children.get(groups.get(groupPosition).getId());
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Cai> list = childList(groupPosition);
        // Example: a group whose id is missing from the map gives 0, so the list never asks
        // getChild for that group.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id changes whenever the lists
        // are reordered.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_group_check, null);
        }
        final CaiType group = groups.get(groupPosition);
        ((TextView) view.findViewById(R.id.group_name)).setText(group.getName());
        final CheckBox check = (CheckBox) view.findViewById(R.id.group_check);
        // Set before the listener is attached; setChecked does not fire an OnClickListener, so
        // redrawing a row reports no change.
        check.setChecked(group.isChoosed());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is written before the callback, so the callback already reads the
                // group's new state.
                group.setChoosed(check.isChecked());
                checkInterface.checkGroup(groupPosition, check.isChecked());
            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_record, null);
            // Hidden only when the row is inflated; a recycled row comes from the same layout and
            // stays hidden.
            view.findViewById(R.id.tjjedit).setVisibility(View.GONE);
        }
        final Cai item = childList(groupPosition).get(childPosition);
        ((TextView) view.findViewById(R.id.record_text1)).setText(item.getName());
        ((TextView) view.findViewById(R.id.record_text2)).setText("￥" + item.getPrice());
        final CheckBox check = (CheckBox) view.findViewById(R.id.record_check);
        // Made visible on every bind, so the row does not depend on how the shared layout starts.
        check.setVisibility(View.VISIBLE);
        check.setChecked(item.isChoosed());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as for groups: model first, then the callback with both positions.
                item.setChoosed(check.isChecked());
                checkInterface.checkChild(groupPosition, childPosition, check.isChecked());
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
