/*
 * Converts between bytes and standard Base64 text, using the + and / alphabet and = padding.
 * encode emits four characters per three input bytes and inserts a space after every 60
 * characters. decode skips spaces and control characters before each four-character group, so it
 * reads encode's output back, and it stops at the first padding character.
 */
package com.tv.wellavex.utils.base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec {
    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private final static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public final static String encode(final byte[] in) {
        int iLen = in.length;
        // Sets only the initial capacity; the buffer grows as needed, since the output is about
        // four thirds of the input plus spaces.
        StringBuffer out = new StringBuffer(iLen * 3 / 2);
        int ip = 0;
        int sepCnt = 0;
        // Each pass packs three bytes into 24 bits and emits four 6-bit indexes; for example,
        // "Man" (77, 97, 110) gives 0x4D616E and then "TWFu".
        while (ip < iLen - 2) {
            int i0 = ip + 1;
            int i1 = i0 + 1;
            int i2 = ((in[ip] & 255) << 16) | ((in[i0] & 255) << 8) | (in[i1] & 255);
            out.append(ALPHABET[(i2 >> 18) & 63]);
            out.append(ALPHABET[(i2 >> 12) & 63]);
            out.append(ALPHABET[(i2 >> 6) & 63]);
            out.append(ALPHABET[i2 & 63]);
            ip += 3;
            sepCnt++;
            // a space after every 15 groups of four characters
            if (sepCnt == 15) {
                out.append(" ");
                sepCnt = 0;
            }
        }
        // With 5 input bytes the loop stops at ip 3, so two bytes remain and give three characters
        // plus one "="; one remaining byte gives two characters plus "=="; none adds nothing, so
        // empty input encodes to an empty string.
        if (ip == iLen - 2) {
            int i02 = (in[ip] & 255) << 16;
            int i3 = ip + 1;
            int i03 = ((in[i3] & 255) << 8) | i02;
            out.append(ALPHABET[(i03 >> 18) & 63]);
            out.append(ALPHABET[(i03 >> 12) & 63]);
            out.append(ALPHABET[(i03 >> 6) & 63]);
            out.append("=");
        } else if (ip == iLen - 1) {
            int i04 = (in[ip] & 255) << 16;
            out.append(ALPHABET[(i04 >> 18) & 63]);
            out.append(ALPHABET[(i04 >> 12) & 63]);
            out.append("==");
        }
        return out.toString();
    }

    private static int decodeChar(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return (c - 'a') + 26;
        }
        if (c >= '0' && c <= '9') {
            return (c - '0') + 26 + 26;
        }
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            // Padding counts as zero so that a padded group still combines, and decodeToStream
            // stops at the padding before writing its bytes.
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + c);
        }
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeToStream(s, bos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    private static void decodeToStream(String s, OutputStream os) throws IOException {
        int i = 0;
        int len = s.length();
        while (true) {
            while (i < len && s.charAt(i) <= ' ') {
                i++;
            }
            if (i != len) {
                try {
                    // A group cut short by the end of the string throws
                    // StringIndexOutOfBoundsException, and a character outside the alphabet throws
                    // RuntimeException; both propagate unchecked.
                    int tri = (decodeChar(s.charAt(i)) << 18) + (decodeChar(s.charAt(i + 1)) << 12) + (decodeChar(s.charAt(i + 2)) << 6) + decodeChar(s.charAt(i + 3));
                    os.write((tri >> 16) & 255);
                    // Example: "TQ==" writes only 77, while "TWE=" writes 77 and 97.
                    if (s.charAt(i + 2) == '=') {
                        return;
                    }
                    os.write((tri >> 8) & 255);
                    if (s.charAt(i + 3) == '=') {
                        return;
                    }
                    os.write(tri & 255);
                    i += 4;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            } else {
                return;
            }
        }
    }
}
