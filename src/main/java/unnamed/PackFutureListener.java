package unnamed;

import android.util.Pair;

import com.aviary.android.feather.common.threading.Future;
import com.aviary.android.feather.common.threading.FutureListener;
import com.aviary.android.feather.widget.IAPDialogMain.PackOptionWithPrice;

class PackFutureListener implements FutureListener<Pair<Long, PackOptionWithPrice>> {

	final PackItemHolder item;

	PackFutureListener( PackItemHolder item ) {
		this.item = item;
	}

	@Override
	public void onFutureDone( Future<Pair<Long, PackOptionWithPrice>> future ) {
		Pair<Long, PackOptionWithPrice> result = null;
		try {
			if ( null != future ) {
				result = future.get();
			}

		} catch ( Throwable e ) {
			return;
		}

		// No result, or a result for a pack other than the holder's current packId, is dropped, so
		// a reused row never shows another pack's price.
		if ( null != result && item.packId == result.first.longValue() ) {
			item.buyButton.setPackOption( result.second, item.packId );
		}
	}
}
