package androidx.activity;

/** Static helpers: the steps of data classes' hashCode/toString. */
public final class a_2 {
    private a_2() {
    }

    /** One hash step: {@code (acc + value.hashCode()) * factor}. */
    public static int c(int value, int acc, int factor) {
        // Integer.hashCode returns the value itself, e.g. value 3, acc 1, factor 31 gives (1 + 3)
        // * 31 = 124.
        return (acc + Integer.hashCode(value)) * factor;
    }

    /** The last toString step: appends the value and the closing character. */
    public static String t(StringBuilder builder, boolean value, char end) {
        // A boolean appends as "true" or "false".
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** The last toString step: appends the value and the closing character. */
    public static String r(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** The last toString step: appends the value and the closing character. */
    public static String s(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** A builder started with three parts. */
    public static StringBuilder w(String first, String second, String third) {
        // Parts are appended in order; a null part appends "null".
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
