package app.channel

/**
 * Flavour keys from the shipped ServerConfig.
 */
object FlavorConfig {
    /** The GroMore feed code id of the current market. */
    val slotIdForBrand: String
        get() = AppConfig.AuditModeHolder.marketField("grow_more_channel", "codeId_gm")

    fun getUmengAppKey(): String = AppConfig.AuditModeHolder.serverConfig().app.UMENG_APPKEY

    fun getPushSecret(): String = AppConfig.AuditModeHolder.serverConfig().push.MESSAGE_SECRET

    fun getTalkingDataAppId(): String = AppConfig.AuditModeHolder.serverConfig().app.TalkingData_APPID
}
