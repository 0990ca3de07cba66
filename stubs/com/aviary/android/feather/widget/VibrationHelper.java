// Stand-in for the image editor SDK (com.aviary.android.feather): its vibration
// helper. Making one with a context makes that context's system Vibrator the one in use.
package com.aviary.android.feather.widget;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {
	private static Vibrator vibrator;

	public VibrationHelper(Context context) {
		vibrator = context.getSystemService(Vibrator.class);
	}

	/**
	 * The Vibrator in use, or null before any helper was made (or when the system has none).
	 */
	public static Vibrator a() {
		return vibrator;
	}
}
