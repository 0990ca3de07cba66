/*
 * Small Android UI helpers. One builds a spinner progress dialog without a title, and one looks up
 * a content URI's file path in MediaStore.
 */
package mobi.renlebex.messenger.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Window;

import java.io.File;

public class UIUtil {
	public static final String _EXTRA_REQUEST_SIG_PARAM3 = "<REQUEST_SIG_PARAM3>";

	public static ProgressDialog getProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		// requestFeature must be called before the dialog's content is set up, so this runs here,
		// before any caller can show the dialog.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setIndeterminate(true);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		return dialog;
	}

	/**
	 * Reads only the first row of the query for the MediaStore DATA column.
	 */
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			// getColumnIndexOrThrow throws IllegalArgumentException if the provider has no DATA
			// column.
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			// The finally block closes the cursor even when the lookup throws.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static void printImageSize(String message, File file) {
	}
}
