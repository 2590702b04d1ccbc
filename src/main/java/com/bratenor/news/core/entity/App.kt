/*
 * Immutable record of five strings: two identifier keys, the app name and flavor details.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class App(
    val TalkingData_APPID: String,
    val UMENG_APPKEY: String,
    val app_name: String,
    val flavor: String,
    val flavor_appId: String
)
