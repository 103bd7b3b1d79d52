package kotlin.i0.d;

import kotlin.reflect.KClass;

/** Thin name for kotlin.jvm.internal.Reflection, under the package name one Java file uses. */
public final class Reflection {
    private Reflection() {
    }

    public static <T> KClass<T> b(Class<T> javaClass) {
        return a0.b(javaClass);
    }
}
