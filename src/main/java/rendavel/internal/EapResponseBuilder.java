package rendavel.internal;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.Arrays;

import app.crypto.SmfKeyDerivation;
import sdk.identify.error.IdentifyException;
import sdk.identify.log.Logger;

/**
 * Turns a base64 UCC response into a base64 EAP response packet. The decoded input is a head byte,
 * an AT_RES length byte, then the AT_RES bytes.
 */
public final class EapResponseBuilder {

    // Indexes into the UCC response
    private static final int    HEAD_INDEX     = 0;
    private static final int    LENGTH_INDEX   = HEAD_INDEX + 1;
    private static final int    HEADER_LENGTH  = LENGTH_INDEX + 1;

    // Fields for the EAP Response Packet sent.
    private static final byte   PACKET_CODE = 2;
    private static final byte   SUBTYPE = 23;
    private static final byte   VERSION = 1;
    private static final int    MAC_LENGTH = 16;
    private static final byte   ATTR_TYPE = 3;
    private static final byte   ATTR_CODE = 11;

    public static final EapResponseBuilder INSTANCE = new EapResponseBuilder();

    private static final Logger LOG = Logger.factory.getLogger(EapResponseBuilder.class);

    private EapResponseBuilder() {}

    /**
     * With a 16-byte mac and 8 AT_RES bytes, the packet is 16 + 4 + 8 + 4 + 8 = 40 bytes. The
     * length is written as one low byte with a zero high byte.
     */
    private static byte[] buildPacket(byte[] mac, byte[] atResBytes) {
        // Header (8) + AT_RES attribute (4 + data) + MAC attribute (4 + mac)
        int packetLength = mac.length + 4 + atResBytes.length + 4 + 8;

        final ByteBuffer packet = ByteBuffer.allocate(packetLength);
        packet.put(PACKET_CODE);
        packet.put( (byte)1 );  // Identifier
        packet.put( (byte)0 );  // Length H
        packet.put( (byte)packetLength );  // Length L
        packet.put(SUBTYPE);
        packet.put(VERSION);
        packet.put( (byte)0 );  // Reserved
        packet.put( (byte)0 );  // Reserved

        packet.put(ATTR_TYPE);
        // The attribute length counts 4-byte words: 8 data bytes give 1 + 2 = 3.
        packet.put( (byte)(1 + atResBytes.length / 4) );
        packet.put( (byte)0 );
        // The data length is in bits, low byte only: 8 bytes give 64.
        packet.put( (byte)(atResBytes.length * 8) );
        packet.put(atResBytes);

        packet.put(ATTR_CODE);
        // Five words hold the 4-byte attribute header plus the 16-byte MAC.
        packet.put( (byte)5 );
        packet.put( (byte)(0 /*padding*/ ));  // Reserved
        packet.put( (byte)(0 /*padding*/ ));  // Reserved
        packet.put(mac);

        String encodedPacket = Base64.encodeToString(packet.array(), Base64.NO_WRAP);
        byte[] result = packet.array();
        return result;
    }

    public final String computeAuthResponse(String imsiEap, String uccResp) {
        try {

            // Validate inputs
            if (imsiEap.isEmpty() || uccResp.isEmpty()) {
                throw new IdentifyException("2002", "imsiEap or uccResp empty");
            }

            // In general, validate the encoded response
            byte[] decodedResp = Base64.decode(uccResp, Base64.NO_WRAP);
            if (decodedResp.length == 0) throw new IdentifyException("2002", "can't decode uccResp");
            // Index 0 exists because an empty decode was rejected on the line above.
            if (decodedResp[HEAD_INDEX] != -0x25)
                throw new IdentifyException("2002", "head of decodeResp error");
            if (decodedResp.length < HEADER_LENGTH)
                throw new IdentifyException("2002", "fail decodeResp");
            // The bounds check below keeps copyOfRange inside the decoded array.
            byte atResLength = decodedResp[LENGTH_INDEX];
            if (decodedResp.length < HEADER_LENGTH + atResLength)
                throw new IdentifyException("2002", "fail atResLength");

            // Pull out the AT_RES bytes.
            byte[] atResBytes = Arrays.copyOfRange(decodedResp, HEADER_LENGTH, HEADER_LENGTH + atResLength);

            // Pads with zero bytes when the length is not a multiple of 4. The amount added brings
            // the length up to the next multiple of 4, so 6 bytes become 8.
            int roomLeft = atResBytes.length % 4;
            if (roomLeft > 0) {
                int newLength = atResBytes.length + (4 - roomLeft);
                byte[] newAtResBytes = new byte[newLength];
                System.arraycopy(atResBytes, 0, newAtResBytes, 0, atResBytes.length);
                for (int i = atResBytes.length; i < newLength; i++) { newAtResBytes[i] = 0x00; }
                atResBytes = newAtResBytes;
            }

            // The secret is derived from the whole decoded response, not only from AT_RES.
            byte[] secret = SmfKeyDerivation.computeSecret(imsiEap, decodedResp);

            // The MAC field is zeroed while the MAC is computed.
            byte[] mac = new byte[MAC_LENGTH];
            for (int i = 0; i < MAC_LENGTH; i++) { mac[i] = 0; }

            // Build the packet we'll use to compute the mac.
            byte[] eapPacketForMac = buildPacket(mac, atResBytes);
            // Calculate the mac value
            byte[] macBytes = HmacUtils.hmacSha1(secret, eapPacketForMac);
            // HMAC-SHA1 yields 20 bytes; only the first 16 become the MAC.
            byte[] macSub = Arrays.copyOfRange(macBytes, 0, MAC_LENGTH);
            LOG.debug("mac digest (" + MAC_LENGTH + ") : " + HexUtils.toColonHex(macSub));
            // Build the response packet
            byte[] eapPacket = buildPacket(macSub, atResBytes);

            LOG.debug("eapPacketForMac : " + HexUtils.toColonHex(eapPacketForMac) +
                    "\t (" + eapPacketForMac.length + ")");
            LOG.debug("eapPacket       : " + HexUtils.toColonHex(eapPacket) +
                    "\t (" + eapPacket.length + ")");


            String encPacket = Base64.encodeToString(eapPacket, Base64.NO_WRAP);
            return encPacket;
        } catch (Throwable thrown) {
            // Every failure, including checked ones from HmacUtils, propagates unwrapped to the
            // caller.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
