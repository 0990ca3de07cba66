/*
 * On invalidation, clears the collection returned by AdapterWrapper.a and then calls
 * AdapterWrapper.b; on change, calls AdapterWrapper.c, each time for the same wrapper.
 */
package unnamed;

import android.database.DataSetObserver;

import com.emilsjolander.components.stickylistheaders.AdapterWrapper;

public class WrapperDataSetObserver extends DataSetObserver {
	final AdapterWrapper wrapper;

	public WrapperDataSetObserver( AdapterWrapper wrapper ) {
		this.wrapper = wrapper;
	}

	@Override
	public void onInvalidated() {
		AdapterWrapper.a( wrapper )
			.clear();
		AdapterWrapper.b( wrapper );
	}

	@Override
	public void onChanged() {
		AdapterWrapper.c( wrapper );
	}
}
