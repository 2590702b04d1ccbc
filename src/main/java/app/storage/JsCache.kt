/*
 * Holds script text in memory keyed by URL. Nothing here removes entries, so they last for the
 * life of the process.
 */
package app.storage

import com.bratenor.news.core.util.LogUtil
import java.util.concurrent.ConcurrentHashMap

object JsCache {
    //内存缓存
    private val cache = ConcurrentHashMap<String, String>()

    //获取
    fun get(keyUrl: String) = cache[keyUrl]

    //判断是否包含对应的缓存
    fun contains(keyUrl: String) = cache.containsKey(keyUrl)

    //存入
    fun put(keyUrl: String, value: String) {
        LogUtil.d("TAG_详情", "js缓存存入内存 keyUrl = $keyUrl")
        // A repeated key replaces the earlier value.
        cache[keyUrl] = value
    }
}
