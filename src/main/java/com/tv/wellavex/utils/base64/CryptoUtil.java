package com.tv.wellavex.utils.base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures and play-URL tokens: hash is the MD5 hex digest of the UTF-8 text, encode its
 * Base64 text.
 */
public final class CryptoUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) {
                hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String text) {
        // Without Base64Codec's line spaces, as the result goes into URLs and form values.
        return Base64Codec.encode(text.getBytes(UTF_8)).replace(" ", "");
    }
}
