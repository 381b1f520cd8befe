package androidx.compose.ui.graphics;

/** Static helpers that R8 merged into one class. */
public final class c_2 {
    private c_2() {
    }

    /** String concatenation outlined by R8: {@code prefix + value + suffix}. */
    public static String j(String prefix, String value, char suffix) {
        return prefix + value + suffix;
    }
}
