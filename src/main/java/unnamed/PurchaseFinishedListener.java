/*
 * Handles the end of an in-app purchase for one pack, using the pack id, sku, order id, payload
 * and title captured at construction. The callback logs the result, returns early if the dialog
 * has lost its Context, and shows a short toast for most failures. It passes successful purchases
 * to IAPDialogMain.a with the dialog, then calls another IAPDialogMain.a overload with the
 * captured values and the success flag.
 */
package unnamed;

import android.widget.Toast;

import com.aviary.android.feather.cds.billing.util.IabHelper.OnIabPurchaseFinishedListener;
import com.aviary.android.feather.cds.billing.util.IabResult;
import com.aviary.android.feather.cds.billing.util.Purchase;
import com.aviary.android.feather.widget.IAPDialogMain;

public class PurchaseFinishedListener implements OnIabPurchaseFinishedListener {

	final IAPDialogMain dialog;
	private final long packId;
	private final String payload;
	private final String title;
	private final String sku;
	private final String orderId;

	public PurchaseFinishedListener( IAPDialogMain iapDialogMain, long packId, String sku, String orderId, String payload,
		String title ) {
		dialog = iapDialogMain;
		this.packId = packId;
		this.sku = sku;
		this.orderId = orderId;
		this.payload = payload;
		this.title = title;
	}

	@SuppressWarnings ( "synthetic-access" )
	@Override
	public void onIabPurchaseFinished( IabResult result, Purchase purchase ) {
		IAPDialogMain.a.log( "Purchase finished: " + result + ", purchase: " + purchase );
		// The toast and the final call both need a Context, so without one the callback stops
		// here.
		if ( null == dialog.getContext() ) {
			IAPDialogMain.a.error( "context is null" );
			return;
		}

		if ( result.isFailure() ) {

			switch ( result.getResponse() ) {
				// Response -1005 shows no toast; every other failure code shows the result
				// message.
				case -1005:
					break;
				default:
					Toast.makeText( dialog.getContext(), result.getMessage(), Toast.LENGTH_SHORT )
						.show();
					break;
			}

		} else {
			IAPDialogMain.a( dialog, purchase, packId, sku, orderId, payload );
		}

		// This runs after both branches, so failures and successes alike reach this overload.
		IAPDialogMain.a( dialog.getContext(), packId, sku, orderId, title, payload, result.isSuccess() );
	}
}
