package app.memory;

import android.os.Debug;

/**
 * Reads per-process memory values from {@link Debug.MemoryInfo} through a delegating accessor.
 */
public abstract class DebugMemory {
    /**
     * Created once at class load and shared by all static calls. Every getter delegates to it.
     */
    static final DebugMemoryAccessor impl = new DebugMemoryImpl();

    /**
     * @param meminfo The memory information of the process.
     * @return The total shared clean memory.
     */
    public static int getTotalSharedClean(Debug.MemoryInfo meminfo) {
        // The result is in kilobytes, passed through from Debug.MemoryInfo without conversion. The
        // same holds for the other two getters.
        return impl.getTotalSharedClean(meminfo);
    }

    /**
     * @param meminfo The memory information of the process.
     * @return The total private clean memory.
     */
    public static int getTotalPrivateClean(Debug.MemoryInfo meminfo) {
        return impl.getTotalPrivateClean(meminfo);
    }

    /**
     * @param meminfo The memory information of the process.
     * @return The total swappable PSS.
     */
    public static int getTotalSwappablePss(Debug.MemoryInfo meminfo) {
        return impl.getTotalSwappablePss(meminfo);
    }

    /**
     * An implementation of {@link DebugMemoryAccessor} that calls the {@link Debug.MemoryInfo} getters directly.
     */
    private static class DebugMemoryImpl extends DebugMemoryAccessor {

        @Override
        public int getTotalSharedClean(Debug.MemoryInfo meminfo) {
            // A null meminfo throws NullPointerException here. No getter checks for null.
            return meminfo.getTotalSharedClean();
        }

        @Override
        public int getTotalPrivateClean(Debug.MemoryInfo meminfo) {
            return meminfo.getTotalPrivateClean();
        }

        @Override
        public int getTotalSwappablePss(Debug.MemoryInfo meminfo) {
            return meminfo.getTotalSwappablePss();
        }
    }

    /**
     * A base accessor class for obtaining memory information from {@link Debug.MemoryInfo}.
     */
    private static abstract class DebugMemoryAccessor {

        public abstract int getTotalSharedClean(Debug.MemoryInfo meminfo);

        public abstract int getTotalPrivateClean(Debug.MemoryInfo meminfo);

        public abstract int getTotalSwappablePss(Debug.MemoryInfo meminfo);
    }
}
