/*
 * Shows a fixed set of emoticon images in a grid and turns emoticon text in a Spannable into
 * inline images. getView picks the drawable for a cell from images by position, while getCount
 * takes its size from emojis, so these parallel arrays must keep the same length and order.
 * Separately, a static block fills a map of literal text patterns to drawables. addSmiles walks
 * that map over a Spannable and lays an ImageSpan over each match, and getSmiledText first wraps
 * plain text in a new Spannable.
 */
package mobi.renlebex.messenger.activity.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mobi.renlebex.messenger.R;

import unnamed.EmojiViewHolder;

public class EmojiDialogAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private Context context;
  private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
  /**
   * Maps a literal emoticon pattern to its drawable id; filled by the static block and read only
   * by addSmiles.
   */
  private static final Map<Pattern, Integer> emoticonPatterns = new HashMap<Pattern, Integer>();
  /**
   * Drawable per grid position; entry i belongs to the text at emojis[i], e.g. index 3 pairs ";)"
   * with s5, the same drawable the static block registers for ";)".
   */
  public final int[] images = new int[]{R.drawable.s1, R.drawable.s10, R.drawable.s3, R.drawable.s5, R.drawable.s9, R.drawable.s12, R.drawable.s7, R.drawable.sc5,R.drawable.e6,R.drawable.s4};

  public final String[] _strEmoticonLabels = new String[]{"Happy", "Sad 1", "Sad 2", "Winking", "Tongue sticking out", "Surprised" ,"Kissing","Heart", "Broken Heart","Cool"};
  public final String[] emojis = new String[]{":)", ":(", ":|", ";)", ":P", ":O", ":*", "<3","</3","8)"};

  public EmojiDialogAdapter(Context context) {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
  }

  public int getCount() {
    return emojis.length;
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    EmojiViewHolder viewHolder = null;
    if(convertView == null) {
      convertView = inflater.inflate(R.layout.emoji_label, null);
      // Fixes each cell at 90 by 90 pixels, since the row is inflated without a parent and so gets
      // no layout params of its own.
      convertView.setLayoutParams(new AbsListView.LayoutParams(90, 90));
      viewHolder = new EmojiViewHolder(this);
      viewHolder.imageView = (ImageView)convertView.findViewById(R.id.emoji_label_image);
      convertView.setTag(viewHolder);
    } else {
      // Recycled cells reuse the holder stored in the tag, so the image view is looked up only
      // once per inflated view.
      viewHolder = (EmojiViewHolder)convertView.getTag();
    } 
    viewHolder.imageView.setAdjustViewBounds(true);
    viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    viewHolder.imageView.setPadding(8, 8, 8, 8);
    // If emojis ever holds more entries than images, this lookup throws
    // ArrayIndexOutOfBoundsException.
    viewHolder.imageView.setImageResource(images[position]);
    return convertView;
  }

  static {
    // Runs once when the class loads, so the map is complete before addSmiles can be called.
    registerEmoticon(emoticonPatterns, ":)" , R.drawable.s1);
    registerEmoticon(emoticonPatterns, ":(", R.drawable.s10);
    registerEmoticon(emoticonPatterns, ":|", R.drawable.s3);
    registerEmoticon(emoticonPatterns, ";)", R.drawable.s5);
    registerEmoticon(emoticonPatterns, ":P", R.drawable.s9);
    registerEmoticon(emoticonPatterns, ":P", R.drawable.s9);
    registerEmoticon(emoticonPatterns, ":O", R.drawable.s12);
    registerEmoticon(emoticonPatterns, ":*", R.drawable.s7);
    registerEmoticon(emoticonPatterns, "<3", R.drawable.sc5);
    registerEmoticon(emoticonPatterns, "</3", R.drawable.e6);
    registerEmoticon(emoticonPatterns, "8)", R.drawable.s4);
  }

  private static void registerEmoticon(Map<Pattern, Integer> emoticons, String regex, int key) {
    // Pattern.quote makes the text match literally, so ")", "*" and "|" are not read as regex
    // syntax and ":)" matches only those two characters.
    emoticons.put(Pattern.compile(Pattern.quote(regex)), key);
  }

  public static boolean addSmiles(Context context, Spannable spannable, TextView tv) {
    boolean hasChanges = false;
    // HashMap gives no fixed order, so the registration order does not decide which pattern is
    // applied first.
    for (Map.Entry<Pattern, Integer> entry : emoticonPatterns.entrySet()) {
      Matcher matcher = entry.getKey().matcher(spannable);
      while ( matcher.find() ) {
        // Stays true unless an existing image span overlaps the match but reaches outside it.
        boolean set = true;
        // Replace image spans lying inside the match; skip the match if one extends beyond it
        for ( ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class) ) 
          if ( spannable.getSpanStart(span) >= matcher.start()
              && spannable.getSpanEnd(span) <= matcher.end() )
            spannable.removeSpan(span);
          else {
            // For example, with an image already covering 0 to 4 and a new match at 1 to 3, the
            // span reaches outside, so this match is left alone; spans removed earlier in this
            // loop stay removed.
            set = false;
            break;
          }
        if ( set ) {
          // Becomes true as soon as one span is placed, and is what the method returns.
          hasChanges = true;
          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inDither = true; 
          options.inPreferredConfig = Bitmap.Config.RGB_565;
          options.inScaled = true;
          // Fetched anew for each match, so every ImageSpan gets its own Drawable and its own
          // bounds.
          Drawable draw = context.getResources().getDrawable(entry.getValue());
          // Sizes the image to a square of the TextView's line height; with a null tv the bounds
          // are left as the drawable comes.
          if ( tv != null)
            draw.setBounds(0, 0, tv.getLineHeight(), tv.getLineHeight());                   

          // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the emoticon out of
          // the image span.
          spannable.setSpan(new ImageSpan(draw, DynamicDrawableSpan.ALIGN_BOTTOM ), 
              matcher.start(), 
              matcher.end(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }
    return hasChanges;
  }

  public static Spannable getSmiledText(Context context, CharSequence text, TextView tv) {
    // newSpannable copies the text, so the caller's sequence is untouched; the result is returned
    // whether or not any emoticon was found.
    Spannable spannable = spannableFactory.newSpannable(text);
    addSmiles(context, spannable, tv);
    return spannable;
  }
}
