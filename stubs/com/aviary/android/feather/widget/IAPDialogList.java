// Stand-in for the image editor SDK (com.aviary.android.feather): the pack list view of
// the in-app purchase dialog. A plain view; nothing of it is called.
package com.aviary.android.feather.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class IAPDialogList extends FrameLayout {

	public IAPDialogList(Context context) {
		super(context);
	}
}
