package app.memory;

import android.app.ActivityManager;

/**
 * Reads system memory values from {@link ActivityManager.MemoryInfo} through a delegating accessor.
 */
public abstract class SystemMemory {
    static final SystemMemoryAccessor impl = new SystemMemoryImpl();

    /**
     * @param memoInfo The memory information of the system.
     * @return The total memory of the system.
     */
    public static long getTotalMem(ActivityManager.MemoryInfo memoInfo) {
        // The value is in bytes and so is a long. Totals above 2 GB would overflow an int.
        return impl.getTotalMem(memoInfo);
    }

    /**
     * An implementation of {@link SystemMemoryAccessor} that reads the {@link ActivityManager.MemoryInfo} field directly.
     */
    private static class SystemMemoryImpl extends SystemMemoryAccessor {

        @Override
        public long getTotalMem(ActivityManager.MemoryInfo memoInfo) {
            // Plain field read with no conversion. A null memoInfo throws NullPointerException.
            return memoInfo.totalMem;
        }
    }

    /**
     * A base accessor class for obtaining system memory information from {@link ActivityManager.MemoryInfo}.
     */
    private static abstract class SystemMemoryAccessor {

        public abstract long getTotalMem(ActivityManager.MemoryInfo memoInfo);
    }
}
