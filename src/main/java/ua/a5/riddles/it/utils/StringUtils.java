/*
 * String helpers: a null-or-empty check, and a reader that drains a whole stream into UTF-8 text.
 */
package ua.a5.riddles.it.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it.
     * @return the text, or null when the stream can't be read
     */
    public static String convertStreamToString(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in chunks of up to 4096 bytes. Only the count actually read is copied, so a
            // short final read adds no stale bytes.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            is.close();
            // Decoding runs once all bytes are collected, so a multi-byte character split across
            // two chunks still decodes whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
