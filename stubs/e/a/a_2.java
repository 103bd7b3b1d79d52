package e.a;

/**
 * Thin name for javax.inject.Provider, under the shrunk name the factories in the tree use.
 * A provider of T: get() returns the instance.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
}
