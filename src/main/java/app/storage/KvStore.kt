/*
 * Wraps one MMKV store opened under ID "default" with typed put and get calls. The store is built
 * on first use of the object, so BaseApplication.getContext() must already return a context by
 * then.
 */
package app.storage

import app.base.BaseApplication
import com.tencent.mmkv.MMKV

object KvStore {
    private val store: MMKV = run {
        MMKV.initialize(BaseApplication.getContext())   // 初始化 MMKV
        MMKV.mmkvWithID("default")                  // 打开 default 文件
    }

    fun putBoolean(key: String?, value: Boolean) {
        store.encode(key, value)
    }
    fun getBoolean(key: String?, default: Boolean): Boolean =
        store.decodeBool(key, default)
    /**
     * Checks containsKey first so that a missing key (null) can be told apart from a stored false.
     */
    fun getBooleanOrNull(key: String): Boolean? {
        if (!store.containsKey(key)) return null
        return store.decodeBool(key, false)
    }

    fun putInt(key: String, value: Int) {
        store.encode(key, value)
    }
    /**
     * An absent key reads as 0, which cannot be told apart from a stored 0.
     */
    fun getInt(key: String): Int = store.decodeInt(key, 0)

    fun putFloat(key: String, value: Float) {
        store.encode(key, value)
    }
    fun getFloat(key: String, default: Float): Float =
        store.decodeFloat(key, default)

    fun putString(key: String?, value: String?) {
        store.encode(key, value)
    }
    fun getString(key: String?, default: String?): String? =
        store.decodeString(key, default)
}
