// Stand-in for the image editor SDK (com.aviary.android.feather): its easing helper,
// here only holding the callback that receives eased values.
package com.aviary.android.feather.library.utils;

public final class EasingManager {

	private EasingManager() {
	}

	public interface EasingCallback {
		void onEasingValueChanged(double value, double duration);

		void onEasingStarted(double value);

		void onEasingFinished(double value);
	}
}
