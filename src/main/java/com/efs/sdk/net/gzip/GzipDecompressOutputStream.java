/*
 * Lets a caller write gzip-compressed bytes and have them reach another stream decompressed.
 * create joins a pipe: this stream writes into the pipe's writing end, while a DecompressTask on a
 * shared cached thread pool reads the other end through GZIPInputStream and copies the plain bytes
 * to the target. Callers must call close to end the data; it closes the writing end and then waits
 * for the task, so a decompression I/O failure surfaces from close.
 */
package com.efs.sdk.net.gzip;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

public final class GzipDecompressOutputStream extends FilterOutputStream {

    /**
     * Pending result of the background decompression; close waits on it and rethrows its failure.
     */
    private final Future<Void> task;

    private GzipDecompressOutputStream(OutputStream output, Future<Void> task) {
        super(output);
        this.task = task;
    }

    public static GzipDecompressOutputStream create(OutputStream output) {
        PipedInputStream input = new PipedInputStream();

        final PipedOutputStream gzipOutput;
        try {
            gzipOutput = new PipedOutputStream(input);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }

        // The task starts at once and blocks on the pipe until bytes are written, because
        // GZIPInputStream reads the header in its constructor.
        Future<Void> task = executor.submit(new DecompressTask(input, output));

        return new GzipDecompressOutputStream(gzipOutput, task);
    }

    @Override
    public void close() throws IOException {
        try {
            // Closing the writing end first marks the end of data for the reader; waiting on the
            // task before this would not return.
            super.close();
        } catch (Throwable closeError) {
            // the error from closing takes precedence over an I/O failure of the task
            try {
                awaitResult(task);
            } catch (IOException ignored) {
            }
            throw closeError;
        }
        awaitResult(task);
    }

    private static <T> T awaitResult(Future<T> task) throws IOException {
        // An interrupt while waiting is swallowed and the wait resumes, so this returns only once
        // the task has finished.
        while (true) {
            try {
                return task.get();
            } catch (InterruptedException e) {
                // ignore and retry
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                ExceptionUtil.propagateIfInstanceOf(cause, IOException.class);
                ExceptionUtil.propagateIfInstanceOf(cause, Error.class);
                ExceptionUtil.propagateIfInstanceOf(cause, RuntimeException.class);
                // Reached for causes the checks above did not rethrow; they are wrapped so the
                // method still declares only IOException.
                throw new RuntimeException(cause);
            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A cached pool makes a new thread when none is idle, so each open stream can hold its own
     * decompression thread.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Reads gzip data from input and writes it decompressed to output, closing both when done.
     */
    public static final class DecompressTask implements Callable<Void> {
        private final InputStream input;
        private final OutputStream output;

        public DecompressTask(InputStream input, OutputStream output) {
            this.input = input;
            this.output = output;
        }

        private Void decompress() throws IOException {
            InputStream gzip = input;
            try {
                gzip = new GZIPInputStream(input);
                StreamUtil.copy(gzip, output, new byte[1024]);
            } finally {
                // Closing gzip also closes the pipe's reading end, so further writes to this
                // stream fail instead of blocking. Both are closed even when the header is not
                // gzip's or copying fails.
                gzip.close();
                output.close();
            }
            return null;
        }

        @Override
        public final Void call() throws IOException {
            return decompress();
        }
    }
}
