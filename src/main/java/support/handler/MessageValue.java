package support.handler;

/** A message carrying a value for the dispatcher's receiver. */
public final class MessageValue {
    public final Object value;

    public MessageValue(Object value) {
        // Kept as given; null is accepted.
        this.value = value;
    }
}
