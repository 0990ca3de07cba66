/*
 * AdapterWrapper that also implements SectionIndexer by passing all three indexer calls straight
 * to the wrapped adapter, with results returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.widget.SectionIndexer;

import com.emilsjolander.components.stickylistheaders.AdapterWrapper;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;

public class SectionIndexingAdapterWrapper extends AdapterWrapper implements SectionIndexer {
	final SectionIndexer sectionIndexer;

	public SectionIndexingAdapterWrapper( Context context, StickyListHeadersAdapter adapter ) {
		super( context, adapter );
		// The constructor casts the adapter, so an adapter without SectionIndexer fails with
		// ClassCastException here, not at the first indexer call.
		sectionIndexer = (SectionIndexer) adapter;
	}

	@Override
	public int getPositionForSection( int section ) {
		return sectionIndexer.getPositionForSection( section );
	}

	@Override
	public int getSectionForPosition( int position ) {
		return sectionIndexer.getSectionForPosition( position );
	}

	@Override
	public Object[] getSections() {
		return sectionIndexer.getSections();
	}

}
