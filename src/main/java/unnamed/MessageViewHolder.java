package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one message row, cached as the row's tag by MessageListAdapter.
 */
public class MessageViewHolder {
	public ImageView imageView;
	public ImageView secondaryImageView;
	public TextView timeText;
	public View container;
	public ImageButton actionButton;
	public TextView messageText;
	public int position;
}
