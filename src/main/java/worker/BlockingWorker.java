package worker;

import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.adapter.DispatchRunnable;

/**
 * Keeps values while their owners live. A daemon thread (DispatchRunnable kind 9) waits on queue and
 * drops the entry of each owner the collector has taken.
 */
public final class BlockingWorker {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    /**
     * Concurrent, because the cleaner thread removes entries while callers put and get.
     */
    private final Map<Object, WorkItem> items = new ConcurrentHashMap<>();

    public BlockingWorker() {
        Thread cleaner = new Thread(new DispatchRunnable(this, 9), "reference-cleaner");
        // Daemon, so the cleaner never keeps the JVM running.
        cleaner.setDaemon(true);
        cleaner.start();
    }

    public void put(Object key, Object owner, Object value) {
        items.put(key, new WorkItem(key, owner, value, queue));
    }

    public Object get(Object key) {
        WorkItem item = items.get(key);
        // A collected owner gives null even before the cleaner removes the entry.
        return item != null && item.get() != null ? item.value : null;
    }

    public void process(WorkItem item) {
        // Removes only if the entry is still this item, so a newer put under the same key
        // survives.
        items.remove(item.key, item);
    }
}
