/*
 * Formats bytes as lowercase hexadecimal text.
 */
package rendavel.internal;

public final class HexUtils {

    /**
     * Both nibbles are masked with 0x0F, so a negative byte such as -1 yields "ff" and 0x0A yields
     * "0a".
     */
    public static final String toHex(byte b) {
        char[] chars = new char[2];
        chars[0] = Character.forDigit((b >>> 4) & 0x0F, 16);
        chars[1] = Character.forDigit(b & 0x0F, 16);
        return new String(chars);
    }

    // Formats the bytes as colon-separated hex pairs.
    public static final String toColonHex(byte[] byteArray) {
        // For {1, -1} the result is "01:ff"; an empty array gives "".
        StringBuffer hexStringBuffer = new StringBuffer();
        for (int i=0; i<byteArray.length; i++) {
            if (i!=0) hexStringBuffer.append(":");
            hexStringBuffer.append(toHex(byteArray[i]));
        }
        return( hexStringBuffer.toString() );
    }

}
