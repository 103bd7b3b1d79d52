/*
 * Holds two ordinal-to-case tables for SourceType. The first numbers Completable 1 and Single 2,
 * the second reverses that, and any other value maps to 0 in both.
 */
package app.datasource;

public final class SourceTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[SourceType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[SourceType.Completable.ordinal()] = 1;
        $EnumSwitchMapping$0[SourceType.Single.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[SourceType.values().length];
        $EnumSwitchMapping$1[SourceType.Single.ordinal()] = 1;
        $EnumSwitchMapping$1[SourceType.Completable.ordinal()] = 2;
    }
}
