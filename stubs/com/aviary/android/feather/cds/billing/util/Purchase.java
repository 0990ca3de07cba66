// Stand-in for the image editor SDK (com.aviary.android.feather): a purchase record,
// here a plain value of sku and order id.
package com.aviary.android.feather.cds.billing.util;

public class Purchase {
	private final String sku;
	private final String orderId;

	public Purchase(String sku, String orderId) {
		this.sku = sku;
		this.orderId = orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}

	@Override
	public String toString() {
		return "Purchase(sku=" + sku + ", orderId=" + orderId + ")";
	}
}
