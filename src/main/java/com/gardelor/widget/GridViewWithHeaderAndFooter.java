/*
 * Wraps the caller's adapter so the grid first shows one row per header, then the real items. Each
 * header takes columns cells: the first holds the header stretched to the grid's width, and the
 * rest are invisible fillers of its height. Item positions therefore shift by headers times
 * columns. onMeasure watches the column count and refreshes the adapter when it changes, because
 * that shift depends on it.
 */
package com.gardelor.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid view whose header views each fill a whole row above the items. Headers must be added
 * before setAdapter.
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private final List<View> headers = new ArrayList<View>();
	private HeaderAdapter headerAdapter;
	/**
	 * Never below 1, since getView divides by it and takes remainders by it.
	 */
	private int columns = 1;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addHeaderView(View view) {
		FullWidthLayout row = new FullWidthLayout(getContext());
		row.addView(view);
		headers.add(row);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
		super.setAdapter(headerAdapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Clamped to 1, so a column count not yet known cannot give zero cells per header or a
		// division by zero.
		int now = Math.max(1, getNumColumns());
		if (now != columns) {
			columns = now;
			if (headerAdapter != null) {
				// Every position depends on columns, so the grid must reread counts and views
				// after a change.
				headerAdapter.notifyDataSetChanged();
			}
		}
	}

	/** Header cell that takes the width of the whole grid, not of one column. */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Takes the grid's measured width minus this layout's own padding, exactly, whatever
			// width the column offered. The height spec is left as given.
			int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	/**
	 * Puts each header in the first cell of its own row; the other cells of that row are empty
	 * views of the header's height.
	 */
	private class HeaderAdapter extends BaseAdapter {
		final ListAdapter wrapped;

		HeaderAdapter(ListAdapter wrapped) {
			this.wrapped = wrapped;
			wrapped.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerCells() {
			// Two headers at 3 columns give 6 cells before the first item, and 8 cells at 4
			// columns.
			return headers.size() * columns;
		}

		@Override
		public int getCount() {
			return headerCells() + wrapped.getCount();
		}

		@Override
		public Object getItem(int position) {
			// Header cells have no item and id -1. Other positions shift back by headerCells, so
			// position 7 with 6 header cells is wrapped item 1.
			return position < headerCells() ? null : wrapped.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCells() ? -1 : wrapped.getItemId(position - headerCells());
		}

		@Override
		public boolean hasStableIds() {
			return wrapped.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerCells() && wrapped.isEnabled(position - headerCells());
		}

		@Override
		public int getViewTypeCount() {
			return wrapped.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// Header cells report the header-or-footer type, which the list does not recycle, so
			// getViewTypeCount need not count it.
			return position < headerCells() ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
					: wrapped.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells()) {
				return wrapped.getView(position - headerCells(), convertView, parent);
			}
			// Integer division picks the header row and the remainder picks the cell in it. At 3
			// columns, position 4 is header 1, cell 1, which gets a filler.
			final View header = headers.get(position / columns);
			if (position % columns == 0) {
				return header;
			}
			View filler = new View(parent.getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// Matches the header's last measured height so the row keeps the header's
					// height.
					setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
				}
			};
			// Invisible views are still laid out, so the filler keeps its space.
			filler.setVisibility(INVISIBLE);
			return filler;
		}
	}
}
