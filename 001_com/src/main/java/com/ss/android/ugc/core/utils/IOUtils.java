/*
 * Reads a whole stream into a UTF-8 string.
 */
package com.ss.android.ugc.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtils {

    private IOUtils() {
    }

    /** Reads the stream to its end as UTF-8 and closes it; "" when it cannot be read. */
    public static String streamToString(InputStream in) {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes all the bytes at once, so a multibyte character split across two chunks
            // stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            // The finally block closes the stream on success and on failure alike; an error while
            // closing is ignored.
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
