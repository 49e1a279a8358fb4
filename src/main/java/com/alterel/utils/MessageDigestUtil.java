/*
 * Hashes a byte array with MD5 into a 32-character hex string.
 */
package com.alterel.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigestUtil {

    // MD5 摘要，十六进制小写
    public static String encryptMD5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask reads each byte as 0 to 255, so -1 prints as ff, and %02x pads 10 to
                // 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is rethrown as
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
