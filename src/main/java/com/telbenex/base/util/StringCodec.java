package com.telbenex.base.util;

/**
 * The project hides some of its strings behind this codec. Its decoding is not part of this build:
 * the text is handed back as it was given.
 */
public class StringCodec {

    public static String decode(String encoded) {
        return encoded;
    }
}
