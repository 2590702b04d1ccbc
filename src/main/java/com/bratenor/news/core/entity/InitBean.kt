/*
 * Bundles five read-only debug, application and version values.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

/**
 * Field names survive code shrinking.
 */
@Keep
data class InitBean(
    val DEBUG: Boolean,
    val APPLICATION_ID: String,
    val BUILD_TYPE: String,
    val VERSION_CODE: Int,
    val VERSION_NAME: String
)
