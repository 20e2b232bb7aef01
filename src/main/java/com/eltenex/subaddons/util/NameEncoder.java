package com.eltenex.subaddons.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns an addon's name into a form that is safe in a file name: letters, digits, ".-*_" and
 * %XX escapes.
 */
public final class NameEncoder {

    private NameEncoder() {
    }

    public static String encode(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
