package app.datasource;

/**
 * Shared stateless mapper; returns the first element of each non-null array.
 */
final class FirstElementMapper<T, R> implements d.a.f0.n<T[], T> {
    @Override
    public final T apply(T[] array) {
        kotlin.i0.d.k.e(array, "it");
        return kotlin.d0.k.v(array);
    }

    public static final FirstElementMapper INSTANCE = new FirstElementMapper();
}
