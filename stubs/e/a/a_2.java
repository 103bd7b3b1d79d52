package e.a;

/**
 * Thin name for javax.inject.Provider, under the shrunk name the factories in the tree use.
 * A provider of T: get() returns the instance. Some of the tree's factories are used only through
 * their static create/newInstance methods and declare no get(); calling it on one of those fails.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
    @Override
    default T get() {
        throw new UnsupportedOperationException(getClass().getName() + " provides through its static methods");
    }
}
