package com.dalsaria.update.util;

import java.nio.charset.StandardCharsets;

/**
 * The server sends the update answer as Base64 of its UTF-8 JSON text.
 */
public final class ResponseDecoder {

    private ResponseDecoder() {
    }

    public static String decode(String response) {
        return new String(Base64.decode(response), StandardCharsets.UTF_8);
    }
}
