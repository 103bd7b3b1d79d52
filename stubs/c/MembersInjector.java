package c;

/**
 * Thin name for dagger.MembersInjector, under the package name some of the tree's files use; as
 * {@link a_2}, an injector without injectMembers is used through its static methods.
 */
public interface MembersInjector<T> extends dagger.MembersInjector<T> {
    @Override
    default void injectMembers(T instance) {
        throw new UnsupportedOperationException(getClass().getName() + " injects through its static methods");
    }
}
