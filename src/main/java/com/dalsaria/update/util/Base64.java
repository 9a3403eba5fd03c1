/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back to bytes. The
 * encoder emits four characters per three-byte group and inserts a space after every 15 groups.
 * The decoder skips any character at or below space before each four-character group, so the
 * encoder's spaced output decodes back. decode collects decodeTo's output in a
 * ByteArrayOutputStream and returns its bytes.
 */
package com.dalsaria.update.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64 {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode( byte[] b) {
        int aLen = b.length;
        int numFullGroups = aLen/3;
        int numBytesInPartialGroup = aLen - 3*numFullGroups;
        StringBuffer result = new StringBuffer(aLen * 3 / 2);
        char[] intToAlpha = ALPHABET;

        int inCursor = 0;
        int count = 0;
        for (int i = 0; i < numFullGroups; i++) {
            int byte0 = b[inCursor++] & 0xff;
            int byte1 = b[inCursor++] & 0xff;
            int byte2 = b[inCursor++] & 0xff;
            // The 24 bits of three bytes are split into four 6-bit indexes; masking with 0x3f
            // drops the bits that belong to the previous index.
            result.append(intToAlpha[byte0 >> 2]);
            result.append( intToAlpha[(byte0 << 4)&0x3f | (byte1 >> 4)]);
            result.append(intToAlpha[(byte1 << 2)&0x3f | (byte2 >> 6)]);
            result.append(intToAlpha[byte2 & 0x3f]);
            // count is 14 on the 15th group, so a space follows every 60 output characters and
            // counting restarts.
            if(count++>=14){
                result.append(" ");
                count=0;
            }
        }

        if (numBytesInPartialGroup != 0) {
            int byte0 = b[inCursor++] & 0xff;
            result.append(intToAlpha[byte0 >> 2]);
            // One leftover byte gives two characters plus "==", two give three plus "=". Example:
            // the single byte 65 gives indexes 16 and 16, so "QQ==".
            if (numBytesInPartialGroup == 1) {
                result.append(intToAlpha[(byte0 << 4)&0x3f]);
                result.append( "==");
            } else {
                int byte1 = b[inCursor++] & 0xff;
                result.append(intToAlpha[(byte0 << 4)&0x3f | (byte1 >> 4)]);
                result.append(intToAlpha[(byte1 << 2) & 0x3f]);
                result.append("=");
            }
        }
        return result.toString();
    }

    private static int decodeChar(char ch) {
        switch(ch){
            // Padding counts as zero bits; decodeTo stops before writing the bytes it would stand
            // for.
            case '=':return 0;
            case '+':
                return 62;
            case '/':
                return 63;
            default:
                if (ch>='A'&&ch<='Z'){
                    return ch-'A';
                }else if (ch>='a'&&ch<='z'){
                    return ch-'a'+26;
                }else if (ch>='0'&&ch<='9'){
                    return ch-'0'+26+26;
                }else{
                    throw new RuntimeException("unexpected code: " + ch);
                }
        }
    }

    public static byte[] decode(String str) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeTo(str, bos);
        } catch (IOException e) {
            // decodeTo can only fail through the stream; the failure is rethrown unchecked,
            // without its cause.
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

    private static void decodeTo(String s, OutputStream out) throws IOException {
        int len = s.length();
        int k=0;
        while (true) {
            // Spaces, line breaks and other control characters between groups are skipped; if only
            // those remain, decoding ends.
            while (k<len && s.charAt(k)<=' '){
                k++;
            }
            if (k==len){
                return;
            }
            // Each group needs four characters after the skip, or charAt throws
            // StringIndexOutOfBoundsException. Example: "QQ==" gives c0 = c1 = 16, so c = 4259840,
            // whose top byte is 65.
            int c0 = decodeChar(s.charAt(k));
            int c1 = decodeChar(s.charAt(k+1));
            int c2 = decodeChar(s.charAt(k+2));
            int c3 = decodeChar(s.charAt(k+3));
            int c=(c0<<18) + (c1<<12) + (c2<<6) + c3;
            out.write((c>>16)&0xff);
            // Decoding stops at the first padded group, so characters after it are ignored.
            if (s.charAt(k+2)=='='){
                return;
            }
            out.write((c>>8)&0xff);
            if (s.charAt(k+3)=='='){
                return;
            }
            out.write(c&0xff);
            k+=4;
        }
    }
}
