/*
 * Relays header clicks from the adapter wrapper to whatever StickyListHeadersListView.a returns
 * for the list view, adding the list view as the first argument and false as the last.
 */
package unnamed;

import android.view.View;

import com.emilsjolander.components.stickylistheaders.AdapterWrapper.OnHeaderClickListener;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

public class HeaderClickForwarder implements OnHeaderClickListener {

	final StickyListHeadersListView listView;

	public HeaderClickForwarder( StickyListHeadersListView listView ) {
		this.listView = listView;
	}

	@SuppressWarnings ( "synthetic-access" )
	@Override
	public void onHeaderClick( View header, int itemPosition, long headerId ) {
		// When that call returns null, the click is dropped and nothing else happens.
		if ( StickyListHeadersListView.a( listView ) != null ) {
			StickyListHeadersListView.a( listView ).onHeaderClick( listView, header, itemPosition, headerId, false );
		}
	}
}
