package com.evdaro.app.ui.store.locator;

/**
 * Once locked, it stays locked until one unlock() call; isIdle() is true only while it is
 * unlocked.
 */
final class DualFlag {
    private boolean locked;
    private boolean pendingUnlock;

    /**
     * Only unlocks when this DualFlag was in lock state before calling unlock();
     * */
    public final void unlock() {
        if (pendingUnlock) {
            locked = false;
            pendingUnlock = false;
        }
    }

    /**
     * Calling lock() again while locked does nothing, so one unlock() always returns the flag to
     * idle.
     */
    public final void lock() {
        if (!locked) {
            locked = true;
            pendingUnlock = true;
        }
    }

    /**
     * it means that it's unlocked and there isn't a pending unlock
     * */
    public final boolean isIdle() {
        return (!locked && !pendingUnlock);
    }
}
