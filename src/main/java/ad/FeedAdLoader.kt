package ad

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bratenor.news.core.util.LogUtil

/**
 * Loads the GroMore banner and feed ads of one code id (slotId) for a page.
 * attach() must come first; release() frees the banner when the page goes.
 */
class FeedAdLoader(private val slotId: String) {

    private var adNative: TTAdNative? = null
    private var bannerAd: TTNativeExpressAd? = null

    fun attach(activity: Activity) {
        adNative = TTAdSdk.getAdManager().createAdNative(activity)
    }

    /** Renders one banner; its view goes to onSuccess, any failure to onFailure. */
    fun loadBanner(activity: Activity, onSuccess: (View) -> Unit, onFailure: () -> Unit) {
        val native = adNative ?: TTAdSdk.getAdManager().createAdNative(activity).also { adNative = it }
        val slot = AdSlot.Builder()
            .setCodeId(slotId)
            .setAdCount(1)
            .setImageAcceptedSize(BANNER_WIDTH, BANNER_HEIGHT)
            .build()
        native.loadBannerExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                LogUtil.d(TAG, "banner onError: $code $message")
                onFailure()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                val ad = ads?.firstOrNull()
                if (ad == null || activity.isFinishing) {
                    onFailure()
                    return
                }
                bannerAd?.destroy()
                bannerAd = ad
                ad.render()
                val view: View? = ad.expressAdView
                if (view != null) onSuccess(view) else onFailure()
            }
        })
    }

    /** Asks for feed ads; without attach() the listener gets an error at once. */
    fun loadFeedAds(listener: TTAdNative.FeedAdListener) {
        val native = adNative
        if (native == null) {
            listener.onError(ERROR_NOT_ATTACHED, "FeedAdLoader not attached")
            return
        }
        val slot = AdSlot.Builder()
            .setCodeId(slotId)
            .setAdCount(FEED_AD_COUNT)
            .setImageAcceptedSize(FEED_WIDTH, FEED_HEIGHT)
            .build()
        native.loadFeedAd(slot, listener)
    }

    fun release() {
        bannerAd?.destroy()
        bannerAd = null
        adNative = null
    }

    private companion object {
        const val TAG = "TAG_广告_GroMore"
        const val ERROR_NOT_ATTACHED = -1
        const val FEED_AD_COUNT = 3
        const val BANNER_WIDTH = 640
        const val BANNER_HEIGHT = 100
        const val FEED_WIDTH = 640
        const val FEED_HEIGHT = 320
    }
}
