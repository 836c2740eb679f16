// Replacement of the outside framework's Md5, written from how the app calls it.
package com.mdx.framework.commons.verify;

import java.security.MessageDigest;

public class Md5 {
    /** The MD5 of the UTF-8 text, as 32 lower-case hex digits. */
    public static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
