/*
 * At the end of an animation, sets the fragment's content view to VISIBLE when built with visible
 * true and to GONE otherwise, so the final visibility is applied only after the animation has run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class ContentViewAnimatorListener extends AnimatorListenerAdapter {
	
	private final boolean visible;
	
	public ContentViewAnimatorListener(MessageDetailFragment fromFragment, boolean visible) {
		this.fragment = fromFragment;
		this.visible = visible;
	}
	 
	@Override
	public void onAnimationEnd(Animator animation) {
		MessageDetailFragment.getContentView(fragment).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	final MessageDetailFragment fragment;
}
