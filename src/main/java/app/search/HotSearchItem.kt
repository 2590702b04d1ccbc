package app.search

/** 热搜条目 */
data class HotSearchItem(
    val rank: Int,
    val title: String,
    val tags: List<String>
)
