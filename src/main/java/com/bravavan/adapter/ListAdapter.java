/*
 * Lists CuiMainModel entries as single text rows, reading each name from the list it was given,
 * and uses the position as the row id.
 */
package com.bravavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavan.flashlight.R;
import com.bravavan.model.CuiMainModel;

import java.util.ArrayList;

/**
 * 催眠曲列表：每行显示曲名
 */
public class ListAdapter extends BaseAdapter {
	private ArrayList<CuiMainModel> list;
	private Context context;

	public ListAdapter(ArrayList<CuiMainModel> list, Context context) {
		this.list = list;
		this.context = context;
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
		if (convertView == null) {
			// The inflated cuimian_item root is cast straight to TextView below, so that layout's
			// root view must be a TextView or the cast throws ClassCastException.
			convertView = LayoutInflater.from(context).inflate(R.layout.cuimian_item, parent, false);
		}
		((TextView) convertView).setText(list.get(position).getName());
		return convertView;
	}
}
