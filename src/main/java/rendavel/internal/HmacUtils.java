/*
 * Computes an HMAC-SHA1 digest with the standard javax.crypto Mac API.
 */
package rendavel.internal;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacUtils {

    private static final String ALGORITHM = "HmacSHA1";

    /**
     * Returns the full 20-byte digest. A new Mac is created per call, so calls share no state. Key
     * or algorithm errors propagate to the caller.
     */
    public static final byte[] hmacSha1(byte[] secretKey, byte[] data)
        throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKeySpec signingKey = new SecretKeySpec(secretKey, ALGORITHM);
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(data);
        return rawHmac;
    }

}
