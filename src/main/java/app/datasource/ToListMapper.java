/*
 * Converts an array to a List with Kotlin's toList, for asList; an empty array gives an empty
 * list, and one INSTANCE serves every element type.
 */
package app.datasource;

import java.util.List;

final class ToListMapper<T, R> implements io.reactivex.functions.Function<T[], List<? extends T>> {
    public static final ToListMapper INSTANCE = new ToListMapper();

    ToListMapper() {
    }

    @Override
    public final List<T> apply(T[] array) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(array, "it");
        List<T> list;
        list = kotlin.collections.ArraysKt.toList(array);
        return list;
    }
}
