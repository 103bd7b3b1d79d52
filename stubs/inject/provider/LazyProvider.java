package inject.provider;

/**
 * Thin name for javax.inject.Provider, under which some factories are written; it adds nothing.
 */
public interface LazyProvider<T> extends javax.inject.Provider<T> {
}
