/*
 * Reports the tapped emoticon's position to the fragment that opened the emoji dialog, then closes
 * the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import mobi.renlebex.messenger.activity.emoji.EmojiDialogFragment;
import mobi.renlebex.messenger.activity.emoji.EmojiDialogFragment.EmojiDialogFragmentListener;

public class EmojiItemClickListener implements AdapterView.OnItemClickListener {

	public EmojiItemClickListener(EmojiDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position goes to the fragment that opened the dialog.
		EmojiDialogFragmentListener listener = (EmojiDialogFragmentListener) dialog.getTargetFragment();
		// The target fragment must implement EmojiDialogFragmentListener, or the cast throws. The
		// listener is called before dismiss.
		listener.onFinishEmojiDialog(position);
		dialog.dismiss();
	}

	final EmojiDialogFragment dialog;
}
