/*
 * Keeps a growing list of items for a ListView and a page counter. The counter starts at 1 and
 * goes up by one for each non-empty batch appended, so callers can ask for pages by the returned
 * string. resetItems clears both the list and the counter before adding the first batch.
 * Subclasses supply getView.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据适配器封装类，主要用于分页加载数据
 *
 * @param <DATA>
 *            列表数据类型
 */
public class DataListAdapter<DATA> extends BaseAdapter {
	
	protected Context context;
	protected LayoutInflater inflater;
	protected List<DATA> items = new ArrayList<DATA>();
	
	/**
	 * 页数从1开始。
	 */
	private int pageIndex = 1;
	
	public DataListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public final List<DATA> getItems() {
		return items;
	}
	
	/**
	 * 追加数据，有新数据时页数自增一页。
	 */
	public final void addItems(List<DATA> datas) {
		// A null or empty batch changes nothing, so neither the list nor the page counter moves
		// when a page comes back empty.
		if (datas != null && datas.size() > 0) {
			++pageIndex;
			 items.addAll(datas);
			notifyDataSetChanged();
		}
	}
	
	public final void addData(List<DATA> datas) {
		addItems(datas);
	}

	public final void setData(List<DATA> datas) {
		resetItems(datas);
	}

	public final String getNextPage() {
		return getPage();
	}

	/** The race lists page by this value: the next page to request. */
	public final String getLastId() {
		return getPage();
	}

	/**
	 * 获取当前加载到的页数。
	 */
	public final String getPage() {
		return String.valueOf(pageIndex);
	}
	
	/**
	 * 重置数据源。
	 */
	public final void resetItems(List<DATA> datas) {
		this.items.clear();
		pageIndex=1;
		// The view is told the list is empty before addItems runs, so with a null or empty batch
		// it still shows the cleared list.
		this.notifyDataSetChanged();
		addItems(datas);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
