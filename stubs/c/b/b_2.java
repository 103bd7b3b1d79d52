package c.b;

/** Thin name for dagger.internal.Preconditions, under the shrunk name the factories use. */
public final class b_2 {
    private b_2() {
    }

    /** Returns the value, or throws NullPointerException with the message when it is null. */
    public static <T> T c(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
