package app.channel

/**
 * 渠道管理
 */
object ChannelHolder {
    /** 渠道枚举 */
    enum class Channel(val label: String) {
        OPPO("oppo"),
        OPPOADS("oppoads"),
        VIVO("vivo"),
        VIVOADS("vivoads"),
        XIAOMI("xiaomi"),
        XIAOMIADS("xiaomiads"),
        HUAWEI("huawei"),
        /**
         * HONOR's label is "huaweiads", so code comparing labels sees that string.
         */
        HONOR("huaweiads"),
        BAIDU("baidu");

        /** 默认渠道，取自 ChannelHolder.current (read on each access, whichever class starts first) */
        companion object {
            val default: Channel get() = ChannelHolder.current
        }
    }

    /**
     * Fixed to VIVO, and Channel.default follows it.
     */
    val current: ChannelHolder.Channel = ChannelHolder.Channel.VIVO
}
