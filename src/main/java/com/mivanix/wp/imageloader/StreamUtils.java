/*
 * Copies an input stream into an output stream in 1024-byte chunks until end of stream.
 * ImageLoader uses it to write a download into its cache file.
 */
package com.mivanix.wp.imageloader;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    public static void copyStream(InputStream is, OutputStream os) {
        try {
            final int buffer_size = 1024;
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                // read returns -1 only at end of stream. An exception from read or write ends the
                // copy without reaching the caller, which then decodes whatever was written.
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }
}
