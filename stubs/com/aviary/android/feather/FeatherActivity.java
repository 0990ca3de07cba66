// Stand-in for the image editor SDK (com.aviary.android.feather): its editor
// activity. No editing happens: it hands back the image it was given and finishes.
package com.aviary.android.feather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FeatherActivity extends Activity {

	/**
	 * Returns RESULT_OK with the incoming image Uri as data and no "bitmap-changed" extra, so the
	 * caller treats the image as unchanged. The other extras it was started with are ignored.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
		finish();
	}
}
