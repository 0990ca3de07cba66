/*
 * A Gson TypeToken subclass that carries the HttpResponse type for parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.model.HttpResponse;

public class BlockResponseParser extends TypeToken<HttpResponse> {
}
