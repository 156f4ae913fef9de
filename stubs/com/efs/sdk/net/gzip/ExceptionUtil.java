// Stand-in for a helper of the outside efs SDK's gzip package, used by GzipDecompressOutputStream.
package com.efs.sdk.net.gzip;

final class ExceptionUtil {
    private ExceptionUtil() {
    }

    /** Rethrows t cast to X when t is an instance of type; otherwise returns. */
    static <X extends Throwable> void propagateIfInstanceOf(Throwable t, Class<X> type) throws X {
        if (t != null && type.isInstance(t)) {
            throw type.cast(t);
        }
    }
}
