/*
 * Pages a ViewPager over a map from page index to item lists. getCount is the map's size, and
 * instantiateItem builds a MyGridView from the list stored under key position, adds it to the
 * container and returns that view as the page key, which isViewFromObject matches by identity and
 * destroyItem removes.
 */
package com.bravavan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bravavan.flashlight.MyGridView;
import com.bravavan.model.WanNengModel;

import java.util.ArrayList;
import java.util.HashMap;

public class MyViewPagerAdapter extends PagerAdapter {
	private Context mContext;
	HashMap<Integer, ArrayList<WanNengModel>> datalist;

	public MyViewPagerAdapter(Context mContext,
			HashMap<Integer, ArrayList<WanNengModel>> datalist) {
		super();
		this.mContext = mContext;
		this.datalist = datalist;
		
		 // This print reads key 0 and its first item, so the map must hold a non-empty list under
		 // 0 when the adapter is built.
		 System.out.println(">>>>MyViewPagerAdapter>>"+datalist.size()+"  "+datalist.get(0).get(0).getName());
		

	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	 //实例化物品
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		 System.out.println("instantiateItem"+String.valueOf(datalist.get(position)));
		
		MyGridView myGridView = new MyGridView(mContext, datalist.get(position));
		container.addView(myGridView);
		return myGridView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
