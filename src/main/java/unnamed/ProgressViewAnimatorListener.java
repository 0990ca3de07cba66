/*
 * At the end of an animation, sets the fragment's progress view to GONE when built with hide true
 * and to VISIBLE otherwise; the flag's sense is the reverse of the content view listener's.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class ProgressViewAnimatorListener extends AnimatorListenerAdapter {
	
	private final boolean hide;
	
	public ProgressViewAnimatorListener(MessageDetailFragment fromFragment, boolean hide) {
		this.fragment = fromFragment;
		this.hide = hide;
	}
	 
	@Override
	public void onAnimationEnd(Animator animation) {
		MessageDetailFragment.getProgressView(fragment).setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	final MessageDetailFragment fragment;
}
