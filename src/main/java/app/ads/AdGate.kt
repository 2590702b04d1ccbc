package app.ads

import app.channel.AppConfig
import app.channel.ChannelHolder

/**
 * 广告总开关 Gate
 *
 * 两个条件都满足才展示广告：
 *
 * 1. 当前审核渠道不是 OPPO
 * 2. 广告开关 AppConfig.Ads.isAdEnabled() 为 true
 */
class AdGate {

    fun isAdEnabled(): Boolean {
        // OPPO audit mode always hides ads, whatever the ad switch says.
        if (AppConfig.AuditModeHolder.auditMode() == ChannelHolder.Channel.OPPO.label) return false
        return AppConfig.Ads.isAdEnabled()
    }
}
