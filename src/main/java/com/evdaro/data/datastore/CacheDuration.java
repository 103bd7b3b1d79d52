package com.evdaro.data.datastore;

import java.util.concurrent.TimeUnit;

/**
 * A duration given as an amount and a time unit.
 *
 */
public final class CacheDuration {
    private final long amount;
    private final TimeUnit unit;

    private CacheDuration(long amount, TimeUnit unit) {
        this.amount = amount;
        this.unit = unit;
    }

    /**
     * TimeUnit.toMillis saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
     */
    public long toMillis() {
        return unit.toMillis(amount);
    }

    public static final Companion Companion = new Companion();

    /**
     * The default duration, for callers that name the class rather than its Companion.
     */
    public static CacheDuration defaultDuration() {
        return Companion.getDefault();
    }

    /**
     * Instances come only from these factories, because the constructor is private. For example,
     * oneDay() keeps 24 hours and toMillis() gives 86,400,000.
     */
    public static final class Companion {
        private Companion() {}

        public final CacheDuration oneDay() {
            return new CacheDuration(24, TimeUnit.HOURS);
        }

        public final CacheDuration tenMinutes() {
            return new CacheDuration(10, TimeUnit.MINUTES);
        }

        public final CacheDuration of(long amount, TimeUnit units) {
            return new CacheDuration(amount, units);
        }

        /**
         * The duration a cached value keeps when its caller names none: ten minutes.
         */
        public final CacheDuration getDefault() {
            return tenMinutes();
        }
    }
}
