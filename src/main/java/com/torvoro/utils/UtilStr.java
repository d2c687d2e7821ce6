package com.torvoro.utils;

import java.security.MessageDigest;

/**
 * String helpers.
 */
public class UtilStr {

    /**
     * SHA-256 of the text, as 64 lower-case hex digits.
     */
    public static String getEncryptPassword(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
