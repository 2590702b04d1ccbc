/*
 * Thread factory that names each new thread with a fixed prefix plus a counter starting at 1.
 */
package net.jalvovia;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory
implements ThreadFactory
{
    private final AtomicInteger threadNumber;

    NamedThreadFactory()
    {
        this.threadNumber = new AtomicInteger( 1 );
    }

    public Thread newThread( Runnable runnable )
    {
        // getAndIncrement is atomic, so concurrent calls get distinct numbers: #1, then #2.
        String name = "pass_net_thread#" + this.threadNumber.getAndIncrement();
        return new Thread( runnable, name );
    }
}
