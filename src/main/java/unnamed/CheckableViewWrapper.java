/*
 * Presents a ViewWrapper as Checkable by casting wrappedView to Checkable on each call and
 * delegating to it, so a wrapped view that is not Checkable throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.widget.Checkable;

public class CheckableViewWrapper extends ViewWrapper implements Checkable {

	public CheckableViewWrapper( Context context ) {
		super( context );
	}

	@Override
	public boolean isChecked() {
		return ( (Checkable) wrappedView ).isChecked();
	}

	@Override
	public void setChecked( boolean checked ) {
		( (Checkable) wrappedView ).setChecked( checked );
	}

	@Override
	public void toggle() {
		setChecked( !isChecked() );
	}

}
