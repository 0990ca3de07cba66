package mobi.renlebex.messenger.activity.emoji;

/**
 * Receives the emoticon dialog's result as an int.
 */
public interface EmojiDialogFragment$EmojiDialogFragmentListener {
  void onFinishEmojiDialog(int emoji);
}
