/*
 * Shows one conversation as a list of messages and lets the user send text and photos, block the
 * other party, or manage a group. onCreate checks for a user secret, builds the adapter over the
 * shared messages list and registers two local broadcast receivers. onCreateView wires the buttons
 * to listener classes, which call back into the fragment through its public static bridge methods,
 * and then starts the first fetch. Every server request is built as a model object, signed with
 * Signature.sig using the user secret, posted as JSON with Ion, and handed to a callback class
 * that holds this fragment. A Handler runnable marks expired messages once a second between
 * onStart and onStop, while photos pass from camera or gallery through an image editor and a
 * compression task into sendNewPhotoMessage.
 */
package mobi.renlebex.messenger.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.aviary.android.feather.FeatherActivity;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.renlebex.messenger.R;
import mobi.renlebex.messenger.activity.emoji.EmojiDialogAdapter;
import mobi.renlebex.messenger.activity.emoji.EmojiDialogFragment;
import mobi.renlebex.messenger.activity.emoji.EmojiDialogFragment.EmojiDialogFragmentListener;
import mobi.renlebex.messenger.activity.group.GroupMembersDialogFragment;
import mobi.renlebex.messenger.async.CompressImageWorkerAsyncTask;
import mobi.renlebex.messenger.constants.Constants;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.model.GetMessagesRequest;
import mobi.renlebex.messenger.model.Message;
import mobi.renlebex.messenger.model.UpdateMessageRequest;
import mobi.renlebex.messenger.rest.GroupRestClient;
import mobi.renlebex.messenger.util.Signature;
import mobi.renlebex.messenger.util.UIUtil;
import mobi.renlebex.messenger.util.Util;

import unnamed.AdminGroupOptionsListener;
import unnamed.GroupDeleteCallback;
import unnamed.BlockConfirmClickListener;
import unnamed.CancelClickListener;
import unnamed.ContactBlockResponseType;
import unnamed.ContactBlockCallback;
import unnamed.ImageLoadCallback;
import unnamed.SendMessageResponseType;
import unnamed.SendMessageCallback;
import unnamed.RequestStatusResponseType;
import unnamed.RequestStatusCallback;
import unnamed.MessageResponseTypeToken;
import unnamed.LoadMessagesCallback;
import unnamed.ContentViewAnimatorListener;
import unnamed.ProgressViewAnimatorListener;
import unnamed.EmptyMediaScanListener;
import unnamed.PhotoSourceClickListener;
import unnamed.SendFileResponseType;
import unnamed.FinishActivityReceiver;
import unnamed.SendFileCallback;
import unnamed.NewMessageReceiver;
import unnamed.EmojiClickListener;
import unnamed.SendClickListener;
import unnamed.PhotoClickListener;
import unnamed.BlockOptionsListener;
import unnamed.GroupOptionsListener;
import unnamed.MessageListAdapter;
import unnamed.MessageViewHolder;

public class MessageDetailFragment extends Fragment implements EmojiDialogFragmentListener {

	/**
	 * Argument key for the id of the other party or group. onCreateView reads it into itemId,
	 * which becomes the title, the recipient of sent messages and the sender filter for fetches.
	 */
	public static final String ARG_ITEM_ID = "item_id";

	/**
	 * Argument key for the serialized Contact. Its type and group-admin flag choose the options
	 * menu, and type 2 marks outgoing messages as group messages.
	 */
	public static final String ARG_CONTACT = "item_contact";

	/**
	 * onActivityResult treats a RESULT_OK with this code as a finished camera capture and reads
	 * the photo from currentPhotoPath.
	 */
	private static final int KEY_IMAGE_REQUEST_CODE = 1;

	/**
	 * Request code for the image editor. Its result is copied into private storage and compressed.
	 */
	private static final int REQUEST_PHOTO_ALBUM = 2;

	/**
	 * Request code for the gallery picker. The picked image's path becomes currentPhotoPath and is
	 * opened in the editor.
	 */
	private static final int REQUEST_PICK_PHOTO = 3;

	private String itemId;

	private Contact contact;

	private int shortAnimDuration;

	private MessageListAdapter messageAdapter;

	private ListView listView;

	private EditText messageInput;

	ImageButton scrollDownButton;

	ImageButton sendButton;

	private ImageButton emojiButton;

	private ImageButton photoButton;

	private View contentView;

	private View progressView;

	private EmojiDialogAdapter emojiAdapter;

	/**
	 * Index into emojiAdapter.emojis, set by the emoji dialog callback.
	 */
	private int selectedEmojiIndex;

	/**
	 * File path of the photo currently moving through the pipeline. createImageFile and the
	 * gallery branch set it, and onActivityResult reads it. It is saved in the instance state so
	 * that a fragment recreated while the camera was open still finds the file.
	 */
	private String currentPhotoPath;

	/**
	 * Guard that keeps fetchMessages to one request at a time. It is set here and cleared from
	 * outside only through setMessagesLoading.
	 */
	private boolean messagesLoading;

	/**
	 * Period of the expiry check: one tick per second.
	 */
	private final int refreshIntervalMs = 1000;

	/**
	 * Created without a Looper argument, so it posts to the looper of the thread that constructs
	 * the fragment; both runnables below touch views and depend on that being the UI thread.
	 */
	Handler handler = new Handler();

	/**
	 * Marks each message whose expiration time has passed, then reposts itself, so it keeps
	 * running until onStop removes it. The expiration time is set in bindMessageView. With
	 * expireAfter 10 and a bind at 50 000 ms, the first tick after 60 000 ms marks the message.
	 * Iterating the copy-on-write list walks a snapshot, so messages added during the loop cause
	 * no ConcurrentModificationException.
	 */
	private Runnable expiryChecker = new Runnable() {
		@Override
		public void run() {
			for (Message message : messages) {
				long currentTimeMillis = System.currentTimeMillis();
				if (message.getExpirationTime() != null) {
					if (currentTimeMillis > message.getExpirationTime()) {
						message.setMarkedForRemoval(true);
						messageAdapter.notifyDataSetChanged();
					}
				}
			}
			handler.postDelayed(this, refreshIntervalMs);
		}
	};

	/**
	 * Undoes swapButtonVisibility by showing the send button again and hiding the scroll-down
	 * button.
	 */
	private Runnable buttonSwitchTask = new Runnable() {
		@Override
		public void run() {
			sendButton.setVisibility(View.VISIBLE);
			scrollDownButton.setVisibility(View.GONE);
		}
	};

	private Context context;

	/**
	 * The same instance backs the adapter and is exposed to callbacks via getMessages, so anything
	 * added to it shows after notifyDataSetChanged.
	 */
	private CopyOnWriteArrayList<Message> messages = new CopyOnWriteArrayList<Message>();

	private DataManager dataManager;

	/**
	 * Shared dialog created in onCreateView and shown by loadMessageImage. Other requests create
	 * their own local dialogs.
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * Both receivers are registered in onCreate only when a user secret exists. Unregistering in
	 * onDestroy is still harmless without it, because LocalBroadcastManager ignores receivers it
	 * never registered.
	 */
	private BroadcastReceiver resetReceiver = new FinishActivityReceiver(this);

	private BroadcastReceiver newMessageReceiver = new NewMessageReceiver(this);

	// Accessors used by the listener and callback classes
	public static DataManager getDataManager(MessageDetailFragment fragment) {
		return fragment.dataManager;
	}

	public static Context getOwnerContext(MessageDetailFragment fragment) {
		return fragment.context;
	}

	public static CopyOnWriteArrayList<Message> getMessages(MessageDetailFragment fragment) {
		return fragment.messages;
	}

	public static MessageListAdapter getMessageAdapter(MessageDetailFragment fragment) {
		return fragment.messageAdapter;
	}

	public static String getItemId(MessageDetailFragment fragment) {
		return fragment.itemId;
	}

	public static EditText getMessageInput(MessageDetailFragment fragment) {
		return fragment.messageInput;
	}

	public static View getContentView(MessageDetailFragment fragment) {
		return fragment.contentView;
	}

	public static View getProgressView(MessageDetailFragment fragment) {
		return fragment.progressView;
	}

	/**
	 * Lets the load callback reopen fetchMessages. Until the flag is false again, any further
	 * fetch call does nothing.
	 */
	public static void setMessagesLoading(MessageDetailFragment fragment, boolean messagesLoading) {
		fragment.messagesLoading = messagesLoading;
	}

	public static ProgressDialog getProgressDialog(MessageDetailFragment fragment) {
		return fragment.progressDialog;
	}

	/**
	 * Every request is signed with this secret, so a null secret means the fragment cannot talk to
	 * the server.
	 */
	private boolean hasUserSecret() {
		return DataManager.getInstance(getActivity()).getUserSecret() != null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera may outlive this fragment; the path it writes to comes back with the state.
		if (savedInstanceState != null) {
			currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
		}

		// Without a secret, the start screen opens and context, adapter and dataManager stay null.
		// onCreateView checks dataManager for exactly this case.
		if (!this.hasUserSecret()) {
			startActivity(new Intent(getActivity(), StartActivity.class));
		} else {
			context = getActivity();
			emojiAdapter = new EmojiDialogAdapter(context);
			dataManager = DataManager.getInstance(getActivity());
			// The adapter receives this fragment and the shared messages list, so list changes
			// only need a notifyDataSetChanged.
			messageAdapter = new MessageListAdapter(this, getActivity(), R.layout.list_item_messaging_other, messages);

			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
			// Both actions are local broadcasts within the app process. The receivers get this
			// fragment, so they can use the static bridges.
			localBroadcastManager.registerReceiver(newMessageReceiver, new IntentFilter("com.blackholemessenger.new-message"));
			localBroadcastManager.registerReceiver(resetReceiver, new IntentFilter("com.blackholemessenger.reset"));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		localBroadcastManager.unregisterReceiver(newMessageReceiver);
		localBroadcastManager.unregisterReceiver(resetReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without a user secret onCreate opened StartActivity and left the fragment unset, so it
		// shows no conversation.
		if (dataManager == null) {
			return null;
		}

		// Created here rather than in onCreate, so loadMessageImage must not run before the view
		// exists.
		progressDialog = UIUtil.getProgressDialog(context);

		View rootView = inflater.inflate(R.layout.fragment_message_detail, container, false);
		listView = (ListView) rootView.findViewById(R.id.messageList);
		listView.setAdapter(messageAdapter);

		scrollDownButton = (ImageButton) rootView.findViewById(R.id.buttonScrollDown);

		photoButton = (ImageButton) rootView.findViewById(R.id.buttonPhoto);
		photoButton.setOnClickListener(new PhotoClickListener(this));

		sendButton = (ImageButton) rootView.findViewById(R.id.buttonSend);
		sendButton.setOnClickListener(new SendClickListener(this));

		emojiButton = (ImageButton) rootView.findViewById(R.id.buttonEmoji);
		emojiButton.setOnClickListener(new EmojiClickListener(this));

		messageInput = (EditText) rootView.findViewById(R.id.messageInput);

		contentView = rootView.findViewById(R.id.contentView);
		progressView = rootView.findViewById(R.id.progressView);

		// Arguments are read here, not in onCreate, so itemId and contact are null until the view
		// is created. The fetch below depends on itemId being set first.
		itemId = getArguments().getString(ARG_ITEM_ID);
		contact = (Contact) getArguments().getSerializable(ARG_CONTACT);
		shortAnimDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

		setHasOptionsMenu(true);

		getActivity().setTitle(itemId);

		fetchMessages(true);

		// FLAG_SECURE is set on the whole activity window, which blocks screenshots and hides the
		// content in the recent-apps view. Nothing in this class clears it.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("currentPhotoPath", currentPhotoPath);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Posts only the first tick; expiryChecker reposts itself every second after that.
		handler.postDelayed(expiryChecker, refreshIntervalMs);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removing the pending callback breaks the self-reposting chain, so no checks run while
		// the fragment is stopped.
		handler.removeCallbacks(expiryChecker);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.message_details, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {

		case R.id.menuMore:
			// Contact type 2 is handled as a group. Admins get member, add and delete options,
			// other group members get members and block, and one-to-one chats get block only.
			if (contact.getType() == 2 && contact.isGroupAdmin()) {
				showAdminGroupOptions();
			} else if (contact.getType() == 2) {
				showGroupOptions();
			} else {
				showBlockOptions();
			}
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void showBlockOptions() {
		// The dialog listener receives the clicked index, so reordering these items changes which
		// action each index triggers. The same holds for the two menus below.
		CharSequence[] items = { "Block", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setItems(items, new BlockOptionsListener(this));
		builder.show();
	}

	private void showGroupOptions() {
		CharSequence[] items = { "Group Members", "Block", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setItems(items, new GroupOptionsListener(this));
		builder.show();
	}

	private void showAdminGroupOptions() {
		CharSequence[] items = { "Group Members", "Add user", "Delete Group", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setItems(items, new AdminGroupOptionsListener(this));
		builder.show();
	}

	public static void startAddMemberSearch(MessageDetailFragment fragment) {
		fragment.openAddMemberSearch();
	}

	private void openAddMemberSearch() {
		// The extras tell the search screen to add the chosen user to this group, which is passed
		// as a serialized Contact.
		Intent intent = new Intent(getActivity(), SearchActivity.class);
		intent.putExtra("KEY_ADD_TO_GROUP", true);
		intent.putExtra("KEY_GROUP", contact);
		startActivityForResult(intent, KEY_IMAGE_REQUEST_CODE);
	}

	public static void startGroupMembers(MessageDetailFragment fragment) {
		fragment.showGroupMembers();
	}

	private void showGroupMembers() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		GroupMembersDialogFragment groupMemberDialogFragment = new GroupMembersDialogFragment();
		// The target fragment lets the dialog reach this fragment when it finishes.
		groupMemberDialogFragment.setTargetFragment(this, KEY_IMAGE_REQUEST_CODE);

		Bundle arg = new Bundle();
		arg.putSerializable("KEY_GROUP_USERNAME", contact.getContactId());
		arg.putSerializable("KEY_GROUP_CONTACT", contact);
		groupMemberDialogFragment.setArguments(arg);

		groupMemberDialogFragment.show(fragmentManager, "fragment_group_members");
	}

	public static void startDeleteGroup(MessageDetailFragment fragment) {
		fragment.deleteGroup();
	}

	private void deleteGroup() {

		// A separate dialog from the shared field, handed to the callback together with this
		// fragment.
		final ProgressDialog progressDialog = UIUtil.getProgressDialog(context);
		progressDialog.show();

		GroupRestClient.deleteGroup(context, contact.getContactId(), "MessageDetailFragment",
				new GroupDeleteCallback(this, progressDialog));

	}

	public static void startEmojiPicker(MessageDetailFragment fragment) {
		fragment.showEmojiPicker();
	}

	private void showEmojiPicker() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		EmojiDialogFragment emojiDialogFragment = new EmojiDialogFragment();
		emojiDialogFragment.setTargetFragment(this, KEY_IMAGE_REQUEST_CODE);
		emojiDialogFragment.show(fragmentManager, "fragment_emoji");
	}

	public static void startBlockConfirm(MessageDetailFragment fragment) {
		fragment.showBlockConfirmation();
	}

	private void showBlockConfirmation() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setMessage("Are you sure you want to block this user? They wouldn't be able to send messsages to you");
		alertDialogBuilder.setPositiveButton("Yes", new BlockConfirmClickListener(this));

		alertDialogBuilder.setNegativeButton("No", new CancelClickListener(this));

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	public static void sendBlockRequest(MessageDetailFragment fragment, boolean isBlockRequest) {
		fragment.sendBlockRequest(isBlockRequest);
	}

	private void sendBlockRequest(boolean isBlockRequest) {
		final String actionPerformed = isBlockRequest ? "block" : "unblock";

		// Reuses the Contact model as the block/unblock request body. The blocked flag carries the
		// direction, so one method serves both actions.
		Contact blockRequest = new Contact();
		blockRequest.setClientId("Android");
		blockRequest.setUserName(dataManager.getUserName());
		blockRequest.setContactId(itemId);
		blockRequest.setBlocked(isBlockRequest);
		blockRequest.setRequestTimeStamp(Util.getFormattedDate(new Date()));

		// The signature covers the fields set above at this moment, so any field changed after
		// this line would no longer match it.
		String signature = Signature.sig(blockRequest.getSignatureParameters(), dataManager.getUserSecret());
		blockRequest.setSignature(signature);

		final ProgressDialog progressDialog = UIUtil.getProgressDialog(getActivity());
		progressDialog.show();

		// The response type and callback get this fragment, the local dialog and the action word,
		// so the callback can report which action completed.
		Ion.with(context).load(Util.getURL("/api/contacts/block-unblock")).setJsonPojoBody(blockRequest)
				.as(new ContactBlockResponseType(this)).setCallback(new ContactBlockCallback(this, progressDialog, actionPerformed, isBlockRequest));

	}

	public static void addMessage(MessageDetailFragment fragment, Message message) {
		fragment.addMessage(message);
	}

	/**
	 * contains relies on Message.equals, so whether a message arriving again from a broadcast or a
	 * fetch counts as a duplicate depends on that equality.
	 */
	private void addMessage(Message messageContent) {
		if (!this.messages.contains(messageContent)) {
			messages.add(messageContent);
			messageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Tells other screens in the process that messages from this sender were read, carrying only
	 * the user name.
	 */
	private void sendMessageReadBroadcast(String fromUserName) {
		Intent intent = new Intent("com.blackholemessenger.message-read");
		intent.putExtra("com.blackholemessenger.message", fromUserName);
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
	}

	public static void bindMessageView(MessageDetailFragment fragment, MessageViewHolder holder, Message item) {
		fragment.bindMessageView(holder, item);
	}

	/**
	 * Shows the text view for type 1 and the image view for type 2. The expiration time is reset
	 * on every call, so the countdown runs from the latest bind.
	 */
	private void bindMessageView(MessageViewHolder holder, Message item) {

		if (item.getType() == 1) {
			holder.messageText.setVisibility(View.VISIBLE);
		}

		if (item.getType() == 2) {
			holder.imageView.setVisibility(View.VISIBLE);
		}

		// expireAfter is in seconds and the product is in milliseconds: 30 seconds bound at 1 000
		// 000 ms expires at 1 030 000 ms.
		item.setExpirationTime(System.currentTimeMillis() + (item.getExpireAfter() * 1000));

		// Setting opened first means later binds of the same message skip the read broadcast, the
		// status update and the background change.
		if (!item.isOpened()) {
			item.setOpened(true);
			sendMessageReadBroadcast(item.getOnlyFromUserName());
			updateMessageStatus(item);
			holder.container.setBackgroundResource(R.drawable.ic_action_read);
		}

	}

	public static void loadMessageImage(MessageDetailFragment fragment, MessageViewHolder holder, Message item) {
		fragment.loadMessageImage(holder, item);
	}

	/**
	 * Shows the shared dialog only when it is not already visible, so several images loading
	 * together share one dialog. The callback gets the file URL, holder and message.
	 */
	private void loadMessageImage(MessageViewHolder holder, Message item) {
		String imageFileName = item.getFileUrl();
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		// Ion starts the load when the view draws its placeholder, so the view shows while loading.
		holder.imageView.setVisibility(View.VISIBLE);
		Ion.with(getActivity()).load(imageFileName).withBitmap().placeholder(R.drawable.holder).error(R.drawable.log)
				.intoImageView(holder.imageView).setCallback(new ImageLoadCallback(this, imageFileName, holder, item));
	}

	public static void startSendTextMessage(MessageDetailFragment fragment) {
		fragment.sendTextMessage();
	}

	private void sendTextMessage() {

		// Only an empty input is ignored, so text made up only of spaces is still sent.
		if (messageInput.length() >= 1) {
			// The progress view replaces the content before the request starts; hiding it again is
			// left to the response handling.
			showProgress(true);

			DataManager dataManager = DataManager.getInstance(getActivity());

			Message textMessage = new Message();
			textMessage.setMessageId(Util.getUUID());
			textMessage.setClientId("Android");
			textMessage.setRequestTimeStamp(Util.getFormattedDate(new Date()));
			textMessage.setMessageTimeStamp(new Date().getTime());
			textMessage.setStatus(1);
			textMessage.setType(1);
			// The lifetime comes from the user's visibility setting at send time, in seconds.
			textMessage.setExpireAfter(dataManager.getMessageVisibilityTimeInSeconds());
			textMessage.setForUserName(itemId);
			textMessage.setFromUserName(dataManager.getUserName());
			textMessage.setActualSender(dataManager.getUserName());
			textMessage.setMessage(messageInput.getText().toString());

			if (contact.getType() == 2) {
				textMessage.setForGroup(true);
			}

			// The signature is computed after every field is set, including the group flag above,
			// so it covers the final request.
			String msgSignature = Signature.sig(textMessage.getSignatureParameters(), dataManager.getUserSecret());
			textMessage.setSignature(msgSignature);

			Ion.with(getActivity()).load(Util.getURL("/api/message-text")).setJsonPojoBody(textMessage).as(new SendMessageResponseType(this))
					.setCallback(new SendMessageCallback(this));
		}
	}

	public static void startSwapButtons(MessageDetailFragment fragment) {
		fragment.swapButtonVisibility();
	}

	/**
	 * The send button is hidden for 1000 ms and then restored by buttonSwitchTask.
	 */
	private void swapButtonVisibility() {
		sendButton.setVisibility(View.GONE);
		scrollDownButton.setVisibility(View.VISIBLE);
		handler.postDelayed(buttonSwitchTask, 1000);

	}

	/**
	 * Reports status 3 for the pair of current user and message sender. The request names no
	 * message id, only the two user names.
	 */
	private void updateMessageStatus(Message item) {
		UpdateMessageRequest updReq = new UpdateMessageRequest();
		updReq.setClientId("Android");
		updReq.setRequestTimeStamp(Util.getFormattedDate(new Date()));
		updReq.setStatus(3);
		updReq.setForUserName(dataManager.getUserName());
		updReq.setFromUserName(item.getFromUserName());

		// to generate signature use these parameters
		Map<String, Object> paramsToSign = updReq.getSignatureParameters();
		String signature = Signature.sig(paramsToSign, dataManager.getUserSecret());
		updReq.setSignature(signature);

		Ion.with(getActivity()).load(Util.getURL("/api/message-update-status")).setJsonPojoBody(updReq).as(new RequestStatusResponseType(this))
				.setCallback(new RequestStatusCallback(this));
	}

	/**
	 * The guard makes overlapping calls return immediately. The local dialog is shown only when
	 * asked, and the callback receives both the flag and the dialog so it knows whether one is
	 * open.
	 */
	private void fetchMessages(final boolean showProgressDialog) {
		if (!messagesLoading) {
			messagesLoading = true;
			final ProgressDialog progressDialog = UIUtil.getProgressDialog(getActivity());

			if (showProgressDialog) {
				progressDialog.show();
			}

			GetMessagesRequest getMsgReq = new GetMessagesRequest();
			getMsgReq.setClientId("Android");
			getMsgReq.setRequestTimeStamp(Util.getFormattedDate(new Date()));
			getMsgReq.setUserName(dataManager.getUserName());
			// Asks for messages sent to the current user by the conversation partner held in
			// itemId.
			getMsgReq.setFromUserName(itemId);

			String signature = Signature.sig(getMsgReq.getSignatureParameters(), dataManager.getUserSecret());
			getMsgReq.setSignature(signature);

			Ion.with(getActivity()).load(Util.getURL("/api/messages-get")).setJsonPojoBody(getMsgReq).as(new MessageResponseTypeToken(this))
					.setCallback(new LoadMessagesCallback(this, showProgressDialog, progressDialog));
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public void showProgress(final boolean show) {
		// Below API 13 there is no ViewPropertyAnimator, so the views are swapped by visibility
		// without a fade.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

			// Both views are made visible before their fades so each transition can be seen. With
			// show true, content fades to alpha 0 and progress to 1.
			contentView.setVisibility(View.VISIBLE);
			contentView.animate().setDuration(shortAnimDuration).alpha(show ? 0 : 1).setListener(new ContentViewAnimatorListener(this, !show));

			progressView.setVisibility(View.VISIBLE);
			progressView.animate().setDuration(shortAnimDuration).alpha(show ? 1 : 0).setListener(new ProgressViewAnimatorListener(this, !show));
		} else {
			contentView.setVisibility(show ? View.GONE : View.VISIBLE);
			progressView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Only MEDIA_MOUNTED counts, so read-only mounted storage returns false.
	 */
	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * createTempFile adds random characters between prefix and suffix, so each call makes a new
	 * file. As a side effect it points currentPhotoPath at the new file, which both the camera
	 * path and copyUriToFile rely on.
	 */
	private File createImageFile(String unique) throws IOException {
		File image = File.createTempFile(unique, ".jpg", getAlbumStorageDir());
		currentPhotoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * A path in app-private storage; the file itself is created only when data is written to it.
	 */
	private File getInternalImageFile(String unique) {
		return new File(context.getFilesDir(), unique + ".jpg");
	}

	/**
	 * Returns a folder under the public Pictures directory and creates it when missing. It throws
	 * RuntimeException if that fails, which the catch in dispatchTakePhoto turns into a toast.
	 */
	public File getAlbumStorageDir() {

		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File file = new File(dir, "Blackhole Messenger");
		if (!file.exists()) {
			if (!file.mkdirs()) {
				throw new RuntimeException("Failed to create storage directory");
			}
		}
		return file;
	}

	public static void startTakePhoto(MessageDetailFragment fragment) {
		fragment.dispatchTakePhoto();
	}

	/**
	 * Checks that a camera app exists, that storage is writable and that a target file can be
	 * created, then asks the camera to write the full image there via EXTRA_OUTPUT. The result
	 * arrives with KEY_IMAGE_REQUEST_CODE and is found again through currentPhotoPath.
	 */
	private void dispatchTakePhoto() {

		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = null;
			try {
				if (!isExternalStorageWritable()) {
					Util.showToast(getActivity(), "Failed to take a new photo as External Storage is not available");
					return;
				}
				photoFile = createImageFile(Util.getUUID());

				if (photoFile == null) {
					return;
				}
			} catch (Exception ex) {
				Util.showToast(getActivity(), "Failed to take new photo");
				return;
			}
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(takePictureIntent, KEY_IMAGE_REQUEST_CODE);

		} else {
			Util.showToast(getActivity(), "Failed to take new photo");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == KEY_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// The camera returns no data intent content here; the photo is found only through the
			// path saved before launching it.
			File photoFile = new File(currentPhotoPath);
			UIUtil.printImageSize("New Photo Taken", photoFile);
			// Add the contents of the temporary photoFile to the gallery
			addToGallery(photoFile);

			Uri fileUri = Uri.parse(currentPhotoPath);
			openImageEditor(fileUri);

		} else if (requestCode == REQUEST_PHOTO_ALBUM && resultCode == Activity.RESULT_OK) {
			Uri fileUri = data.getData();

			Bundle extras = data.getExtras();
			// When the editor reports a changed bitmap, its output is copied into a new public
			// file, which also moves currentPhotoPath to that copy. This must run before the copy
			// below, or the unedited original would be sent.
			if (extras != null && extras.getBoolean("bitmap-changed")) {
				copyUriToFile(fileUri);
			}

			final CompressImageWorkerAsyncTask compressImageWorkerAsyncTask = new CompressImageWorkerAsyncTask(this);

			try {
				// The photo is copied into private storage under a new name, and the compression
				// task works on that copy, leaving the gallery file untouched.
				File destFile = getInternalImageFile(Util.getUUID());
				copy(new File(currentPhotoPath), destFile);
				compressImageWorkerAsyncTask.execute(destFile.getAbsolutePath());

			} catch (Exception ex) {
				Util.showToast(getActivity(), "Failed to save image.");
			}

		} else if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK) {
			Uri fileUri = data.getData();
			// A null URI is ignored. Otherwise the resolved file path is kept and the content URI
			// goes to the editor.
			if (fileUri != null) {
				currentPhotoPath = UIUtil.getRealPathFromURI(context, fileUri);
				UIUtil.printImageSize("Selected Photo", new File(currentPhotoPath));
				openImageEditor(fileUri);
			}
		}
	}

	/**
	 * Streams the content URI into a new public file in 1024-byte chunks and adds that file to the
	 * gallery. Any failure shows one toast, and both streams are closed in finally with close
	 * errors ignored.
	 */
	private void copyUriToFile(Uri fileUri) {
		InputStream inputStr = null;
		FileOutputStream fileOutputStr = null;
		try {
			inputStr = getActivity().getContentResolver().openInputStream(fileUri);
			// Create the file to copy the data into
			String uniqueName = Util.getUUID();
			File image = createImageFile(uniqueName);
			fileOutputStr = new FileOutputStream(image);

			byte[] transferBytes = new byte[1024];
			int bytesRead = 0;

			while ((bytesRead = inputStr.read(transferBytes)) > 0) {
				fileOutputStr.write(transferBytes, 0, bytesRead);
			}
			fileOutputStr.flush();
			UIUtil.printImageSize("Photo after copyImageToPhotoLibrary", image);
			addToGallery(image);
		} catch (Exception e) {
			Util.showToast(getActivity(), "Failed to save image.");
		} finally {
			if (fileOutputStr != null) {
				try {
					fileOutputStr.close();
				} catch (Exception e) {
				}
			}
			if (inputStr != null) {
				try {
					inputStr.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * try-with-resources closes both streams even when a read or write fails. An existing dst is
	 * overwritten.
	 */
	public void copy(File src, File dst) throws IOException {
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
			// transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		}
	}

	// Add the contents to the gallery
	private void addToGallery(File photoFile) {
		String photoPath = photoFile.getAbsolutePath();
		scanMediaFile(photoPath);
	}

	// Ask the media scanner to scan the new media contents
	private void scanMediaFile(String photoPath) {
		// A null MIME type array lets the scanner infer the type from the .jpg extension.
		MediaScannerConnection.scanFile(getActivity(), new String[] { photoPath }, null, new EmptyMediaScanListener(this));
	}

	public static void startPhotoSourceDialog(MessageDetailFragment fragment) {
		fragment.showPhotoSourceDialog();
	}

	/**
	 * The click listener maps the item index to an action, so the order of these items matters.
	 */
	private void showPhotoSourceDialog() {

		CharSequence[] items = { "Choose existing photo", "Take new photo", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select");
		builder.setItems(items, new PhotoSourceClickListener(this));
		builder.show();

	}

	public static void startPickPhoto(MessageDetailFragment fragment) {
		fragment.pickPhotoFromGallery();
	}

	private void pickPhotoFromGallery() {
		// Picks from external images. The result comes back with REQUEST_PICK_PHOTO.
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(photoPickerIntent, REQUEST_PICK_PHOTO);
	}

	/**
	 * Builds a type 2 message for the compressed JPEG file, with the current input text as its
	 * text. Signing happens before serialization, so the JSON part carries the signature with the
	 * fields it covers.
	 */
	public void sendNewPhotoMessage(File imageFile) {
		DataManager dataManager = DataManager.getInstance(getActivity());

		Message photoMessage = new Message();
		photoMessage.setClientId("Android");
		photoMessage.setRequestTimeStamp(Util.getFormattedDate(new Date()));
		photoMessage.setMessageTimeStamp(new Date().getTime());
		photoMessage.setStatus(1);
		photoMessage.setType(2);
		photoMessage.setExpireAfter(dataManager.getMessageVisibilityTimeInSeconds());
		photoMessage.setForUserName(itemId);
		photoMessage.setFromUserName(dataManager.getUserName());
		photoMessage.setActualSender(dataManager.getUserName());
		photoMessage.setFileName(imageFile.getName());
		photoMessage.setFileContentType("image/jpeg");
		photoMessage.setMessage(messageInput.getText().toString());

		if (contact.getType() == 2) {
			photoMessage.setForGroup(true);
		}

		String msgSignature = Signature.sig(photoMessage.getSignatureParameters(), dataManager.getUserSecret());
		photoMessage.setSignature(msgSignature);

		Gson gson = new Gson();
		String jsonMessage = gson.toJson(photoMessage, Message.class);

		// The upload has a two-minute timeout. The file goes in part "file" and the
		// signed message as JSON in part "message".
		Ion.with(getActivity()).load(Util.getURL("/api/message-file")).setTimeout(Constants.FILE_UPLOAD_REQUEST_TIMEOUT_MILLI_SECONDS)
				.setMultipartFile("file", imageFile).setMultipartParameter("message", jsonMessage).as(new SendFileResponseType(this))
				.setCallback(new SendFileCallback(this, imageFile));

	}

	/**
	 * Asks the editor for JPEG output at quality 40. Its result returns with REQUEST_PHOTO_ALBUM
	 * to be copied and compressed.
	 */
	private void openImageEditor(Uri imageUri) {
		Intent newIntent = new Intent(getActivity(), FeatherActivity.class);
		newIntent.setData(imageUri);
		newIntent.putExtra("extra-api-key-secret", "YOUR_AVIARY_API_KEY_SECRET");
		newIntent.putExtra("output-format", Bitmap.CompressFormat.JPEG.toString());
		newIntent.putExtra("output-quality", 40);
		startActivityForResult(newIntent, REQUEST_PHOTO_ALBUM);
	}

	@Override
	public void onFinishEmojiDialog(int value) {
		selectedEmojiIndex = value;

		int start = messageInput.getSelectionStart();
		String emojiUni = " " + emojiAdapter.emojis[selectedEmojiIndex] + " ";
		messageInput.getText().insert(start, emojiUni);
		if (messageInput.requestFocus()) {
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
