package mobi.renlebex.messenger.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request parameters with the user secret.
 */
public class Signature {

	/**
	 * HMAC-SHA256, keyed by the secret, over the parameters in the map's order as key=value pairs
	 * joined by '&', a null value written as empty; the result is Base64 encoded.
	 */
	public static String sig(Map<String, Object> params, String secret) {
		StringBuilder data = new StringBuilder();
		for (Map.Entry<String, Object> param : params.entrySet()) {
			if (data.length() > 0) {
				data.append('&');
			}
			data.append(param.getKey()).append('=').append(param.getValue() == null ? "" : param.getValue());
		}
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return Base64.getEncoder().encodeToString(mac.doFinal(data.toString().getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
