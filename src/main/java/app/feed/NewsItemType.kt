package app.feed

/**
 * Layout type of a feed row; the ordinal is the RecyclerView view type, so the order must stay.
 */
enum class NewsItemType {
    FOOT,
    ONE_PIC,
    THREE_PIC,
    VIDEO,
    OTHER,
    BD_FEED_AD,
    GM_FEED_AD,
    CUSTOM_FEED_AD,
    NOT_SUPPORT,
    CUSTOM_VIDEO
}
