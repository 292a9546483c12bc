/*
 * Holds the open resources of in-flight payloads, keyed by payload id: an output stream per id,
 * each Payload with its descriptors, one shared input stream and a single-thread executor.
 * closePayload releases one id's resources and close releases everything; both are synchronized so
 * they do not interleave.
 */
package nearby;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import collection.LongKeyMap;
import util.Closer;

public final class PayloadStorage {
    public final ExecutorService executor;
    public volatile InputStream inputStream;
    public final LongKeyMap<Long, OutputStream> outputStreams;
    public final LongKeyMap<Long, Payload> payloads;

    /**
     * Closes the id's output stream and both descriptors of its payload, then drops the id from
     * both maps.
     */
    public final synchronized void closePayload(long id) {
        Long key = id;
        Closer.closeQuietly(this.outputStreams.get(key));
        this.outputStreams.remove(key);
        Payload payload = this.payloads.remove(key);
        if (payload != null) {
            Closer.closeQuietly(payload.getParcelFileDescriptor());
            Closer.closeQuietly(payload.getInputParcelFileDescriptor());
        }
    }

    public final synchronized void close() {
        // shutdownNow interrupts a running task and discards queued ones before the streams they
        // may use are closed.
        this.executor.shutdownNow();
        Closer.closeQuietly(this.inputStream);
        for (int i = 0; i < this.outputStreams.size(); i++) {
            Closer.closeQuietly(this.outputStreams.valueAt(i));
        }
        this.outputStreams.clear();
        for (int i2 = 0; i2 < this.payloads.size(); i2++) {
            Payload payload = this.payloads.valueAt(i2);
            Closer.closeQuietly(payload.getParcelFileDescriptor());
            Closer.closeQuietly(payload.getInputParcelFileDescriptor());
        }
        this.payloads.clear();
    }

    public PayloadStorage() {
        ThreadConfig.init();
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        // single worker thread that may time out when idle
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
        // Without this, the single core thread would stay alive indefinitely after its first task.
        poolExecutor.allowCoreThreadTimeOut(true);
        // Wrapping hides the ThreadPoolExecutor so that callers cannot cast it back and
        // reconfigure it.
        this.executor = Executors.unconfigurableExecutorService(poolExecutor);
        this.inputStream = null;
        this.outputStreams = new LongKeyMap<>();
        this.payloads = new LongKeyMap<>();
    }
}
