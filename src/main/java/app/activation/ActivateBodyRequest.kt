/*
 * Builds a JSON activation body from the device ids, data type, package name and channel, then
 * posts it as one object. The constructor fills the shared params object at once through
 * buildBody, buildBodyJson and putParam, so request() sends what was collected when the instance
 * was made. Calling buildBody again writes the same keys into the same object.
 */
package app.activation

import app.api.ConfigRepository
import app.channel.AppConfig
import com.google.gson.JsonObject
import com.bratenor.news.core.entity.DeviceIds
import com.bratenor.news.core.util.LogUtil

internal class ActivateBodyRequest(
    private val deviceIds: DeviceIds,
    private val dataType: Int,
) : ActivateRequestBase() {
    private val params: JsonObject

    private fun buildBodyJson(
        ids: DeviceIds,
        dataType: Int,
    ): String {
        // If a step throws, the later puts are skipped, so params keeps only the keys added before
        // it, and the string is still returned.
        kotlin.runCatching {
            when {
                // Only one id goes in: imei when it is non-null, otherwise oaid, and neither when
                // both are null.
                ids.imei != null -> putParam("imei", ids.imei)
                ids.oaid != null -> putParam("oaid", ids.oaid)
            }
            putParam("dataType", mapDataType(dataType).toString())
            putParam("pkg", AppConfig.AuditModeHolder.pkgName())
            putParam("channel", channelId())
            LogUtil.d("TAG_初始化_激活", "mParamsJson.toString() = $params")
        }.onFailure {
            LogUtil.e("TAG_初始化_激活", "buildBodyJson error = ${it.message}")
        }
        return params.toString()
    }

    // null 或不支持的类型不写入
    private fun putParam(
        key: String,
        value: Any?,
    ) {
        kotlin.runCatching {
            when (value) {
                is String -> params.addProperty(key, value)
                is Number -> params.addProperty(key, value)
                is Boolean -> params.addProperty(key, value)
            }
        }
    }

    suspend fun request(): com.bratenor.news.core.net.ActiveResp? {
        val repository = ConfigRepository()
        LogUtil.d("TAG_初始化_激活", "request params = $params")
        return repository.activateWithBody(
            params
        )
    }

    init {
        params = JsonObject()
        kotlin.runCatching {
            buildBody()
        }
    }

    override fun buildBody(): String = buildBodyJson(
        deviceIds, dataType
    )
}
