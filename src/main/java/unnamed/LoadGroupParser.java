package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.model.UserResponse;

/**
 * Gson TypeToken carrying the UserResponse type, used to deserialize a group response.
 */
public class LoadGroupParser extends TypeToken<UserResponse> {
}
