/*
 * Feeds a grid of WanNengModel items, each drawn as an icon above its name. The adapter keeps the
 * list reference given to the constructor and reads it on every call, and it uses the position as
 * the item id.
 */
package com.bravavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavan.flashlight.R;
import com.bravavan.model.WanNengModel;

import java.util.ArrayList;

/**
 * 万能页面的格子：图标在上，名称在下
 */
public class GridViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<WanNengModel> list;

	public GridViewAdapter(Context context, ArrayList<WanNengModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its inflated layout, so only the image and the name are reset for
		// the new position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.item_image)).setImageResource(list.get(position).getImage());
		((TextView) convertView.findViewById(R.id.item_name)).setText(list.get(position).getName());
		return convertView;
	}
}
