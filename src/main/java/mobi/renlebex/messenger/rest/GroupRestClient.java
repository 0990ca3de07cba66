/*
 * Sends signed group requests through Ion: delete a group, load a group, and add or remove one
 * member. Each method builds a request object with the group id, a fixed client id and a timestamp
 * from Util.getFormattedDate. It then signs that object's getSignatureParameters with the user
 * secret held by DataManager. The signature is computed only after all other fields are set. The
 * method then posts the object as JSON to a path built by Util.getURL. A parser for each endpoint
 * turns the response into a typed object for the caller's callback.
 */
package mobi.renlebex.messenger.rest;

import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.Date;

import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.GetGroupRequest;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.UpdateGroupMemberRequest;
import mobi.renlebex.messenger.model.UserResponse;
import mobi.renlebex.messenger.util.Signature;
import mobi.renlebex.messenger.util.Util;

import unnamed.DeleteGroupParser;
import unnamed.LoadGroupParser;
import unnamed.UpdateGroupMemberParser;

public class GroupRestClient {
	public static final String _EXTRA_REQUEST_SIG_PARAM1 = "<REQUEST_SIG_PARAM1>";

	/**
	 * Builds the same request as loadGroup; only the endpoint path and the parser differ.
	 */
	public static void deleteGroup(Context context, String groupId, String callerTag, FutureCallback<HttpResponse> callback) {
		DataManager dataManager = DataManager.getInstance(context);
		GetGroupRequest getGroupRequest = new GetGroupRequest();
		// The group id goes in the group user name field, which is how the server names the group.
		getGroupRequest.setGroupUserName(groupId);
		getGroupRequest.setUserName(dataManager.getUserName());
		getGroupRequest.setClientId("Android");
		getGroupRequest.setRequestTimeStamp(Util.getFormattedDate(new Date()));
		// Signing must follow the other setters, since the signature is taken from the fields
		// already set.
		getGroupRequest.setSignature(Signature.sig(getGroupRequest.getSignatureParameters(), dataManager.getUserSecret()));
		Ion.with(context).load(Util.getURL("/api/group/delete")).setJsonPojoBody(getGroupRequest)
				.as(new DeleteGroupParser()).setCallback(callback);
	}

	/**
	 * Gets the group named by groupId; the parser turns the reply into a UserResponse.
	 */
	public static void loadGroup(Context context, String groupId, String callerTag, FutureCallback<UserResponse> callback) {
		DataManager dataManager = DataManager.getInstance(context);
		GetGroupRequest getGroupRequest = new GetGroupRequest();
		getGroupRequest.setGroupUserName(groupId);
		getGroupRequest.setUserName(dataManager.getUserName());
		getGroupRequest.setClientId("Android");
		getGroupRequest.setRequestTimeStamp(Util.getFormattedDate(new Date()));
		getGroupRequest.setSignature(Signature.sig(getGroupRequest.getSignatureParameters(), dataManager.getUserSecret()));
		Ion.with(context).load(Util.getURL("/api/group/get")).setJsonPojoBody(getGroupRequest)
				.as(new LoadGroupParser()).setCallback(callback);
	}

	/**
	 * isAdd picks the action for the single userId: true adds that user to the group, false
	 * removes them.
	 */
	public static void updateUser(Context context, String groupId, String userId, boolean isAdd, String callerTag,
			FutureCallback<HttpResponse> callback) {
		DataManager dataManager = DataManager.getInstance(context);
		UpdateGroupMemberRequest updateGroupMemberRequest = new UpdateGroupMemberRequest();
		updateGroupMemberRequest.setGroupUserName(groupId);
		updateGroupMemberRequest.setAdd(isAdd);
		updateGroupMemberRequest.setUserToAddRemove(userId);
		updateGroupMemberRequest.setClientId("Android");
		updateGroupMemberRequest.setRequestTimeStamp(Util.getFormattedDate(new Date()));
		// The signature covers the add flag and the target user, so the server can tell an add
		// from a removal.
		updateGroupMemberRequest.setSignature(Signature.sig(updateGroupMemberRequest.getSignatureParameters(),
				dataManager.getUserSecret()));
		Ion.with(context).load(Util.getURL("/api/group/update-member")).setJsonPojoBody(updateGroupMemberRequest)
				.as(new UpdateGroupMemberParser()).setCallback(callback);
	}

}
