package mobi.renlebex.messenger.activity.emoji;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.renlebex.messenger.R;

/**
 * List adapter for Select_Emoji_Activity: one row per emoticon of EmojiDialogAdapter, its image and
 * its label, in the same order, so a row's position is the emoticon's index.
 */
public class Custom_List_Emoji extends BaseAdapter {
  private Activity activity;
  private EmojiDialogAdapter emojis;

  public Custom_List_Emoji(Activity activity) {
    this.activity = activity;
    this.emojis = new EmojiDialogAdapter(activity);
  }

  public int getCount() {
    return emojis.images.length;
  }

  public Object getItem(int position) {
    return emojis._strEmoticonLabels[position];
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    if(convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.emoji_list_item, parent, false);
    }
    ((ImageView)convertView.findViewById(R.id.emoji_label_image)).setImageResource(emojis.images[position]);
    ((TextView)convertView.findViewById(R.id.emoji_label_text)).setText(emojis._strEmoticonLabels[position]);
    return convertView;
  }
}
