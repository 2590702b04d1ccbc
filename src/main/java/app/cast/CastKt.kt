/*
 * Checked cast through a KClass: null never passes isInstance, so it always throws
 * ClassCastException.
 */
package app.cast

import kotlin.reflect.KClass

/**
 * 扩展函数，类似c++的dynamic_cast  [KClass].castTo(对象)，类型不符时抛出ClassCastException
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.castTo(any: Any?): T {
    if (!isInstance(any)) throw ClassCastException("Value cannot be cast to $qualifiedName")
    return any as T
}
