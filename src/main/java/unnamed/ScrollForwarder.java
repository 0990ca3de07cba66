/*
 * Scroll listener that relays both scroll callbacks to whatever StickyListHeadersListView.c
 * returns for the list view, when that is non-null. On scroll it also hands the first visible
 * position to StickyListHeadersListView.a.
 */
package unnamed;

import android.os.Build;
import android.widget.AbsListView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

public class ScrollForwarder implements AbsListView.OnScrollListener {

	final StickyListHeadersListView listView;

	public ScrollForwarder( StickyListHeadersListView listView ) {
		this.listView = listView;
	}

	@SuppressWarnings ( "synthetic-access" )
	@Override
	public void onScrollStateChanged( AbsListView view, int scrollState ) {
		if ( StickyListHeadersListView.c( listView ) != null ) {
			StickyListHeadersListView.c( listView ).onScrollStateChanged( view, scrollState );
		}
	}

	@SuppressWarnings ( "synthetic-access" )
	@Override
	public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount ) {
		if ( StickyListHeadersListView.c( listView ) != null ) {
			StickyListHeadersListView.c( listView ).onScroll( view, firstVisibleItem, visibleItemCount,
				totalItemCount );
		}

		// That extra call runs only on API level 8 (Froyo) and later; on older platforms only the
		// relay happens.
		if ( Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO ) {
			StickyListHeadersListView.a( listView, firstVisibleItem );
		}
	}
}
