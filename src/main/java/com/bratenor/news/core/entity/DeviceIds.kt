/*
 * Holds two mutable, nullable device ids; isNullOrEmpty returns true when both are null or empty,
 * and also when anything throws.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class DeviceIds(
    var oaid: String? = null,
    var imei: String? = null
) {
    fun isNullOrEmpty(): Boolean {
        return try {
            oaid.isNullOrEmpty() && imei.isNullOrEmpty()
        } catch (e: Throwable) {
            true
        }
    }
}
