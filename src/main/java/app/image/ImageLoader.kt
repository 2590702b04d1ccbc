package app.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bratenor.news.core.util.ImageSizeUtils

/**
 * <pre>
 *     desc   : 加载 url 的图片
 * </pre>
 */
object ImageLoader {
    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       url
     * @param imageView image view
     */
    fun load(context: Context, url: String, imageView: ImageView, smallIcon: Boolean = false) {
        // The URL is size-adjusted first. ALL caches both source and transformed images on disk,
        // and the timeout is 20000 ms.
        Glide.with(context)
            .load(ImageSizeUtils.adjustImageUrl(context, url, smallIcon))
            .timeout(20 * 1000)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .into(imageView)
    }
}
