package app.channel

import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import app.base.BaseApplication
import app.storage.KvStore
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.bratenor.news.core.entity.ChannelItem
import com.bratenor.news.core.entity.ServerConfig
import com.bratenor.news.core.util.AssetFileReader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * App-wide settings: the shipped ServerConfig, the market, and the user's stored choices.
 */
object AppConfig {
    val oaid: String
        get() = KvStore.getString("STORE_OAID", null) ?: ""

    val market: String
        get() = AuditModeHolder.getMarket()

    /** The Baidu appsid of the content views. */
    val channelId: String
        get() = AuditModeHolder.serverConfig().app_sid.BD_APP_SID

    /** The Baidu content scene id of the current market, "" if none. */
    val subChannelId: String
        get() = AuditModeHolder.marketField("sub_channel_id", "subChannelId")

    /** Nothing turns news locking on. */
    val isLockNews: Boolean = false

    /** A landing-page url holding this already has a query, so the font size is appended with "&". */
    val fontSizeKey: String = "?"

    object Ads {
        /** The master ad switch: no ads while this version is under store review. */
        fun isAdEnabled(): Boolean = !ConfigStore.isAuditMode()
    }

    object ConfigStore {
        /** True while this app version is under review in the current market (cached by ChannelInitializer). */
        fun isAuditMode(): Boolean = KvStore.getBoolean(auditKey(), false)

        /** The audit flag is kept per market and version code, so an update does not inherit it. */
        internal fun auditKey(): String = "STORE_AUDIT_MODE_${AuditModeHolder.getMarket()}_${versionCode()}"

        internal fun versionCode(): Long {
            val context = BaseApplication.getContext()
            return PackageInfoCompat.getLongVersionCode(
                context.packageManager.getPackageInfo(context.packageName, 0)
            )
        }
    }

    object FontSizeHolder {
        /** The landing-page font size, stored by enum name; REGULAR until chosen. */
        var fontSize: CpuLpFontSize
            get() = KvStore.getString("STORE_FONT_SIZE", null)
                ?.let { name -> CpuLpFontSize.values().firstOrNull { it.name == name } }
                ?: CpuLpFontSize.REGULAR
            set(value) = KvStore.putString("STORE_FONT_SIZE", value.name)
    }

    object PrivacyState {
        // Same key AnalyticsHelper reads.
        fun isAgreed(): Boolean = KvStore.getBoolean("STORE_USER_AGREE", false)

        fun setAgreed(agreed: Boolean) = KvStore.putBoolean("STORE_USER_AGREE", agreed)
    }

    object AuditModeHolder {
        private const val CONFIG_ASSET = "server_config.json"

        @Volatile
        private var config: ServerConfig? = null

        /** Loads the shipped ServerConfig; runs first in Application.onCreate. */
        fun init() {
            config = load()
        }

        private fun load(): ServerConfig {
            val text = AssetFileReader().readAssetText(BaseApplication.getContext(), CONFIG_ASSET)
            return Gson().fromJson(text, ServerConfig::class.java)
                ?: throw IllegalStateException("asset $CONFIG_ASSET is missing or empty")
        }

        internal fun serverConfig(): ServerConfig = config ?: load().also { config = it }

        /**
         * A per-market field of a ServerConfig section, e.g. ("channel", "codeId_news") gives
         * codeId_news_vivo for market "vivo" and codeId_news_huawei_ads for "huaweiads"; "" if absent.
         */
        internal fun marketField(section: String, prefix: String): String {
            val suffix = getMarket().replace(Regex("ads$"), "_ads")
            val field = Gson().toJsonTree(serverConfig()).asJsonObject
                .getAsJsonObject(section)?.get("${prefix}_$suffix")
            return if (field == null || field.isJsonNull) "" else field.asString
        }

        fun getMarket(): String = ChannelHolder.current.label

        fun getMarketChannel(): String = getMarket()

        fun pkgName(): String = BaseApplication.getContext().packageName

        /** The channel label reported by the common retrieval while in audit. */
        fun auditMode(): String = serverConfig().let {
            if (getMarket().contains("xiaomi")) it.default_audit_xiaomi_channel else it.default_audit_channel
        }

        fun getManufacturer(): String = Build.MANUFACTURER

        /** The cached channel list (ChannelItem rows); empty before the first successful fetch. */
        fun getAuditModes(): MutableList<Any> = channels().toMutableList()

        fun getChannelTitles(): List<String> = channels().map { it.cn }

        private fun channels(): List<ChannelItem> {
            val json = KvStore.getString("STORE_CHANNEL_LIST", null) ?: return emptyList()
            return runCatching {
                Gson().fromJson<List<ChannelItem>>(json, object : TypeToken<List<ChannelItem>>() {}.type)
            }.getOrNull().orEmpty()
        }

        var nightMode: Boolean
            get() = KvStore.getBoolean("STORE_DARK_MODE", false)
            set(value) = KvStore.putBoolean("STORE_DARK_MODE", value)

        val privacyPolicyUrl: String
            get() = serverConfig().privatePolicy

        val userAgreementUrl: String
            get() = serverConfig().userAgreement

        val aboutUrl: String
            get() = serverConfig().url

        /** The Baidu appsid, as AppConfig.channelId. */
        val placeId: String
            get() = channelId
    }
}
