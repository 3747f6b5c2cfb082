package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The registration user id (o/getotp, o/verifycode, o/setpassword): the phone number's UTF-8 bytes
 * XOR-ed with the key's bytes (the key repeated as needed), written as URL-safe Base64 without
 * padding. The app's ViewFactory.encode(number, key) must produce the same text.
 */
public final class UserIdCodec {

    private UserIdCodec() {
    }

    public static String encode(String number, String key) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(xor(number.getBytes(StandardCharsets.UTF_8), key));
    }

    /** The number, or null when the text is not Base64 or the key does not fit. */
    public static String decode(String userId, String key) {
        try {
            return new String(xor(Base64.getUrlDecoder().decode(userId.trim()), key), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] xor(byte[] data, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ (k.length == 0 ? 0 : k[i % k.length]));
        }
        return out;
    }
}
