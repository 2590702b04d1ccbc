/*
 * A serializable response holding only the integer ret field.
 */
package com.bratenor.news.core.net

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ActiveResp(val ret: Int) : Serializable
