package c;

/**
 * Thin name for dagger.MembersInjector, under the shrunk name the members injectors use. The
 * tree's injectors are called through their static inject methods; most declare no
 * injectMembers, and calling it on one of those fails.
 */
public interface a_2<T> extends dagger.MembersInjector<T> {
    @Override
    default void injectMembers(T instance) {
        throw new UnsupportedOperationException(getClass().getName() + " injects through its static methods");
    }
}
