package com.bratenor.news.core.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background executors: a shared pool for general work and one thread for disk I/O.
 */
object AppExecutors {
    // A pool, not one thread: FeedAdMixer blocks a pool thread on a latch while other work goes on.
    private val background: ExecutorService = Executors.newCachedThreadPool()
    private val diskIO: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(block: () -> Unit) {
        background.execute(block)
    }

    fun runOnDiskIO(block: () -> Unit) {
        diskIO.execute(block)
    }
}
