package unnamed;

import android.widget.ImageView;

import mobi.renlebex.messenger.activity.emoji.EmojiDialogAdapter;

/**
 * The image view of one emoticon cell, cached as the cell's tag.
 */
public class EmojiViewHolder {
	public ImageView imageView;

	public EmojiViewHolder(EmojiDialogAdapter adapter) {
		this.adapter = adapter;
	}

	final EmojiDialogAdapter adapter;
}
