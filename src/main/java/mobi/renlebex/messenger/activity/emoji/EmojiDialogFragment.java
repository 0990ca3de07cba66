/*
 * Hosts the emoticon grid in a dialog with no title bar: onCreateView inflates the layout, binds
 * an EmojiDialogAdapter to the grid and hands clicks to an EmojiItemClickListener holding this
 * fragment.
 */
package mobi.renlebex.messenger.activity.emoji;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;

import mobi.renlebex.messenger.R;

import unnamed.EmojiItemClickListener;

public class EmojiDialogFragment extends DialogFragment {
  private GridView gridView;
  public EmojiDialogFragment() {
    // Empty constructor required for DialogFragment
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Must run before the layout is inflated into the dialog, since a window feature can only be
    // requested before its content is set.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.emoji_dialog_fragment, container);

    gridView = (GridView) view.findViewById(R.id.emojis);
    gridView.setAdapter(new EmojiDialogAdapter(getActivity()));
    gridView.setOnItemClickListener(new EmojiItemClickListener(this));
    return view;
  }

  /**
   * Single-method callback carrying an int to whoever implements it.
   */
  public interface EmojiDialogFragmentListener {
    void onFinishEmojiDialog(int emoji);
  }
}
