package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.activity.group.NewGroupDialogFragment;
import mobi.renlebex.messenger.model.HttpResponse;

/**
 * Gson TypeToken carrying the HttpResponse type, used to deserialize a group create response.
 */
public class GroupCreateResponseType extends TypeToken<HttpResponse> {
	public GroupCreateResponseType(NewGroupDialogFragment dialog) {
		this.dialog = dialog;
	}

	final NewGroupDialogFragment dialog;
}
