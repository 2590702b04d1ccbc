/*
 * Loads feed ads through a BaiduAdManager and mixes a page of news, novels and videos with ads.
 * runWhenReady creates and loads that manager once on a background executor before running its
 * callback. loadAds fetches a page, moves items flagged as ads into cachedAds and returns the rest
 * tagged with the channel id. mixFeed caps the news at eight, tops the page's ads up to three from
 * cachedAds and interleaves two news per ad. mergeWithVideos drops duplicate titles and pads the
 * list with custom videos.
 */
package app.ads

import android.content.Context
import app.ad.baidu.BaiduAdManager
import app.feed.AdFeedItem
import app.feed.BaseFeedItem
import app.video.VideoDataSource
import com.bratenor.news.core.entity.CuVideo
import com.bratenor.news.core.entity.CuVideoItem
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem
import com.bratenor.news.core.util.AppExecutors
import com.bratenor.news.core.util.LogUtil
import java.util.concurrent.CountDownLatch
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 将资讯和视频混合，并按比例插入广告
 */
class FeedAdMixer(val context: Context) {
    /**
     * Set only after the first callback returns, so until then each runWhenReady call schedules
     * its own initAdLoader.
     */
    private var initialized = false

    private var bdAdLoader: BaiduAdManager? = null

    private val scope = CoroutineScope(Dispatchers.IO)

    fun runWhenReady(invoke: () -> Unit) {
        if (initialized) {
            invoke()
        } else {
            AppExecutors.execute { initAdLoader(invoke) }
        }
    }

    /**
     * Runs on an AppExecutors thread and blocks it on latch.await() until loader.loadAds counts
     * the latch down, so invoke always sees bdAdLoader already assigned.
     */
    private fun initAdLoader(invoke: () -> Unit) {
        val latch = CountDownLatch(1)
        val loader = BaiduAdManager(context)
        loader.loadAds(latch)
        bdAdLoader = loader
        latch.await()
        invoke()
        initialized = true
    }

    /**
     * Page number passed to fetchPage, starting at 2 and growing by one per request.
     */
    private var adRequestCount = 2

    /**
     * Ad-flagged items held back from loadAds results. mixFeed consumes them from the front.
     */
    private var cachedAds = mutableListOf<BaseFeedItem>()

    // 自定义视频 - 开始
    private suspend fun fetchVideo(page: Int): CuVideo? {
        // Any exception becomes null, so mergeWithVideos then adds no videos.
        return try {
            VideoDataSource().fetch(page)
        } catch (e: Exception) {
            LogUtil.e("TAG_视频_Custom", "加载视频失败 " + e.message)
            null
        }
    }

    /**
     * Refreshes never request ads. Otherwise ads are requested only while fewer than three are
     * cached, so with three cached the flag is false.
     */
    private fun shouldLoadAds(isRefresh: Boolean) = !isRefresh && cachedAds.size < 3

    /**
     * 将资讯和视频混合。
     *
     * @param sourceData 原始数据
     * @param adFirst 广告是否 出现在前面 即[AD,NEWS,NEWS,AD]，或者[NEWS,AD,NEWS,NEWS,AD]
     */
    fun mixFeed(sourceData: List<BaseFeedItem>?, adFirst: Boolean? = false): List<BaseFeedItem> {
        // 若为空则返回空
        if (sourceData == null) {
            return mutableListOf()
        }
        // 第一步 分离三类
        val adsList = sourceData.filterIsInstance<AdFeedItem>().toMutableList<BaseFeedItem>()
        // Plain news and custom videos, excluding novels and ad-flagged news.
        val newsList =
            sourceData.filter { (it is CpuNativeNewsListItem && !it.isNovel() && !it.isAd) || it is CuVideoItem }
                .toMutableList()
        val novels =
            sourceData.filter { it is CpuNativeNewsListItem && it.isNovel() }
        // 如果这次请求的资讯小于 8 条，补充小说到这次应出现的资讯
        if (newsList.size < 8 && novels.isNotEmpty()) {
            // Example: 5 news and 4 novels take 3 novels, giving 8. More than 8 items are cut to
            // the first 8.
            newsList.addAll(novels.take(8 - newsList.size))
        } else if (newsList.size > 8) {
            newsList.subList(8, newsList.size).clear()
        }

        runCatching {
            // 第二步 补充广告 - 开始
            // 用已缓存的广告补足 3 条
            if (adsList.size < 3 && cachedAds.isNotEmpty()) {
                // Example: 1 ad on the page and 5 cached gives fillUpSize 2, leaving 3 cached.
                val fillUpSize = min(3 - adsList.size, cachedAds.size)
                val leftFillUp = cachedAds.take(fillUpSize)
                LogUtil.d("TAG_广告_Baidu", "补充百度广告：共补充 $fillUpSize 条广告")
                adsList.addAll(leftFillUp)
                cachedAds = cachedAds.drop(fillUpSize).toMutableList()
            }
            // 第二步 补充广告 - 结束
        }.onFailure {
            LogUtil.e("TAG_广告_Baidu", "补充百度广告失败：$it")
        }

        // 第三步，按照每 2 条资讯插入 1 条广告的方式，将视频、广告和资讯混合
        val feedList = mutableListOf<BaseFeedItem>()
        var adIndex = 0
        var feedIndex = 0
        // Example with 5 news and 3 ads: adFirst gives A N N A N N A N, otherwise N A N N A N N A.
        if (adFirst == true) {
            // 首个出现广告的混合方式
            if (adsList.isNotEmpty()) {
                feedList.add(adsList[adIndex++])
            }
        } else {
            if (newsList.isNotEmpty()) {
                feedList.add(newsList[feedIndex++])
            }
            if (adsList.isNotEmpty()) {
                feedList.add(adsList[adIndex++])
            }
        }
        // Each pass adds up to two news and then one ad, until both lists are used up.
        while (feedIndex < newsList.size || adIndex < adsList.size) {
            for (i in 0..1) {
                if (feedIndex < newsList.size) {
                    feedList.add(newsList[feedIndex++])
                }
            }
            if (adIndex < adsList.size && adsList.isNotEmpty()) {
                feedList.add(adsList[adIndex++])
            }
        }

        // 百度广告特殊处理
        if (adsList.size == 3 && newsList.size > 6) {
            val newsCount = feedList.count { !it.isAd }
            // 从末尾剔除多余的资讯，只保留 6 条资讯
            val removeCount = newsCount - 6
            var removed = 0
            if (newsCount > 6) {
                for (i in feedList.size - 1 downTo 0) {
                    if (!feedList[i].isAd) {
                        feedList.removeAt(i)
                        ++removed
                        if (removed == removeCount) {
                            break
                        }
                    }
                }
            }
        }

        return feedList
    }

    /**
     * Same mix, but the page always starts with an ad when one exists.
     */
    fun mixFeedWithDefault(sourceData: List<BaseFeedItem>?): List<BaseFeedItem> {
        return mixFeed(sourceData, true)
    }

    suspend fun mergeWithVideos(
        news: List<BaseFeedItem>,
        ads: List<BaseFeedItem>,
        cuVideosNum: Int
    ): List<BaseFeedItem> {
        // 去除与已有资讯标题重复的条目，不足的数量用自定义视频补充
        val feedList = mutableListOf<BaseFeedItem>()
        // Titles of non-ad news already shown, used to drop duplicates from the second list.
        val titles = news.filterIsInstance<CpuNativeNewsListItem>().filter { !it.isAd }.map { it.title }.toSet()
        val clearList = ads.filterIsInstance<CpuNativeNewsListItem>().filter {
            !it.isAd && it.title !in titles && !it.isNovel()
        }.toMutableList()
        feedList.addAll(clearList)
        // 自定义视频放最后
        var cuFeedList = emptyList<CuVideoItem>()
        // Example: cuVideosNum 5 with 2 kept items gives 3, which is passed to fetchVideo as its
        // page argument.
        val videoCount = cuVideosNum - clearList.size
        if (videoCount > 0) {
            val cuVideo = fetchVideo(videoCount)
            cuFeedList = cuVideo?.videoList ?: emptyList()
            cuFeedList.forEach {
                LogUtil.d("TAG_视频_Custom", "加载自定义视频成功 ${it.title}")
            }
            feedList.addAll(cuFeedList)
        }

        return feedList
    }

    suspend fun loadAds(channelId: Int, isRefresh: Boolean = false): List<BaseFeedItem> {
        LogUtil.d("TAG_广告_Baidu", "loadAds start")
        val shouldLoadAds = shouldLoadAds(isRefresh)
        // One inner request is awaited. Its result is null while bdAdLoader is unset, which falls
        // to the failure log below.
        val adsResult = scope.async {
            val feedAds = mutableListOf<BaseFeedItem>()
            listOf(
                scope.async {
                    LogUtil.d("TAG_广告_Baidu", "是否加载百度广告 = $shouldLoadAds")
                    return@async bdAdLoader?.run {
                        // The current count is sent and then incremented, so the first call sends
                        // 2 and the next sends 3.
                        fetchPage(adRequestCount++, channelId, shouldLoadAds).onSuccess {
                            LogUtil.d("TAG_广告_Baidu", "bdAdLoader2.loadAd success")
                        }.onFailure {
                            LogUtil.d("TAG_广告_Baidu", "bdAdLoader2.loadAd failure ${it.message}")
                        }
                    }
                }
            ).awaitAll().forEach {
                if (it?.isSuccess == true) {
                    val ads = it.getOrNull()?.filterIsInstance<BaseFeedItem>()?.toMutableList()
                    if (!ads.isNullOrEmpty()) {
                        LogUtil.d("TAG_广告_Baidu", "加载百度资讯成功 ${ads.size}")
                        // Ad-flagged items go to the cache for later mixFeed calls. Only the
                        // remaining items are returned.
                        val cachedItems = ads.filter { item -> item.isAd }
                        cachedAds.addAll(cachedItems)
                        cachedAds.filterIsInstance<CpuNativeNewsListItem>().forEach {
                            LogUtil.d("TAG_广告_Baidu", "百度缓存广告标题 ${it.title}")
                        }
                        ads.removeAll(cachedItems)
                        ads.filterIsInstance<CpuNativeNewsListItem>().forEach {
                            LogUtil.d("TAG_广告_Baidu", "百度非缓存广告标题 ${it.title}")
                        }
                        feedAds.addAll(ads)
                    } else {
                        LogUtil.d("TAG_广告_Baidu", "加载百度资讯失败, 返回结果为空")
                    }
                } else {
                    LogUtil.e("TAG_广告_Baidu", "加载百度资讯失败, 错误信息为 ${it?.exceptionOrNull()}")
                }
            }

            feedAds.forEach {
                // Every returned item is tagged with the requesting channel.
                it.bdChannelId = channelId
            }
            LogUtil.d("TAG_广告_Baidu", "loadAds 加载广告 = $feedAds")
            feedAds
        }.await()
        return adsResult
    }

    fun destroy() {
        // Releases the loader but leaves bdAdLoader and initialized as they are.
        bdAdLoader?.release()
    }
}
