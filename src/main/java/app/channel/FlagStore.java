/*
 * Keeps one process-wide boolean flag in a static AtomicReference, reached through INSTANCE.
 */
package app.channel;

import java.util.concurrent.atomic.AtomicReference;

public final class FlagStore {

    // 单例
    public static final FlagStore INSTANCE = new FlagStore();

    private FlagStore() {}

    /**
     * Null until setFlag first runs.
     */
    private static final AtomicReference<Boolean> flag = new AtomicReference<>();

    /**
     * 存储标志位
     *
     * @param value 状态值
     */
    public final void setFlag(boolean value) {
        flag.set(value);
    }
}
