/*
 * A generic serializable wrapper where errorCode defaults to -1 and data defaults to null.
 */
package com.bratenor.news.core.net

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Response<T>(val errorCode: Int = -1, val errorMsg: String = "", val data: T? = null):Serializable
