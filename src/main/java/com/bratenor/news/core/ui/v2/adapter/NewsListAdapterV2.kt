/*
 * Feeds a RecyclerView with a mixed list of news, video and ad items, picking each row's view type
 * from the item's class and fields, with NewsItemType ordinals as the ids. registerItemProvider
 * builds one holder per row kind, keeps it in a field and registers it with the base adapter's
 * provider delegate; each holder gets doDislike to remove its row. The adapter then pushes edit
 * mode, detail mode and ad refreshes to those same holders.
 */
package com.bratenor.news.core.ui.v2.adapter

import android.content.Context
import com.bratenor.news.core.entity.CuVideoItem
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem
import com.bratenor.news.core.entity.news.CusNewsAdListItem
import com.bratenor.news.core.ui.v2.brvah.adapter.MultipleItemRvAdapter
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder
import com.bratenor.news.core.ui.v2.holder.BdFeedAdHolderV2
import com.bratenor.news.core.ui.v2.holder.CuVideoPicHolderV2
import com.bratenor.news.core.ui.v2.holder.CusPicHolderV2
import com.bratenor.news.core.ui.v2.holder.GmFeedAdHolderV2
import com.bratenor.news.core.ui.v2.holder.OnePicHolderV2
import com.bratenor.news.core.ui.v2.holder.ThreePicHolderV2
import com.bratenor.news.core.ui.v2.holder.VideoPicHolderV2
import app.feed.AdFeedItem
import app.feed.BaseFeedItem
import app.feed.NewsItemType

class NewsListAdapterV2(val context: Context, mData: MutableList<BaseFeedItem>, private val channel: MultiChannel?) :
    MultipleItemRvAdapter<BaseFeedItem, BaseViewHolder>(mData) {

    companion object {
        /**
         * Ids are enum ordinals, so reordering or inserting NewsItemType constants shifts every
         * id; getViewType returns itemType.ordinal directly and so stays consistent with these.
         */
        private val footType = NewsItemType.FOOT.ordinal
        private val onePicType = NewsItemType.ONE_PIC.ordinal
        private val threePicType = NewsItemType.THREE_PIC.ordinal
        private val videoType = NewsItemType.VIDEO.ordinal
        private val otherType = NewsItemType.OTHER.ordinal
        private val bdFeedAdType = NewsItemType.BD_FEED_AD.ordinal
        private val gmFeedAdType = NewsItemType.GM_FEED_AD.ordinal
        private val customFeedAdType = NewsItemType.CUSTOM_FEED_AD.ordinal
        private val notSupportType = NewsItemType.NOT_SUPPORT.ordinal
        private val customVideoType = NewsItemType.CUSTOM_VIDEO.ordinal

        fun getBdFeedAdType(): Int {
            return bdFeedAdType
        }

        fun getOnePicType(): Int {
            return onePicType
        }

        fun getThreePicType(): Int {
            return threePicType
        }

        fun getVideoType(): Int {
            return videoType
        }

        fun getCustomVideoType(): Int {
            return customVideoType
        }

        fun getCustomFeedAdType(): Int {
            return customFeedAdType
        }

        fun getGmFeedAdType(): Int {
            return gmFeedAdType
        }
    }

    /**
     * Assigned only in registerItemProvider; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onePicHolderV2: OnePicHolderV2
    private lateinit var threePicHolderV2: ThreePicHolderV2
    private lateinit var videoPicHolderV2: VideoPicHolderV2
    private lateinit var bdFeedAdHolderV2: BdFeedAdHolderV2
    private lateinit var gmFeedAdHolderV2: GmFeedAdHolderV2
    private lateinit var cusPicHolderV2: CusPicHolderV2
    private lateinit var cuVideoPicHolderV2: CuVideoPicHolderV2

    private var data = mData

    /**
     * Handed to every holder as its dislike callback, so a dislike in any row removes that row's
     * item from the list.
     */
    private fun doDislike(position: Int) {
        //列表删除操作
        remove(position)
        notifyItemChanged(position)
    }

    init {
        finishInitialize()
    }

    fun reset(){
    }
    /**
     * Ads are split by which SDK object they carry, while other known classes use their own
     * itemType. For example, an AdFeedItem whose response is null but whose feedAd is set yields
     * gmFeedAdType. An AdFeedItem with neither set, or an item of any other class, falls through
     * to notSupportType.
     */
    override fun getViewType(cpuData: BaseFeedItem): Int {
        when (cpuData) {
            is AdFeedItem -> {
                // response is checked first, so an ad carrying both response and expressAd is
                // shown as a BD ad.
                if(cpuData.response != null)return bdFeedAdType
                else if(cpuData.expressAd != null || cpuData.feedAd != null)return gmFeedAdType
            }
            is CpuNativeNewsListItem -> {
                return cpuData.itemType.ordinal
            }
            is CusNewsAdListItem -> {
                return cpuData.itemType.ordinal
            }
            is CuVideoItem -> {
                return cpuData.itemType.ordinal
            }
        }
        return notSupportType
    }

    /**
     * Keeps each new holder in its field for later mode changes and registers it so the delegate
     * can route rows to it.
     */
    override fun registerItemProvider() {
        onePicHolderV2 = OnePicHolderV2(context,channel, ::doDislike)
        threePicHolderV2 = ThreePicHolderV2(context,channel, ::doDislike)
        videoPicHolderV2 = VideoPicHolderV2(context,channel, ::doDislike)
        bdFeedAdHolderV2 = BdFeedAdHolderV2(context,channel, ::doDislike)
        gmFeedAdHolderV2 = GmFeedAdHolderV2(context,channel, ::doDislike)
        cusPicHolderV2 = CusPicHolderV2(context,channel, ::doDislike)
        cuVideoPicHolderV2 = CuVideoPicHolderV2(context,channel, ::doDislike)

        providerDelegate.registerProvider(
            onePicHolderV2
        )
        providerDelegate.registerProvider(
            threePicHolderV2
        )
        providerDelegate.registerProvider(
            videoPicHolderV2
        )
        providerDelegate.registerProvider(
            bdFeedAdHolderV2
        )
        providerDelegate.registerProvider(
            gmFeedAdHolderV2
        )
        providerDelegate.registerProvider(
            cusPicHolderV2
        )
        providerDelegate.registerProvider(
            cuVideoPicHolderV2
        )
    }

    /**
     * Walks the delegate's registered providers by index and key and calls refresh only on the two
     * ad holder kinds; news and video holders are left untouched.
     */
    fun refreshHolders(){
        val array = providerDelegate.itemProviders
        val size = array.size()
        for (i in 0 until size) {
            val key = array.keyAt(i)
            val holder = array.get(key)
            if(holder is BdFeedAdHolderV2){
                holder.refresh()
            }else if(holder is GmFeedAdHolderV2){
                holder.refresh()
            }
        }
    }

    /**
     * Forwards the flag to all seven holders; fails if called before registerItemProvider has
     * assigned them.
     */
    fun setEditMode(editMode:Boolean) {
        onePicHolderV2.setEditMode(editMode)
        threePicHolderV2.setEditMode(editMode)
        videoPicHolderV2.setEditMode(editMode)
        bdFeedAdHolderV2.setEditMode(editMode)
        gmFeedAdHolderV2.setEditMode(editMode)
        cusPicHolderV2.setEditMode(editMode)
        cuVideoPicHolderV2.setEditMode(editMode)
    }

    /**
     * Detail mode is for the list under a detail page: the rows hide their dislike control.
     */
    fun setDetailMode(detailMode: Boolean) {
        // A holder added in registerItemProvider must also be added here and in setEditMode, or it
        // will not follow the mode.
        onePicHolderV2.setDetailMode(detailMode)
        threePicHolderV2.setDetailMode(detailMode)
        videoPicHolderV2.setDetailMode(detailMode)
        bdFeedAdHolderV2.setDetailMode(detailMode)
        gmFeedAdHolderV2.setDetailMode(detailMode)
        cusPicHolderV2.setDetailMode(detailMode)
        cuVideoPicHolderV2.setDetailMode(detailMode)
    }

}
