/*
 * Handler that handles only messages whose what is 101, passing msg.arg1 to vibrate on whatever
 * VibrationHelper.a returns; other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aviary.android.feather.common.log.LoggerFactory;
import com.aviary.android.feather.widget.VibrationHelper;

public class VibrationHandler extends Handler {

	@Override
	public void handleMessage( Message msg ) {
		switch ( msg.what ) {
			case 101: {
				if ( VibrationHelper.a() != null ) {
					try {
						VibrationHelper.a().vibrate( msg.arg1 );
					} catch ( Throwable t ) {
						if ( LoggerFactory.LOG_ENABLED ) {
							t.printStackTrace();
						}
					}
				}
				break;
			}
		}
	}
}
