package c;

/** Thin name for dagger.MembersInjector, under the shrunk name the members injectors use. */
public interface a_2<T> extends dagger.MembersInjector<T> {
}
