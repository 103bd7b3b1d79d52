package kotlin.i0.d;

import kotlin.reflect.KClass;

/** Thin name for kotlin.jvm.internal.Reflection, under the shrunk name the tree's Java uses. */
public final class a0 {
    private a0() {
    }

    /** getOrCreateKotlinClass */
    public static <T> KClass<T> b(Class<T> javaClass) {
        @SuppressWarnings("unchecked")
        KClass<T> kClass = (KClass<T>) kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
        return kClass;
    }
}
