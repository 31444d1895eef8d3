/*
 * Copies the stream into memory 4096 bytes at a time, closes it even when a read fails, and
 * decodes all the bytes as UTF-8 only at the end, so a character split across two reads still
 * decodes whole.
 */
package com.lorbevia.merchant.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a whole stream (an HTTP reply body) as UTF-8 text. */
public class StreamUtils {

    public static String streamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
