/*
 * Returns a persistent device identifier: on first call it keeps the first 16 of the UUID's 32 hex
 * digits and stores them under STORE_OUTER_ID, and later calls return that stored value.
 */
package app.channel

import app.storage.KvStore
import java.util.UUID

/**
 * @Description: OuterId提供类
 */

object OuterIdProvider {

    /**
     * 获取或创建唯一的outerId
     */
    fun getOuterId(): String {
        // 1. 尝试获取现有的outerId
        var outerId = KvStore.getString("STORE_OUTER_ID", null)

        // 2. 如果不存在，生成新的并保存
        if (outerId == null) {
            // 生成唯一ID
            val uuid = UUID.randomUUID().toString()
            // 格式化：移除连字符并截取前16位
            outerId = uuid.replace("-", "").substring(0, 16)

            // 保存到本地
            KvStore.putString("STORE_OUTER_ID", outerId)
        }
        return outerId
    }
}
