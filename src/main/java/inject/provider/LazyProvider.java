package inject.provider;

import javax.inject.Provider;

/** A provider the e-bill presenter factories take: get() gives the value, made on each call. */
public interface LazyProvider<T> extends Provider<T> {
}
