package worker;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A value kept while its owner lives; queued once the collector takes the owner. */
public final class WorkItem extends WeakReference<Object> {
    public final Object key;
    public final Object value;

    public WorkItem(Object key, Object owner, Object value, ReferenceQueue<Object> queue) {
        // Only the owner is held weakly; key and value stay reachable until the entry is removed.
        super(owner, queue);
        this.key = key;
        this.value = value;
    }
}
