/*
 * Computes the lowercase hexadecimal MD5 digest of a file's contents, returning an empty string
 * when the file is null, does not exist, or cannot be read. The file is read through a
 * RandomAccessFile in 10 MiB chunks, and the finally block closes it on every path that opened it.
 */
package com.wellavex.provider.dal.checksum;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Checksum {

    static {
        Checksum.class.getSimpleName();
    }

    public static String computeMd5(File file) {
        String result = "";
        RandomAccessFile randomAccessFile = null;
        String hashCode;

        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");

            if (file == null) {
                return "";
            }

            if (!file.exists()) {
                return "";
            }

            randomAccessFile = new RandomAccessFile(file, "r");
            // Only the first len bytes of each read are hashed, so a short final chunk does not
            // feed stale bytes from the previous read into the digest.
            byte[] buffer = new byte[10 * 1024 * 1024];
            int len;
            while ((len = randomAccessFile.read(buffer)) != -1) messagedigest.update(buffer, 0, len);
            // Signum 1 makes the value non-negative, so toString(16) never yields a minus sign;
            // leading zero bytes are lost, e.g. a digest starting 0x0f gives 31 digits and the
            // loop below adds one "0".
            BigInteger bigint = new BigInteger(1, messagedigest.digest());

            // left-pad with zeros to the full 32 hex digits
            for (hashCode = bigint.toString(16); hashCode.length() < 32; hashCode = "0" + hashCode)
                ;

            result = hashCode;

            return result;
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            result = "";
        } catch (IOException iOException) {
            iOException.printStackTrace();
            result = "";
        } finally {
            // The null check covers early returns and a failed open, where no file handle exists
            // to close.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException iOException1) {
                    iOException1.printStackTrace();
                }
            }
        }

        return result;
    }

    private Checksum() {
    }
}
