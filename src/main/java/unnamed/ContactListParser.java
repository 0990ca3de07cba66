package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.model.ContactListResponse;

/**
 * Gson TypeToken carrying the ContactListResponse type, used to deserialize a contact list response.
 */
public class ContactListParser extends TypeToken<ContactListResponse> {
}
