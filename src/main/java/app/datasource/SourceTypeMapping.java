/*
 * Maps each SourceType ordinal to a switch case number: Single to 1 and Completable to 2, with any
 * other value left at 0.
 */
package app.datasource;

public final class SourceTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[SourceType.values().length];

    static {
        $EnumSwitchMapping$0[SourceType.Single.ordinal()] = 1;
        $EnumSwitchMapping$0[SourceType.Completable.ordinal()] = 2;
    }
}
