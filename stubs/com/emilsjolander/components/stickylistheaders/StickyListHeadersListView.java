// Stand-in for the sticky list headers library (com.emilsjolander.components.stickylistheaders): the
// list view. No header is drawn; it only keeps its listeners and which item the sticky header
// belongs to. Only the members this app calls, plus getters to read that state.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import unnamed.ScrollForwarder;

public class StickyListHeadersListView extends ListView {

	public interface OnHeaderClickListener {
		void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
				boolean currentlySticky);
	}

	private OnHeaderClickListener onHeaderClickListener;
	private OnScrollListener onScrollListener;
	private int headerPosition = -1;
	private int headerResetCount;

	/**
	 * The list's own scroll events go through the app's ScrollForwarder: first to the outer listener
	 * set with setOnScrollListener, then to the sticky header.
	 */
	public StickyListHeadersListView(Context context) {
		super(context);
		super.setOnScrollListener(new ScrollForwarder(this));
	}

	/**
	 * The header click listener, or null.
	 */
	public static OnHeaderClickListener a(StickyListHeadersListView list) {
		return list.onHeaderClickListener;
	}

	/**
	 * Resets the header state after a data change: no current header, counted, and a new layout
	 * requested.
	 */
	public static void b(StickyListHeadersListView list) {
		list.headerPosition = -1;
		list.headerResetCount++;
		list.requestLayout();
	}

	/**
	 * The outer scroll listener, or null.
	 */
	public static OnScrollListener c(StickyListHeadersListView list) {
		return list.onScrollListener;
	}

	/**
	 * Makes the sticky header the one for the item at firstVisibleItem.
	 */
	public static void a(StickyListHeadersListView list, int firstVisibleItem) {
		list.headerPosition = firstVisibleItem;
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		this.onHeaderClickListener = listener;
	}

	/**
	 * Keeps the outer listener; the list's own listener stays in place and forwards to it.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		this.onScrollListener = listener;
	}

	/**
	 * The item position the sticky header was last set for, or -1 when there is none.
	 */
	public int getHeaderPosition() {
		return headerPosition;
	}

	/**
	 * How many times the header state was reset.
	 */
	public int getHeaderResetCount() {
		return headerResetCount;
	}
}
