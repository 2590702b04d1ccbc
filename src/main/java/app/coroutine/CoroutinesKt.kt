/*
 * Runs a suspend lambda with a receiver directly on the calling thread, with no dispatch, in two
 * forms: runCoroutine hands the outcome to a completion continuation, while runInScope returns it
 * to the caller of a ScopeCoroutine. Both invoke the lambda as a raw two-argument function, so a
 * COROUTINE_SUSPENDED return means the lambda itself resumes that continuation later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * @description  启动协程挂起函数，第一个参数lambda，第二个参数接收器
 *
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> runCoroutine(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        //在completion的上下文中直接执行block，不经过调度
        val context = completion.context
        // The thread context elements of the completion context are installed for the call and
        // restored in finally, even when block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (throwable: Throwable) {
        //如果有异常,通过这个方法返回到上一层调用的协程当中
        actualCompletion.resumeWithException(throwable)
        return
    }
    // A value returned without suspending is delivered here; when block suspended, it resumes
    // actualCompletion itself.
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resume(result as T)
    }
}

/**
 * @description  在协程作用域内启动协程，第一个参数接收器，第二个参数lambda
 *
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> ScopeCoroutine<T>.runInScope(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (throwable: Throwable) {
        //会把失败结果作为一种状态封装起来
        CompletedExceptionally(throwable)
    }
    //block挂起时直接返回挂起标记
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // Completes the scope with the result once; the returned state shows whether children are
    // still running or an exception is held.
    val state = makeCompletingOnce(result)
    //还在等待子协程完成，同样视为挂起
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A throw from block, wrapped as CompletedExceptionally above, reaches the caller here.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
