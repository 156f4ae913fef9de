// Stand-in for a helper of the outside efs SDK's gzip package, used by GzipDecompressOutputStream.
package com.efs.sdk.net.gzip;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class StreamUtil {
    private StreamUtil() {
    }

    /** Copies all bytes of in to out through buffer; returns the count. Closes neither stream. */
    static long copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }
}
