/*
 * Computes an HMAC-SHA1 over a string with a string key and returns the raw tag bytes.
 */
package net.rentarex;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

	public byte[] sign(String key, String data) throws SignatureException {
		try {
			// Key and data both use getBytes with the platform default charset, so non-ASCII input
			// signs differently where defaults differ; the result is the 20-byte HMAC-SHA1 tag.
			SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(signingKey);
			return mac.doFinal(data.getBytes());

		} catch (Exception e) {
			// Any failure, such as a null argument or a missing algorithm, is rethrown with only
			// its message; the original exception is not attached as the cause.
			throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
		}
	}
	
	public HmacSigner() {
	}

}
