// Stand-in for the image editor SDK (com.aviary.android.feather): the buy button of a
// pack row. It only keeps the option and pack id it was given.
package com.aviary.android.feather.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.aviary.android.feather.widget.IAPDialogMain.PackOptionWithPrice;

public class IAPBuyButton extends FrameLayout {
	private PackOptionWithPrice packOption;
	private long packId = -1;

	public IAPBuyButton(Context context) {
		super(context);
	}

	public void setPackOption(PackOptionWithPrice option, long packId) {
		this.packOption = option;
		this.packId = packId;
	}

	public PackOptionWithPrice getPackOption() {
		return packOption;
	}

	/**
	 * The pack id last given, or -1 before any.
	 */
	public long getPackId() {
		return packId;
	}
}
