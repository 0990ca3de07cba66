// Stand-in for the sticky list headers library (com.emilsjolander.components.stickylistheaders): the
// adapter contract, a ListAdapter that also names each item's header.
package com.emilsjolander.components.stickylistheaders;

import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

	/**
	 * The id of the header the item at position belongs to; items sharing a header share an id.
	 */
	long getHeaderId(int position);
}
