package dispatch;

/** A message whose handling runs its work. */
public final class MessageItem {
    /**
     * Runs on the dispatcher's handler thread, not on the poster's.
     */
    public final Runnable work;

    public MessageItem(Runnable work) {
        this.work = work;
    }
}
