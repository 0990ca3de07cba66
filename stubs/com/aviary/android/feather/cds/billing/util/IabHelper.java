// Stand-in for the image editor SDK (com.aviary.android.feather): its in-app billing
// helper, here only holding the purchase-finished callback. Billing is not rebuilt: nothing here
// makes or confirms a purchase.
package com.aviary.android.feather.cds.billing.util;

public final class IabHelper {

	private IabHelper() {
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}
}
