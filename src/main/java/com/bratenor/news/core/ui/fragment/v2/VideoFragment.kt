/*
 * Hosts a full-screen CpuAdView content unit inside contentFrame and ties its life to the page's
 * visibility. Each view is built with the stored font size, dark mode flag and outer user id, then
 * asked for data. The visible flag is set only by setUserVisibleHint and decides whether the view
 * runs or is paused, and whether failed loads are retried. onDestroyView destroys and drops the
 * view, and the next visible hint builds a replacement.
 */
package com.bratenor.news.core.ui.fragment.v2

import android.widget.FrameLayout
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.gyf.immersionbar.ImmersionBar
import app.channel.AppConfig
import app.channel.OuterIdProvider
import app.storage.KvStore
import com.bratenor.news.core.R
import com.bratenor.news.core.architecture.mvvm.MvvmFragment
import com.bratenor.news.core.databinding.FragmentSmallVideoBinding
import com.bratenor.news.core.util.LogUtil

class VideoFragment : MvvmFragment<FragmentSmallVideoBinding>(R.layout.fragment_small_video, FragmentSmallVideoBinding::bind) {
    /**
     * Starts false, so a page whose view is created before any visible hint begins paused.
     */
    private var visible = false
    private var adView: CpuAdView? = null
    /**
     * Passed with AppConfig's placeId to the CpuAdView constructor for every view built here.
     */
    private val adSlotId = 1094
    private val retryDelayMs = 3000L
    private var autoLoad = true
    override fun onInitView() {
        ImmersionBar.setStatusBarView(this, binding.overlayView)
        // Data is requested, then the view is paused unless the page is already shown; only
        // setUserVisibleHint(true) resumes it.
        loadAd()
        adView?.requestData()
        if (!visible) adView?.onPause()
    }

    private fun loadAd() {
        try {
            // Font size, dark mode and user id are fixed into the request when the view is built,
            // so later changes apply only to a view built afterwards.
            val outId= OuterIdProvider.getOuterId()
            val isDark=KvStore.getBoolean("STORE_DARK_MODE",false)
            val requestParam = CPUWebAdRequestParam.Builder().setLpFontSize(AppConfig.FontSizeHolder.fontSize)
                .setLpDarkMode(isDark).setCustomUserId(outId).build()
            val adView = CpuAdView(
                requireActivity(),
                AppConfig.AuditModeHolder.placeId,
                adSlotId,
                requestParam,
                object : CpuAdView.CpuAdViewInternalStatusListener {
                    override fun loadDataError(msg: String?) {
                        LogUtil.d("TAG_SMALL_VIDEO_测试", "Video loadDataError: $msg")
                        // Retries only while the page is shown, and each failure in that state
                        // asks again after a pause, not at once.
                        if (visible) {
                            // The retry is posted on the view held at failure time; if the field
                            // is null then, no retry is scheduled.
                            this@VideoFragment.adView?.postDelayed({
                                // The field is read when the delay ends, so after onDestroyView
                                // clears it the request is skipped.
                                if (visible) this@VideoFragment.adView?.requestData()
                            }, retryDelayMs)
                        }
                    }

                    override fun onAdClick() {
                        LogUtil.d("TAG_SMALL_VIDEO_测试", "Video onAdClick")
                    }

                    override fun onAdImpression(impression: String?) {
                        LogUtil.d("TAG_SMALL_VIDEO_测试", "Video onAdImpression $impression")
                    }

                    override fun onContentClick() {
                        LogUtil.d("TAG_SMALL_VIDEO_测试", "Video onContentClick")
                    }

                    override fun onContentImpression(impression: String?) {
                        LogUtil.d("TAG_SMALL_VIDEO_测试", "Video onAdImpression $impression")
                    }

                    override fun onExitLp() {
                        LogUtil.d("TAG_SMALL_VIDEO_测试", "Video onExitLp")
                    }

                    override fun onLpContentStatus(data: MutableMap<*, *>?) {
                        LogUtil.d("TAG_SMALL_VIDEO_测试", "Video onLpContentStatus $data")
                    }
                })
            // Stored before the view is attached so that lifecycle calls and retries reach it; an
            // exception before this point leaves the field as it was.
            this.adView = adView
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Clears any earlier view so a rebuilt one replaces it instead of stacking in the
            // frame.
            binding.contentFrame.removeAllViews()
            binding.contentFrame.addView(adView, lp)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        adView?.onDestroy()
        // A later visible hint builds a new view instead of resuming the destroyed one.
        adView = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            visible = true
            // Null means the view was destroyed with the last view hierarchy or never built, so a
            // new one is built before resuming.
            if (adView == null) {
                loadAd()
            }
            adView?.onResume()
        } else {
            visible = false
            // With visible false, pending retries skip their request and new failures schedule
            // none.
            adView?.onPause()
        }
    }
}
