/*
 * Channel entry with two string codes; getType returns -1 whatever the fields hold.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class ChannelItem(val cc: String, val cn: String) {
    fun getType(): Int {
        return -1
    }
}
