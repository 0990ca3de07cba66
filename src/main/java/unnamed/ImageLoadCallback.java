/*
 * Completion handler for loading an image into a view: it dismisses the fragment's shared progress
 * dialog, then shows a failure toast on error or rebinds the message stored at construction to its
 * row holder on success.
 */
package unnamed;

import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.Message;
import mobi.renlebex.messenger.util.Util;

public class ImageLoadCallback implements FutureCallback<ImageView> {
	
	private final String imageUrl;
	private final MessageViewHolder holder;
	private final Message message;
	
	public ImageLoadCallback(MessageDetailFragment fromFragment, String imageUrl, MessageViewHolder holder, Message message) {
		this.fragment = fromFragment;
		this.imageUrl = imageUrl;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void onCompleted(Exception e, ImageView result) {
		handleImageLoaded(e, result);
	}
	
	/**
	 * The dialog is dismissed before the outcome is checked, so it closes on both error and
	 * success; a null imageView with no exception still counts as success.
	 */
	public void handleImageLoaded(Exception e, ImageView imageView) {
		MessageDetailFragment.getProgressDialog(fragment).dismiss();
		
		if(e!=null) {
			Util.showToast(MessageDetailFragment.getOwnerContext(fragment),
					"Failed to load image. Please try later");
		} else {
			MessageDetailFragment.bindMessageView(fragment, holder, message);
		}
	}

	final MessageDetailFragment fragment;
}
