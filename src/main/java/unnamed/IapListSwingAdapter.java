/*
 * Wraps a BaseAdapter in a bottom swing-in list animation for an IAPDialogList and supplies its
 * own per-row animator.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aviary.android.feather.widget.IAPDialogList;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class IapListSwingAdapter extends SwingBottomInAnimationAdapter {

	final IAPDialogList list;

	public IapListSwingAdapter( IAPDialogList list, BaseAdapter baseAdapter ) {
		super( baseAdapter );
		this.list = list;
	}

	@Override
	protected Animator getAnimator( ViewGroup viewgroup, View view ) {
		// Each row starts shifted down by its own height and slides up to translationY 0; a
		// 120-pixel-tall row, for example, animates from 120 to 0.
		return ObjectAnimator.ofFloat( view, "translationY", view.getHeight(), 0 );
	}

}
