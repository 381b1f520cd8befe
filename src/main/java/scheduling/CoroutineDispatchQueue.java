package scheduling;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import ads.adapter.DispatchRunnable2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A dispatcher running at most parallelism tasks at once on another dispatcher. Its workers are
 * DispatchRunnable2 kind 20, which drain the queue and hand the thread back every 16 tasks when the
 * other dispatcher wants it.
 */
public final class CoroutineDispatchQueue extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<CoroutineDispatchQueue> runningWorkers =
            AtomicIntegerFieldUpdater.newUpdater(CoroutineDispatchQueue.class, "workers");
    private volatile int workers;
    public final CoroutineDispatcher dispatcher;
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public CoroutineDispatchQueue(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // Queued first, so a running worker can take the block even if no new worker starts.
        queue.add(block);
        // At the limit the block waits in the queue for a running worker.
        if (!tryAddWorker()) return;
        // If another worker took the task first, nextTask has already given this worker's slot
        // back.
        Runnable task = nextTask();
        if (task != null) dispatcher.dispatch(this, new DispatchRunnable2(20, this, task));
    }

    private boolean tryAddWorker() {
        while (true) {
            int count = workers;
            // The count never goes past parallelism; a lost compareAndSet rereads and tries again.
            if (count >= parallelism) return false;
            if (runningWorkers.compareAndSet(this, count, count + 1)) return true;
        }
    }

    /** The next queued task, or null after this worker has stopped because the queue is empty. */
    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) return task;
            // Stop first, then look again: a task added between the poll and the decrement would
            // otherwise sit with no worker to run it.
            runningWorkers.decrementAndGet(this);
            if (queue.isEmpty() || !tryAddWorker()) return null;
        }
    }
}
