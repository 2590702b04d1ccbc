/*
 * Groups the server configuration into one immutable object. Nested sections such as Push sit
 * beside plain strings for URLs, deep links and default channels.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class ServerConfig(
    val app: App,
    val app_sid: AppSid,
    val channel: CodeChannel,
    val grow_more_channel: GmChannel,
    val feedbackUrl: String,
    val push: Push,
    val sub_channel_id: SubChannelId,
    val url: String,
    val baseUrl: String,
    val default_channel: String,// 默认渠道
    val default_audit_channel: String,//默认审核渠道
    val default_audit_xiaomi_channel: String,//默认审核渠道-小米
    val WEIXIN_APP_ID: String,
    val privatePolicy: String,
    val userAgreement: String,
    val mainDeepLink: String,
    val detailDeepLink: String,
    val tt_feed_channel: TTFeedAdChannel,
    val gm_splash: GmSplash
)
