package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame around one list row; the wrapped row is wrappedView.
 */
public class ViewWrapper extends FrameLayout {

	View wrappedView;

	public ViewWrapper( Context context ) {
		super( context );
	}
}
