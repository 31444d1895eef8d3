/*
 * Abstract source of the item count and item views for a rolling text display; subclasses supply
 * both.
 */
package com.lorbevia.merchant.View;

import android.content.Context;
import android.view.View;

/**
 * 滚动文字效果Adapter类
 * 
 */
public abstract class RollingTextAdapter {

	public abstract int getCount();

	public abstract View getView(Context context, View convertView, int position);
}
