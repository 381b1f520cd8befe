package executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import ads.adapter.DispatchRunnable2;

/**
 * Makes the threads of a worker pool. Each thread runs its task through DispatchRunnable2 kind 12:
 * network use is forbidden when preventNetworkOperations is set, and a task's throwable is ignored
 * (errorPolicy 3), logged (4) or rethrown (any other).
 */
public final class RequestState implements ThreadFactory {
    public final String name;
    public final boolean preventNetworkOperations;
    public final int errorPolicy;
    /**
     * Atomic because several threads may ask for threads at once.
     */
    private final AtomicInteger threadNum = new AtomicInteger();

    public RequestState(String name, int errorPolicy, boolean preventNetworkOperations) {
        this.name = name;
        this.errorPolicy = errorPolicy;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Numbers start at 0, so the names run name-thread-0, name-thread-1, and so on.
        return new Thread(new DispatchRunnable2(12, this, runnable), name + "-thread-" + threadNum.getAndIncrement());
    }
}
