package androidx.compose.ui.graphics;

/** Static helpers that the app's classes share. */
public final class c_2 {
    private c_2() {
    }

    /** String concatenation: {@code prefix + value + suffix}. */
    public static String j(String prefix, String value, char suffix) {
        // A null prefix or value concatenates as "null".
        return prefix + value + suffix;
    }
}
