/*
 * Scan-completed listener for the media scanner that takes no action on completion, letting a scan
 * be requested with nothing run afterwards.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class EmptyMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	
	public EmptyMediaScanListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		// nothing to do once the scan is done
	}

	final MessageDetailFragment fragment;
}
