/*
 * Sends both data-set change and invalidation events from an adapter to
 * StickyListHeadersListView.b for the observed list view, so both cases take the same path.
 */
package unnamed;

import android.database.DataSetObserver;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

public class ListDataSetObserver extends DataSetObserver {

	final StickyListHeadersListView listView;

	public ListDataSetObserver( StickyListHeadersListView listView ) {
		this.listView = listView;
	}

	@SuppressWarnings ( "synthetic-access" )
	@Override
	public void onChanged() {
		StickyListHeadersListView.b( listView );
	}

	@SuppressWarnings ( "synthetic-access" )
	@Override
	public void onInvalidated() {
		StickyListHeadersListView.b( listView );
	}
}
