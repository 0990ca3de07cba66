// Stand-in for the image editor SDK (com.aviary.android.feather): its in-app purchase
// dialog view. Only the members this app calls; the static calls log what they get to the
// logger a, and a handed-on purchase is also kept on the dialog. No purchase is ever made here.
package com.aviary.android.feather.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

import com.aviary.android.feather.cds.billing.util.Purchase;
import com.aviary.android.feather.common.log.LoggerFactory;

public class IAPDialogMain extends FrameLayout {

	public static LoggerFactory.Logger a = LoggerFactory.getLogger("IAPDialogMain");

	private Purchase lastPurchase;

	public IAPDialogMain(Context context) {
		super(context);
	}

	/**
	 * The download status of the dialog's packs changed; uri may be null.
	 */
	public static void a(IAPDialogMain dialog, Uri uri) {
		a.info("download status changed: " + uri);
	}

	/**
	 * A purchase to hand on for the given pack; the dialog keeps it as its last purchase.
	 */
	public static void a(IAPDialogMain dialog, Purchase purchase, long packId, String sku, String orderId,
			String payload) {
		dialog.lastPurchase = purchase;
		a.info("purchase handed on: packId=" + packId + ", sku=" + sku + ", orderId=" + orderId + ", payload="
				+ payload + ", purchase=" + purchase);
	}

	/**
	 * The final report of a purchase attempt, successful or not.
	 */
	public static void a(Context context, long packId, String sku, String orderId, String title, String payload,
			boolean success) {
		a.info("purchase finished: packId=" + packId + ", sku=" + sku + ", orderId=" + orderId + ", title=" + title
				+ ", payload=" + payload + ", success=" + success);
	}

	/**
	 * The last purchase handed on to this dialog, or null.
	 */
	public Purchase getLastPurchase() {
		return lastPurchase;
	}

	/**
	 * A pack's purchase option together with its shown price.
	 */
	public static class PackOptionWithPrice {
		public final String option;
		public final String price;

		public PackOptionWithPrice(String option, String price) {
			this.option = option;
			this.price = price;
		}

		@Override
		public String toString() {
			return option + " " + price;
		}
	}
}
