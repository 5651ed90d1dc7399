/** Stand-in for Funambol util Base64 (obfuscated "c"): Base64 encode/decode. */
package com.funambol.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class c {

    /** Decodes Base64 bytes and returns the result as text in the given charset. */
    public static String a(byte[] encoded, String charset) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), Charset.forName(charset));
    }

    /** Encodes bytes as Base64. */
    public static byte[] b(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
