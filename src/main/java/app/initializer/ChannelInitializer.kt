package app.initializer

import android.app.Application
import app.api.ConfigRepository
import app.channel.AppConfig
import app.storage.KvStore
import com.bratenor.news.core.util.LogUtil
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking

/**
 * Fetches the server's channel file once per start and caches what the app reads from it:
 * the activation time, the channel code and list, and the audit flag of this market and version.
 */
object ChannelInitializer {
    /** Blocks the calling (background) thread until the fetch ends; a failure only logs. */
    fun init(app: Application) {
        try {
            val zlzx = AppConfig.AuditModeHolder.serverConfig().app.flavor == "zlzx"
            val data = runBlocking { ConfigRepository().fetchChannels(zlzx) }?.data
            if (data == null) {
                LogUtil.e("TAG_初始化_INIT", "channels: no data")
                return
            }
            KvStore.putInt("STORE_SERVER_CONFIG_ACTIVE_TIME", data.ti)
            KvStore.putInt("STORE_CHANNEL_CODE", data.co)
            KvStore.putString("STORE_CHANNEL_LIST", Gson().toJson(data.cs))
            val market = AppConfig.AuditModeHolder.getMarket()
            val versionCode = AppConfig.ConfigStore.versionCode()
            val audit = data.cas.orEmpty().firstOrNull { it.ch == market }
                ?.vs.orEmpty().any { it.vc.toLong() == versionCode && it.au == 1 }
            KvStore.putBoolean(AppConfig.ConfigStore.auditKey(), audit)
            LogUtil.i("TAG_初始化_INIT", "channels: ${app.packageName} ti=${data.ti} co=${data.co} audit=$audit")
        } catch (e: Exception) {
            LogUtil.e("TAG_初始化_INIT", "channels failed: ${e.message}")
        }
    }
}
