/*
 * Drives the wave effect of an ImageViewTiltiShiftTouch from an easing animation. Start sets the
 * radius and full alpha, each update sets the radius to the eased value, and finish resets radius
 * and alpha to zero. Each callback acts only when ImageViewTiltiShiftTouch.a returns true for the
 * view, and each change is followed by invalidate to redraw.
 */
package unnamed;

import com.aviary.android.feather.library.utils.EasingManager.EasingCallback;
import com.aviary.android.feather.widget.ImageViewTiltiShiftTouch;

public class TiltShiftEasingCallback implements EasingCallback {

	final ImageViewTiltiShiftTouch view;

	public TiltShiftEasingCallback( ImageViewTiltiShiftTouch imageViewTiltiShiftTouch ) {
		this.view = imageViewTiltiShiftTouch;
	}

	@Override
	public void onEasingValueChanged( double value, double duration ) {
		if ( ImageViewTiltiShiftTouch.a( view ) ) {
			// The double value is narrowed to float, and duration is not used.
			ImageViewTiltiShiftTouch.b( view ).waveManager.setRadius( (float) value );
			view.invalidate();
		}
	}

	@Override
	public void onEasingStarted( double value ) {
		if ( ImageViewTiltiShiftTouch.a( view ) ) {
			ImageViewTiltiShiftTouch.b( view ).waveManager.setRadius( (float) value );
			ImageViewTiltiShiftTouch.b( view ).waveManager.setAlpha( 1.0f );
			view.invalidate();
		}
	}

	@Override
	public void onEasingFinished( double value ) {
		if ( ImageViewTiltiShiftTouch.a( view ) ) {
			ImageViewTiltiShiftTouch.b( view ).waveManager.setRadius( 0 );
			ImageViewTiltiShiftTouch.b( view ).waveManager.setAlpha( 0.0f );
			view.invalidate();
		}
	}
}
