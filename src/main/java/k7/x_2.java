package k7;

import java.util.List;

/** Collection helpers that R8 merged into one class: each member calls the Kotlin standard library. */
public final class x_2 {
    private x_2() {
    }

    /** {@code toList}: a copy of the list. */
    public static <T> List<T> V0(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    /** {@code lastOrNull}. */
    public static <T> T L0(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }
}
