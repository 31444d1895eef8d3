/*
 * Draws the class bar of the frequent list, one text item per Category, marked chosen according to
 * each Category's own flag. The adapter never changes those flags: the screen flips them, then
 * calls setCategoryList or notifyDataSetChanged to redraw. The screen learns of taps through
 * OnItemClickListener, which receives the tapped position. clear and setCategoryList swap the list
 * being shown and refresh the bar.
 */
package com.lorbevia.merchant.Commonly;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbevia.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal class bar of the frequent list: one name per class of the list it is given (the
 * caller's own list, shared), the chosen one marked; a tap reports its position.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Not final, because clear and setCategoryList replace it; getItemCount and binding always
     * read whichever list is current.
     */
    private List<Category> categoryList;
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    /** Lets go of the list shown (the caller's list is left as it is). */
    public void clear() {
        // With a fresh empty list, getItemCount returns 0 and the bar empties.
        categoryList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Category category = categoryList.get(position);
        holder.name.setText(category.getSortName());
        holder.name.setSelected(category.isSeleted());
        // The text colour switches between the two colour resources by the flag, so a recycled
        // holder always takes the colour of the class it now shows.
        holder.name.setTextColor(context.getResources().getColor(category.isSeleted() ? R.color.bcolor : R.color.black));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports only the position; the caller looks the Category up in its own list.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.category_name);
        }
    }
}
