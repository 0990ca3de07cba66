/*
 * Click listener bound to one header position: a click reads that position's header id from
 * wrapper.a and hands the view, position and id to whatever AdapterWrapper.d returns.
 */
package unnamed;

import android.view.View;

import com.emilsjolander.components.stickylistheaders.AdapterWrapper;

public class HeaderClickListener implements View.OnClickListener {
	private final int headerPosition;
	final AdapterWrapper wrapper;

	public HeaderClickListener( AdapterWrapper adapterWrapper, int headerPosition ) {
		this.wrapper = adapterWrapper;
		this.headerPosition = headerPosition;
	}

	@Override
	public void onClick( View v ) {
		// If AdapterWrapper.d returns null, the click is a no-op and the header id lookup is
		// skipped too.
		if ( AdapterWrapper.d( wrapper ) != null ) {
			long headerId = wrapper.a.getHeaderId( headerPosition );
			AdapterWrapper.d( wrapper ).onHeaderClick( v, headerPosition, headerId );
		}
	}
}
