package e.a;

/** Thin name for javax.inject.Provider, under the package name some of the tree's files use. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
