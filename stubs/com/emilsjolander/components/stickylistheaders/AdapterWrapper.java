// Stand-in for the sticky list headers library (com.emilsjolander.components.stickylistheaders): the
// adapter that wraps a StickyListHeadersAdapter. Items pass straight through; no header views are
// made. Only the members this app calls.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.WrapperDataSetObserver;

public class AdapterWrapper extends BaseAdapter {

	public interface OnHeaderClickListener {
		void onHeaderClick(View header, int itemPosition, long headerId);
	}

	/**
	 * The wrapped adapter.
	 */
	public final StickyListHeadersAdapter a;

	private final List<View> headerCache = new ArrayList<View>();
	private OnHeaderClickListener onHeaderClickListener;

	/**
	 * Watches the wrapped adapter through the app's WrapperDataSetObserver.
	 */
	public AdapterWrapper(Context context, StickyListHeadersAdapter adapter) {
		this.a = adapter;
		adapter.registerDataSetObserver(new WrapperDataSetObserver(this));
	}

	/**
	 * The cache of header views (live; invalidation clears it).
	 */
	public static List<View> a(AdapterWrapper wrapper) {
		return wrapper.headerCache;
	}

	/**
	 * Tells this wrapper's own observers that its data is invalid.
	 */
	public static void b(AdapterWrapper wrapper) {
		wrapper.notifyDataSetInvalidated();
	}

	/**
	 * Tells this wrapper's own observers that its data changed.
	 */
	public static void c(AdapterWrapper wrapper) {
		wrapper.notifyDataSetChanged();
	}

	/**
	 * The header click listener, or null.
	 */
	public static OnHeaderClickListener d(AdapterWrapper wrapper) {
		return wrapper.onHeaderClickListener;
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		this.onHeaderClickListener = listener;
	}

	@Override
	public int getCount() {
		return a.getCount();
	}

	@Override
	public Object getItem(int position) {
		return a.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return a.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return a.getView(position, convertView, parent);
	}
}
