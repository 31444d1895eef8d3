/*
 * Feeds the banner library one page per text. Each holder is a TextView built in code that fills
 * its parent, is centred vertically, stays on one line and uses a fixed dark colour. Binding only
 * sets the page's string.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner of one-line texts (the home broadcast): each page is a single line of text.
 */
public class TextBannerAdapter extends BannerAdapter<String, TextBannerAdapter.TextHolder> {

    public TextBannerAdapter(List<String> texts) {
        super(texts);
    }

    @Override
    public TextHolder onCreateHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // MATCH_PARENT on both axes makes the view fill the page, so CENTER_VERTICAL places the
        // line in the page's middle.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Single-line mode keeps a long text on one line instead of wrapping onto a second one.
        textView.setSingleLine(true);
        textView.setTextColor(Color.parseColor("#131314"));
        return new TextHolder(textView);
    }

    @Override
    public void onBindView(TextHolder holder, String data, int position, int size) {
        // position and size are ignored; each page shows only its own string.
        holder.textView.setText(data);
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the item view as a TextView, so binding needs no lookup or cast.
         */
        final TextView textView;

        TextHolder(@NonNull TextView view) {
            super(view);
            textView = view;
        }
    }
}
