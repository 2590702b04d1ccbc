/*
 * Sends an activation by channel with imei and oaid (each an empty string when null), the type,
 * the package name and the channel id. Any exception from building or sending the call is logged
 * and returned as null, so callers see failure only as a null response.
 */
package app.activation

import app.api.ConfigRepository
import app.channel.AppConfig
import com.bratenor.news.core.entity.DeviceIds
import com.bratenor.news.core.net.ActiveResp
import com.bratenor.news.core.util.LogUtil

internal class ActivateChannelRequest(
    private val type: Int,
    private val deviceIds: DeviceIds,
) : ActivateRequestBase() {
    suspend fun request(): ActiveResp? {
        @Suppress("TooGenericExceptionCaught")
        try {
            val resp = ConfigRepository().activateByChannel(
                imei = deviceIds.imei.orEmpty(),
                oaid = deviceIds.oaid.orEmpty(),
                datatype = type,
                pkg = AppConfig.AuditModeHolder.pkgName(),
                code = channelId(),
            )
            LogUtil.d("TAG_初始化_激活", "request() 结果= $resp")
            return resp
        } catch (e: Exception) {
            LogUtil.e("TAG_初始化_激活", "request() 失败= $e")
            return null
        }
    }
}
