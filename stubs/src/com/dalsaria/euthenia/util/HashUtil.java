package com.dalsaria.euthenia.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the euthenia ad SDK's HashUtil: the MD5 of content, in lower-case hex. */
public class HashUtil {

    private static final HashUtil INSTANCE = new HashUtil();

    public static HashUtil getInstance() {
        return INSTANCE;
    }

    public String hash(byte[] content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
