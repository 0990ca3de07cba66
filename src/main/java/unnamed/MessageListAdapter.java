/*
 * Builds each row of the conversation list from the fragment's shared message list. A row view is
 * inflated once, its child views cached in a MessageViewHolder stored as the view's tag, and
 * reused rows are cleared before refilling. Each row shows a formatted time, the sender for group
 * messages, a status circle, emoji-rendered text or a remotely loaded image, and a click handler.
 * Newly added or removed messages also get an entry or exit animation whose listener is handed
 * this adapter and the message.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mobi.renlebex.messenger.R;
import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.activity.emoji.EmojiDialogAdapter;
import mobi.renlebex.messenger.model.Message;
import mobi.renlebex.messenger.util.Util;

public class MessageListAdapter extends ArrayAdapter<Message> {
	
	/**
	 * The backing list and layout come from the fragment and R.layout.message_view, so getCount
	 * and getView index into the same list the load and receive handlers append to.
	 */
	public MessageListAdapter(MessageDetailFragment fromFragment, Context context, int resource, List<Message> objects) {
		super(context, R.layout.message_view, MessageDetailFragment.getMessages(fromFragment));
		this.fragment = fromFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message message = MessageDetailFragment.getMessages(fragment).get(position);
		MessageViewHolder holder;
		
		// First use of a row: inflate the layout, look up its child views once and keep them in
		// the holder stored as the view's tag.
		if (convertView == null) {
			holder = new MessageViewHolder();
			
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.message_view, parent, false);
			
			holder.imageView = (ImageView) convertView.findViewById(R.id.messageViewImage);
			holder.secondaryImageView = (ImageView) convertView.findViewById(R.id.messageViewImageSecondary);
			holder.timeText = (TextView) convertView.findViewById(R.id.messageViewTime);
			holder.container = convertView.findViewById(R.id.messageViewContainer);
			holder.actionButton = (ImageButton) convertView.findViewById(R.id.messageAction);
			holder.messageText = (TextView) convertView.findViewById(R.id.messageViewMessage);
			holder.position = position;
			holder.container.setBackgroundResource(R.drawable.action_button_selected);
			
			convertView.setTag(holder);
		} else {
			// Recycled row: the old images and text are cleared so content from a previous message
			// does not show while the new one is bound.
			holder = (MessageViewHolder) convertView.getTag();
			holder.imageView.setImageDrawable(null);
			holder.secondaryImageView.setImageDrawable(null);
			holder.messageText.setText(null);
		}
		
		// The stored timestamp is epoch milliseconds, turned into a Date for the today or
		// yesterday formatting.
		long millis = message.getMessageTimeStamp();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		Date date = cal.getTime();
		
		String timeString = Util.formatToYesterdayOrToday(date);
		
		// Group messages with a known sender get a prefix; for example sender S and formatted time
		// T give "S - T".
		if(message.isForGroup() && message.getActualSender()!=null) {
			timeString = message.getActualSender() + " - " + timeString;
		}
		
		holder.timeText.setText(timeString);
		
		// message type 1 is text, type 2 is an image file
		if(message.isOpened()==false) {
			
			// Unopened message: all content views are hidden and only the action circle shows
			// state, a loading circle for images and an orange circle for anything else.
			holder.messageText.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.GONE);
			holder.secondaryImageView.setVisibility(View.GONE);
			
			if(message.getType() == 2) {
				holder.actionButton.setBackgroundResource(R.drawable.loading_circle);
				
				String key = message.getFileUrl();
				
				Ion.with(fragment.getActivity())
				.load(key);
			} else {
				holder.actionButton.setBackgroundResource(R.drawable.orange_circle);
			}
			
		} else {
			// Opened message: the content view matching its type is shown and the circle turns
			// green.
			if(message.getType() == 1) {
				holder.messageText.setVisibility(View.VISIBLE);
			} 
			if(message.getType() == 2) {
				holder.imageView.setVisibility(View.VISIBLE);
			}
			
			holder.actionButton.setBackgroundResource(R.drawable.green_circle);
		}
		
		// Text is converted to a span with emoji images before display; the image views are hidden
		// again here for every text message, opened or not.
		if(message.getType() == 1) {
			final String str= message.getMessage();
			
			Spannable span = EmojiDialogAdapter.getSmiledText(fragment.getActivity(), str, holder.messageText);
			
			
			holder.messageText.setText(span);
			
			holder.imageView.setVisibility(View.GONE);
			holder.secondaryImageView.setVisibility(View.GONE);
		}
		
		// Images load asynchronously into the row's image view with a loading placeholder and an
		// error icon on failure; this also runs for unopened messages, whose image view stays
		// hidden.
		if(message.getType() == 2) {
			String key = message.getFileUrl();
			
			Ion.with(fragment.getActivity())
		        .load(key)
		        .withBitmap()
		        .placeholder(R.drawable.loading_circle)
		        .error(R.drawable.ic_action_error)
		        .intoImageView(holder.imageView);
		}
		
		// A new click listener is attached on every bind so the button refers to the row's current
		// message and holder, not those of a previous use of the view.
		holder.actionButton.setOnClickListener(new MessageClickListener(this, message, holder));
		
		// Newly added messages slide down from the top and messages marked for removal slide out;
		// a message with neither flag gets no animation.
		if(message.isNewlyAdded()) {
			Animation slideDown = AnimationUtils.loadAnimation(getContext(),
					R.anim.down_from_top);
			
			slideDown.setAnimationListener(new NewMessageAnimationListener(this, message));
			
			convertView.startAnimation(slideDown);
		} else if(message.isMarkedForRemoval()) {
			Animation slideOut = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_out);
			
			slideOut.setAnimationListener(new RemovedMessageAnimationListener(this, holder, message));
			
			convertView.startAnimation(slideOut);
		}

		return convertView;
	}
	
	final MessageDetailFragment fragment;
}
