/*
 * Derives a 16-byte secret from a phone number and a length-prefixed key blob, by hashing the
 * number together with two values parsed from the blob and then stretching that digest through a
 * chain of single-block SHA-1 compressions. computeSecret parses the blob, calls sha1 once on the
 * joined input, then calls sha1Padded eight times, feeding each 20-byte result back into a running
 * 160-bit counter. sha1Padded relies on rotateLeft for its bit rotations. Every public method is
 * static, and the class holds no state apart from the log tag.
 */
package app.crypto;

import android.util.Log;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

public class SmfKeyDerivation {

    private static String TAG = "SMF";

    /**
     * Returns the standard 20-byte SHA-1 digest of the whole input, or null if the platform cannot
     * supply a SHA-1 MessageDigest.
     */
    public static byte[] sha1(byte[] input) {
        MessageDigest mDigest;
        try {
            mDigest = MessageDigest.getInstance("SHA-1");
            byte[] result = mDigest.digest(input);

            return result;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Rotates the 32-bit value n left by i bits. The unsigned shift keeps the wrapped-around high
     * bits from being sign-extended.
     */
    private static int rotateLeft(int n, int i) {
        return (n >>> (32 - i)) | (n << i);
    }

    // One SHA-1 compression over at most 20 input bytes, zero-filled to a
    // single 64-byte block (no standard length padding).
    public static byte[] sha1Padded(byte[] input) {
        byte[] paddedData = new byte[64];

        // Inputs longer than 20 bytes are cut to their first 20. Shorter inputs leave the
        // remaining bytes at zero, so {1,2} and {1,2,0} hash the same.
        System.arraycopy(input, 0, paddedData, 0,
                input.length > 20 ? 20 : input.length);

        for (int j = 20; j < 64; j++) {
            paddedData[j] = 0;
        }

        // These are the standard SHA-1 initial chaining values, and k holds the four round
        // constants, one for each group of 20 rounds.
        int[] h = new int[] {
            0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476,
            0xc3d2e1f0
        };
        int[] k = new int[] {
            0x5a827999, 0x6ed9eba1, 0x8f1bbcdc, 0xca62c1d6
        };

        int[] t = new int[80];
        int i;
        // Packs the 64 bytes into sixteen big-endian words. The 0xff mask stops negative bytes
        // from sign-extending into the higher bits.
        for (int j = 0; j < 16; j++) {
            for (i = 0; i < 4; i++) {
                t[j] |= ((0x000000ff & paddedData[i + j * 4]) << (24 - i * 8));
            }
        }

        // Expands the message schedule to 80 words, each one the XOR of four earlier words rotated
        // left by 1.
        for (int j = 16; j < 80; j++) {
            t[j] = rotateLeft(t[j - 3] ^ t[j - 8] ^ t[j - 14] ^ t[j - 16], 1);
        }

        int a = h[0];
        int b = h[1];
        int c = h[2];
        int d = h[3];
        int e = h[4];

        for (i = 0; i < 20; i++) {
            int temp = e + rotateLeft(a, 5) + (b & c | ~b & d) + t[i] + k[0];
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = temp;
        }

        for (i = 20; i < 40; i++) {
            int temp = e + rotateLeft(a, 5) + (b ^ c ^ d) + t[i] + k[1];
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = temp;
        }

        for (i = 40; i < 60; i++) {
            int temp = e + rotateLeft(a, 5) + (b & c | b & d | c & d) + t[i]
                    + k[2];
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = temp;
        }

        for (i = 60; i < 80; i++) {
            int temp = e + rotateLeft(a, 5) + (b ^ c ^ d) + t[i] + k[3];
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = temp;
        }

        // Adds the working variables back into the chaining values. Because the counter starts
        // fresh on each call, every call is one independent compression.
        h[0] += a;
        h[1] += b;
        h[2] += c;
        h[3] += d;
        h[4] += e;

        byte[] result;
        // ByteBuffer defaults to big-endian, so the five words come out as 20 bytes, most
        // significant byte first.
        ByteBuffer tByteBuffer = ByteBuffer.allocate(20);
        IntBuffer tIntBuffer = tByteBuffer.asIntBuffer();
        tIntBuffer.put(h);
        result = tByteBuffer.array();

        return result;
    }

    /**
     * Returns null if the blob is malformed. Layout: byte 0 is ignored; byte 1 gives a count L of
     * bytes to skip; then a length n1 followed by n1 bytes (N1), then a length n2 followed by n2
     * bytes (N2). For example, key {x,1,y,2,a,b,1,c} gives L=1, N1={a,b} and N2={c}.
     */
    public static byte[] computeSecret(String MSISDN, byte[] key) {
        Log.i(TAG, "smfComputeSecret begin");

        if (key.length < 2) {
            return null;
        }

        // key[1] bytes are skipped, then two length-prefixed values follow
        if (key[1] < 0) {
            return null;
        }
        // Bytes are signed, so any length byte above 127 reads as negative and is rejected, as
        // with key[1] just above.
        int keyOffset = 2 + key[1];
        if (key.length <= keyOffset) {
            return null;
        }

        int keyLenN1 = (int) key[keyOffset];
        if (keyLenN1 < 0 || key.length < keyOffset + 1 + keyLenN1 - 1) {
            return null;
        }

        byte[] keyLenN1Val = Arrays.copyOfRange(key, keyOffset + 1,
                keyOffset + 1 + keyLenN1);
        keyOffset += 1 + keyLenN1;

        if (key.length <= keyOffset) {
            return null;
        }

        int keyLenN2 = key[keyOffset];
        if (keyLenN2 < 0 || key.length < keyOffset + 1 + keyLenN2) {
            return null;
        }

        byte[] keyLenN2Val = Arrays.copyOfRange(key, keyOffset + 1, keyOffset
                + 1 + keyLenN2);

        // getBytes uses the platform default charset. The hash input is the number's bytes, then
        // N2, then N1, in that order.
        byte secretKey[] = MSISDN.getBytes();
        byte t[] = new byte[secretKey.length + keyLenN2Val.length
                + keyLenN1Val.length];
        int offset = 0;
        System.arraycopy(secretKey, 0, t, offset, secretKey.length);
        offset += secretKey.length;

        System.arraycopy(keyLenN2Val, 0, t, offset, keyLenN2Val.length);
        offset += keyLenN2Val.length;

        System.arraycopy(keyLenN1Val, 0, t, offset, keyLenN1Val.length);

        byte[] digest = sha1(t);
        BigInteger temp = new BigInteger(1, digest);
        // The running value is kept modulo 2^160, so it always fits the 20-byte width of a SHA-1
        // digest.
        BigInteger KA2L60 = BigInteger.valueOf(2L).pow(160);
        byte[][][] results = new byte[4][2][];
        // Runs eight times in row-major order. Each pass hashes the current value v, then sets v =
        // (v + 1 + hash) mod 2^160, so every result depends on all earlier ones.
        for (int k = 0; k < 4; k++) {
            for (int j = 0; j < 2; j++) {
                BigInteger b = temp.add(BigInteger.ZERO).mod(KA2L60);
                byte[] theString = b.toByteArray();
                // For a positive value whose top bit is set, toByteArray adds a leading 0x00 sign
                // byte, making 21 bytes. Dropping it keeps the input at 20 bytes or fewer for
                // sha1Padded.
                if (theString[0] == 0x0) {
                    theString = Arrays.copyOfRange(theString, 1,
                            theString.length);
                }

                results[k][j] = sha1Padded(theString);
                temp = temp.add(BigInteger.ONE);
                BigInteger encryptedID = new BigInteger(1, results[k][j]);
                temp = temp.add(encryptedID);
                temp = temp.mod(KA2L60);
            }
        }

        // Joins each pair into 40 bytes, and then the four pairs into one 160-byte array.
        byte[][] oldResults = new byte[4][];
        for (int i = 0; i < 4; i++) {
            oldResults[i] = new byte[results[i][0].length
                    + results[i][1].length];
            System.arraycopy(results[i][0], 0, oldResults[i], 0,
                    results[i][0].length);
            System.arraycopy(results[i][1], 0, oldResults[i],
                    results[i][0].length, results[i][1].length);
        }

        byte[] new_k = new byte[oldResults[0].length + oldResults[1].length
                + oldResults[2].length + oldResults[3].length];
        int new_k_offset = 0;
        for (int i = 0; i < 4; i++) {
            System.arraycopy(oldResults[i], 0, new_k, new_k_offset,
                    oldResults[i].length);
            new_k_offset += oldResults[i].length;
        }

        if (new_k.length < 160) {
            return null;
        }
        // Returns bytes 16 through 31: the last 4 bytes of the first compression result followed
        // by the first 12 bytes of the second.
        return Arrays.copyOfRange(new_k, 16, 32);
    }

}
