/*
 * Reads a whole text asset into one string through a buffered reader, and returns an empty string
 * if opening or reading the asset throws.
 */
package com.bratenor.news.core.util

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * 加载资产文件内容
 * @param context 上文
 * @param fileName 文件资产路径
 **/
class AssetFileReader {
    fun readAssetText(context: Context, fileName: String): String {
        var bf: BufferedReader? = null; return try {
            bf = BufferedReader(InputStreamReader(context.resources.assets.open(fileName)))
            var line: String?
            val jsonBuf = StringBuilder()
            // readLine strips line terminators, so lines are joined with no separator: an asset
            // holding "a\nb" comes back as "ab".
            while (bf.readLine().also { line = it } != null) jsonBuf.append(line)
            bf.close(); jsonBuf.toString()
        } catch (e: Throwable) {
            bf?.run { close(); "" } ?: ""
        }
    }
}
