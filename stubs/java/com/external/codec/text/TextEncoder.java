/*
 * Stand-in for com.external.codec.text.TextEncoder (not served by any registry): what
 * Utils.convertText shows of the server's text. It gives the text as the user should read it: a
 * name that RegisterActivity.encodeNonAscii sent URL-encoded (it held non-ASCII letters) comes
 * back readable; any other text is given as it is.
 */
package com.external.codec.text;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class TextEncoder {

    public static String encode(String text, int flags) {
        if (text == null || text.indexOf('%') < 0) {
            return text;
        }
        try {
            String decoded = URLDecoder.decode(text, "UTF-8");
            boolean nonAscii = decoded.length() < decoded.getBytes("UTF-8").length;
            return nonAscii && URLEncoder.encode(decoded, "UTF-8").equals(text) ? decoded : text;
        } catch (Exception e) {
            return text;
        }
    }
}
