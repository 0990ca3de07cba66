package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.model.HttpResponse;

/**
 * Gson TypeToken carrying the HttpResponse type, used to deserialize a group delete response.
 */
public class DeleteGroupParser extends TypeToken<HttpResponse> {
}
