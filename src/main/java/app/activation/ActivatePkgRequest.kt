/*
 * Sends an activation keyed by the installed package id, with the audit mode value, the app
 * version code and both device ids (blank when null). Unlike the channel and plain variants, it
 * sends no channel id. Exceptions from the repository call are logged and turned into null.
 */
package app.activation

import app.api.ConfigRepository
import app.channel.AppConfig
import app.context.ContextProvider
import com.bratenor.news.core.entity.DeviceIds
import com.bratenor.news.core.net.ActiveResp
import com.bratenor.news.core.util.LogUtil

internal class ActivatePkgRequest(
    private val type: Int,
    private val deviceIds: DeviceIds,
) : ActivateRequestBase() {
    suspend fun request(): ActiveResp? {
        // pkg holds the auditMode() value and is passed as the audit argument.
        val pkg = AppConfig.AuditModeHolder.auditMode()
        val code = com.blankj.utilcode.util.AppUtils.getAppVersionCode()
        @Suppress("TooGenericExceptionCaught")
        try {
            // Exceptions thrown inside this try are logged and turned into null. auditMode() and
            // AppUtils.getAppVersionCode() run before it and can still throw.
            val resp = ConfigRepository().activateByPackage(
                imei = deviceIds.imei.orEmpty(),
                oaid = deviceIds.oaid.orEmpty(),
                datatype = type,
                packageId = ContextProvider.getPackageName(),
                audit = pkg,
                appVersion = code
            )
            LogUtil.d("TAG_初始化_激活", "request() 结果= $resp")
            return resp
        } catch (e: Exception) {
            LogUtil.e("TAG_初始化_激活", "request() 失败= $e")
            return null
        }
    }
}
