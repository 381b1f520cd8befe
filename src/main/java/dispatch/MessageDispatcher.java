package dispatch;

import android.os.Handler;

import java.util.function.Consumer;

import ads.adapter.DispatchRunnable2;
import support.handler.MessageValue;

/**
 * Handles messages on its handler's thread (DispatchRunnable2 kinds 18 and 19): an item runs its
 * work, a value goes to the receiver.
 */
public final class MessageDispatcher {
    private final Handler handler;
    private final Consumer<Object> receiver;

    public MessageDispatcher(Handler handler, Consumer<Object> receiver) {
        this.handler = handler;
        this.receiver = receiver;
    }

    public void post(MessageItem item) {
        // Returns at once; the work runs later on the handler's thread, not on the caller's.
        handler.post(new DispatchRunnable2(18, this, item));
    }

    public void post(MessageValue value) {
        // The value reaches the receiver on the handler's thread.
        handler.post(new DispatchRunnable2(19, value, this));
    }

    /**
     * Called directly, this runs the work on the caller's thread.
     */
    public void handleItem(MessageItem item) {
        item.work.run();
    }

    public void handleValue(MessageValue value) {
        receiver.accept(value.value);
    }
}
