/*
 * Holds the push message and vendor channel keys as strings. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class Push(
    val MESSAGE_SECRET: String,
    val PUSH_CHANNEL_OPPO_APP_KEY: String,
    val PUSH_CHANNEL_OPPO_APP_SECRET: String,
    val PUSH_CHANNEL_XIAOMI_ID: String,
    val PUSH_CHANNEL_XIAOMI_KEY: String
)
