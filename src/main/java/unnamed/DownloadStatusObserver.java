/*
 * Listens for content changes on the given Handler and passes each change, with its Uri, to
 * IAPDialogMain.a along with the dialog, but only while the dialog still has a Context.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.aviary.android.feather.widget.IAPDialogMain;

public class DownloadStatusObserver extends ContentObserver {

	final IAPDialogMain dialog;

	public DownloadStatusObserver( IAPDialogMain dialog, Handler handler ) {
		super( handler );
		this.dialog = dialog;
	}

	@Override
	public void onChange( boolean selfChange ) {
		// The one-argument callback forwards with a null Uri, so both overloads take the same
		// path.
		onChange( selfChange, null );
	}

	@SuppressWarnings ( "synthetic-access" )
	@Override
	public void onChange( boolean selfChange, Uri uri ) {
		IAPDialogMain.a.info( "** downloadStatusObserver::onChange **" );
		if ( null != dialog.getContext() ) {
			IAPDialogMain.a( dialog, uri );
		}
	}
}
