/*
 * Maps an array to its first element; on an empty array Kotlin's first() throws
 * NoSuchElementException.
 */
package app.datasource;

final class FirstElementMapper<T, R> implements io.reactivex.functions.Function<T[], T> {
    @Override
    public final T apply(T[] array) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(array, "it");
        return kotlin.collections.ArraysKt.first(array);
    }

    public static final FirstElementMapper INSTANCE = new FirstElementMapper();
}
