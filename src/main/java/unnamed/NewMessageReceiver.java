/*
 * Receives new-message broadcasts and adds the carried message to the open conversation. A message
 * is only taken when its sender matches the fragment's item id and it was not sent by the user
 * name held in the fragment's data manager; it is then flagged as newly added before being handed
 * to addMessage.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.Message;

public class NewMessageReceiver extends BroadcastReceiver {
	
	public NewMessageReceiver(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action delivered to this receiver are ignored.
		if(intent.getAction().equals("com.blackholemessenger.new-message")) {
			Message message = (Message) intent.getExtras().get("com.blackholemessenger.message");
			
			if(message.getOnlyFromUserName().equals(MessageDetailFragment.getItemId(fragment))) {
				String onlySender = MessageDetailFragment.getDataManager(fragment).getUserName();
				
				// messages sent by the current user are not added again
				if(onlySender!=null && (onlySender.equals(message.getActualSender()) || onlySender.equals(message.getOnlyFromUserName()))) 
					return;
				
				// Setting this flag before adding makes MessageListAdapter play the slide-down
				// animation for the message's row.
				message.setNewlyAdded(true);
				
				MessageDetailFragment.addMessage(fragment, message);
			}
		}
    }
	
	final MessageDetailFragment fragment;
}
