package app.ad.baidu

/** Outcome of a Baidu content load. */
enum class LoadResult {
    SUCCESS,
    EXCEPTION
}
