/*
 * Holds the views and pack identity of one pack row, plus a price listener that is created once
 * per holder and refers back to it.
 */
package unnamed;

import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.aviary.android.feather.common.threading.FutureListener;
import com.aviary.android.feather.widget.IAPBuyButton;
import com.aviary.android.feather.widget.IAPDialogMain.PackOptionWithPrice;

class PackItemHolder {
	ImageView iconView;
	TextView titleView;
	TextView priceView;
	IAPBuyButton buyButton;
	String packName;
	/**
	 * PackFutureListener compares a price result's first value with this id and drops any
	 * mismatch, so this must be reset whenever the row is rebound to another pack.
	 */
	long packId;

	final PackAdapter adapter;
	FutureListener<Pair<Long, PackOptionWithPrice>> priceListener;

	PackItemHolder( final PackAdapter adapter ) {
		this.adapter = adapter;
		priceListener = new PackFutureListener( this );
	}
}
