package ad

import android.content.Context
import app.base.BaseApplication
import app.channel.AppConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Hands the GroMore app id and name of the shipped ServerConfig to the Pangle SDK.
 * Callers then call TTAdSdk.start themselves.
 */
object AdSdkInitializer {
    fun initialize(context: Context) {
        val config = AppConfig.AuditModeHolder.serverConfig()
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId(config.app_sid.GROW_MORE_APP_SID)
                .appName(config.app.app_name)
                .debug(BaseApplication.isDebug())
                .build()
        )
    }
}
