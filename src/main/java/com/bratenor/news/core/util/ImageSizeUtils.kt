/*
 * Shrinks the width parameter of matching image URLs to fit the screen. adjustImageUrl first
 * stores a maximum width in shared object state. rewriteWidth then compares the width written
 * after "@w_" against that maximum.
 */
package com.bratenor.news.core.util

import android.app.Activity
import android.content.Context

object ImageSizeUtils {

    /**
     * Kept between calls. A call with a non-Activity context reuses the last computed value, which
     * is 0 before any Activity call.
     */
    private var maxWidth = 0

    /**
     * 检测string是否是数值
     */
    private fun isNumeric(imageUrl: String) = "\\d+".toRegex().matches(imageUrl)

    /**
     * 重新组装
     * url 地址
     * startFlag 前缀
     * endFlag 后缀
     */
    private fun rewriteWidth(url: String, startFlag: String, endFlag: String): String {
        var imageUrl = url
        kotlin.runCatching {
            // The +3 skips the three characters of "@w_". For "a.jpg@w_1200,h_800" with maxWidth
            // 1020, the width is 1200, which is larger, so the result is "a.jpg@w_1020" and the
            // height part is dropped. Without ",h_" the substring throws, and runCatching returns
            // the URL unchanged.
            val widthText = imageUrl.substring(imageUrl.indexOf(startFlag) + 3, imageUrl.lastIndexOf(endFlag))
            val split = imageUrl.split("@w_")
            if (widthText.isNotEmpty() && isNumeric(widthText)) {
                if (widthText.length < 5) {
                    val intWidth = widthText.toInt()
                    if (intWidth > maxWidth) {
                        if (split.size>1){
                            imageUrl = split[0]+"@w_"+ maxWidth
                        }
                    }
                }
            }
        }
        return imageUrl
    }
    /**
     * 替换重新组装图片长宽
     */

    fun adjustImageUrl(context: Context,srcUrl: String, smallIcon: Boolean): String {
        var resultUrl = srcUrl
        kotlin.runCatching {
            if (context is Activity) {
                maxWidth = if (smallIcon) {
                    // A third of the width left after the padding: with a 1080px screen and 20dp
                    // as 60px, this gives 340, against 1020 below.
                    (RecyclerHelper.getScreenWidth(context) - RecyclerHelper.dpToPx(context,20F)) / 3
                } else {
                    RecyclerHelper.getScreenWidth(context) - RecyclerHelper.dpToPx(context,20F)
                }

            }
        }
        kotlin.runCatching {
            if (resultUrl.contains("baidu.com") && resultUrl.contains("@w_")) {
                if (resultUrl.contains(".jpeg") || resultUrl.contains(".jpg") || resultUrl.contains(".png")) {
                    resultUrl = rewriteWidth(resultUrl,"@w_",",h_")
                }
            }
        }

        return resultUrl
    }
}
