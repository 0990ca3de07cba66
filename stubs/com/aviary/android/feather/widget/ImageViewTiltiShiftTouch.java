// Stand-in for the image editor SDK (com.aviary.android.feather): the tilt-shift image
// view. Only the wave state the easing callback drives; nothing is drawn.
package com.aviary.android.feather.widget;

import android.content.Context;
import android.widget.ImageView;

public class ImageViewTiltiShiftTouch extends ImageView {
	private final Overlay overlay = new Overlay();
	private boolean drawWave = true;

	public ImageViewTiltiShiftTouch(Context context) {
		super(context);
	}

	/**
	 * Whether the wave may be drawn now.
	 */
	public static boolean a(ImageViewTiltiShiftTouch view) {
		return view.drawWave;
	}

	/**
	 * The overlay holding the view's wave.
	 */
	public static Overlay b(ImageViewTiltiShiftTouch view) {
		return view.overlay;
	}

	/**
	 * Allows or stops drawing the wave (allowed at first).
	 */
	public void setDrawWave(boolean drawWave) {
		this.drawWave = drawWave;
	}

	public static class Overlay {
		public final WaveManager waveManager = new WaveManager();
	}

	/**
	 * Keeps the wave's radius and alpha as last set (both 0 at first).
	 */
	public static class WaveManager {
		private float radius;
		private float alpha;

		public void setRadius(float radius) {
			this.radius = radius;
		}

		public void setAlpha(float alpha) {
			this.alpha = alpha;
		}

		public float getRadius() {
			return radius;
		}

		public float getAlpha() {
			return alpha;
		}
	}
}
