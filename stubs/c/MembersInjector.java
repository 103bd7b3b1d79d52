package c;

/** Thin name for dagger.MembersInjector, under the package name some of the tree's files use. */
public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
